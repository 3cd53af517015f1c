/*
 * Ties the camera, the scale, the printer and the recognizer together for a weigh-and-label
 * screen. Scale callbacks update the shared weight fields, then applyWeightChange and
 * handleStableWeight decide whether to queue a recognition message on WeakModelHandler. That
 * handler runs recognize on the main looper, which captures a preview frame and publishes the
 * product candidates through postRecognizeResult. printLabel checks print guards, renders and
 * prints the label in doPrintLabel, then sends the chosen product back to the recognizer through
 * feedback. Flags such as recognizeCount, recognizing, stableWeightInfo and zeroWeightReported are
 * shared by these paths, and resetRecognizeStatus returns them to the idle state.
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
import com.fensaza.util3.Logger;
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
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.controller.PrintOperationContext;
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
 * View model for the recognition screen. Weight callbacks, handler messages and print actions all
 * change the same recognition flags, so any new path that starts a recognition should go through
 * canRecognize and end with resetRecognizeStatus.
 */
public class RecognizeViewModel extends BaseCustomViewModel {
    /**
     * The three message codes (16, 32, 48) are read only by WeakModelHandler.handleMessage, which
     * maps each one to a recognition mode.
     */
    public static final int MSG_START_RECOGE = 16;
    public static final int MSG_RE_RECOGE = 32;
    public static final int MSG_STABLE_RECOGE = 48;
    /**
     * Holds search results, not recognizer results; updateMarketProductUnit patches this list when
     * search text is present.
     */
    public final ArrayList<MarketProductBean> productList = new ArrayList<>();
    public SFScaleListener scaleListener;
    public SFPrinterListener printerListener;
    public WeakModelHandler modelHandler;
    /**
     * Counts recognitions since the last reset. Once it reaches 1, canRecognize blocks further
     * automatic normal recognitions until resetRecognizeStatus or feedback sets it back to 0; a
     * failed recognition decrements it so a retry is allowed.
     */
    public int recognizeCount;
    /**
     * Set as soon as a normal recognition is queued and cleared in the finally block of recognize,
     * so weight changes that arrive in between don't queue a second one.
     */
    public boolean recognizing;
    /**
     * Copy of the last stable reading above minRecognizeWeight. While it is set, weight changes
     * don't start new normal recognitions and stable readings don't start new stable ones.
     */
    public SFScaleWeightInfo stableWeightInfo;
    public FreshRecognizeManager recognizer;
    /**
     * Delay before a queued normal recognition runs, reloaded from the recognize-speed setting on
     * each onResume; 0 runs it on the next handler pass.
     */
    public int recognizeDelayMs = 0;
    /**
     * Loaded from the stable-weight recognize setting; when true, canRecognize refuses normal
     * mode, so only stable readings trigger recognition.
     */
    public boolean heavyProductPending;
    public ReloadFeatureListener featureReloadListener;
    /**
     * Makes sure the empty result and the full reset happen once per return to zero instead of on
     * every zero reading; any weight above the threshold clears it again.
     */
    public boolean zeroWeightReported = false;
    public SFCameraServicePreviewView previewView;

    /**
     * Camera callbacks only report errors as tips or pass the crop area to the recognizer;
     * successful open and close need no action here.
     */
    public final SFCameraViewListener cameraListener = new SFCameraViewListener() {
        @Override
        public void onCameraError(String message) {
            // 摄像头错误
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.camera_error)));
        }

        @Override
        public void onOpenFailed(String message) {
            // 打开摄像头失败回调
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.failed_to_open_the_camera)));
        }

        @Override
        public void onOpenSuccess() {
            // 打开摄像头成功
        }

        @Override
        public void onCloseSuccess() {
            // 关闭摄像头成功
        }

        @Override
        public void onCropRectUpdate(Rect rect) {
            // 更新摄像头识别区域变更
            CropRect cropRect = new CropRect(rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
            // Converts edges to origin plus size: a Rect of left 100, top 50, right 500, bottom
            // 350 becomes CropRect(100, 50, 400, 300). getOrCreateRecognizer is used because this
            // callback can fire before initBundleData has assigned the recognizer.
            SFErrorCode errorCode = getOrCreateRecognizer().setCropRect(cropRect);
            if (!errorCode.isOk()) {
                updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.camera_effective_area_box_setting_failed_with_error_code) + errorCode, true));
            }
        }

        @Override
        public void onCropRectError(String message) {
            // 摄像头识别区域变更出错
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.failed_to_set_the_camera_effective_area_box) + message, true));
        }

        @Override
        public void onCropRectUpdate(SFCameraCropPoint point) {
            // 摄像头识别区域变更
            if (previewView != null) {
                // The point-based crop needs the preview to produce cropped frames, so crop-mat
                // mode is switched on before the points are handed to the recognizer.
                previewView.setUseCropMat(true);
            }
            SFErrorCode errorCode = getOrCreateRecognizer().setCropPoint(point);
            if (!errorCode.isOk()) {
                updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.camera_effective_area_box_setting_failed_with_error_code) + errorCode, true));
            }
        }
    };
    public RecognizeViewModel(@NonNull Application application) {
        super(application);
        modelHandler = new WeakModelHandler(this);
        // 打印结果监听
        printerListener = new SFPrinterListener() {
            @Override
            public void onOpenSuccess() {

            }

            @Override
            public void onPrintStart(Bitmap bitmap) {

            }

            @Override
            public void onPrintCompleted() {
                // A finished print clears both "changed before print" markers, so the next item
                // starts with a clean weight history.
                isWeightOverChangeBeforePrint = false;
                isWeightToZeroBeforePrint = false;
                //修改状态：
                //1、重置识别过程状态标记位。
                resetRecognizeStatus(true,false);
                //2、重置修改价格状态标记位。
                resetModifyPriceStatus(true);
                // Multi-product mode turns off after each print unless the helper setting keeps it
                // permanently on, in which case it is explicitly kept set.
                if (isMultiProductFlag()) {
                    if (!SettingsConfig2.getInstance().getHelperSetting().getMultiProductByOneQcodeNormallyOpen()) {//开关是关闭的，打印后还原关闭的状态
                        setMultiProductFlag(false);
                    } else {//开关是开的，继续保持开启
                        setMultiProductFlag(true);
                    }
                }
            }

            @Override
            public void onPrintTips(String tips) {
                ToastUtil.showShortToast(tips);
            }

            @Override
            public void onPrinterError(SFPrinterErrorInfo error) {
                updateTipsText(ReusableMessage.obtain(error.toString(), true));
            }
        };

        // 重量变化监听
        scaleListener = new SFScaleListener() {
            @Override
            public void onOpenSuccess() {
                Log.e("RecognizeViewModel", "SFScaleListener onOpenSuccess");
                //读取设置中的皮重信息
                int tareWeight = SettingsConfig2.getInstance().getWeightPrintSetting().getTare();
                // The tare setting is an integer divided by 1000 into kilograms, so a setting of
                // 150 is written to the scale as 0.15.
                tempTareWeightKg = tareWeight/1000.0;
                //把皮重信息写入秤中
                scalePrinterManager.setTareWeight(tempTareWeightKg);
            }

            @Override
            public void onError(SFScaleErrorInfo scaleErrorInfo) {
                Log.e("RecognizeViewModel", " SFScaleListener onError : " + scaleErrorInfo.toString());
                //如果遇到了错误，则将错误信息显示出来
                updateTipsText(ReusableMessage.obtain(scaleErrorInfo.toString(), true));
            }

            @Override
            public void onWeighDataChanged(SFScaleWeightInfo mWeightInfo) {
                // Any weight change first marks every scale status flag false; handleStableWeight
                // sets them again when the reading settles.
                getUpdateScaleStatusMultiEvent().postValue(scaleStatus.setAll(false));
                //如果是预包装
                if (mPrePackageFlag) {
                    // In pre-package mode, a move from the last stable weight beyond the print
                    // threshold (setting divided by 1000, so 20 means 0.02) lets the next stable
                    // reading print again.
                    if (Math.abs(previousWeightInfo.getScaleWeight() - mWeightInfo.getScaleWeight()) > printWeightChangeThreshold / 1000f) {
                        isWeightOverChangeBeforePrint = true;
                        mPrePackagePrintFlag = false;
                    }
                }
                //如果变化量大于一个阈值（minRecognizeWeight）
                double scaleWeightChangedAbs = Math.abs(mWeightInfo.getScaleWeight() - getCurrentWeightData().getScaleWeight());
                // A jump larger than minRecognizeWeight from the current weight is treated as a
                // new item, so reset() is called on the stored stable reading.
                if (scaleWeightChangedAbs > minRecognizeWeight) {
                    if (stableWeightInfo != null) {
                        stableWeightInfo.reset();
                    }
                }
                if (mWeightInfo.getScaleWeight() <= printZeroErrorWeight / 1000f) {
                    isWeightToZeroBeforePrint = true;
                }
                // Before the first recognition, in normal mode with a normal reading, the weight
                // is only stored in the field and not published. postRecognizeResult later
                // publishes it through updateWeightInfo(mWeightInfo); in every other case it is
                // published at once.
                if (recognizeCount < 1 && !mPrePackageFlag && !heavyProductPending && !mWeightInfo.isAbnormal()) {
                    RecognizeViewModel.this.mWeightInfo = mWeightInfo;
                } else {
                    updateWeightInfo(mWeightInfo);
                }
                //应用重量变化
                applyWeightChange(getCurrentWeightData());
                // The weight callback may arrive off the main thread, so an open modify-product
                // popup is refreshed through runOnUiThread.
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
            public void onWeighDataStabled(SFScaleWeightInfo info) {
                if (!mPrePackageFlag) {
                    // The change from the previous stable reading is measured here before
                    // previousWeightInfo is overwritten at the end of this method.
                    if (Math.abs(previousWeightInfo.getScaleWeight() - info.getScaleWeight()) >= printWeightChangeThreshold / 1000f) {
                        isWeightOverChangeBeforePrint = true;
                        mPrePackagePrintFlag = false;
                    }
                }
                updateWeightInfo(info);
                // handleStableWeight runs before stableWeightInfo is replaced, so it still sees
                // the old value. The first stable reading above the threshold therefore queues a
                // stable recognition, and later stable readings of the same item don't.
                handleStableWeight(getCurrentWeightData());
                if (info.getScaleWeight() > minRecognizeWeight) {
                    stableWeightInfo = new SFScaleWeightInfo(info);
                }
                if (modifyProductPopupInput != null && modifyProductPopupInput.isShowing()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            modifyProductPopupInput.onWeightUpdated(getCurrentWeightData());
                        }
                    });
                }
                // Keeps this reading as the baseline for the threshold checks in both scale
                // callbacks.
                previousWeightInfo = info;
            }
        };
    }


    @Override
    public void runStartupTasks() {
        // Listener registration, receiver setup and recognizer verification run on the IO
        // executor. super.runStartupTasks runs right after this is queued, without waiting for it
        // to finish.
        ProductCache.ioExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //给秤和打印机都添加了监听和回调，哪边发生变化了都可以接收到
                    addScaleListener(scaleListener);
                    addPrinterListener(printerListener);
                    if (scalePrinterManager != null) {
                        // The manager may still be null at this point; the listeners are then only
                        // added locally, and onResume can attach them later through the
                        // reset-listener setting.
                        scalePrinterManager.setScalePrinterListener(scaleListener, printerListener);
                    }
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.mitator.action.FinishFeature");
                    intentFilter.addAction("com.mitator.action.StartExtract");
                    intentFilter.addAction("com.mitator.action.ProcessFeature");
                    intentFilter.addAction("com.mitator.action.ExceptionExtract");
                    // The receiver is unregistered in onCleared only when featureReloadListener is
                    // non-null, so it must have been created by initBundleData before this runs.
                    App.getAppContext().registerReceiver(featureReloadListener, intentFilter);//用广播的方式实现了当进行算法特征加载时的提醒
                    //初始化识别算法
                    initAlgoManager();
                } catch (Exception e) {
                    AppMethods.logException("recognize model run init exception:", e);
                    hideProgress();
                    // Any failure during startup hides the progress view and shows a dialog; its
                    // button toasts the full stack trace, and returning false from onClick is this
                    // dialog helper's own convention.
                    MessageDialogUtils.showMessageDialog(activity,
                            AppMethods.getStringRes(R.string.weight_label_tips),
                            AppMethods.getStringRes(R.string.contact_the_person_in_charge_for_handling),
                            AppMethods.getStringRes(R.string.Display_failure_information),
                            new MessageDialogUtils.DialogButtonClickListener() {
                                @Override
                                public boolean onClick() {
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_text_dialog_message_iden_failed_info)
                                            + ":" + Log.getStackTraceString(e));
                                    return false;
                                }
                            }, true,
                            AppMethods.getStringRes(R.string.weight_text_dialog_cancle),
                            null);
                }
            }
        });
        super.runStartupTasks();
    }

    @Override
    public boolean doPrintLabel(WeightPrinterBean weightPrinterBean) {

        boolean printOk = false;
        try {

            // "临时商品"
            if (weightPrinterBean.productBean.getPluNo() == 0 && weightPrinterBean.productBean.getNameTextA().equals("临时商品")) {
                ToastUtil.showLongToast("临时商品，不支持打印");
                return false;
            }
            SFLabelBitmapParam param = AppMethods.buildLabelParam(weightPrinterBean);
            PrintOperationContext operationContext = createCurOperatorContext();
            // The operation context gives the label its transaction id and is later filled with
            // the barcode text and passed to uploadTransaction, so both share one transaction.
            param.transactionId = operationContext.mTransactionID;
            param.isBarcodeBy500g = SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g();
            //需要更新打包时间
            param.packedDate = weightPrinterBean.productBean.getPackedDate();
            // The label bitmap is always rendered, even with the printer disabled, because it is
            // also used for the preview dialog and the barcode text.
            Bitmap outLabelBitmap = labelManager.getBitmap(param);
            if (FragmentNavigator.isPrinterEnabled()) {
                SFPrinterParam printerParam = new SFPrinterParam();
                if (SFDeviceType.getCurrentDevice().printerType == SFPrinterType.PRINTER_BPLUS) {
                    // This printer type also receives the PLU followed by "\n\r" as a raw command,
                    // so PLU 1024 sends the bytes of "1024\n\r".
                    byte[] cmd = (weightPrinterBean.productBean.getPluNo() + "\n\r").getBytes(StandardCharsets.UTF_8);
                    printerParam.cmd = cmd;
                }
                if (SFDeviceType.getCurrentDevice().printerType.equals(SFPrinterType.PRINTER_XinYe)
                        && SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",").length > 1
                        && !FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[0])
                        && !FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[1])) {
                    // The offset setting is "x,y": "8,-4" gives setReference(8, -4). A value
                    // without a second part is skipped; non-numbers throw, and the catch below
                    // shows the error dialog with no label printed.
                    int xOffset = Integer.parseInt(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[0]);
                    int yOffset = Integer.parseInt(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[1]);
                    SFPrinterXinYe.getInstance(activity).setReference(xOffset, yOffset);
                }
                printerParam.speedRongDa = SettingsConfig2.getInstance().getWeightPrintSetting().getRdPrinterSpeed();
                printerParam.isWithBasePaperPrint = mIsWithBasePaperPrint;
                // printOk stays false when the printer is disabled, and that false is what ends up
                // stored on the bean.
                printOk = scalePrinterManager.printBitmap(printerParam, outLabelBitmap);
            }
            if (SettingsConfig2.getInstance().getAppDataSetting().getSendDataToSecondScreen()) {
                //双机联动影像屏显示
                String scaleName = FragmentNavigator.buildDisplayContent(
                        weightPrinterBean.productBean.getNameTextA(),
                        weightPrinterBean.productBean.getPriceYuan() + "",
                        weightPrinterBean.getTotalPrice() + "");
                // The payload goes to the RongDa POS manager when one exists, otherwise to the RT
                // factory. After each send, mRunnable is rescheduled 5 seconds out and any earlier
                // pending run is removed first.
                byte[] data = FragmentNavigator.encodeBytes(FragmentNavigator.buildDisplayPayload(scaleName));
                if (SFUnionRongDaY3L.getInstance(activity).getPosManager() != null) {
                    SFUnionRongDaY3L.getInstance(activity).getPosManager().sendMsgToScale(data);
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.postDelayed(mRunnable, 5000);
                } else {
                    if (RTManage.getInstance().getFactory() != null) {
                        RTManage.getInstance().getFactory().sendDataToSecondScreen(data);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable, 5000);
                    } else {
                        ToastUtil.showLongToast("未获取到容大设备");
                    }
                }
            }
            String contentText;
            // A label with its own barcode format builds the barcode text from the label
            // parameters; otherwise the label engine produces it.
            if (!TextUtils.isEmpty(param.barcodeInfo.barcodeFormat)) {
                contentText = LabelBarcodes.buildBarcodeContent(param);
            } else {
                contentText = this.labelManager.getBarcodeData(param);
            }
            operationContext.labelBarcode = contentText;
            if (FragmentNavigator.isPosEnabled()) {

                posManager.sendPos(contentText);
            }

            if (AppConfig.PosSettings.isChooseProductShowLabel()) {
                dialogPrintImage.showImage(outLabelBitmap);
            }
            playProductVoice(weightPrinterBean);

            getProductPrintMultiEvent().postValue(weightPrinterBean);

            //重置预包装标记
            mPrePackagePrintFlag = false;

            //异步更新交易记录
            uploadTransaction(weightPrinterBean, operationContext);

        } catch (Exception e) {
            AppMethods.logException("print manager print result exception:", e);
            MessageDialogUtils.showMessageDialog(activity,
                    AppMethods.getStringRes(R.string.weight_text_dialog_error_message),
                    AppMethods.getStringRes(R.string.operation_failed) + e.getMessage(),
                    AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                    null,
                    false, null, null);
        }
        weightPrinterBean.printOk = printOk;
        return printOk;
    }

    @Override
    public void feedback(@NonNull WeightPrinterBean results) {
        // Resetting the count here lets automatic recognition start again for the next item.
        recognizeCount = 0;
        SyncRequest request = new SyncRequest();
        request.code = results.productBean.getNameTextA();
        request.message = String.valueOf(results.productBean.getPluNo());
        request.count = results.productBean.getResultType();
        request.device = results;
        ProductCache.feedbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // In pre-package, heavy-product or multi-product mode the result goes to
                // recognizer.init without a tip to the user. Otherwise it goes to configure, which
                // shows a tip on failure and always rechecks trial mode, so the study-limit dialog
                // can appear after feedback.
                if (mPrePackageFlag || mHeavyProductFlag || mMultiProductFlag) {
                    SFErrorCode errorCode = recognizer.init(request);
                    if (!errorCode.isOk()) {
                        AppMethods.logInfo("recognize view model cd failed:" + errorCode);
                    }
                } else {
                    SFErrorCode errorCode = recognizer.configure(request);
                    if (!errorCode.isOk()) {
                        AppMethods.logInfo("recognize view model feedback failed:" + errorCode);
                        updateTipsText(ReusableMessage.obtain(errorCode.toString(), false));
                    }
                    updateTrialMode(true);
                }
            }
        });
    }
    /**
     * 异步更新不正确的识别交易记录
     */
    @Override
    public void feedbackException(@NonNull WeightPrinterBean results) {
        // The price-change type is chosen in a fixed order: all-discount 2, discount 1, total 3,
        // temporary or permanent unit price 4, none 0. Each type sends its matching input value,
        // so with both discount flags set, type 2 and the all-discount value win.
        int transactionType = 0;
        double factorModityType = 0;
        if (mModifyPriceAllDiscountFlag) {
            transactionType = 2;
            factorModityType = mModifyPriceAllDiscount;
        } else if (mModifyPriceDiscountFlag) {
            transactionType = 1;
            factorModityType = mModifyPriceDiscount;
        } else if ((mModifyPriceTotalFlag)) {
            transactionType = 3;
            factorModityType = mInputTotalPrice;
        } else if (mModifyPriceTempFlag || mModifyPricePermFlag) {
            transactionType = 4;
            factorModityType = mInputUnitPrice;
        }
        productLossPreventManger.asyncCollectionExceptionTask(previewView,
                recognizer, String.valueOf(System.currentTimeMillis()), results, transactionType, factorModityType);

    }

    @Override
    public void initBundleData() {
        // The recognizer is taken from the shared manager instance here; getOrCreateRecognizer
        // covers callbacks that run before this.
        recognizer = FreshRecognizeManager.getInstance();
        featureReloadListener = new ReloadFeatureListener();
        if (previewView != null) {
            previewView.setCameraStatusListener(cameraListener);
        }
        super.initBundleData();
    }

    public final void updateTrialMode(boolean isTrialMode) {
        // The trial-mode check touches views, so it always runs on the UI thread. The flag chooses
        // whether the study-limit dialog may appear.
        ThreadUtils.runOnUiThread(() -> showTrialModeTips(isTrialMode));
    }

    private void showTrialModeTips(boolean clearProgress) {
        String tips = "";
        // A result of 0 from the check hides the trial banner and clears trial mode; any other
        // value enters trial mode.
        int registCount = ImageProc.check(activity);
        if (registCount == 0) {
            activity.findViewById(R.id.arc_fl_mode).setVisibility(View.GONE);
            isTrialMode = false;
        } else {
            isTrialMode = true;
            activity.findViewById(R.id.arc_fl_mode).setVisibility(View.VISIBLE);
            SFAiUpdateManager updateManager = (SFAiUpdateManager) SFAiFreshManager.getInstance(App.getAppContext());
            int size = 0;
            // The feature-code collection is turned into a string for the emptiness test, and its
            // size is read only when that test passes; otherwise the count shown is 0.
            if (!FragmentNavigator.isEmpty("" + updateManager.getAllProductFeatureCode())) {
                size = updateManager.getAllProductFeatureCode().size();
            }
            tips = String.format(AppMethods.getStringRes(R.string.has_study_count), size);
            TrialModeTips.set(tips);
            // The dialog appears only when at least 10 products are learned and the caller passed
            // true; the startup call passes false, so it only appears after feedback.
            if (size >= 10) {
                if (clearProgress) {
                    new AlertDialogBuilder2(activity).build().setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                            .setMsg(AppMethods.getStringRes(R.string.learn_up_to_10_products_in_trial_mode))
                            .setCancelable(true)
                            .setPosButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Synchronized with printLabel on this model. The count goes up before capturing, and
     * recognizing is cleared in finally even when capture or recognition throws, so a failure
     * never leaves automatic recognition blocked by that flag.
     */
    public synchronized void recognize(FreshRecognize.RecognizeMode recognizeMode) {
        try {
            ++recognizeCount;
            recognizing = true;
            // captureBitmap returns null when no preview is bound, and that null is passed on to
            // the recognizer.
            Bitmap bitmap = captureBitmap();
            postRecognizeResult(recognizeMode, bitmap);
        } catch (Throwable e) {
            AppMethods.logException("recognize view model recognize exception:", e);
            updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.recognition_error_please_try_again) + e.getMessage()));
        } finally {
            recognizing = false;
        }
    }

    @Override
    public void reRecognize() {
        // Taps closer than 1500 ms are dropped. A re-recognition resets the recognizer flags but
        // keeps the stable reading, then runs at once in re-recognize mode, which canRecognize
        // always allows.
        if (ClickThrottle.isClickTooFast(1500)) {
            return;
        }
        resetRecognizeStatus(false, true);
        recognize(FreshRecognize.RecognizeMode.RECOGNIZE_MODE_RE);
    }

    /**
     * Last stable reading, used as the baseline for the print-change threshold in both scale
     * callbacks.
     */
    public SFScaleWeightInfo previousWeightInfo = new SFScaleWeightInfo();

    public final void updateResetTareStatus() {
        // Publishes true when the scale holds a non-zero tare, which enables the reset-tare quick
        // action.
        if (AppMethods.isEqualDouble(scalePrinterManager.getTareWeight(), 0.0)) {
            getQuickFunctionResetTareViewSingleEvent().postValue(false);
        } else {
            getQuickFunctionResetTareViewSingleEvent().postValue(true);
        }
    }

    public void bindPreviewView(SFCameraServicePreviewView v) {
        previewView = v;
        if (previewView != null) {
            // Binding turns on cropped frames, sets the restart policy, and attaches
            // cameraListener so crop changes reach the recognizer.
            previewView.setUseCropMat(true);
            previewView.setRestartPolicy(true, -1);
            previewView.setCameraStatusListener(cameraListener);
        }
    }

    public void updateWeightInfo(SFScaleWeightInfo mWeightInfo) {
        // Stores the weight as the current weight data, then posts it to observers.
        setWeightData(mWeightInfo);
        getUpdateWeightInfoMultiEvent().postValue(mWeightInfo);
    }

    public List<MarketProductBean> getProductList() {
        // Both getters return null until initBundleData or getOrCreateRecognizer has set the
        // recognizer.
        if (recognizer == null) {
            return null;
        }
        return recognizer.getProductList();
    }

    public Map<String, MarketProductBean> getProductMap() {
        if (recognizer == null) {
            return null;
        }
        return recognizer.getProductMap();
    }

    public final void showTrialPrintLimit() {
        // Outside trial mode, nothing is shown. In trial mode, a toast shows the limit of 10
        // prints and the running count.
        if (!isTrialMode) {
            return;
        }
        ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.Maximum_number_of_prints_in_trial_mode),
                10, currentPrintCount));
    }

    public void uploadTransaction(WeightPrinterBean weightPrinterBean,
                                  PrintOperationContext printOperationContext) {
        // Hands the preview, the recognizer and the print context to the loss-prevention manager,
        // whose method name marks the upload as asynchronous.
        productLossPreventManger.asyncUploadTransaction(previewView, recognizer,
                weightPrinterBean, printOperationContext);
    }

    public final Bitmap captureBitmap() {
        if (previewView == null) {
            return null;
        }
        return previewView.takePreviewImage();
    }

    /**
     * 处理称值稳定
     *
     * @param currentWeightInfo
     */
    public final void handleStableWeight(SFScaleWeightInfo currentWeightInfo) {
        //当前重量值稳定
        if (currentWeightInfo.getScaleWeight() > minRecognizeWeight) {
            // Above the threshold, pre-package mode prints once per stable period, guarded by
            // mPrePackagePrintFlag. Normal mode queues a stable recognition only when no stable
            // reading above the threshold is recorded yet.
            if (mPrePackageFlag) {
                if (!mPrePackagePrintFlag) {
                    mPrePackagePrintFlag = true;
                    processProductClick();
                }
            } else if (stableWeightInfo == null
                    || stableWeightInfo.getScaleWeight() < minRecognizeWeight) {
                modelHandler.sendEmptyMessageDelayed(MSG_STABLE_RECOGE, 0);
            }
        } else {
            resetModifyPriceStatus(true);
            updateResetTareStatus();
            getWeightZeroSingleEvent().postValue(true);
            if (!zeroWeightReported) {
                zeroWeightReported = true;
                getProductResultUpdateMultiEvent().postValue(null);
                resetRecognizeStatus(true, true);
            }
            // Tips are cleared only at exactly zero, so a small leftover weight keeps the last tip
            // visible.
            if (currentWeightInfo.getScaleWeight() == 0) {
                updateTipsText(null);
            }
        }
        // Underload or overload reports all status flags false. Otherwise flagOne means zero
        // weight, flagTwo means a non-zero weight with a tare set, and flagThree means stable.
        if (currentWeightInfo.isUnderLoad() || currentWeightInfo.isOverload()) {
            getUpdateScaleStatusMultiEvent().postValue(scaleStatus.setAll(false));
        } else {
            scaleStatus.flagOne = AppMethods.isEqualDouble(currentWeightInfo.getScaleWeight(), 0.0);
            scaleStatus.flagTwo = !scaleStatus.flagOne && scalePrinterManager.getTareWeight() > 0;
            //稳定
            scaleStatus.flagThree = true;
            getUpdateScaleStatusMultiEvent().postValue(scaleStatus);
        }
    }

    /**
     * 发送识别结果
     *
     * @param recognizeMode
     * @param mCaptureBitmap
     */
    public final void postRecognizeResult(FreshRecognize.RecognizeMode recognizeMode, Bitmap mCaptureBitmap) {
        ProductResultBean productResultBean = new ProductResultBean();
        // The recognizer runs unless pre-package mode has a named product. In that case the
        // product is reloaded from the cache by its PLU and becomes the only result.
        if (!mPrePackageFlag || AppMethods.isNameEmpty(mMarketProductBean)) {
            SFErrorCode errorCode = recognizer.recognize(recognizeMode, mCaptureBitmap);
            // Publishes the weight that onWeighDataChanged may have stored without posting before
            // the first recognition.
            updateWeightInfo(mWeightInfo);
            if (!errorCode.isOk()) {
                // Failures in the first 7 seconds after entering are not shown. Decrementing the
                // count undoes the increment in recognize, so canRecognize allows another normal
                // attempt.
                if (System.currentTimeMillis() - enterTime > 7000) {
                    updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_text_dialog_title_iden_failed)
                            + "：" + errorCode, false));
                }

                --recognizeCount;
                return;
            }
            productResultBean.setProducts(recognizer.getProductList());
        } else {
            mMarketProductBean = ProductCache.ProductMap.get(String.valueOf(mMarketProductBean.getPluNo()));
            productResultBean.addProduct(mMarketProductBean);
        }
        // Re-recognize results are tagged 33 and every other mode 32, so observers can tell a
        // manual retry from an automatic one.
        productResultBean.type = FreshRecognize.RecognizeMode.RECOGNIZE_MODE_RE == recognizeMode ?
                33 : 32;
        productResultBean.searchText = "";

        if (!productResultBean.getProducts().isEmpty()) {
            getUpdateAppTipsMultiEvent().setValue(null);
        }
        // Results are dropped if the item was removed below the threshold while recognizing; only
        // a re-recognize still shows its result.
        if (getCurrentWeightData().getScaleWeight() > minRecognizeWeight) {
            getProductResultUpdateMultiEvent().setValue(productResultBean);
        } else if (recognizeMode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_RE) {
            getProductResultUpdateMultiEvent().setValue(productResultBean);
        }
    }


    public final void applyWeightChange(SFScaleWeightInfo currentWeight) {
        //当前重量值大于最小检测重量（minRecognizeWeight）
        if (currentWeight.getScaleWeight() > minRecognizeWeight) {
            zeroWeightReported = false;
            if (stableWeightInfo == null && canRecognize(FreshRecognize.RecognizeMode.RECOGNIZE_MODE_NORMAL)) {
                recognizing = true;
                modelHandler.sendEmptyMessageDelayed(MSG_START_RECOGE, recognizeDelayMs);
            }
            getWeightZeroSingleEvent().postValue(false);
        } else {
            // Dropping to the threshold or below cancels every pending recognition message. The
            // empty result is posted again on each such reading until the weight reaches 0 or
            // less, which sets the reported flag and fully resets recognition.
            modelHandler.removeCallbacksAndMessages(null);
            //重量不大于最小检测重量时，如果未上报则上报空结果，否则不上报
            if (!zeroWeightReported) {
                getProductResultUpdateMultiEvent().postValue(null);
                if (currentWeight.getScaleWeight() <= 0.0f) {
                    zeroWeightReported = true;
                    resetRecognizeStatus(true, true);
                }
            }
        }
    }

    public FreshRecognizeManager getOrCreateRecognizer() {
        // Creates the recognizer lazily because camera callbacks can arrive before initBundleData.
        if (recognizer == null) {
            recognizer = FreshRecognizeManager.getInstance();
        }
        return recognizer;
    }

    public final void initAlgoManager() {
        // Runs on the IO executor from runStartupTasks. A failed verification hides progress and
        // shows the error code; success checks trial mode without allowing the limit dialog.
        SFErrorCode code = recognizer.verify();
        if (!code.isOk()) {
            AppMethods.logInfo("recog view model initAlgoManager failed result:" + code);
            hideProgress();
            MessageDialogUtils.showMessageDialog(activity,
                    AppMethods.getStringRes(R.string.weight_label_tips),
                    AppMethods.getStringRes(R.string.initialization_failed) + code,
                    AppMethods.getStringRes(R.string.confirm),
                    null,
                    false, null, null);
        } else {
            updateTrialMode(false);
        }
    }

    @Override
    public void onCleared() {
        AppMethods.logInfo("recognize view model clear 1");
        try {
            // Detaching the handler first removes queued recognitions so none runs against a
            // destroyed recognizer. Any exception in this cleanup is logged, and super.onCleared
            // still runs in the finally block.
            WeakModelHandler.releaseHandler(modelHandler);
            if (recognizer != null) {
                recognizer.destroy();
            }
            previewView = null;

            if (featureReloadListener != null) {
                App.getAppContext().unregisterReceiver(featureReloadListener);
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
    public void onPause() {
        AppMethods.logInfo("recognize view model pause");
    }

    @Override
    public void onResume() {
        // Speed and stable-only settings are reloaded on every resume, and any recognition in
        // progress is stopped.
        recognizeDelayMs = AppConfig.RecognizeSettings.getRecognizeSpeedMs();
        heavyProductPending = AppConfig.RecognizeSettings.isRecognizeByWeightStable2();
        recognizer.stopRecognize();
        // Listeners are attached again only when the settings ask for it, and the request is
        // cleared so it happens once.
        if (SettingsConfig2.getInstance().getAppDataSetting().isResetScalePrinterListener()) {
            addScaleListener(scaleListener);
            addPrinterListener(printerListener);
            scalePrinterManager.setScalePrinterListener(scaleListener, printerListener);
            SettingsConfig2.getInstance().getAppDataSetting().setResetScalePrinterListener(false);
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this model with the event bus on each start.
        EventBusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 是否能识别的状态
     */
    public final boolean canRecognize(FreshRecognize.RecognizeMode recognizeMode) {
        // Re-recognize and stable modes always pass. Normal mode fails in stable-only mode, after
        // one recognition, while one is in progress or when the recognizer reports ready;
        // otherwise it passes only while the recognizer holds fewer products than its product
        // count.
        if (recognizeMode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_RE
                || recognizeMode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_STABLE) {
            return true;
        } else if (recognizeMode == FreshRecognize.RecognizeMode.RECOGNIZE_MODE_NORMAL
                && heavyProductPending) {
            return false;
        } else if (recognizeCount >= 1) {
            return false;
        } else if (recognizing || recognizer.isReady()) {
            return false;
        } else {
            return recognizer.getProductList().size() < recognizer.getProductCount();
        }
    }

    @Override
    public synchronized WeightPrinterBean printLabel() {
        // Rejects the request during continuous printing, within 700 ms of the last print, or when
        // the print state is invalid, both before and after loading the product and weight into
        // the bean.
        if (getIsContinuousPrinting().get()) {
            ToastUtil.showShortToastRes(R.string.printer_is_continuous_printing);
            return null;
        }
        if (ClickThrottle.isIntervalTooShort(700)) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_printing_interval_short));
            return null;
        }
        if (showInvalidPrintStatus()) {
            return null;
        }
        WeightPrinterBean weightPrinterBean = getWeightPrinterBean();
        updatePrintInfo(weightPrinterBean.productBean, weightPrinterBean.weightInfo);
        if (showInvalidPrintStatus(weightPrinterBean)) {
            return null;
        }
        // Because && binds tighter than ||, the weight checks apply only to non-"pcs" products,
        // but the price check applies to all. For example, a "pcs" item whose total is below
        // pricePrompt still gets the protect dialog.
        if (!"pcs".equals(weightPrinterBean.productBean.getPriceUnitDesA())
                && (weightPrinterBean.weightInfo.getScaleWeight() <= weightPrompt
                || weightPrinterBean.weightInfo.getWeight() <= weightPrompt
                || !weightPrinterBean.weightInfo.isStable()
                || weightPrinterBean.weightInfo.isAbnormal())
                || weightPrinterBean.getTotalPrice()
                < pricePrompt) {
            String str = "\t" + AppMethods.getStringRes(R.string.weight_tips_current_weight)
                    + ":" + weightPrinterBean.weightInfo.getWeight() + " kg" + "\n\t"
                    + AppMethods.getStringRes(R.string.weight_tips_current_total_price)
                    + ":" + weightPrinterBean.getTotalPrice() + " "
                    + SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit() + "\n\t"
                    + AppMethods.getStringRes(R.string.weight_tips_whether_print)
                    + "?";
            // The dialog prints only if the user confirms; returning false follows the helper's
            // convention.
            MessageDialogUtils.showMessageDialog(activity,
                    AppMethods.getStringRes(R.string.weight_tips_protect_print),
                    str,
                    AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                    new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            doPrintLabel(weightPrinterBean);
                            return false;
                        }
                    },
                    true,
                    AppMethods.getStringRes(R.string.weight_text_dialog_cancle),
                    null);
        } else {
            doPrintLabel(weightPrinterBean);
        }
        // Feedback, the count and the trial toast run right after the dialog is shown, before the
        // user answers, and the bean is returned either way.
        feedback(weightPrinterBean);
        currentPrintCount++;
        showTrialPrintLimit();
        return weightPrinterBean;
    }

    @Override
    public void reloadSettings() {
        super.reloadSettings();
    }

    @Override
    public void resetRecognizeStatus(boolean resetFlag, boolean stableFlag) {
        // Clears the count and the in-progress flag. Only a stable reset forgets the stable
        // reading, so automatic recognition can run again for the same weight. Both flags are
        // passed on to the recognizer.
        super.resetRecognizeStatus(resetFlag, stableFlag);
        recognizeCount = 0;
        recognizing = false;
        if (stableFlag) {
            stableWeightInfo = null;
        }
        recognizer.configureFlags(resetFlag, stableFlag);
    }

    @Override
    public void updateMarketProductUnit(MarketProductBean product) {

        // The unit price is recalculated before the unit is toggled: unit 1 becomes 0 with the
        // app's weight unit label, and any other value becomes 1 with "pcs".
        product.setUnitPriceA(FragmentNavigator.calcUnitPrice(product));
        if (product.getPriceUnitA() == 1) {
            product.setPriceUnitA(0);
            product.setPriceUnitDesA(AppConfig.PriceSettings.getAppPriceUnit2());
        } else {
            product.setPriceUnitA(1);
            product.setPriceUnitDesA("pcs");
        }
        Logger.info("updateMarketProductUnit : " + product.getPriceUnitA());
        // The database write runs on its own executor, while the in-memory cache is updated at
        // once, so reads on this thread see the new unit first.
        ProductCache.dbExecutor.execute(new Runnable() {
            @Override
            public void run() {
                marketProductDBController.updateProduct(product);
            }
        });
        ProductCache.ProductMap.put(String.valueOf(product.getPluNo()), product);
        ProductResultBean productResultBean = new ProductResultBean();
        // With search text present, the matching entry in the search list is patched and
        // republished as type 16. Otherwise the recognizer's list is patched and republished as
        // type 32. Only the first entry with that PLU is changed.
        if (!FragmentNavigator.isEmpty(searchText.get())) {
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getPluNo() == product.getPluNo()) {
                    productList.get(i).setPriceUnitA(product.getPriceUnitA());
                    break;
                }
            }
            productResultBean.setProducts(productList);
            productResultBean.type = 16;
            productResultBean.searchText = searchText.get();
        } else {
            final List<MarketProductBean> productList = recognizer.getProductList();
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getPluNo() == product.getPluNo()) {
                    productList.get(i).setPriceUnitA(product.getPriceUnitA());
                    break;
                }
            }
            productResultBean.setProducts(productList);
            productResultBean.type = 32;
            productResultBean.searchText = "";
        }
        getProductResultUpdateMultiEvent().setValue(productResultBean);
        final List<MarketProductBean> prList = new ArrayList<>();
        prList.add(product);
        // The changed product goes to event-bus subscribers, and to the mini-program when that
        // setting is on.
        EventBusManager.postEvent(new ProductListEvent(prList));
        if (SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram()) {
            uploadProductToMicroProgram(prList);
        }
    }


    /**
     * Handler on the main looper that holds the model only weakly, so queued recognition messages
     * do not keep a cleared model alive; messages that arrive after the model is collected or
     * detached do nothing.
     */
    public static class WeakModelHandler extends Handler {
        public final WeakReference<RecognizeViewModel> modelRef;

        public WeakModelHandler(RecognizeViewModel model) {
            super(Looper.getMainLooper());
            this.modelRef = new WeakReference<>(model);
        }

        public static void releaseHandler(WeakModelHandler handler) {
            handler.detachModel();
        }

        public final void detachModel() {
            // Removing all callbacks and messages before clearing the reference cancels any
            // recognition still waiting on its delay.
            removeCallbacksAndMessages(null);
            modelRef.clear();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            RecognizeViewModel model = modelRef.get();
            if (model == null) {
                return;
            }
            switch (msg.what) {
                case RecognizeViewModel.MSG_START_RECOGE:
                    model.recognize(FreshRecognize.RecognizeMode.RECOGNIZE_MODE_NORMAL);
                    break;
                case RecognizeViewModel.MSG_STABLE_RECOGE:
                    model.recognize(FreshRecognize.RecognizeMode.RECOGNIZE_MODE_STABLE);
                    break;
                case RecognizeViewModel.MSG_RE_RECOGE:
                    // The re-recognize code goes through reRecognize, so it is also subject to the
                    // 1500 ms throttle.
                    model.reRecognize();
                    break;
                default:
                    break;
            }
        }
    }
}
