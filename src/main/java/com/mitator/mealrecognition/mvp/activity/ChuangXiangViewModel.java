/*
 * Ties a scale, a label printer, a camera preview and a product recognizer together for one
 * weighing screen. Scale callbacks publish the weight and pass it to handleWeightChange (unsettled
 * readings) and handleScaleWeight (stable readings), which post messages to a main-looper handler;
 * the handler captures a preview frame and runs recognition, and results go out through the view
 * model's event sources. Printing runs printLabel, then an optional confirmation dialog, then
 * doPrintLabel, and feedback hands the printed product back to the recognizer on a background
 * executor. The shared fields pendingRecognizeCount, recognizing and recognizeWeightInfo decide
 * whether another recognition may start; resetRecognizeStatus and print completion clear them.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.app.Application;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.crypto.LabelBarcodes;
import com.fensaza.event.ProductListEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.product.ProductResultBean;
import com.fensaza.product.ReusableMessage;
import com.fensaza.product.WeightPrinterBean;
import com.fensaza.syncdata.SyncRequest;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.camera.listener.SFCameraViewListener;
import com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.mitator.check.jni.ImageProc;
import com.mitator.fresh_v3.R;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.receiver.ReloadFeatureListener;
import com.mitator.mealrecognition.recognize.FreshRecognize;
import com.mitator.mealrecognition.recognize.FreshRecognizeManager;
import com.mitator.mealrecognition.utils.ClickThrottle;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.SFErrorCode;
import com.mitator.recognition.bean.CropRect;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;
import com.mitator.scale.weight_printer.library.devices.printer.SFPrinterXinYe;
import com.mitator.scale.weight_printer.library.devices.scale.rtv1.RTManage;
import com.mitator.scale.weight_printer.library.devices.union.SFUnionRongDaY3L;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Many members used here, such as mPrePackageFlag, scaleStatus, scalePrinterManager and the
 * get...Event sources, are not declared in this class and come from BaseCustomViewModel.
 */
public class ChuangXiangViewModel extends BaseCustomViewModel {
    /**
     * Assigned in initBundleData; ensureRecognizeManager fetches it on demand because camera crop
     * callbacks can arrive before that.
     */
    public FreshRecognizeManager recognizeManager;
    public ReloadFeatureListener reloadListener;
    /**
     * Delay for queued normal recognition. It is 0 until onResume reloads it from the
     * recognize-speed setting.
     */
    public int recognizeDelayMs = 0;
    /**
     * When true, canStartRecognize refuses NORMAL mode, so recognition only runs on stable weight
     * or a manual re-recognition. It also makes onWeighDataChanged publish every unsettled
     * reading.
     */
    public boolean normalRecognizeLocked;
    /**
     * Incremented by each startRecognize and decremented only when the recognizer returns an
     * error. resetRecognizeStatus and feedback set it back to 0. While it is 1 or more, normal
     * recognition is blocked.
     */
    public int pendingRecognizeCount;
    /**
     * Set true as soon as a normal recognition is queued, so further weight changes during the
     * delay do not queue another. startRecognize clears it in its finally block.
     */
    public boolean recognizing;
    /**
     * Makes the empty-pan clearing run once per return to zero. It is cleared again when the
     * weight rises above minRecognizeWeight.
     */
    public boolean zeroReported = false;
    /**
     * Previous stable reading, used to measure how far the load moved. It starts as a fresh object
     * so the first comparison has something to read.
     */
    public SFScaleWeightInfo lastWeightInfo = new SFScaleWeightInfo();
    /**
     * Copy of the last stable reading above minRecognizeWeight. null means no stable recognition
     * yet for this load, which lets handleWeightChange queue a normal recognition and
     * handleScaleWeight queue a stable one.
     */
    public SFScaleWeightInfo recognizeWeightInfo;
    /**
     * Holds search results; updateMarketProductUnit patches entries here when a search text is
     * active.
     */
    public final ArrayList<MarketProductBean> productList = new ArrayList<>();
    public SFCameraServicePreviewView cameraView;

    public ViewModelHandler handler = new ViewModelHandler(this);

    public ChuangXiangViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs on the main looper and holds the view model only weakly, so delayed recognition
     * messages do not keep a cleared view model alive.
     */
    public static class ViewModelHandler extends Handler {
        public final WeakReference<ChuangXiangViewModel> modelRef;

        public ViewModelHandler(ChuangXiangViewModel m) {
            super(Looper.getMainLooper());
            modelRef = new WeakReference<>(m);
        }

        public static void releaseHandler(ViewModelHandler vh) {
            vh.clearModelRef();
        }

        public final void clearModelRef() {
            // Drops every pending recognition message before the reference is cleared, so nothing
            // queued can still fire afterwards.
            removeCallbacksAndMessages(null);
            modelRef.clear();
        }

        // 16: normal recognition, 32: re-recognition, 48: recognition after the weight became stable
        @Override
        public void handleMessage(@NonNull Message msg) {
            ChuangXiangViewModel m = modelRef.get();
            // Messages that arrive after clearModelRef, or after the view model was collected, are
            // ignored.
            if (m == null) return;

            // Each message code selects a recognition entry point; unknown codes do nothing.
            switch (msg.what) {
                case RecognizeViewModel.MSG_START_RECOGE:
                    m.startRecognize(FreshRecognize.RecognizeMode.RECOGNIZE_MODE_NORMAL);
                    break;
                case RecognizeViewModel.MSG_RE_RECOGE:
                    m.reRecognize();
                    break;
                case RecognizeViewModel.MSG_STABLE_RECOGE:
                    m.startRecognize(FreshRecognize.RecognizeMode.RECOGNIZE_MODE_STABLE);
                    break;
            }
        }
    }

    public SFPrinterListener printerListener = new SFPrinterListener() {
        @Override
        public void onPrintTips(String tip) {
            ToastUtil.showShortToast(tip);
        }
        @Override
        public void onPrintStart(Bitmap bitmap) {
        }
        @Override
        public void onOpenSuccess() {
        }
        @Override
        public void onPrintCompleted() {
            // A finished print clears both change-before-print flags so the next item starts
            // fresh. It then resets recognition with clearProducts true and clearWeight false,
            // which keeps recognizeWeightInfo so the same load is not recognized again.
            isWeightOverChangeBeforePrint = false;
            isWeightToZeroBeforePrint = false;
            resetRecognizeStatus(true, false);
            resetModifyPriceStatus(true);
        }
        @Override
        public void onPrinterError(SFPrinterErrorInfo error) {
            updateTipsText(ReusableMessage.obtain(error.toString(), true));
        }
    };

    public SFScaleListener scaleListener = new SFScaleListener() {
        @Override
        public void onWeighDataStabled(SFScaleWeightInfo weightInfo) {
            // Outside pre-package mode, each stable reading is compared with the previous stable
            // one. The threshold is in grams and is divided by 1000 for kg: with a threshold of
            // 20, a move from 0.50 to 0.53 kg (0.03 ≥ 0.02) sets the flag and clears
            // mPrePackagePrintFlag.
            if (!mPrePackageFlag && Math.abs(lastWeightInfo.getScaleWeight() - weightInfo.getScaleWeight()) >= (printWeightChangeThreshold / 1000f)) {
                isWeightOverChangeBeforePrint = true;
                mPrePackagePrintFlag = false;
            }

            // The weight is published first, so handleScaleWeight reads the new value from
            // getCurrentWeightData.
            updateWeightInfo(weightInfo);
            handleScaleWeight(getCurrentWeightData());

            if (weightInfo.getScaleWeight() > minRecognizeWeight) {
                // A new object is made, so a later reset() on recognizeWeightInfo only alters this
                // copy and not the reading passed in by the scale.
                recognizeWeightInfo = new SFScaleWeightInfo(weightInfo);
            }

            if (modifyProductPopupInput != null && modifyProductPopupInput.isShowing()) {
                // The popup is updated through runOnUiThread, so it is touched from the main
                // thread whatever thread the scale calls back on.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modifyProductPopupInput.onWeightUpdated(getCurrentWeightData());
                    }
                });
            }

            // Stored last, so the check at the top of this callback compares against the previous
            // stable reading and not this one.
            lastWeightInfo = weightInfo;
        }

        @Override
        public void onWeighDataChanged(SFScaleWeightInfo weightInfo) {
            // Any change marks all scale status flags false until the next stable reading sets
            // them again.
            getUpdateScaleStatusMultiEvent().postValue(scaleStatus.setAll(false));

            // Pre-package mode tracks movement on unsettled readings and uses a strict >
            // comparison, while the stable path uses >=.
            if (mPrePackageFlag && Math.abs(lastWeightInfo.getScaleWeight() - weightInfo.getScaleWeight()) > (printWeightChangeThreshold / 1000f)) {
                isWeightOverChangeBeforePrint = true;
                mPrePackagePrintFlag = false;
            }

            // If the new reading differs from the currently published weight by more than
            // minRecognizeWeight, recognizeWeightInfo is reset. handleScaleWeight later tests its
            // weight against minRecognizeWeight. Only null, not reset, re-enables normal
            // recognition in handleWeightChange.
            if (Math.abs(weightInfo.getScaleWeight() - getCurrentWeightData().getScaleWeight()) > minRecognizeWeight) {
                if (recognizeWeightInfo != null) {
                    recognizeWeightInfo.reset();
                }
            }

            // printZeroErrorWeight is in grams; with 5, any reading of 0.005 kg or less marks the
            // pan as emptied since the last print.
            if (weightInfo.getScaleWeight() <= (printZeroErrorWeight / 1000f)) {
                isWeightToZeroBeforePrint = true;
            }

            // While a recognition is pending, in pre-package or locked mode, or on an abnormal
            // reading, the reading is published at once. Otherwise it is only stored in
            // mWeightInfo, which processRecognizeResult publishes after the recognizer returns.
            if (pendingRecognizeCount >= 1 || mPrePackageFlag || normalRecognizeLocked || weightInfo.isAbnormal()) {
                updateWeightInfo(weightInfo);
            } else {
                mWeightInfo = weightInfo;
            }

            handleWeightChange(getCurrentWeightData());

            if (modifyProductPopupInput != null && modifyProductPopupInput.isShowing()) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        modifyProductPopupInput.onWeightUpdated(getCurrentWeightData());
                    }
                });
            }
        }

        @Override
        public void onError(SFScaleErrorInfo error) {
            updateTipsText(ReusableMessage.obtain(error.toString(), true));
        }

        @Override
        public void onOpenSuccess() {
            // The tare setting is in grams; for example 150 becomes 0.15 kg before it is applied
            // to the scale.
            int tare = SettingsConfig2.getInstance().getWeightPrintSetting().getTare();
            tempTareWeightKg = tare / 1000.0;
            scalePrinterManager.setTareWeight(tempTareWeightKg);
        }
    };

    public final SFCameraViewListener cameraListener = new SFCameraViewListener() {
        @Override
        public void onOpenSuccess() {
        }

        @Override
        public void onOpenFailed(String message) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.failed_to_open_the_camera)));
        }

        @Override
        public void onCloseSuccess() {
        }

        @Override
        public void onCameraError(String error) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.camera_error)));
        }

        @Override
        public void onCropRectError(String msg) {
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.failed_to_set_the_camera_effective_area_box) + msg, true));
        }

        @Override
        public void onCropRectUpdate(Rect rect) {
            // Converts corner coordinates to x, y, width and height: left 100, top 50, right 740,
            // bottom 530 gives width 640 and height 480.
            CropRect cropRect = new CropRect(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
            // Goes through ensureRecognizeManager because this callback can come before
            // initBundleData has assigned the manager.
            SFErrorCode rectError = ensureRecognizeManager().setCropRect(cropRect);

            if (!rectError.isOk()) {
                updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.camera_effective_area_box_setting_failed_with_error_code) + rectError, true));
            }
        }

        @Override
        public void onCropRectUpdate(SFCameraCropPoint points) {
            if (cameraView != null) {
                // Point-based cropping turns on the crop matrix in the preview before the points
                // are passed to the recognizer.
                cameraView.setUseCropMat(true);
            }

            SFErrorCode rectError = ensureRecognizeManager().setCropPoint(points);

            if (!rectError.isOk()) {
                updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.camera_effective_area_box_setting_failed_with_error_code) + rectError, true));
            }
        }
    };

    /**
     * A check result of 0 hides the mode banner and clears isTrialMode; any other value shows the
     * banner and counts learned products. It touches views, so callers reach it through
     * postTrialModeRefresh, which runs it on the UI thread.
     */
    private void applyTrialMode(boolean logEvent) {
        int result = ImageProc.check(activity);
        if (result == 0) {
            activity.findViewById(R.id.arc_fl_mode).setVisibility(View.GONE);
            isTrialMode = false;
        } else {
            isTrialMode = true;
            activity.findViewById(R.id.arc_fl_mode).setVisibility(View.VISIBLE);
            SFAiUpdateManager instance = (SFAiUpdateManager) SFAiFreshManager.getInstance(App.getInstance());
            int count = 0;
            // The feature-code collection is tested by its string form; count stays 0 when that is
            // blank.
            if (!FragmentNavigator.isBlank(instance.getAllProductFeatureCode() + "")) {
                count = instance.getAllProductFeatureCode().size();
            }

            String tips = String.format(AppMethods.getStringRes(R.string.has_study_count), count);
            TrialModeTips.set(tips);
            // trial mode allows learning at most 10 products
            if (count >= 10 && logEvent) {
                // The limit dialog only appears when logEvent is true, which is the call made
                // after each print's feedback, not the one made at initialization.
                new AlertDialogBuilder2(activity).build().setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                        .setMsg(AppMethods.getStringRes(R.string.learn_up_to_10_products_in_trial_mode)).setCancelable(true)
                        .setPosButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            }
        }
    }

    /**
     * Must run before onResume and recognition use recognizeManager. reloadListener is created
     * here so runStartupTasks can register it and onCleared can unregister it.
     */
    @Override
    public void initBundleData() {
        recognizeManager = FreshRecognizeManager.getInstance();
        reloadListener = new ReloadFeatureListener();

        if (cameraView != null) {
            cameraView.setCameraStatusListener(cameraListener);
        }

        super.initBundleData();
    }

    public final void postTrialModeRefresh(boolean logEvent) {
        ThreadUtils.runOnUiThread(() -> applyTrialMode(logEvent));
    }

    /**
     * synchronized, so handler-driven and manual recognitions never run at the same time. A
     * missing camera view passes a null bitmap. On an exception the error is shown and recognizing
     * is cleared, but pendingRecognizeCount keeps the increment.
     */
    public synchronized void startRecognize(FreshRecognize.RecognizeMode mode) {
        try {
            pendingRecognizeCount++;
            recognizing = true;
            processRecognizeResult(mode, captureCameraBitmap());
        } catch (Throwable t) {
            AppMethods.logException("recognize view model recognize exception:", t);
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.recognition_error_please_try_again) + t.getMessage()));
        } finally {
            recognizing = false;
        }
    }

    public final void updateResetTareState() {
        // A tare of 0 posts false and any other tare posts true, which controls the reset-tare
        // quick function.
        if (AppMethods.isEqualDouble(scalePrinterManager.getTareWeight(), 0)) {
            getQuickFunctionResetTareViewSingleEvent().postValue(Boolean.FALSE);
        } else {
            getQuickFunctionResetTareViewSingleEvent().postValue(Boolean.TRUE);
        }
    }

    public void setCameraView(SFCameraServicePreviewView view) {
        cameraView = view;
        if (cameraView != null) {
            cameraView.setUseCropMat(true);
            cameraView.setRestartPolicy(true, -1);
            cameraView.setCameraStatusListener(cameraListener);
        }
    }

    /**
     * Stores the reading as current weight data, then posts it to observers.
     */
    public void updateWeightInfo(SFScaleWeightInfo weightInfo) {
        setWeightData(weightInfo);

        getUpdateWeightInfoMultiEvent().postValue(weightInfo);
    }

    /**
     * Only shows the count against the limit of 10; printLabel has already printed when this runs.
     */
    public final void checkTrialPrintLimit() {
        if (!isTrialMode) {
            return;
        }

        ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.Maximum_number_of_prints_in_trial_mode),
                Integer.valueOf(10), Integer.valueOf(currentPrintCount)));
    }

    /**
     * Handles unsettled readings. Above minRecognizeWeight it queues a delayed normal recognition
     * when none has run for this load. At or below it cancels every queued message and posts an
     * empty result. With a minimum of 0.01, a reading of 0.004 posts null on every change, but
     * only a reading of 0 or less sets zeroReported and resets recognition.
     */
    public final void handleWeightChange(SFScaleWeightInfo weightInfo) {
        if (weightInfo.getScaleWeight() > minRecognizeWeight) {
            zeroReported = false;
            if (recognizeWeightInfo == null && canStartRecognize(FreshRecognize.RecognizeMode.RECOGNIZE_MODE_NORMAL)) {
                recognizing = true;
                handler.sendEmptyMessageDelayed(RecognizeViewModel.MSG_START_RECOGE, recognizeDelayMs);
            }

            getWeightZeroSingleEvent().postValue(Boolean.FALSE);
        } else {
            handler.removeCallbacksAndMessages(null);
            if (!zeroReported) {
                getProductResultUpdateMultiEvent().postValue(null);
                if (weightInfo.getScaleWeight() <= 0.0) {
                    zeroReported = true;
                    resetRecognizeStatus(true, true);
                }
            }
        }
    }

    public final void handleScaleWeight(SFScaleWeightInfo weightInfo) {
        boolean tareOnLoad;
        if (weightInfo.getScaleWeight() > minRecognizeWeight) {
            // In pre-package mode a loaded, stable scale prints once per load;
            // mPrePackagePrintFlag stays true until the load moves or a label is printed.
            if (mPrePackageFlag) {
                if (!mPrePackagePrintFlag) {
                    mPrePackagePrintFlag = true;
                    processProductClick();
                }
            } else if (recognizeWeightInfo == null || recognizeWeightInfo.getScaleWeight() < minRecognizeWeight) {
                // Stable recognition is queued with no delay, but only while no stable reading
                // above the minimum has been kept for this load.
                handler.sendEmptyMessageDelayed(RecognizeViewModel.MSG_STABLE_RECOGE, 0L);
            }
        } else {
            // An empty or near-empty pan clears price edits, refreshes the tare button and reports
            // zero. The result list is cleared once, guarded by zeroReported.
            resetModifyPriceStatus(true);
            updateResetTareState();
            getWeightZeroSingleEvent().postValue(Boolean.TRUE);
            if (!zeroReported) {
                zeroReported = true;
                getProductResultUpdateMultiEvent().postValue(null);
                resetRecognizeStatus(true, true);
            }

            // The tips text is cleared only for an exact 0 reading, not for small readings below
            // the minimum.
            if (weightInfo.getScaleWeight() == 0.0) {
                updateTipsText(null);
            }
        }

        // Under- or overload shows all status flags false and skips the normal status update.
        if (weightInfo.isUnderLoad() || weightInfo.isOverload()) {
            getUpdateScaleStatusMultiEvent().postValue(scaleStatus.setAll(false));
            return;
        }

        tareOnLoad = false;
        // flagOne is true for a zero reading, flagTwo for a non-zero reading with a positive tare,
        // and flagThree is always set here because this path only handles stable readings.
        scaleStatus.flagOne = AppMethods.isEqualDouble(weightInfo.getScaleWeight(), 0.0);
        if (!scaleStatus.flagOne && scalePrinterManager.getTareWeight() > 0.0) {
            tareOnLoad = true;
        }

        scaleStatus.flagTwo = tareOnLoad;
        scaleStatus.flagThree = true;
        getUpdateScaleStatusMultiEvent().postValue(scaleStatus);
    }

    public final void processRecognizeResult(FreshRecognize.RecognizeMode mode, Bitmap bitmap) {
        SFErrorCode error;
        ProductResultBean bean = new ProductResultBean();

        // With pre-packaging and a named product, the bean is reloaded from ProductCache by its
        // PLU number as a string, and the recognizer is not called.
        if (mPrePackageFlag && !AppMethods.isNameEmpty(mMarketProductBean)) {
            mMarketProductBean = ProductCache.ProductMap.get(String.valueOf(mMarketProductBean.getPluNo()));
            bean.getProducts().add(mMarketProductBean);
        } else {
            error = recognizeManager.recognize(mode, bitmap);
            // Publishes mWeightInfo, which onWeighDataChanged may have stored without posting
            // while the frame was being recognized.
            updateWeightInfo(mWeightInfo);

            if (error.isOk()) {
                bean.setProducts(recognizeManager.getProductList());
            } else {
                // On failure the pending count is lowered so normal recognition can start again.
                // The error text is shown only when more than 7000 ms have passed since enterTime.
                pendingRecognizeCount--;
                if (System.currentTimeMillis() - enterTime > 7000) {
                    updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_text_dialog_title_iden_failed) + "：" + error,
                            false));
                }
                return;
            }
        }

        // Type 33 marks a manual re-recognition and 32 any other recognition;
        // updateMarketProductUnit also uses 32 for recognized lists and 16 for search results.
        if (mode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_RE) {
            bean.type = 33;
        } else {
            bean.type = 32;
        }

        bean.searchText = "";

        if (!bean.getProducts().isEmpty()) {
            getUpdateAppTipsMultiEvent().setValue(null);
        }

        // If the weight fell to the minimum or below during recognition, results are dropped
        // unless the user asked for a re-recognition, so a lifted item does not leave stale
        // products on screen.
        if (getCurrentWeightData().getScaleWeight() <= minRecognizeWeight) {
            if (mode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_RE) {
                getProductResultUpdateMultiEvent().setValue(bean);
            }
        } else {
            getProductResultUpdateMultiEvent().setValue(bean);
        }
    }

    public FreshRecognizeManager ensureRecognizeManager() {
        if (recognizeManager == null) {
            recognizeManager = FreshRecognizeManager.getInstance();
        }

        return recognizeManager;
    }

    public final void initAlgoManager() {
        // Runs on the startup executor after the listeners and receiver are set up. A failed
        // verify shows an initialization dialog; success refreshes trial-mode state without the
        // limit dialog.
        SFErrorCode result = recognizeManager.verify();

        if (!result.isOk()) {
            AppMethods.logInfo("recog view model initAlgoManager failed result:" + result);
            hideProgress();
            MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips),
                    AppMethods.getStringRes(R.string.initialization_failed) + result, AppMethods.getStringRes(R.string.confirm),
                    (MessageDialogUtils.DialogButtonClickListener) null, false, null, null);
            return;
        }

        postTrialModeRefresh(false);
    }

    public Map<String, MarketProductBean> getProductMap() {
        // Returns null until initBundleData or ensureRecognizeManager has assigned the manager.
        FreshRecognizeManager mgr = recognizeManager;
        return mgr == null ? null : mgr.getProductMap();
    }

    public List<MarketProductBean> getRecognizedProducts() {
        FreshRecognizeManager mgr = recognizeManager;
        return mgr == null ? null : mgr.getProductList();
    }

    public final Bitmap captureCameraBitmap() {
        // Returns null when no preview is attached, and startRecognize passes that null on to the
        // recognizer.
        return cameraView == null ? null : cameraView.takePreviewImage();
    }

    @Override
    public void onCleared() {
        AppMethods.logInfo("recognize view model clear 1");
        try {
            // Pending handler messages are dropped first, so no queued recognition reaches a
            // destroyed manager.
            ViewModelHandler.releaseHandler(handler);
            if (recognizeManager != null) {
                recognizeManager.destroy();
            }

            cameraView = null;
            if (reloadListener != null) {
                // Android's unregisterReceiver throws IllegalArgumentException for a receiver that
                // was never registered; the catch below logs it, and super.onCleared still runs in
                // finally.
                App.getInstance().unregisterReceiver(reloadListener);
            }
        } catch (Exception e) {
            AppMethods.logInfo("recognize view model clear exception:" + e.getMessage());
        } finally {
            AppMethods.logInfo("recognize view model clear 2");
            super.onCleared();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reloadSettings() {
        super.reloadSettings();
    }

    @Override
    public void onResume() {
        // Settings are reloaded on every resume, so changes to speed or stable-only mode take
        // effect on return to this screen.
        recognizeDelayMs = AppConfig.RecognizeSettings.getRecognizeSpeedMs();
        normalRecognizeLocked = AppConfig.RecognizeSettings.isRecognizeByWeightStable2();
        // Stops any recognition in progress inside the manager before the screen becomes active
        // again.
        recognizeManager.stopRecognize();

        // Listeners are attached again only when the settings flag asks for it, and the flag is
        // then cleared, so this happens once per request.
        if (SettingsConfig2.getInstance().getAppDataSetting().isResetScalePrinterListener()) {
            Log.e("重启监听", "");
            addScaleListener(scaleListener);
            addPrinterListener(printerListener);
            scalePrinterManager.setScalePrinterListener(scaleListener, printerListener);
            SettingsConfig2.getInstance().getAppDataSetting().setResetScalePrinterListener(false);
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        AppMethods.logInfo("recognize view model pause");
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void runStartupTasks() {
        // Startup work runs on a background executor: it attaches the scale and printer listeners,
        // registers the feature receiver for four actions and verifies the recognizer. Any
        // exception shows a dialog whose second button displays the stack trace.
        ProductCache.initExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    addPrinterListener(printerListener);
                    addScaleListener(scaleListener);
                    if (scalePrinterManager != null) {
                        scalePrinterManager.setScalePrinterListener(scaleListener, printerListener);
                    }

                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.mitator.action.FinishFeature");
                    filter.addAction("com.mitator.action.StartExtract");
                    filter.addAction("com.mitator.action.ProcessFeature");
                    filter.addAction("com.mitator.action.ExceptionExtract");
                    // Uses the receiver created in initBundleData, so that method must have run
                    // before these startup tasks.
                    App.getInstance().registerReceiver(reloadListener, filter);
                    initAlgoManager();
                } catch (Exception e) {
                    AppMethods.logException("recognize model run init exception:", e);
                    hideProgress();
                    MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips),
                    AppMethods.getStringRes(R.string.contact_the_person_in_charge_for_handling), AppMethods.getStringRes(R.string.Display_failure_information), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                                    public boolean onClick() {
                                                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_text_dialog_message_iden_failed_info) + ":" + Log.getStackTraceString(e));
                                                                    return false;
                                                            }
                                                    }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
                }
            }
        });

        super.runStartupTasks();
    }

    public final boolean canStartRecognize(FreshRecognize.RecognizeMode mode) {
        // Re-recognition and stable recognition are always allowed. Normal mode is refused when
        // locked, while a recognition is pending or running, and otherwise depends on the
        // manager's ready state and on holding fewer products than its product count.
        if (mode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_RE || mode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_STABLE) {
            return true;
        }

        if (mode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_NORMAL) {
            if (normalRecognizeLocked) {
                return false;
            }
        }

        if (pendingRecognizeCount >= 1) {
            return false;
        }

        return !recognizing && !recognizeManager.isReady() && recognizeManager.getProductList().size() < recognizeManager.getProductCount();
    }

    /**
     * synchronized and throttled to one call per 700 ms. It validates state, builds the print bean
     * and either prints directly or asks for confirmation. feedback, the print counter and the
     * trial check run whether or not the dialog is later confirmed.
     */
    @Override
    public synchronized WeightPrinterBean printLabel() {
        WeightPrinterBean printingResult;
        if (ClickThrottle.isRapidClick(700)) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_printing_interval_short));
            return null;
        } else if (showInvalidPrintStatus()) {
            return null;
        } else {
            final WeightPrinterBean bean = getWeightPrinterBean();
            updatePrintInfo(bean.productBean, bean.weightInfo);

            if (showInvalidPrintStatus(bean)) {
                return null;
            } else {
                // Because && binds tighter than ||, the weight conditions (weight at or below
                // weightPrompt, unstable or abnormal) apply only to products not priced per piece,
                // while a total below pricePrompt triggers the dialog for any product. With
                // weightPrompt 0.02, a 0.015 kg weighed item asks first.
                if (!"pcs".equals(bean.productBean.getPriceUnitDesA()) && (bean.weightInfo.getScaleWeight() <= weightPrompt || bean.weightInfo.getWeight() <= weightPrompt
                        || (!bean.weightInfo.isStable() || bean.weightInfo.isAbnormal())) || bean.getTotalPrice() < pricePrompt) {
                    String msg = "\t" + AppMethods.getStringRes(R.string.weight_tips_current_weight) + ":" + bean.weightInfo.getWeight() + " kg\n" 
                    + "\t" + AppMethods.getStringRes(R.string.weight_tips_current_total_price) + ":" + bean.getTotalPrice() + " " + SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "\n" 
                    + "\t" + AppMethods.getStringRes(R.string.weight_tips_whether_print) + "?";
                    MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_tips_protect_print), msg, 
                    AppMethods.getStringRes(R.string.weight_text_dialog_ok), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            // The label is printed only when the confirm button is pressed;
                            // cancelling prints nothing.
                            doPrintLabel(bean);
                            return false;
                        }
                    }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
                } else {
                    doPrintLabel(bean);
                }

                feedback(bean);
                printingResult = bean;
            }

            currentPrintCount++;
            checkTrialPrintLimit();
        }

        return printingResult;
    }

    @Override
    public void reRecognize() {
        // Throttled to once per 1500 ms. The reset keeps the product list but nulls
        // recognizeWeightInfo, then recognition runs right away in RE mode.
        if (ClickThrottle.isRapidReclick(1500)) {
            return;
        }
        resetRecognizeStatus(false, true);
        startRecognize(FreshRecognize.RecognizeMode.RECOGNIZE_MODE_RE);
    }

    @Override
    public boolean doPrintLabel(WeightPrinterBean bean) {
        // Returns true only when the printer is enabled and printBitmap reports success. Screen,
        // POS, voice and event work still runs when printing is disabled.
        boolean sent = false;
        try {
            boolean pos = AppConfig.PosSettings.isNotNormalSendType();
            SFLabelBitmapParam param = AppMethods.buildLabelParam(bean);
            param.isBarcodeBy500g = SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
            param.packedDate = bean.productBean.getPackedDate();
            // A product with PLU 0 and this fixed temporary-product name is refused before any
            // bitmap is rendered.
            if (bean.productBean.getPluNo() == 0 && bean.productBean.getNameTextA().equals("临时商品")) {
                ToastUtil.showLongToast("临时商品，不支持打印");
                return false;
            }

            Bitmap bitmap = labelManager.getBitmap(param);

            sent = false;
            if (FragmentNavigator.isPrinterEnabled()) {
                SFPrinterParam printerParam = new SFPrinterParam();
                if (SFDeviceType.getCurrentDevice().printerType == SFPrinterType.PRINTER_BPLUS) {
                    // For this printer type, the PLU number followed by "\n\r" is sent as a
                    // command with the bitmap.
                    printerParam.cmd = (bean.productBean.getPluNo() + "\n\r").getBytes(StandardCharsets.UTF_8);
                }

                if (SFDeviceType.getCurrentDevice().printerType.equals(SFPrinterType.PRINTER_XinYe)) {
                    // The label offset setting is an "x,y" pair and is applied only when both
                    // parts are non-blank; "8,-4" calls setReference(8, -4). A non-numeric part
                    // throws NumberFormatException, which the catch below turns into an error
                    // dialog.
                    if (SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",").length > 1
                            && !FragmentNavigator.isBlank(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[0])
                            && !FragmentNavigator.isBlank(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[1])) {
                        SFPrinterXinYe.getInstance(activity)
                        .setReference(
                        Integer.parseInt(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[0]),
                                Integer.parseInt(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[1]));
                    }
                }

                printerParam.speedRongDa = SettingsConfig2.getInstance().getWeightPrintSetting().getRdPrinterSpeed();
                sent = scalePrinterManager.printBitmap(printerParam, bitmap);
            }

            // The second-screen packet is sent through the RongDa POS manager when present,
            // otherwise through the RT factory. Each send replaces any pending mRunnable with a
            // new one due in 5000 ms.
            if (SettingsConfig2.getInstance().getAppDataSetting().getSendDataToSecondScreen()) {
                String controlCode = FragmentNavigator.buildDisplayText(bean.productBean.getNameTextA(), bean.productBean.getPriceYuan() + "", bean.getTotalPrice() + "");
                byte[] controlData = FragmentNavigator.toBytes(controlCode);
                controlData = FragmentNavigator.wrapPacket(controlData);
                if (SFUnionRongDaY3L.getInstance(activity).getPosManager() != null) {
                    SFUnionRongDaY3L.getInstance(activity).getPosManager().sendMsgToScale(controlData);

                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 5000);
                } else {
                    if (RTManage.getInstance().getFactory() != null) {
                        RTManage.getInstance().getFactory().sendDataToSecondScreen(controlData);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, 5000);
                    } else {
                        ToastUtil.showLongToast("未获取到容大设备");
                    }
                }
            }

            if (FragmentNavigator.isPosEnabled()) {
                // An empty barcode format uses the label manager's barcode data; otherwise the
                // content is built from the label parameters.
                String posContent = TextUtils.isEmpty(param.barcodeInfo.barcodeFormat) ?
                labelManager.getBarcodeData(param) : LabelBarcodes.buildBarcodeContent(param);
                posManager.sendPos(posContent);
            }

            if (AppConfig.PosSettings.isChooseProductShowLabel()) {
                dialogPrintImage.showImage(bitmap);
            }

            playProductVoice(bean);
            getProductPrintMultiEvent().postValue(bean);
            // Clears the pre-package print flag so the next load may print again.
            mPrePackagePrintFlag = false;
            AppMethods.logInfo("recognize view model label print param:" + param + ", product:" + bean + ", pos:" + pos + ", inputTotal:" + mInputTotalPrice + ", inputUnit:" + mInputUnitPrice);
        } catch (Exception e) {
            // Any exception in the steps above shows an error dialog. sent keeps whatever value it
            // had, so a failure after printBitmap can still return true.
            AppMethods.logException("print manager print result exception:", e);
            MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_text_dialog_error_message), 
                AppMethods.getStringRes(R.string.operation_failed) + e.getMessage(), AppMethods.getStringRes(R.string.weight_text_dialog_ok), null, false, null, null);
        }

        return sent;
    }

    @Override
    public void resetRecognizeStatus(boolean clearProducts, boolean clearWeight) {
        super.resetRecognizeStatus(clearProducts, clearWeight);
        // Clears both recognition gates, so canStartRecognize can allow normal recognition again.
        pendingRecognizeCount = 0;
        recognizing = false;
        if (clearWeight) {
            // Only a weight reset nulls recognizeWeightInfo; print completion keeps it, so the
            // same load is not recognized again.
            recognizeWeightInfo = null;
        }

        recognizeManager.configureFlags(clearProducts, clearWeight);
    }

    @Override
    public void feedback(@NonNull WeightPrinterBean printer) {
        // The pending count is cleared at once; the recognizer call itself runs later on the
        // feedback executor.
        pendingRecognizeCount = 0;
        SyncRequest feedbackData = new SyncRequest();
        feedbackData.code = printer.productBean.getNameTextA();
        feedbackData.message = String.valueOf(printer.productBean.getPluNo());
        feedbackData.count = printer.productBean.getResultType();
        feedbackData.device = printer;
        ProductCache.feedbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Pre-package, heavy-product and multi-product prints go to init. Other prints go
                // to configure and then refresh the trial-mode count with the limit dialog
                // enabled.
                if (mPrePackageFlag || mHeavyProductFlag || mMultiProductFlag) {
                    SFErrorCode result = recognizeManager.init(feedbackData);

                    if (!result.isOk()) {
                        AppMethods.logInfo("recognize view model cd failed:" + result);
                    }
                } else {
                    SFErrorCode code = recognizeManager.configure(feedbackData);

                    if (!code.isOk()) {
                        AppMethods.logInfo("recognize view model feedback failed:" + code);
                        updateTipsText(ReusableMessage.obtain(code.toString(), false));
                    }

                    ChuangXiangViewModel.this.postTrialModeRefresh(true);
                }
            }
        });
    }

    @Override
    public void feedbackException(@NonNull WeightPrinterBean printer) {
        // Does nothing unless the setting to communicate with the mini program is on.
        if (!SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
            return;
        }

        ProductCache.feedbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int priceStatus = 0;
                double priceValue = 0.0;
                // The first set flag wins in this order: all-item discount 2, discount 1, total
                // price 3, temporary or permanent unit price 4, otherwise 0 with value 0. With
                // both the discount and total flags set, status is 1 and the discount value is
                // sent.
                if (mModifyPriceAllDiscountFlag) {
                    priceStatus = 2;
                    priceValue = (double) mModifyPriceAllDiscount;
                } else if (mModifyPriceDiscountFlag) {
                    priceStatus = 1;
                    priceValue = (double) mModifyPriceDiscount;
                } else if (mModifyPriceTotalFlag) {
                    priceStatus = 3;
                    priceValue = mInputTotalPrice;
                } else if (mModifyPriceTempFlag || mModifyPricePermFlag) {
                    priceStatus = 4;
                    priceValue = mInputUnitPrice;
                }

                Log.e("LDMLDM:discount", "" + priceValue);
                SFErrorCode code = recognizeManager.startRecognize(printer, priceStatus, priceValue, String.valueOf(System.currentTimeMillis()));

                if (!code.isOk()) {
                    AppMethods.logInfo("recognize view model coll excep failed:" + code);
                }
            }
        });
    }

    @Override
    public void updateMarketProductUnit(MarketProductBean bean) {
        // The unit price is recalculated before the unit flag changes.
        bean.setUnitPriceA(FragmentNavigator.calcUnitPrice(bean));
        // "pcs" becomes unit 0 with the configured weight unit; any other unit becomes 1 with
        // "pcs".
        if ("pcs".equals(bean.getPriceUnitDesA())) {
            bean.setPriceUnitA(0);
            bean.setPriceUnitDesA(AppConfig.PriceSettings.getAppPriceUnit2());
        } else {
            bean.setPriceUnitA(1);
            bean.setPriceUnitDesA("pcs");
        }

        ProductCache.dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                marketProductDBController.updateProduct(bean);
            }
        });
        ProductCache.ProductMap.put(String.valueOf(bean.getPluNo()), bean);
        ProductResultBean productResult = new ProductResultBean();
        // With a search text active the change is applied to the search results (type 16);
        // otherwise it is applied to the recognizer's list (type 32).
        if (!FragmentNavigator.isBlank(searchText.get())) {
            int i = 0;
            while (i < productList.size()) {
                if (productList.get(i).getPluNo() == bean.getPluNo()) {
                    productList.get(i).setPriceUnitA(bean.getPriceUnitA());
                    break;
                } else {
                    ++i;
                }
            }

            productResult.setProducts(productList);
            productResult.type = 16;
            productResult.searchText = searchText.get();
        } else {
            int i = 0;
            List<MarketProductBean> recognized = recognizeManager.getProductList();
            while (i < recognized.size()) {
                if (recognized.get(i).getPluNo() == bean.getPluNo()) {
                    recognized.get(i).setPriceUnitA(bean.getPriceUnitA());
                    break;
                } else {
                    ++i;
                }
            }
            productResult.setProducts(recognized);
            productResult.type = 32;
            productResult.searchText = "";
        }

        getProductResultUpdateMultiEvent().setValue(productResult);
        // This local list shadows the productList field and carries only the changed product for
        // the event and the upload.
        List<MarketProductBean> productList = new ArrayList<>();
        productList.add(bean);
        EventBusManager.postEvent(new ProductListEvent(productList));

        if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
            uploadProductToMicroProgram(productList);
        }
    }
}
