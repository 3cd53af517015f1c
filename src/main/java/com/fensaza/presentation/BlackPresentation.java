/*
 * Secondary-display Presentation that shows only a fixed black layout. It implements
 * BasePresentation: showPresentation and closePresentation forward to show and dismiss, while
 * setData and setWeight ignore their arguments, so the screen content never changes after onCreate
 * inflates the layout.
 */
package com.fensaza.presentation;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.presentation.BasePresentation;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

/**
 * 显示黑色布局的副屏展示
 */
public class BlackPresentation extends Presentation implements BasePresentation {

    /**
     * 构造函数
     *
     * @param outerContext 外部环境
     * @param display      显示
     */
    public BlackPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set once here; no other method in the class touches any view.
        setContentView(R.layout.presentation_black);
    }

    @Override
    public void setData(WeightPrinterBean pay) {

    }

    @Override
    public void showPresentation() {
        super.show();
    }

    @Override
    public void closePresentation() {
        super.dismiss();
    }

    @Override
    public void setWeight(SFScaleWeightInfo weightInfo) {

    }

}
