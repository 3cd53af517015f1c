/*
 * Shows a modal list dialog whose rows come from a list of string maps, with a title, an optional
 * message and a cancel row. The call order matters: the constructor stores the context, addItems
 * collects rows, build inflates the layout and creates the Dialog, and setOnItemClickListener then
 * creates the adapter over the collected list and attaches it. show and dismiss only work after
 * build, because build creates the dialog. Row taps go from the adapter's listener to the caller's
 * listener with the row index, and the dialog stays open.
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

public class ActionSheetDialog3 {
    public Context context;
    public TextView cancelView;
    public TextView titleView;
    public TextView messageView;
    public Dialog dialog;
    public WindowManager.LayoutParams layoutParams;
    public RecyclerView recyclerView;
    public List<Map<String, String>> items;
    /**
     * Created in setOnItemClickListener rather than in build, so the list shows no rows until a
     * click listener has been set.
     */
    public ActionSheetDialog3Adpater adapter;

    public ActionSheetDialog3(Context context) {
        this.context = context;
    }
    private void onCancel(View view) {
        this.dialog.dismiss();
    }

    public void show() {
        this.dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(View view, int idx);
    }

    /**
     * Needs build to have run, since it sets the adapter on the RecyclerView that build creates.
     * It also needs addItems first, because the adapter is given the current items list.
     */
    public ActionSheetDialog3 setOnItemClickListener(final ActionSheetDialog3.OnSheetItemClickListener listener) {
        adapter = new ActionSheetDialog3Adpater(this.context, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActionSheetDialog3Adpater.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int idx) {
                // Only the index reaches the caller; unlike the other action sheet, this dialog is
                // not dismissed on a tap.
                listener.onClick(view, idx);
            }
        });
        return this;
    }

    /**
     * Appends to the existing list instead of replacing it, so repeated calls add up; the list is
     * created on first use.
     */
    public ActionSheetDialog3 addItems(List<Map<String, String>> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        return this;
    }

    /**
     * The message view starts hidden, and setMessage makes it visible, so setMessage and setTitle
     * must be called after this.
     */
    public ActionSheetDialog3 build() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_actionsheet3, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.addItemDecoration(new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL));
        this.titleView = (TextView) view.findViewById(R.id.txt_title);
        this.messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        this.cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        this.cancelView.setOnClickListener(v -> {
            this.onCancel(v);
        });
        this.dialog = new Dialog(this.context, R.style.AlertDialogStyle);
        this.dialog.setContentView(view);
        this.layoutParams = this.dialog.getWindow().getAttributes();
        int width;
        // In portrait the dialog is 65% of the screen width, for example 1080 px gives 702; in
        // landscape it is 55% of the screen height, for example 1080 px gives 594. The cast
        // truncates any fraction.
        if(DisplayUtils.isPortrait()){
            width =  (int) (DisplayUtils.getScreenWidth() * 0.65);
        }else{
            width =  (int) (DisplayUtils.getScreenHeight() * 0.55);
        }
        this.layoutParams.width = width;
        this.dialog.getWindow().setAttributes(this.layoutParams);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Showing the message is one-way: nothing here hides it again once it is set.
     */
    public ActionSheetDialog3 setMessage(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog3 setTitle(String title) {
        if ("".equals(title)) {
            this.titleView.setText("");
        } else {
            this.titleView.setText(title);
        }

        return this;
    }
}
