/*
 * GridLayoutManager that adds nothing beyond a context and span-count constructor.
 */
package com.mitator.mealrecognition.mvp.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 商品列表的网格布局管理器，调用处按需重写 canScrollVertically / canScrollHorizontally
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
