/*
 * Prints labels through the MtPrintApi print service as a singleton, addressing the printer named
 * "label_2inch" in every call. openPrinter connects to the service with printViewCallback, and
 * open success or disconnection arrives later through that callback rather than from openPrinter
 * itself. printFeed and printLabel first query the printer status into an MtPrintResult and run
 * the feed or bitmap print only when that status call succeeds. Afterwards they report any
 * non-zero return code. Feed and print results can also come back later through the same callback.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.mt.retail.platform.printer.MtPrintResult;
import com.mt.retail.printapi.IMtPrintView;
import com.mt.retail.printapi.MtPrintApi;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.util.ArrayList;

public class SFPrinterToledo extends SFBasePrinter {


    /**
     * Return codes seen in MtPrintResult and in the feed and print callbacks. The checks in this
     * class treat RETURN_CODE_OK (0) as the only success and pass any other code to
     * SFPrinterErrorInfo.ErrorCodes for its message.
     */
    public static final int RETURN_CODE_OK = 0;
    public static final int RETURN_CODE_UNKNOWN_ERROR = -13;
    public static final int RETURN_CODE_DATA_FORMAT_ERROR = -12;
    public static final int RETURN_CODE_LIMIT_OF_ACCESS = -11;
    public static final int RETURN_CODE_SEND_MESSAGE_ERROR = -10;
    public static final int RETURN_CODE_COMMAND_RESPONSE_UNMATCHED = -9;
    public static final int RETURN_CODE_DEVICE_NOT_SUPPORTED = -8;
    public static final int RETURN_CODE_INTERNAL_COMM_ERROR = -7;
    public static final int RETURN_CODE_DEVICE_RESPONSE_ERROR = -6;
    public static final int RETURN_CODE_DEVICE_UNINITIALIZE = -5;
    public static final int RETURN_CODE_INVALID_INPUT_PARAMETER = -4;
    public static final int RETURN_CODE_DEVICE_NOT_EXIST = -3;
    public static final int RETURN_CODE_REMOTE_COMM_ERROR = -2;
    public static final int RETURN_CODE_SERVICE_UNCONNECTED = -1;
    /**
     * Key names for fields of a JSON result, with "0" under "result" as the success value.
     */
    public static final String RET_JSON_KEY_STATUS = "result";
    public static final String RET_JSON_VALUE_STATUS_OK = "0";
    public static final String RET_JSON_KEY_WEIGHT_NET = "net";
    public static final String RET_JSON_KEY_TARE = "tare";
    public static final String RET_JSON_KEY_RANGE_NUMBER = "rangeNumber";
    public static final String RET_JSON_KEY_MIN_RANGE = "minRange";
    public static final String RET_JSON_KEY_MAX_RANGE = "maxRange";
    public static final String RET_JSON_KEY_RESOLUTION = "resolution";
    public static final String RET_JSON_KEY_UNIT = "unit";
    public static final String RET_JSON_KEY_TARE_TYPE = "tareType";
    public static final String RET_JSON_KEY_TARE_UNIT = "tareUnit";
    public static final String RET_JSON_KEY_ZERO = "zero";
    public static final String RET_JSON_KEY_MIN_PRESET_TARE = "minPresetTare";
    public static final String RET_JSON_KEY_MAX_PRESET_TARE = "maxPresetTare";
    /**
     * Tare type values and weight error codes; the weight codes lie outside the -1 to -13 range of
     * the return codes above.
     */
    public static final int WEIGHT_TARE_NONE = 0;
    public static final int WEIGHT_TARE_PT = 2;
    public static final int WEIGHT_TARE_T = 1;
    public static final int RETURN_CODE_WEIGHT_UNSTABLE = -1000;
    public static final int RETURN_CODE_WEIGHT_UNDERLOAD = -1001;
    public static final int RETURN_CODE_WEIGHT_OVERLOAD = -1002;
    public static final int RETURN_CODE_WEIGHT_INVALID = -1003;

    public Context context;

    public MtPrintApi mtPrintApi;
    public static SFPrinterToledo instance = null;
    public static final Object lock = new Object();

    public static SFPrinterToledo getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterToledo(context);
            }
        }
        return instance;
    }

    public SFPrinterToledo(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Passed to connectToService in openPrinter; its methods run when the service reports events,
     * after openPrinter has returned.
     */
    public IMtPrintView printViewCallback = new IMtPrintView() {

        @Override
        public void onPrinterListChanged(ArrayList<String> arrayList){
        }

        @Override
        public void onPlugEvent(String s, int i) {
            SFWPMethods.printLogI("printer toledo onPlugEvent s:" + s + ", i:" + i);
        }

        // This is the only place in this class where open success is reported.
        @Override
        public void onMtPrintServiceConnected() {
            callback.onOpenSuccess();
        }

        @Override
        public void onMtPrintServiceDisconnected() {
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect);
        }

        @Override
        public void onFeedPaperFinished(int i) {
            // Zero means the feed went through and nothing is reported; any other code becomes a
            // print failure carrying the code and its mapped message.
            if (i != RETURN_CODE_OK) {
                //出错
                String msg = SFPrinterErrorInfo.ErrorCodes.getMessage(i);
                SFPrinterErrorInfo errorInfo = SFPrinterErrorInfo.ErrorPrinterPrintFailed.setCode(i).setExtraInfo("FeedPaperFinishedCallback:" + msg);
                callback.onPrinterError(errorInfo);
            }
        }

        @Override
        public void onPrintFinished(int i) {
            if (i != RETURN_CODE_OK) {
                //出错
                String msg = SFPrinterErrorInfo.ErrorCodes.getMessage(i);
                SFPrinterErrorInfo errorInfo = SFPrinterErrorInfo.ErrorPrinterPrintFailed.setCode(i).setExtraInfo("PrintFinishedCallback:" + msg);
                callback.onPrinterError(errorInfo);
            }
        }
    };


    @Override
    public void closePrinter() {
        try {
            // Nothing to disconnect if openPrinter never created the api.
            if (mtPrintApi != null) {
                mtPrintApi.disconnectService(context);
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer toledo close exception:", e);
        }
    }

    @Override
    public void openPrinter(SFPrinterParam param) {
        try {
            mtPrintApi = MtPrintApi.getInstance();
            mtPrintApi.connectToService(context, printViewCallback);
        } catch (Exception e) {
            SFWPMethods.printLogE("printer toledo initScale printer exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            // Null until openPrinter runs, so a feed before open is reported as a print failure
            // instead of throwing.
            if (mtPrintApi == null) {
                callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo("PrintService is NULL"));
                return;
            }
            MtPrintResult result = new MtPrintResult();
            // The same result object receives the status call's code and then the feed's code, so
            // the check below sees the code of the last call that ran.
            boolean isPrinterOk = mtPrintApi.getPrinterStatus("label_2inch", result);
            if (isPrinterOk) {
                mtPrintApi.feedPaper("label_2inch", 40, result);
            }
            // Example: the status call returns false with code 0, so no feed runs, yet the error
            // still fires with code 0's message and isPrinterOk:false.
            if (result.getReturnCode() != RETURN_CODE_OK || !isPrinterOk) {
                //打印错误
                String msg = SFPrinterErrorInfo.ErrorCodes.getMessage(result.getReturnCode());
                SFPrinterErrorInfo errorInfo = SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(msg + ", isPrinterOk:" + isPrinterOk).setCode(result.getReturnCode());
                callback.onPrinterError(errorInfo);
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer toledo print feed exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {
            // The start callback fires before the null and status checks, so a failed print
            // produces start, then an error, and never completion.
            callback.onPrintStart(bitmap);

            if (mtPrintApi == null) {
                callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo("PrintService is NULL"));
                return false;
            }
            MtPrintResult result = new MtPrintResult();
            boolean isPrinterOk = mtPrintApi.getPrinterStatus("label_2inch", result);
            if (isPrinterOk) {
                // printBitmap writes its outcome into result, which decides the branch below.
                mtPrintApi.printBitmap("label_2inch", bitmap, result);
            } else {
                SFWPMethods.printLogI("printer toledo printResult isPrinterOk:" + isPrinterOk + ", printResult code:" + result.getReturnCode() + ", msg:" + result.getMsg());
            }
            // An error is raised if either the status call or the print failed. Otherwise
            // completion is reported at once, though onPrintFinished can still report a non-zero
            // code through printViewCallback.
            if (result.getReturnCode() != RETURN_CODE_OK || !isPrinterOk) {
                //打印错误
                String msg = SFPrinterErrorInfo.ErrorCodes.getMessage(result.getReturnCode());
                SFPrinterErrorInfo errorInfo = SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(msg + ", isPrinterOk:" + isPrinterOk).setCode(result.getReturnCode());
                callback.onPrinterError(errorInfo);
                return false;
            } else {
                //打印成功
                callback.onPrintCompleted();
                return true;
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer toledo print label exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        return false;
    }
}
