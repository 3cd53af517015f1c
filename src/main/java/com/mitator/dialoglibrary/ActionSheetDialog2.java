/*
 * Shows a list dialog backed by a RecyclerView, with each item a string map drawn by
 * ActionSheetDialog2Adpater. The order of calls matters. build() creates the views and dialog, and
 * setItems fills the item list. setOnItemClickListener then creates the adapter over that list and
 * attaches it, so items must be set first. A row click reports the view, its position and its map,
 * then dismisses the dialog.
 */
package com.mitator.dialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensaza.alertdialog.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActionSheetDialog2 {

    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public TextView cancelView;
    public RecyclerView recyclerView;
    public ActionSheetDialog2Adpater adapter;

    public WindowManager.LayoutParams windowParams;
    public List<Map<String, String>> items;
    public interface OnSheetItemClickListener {
        void onClick(View view, int position, Map<String, String> item);
    }

    public ActionSheetDialog2(Context context) {
        this.context = context;
    }


    /**
     * The adapter is created and attached only here, so without this call the list shows no rows.
     */
    public ActionSheetDialog2 setOnItemClickListener(final OnSheetItemClickListener listener) {
        adapter = new ActionSheetDialog2Adpater(context, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActionSheetDialog2Adpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter and the dialog share the items list, so position picks out the map
                // shown in the clicked row.
                listener.onClick(view, position, items.get(position));
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置条目布局
     */
    public ActionSheetDialog2 build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet2, null);


        recyclerView = (RecyclerView)view.findViewById(R.id.mRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));//列表
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));//分割线


        // 获取标题控件
        titleView = (TextView) view.findViewById(R.id.txt_title);
        // 获取取消控件，并绑定取消方法
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(this::onCancelClicked);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        windowParams = dialog.getWindow().getAttributes();
        // The width is 65% of the screen width in portrait and 55% of the screen height in
        // landscape.
        if (DisplayUtils.isPortrait()) {
            windowParams.width = (int) (DisplayUtils.getScreenWidth() * 0.65);
        } else {
            windowParams.width = (int) (DisplayUtils.getScreenHeight() * 0.55);
        }
        dialog.getWindow().setAttributes(windowParams);

        return this;
    }

    public ActionSheetDialog2 setCancelText(String strCancel) {
        cancelView.setText(strCancel);
        return this;
    }

    public ActionSheetDialog2 setTitle(String strTitle) {
        if ("".equals(strTitle)) {
            titleView.setText("");
        } else {
            titleView.setText(strTitle);
        }
        return this;
    }

    public ActionSheetDialog2 setItems(List<Map<String, String>> data) {
        // Appends rather than replaces, so repeated calls build up one list.
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(data);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

}
