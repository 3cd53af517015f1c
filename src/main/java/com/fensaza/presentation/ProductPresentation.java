/*
 * Customer-facing Presentation on a second display that shows an advertisement image, a waiting or
 * identifying prompt card, or a product card with price and weight. onCreate inflates the layout
 * and fills the view fields through bindViews, so setData must only run after creation. setData
 * picks the state from the bean: null with an ad file shows the ad, null otherwise or status 1
 * shows the waiting card, status 2 the identifying card, and any other status the product card.
 * setWeight stores the latest scale reading in scaleWeightInfo, which the prompt-card branches
 * reuse to refresh the weight row.
 */
package com.fensaza.presentation;

import android.app.Presentation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.config2.PathConstants;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.presentation.BasePresentation;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;

import java.io.File;

/**
 * 推销现实 该类展示的页面在二屏上展示
 */
public class ProductPresentation extends Presentation implements BasePresentation {
    /**
     * Fixed ad image path under the app directory; setData shows it only when called with null
     * data and the file exists.
     */
    public final String adPath = PathConstants.appDir + "adv.jpg";//广告图片路径
    public final File adFile = new File(adPath);


    //总价格治标文本控件
    public TextView totalPriceText;
    //当前称重区域显示的剥皮重量文本控件
    public TextView peelWeightText;
    //当前称重区域显示的重量文本控件
    public TextView weightText;
    //当前称重区域显示的重量单位文本控件
    public TextView weightUnitText;
    //展示的的商品卡片
    public ViewGroup cardView;
    //产品icon图片控件
    public ImageView photoImage;
    //产品名称文本
    public TextView nameText;
    //产品单价文本控件
    public TextView unitPriceText;
    //产品单单位
    public TextView unitPriceUnitText;
    //前景可见性设置图片控件
    public ImageView foregroundImage;
    //产品称重提示页卡片
    public ViewGroup cardView2;

    //当前秤重相关
    public SFScaleWeightInfo scaleWeightInfo;

    /**
     * Weight and tare title labels plus the prompt card's header image, body image and body text,
     * all resolved in bindViews.
     */
    public TextView weightTitleText;
    public TextView peelWeightTitleText;
    public ImageView headerImage;
    public ImageView bodyImage;
    public TextView bodyText;

    /**
     * 构造器
     *
     * @param outerContext 外层上下文
     * @param display      显示
     */
    public ProductPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    /**
     * 额外参数初始化函数 具体需要定义
     */
    public final void initExtras() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default display size is read from the application context only to be logged as JSON;
        // the layout does not use it.
        Display display = ((WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppMethods.logInfo("product presentation create :" + GsonUtils.toJson(size));
        setContentView(R.layout.presentation_product2);
        // bindViews must run after setContentView, because findViewById searches the inflated
        // layout; before this point every view field is null.
        initExtras();
        bindViews();
        // Only this device type gets pixel text sizes from dimension resources; other devices keep
        // the sizes from the layout.
        if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_RONGDA_Y3L) {
            applyTextSizes();
        }

        // Start on the prompt card with the product card hidden until setData says otherwise.
        cardView.setVisibility(ViewGroup.GONE);
        cardView2.setVisibility(ViewGroup.VISIBLE);

    }

    public final void applyTextSizes() {
        // getDimension already returns pixels scaled for the display, hence COMPLEX_UNIT_PX below;
        // titles and the unit get the smaller size, the two weight values the larger.
        float smallTextSizePx = getDimen(R.dimen.sp_30);
        float largeTextSizePx = getDimen(R.dimen.sp_46);

        // Each null check skips a view the layout did not provide.
        if (peelWeightTitleText != null) {
            peelWeightTitleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, smallTextSizePx);
        }
        if (peelWeightText != null) {
            peelWeightText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, largeTextSizePx);
        }
        if (weightTitleText != null) {
            weightTitleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, smallTextSizePx);
        }
        if (weightUnitText != null) {
            weightUnitText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, smallTextSizePx);
        }
        if (weightText != null) {
            weightText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, largeTextSizePx);
        }
    }

    /**
     * 获取资源
     *
     * @param id id
     * @return {@link Float}
     */
    public final float getDimen(int id) {
        // Resolves a dimension resource to pixels using this presentation's own context.
        return getContext().getResources().getDimension(id);
    }

    /**
     * 绑定控件
     */
    public final void bindViews() {
        // The foreground ad layer starts hidden; setData shows it only in the null-data ad case.
        foregroundImage = findViewById(R.id.pp_iv_foreground);
        foregroundImage.setVisibility(View.GONE);
        headerImage = findViewById(R.id.mRootCard2_HeaderImage);
        bodyImage = findViewById(R.id.mRootCard2_bodyImage);
        bodyText = findViewById(R.id.mRootCard2_bodyText);
        photoImage = findViewById(R.id.pp_iv_photo);
        nameText = findViewById(R.id.pp_tv_name);
        unitPriceText = findViewById(R.id.pp_tv_unit_price);
        weightTitleText = findViewById(R.id.weightTitle);
        unitPriceUnitText = findViewById(R.id.pp_tv_unit_price_unit);
        cardView = findViewById(R.id.mRootCard);
        cardView2 = findViewById(R.id.mRootCard2);
        totalPriceText = findViewById(R.id.pp_tv_total_price);
        weightUnitText = findViewById(R.id.weightUnit);
        weightText = findViewById(R.id.tv_weight);
        peelWeightText = findViewById(R.id.tv_peel_weight);
        peelWeightTitleText = findViewById(R.id.tv_peel_weight_title);
    }

    /**
     * 加载图片bitmap
     *
     * @param imagePath 图片路径
     * @return {@link Bitmap}
     */
    public final Bitmap decodeSampledBitmap(String imagePath) {
        try {
            // Two-pass decode: the first pass with inJustDecodeBounds reads only the image size,
            // the second decodes pixels at the chosen sample size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // 实际高度，宽度
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            int maxWidth = 1920;//图像最大宽度
            int maxHeight = 1080;// 图像最大高度
            // 定义最终实际使用缩略图的大小
            int inSampleSize = 1;
            // A width over 1920 gives inSampleSize = width / 640, for example 2560 / 640 = 4.
            if (srcWidth > maxWidth) {
                inSampleSize = srcWidth / (maxWidth / 3);//按640宽度缩放
            }

            // A height over 1080 then overrides the width result with height / 480, for example
            // 1440 / 480 = 3, so a 2560 x 1440 image decodes with 3, not 4; images within 1920 x
            // 1080 keep 1.
            if (srcHeight > maxHeight) {
                inSampleSize = srcHeight / 480;//按480高度缩放
            }
            // 然后 重新在读入图片，注意这次要把options.inJustDecodeBounds = false
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            // decodeFile returns null when the file cannot be decoded; any exception is printed
            // and null is returned as well.
            return BitmapFactory.decodeFile(imagePath, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void setData(WeightPrinterBean pay) {

        try {
            // Null data with an existing ad file shows the ad and returns before either card is
            // touched.
            if (pay == null && adFile.exists()) {
                Bitmap bitmap = decodeSampledBitmap(adFile.getAbsolutePath());
                foregroundImage.setImageBitmap(bitmap);
                foregroundImage.setVisibility(View.VISIBLE);
                return;
            }
            // Every other case hides the ad layer with INVISIBLE, unlike GONE in bindViews, so the
            // view keeps its layout space.
            foregroundImage.setVisibility(View.INVISIBLE);
            if (pay == null) {//初始化 提示加好商品并移走
                cardView2.setVisibility(ViewGroup.VISIBLE);
                headerImage.setImageDrawable(App.getInstance().getDrawable(R.mipmap.zeroweight));
                bodyImage.setImageDrawable(App.getInstance().getDrawable(R.mipmap.subtract));
                bodyText.setText(App.getInstance().getResources().getString(R.string.Waiting_for_placement_of_identified_products));
                cardView.setVisibility(ViewGroup.GONE);
                // Refreshes the weight row from the last reading stored by setWeight, or zero
                // defaults if none has arrived.
                updateWeightViews(scaleWeightInfo);

                return;
            }
            // Status 1 repeats the null-data waiting card, status 2 swaps in the identifying
            // images and text, and any other status falls through to the product card.
            switch (pay.status) {
                case 1: {//提示加好商品并移走
                    cardView2.setVisibility(ViewGroup.VISIBLE);
                    headerImage.setImageDrawable(App.getInstance().getDrawable(R.mipmap.zeroweight));
                    bodyImage.setImageDrawable(App.getInstance().getDrawable(R.mipmap.subtract));
                    bodyText.setText(App.getInstance().getResources().getString(R.string.Waiting_for_placement_of_identified_products));
                    cardView.setVisibility(ViewGroup.GONE);
                    updateWeightViews(scaleWeightInfo);
                    return;
                }
                case 2: {//识别中
                    cardView2.setVisibility(ViewGroup.VISIBLE);
                    headerImage.setImageDrawable(App.getInstance().getDrawable(R.mipmap.frame));
                    bodyImage.setImageDrawable(App.getInstance().getDrawable(R.mipmap.dengdaizhifu));
                    bodyText.setText(App.getInstance().getResources().getString(R.string.Identifying));
                    cardView.setVisibility(ViewGroup.GONE);
                    updateWeightViews(scaleWeightInfo);
                    return;
                }
                default:
                    break;
            }
            // pay.productBean and pay.weightInfo must be non-null from here on; otherwise the
            // exception is caught and logged below, leaving the views partly updated.
            cardView.setVisibility(ViewGroup.VISIBLE);
            cardView2.setVisibility(ViewGroup.GONE);
            Bitmap bitmap = AppMethods.loadProductBitmap(pay.productBean);
            // Falls back to the default product picture when no bitmap can be loaded for the
            // product.
            if (bitmap == null) {
                photoImage.setImageResource(R.drawable.pic_recog_default_product_pic);
            } else {
                photoImage.setImageBitmap(bitmap);
            }
            nameText.setText(pay.productBean.getNameTextA());//产品名称
            unitPriceText.setText(AppMethods.formatPrice(pay.productBean.getPriceYuan()));//产品单价
            unitPriceUnitText.setText(pay.productBean.getUnitAndPriceLabelDesc());//单价单位
            totalPriceText.setText(AppMethods.formatPrice(pay.getTotalPrice()));//合计总价
            // In this branch weight, unit and tare come from the bean's own weightInfo rather than
            // the stored scaleWeightInfo; the unit is wrapped in full-width parentheses as in
            // updateWeightViews.
            String weightUnit = "（" + FragmentNavigator.toWeightMap(pay.weightInfo).get("weightUnit") + "）";
            String weight = FragmentNavigator.toWeightMap(pay.weightInfo).get("weight");
            String tare = AppMethods.format3Decimals(pay.weightInfo.getTareWeight());//剥皮重量
            weightText.setText(weight);//当前重量
            peelWeightText.setText(tare);//剥皮重量
            weightUnitText.setText(weightUnit); //重量单位
        } catch (Exception ex) {
            // Any failure is logged and swallowed, so the screen keeps whatever was set before the
            // exception.
            AppMethods.logException("presentation product ex", ex);
        }
    }

    public final void updateWeightViews(SFScaleWeightInfo weightInfo) {
        // With no reading yet, the row shows 0.000 for weight and tare and kg as the unit.
        final String defaultUnit = "kg";
        String weightUnit = defaultUnit;
        String currentWeight = "0.000";
        String tareWeight = "0.000";

        if (weightInfo != null) {
            // Unit and weight strings come from the map built by FragmentNavigator.toWeightMap
            // under the keys weightUnit and weight; tare uses three decimals.
            weightUnit = FragmentNavigator.toWeightMap(weightInfo).get("weightUnit");
            currentWeight = FragmentNavigator.toWeightMap(weightInfo).get("weight");
            tareWeight = AppMethods.format3Decimals(weightInfo.getTareWeight());
        }

        // The null checks let this run safely through setWeight even before bindViews has filled
        // the fields.
        if (weightText != null) {
            weightText.setText(currentWeight);
        }
        if (peelWeightText != null) {
            peelWeightText.setText(tareWeight);
        }
        if (weightUnitText != null) {
            weightUnitText.setText("（" + weightUnit + "）");
        }
    }

    @Override
    public void setWeight(SFScaleWeightInfo weightInfo) {
        // Stores the reading first so later prompt-card setData calls reuse it, then posts the
        // view update to the UI thread, since Android views may only be changed there.
        this.scaleWeightInfo = weightInfo;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the task runs, so if several readings arrive before it
                // runs, each queued task shows the latest one.
                updateWeightViews(scaleWeightInfo);
            }
        });
    }

    @Override
    public void showPresentation() {
        // Forwards to Dialog.show, which runs onCreate on the first display.
        super.show();
    }

    @Override
    public void closePresentation() {
        // Forwards to Dialog.dismiss; the view fields and the stored reading remain on the
        // instance.
        super.dismiss();

    }



}
