/*
 * Pairs a scale weight reading with a product and keeps their total price, a status code and a
 * print-success flag that starts true. The two-argument constructor computes the total through
 * AppMethods.calcYuanPrice. The no-argument and status constructors start from new empty weight
 * and product objects and leave the total at 0.0. setTotalPrice rounds through
 * AppMethods.roundPrice, while calculateTotalPrice stores calcYuanPrice's result directly.
 */
package com.fensaza.product;

import androidx.annotation.NonNull;

import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

/**
 * 称重信息与商品，及由二者计算出的商品总价
 */
public class WeightPrinterBean {

    /**
     * 商品重量信息
     */
    public SFScaleWeightInfo weightInfo;

    /**
     * 商品信息
     */
    public MarketProductBean productBean;

    public int status;

    /**
     * 商品总价
     */
    public double totalPrice;

    /**
     * 是否打印成功
     */
    public boolean printOk = true;
    public WeightPrinterBean() {
        this.weightInfo = new SFScaleWeightInfo();
        this.productBean = new MarketProductBean();
        this.status = 1;
    }

    public WeightPrinterBean(@NonNull SFScaleWeightInfo weightInfo,
                             @NonNull MarketProductBean productBean) {
        this.weightInfo = weightInfo;
        this.productBean = productBean;
        // status is not set here, so it stays 0, unlike the 1 set by the no-argument constructor.
        calculateTotalPrice(weightInfo, productBean);
    }

    public WeightPrinterBean(int status) {
        this.weightInfo = new SFScaleWeightInfo();
        this.productBean = new MarketProductBean();
        this.status = status;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = AppMethods.roundPrice(totalPrice);
    }

    public void calculateTotalPrice(@NonNull SFScaleWeightInfo weightInfo,
                                    @NonNull MarketProductBean productBean) {
        // Checks for null despite @NonNull, since the annotation is not enforced at run time; a
        // null input gives a total of 0.0.
        if (weightInfo == null || productBean == null) {
            this.totalPrice = 0.0;
        } else {
            this.totalPrice = AppMethods.calcYuanPrice(weightInfo, productBean);
        }
    }

    @Override
    public String toString() {
        return "WeightPrinterBean{" + "weightBean=" + weightInfo + ", marketProductBean=" + productBean + ", status=" + status + ", totalPrice=" + totalPrice + ", isPrintOk=" + printOk + '}';
    }
}
