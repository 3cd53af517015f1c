/*
 * Binds a product number to an ImageView through the productNo data-binding attribute. It builds
 * the product's picture path from the number, decodes that file into a bitmap and shows it. It
 * falls back to a default drawable when configuration hides product pictures, when the file does
 * not exist, or when decoding returns null.
 */
package com.fensaza.binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;

import java.io.File;

public class ProductImageBinding {
    @BindingAdapter(requireAll = false, value = {"productNo"})
    public static void loadProductImage(ImageView imageView, int productNo) {
        boolean hideProductPic = AppConfig.PermissionChecks.isProductImageHidden();
        final String imgPath = AppMethods.getProductPicPathByPlu(String.valueOf(productNo));

        final File file = new File(imgPath);

        if (hideProductPic || !file.exists()) {
            // 图片文件不存在或隐藏图片时，直接显示占位图
            loadPlaceholderImage(imageView);
            return;
        }

        final Bitmap decoded = BitmapFactory.decodeFile(imgPath);

        if (decoded == null) {
            // 解码失败，直接显示占位图
            loadPlaceholderImage(imageView);
        } else {
            // The view is made visible only on a successful decode; the placeholder path leaves
            // visibility as it was.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(decoded);
        }
    }

    /**
     * 加载占位符，即无图片时的默认图
     */
    private static void loadPlaceholderImage(ImageView imageView) {
        imageView.setImageResource(R.drawable.pic_recog_default_product_pic);
    }
}
