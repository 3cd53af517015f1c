package com.mitator.label_engine.library;

import com.mitator.label_engine.library.bean.SFLabelBarcodeInfo;
import com.mitator.label_engine.library.bean.SFLabelProductInfo;

import java.io.Serializable;

/**
 * Everything one label is drawn from: the template number, the print offset, the product, the
 * device, the label options, the free texts and the barcode set.
 */
public class SFLabelBitmapParam implements Serializable {

    public int labelNo;
    public int offsetX;
    public int offsetY;
    public String packedDate;
    public String transactionId;
    public boolean isBarcodeBy500g;
    public String labelItemMultiProductTotal;
    public String labelItemReceiptProductTotal;
    public String[] labelMultiProductArray;
    public String[] labelReceiptProductArray;
    public SFLabelProductInfo productInfo = new SFLabelProductInfo();
    public DeviceInfo deviceInfo = new DeviceInfo();
    public LabelParamInfo labelParamInfo = new LabelParamInfo();
    public AppendInfo appendInfo = new AppendInfo();
    public SFLabelBarcodeInfo barcodeInfo = new SFLabelBarcodeInfo();

    public static class DeviceInfo implements Serializable {
        public String scaleNo = "";
        public String storeName = "";
        public String licenseNo = "";
        public String operator = "";
    }

    public static class LabelParamInfo implements Serializable {
        /**
         * Decimal places the total price is moved by in the barcode; -1 rounds it to one decimal.
         */
        public int priceMove;
        public int pcsMove;
        public double maxTotalPriceLimit;
        public boolean isDecimalPcsCount;
        public boolean isHideOriginalUnitPrice;
        public boolean isDeleteOriginalUnitPrice;
        public boolean isAppendNoEqProductPlu;
    }

    public static class AppendInfo implements Serializable {
        public int accNo;
        public String content1 = "";
        public String content2 = "";
        public String content3 = "";
        public String content4 = "";
    }
}
