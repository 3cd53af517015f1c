/*
 * Drives a USB label printer through the vendor UsbAdmin SDK as a singleton kept apart from
 * SFPrinterNingZhi, with its own instance, lock and UsbAdmin. The call flow matches that class,
 * except that printLabel hands the caller's bitmap straight to the SDK, with no thresholding and
 * no file written afterwards. openPrinter only resets the inherited take-label counter. printLabel
 * and printFeed open USB on demand, and checkPaperStatus decides from earlier calls whether a
 * label may print.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.ninzet.escsdk.UsbAdmin;
import com.mitator.scale.weight_printer.library.R;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SFPrinterNingZhiNew extends SFBasePrinter {
    /**
     * Separate from SFPrinterNingZhi.instance, so using both classes creates two UsbAdmin objects.
     */
    public static SFPrinterNingZhiNew instance;
    public UsbAdmin usbAdmin;
    public final static Object lock = new Object();
    public Context context;

    public SFPrinterNingZhiNew(Context context) {
        // The application context is kept so the long-lived singleton does not hold an Activity;
        // UsbAdmin shares it.
        this.context = context.getApplicationContext();
        usbAdmin = new UsbAdmin(this.context);
    }

    /**
     * Only the first call's context is used; later callers get the existing printer.
     */
    public static SFPrinterNingZhiNew getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterNingZhiNew(context);
            }
        }
        return instance;
    }


    @Override
    public void openPrinter(SFPrinterParam param) {
        // No USB work happens here, so success is reported even with no printer attached.
        takeLabelCount = 0;
        listener.onOpenSuccess();
    }

    @Override
    public boolean printLabel(Bitmap image, SFPrinterParam param) {
        try {
            listener.onPrintStart(image);
            usbAdmin.openUsb();
            int retryCount = 0;

            //USB未连接时每100ms重试打开，最多30次
            while (!usbAdmin.getUsbStatus()) {
                SystemClock.sleep(100);
                // On the worst path retryCount reaches 31, giving 31 sleeps of about 3.1 s in
                // total and 31 openUsb calls counting the first.
                if (++retryCount > 30) {
                    break;
                }
                usbAdmin.openUsb();
            }
            // Read again because the loop ends either on a connection or when the retries run out.
            if (!usbAdmin.getUsbStatus()) {
                SFWPMethods.printLogE("printer nz print label get usb status failed,retryCount:" + retryCount);
                listener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect);
                return false;
            }


            // On false a tip has already gone to the listener, so no error callback follows.
            if (!checkPaperStatus()) {
                return false;
            }

            // No thresholding happens here; the SDK receives the caller's bitmap as given.
            usbAdmin.addLeftAbsPrtBmpOG(image, 0);

            listener.onPrintCompleted();
            return true;
        } catch (Exception e) {
            // Any exception becomes a print-failed error with the exception message, and the
            // method returns false.
            SFWPMethods.printLogE("printer nz print label exception:", e);
            listener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        return false;
    }

    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            usbAdmin.openUsb();
            // There is no retry here; one failed openUsb reports a disconnect at once.
            if (!usbAdmin.getUsbStatus()) {
                listener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect.setExtraInfo("get usb status false"));
                return;
            }
            usbAdmin.doc_End();
        } catch (Exception e) {
            SFWPMethods.printLogE("printer nz print feed exception:", e);
            listener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public void closePrinter() {
        try {
            if (usbAdmin != null) {
                // Exceptions from closeUsb are logged and swallowed.
                usbAdmin.closeUsb();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer nz close printer exception:", e);
        }
    }

    /**
     * Repeated TAKELABEL returns false twice with the take-out tip, then true from the third call
     * on. The error tip appears on calls 3, 10, 20 and so on. READY or any unknown or null status
     * resets the counter and returns true. PAPEROUT returns false and keeps the count.
     */
    public final boolean checkPaperStatus() {
        String paperStatus = usbAdmin.receive_Paper_Status();
        if ("READY".equals(paperStatus)) {
            takeLabelCount = 0;
            return true;
        } else if ("PAPEROUT".equals(paperStatus)) {
            listener.onPrintTips(context.getString(R.string.wp_lack_of_paper));
        } else if ("TAKELABEL".equals(paperStatus)) {
            takeLabelCount++;
            if (takeLabelCount >= 3) {
                if (takeLabelCount == 3 || takeLabelCount % 10 == 0) {
                    listener.onPrintTips(context.getString(R.string.wp_take_out_label_error_status));
                }
                return true;
            }
            listener.onPrintTips(context.getString(R.string.wp_take_out_label));
        } else {
            takeLabelCount = 0;
            return true;
        }
        return false;
    }

    public UsbAdmin getUsbAdmin() {
        return usbAdmin;
    }


    /**
     * 二值化处理（加权平均值法）
     *
     * @param img 原始图片位图
     * @return 转换后的黑白位图
     */
    public static Bitmap convertGreyImgByFloyd_SF(Bitmap img) {
        int width = img.getWidth();         //获取位图的宽
        int height = img.getHeight();       //获取位图的高

        // Every output pixel becomes either 0xFFFFFF or 0.
        Bitmap con_img = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        int threshold = 200;
        int pixel;
        int tr, tg, tb;
        int average_value;

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                //获取指定像素（j,i）处的像素信息
                pixel = img.getPixel(j, i);

                // Alpha is dropped, so a transparent 0x00000000 pixel is treated as black.
                tr = (pixel >> 16) & 0xff;
                tg = (pixel >> 8) & 0xff;
                tb = pixel & 0xff;

                // These weights put 114 on red and 299 on blue, the reverse of SFPrinterNingZhi,
                // and each term is truncated on its own. White gives 29+76+149=254. Light grey
                // (220,220,220) gives 25+65+129=219 and stays white. Yellow (255,255,0) gives
                // 29+0+149=178 and turns black.
                average_value = (114 * tr / 1000) + (299 * tb / 1000) + (587 * tg / 1000); //加权平均值法
                if (average_value > threshold) {
                    con_img.setPixel(j, i, 0xFFFFFF);
                } else {
                    con_img.setPixel(j, i, 0);
                }
            }
        }
        return con_img;
    }



    /**
     * Creates missing parent directories, then returns the compress result, or false on an
     * IOException. Any opened stream is closed in finally, and the class-wide lock serializes
     * saves.
     */
    public static synchronized boolean save(Bitmap bitmap, File fileTarget, Bitmap.CompressFormat format, int quality) {
        boolean result = false;
        if (fileTarget.exists() == false) {
            fileTarget.getParentFile().mkdirs();
        }
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(fileTarget));
            result = bitmap.compress(format, quality, outputStream);
        } catch (IOException exception) {
            exception.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return result;
    }
}
