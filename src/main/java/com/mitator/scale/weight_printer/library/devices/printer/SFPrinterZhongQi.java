/*
 * Prints labels on a USB printer through AB196PrinterSDK, which takes each print job as a JSON
 * string. openPrinter connects on the fixed interface name USB0 and maps the SDK's return codes to
 * typed errors. printLabel calls openPrinter itself, builds a one-item JSON job from the bitmap
 * and parses the SDK's JSON reply. A successful print leaves the connection open, while a failed
 * or unparsable reply leads to closePrinter. printFeed needs the sdk created by an earlier open.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;

import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.cydalin.AB196PrinterSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SFPrinterZhongQi extends SFBasePrinter {


    public Context context;
    public static SFPrinterZhongQi instance;
    /**
     * Null until the first openPrinter; after that the same object is reused for every later
     * connect.
     */
    public AB196PrinterSDK sdk;

    /**
     * Guards getInstance so that concurrent first calls share one object.
     */
    public static final Object lock = new Object();

    public SFPrinterZhongQi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SFPrinterZhongQi getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterZhongQi(context);
            }
            return instance;
        }
    }
    @Override
    public void closePrinter() {
        try {
            // Nothing is disconnected if no open has ever created the sdk.
            if (sdk != null){
                sdk.Prn_Disconnect();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zq close printer exception:" ,e);
        }
    }
    @Override
    public void openPrinter(SFPrinterParam param) {
        try {
            if (sdk == null){
                sdk = new AB196PrinterSDK();
            }
            String InterfaceName = "USB0";
            // A return of 0 means connected; any other value is treated as an error code in the
            // switch below.
            int intRet = sdk.Prn_Connect(InterfaceName, context);
            if (intRet != 0)
            {
                SFWPMethods.printLogE("printer zq prn connect ret:" + intRet);
                // -5 and -1 get open errors with extra text about invalid printer parameters and a
                // port error, and -4 gets the no-USB-permission error; any other nonzero value is
                // passed on unchanged as the open error's code.
                switch (intRet)
                {
                    case -5:
                        printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setCode(-5).setExtraInfo("打印机参数无效"));
                        break;
                    case -4:
                        printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterNoUsbPermission.setCode(-4));
                        break;
                    case -1:
                        printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setCode(-1).setExtraInfo("端口错误"));
                        break;
                    default:
                        printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setCode(intRet));
                }
            }
            else
            {
                printerListener.onOpenSuccess();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zq close printer exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }
    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            // Throws if sdk is still null because openPrinter never ran, and that is reported as a
            // print failure.
            sdk.Prn_MarkFeed();

        } catch (Exception e) {
            SFWPMethods.printLogE("printer zq print feed exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {

            printerListener.onPrintStart(bitmap);
            // Connects before every label, so callers need not open first; an open failure is sent
            // to the listener, but the steps below still run.
            openPrinter(param);
            JSONObject jobb = new JSONObject();
            try {
                // The page size comes straight from the bitmap; for example, a 576x400 bitmap
                // gives PageWidth 576 and PageHeight 400, with one copy.
                JSONArray tmpList = new JSONArray();
                //标签宽度
                jobb.put("PageWidth", bitmap.getWidth());
                //标签高度
                jobb.put("PageHeight", bitmap.getHeight());
                //固定为0
                jobb.put("Rotate", 0);
                //固定为0
                jobb.put("LeftMargin", 0);
                //Feed移动距离
                jobb.put("FeedF", -60);
                //固定为0
                jobb.put("FeedB", 0);
                jobb.put("Copy", 1);
                jobb.put("CheckPaper", 0);
                //声明一个JSON对象
                JSONObject tmp = new JSONObject();
                // The single data item carries the bitmap, converted to a string by the SDK,
                // placed at the top-left corner with no rotation.
                tmp.put("Code", 5);
                //标签左上角坐标
                tmp.put("StartX", 0);
                tmp.put("StartY", 0);
                tmp.put("Rotate", 0);
                tmp.put("Bitmap", AB196PrinterSDK.convertBmpToString(bitmap));
                tmpList.put(tmp);
                jobb.put("Data", tmpList);
                // The reply is parsed as JSON and its Code is compared as a string; "0" counts as
                // a printed label.
                String callMessage = sdk.Prn_Print(jobb.toString());
                //反馈值解析
                JSONObject result = new JSONObject(callMessage);
                String respCode = result.get("Code").toString();
                String respMessage = result.get("Message").toString();
                if (respCode.equals("0")) {
                    //打印标签完毕
                    printerListener.onPrintCompleted();
                    return true;
                } else {
                    //打印标签异常.
                    printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(result.toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
            }
            // Reached only after a non-zero Code or a JSON error, so the printer is disconnected
            // only when the label did not print.
            closePrinter();
        } catch (Exception e) {
            // A null bitmap fails in the inner block with a NullPointerException, not a
            // JSONException, so it lands here and skips closePrinter.
            SFWPMethods.printLogE("printer zq print label exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        return false;
    }
}
