/*
 * Mutable per-print record of the price and packaging choices made while printing, plus the
 * barcode text. Each instance gets its own transaction id when it is constructed.
 */
package com.mitator.mealrecognition.mvp.controller;

import java.util.UUID;

/**
 * 一次打印时的操作状态（预包装、超重、多标、改价、折扣等），随交易记录一起上传；
 * mTransactionID 把标签和它的交易记录对应起来
 */
public class PrintOperationContext {

    /**
     * A random UUID with its dashes removed, giving 32 hex characters that stay fixed for the life
     * of the object.
     */
    public final String mTransactionID = UUID.randomUUID().toString().replace("-", "");

    public boolean mPrePackageFlag;
    public boolean mPrePackagePrintFlag;
    public boolean mHeavyProductFlag;
    public boolean mMultiProductFlag;
    public boolean mModifyPriceDiscountFlag;
    public float mModifyPriceDiscount;
    public boolean mModifyPriceAllDiscountFlag;
    public float mModifyPriceAllDiscount;
    public boolean mModifyPriceTempFlag;
    public boolean mModifyPricePermFlag;
    public double mInputUnitPrice;
    public boolean mModifyPriceTotalFlag;
    public double mInputTotalPrice;
    /**
     * 标签上条码的内容
     */
    public String labelBarcode;
}
