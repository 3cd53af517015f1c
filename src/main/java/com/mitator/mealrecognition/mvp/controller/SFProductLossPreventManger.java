/*
 * Drives a loss-prevention camera for the scale. The constructor copies the camera name and open
 * parameters from the app settings. openLossPreventCamera then initialises OnvifSdk and opens that
 * camera on a background executor, recording the result in cameraOpened. After each print,
 * asyncUploadTransaction works out how the price was changed, then captures a picture and reports
 * the transaction on the feedback executor. asyncCollectionExceptionTask does the same for
 * price-change exceptions. While the camera is not open, captures are skipped but the reports are
 * still sent.
 */
package com.mitator.mealrecognition.mvp.controller;

import android.content.Context;
import android.text.TextUtils;

import com.fensaza.onvif.OnvifSdk;
import com.fensaza.product.WeightPrinterBean;
import com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.recognize.FreshRecognize;
import com.mitator.mealrecognition.recognize.FreshRecognizeManager;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import org.json.JSONObject;

/**
 * 防损：按设置打开防损摄像头；打印后在后台拍下交易图片并上报交易记录，改价等异常操作上报异常任务
 */
public class SFProductLossPreventManger {

    /**
     * Single shared instance. The Context passed to the first getInstance call is the one kept,
     * and the arguments of later calls are ignored.
     */
    public static SFProductLossPreventManger instance;
    public static final Object lock = new Object();

    /**
     * Application context, so the long-lived singleton does not hold on to an Activity.
     */
    public Context context;
    /**
     * 防损摄像头：品牌名、IP 地址或 USB 摄像头名，空为不使用
     */
    public String cameraName;
    /**
     * Open parameters handed to OnvifSdk.operate. Each reload replaces the object as a whole.
     */
    public JSONObject cameraConfig = new JSONObject();
    /**
     * volatile because the open callback may set it on a different thread from the ones that read
     * it in capture and close.
     */
    public volatile boolean cameraOpened = false;

    public static SFProductLossPreventManger getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFProductLossPreventManger(context);
            }
        }
        return instance;
    }

    public SFProductLossPreventManger(Context context) {
        this.context = context.getApplicationContext();
        reloadConfig();
    }

    /**
     * 从设置读出防损摄像头及其打开参数
     */
    public void reloadConfig() {
        // Only refreshes the fields. An already open camera keeps running with its old settings
        // until it is closed and opened again.
        SettingsConfig2.AppDataSetting setting = SettingsConfig2.getInstance().getAppDataSetting();
        cameraName = setting.getProductLossLabelBrand();
        JSONObject config = new JSONObject();
        try {
            config.put("ipStr", setting.getProductLossBrandMaoLinkParamIP());
            config.put("cameraType", setting.getProductLossBrandMaoLinkParamType());
            config.put("license", setting.getProductLossBrandMaoLinkParamLicense());
            config.put("OnvifBrandUserName", setting.getProductLossLabelOnvifBrandUserName());
            config.put("OnvifBrandUserPassword", setting.getProductLossLabelOnvifBrandUserPassword());
            config.put("productLossUSBCameraId", setting.getProductLossUSBCameraId());
            config.put("productLossUSBCameraOpenType", setting.getProductLossUSBCameraOpenType());
        } catch (Exception e) {
            AppMethods.logException("loss prevent reloadConfig exception:", e);
        }
        cameraConfig = config;
    }

    public void openLossPreventCamera() {
        // An empty name means no loss-prevention camera is set up, so nothing is opened and
        // cameraOpened stays false.
        if (TextUtils.isEmpty(cameraName)) {
            return;
        }
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                // init is issued before operate in the same task. Its result is only logged, so
                // operate is called whether or not init succeeded.
                OnvifSdk.getInstance().init(context, new SFNetCameraOperCallBack() {
                    @Override
                    public void handle(boolean success, int code, String message) {
                        AppMethods.logInfo("loss prevent camera init:" + success + ", " + message);
                    }
                });
                OnvifSdk.getInstance().operate(cameraName, cameraConfig, new SFNetCameraOperCallBack() {
                    @Override
                    public void handle(boolean success, int code, String message) {
                        // The open result is known only here, so any capture that runs before this
                        // callback is skipped.
                        cameraOpened = success;
                        AppMethods.logInfo("loss prevent camera open " + cameraName + ":" + success + ", " + message);
                    }
                });
            }
        });
    }

    public void close() {
        // Does nothing if the camera never opened. The flag is cleared before the SDK call, so new
        // captures stop straight away.
        if (!cameraOpened) {
            return;
        }
        cameraOpened = false;
        OnvifSdk.getInstance().close(new SFNetCameraOperCallBack() {
            @Override
            public void handle(boolean success, int code, String message) {
                AppMethods.logInfo("loss prevent camera close:" + success + ", " + message);
            }
        });
    }

    /**
     * 改价、折扣等异常操作：拍照并上报异常任务
     *
     * @param type   1 折扣，2 整单折扣，3 输入总价，4 改单价，0 无
     * @param factor 对应的折扣、总价或单价
     */
    public void asyncCollectionExceptionTask(SFCameraServicePreviewView previewView, FreshRecognizeManager recognizer,
                                             final String transactionID, final WeightPrinterBean printerBean,
                                             final int type, final double factor) {
        // Runs on the feedback executor so printing does not wait for the picture or the report.
        // capture is called first, so the picture is requested before the exception task is
        // reported under the same transaction id.
        ProductCache.feedbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    capture(transactionID, "exception");
                    FreshRecognize.getInstance().collectExceptionTask(printerBean, type, factor, transactionID);
                } catch (Exception e) {
                    AppMethods.logException("loss prevent collect exception task exception:", e);
                }
            }
        });
    }

    /**
     * 打印后：拍照并上报这笔交易；改价方式取自打印时的操作状态
     */
    public void asyncUploadTransaction(SFCameraServicePreviewView previewView, FreshRecognizeManager recognizer,
                                       final WeightPrinterBean printerBean, final PrintOperationContext operationContext) {
        // Picks one price change in fixed priority: whole-order discount, then item discount, then
        // a typed total, then a temporary or permanent unit price. For example, with
        // mModifyPriceDiscountFlag and mModifyPriceTotalFlag both set and mModifyPriceDiscount at
        // 0.5, type becomes 1 and value 0.5. With no flag set, both stay 0.
        int type = 0;
        double value = 0;
        if (operationContext.mModifyPriceAllDiscountFlag) {
            type = 2;
            value = operationContext.mModifyPriceAllDiscount;
        } else if (operationContext.mModifyPriceDiscountFlag) {
            type = 1;
            value = operationContext.mModifyPriceDiscount;
        } else if (operationContext.mModifyPriceTotalFlag) {
            type = 3;
            value = operationContext.mInputTotalPrice;
        } else if (operationContext.mModifyPriceTempFlag || operationContext.mModifyPricePermFlag) {
            type = 4;
            value = operationContext.mInputUnitPrice;
        }
        // Copied into final locals so the anonymous Runnable can capture them.
        final int discountType = type;
        final double inputValue = value;
        ProductCache.feedbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The picture and the report share the context's transaction id, which ties
                    // them to the printed label.
                    capture(operationContext.mTransactionID, "transaction");
                    FreshRecognize.getInstance().reportTransaction(printerBean, operationContext.labelBarcode,
                            discountType, inputValue, operationContext.mTransactionID);
                } catch (Exception e) {
                    AppMethods.logException("loss prevent upload transaction exception:", e);
                }
            }
        });
    }

    /**
     * Names the image file from the transaction id and the event name, so a picture can be matched
     * to the report sent with the same id.
     */
    private void capture(String transactionID, String eventName) {
        // With the camera not open, no picture is taken, but the caller still goes on to send its
        // report.
        if (!cameraOpened) {
            return;
        }
        final String imagePath = AppMethods.getTransactionImagePath(transactionID, eventName);
        OnvifSdk.getInstance().capture(imagePath, new SFNetCameraOperCallBack() {
            @Override
            public void handle(boolean success, int code, String message) {
                AppMethods.logInfo("loss prevent capture " + imagePath + ":" + success + ", " + message);
            }
        });
    }
}
