/*
 * Lets an operator photograph a product on the scale and save the image features under that
 * product's PLU. Photos come from the capture button, or from the scale listener when auto capture
 * is on: a stable weight at or above the threshold, after the weight has been at or below it. Each
 * photo is cropped by the update manager and added through the adapter that holds pictureList. The
 * learn button starts a worker thread that saves features picture by picture, removes each saved
 * picture and drives a progress dialog on the UI thread. Its cancel button clears isLearning,
 * which stops the loop. initData creates the prefs and the adapter that initView reads, so it must
 * run first.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.product.ReusableMessage;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.camera.listener.SFCameraViewListener;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFActivity;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.adapter.LearnPictureRecyclerAdapter;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.presentation.BasePresentation;
import com.mitator.mealrecognition.recognize.FreshRecognizeManager;
import com.mitator.mealrecognition.utils.ClickThrottle;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsQuickLearningBinding;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.SFErrorCode;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.config.SFConstant;
import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 商品快速学习界面：拍照后将图片特征保存到指定PLU的商品
 */
public class QuickLearningActivity extends BaseSFActivity<ActivitySettingsQuickLearningBinding, QuickLearningViewModel> {


    /**
     * Wrapped as a synchronized list because learnAll removes items on a worker thread while the
     * UI thread checks its size and emptiness. It also serves as the lock around progressDialog in
     * showLearnProgress and dismissProgressDialog.
     */
    public final List<LearnPictureRecyclerAdapter.PictureItem> pictureList = Collections.synchronizedList(new ArrayList<>());
    public LearnPictureRecyclerAdapter pictureAdapter;
    public MarketProductBean marketProduct;
    public SFAiUpdateManager aiUpdateManager;
    /**
     * Set for the whole run of learnAll and cleared in its finally block or by the dialog's cancel
     * button. While it is set, takePic and startLearnThread refuse to act.
     */
    public boolean isLearning;
    public ProgressDialog progressDialog;

    public SPUtils prefs;
    public SFScalePrinterManager scalePrinterManager;
    /**
     * Compared directly with getScaleWeight(). The default is replaced in initData.
     */
    public double weightThreshold = 0.025;
    /**
     * True from initData until the first stable reading that arrives with auto capture on; that
     * reading only arms the listener.
     */
    public boolean pendingAutoShot;//首次稳定重量不触发自动拍照


    /**
     * The PLU travels as an int extra named "plu", which initPresentations reads back.
     */
    public static void start(Context c, int plu) {


        Intent i = new Intent(c, QuickLearningActivity.class);
        i.putExtra("plu", plu);

        c.startActivity(i);
    }
    @Override
    public int initContentView() {
        return R.layout.activity_settings_quick_learning;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public QuickLearningViewModel initViewModel() {
        return null;
    }

    @Override
    public void initData() {
        scalePrinterManager = SFScalePrinterManager.getInstance(this);
        aiUpdateManager = (SFAiUpdateManager) SFAiFreshManager.getInstance(this);
        prefs = SPUtils.getInstance("learn_act");

        // The configured minimum is divided by 1000, so a setting of 25 gives a threshold of
        // 0.025.
        weightThreshold = AppConfig.RecognizeSettings.getMinWeight2() / 1000d;
        pendingAutoShot = true;
        isLearning = false;

        // The list is emptied before it is handed to the new adapter, so no earlier pictures are
        // shown.
        pictureList.clear();
        pictureAdapter = new LearnPictureRecyclerAdapter(this);
        pictureAdapter.setData(pictureList);
    }

    @Override
    public void initView() {
        // The auto capture switch restores its last state from the "auto_pic" preference, which
        // defaults to off.
        dataBinding.asqlSwBold.setChecked(prefs.getBoolean("auto_pic", false));
        dataBinding.asqlSwBold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.put("auto_pic", isChecked);
                // Turning auto capture on shows a one-button explanation dialog. Turning it off
                // shows nothing.
                if (isChecked) {
                    MessageDialogUtils.showDialog(baseActivity, "自动拍照",
                            "开启后, 每次秤重量稳定时将自动拍摄一张照片",
                            "确定", null, false,
                            null, null);
                }
                if (isChecked) {
                    dataBinding.asqlTvWeight.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.asqlTvWeight.setVisibility(View.INVISIBLE);
                }
            }
        });
        //拍照按钮
        dataBinding.asqlBtnTakepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePic();
            }
        });
        //开始学习按钮
        dataBinding.asqlTvLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLearnThread();
            }
        });
        // The crop frame is display only; the region itself arrives through onCropRectUpdate.
        dataBinding.asqlCivView.setEnable(false);//不允许调整裁剪区域
        dataBinding.asqlSvCamera.setRestartPolicy(true, -1);
        dataBinding.asqlSvCamera.setCameraStatusListener(cameraListener);
        dataBinding.asqlSvCamera.setCropPointView(dataBinding.asqlCivView);
        dataBinding.asqlRvContent.setAdapter(pictureAdapter);


        // Posted so that the RecyclerView has a measured width before the column count is
        // computed.
        dataBinding.asqlRvContent.post(new Runnable() {
            @Override
            public void run() {
                float itemWidth = App.getInstance().getResources().getDimension(R.dimen.qb_px_330);
                // Columns are the width divided by the item width, reduced by one above 6, and set
                // to 4 when the result is 1 or less. With an item width of 330, a width of 2400
                // gives 7, which becomes 6, and a width of 300 gives 0, which becomes 4.
                int spanCount = (int) (dataBinding.asqlRvContent.getMeasuredWidth() / itemWidth);
                if (spanCount > 6) spanCount--;
                if (spanCount <= 1) spanCount = 4;
                GridLayoutManager glm = new GridLayoutManager(App.getInstance().getApplicationContext(), spanCount);
                dataBinding.asqlRvContent.setLayoutManager(glm);
            }
        });
        dataBinding.asqlIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initPresentations() {
        super.initPresentations();
        SettingsConfig2.getInstance().getAppDataSetting().setResetScalePrinterListener(true);

        Intent i = getIntent();
        // Without the extra, plu stays -1 and the product lookup below still runs with that value.
        int plu = -1;
        if (!i.hasExtra("plu")) {
            ToastUtil.showLongToast("请先选择需要学习的商品");
            if (FragmentNavigator.isResultNeeded()) {
                // Each exit path in this class uses the same result code, and sets it only when
                // FragmentNavigator reports that a result is needed.
                setResult(3333, new Intent());
                finish();
            } else {
                finish();
            }
        } else {
            plu = i.getIntExtra("plu", -1);
        }
        marketProduct = ProductCache.ProductMap.get(String.valueOf(plu));
        // When no product is found, the method toasts, finishes and returns before anything
        // reaches the data binding.
        if (FragmentNavigator.isNullOrEmpty("" + marketProduct)) {
            ToastUtil.showLongToast("未找到PLU为'" + plu + "'的商品，请重新操作");
            if (FragmentNavigator.isResultNeeded()) {
                setResult(3333, new Intent());
                finish();
            } else {
                finish();
            }
            return;
        }
        dataBinding.setMarketProductBean(marketProduct);
        // The unit price is formatted from the product's yuan price.
        dataBinding.asqlTvUnitPrice.setText("" + AppMethods.formatPrice(marketProduct.getPriceYuan()));
    }


    /**
     * 开始学习
     */
    public final synchronized void learnAll() {
        // learnAll is synchronized on the activity, so two threads can never run it at the same
        // time.
        isLearning = true;
        // A single product info carries the PLU as its code, the name and the price, and is reused
        // for every picture.
        SFProductInfo pi = new SFProductInfo();
        pi.setCode(String.valueOf(marketProduct.getPluNo()));
        pi.setName(marketProduct.getNameTextA());
        pi.setPrice(marketProduct.getPriceYuan());
        try {
            // The size is captured once, so the dialog's maximum stays the original count while
            // saved pictures are removed. The counter i counts attempts, including failures. With
            // 3 pictures where the second fails, progress shows 1/3, 2/3 and 3/3, and one picture
            // stays in the list.
            final int size = pictureList.size();
            int i = 0;
            Iterator<LearnPictureRecyclerAdapter.PictureItem> iterator = pictureList.iterator();
            // isLearning is checked before each picture. A cancel takes effect after the save
            // already in progress.
            while (iterator.hasNext() && isLearning) {
                i++;
                showLearnProgress(size, i);
                try {
                    LearnPictureRecyclerAdapter.PictureItem pic = iterator.next();
                    int ret = aiUpdateManager.saveImageFeature(pic.bitmap, pi);
                    // A non-zero return is a failure. The picture is kept and its error message is
                    // toasted.
                    if (ret != 0) {
                        AppMethods.logInfo("QuickLearningActivity learnClick save feature failed:" + ret);
                        ToastUtil.showLongToast("学习失败:" + SFConstant.getErrorMessage(QuickLearningActivity.this, ret));
                    } else {
                        // Only pictures whose features were saved leave the list, so a later run
                        // retries only the failures.
                        iterator.remove();
                        pictureAdapter.refresh();
                    }
                } catch (Exception e) {
                    ToastUtil.showLongToast("学习出错:" + e.getMessage());
                    AppMethods.logInfo("QuickLearningActivity learnClick save feature exception:" + e.getMessage());
                }
                SystemClock.sleep(100);
            }

            // This branch is reached when the pictures ran out without a cancel, even if some
            // saves failed. It announces completion and closes the screen.
            if (isLearning) {
                ToastUtil.showShortToast(marketProduct.getNameTextA() + "学习完成");
                if (FragmentNavigator.isResultNeeded()) {
                    setResult(3333, new Intent());
                    finish();
                } else {
                    finish();
                }
            } else {
                ToastUtil.showLongToast(marketProduct.getNameTextA() + "学习取消(取消前已经学习完成的图片无法撤销)");
            }


        } catch (Throwable e) {
            // Any other throwable ends the run with an error dialog.
            AppMethods.logInfo("QuickLearningActivity learnClick save feature outter exception:" + e.getMessage());
            MessageDialogUtils.showDialog(baseActivity, "提示", "学习失败。失败信息:" + e.getMessage(), "确定", null, false,
                    null, null);
        } finally {
            // Every path resets the flag and removes the dialog.
            isLearning = false;
            dismissProgressDialog();
        }
    }


    /**
     * 获取镜头实时画面
     */
    public final Bitmap captureCameraBitmap() {
        // A missing camera view yields null, which takePic reports as an empty image.
        if (this.dataBinding.asqlSvCamera == null) return null;
        return this.dataBinding.asqlSvCamera.takePreviewImage();
    }


    /**
     * 隐藏进度弹窗
     */
    public final void dismissProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Setting the field to null makes the next showLearnProgress build a new dialog.
                synchronized (pictureList) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                }
            }
        });
    }

    /**
     * 启动子线程学习
     */
    public final void startLearnThread() {
        // Both checks run on the calling thread before any worker is started. Each accepted call
        // starts a new plain Thread.
        if (pictureList.isEmpty()) {
            ToastUtil.showLongToast("请先对商品进行拍照");
            return;
        }
        if (isLearning) {
            ToastUtil.showLongToast("正在学习中");
            return;
        }

        new Thread() {
            @Override
            public void run() {
                learnAll();
            }
        }.start();
    }


    /**
     * 显示学习进度条
     *
     * @param size  图片总数
     * @param value 当前学习到的序号
     */
    public final void showLearnProgress(final int size, final int value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (pictureList) {
                    // The dialog is created on the first progress update, with a cancel button and
                    // a horizontal bar.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(baseActivity);
                        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only clears the flag. learnAll notices it before the next
                                // picture, and its finally block dismisses the dialog.
                                isLearning = false;
                                pictureAdapter.refresh();
                            }
                        });

                        progressDialog.setTitle(marketProduct.getNameTextA() + "学习中");
                        // A cancelable dialog can be closed with back without stopping learning.
                        // The isShowing branch below shows it again on the next update.
                        progressDialog.setCancelable(true);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.show();
                    } else if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    progressDialog.setMax(size);
                    progressDialog.setProgress(value);
                }
            }
        });
    }

    /**
     * 秤重量信息监听器
     */
    public final SFScaleListener scaleListener = new SFScaleListener() {
        // Set when the weight drops to the threshold or below, or by the first stable reading.
        // Cleared when an auto capture fires, so each load on the pan gives one photo.
        public boolean armed;//当前重量低于重置阈值时会激活

        @Override
        public void onWeighDataChanged(SFScaleWeightInfo scaleWeightInfo) {
            updateWeight(scaleWeightInfo);

            // This is checked on every weight change, not only stable ones, so briefly emptying
            // the pan arms the listener again.
            if (scaleWeightInfo.getScaleWeight() <= weightThreshold) {
                armed = true;
            }

        }

        public final void updateWeight(final SFScaleWeightInfo scaleWeightInfo) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Each weight update also reapplies the label's visibility from the switch.
                    if (dataBinding.asqlSwBold.isChecked()) {
                        dataBinding.asqlTvWeight.setVisibility(View.VISIBLE);
                    } else {
                        dataBinding.asqlTvWeight.setVisibility(View.INVISIBLE);
                    }
                    // Weight and unit are read as map entries "weight" and "weightUnit" from the
                    // converted weight info.
                    String weight = FragmentNavigator.toMap(scaleWeightInfo).get("weight");
                    String weightUnit = FragmentNavigator.toMap(scaleWeightInfo).get("weightUnit");
                    dataBinding.asqlTvWeight.setText("重量:" + weight + weightUnit);
                }
            });
        }

        @Override
        public void onWeighDataStabled(SFScaleWeightInfo scaleWeightInfo) {
            updateWeight(scaleWeightInfo);

            if (!dataBinding.asqlSwBold.isChecked()) return;
            // The first stable reading is skipped but also arms the listener. The next stable
            // reading at or above the threshold therefore fires without the pan having to be
            // emptied first.
            if (pendingAutoShot) {
                pendingAutoShot = false;
                armed = true;
                return;//刚开始是启动了自动拍照的，则忽略掉第一次稳定重量
            }

            // With a threshold of 0.025: a reading of 0.000 arms the listener, a stable 0.350
            // takes a photo and disarms it, and a later stable 0.500 takes none until the weight
            // falls to 0.025 or below.
            if (scaleWeightInfo.getScaleWeight() >= weightThreshold && armed) {
                armed = false;
                takePic();
            }
        }

        @Override
        public void onOpenSuccess() {
        }

        @Override
        public void onError(SFScaleErrorInfo scaleErrorInfo) {
            // Scale errors are only toasted.
            ToastUtil.showLongToast(scaleErrorInfo.toString());
        }
    };
    /**
     * 相机监听器
     */
    public final SFCameraViewListener cameraListener = new SFCameraViewListener() {
        @Override
        public void onCameraError(String errorInfo) {
            // Camera failures are turned into messages and toasted through showMessageOnUi on the
            // UI thread.
            showMessageOnUi(ReusableMessage.obtain(AppMethods.getStringRes(R.string.camera_error)));
        }

        @Override
        public void onCropRectError(String errorMsg) {
            showMessageOnUi(ReusableMessage.create(AppMethods.getStringRes(R.string.failed_to_set_the_camera_effective_area_box) + errorMsg, true));
        }

        @Override
        public void onOpenFailed(String errorInfo) {
            showMessageOnUi(ReusableMessage.obtain(AppMethods.getStringRes(R.string.failed_to_open_the_camera)));
        }

        @Override
        public void onOpenSuccess() {
        }

        @Override
        public void onCloseSuccess() {

        }

        @Override
        public void onCropRectUpdate(SFCameraCropPoint sfCameraCropPoint) {
            //如果调整过裁剪区域，设置系统的全局裁剪区域
            SFErrorCode err = FreshRecognizeManager.getInstance().setCropPoint(sfCameraCropPoint);
            // The crop points go to the global recognizer. If that fails, a dialog warns that
            // learning quality will suffer.
            if (!err.isOk()) {
                MessageDialogUtils.showDialog(baseActivity, "提示", "秤盘标定框设置失败，将会影响学习效果，请进入设置页重新标定后再进行学习。失败信息:" + err, "确定", null, false,
                        null, null);
            }
        }

        @Override
        public void onCropRectUpdate(Rect cropRect) {
        }
    };

    /**
     * 拍照
     */
    public final void takePic() {
        // Capture checks run in this order: learning in progress, the 50-picture cap, the 300 ms
        // click throttle, a camera image and a successful crop.
        if (isLearning) {
            ToastUtil.showShortToast("学习中");
            return;
        }
        if (pictureList.size() >= 50) {
            ToastUtil.showShortToast("学习图片不能超过50张");
            return;
        }
        if (ClickThrottle.isFastClick(300)) {//防连续点击
            AppMethods.logInfo("QuickLearningActivity takePic fast click:");
            return;
        }

        Bitmap origBitmap = captureCameraBitmap();
        if (origBitmap == null) {
            ToastUtil.showLongToast("采集图像为空，请检查相机连接或重新操作");
            return;
        }

        // The preview image is cropped by the update manager, and a null result is reported as a
        // failed pan calibration.
        Bitmap bitmap = aiUpdateManager.getAlgoCropImage(origBitmap);
        if (bitmap == null) {
            ToastUtil.showLongToast("图像标定失败，请进入设置页，重新调整秤盘标定框");
            return;
        }

        // The item is added with an empty name and the cropped bitmap.
        pictureAdapter.addItem(new LearnPictureRecyclerAdapter.PictureItem("", bitmap));
        //滚动列表到最后
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataBinding.asqlRvContent.smoothScrollToPosition(pictureAdapter.getItemCount() - 1);
            }
        });
    }

    public final void showMessageOnUi(final ReusableMessage message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null message is ignored. Code 1 gives a long toast between beginErrorToast and
                // endToast, code 2 a short toast between beginInfoToast and endToast, and any
                // other code a plain short toast.
                if (message == null) return;

                String msg = message.text;
                int duration = message.code;
                if (duration == 1) {
                    App.beginErrorToast();
                    ToastUtil.showLongToast(msg);
                    App.endToast();
                } else if (duration == 2) {
                    App.beginInfoToast();
                    ToastUtil.showShortToast(msg);
                    App.endToast();
                } else {
                    ToastUtil.showShortToast(msg);
                }

            }
        });
    }

    /**
     * 销毁时释放图片列表
     */
    public final void refreshAdapter() {
        // Called from onDestroy after the base class has finished its own teardown.
        pictureAdapter.release();
    }

    @Override
    public void onBackPressed() {
        // With no pictures the screen closes at once. Otherwise a confirmation dialog warns that
        // the photos will be discarded.
        if (pictureList.isEmpty()) {
            if (FragmentNavigator.isResultNeeded()) {
                setResult(3333, new Intent());
                finish();
            } else {
                finish();
            }
        } else {
            MessageDialogUtils.showConfirmDialog(baseActivity, "提示", "退出后，已拍摄照片将会被清除，是否确认退出?",
                    "确定", new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            if (FragmentNavigator.isResultNeeded()) {
                                Intent i = new Intent();
                                setResult(3333, i);
                                finish();
                            } else {
                                finish();
                            }
                            return false;
                        }
                    },
                    "取消", new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {

                            return false;
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshAdapter();
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume registers the camera and scale listeners again. refreshWeight then requests
        // a current reading, so the weight label and auto capture state start from fresh data.
        if (dataBinding.asqlSvCamera != null) {
            dataBinding.asqlSvCamera.setCameraStatusListener(cameraListener);
        }
        if (scalePrinterManager != null) {
            scalePrinterManager.setScaleListener(scaleListener);
            scalePrinterManager.refreshWeight();
        }

    }

    @Override
    public BasePresentation createPresentation() {
        return null;
    }
}
