/*
 * Drives a USB label printer through the PosPrinter library. openPrinter connects to the first USB
 * device name that AppContextHolder reports and wraps that connection in a PosPrinter, which
 * printFeed and printLabel then use. Results go to printerListener, inherited from SFBasePrinter,
 * either as open success or as typed errors. setReference stores scaled offsets that each later
 * printLabel applies, so it has to be called before printing for the offsets to take effect.
 * getInstance hands out one shared object.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.fensaza.posprinter.AppContextHolder;
import com.fensaza.posprinter.PosPrinter;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.util.List;

import net.posprinter.IConnectListener;
import net.posprinter.IDeviceConnection;
import net.posprinter.model.AlgorithmType;

public class SFPrinterXinYe extends SFBasePrinter {


    /**
     * Holds the application context rather than the one passed in, so the shared instance does not
     * keep a shorter-lived context alive.
     */
    public Context context;
    public static SFPrinterXinYe instance;
    /**
     * Set by openPrinter and closed by closePrinter; printer below is built on top of it.
     */
    public IDeviceConnection connection;
    public PosPrinter printer;

    /**
     * Guards creation in getInstance so that concurrent first calls end up with the same object.
     */
    public static final Object lock = new Object();

    public SFPrinterXinYe(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The context argument matters only on the first call; later calls return the existing object
     * whatever context they pass.
     */
    public static SFPrinterXinYe getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterXinYe(context);
            }
            return instance;
        }
    }
    @Override
    public void closePrinter() {
        try {
            if (printer != null){
                connection.close();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zq close printer exception:" ,e);
        }
    }
    @Override
    public void openPrinter(SFPrinterParam param) {

        AppContextHolder.init(context);
        try {
            List<String> usbNames = AppContextHolder.getUsbDeviceNames(context);
            Log.e("usbNames",usbNames.toString());
            SFWPMethods.printLogE("usbNames:"+usbNames.toString());
            // Only the first USB name is used when several are listed; an empty list becomes an
            // open error whose extra text says no printer was found.
            if (usbNames.size() > 0) {
                Log.e("xxxx",usbNames.get(0));
                String ret = usbNames.get(0);
                Log.e("ret",ret);
                connection = AppContextHolder.createConnection(1);
                // The listener only logs: code 6 is logged as the USB printer disconnecting and 5
                // as it being plugged in; neither changes any state or reaches printerListener.
                connection.connect(ret, new IConnectListener() {
                    @Override
                    public void onStatus(int code, String connectInfo, String message) {
                        if (code == 6) {
                            Log.e("USB打印机断开","");
                        }
                        if (code == 5) {
                            Log.e("USB打印机插入","");
                        }
                    }
                });
                // The PosPrinter is built and onOpenSuccess is sent right after connect is called,
                // without waiting for a status from the listener above.
                printer = new PosPrinter(connection);
                printerListener.onOpenSuccess();
            } else {
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo("没有找到打印机"));
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer open printer exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }
    @Override
    public void printFeed(SFPrinterParam param) {
        try {
        // If open never succeeded, printer is null; the exception that follows is caught below and
        // reported as a print failure.
        printer.feed();//走纸

        } catch (Exception e) {
            SFWPMethods.printLogE("printer zq print feed exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {
            // A null or zero-size bitmap is rejected before onPrintStart, reported as an open
            // error with code -2.
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0){
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setCode(-2).setExtraInfo("打印图片bitmap为null,取消打印"));
                return false;
            }
            printerListener.onPrintStart(bitmap);
            Log.e("bitmap","width:"+bitmap.getWidth()+"height:"+bitmap.getHeight());
            Log.e("设置了偏移",offsetX+","+offsetY);
            // Sets the label size from the bitmap, clears the buffer, applies the stored offsets
            // and places the whole bitmap at 0,0 with threshold conversion. No completion callback
            // is sent, so true only means the chain ran without throwing.
            printer.setLabelSize(bitmap.getWidth(), bitmap.getHeight())
                    .clearBuffer().setOffset(offsetX, offsetY)
                    .printBitmap(0, 0, 0,  bitmap.getWidth(),
                            bitmap, AlgorithmType.Threshold)
                    .print(1);
            return true;
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zq print label exception:" ,e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
            return false;
        }
    }
    /**
     * Already multiplied by 8 when setReference stores them; the default of 0 leaves labels
     * unshifted.
     */
    public int offsetX = 0;
    public int offsetY = 0;

    /**
     * 设置打印参考值，为milimeter
     */
    public SFPrinterXinYe setReference(int offsetX, int offsetY) {
        // For example, setReference(2, 3) stores offsetX 16 and offsetY 24, and printLabel passes
        // those values to setOffset. It returns this so calls can be chained.
        this.offsetY = offsetY*8;
        this.offsetX = offsetX*8;
        return this;
    }



}
