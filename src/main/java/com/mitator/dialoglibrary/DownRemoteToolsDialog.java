/*
 * Shows a list dialog, laid out from view_actionsheet2, with a title and a cancel row. Each row is
 * one string map. Calls must go in this order: addItems collects the maps, build inflates the view
 * and creates the Dialog, and setOnItemClickListener creates the adapter over that list. When a
 * row is tapped, the caller gets the tapped view, the index and that row's map, and then the
 * dialog closes itself.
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

public class DownRemoteToolsDialog {
    public Context context;
    public TextView cancelView;
    public TextView titleView;
    public Dialog dialog;
    public WindowManager.LayoutParams layoutParams;
    public RecyclerView recyclerView;
    public List<Map<String, String>> items;
    public DownRemoteToolsDialogAdpater adapter;

    public DownRemoteToolsDialog(Context context) {
        this.context = context;
    }
    private void onCancel(View view) {
        this.dialog.dismiss();
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * The map is the same entry that was passed to addItems, so the caller can read any key from
     * it, not only the one the row displays.
     */
    public interface OnSheetItemClickListener {
        void onClick(View view, int idx ,Map<String, String> map);
    }

    /**
     * Must follow build, which creates the RecyclerView, and addItems, because both the adapter
     * and the lookup in the click callback use the items list as it is at that point.
     */
    public DownRemoteToolsDialog setOnItemClickListener(final OnSheetItemClickListener listener) {
        adapter = new DownRemoteToolsDialogAdpater(this.context, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DownRemoteToolsDialogAdpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int idx) {
                // The listener runs first and dismiss comes after it, so the listener still sees
                // the dialog open. The index is the row position, so items.get(idx) returns the
                // map shown in that row.
                listener.onClick(view, idx , items.get(idx));
                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * Builds the same way as the other action sheet but with no message view; the title and cancel
     * row come from the layout.
     */
    public DownRemoteToolsDialog build() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_actionsheet2, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.addItemDecoration(new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL));
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        this.cancelView.setOnClickListener(v -> {
            this.onCancel(v);
        });
        this.dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        this.dialog.setContentView(view);
        this.layoutParams = this.dialog.getWindow().getAttributes();
        int width;
        // Portrait uses 65% of the screen width and landscape uses 55% of the screen height. For
        // example, a 1080 px side gives 702 or 594.
        if(DisplayUtils.isPortrait()){
            width =  (int) (DisplayUtils.getScreenWidth() * 0.65);
        }else{
            width =  (int) (DisplayUtils.getScreenHeight() * 0.55);
        }
        this.layoutParams.width = width;
        this.dialog.getWindow().setAttributes(this.layoutParams);
        return this;
    }

    /**
     * Appends to the existing list, creating it on the first call; calling it twice keeps the rows
     * from both calls, in order.
     */
    public DownRemoteToolsDialog addItems(List<Map<String, String>> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        return this;
    }



    public DownRemoteToolsDialog setTitle(String title) {
        if ("".equals(title)) {
            this.titleView.setText("");
        } else {
            this.titleView.setText(title);
        }
        return this;
    }

}
