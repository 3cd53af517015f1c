/*
 * Adapts the hardware SDK reached through MTHardwareCenter to the library's combined
 * scale-and-printer interface, reporting to scaleListener and printerListener. init starts the SDK
 * asynchronously, and its callback registers weightListener, whose readings are stored in
 * weightInfo and passed to notifyWeightChange. getWeightData and convertWeightInfo later turn the
 * stored reading into an SFScaleWeightInfo. Printing sends raw byte sequences through the SDK and
 * reports results both from return codes and from mPrintCallback. One shared instance is kept in a
 * static field, created lazily under instanceLock, and it holds only the application context.
 */
package com.mitator.scale.weight_printer.library.devices.union;

import android.content.Context;
import android.graphics.Bitmap;

import com.sankuai.hardware.mthwsrvmgrsdk.IPrintCallback;
import com.sankuai.hardware.mthwsrvmgrsdk.MTHardwareCenter;
import com.sankuai.hardware.mthwsrvmgrsdk.WeightInfo;
import com.sankuai.hardware.mthwsrvmgrsdk.WeightListener;
import com.mitator.scale.weight_printer.library.R;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

public class SFUnionMeiTuan extends SFBaseUnion {

    /**
     * Shared instance returned by getInstance; it stays null until the first call.
     */
    public static SFUnionMeiTuan instance;
    /**
     * Guards creation of instance so two threads calling getInstance at once cannot build two
     * objects.
     */
    public static final Object instanceLock = new Object();
    /**
     * Application context set by the constructor; used to start the SDK and to load the
     * not-connected message in openPrinter.
     */
    public Context context;
    /**
     * Latest raw reading from the scale, replaced on every weight event and returned by
     * getWeightData; null until the first event arrives.
     */
    public WeightInfo weightInfo;

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument. The null check sits inside the lock, so the object is built at most once.
     */
    public static SFUnionMeiTuan getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new SFUnionMeiTuan(context);
            }
        }
        return instance;
    }

    @Override
    public void closePrinter() {

    }

    @Override
    public void closeScale() {
        super.closeScale();

        if (weightListener != null) {
            // The listener is unregistered after super.closeScale() so the base class is closed
            // first; a nonzero SDK result is only logged and nothing is thrown.
            int result = MTHardwareCenter.get().unregisterWeightListener(weightListener);
            if (result != 0) {
                SFWPMethods.printLogI("union mt close failed:" + result);
            }
        }
    }

    @Override
    public int clearTare() {
        // Returns the SDK's result code unchanged, so callers see its success and failure values
        // directly.
        return MTHardwareCenter.get().doTaring();
    }

    @Override
    public void init(SFScaleParam scaleParam, SFPrinterParam printerParam) {
        // SDK start-up is asynchronous: initScale runs only when OnHSInitResult fires, and it runs
        // whether success is true or false.
        MTHardwareCenter.get().init(context, new MTHardwareCenter.OnHSInitCallback() {
            @Override
            public void OnHSInitResult(boolean success) {
                SFWPMethods.printLogI("union mt init result:" + success);
                initScale();
            }
        });
    }

    /**
     * Receives raw scale events from the SDK; created at construction, so it is ready before
     * initScale registers it.
     */
    public WeightListener weightListener = new WeightListener() {
        @Override
        public void onError(int errorCode, String errorMsg) {
            SFWPMethods.printLogI("union mt scale onError code:" + errorCode + ", msg:" + errorMsg);
            // Only codes -1 and 0 are forwarded, as a disconnect error carrying the SDK message;
            // every other code is just logged.
            if (errorCode == -1
                    || errorCode == 0) {
                if (scaleListener != null) {
                    scaleListener.onError(SFScaleErrorInfo.ErrorScaleDisconnect.setCode(errorCode)
                            .setExtraInfo(errorMsg));
                }
            }
        }

        @Override
        public void onWeightChange(WeightInfo weightInfo) {
            // Storing before notifying means anything that calls getWeightData during the
            // notification already sees this reading.
            SFUnionMeiTuan.this.storeWeightInfo(weightInfo);
            notifyWeightChange(weightInfo);
        }
    };

    private void initScale() {
        try {
            // A negative result counts as a failed open; zero or any positive value counts as
            // success and fires onOpenSuccess.
            int result = MTHardwareCenter.get().registerWeightListener(weightListener);
            if (result < 0) {
                scaleListener.onError(SFScaleErrorInfo.ErrorScaleOpen.setCode(result));
            } else {
                SFWPMethods.printLogI("union mt open success, sdk version:"
                        + MTHardwareCenter.get().getScaleSDKVersion());
                scaleListener.onOpenSuccess();
            }
        } catch (Throwable e) {
            SFWPMethods.printLogE("union scale mt initScale scale exception:", e);
            // closeScale unregisters weightListener, so a registration that half-succeeded before
            // the exception is undone.
            closeScale();
            if (scaleListener != null) {
                scaleListener.onError(SFScaleErrorInfo.ErrorScaleDisconnect
                        .setExtraInfo(e.getMessage()));
            }
        }
    }

    @Override
    public void openPrinter() {
        // The status code is fetched first so it can be attached as the error code when the
        // printer is found not connected.
        int ret = MTHardwareCenter.get().getPrinterStatus();
        SFWPMethods.printLogI("union mt open printer status:" + ret);
        boolean connected = MTHardwareCenter.get().isPrinterConnected();
        if (connected) {
            printerListener.onOpenSuccess();
        } else {
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setCode(ret)
                    .setExtraInfo(context.getString(R.string.wp_printer_not_connect)));
        }
    }

    @Override
    public void openScale(SFScaleParam scaleParam) {
        super.openScale(scaleParam);
        // When the scale is supported but not yet connected, no callback fires here; onOpenSuccess
        // can still arrive later from initScale once the listener is registered.
        boolean connected = MTHardwareCenter.get().isScaleSupported();
        if (!connected) {
            scaleListener.onError(SFScaleErrorInfo.ErrorScaleOpen.setExtraInfo("设备不支持"));
        } else {
            connected = MTHardwareCenter.get().isScaleConnected();
            if (connected) {
                scaleListener.onOpenSuccess();
            }
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam printerParam) {
        boolean success = false;
        try {
            printerListener.onPrintStart(bitmap);
            MTHardwareCenter.get().print(hexStringToBytes("1b40392eB6FECEACC2EBB2E2CAD40a1b6101BEC0B4EDB5C8BCB6B2E2CAD40A4C3A1D286B03003145303130303a0a1D286B03003143081D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300A4D3A1D286B03003145313130303a0a1D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300A513A1D286B03003145323130303a0a1D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300A483A1D286B03003145333130303a0a1D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300ACFF1CBD8BFE9B4F3D0A13A0A1D286B03003145301D286B030031430230323a0a1D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300A1D286B030031430430343a0a1D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300A1D286B030031430830383a0a1D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300A1D286B030031430a31303a0a1D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300AC8DDC1BFB2E2CAD428D7D6BDDA290a1D286B03003143061D286B030031453035303a0a1D286B3500315030303132333435363738393031320a3435363738393031323334353637383930313233343536373839303132333435363738391D286B03003151300A3130303a0a1D286B67003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a1D286B03003151300A3230303a0a1D286Bc8003150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a303132333435360a1D286B03003151300A3430303a0a1D286B90013150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a303132333435360a1D286B03003151300A3630303a0a1D286B58023150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a303132333435360a1D286B03003151300A3830303a0a1D286B20033150303031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a3031323334353637380a303132333435360a1D286B03003151300A"), mPrintCallback);

            // 走纸并切纸
            byte data[] = {0x0A, 0x0A, 0x0A, 0x0a, 0x1D, 0x56, 0x01};
            // The same callback object is passed to both print calls.
            int ret = MTHardwareCenter.get().print(data, mPrintCallback);
            // A negative return is reported at once as a print failure and printLabel returns
            // false; zero or above sets success.
            if (ret < 0) {
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setCode(ret));
            } else {
                success = true;
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("union printer mt print label exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
            // Any exception from either print call or the listener ends the job here with false,
            // after reporting the message as a print failure.
            return false;
        }

        return success;
    }

    @Override
    public void printFeed(SFPrinterParam printerParam) {

    }

    @Override
    public void release() {
        try {
            // Failures while releasing the SDK are logged and swallowed, so release never throws
            // to the caller.
            MTHardwareCenter.get().release();
        } catch (Exception e) {
            SFWPMethods.printLogI("union mt release exception:" + e.getMessage());
        }
    }

    @Override
    public void setZero() {
        // Fire-and-forget: the SDK's result, if any, is not passed back, unlike clearTare.
        MTHardwareCenter.get().forceZeroing();
    }

    /**
     * Binder callback stub given to every print call; it forwards SDK print results to
     * printerListener as either a print failure or completion.
     */
    public IPrintCallback mPrintCallback = new IPrintCallback.Stub() {
        @Override
        public void onFailure(int error, String msg) {
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setCode(error)
                    .setExtraInfo(msg));
        }

        @Override
        public void onSuccess() {
            printerListener.onPrintCompleted();
        }
    };

    /**
     * 将16进制字符串转换成byte数组
     */
    private static byte[] hexStringToBytes(String hex) {
        // Two hex characters make one byte, so an odd-length string has its last character
        // dropped.
        int len = hex.length() / 2;
        byte[] bs = new byte[len];
        byte high;
        byte low;

        for (int i = 0; i < len; i++) {
            high = (byte) (Character.digit(hex.charAt(2 * i), 16) & 0xff);
            low = (byte) (Character.digit(hex.charAt(2 * i + 1), 16) & 0xff);
            // The first digit fills the upper four bits. For example, "4A" gives high 4 and low
            // 10, and 4 << 4 | 10 = 74, which is 0x4A.
            bs[i] = (byte) (high << 4 | low);
        }

        return bs;
    }

    private void storeWeightInfo(WeightInfo weightInfo) {
        this.weightInfo = weightInfo;
    }

    /**
     * Keeping the application context rather than the caller's context stops the long-lived shared
     * instance from holding on to an activity.
     */
    public SFUnionMeiTuan(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Object getWeightData() {
        // Returns the raw WeightInfo object; convertWeightInfo turns it into the library's format.
        return weightInfo;
    }

    @Override
    public SFScaleWeightInfo convertWeightInfo(Object obj) {
        // This local shadows the weightInfo field, so the conversion never changes the stored
        // reading.
        SFScaleWeightInfo weightInfo = null;
        // The cast runs outside the try, so obj must be null or a WeightInfo; null yields a null
        // result.
        WeightInfo weightOriginalData = (WeightInfo) obj;
        if (weightOriginalData != null) {
            try {
                SFScaleWeightInfo converted = new SFScaleWeightInfo();
                converted.setWeightOriginalData(weightOriginalData);
                double weight = SFWPMethods.convertWeightFormat(weightOriginalData.getNetWeight());
                converted.setScaleWeight(weight);
                converted.setTareWeight(tareWeight);
                // Readings default to unstable, and the scale's own flag is used only when the
                // weight repeats. For example, 1.25 followed by 1.25 takes the scale's flag, but
                // 1.25 followed by 1.30 is reported unstable.
                converted.setStable(false);
                // 仅当重量与上次相同时才采用秤的稳定标志
                if (SFWPMethods.isDoubleEqual(weight, lastWeight)) {
                    converted.setStable(weightOriginalData.isStable());
                }
                // Updated on every successful conversion, so stability always compares against the
                // previous converted reading.
                lastWeight = weight;
                weightInfo = converted;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return weightInfo;
    }
}
