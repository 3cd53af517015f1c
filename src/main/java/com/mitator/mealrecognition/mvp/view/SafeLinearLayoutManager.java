/*
 * LinearLayoutManager that catches IndexOutOfBoundsException thrown while laying out children and
 * logs its message instead of crashing.
 */
package com.mitator.mealrecognition.mvp.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性布局管理器：数据在布局过程中被替换时，RecyclerView 可能抛出越界异常，这里捕获后只记日志，不让程序崩溃
 */
public class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("SafeLinearLayoutManager", "onLayoutChildren exception:" + e.getMessage());
        }
    }
}
