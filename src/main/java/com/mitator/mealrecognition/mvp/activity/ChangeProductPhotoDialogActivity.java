/*
 * Opens the inherited photo dialog aimed at one product's image file, and on closing posts a
 * sticky refresh event for that product if its image file was written while the dialog was open.
 * The product arrives as JSON, and its PLU number picks the file.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.fensaza.event.UpdateProductImageEvent;
import com.google.gson.Gson;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import java.io.File;

/**
 * 主界面的“修改商品图片”：用拍照对话框给商品拍一张新图片，保存后通知主界面刷新该商品
 * （position 为 -1 时只刷新已选商品面板）。拍照、裁剪和保存都由 TakeProductPhotoDialogActivity 完成
 */
public class ChangeProductPhotoDialogActivity extends TakeProductPhotoDialogActivity {

    public MarketProductBean product;
    /**
     * 商品在主界面列表中的位置，-1 表示不是从列表打开的
     */
    public int position;
    /**
     * 打开对话框的时间，图片文件比它新就是这次保存的
     */
    public long openedAt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The marketProductBean extra is required: Gson returns null for a null string, and
        // product is dereferenced a few lines below.
        product = new Gson().fromJson(getIntent().getStringExtra("marketProductBean"), MarketProductBean.class);
        position = getIntent().getIntExtra("position", -1);
        // Used in finish, rounded down to a whole second there so a file stamped in the same
        // second still counts; opened at 12345 ms, the cut-off is 12000.
        openedAt = System.currentTimeMillis();
        // 保存到该商品的图片路径
        getIntent().putExtra("requestCode", 1000);
        getIntent().putExtra("code", product.getPluNo());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        File image = new File(AppMethods.getProductImagePath(String.valueOf(product.getPluNo())));
        if (image.exists() && image.lastModified() >= openedAt / 1000 * 1000) {
            EventBusManager.postStickyEvent(new UpdateProductImageEvent(true, position, product.getPluNo()));
        }
        super.finish();
    }
}
