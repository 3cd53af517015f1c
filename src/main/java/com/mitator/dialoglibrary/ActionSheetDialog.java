/*
 * Builds and shows a list dialog of text rows with a cancel button. The caller adds items in any
 * order and calls build() to inflate the layout and size the window. The caller then sets the
 * title, message and cancel text, and show() turns the stored items into TextView rows. build()
 * must come before the text setters, setCancelable and show, because they use the views and dialog
 * it creates. Clicking a row calls its listener with the row's 1-based position and dismisses the
 * dialog, while cancel only dismisses.
 */
package com.mitator.dialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fensaza.alertdialog.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {

    /**
     * Each constant holds a color string that setSheetItems passes to Color.parseColor. setName
     * changes it for every dialog that uses that constant.
     */
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), Black("#FF333333");

        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public Context context;
    public Dialog dialog;
    public TextView txt_title;
    public TextView txt_msg;
    public TextView txt_cancel;
    public LinearLayout lLayout_content;
    public ScrollView sLayout_content;
    public LinearLayout ll_msg;
    public WindowManager.LayoutParams layoutParams;
    public List<SheetItem> sheetItemList;
    /**
     * 1-based, like the click index. -1 means no row is marked by position.
     */
    public int selectedIndex = -1;
    /**
     * Text of the row to mark with a check. The empty string means none is marked by text.
     */
    public String selectedTile = "";
    /**
     * -1 keeps the default alignment. Any other value replaces the alignment of every row.
     */
    public int gravity = -1;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog setSelectedItem(String strItem) {
        this.selectedTile = strItem;
        return this;
    }

    /**
     * @param strItem        条目名称
     * @param color          条目字体颜色，设置null则默认蓝色
     * @param itemClickListener 条目点击监听器
     */
    public ActionSheetDialog addItem(String strItem, SheetItemColor color,
                                     OnSheetItemClickListener itemClickListener) {
        // The list is created on the first add, and items keep the order in which they were added.
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<SheetItem>();
        }
        sheetItemList.add(new SheetItem(strItem, color, itemClickListener));
        return this;
    }

    /**
     * 设置条目布局
     */
    public ActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_actionsheet, null);


        // 初始化scrollView，仅用于限制条目的高度
        sLayout_content = (ScrollView) view.findViewById(R.id.sLayout_content);
        // 初始化布局，后续添加条目布局，需要修改该布局的大小
        lLayout_content = (LinearLayout) view.findViewById(R.id.lLayout_content);
        // 获取标题控件
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = view.findViewById(R.id.txt_msg);
        ll_msg = view.findViewById(R.id.ll_msg);
        // The message area stays hidden until setMessage fills it.
        ll_msg.setVisibility(View.GONE);

        // 获取取消控件，并绑定取消方法
        txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(this::onCancelClicked);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        layoutParams = dialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide portrait screen gives a 702-pixel dialog. In landscape
        // the width follows the screen height instead.
        if (DisplayUtils.isPortrait()) {
            layoutParams.width = (int) (DisplayUtils.getScreenWidth() * 0.65);
        } else {
            layoutParams.width = (int) (DisplayUtils.getScreenHeight() * 0.55);
        }
        dialog.getWindow().setAttributes(layoutParams);

        return this;
    }

    public ActionSheetDialog setCancelText(String strCancel) {
        txt_cancel.setText(strCancel);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setTitle(String strTitle) {
        txt_title.setText(strTitle);
        return this;
    }

    public ActionSheetDialog setMessage(String msg) {
        txt_msg.setText(msg);
        ll_msg.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setMessageIcon(Drawable drawable) {
        // The minimum width is used for both sides, so the icon is drawn square.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
        txt_msg.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public void show() {
        // Rows are created here, at show time, and replace any rows already in lLayout_content.
        lLayout_content.removeAllViews();
        setSheetItems();
        dialog.show();
    }

    private void onCancelClicked(View view) {
        dialog.dismiss();
    }

    /**
     * 根据条目数量设置所列表总高度，条目少时适应条目高度，
     * 条目多时设置固定高度，使ScrollView生效
     */
    public final void setSheetItems() {
        // With no items, no rows are added and the dialog shows only its title, message and
        // cancel.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }
        int size = sheetItemList.size();
        // For example, on a 1920-pixel-high screen five or more items give a 960-pixel scroll
        // area. Four items keep the layout's own height.
        if (size >= 5) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = DisplayUtils.getScreenHeight() / 2;
            sLayout_content.setLayoutParams(params);
        }
        // 循环添加条目
        for (int i = 1; i <= size; i++) {

            // i runs from 1 to size, so row i reads list index i-1. The same i is used for the
            // check test and passed to the listener.
            SheetItem item = sheetItemList.get(i - 1);
            String strItem = item.text;
            SheetItemColor color = item.color;
            final OnSheetItemClickListener listener = item.listener;
            TextView textView = new TextView(context);
            textView.setText(strItem);

            if (!DisplayUtils.isPortrait()) {
                textView.setTextSize(19);
            } else {
                textView.setTextSize(21);
            }

            // Rows are centered only when no selection is set by index or by text. Otherwise they
            // are left-aligned.
            if (selectedIndex == -1 && selectedTile.equals("")) {
                textView.setGravity(Gravity.CENTER);
            } else {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            if (gravity != -1) {
                textView.setGravity(gravity);
            }
            textView.setBackgroundResource(R.drawable.tv_raduis_middle_bg);

            if (color == null) {
                textView.setTextColor(Color.parseColor(SheetItemColor.Blue
                        .getName()));
            } else {
                textView.setTextColor(Color.parseColor(color.getName()));
            }

            // A row is marked if its position matches selectedIndex or its text matches
            // selectedTile, so every row whose text equals selectedTile gets a check.
            if (selectedIndex == i || strItem.equals(selectedTile)) {
                Drawable checkDrawable = context.getResources().getDrawable(
                        R.drawable.duigou_blue);
                // These bounds are raw pixels, not scaled by density.
                checkDrawable.setBounds(0, 0, 28, 28);
                textView.setCompoundDrawables(null, null, checkDrawable, null);
            }

            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 65 dp to pixels with rounding. At density 2.0 this is 65*2+0.5 = 130.5,
            // truncated to 130.
            int height = (int) (65 * scale + 0.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
            textView.setLayoutParams(params);

            // 点击事件
            final int index = i;
            // index is fixed per row, so tapping the third row calls onClick(3).
            textView.setOnClickListener(view -> onItemClick(listener, index, view));
            lLayout_content.addView(textView);

        }
    }


    private void onItemClick(OnSheetItemClickListener listener, int index, View view) {
        // The listener runs before the dismiss. Any row that can be clicked needs a listener
        // passed to addItem.
        listener.onClick(index);
        dialog.dismiss();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public class SheetItem {
        public String text;
        public OnSheetItemClickListener listener;
        public SheetItemColor color;

        public SheetItem(String strItem, SheetItemColor color,
                         OnSheetItemClickListener listener) {
            this.text = strItem;
            this.color = color;
            this.listener = listener;
        }
    }
}
