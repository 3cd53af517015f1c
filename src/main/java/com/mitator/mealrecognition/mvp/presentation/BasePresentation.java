/*
 * Contract for a secondary display that receives a WeightPrinterBean for goods and price, live
 * SFScaleWeightInfo readings, and calls to show and close it.
 */
package com.mitator.mealrecognition.mvp.presentation;

import com.fensaza.product.WeightPrinterBean;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

/**
 * 副屏（顾客显示屏）的公共接口，由主界面创建、显示和关闭
 */
public interface BasePresentation {

    /**
     * 显示商品和价格信息
     */
    void setData(WeightPrinterBean pay);

    /**
     * 显示实时重量
     */
    void setWeight(SFScaleWeightInfo weightInfo);

    void showPresentation();

    void closePresentation();
}
