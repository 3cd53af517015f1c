/*
 * Drives a USB label printer through the UsbAdmin SDK as a singleton. openPrinter only resets the
 * paper wait counter and reports success; printFeed and printLabel open the USB port afresh on
 * each call. printLabel retries the port for about three seconds, asks checkPaperStatus whether
 * printing may go ahead, thresholds the image to pure black and white with
 * convertGreyImgByFloyd_SF, sends it, and then writes the converted bitmap to a file with save.
 * paperWaitCount, inherited from the base class, carries the count of consecutive take-label
 * answers from one print to the next.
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

public class SFPrinterTPM220 extends SFBasePrinter {
    public Context context;
    public UsbAdmin usbAdmin;
    public static SFPrinterTPM220 instance = null;
    public static final Object lock = new Object();

    public static SFPrinterTPM220 getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterTPM220(context);
            }
        }
        return instance;
    }

    public SFPrinterTPM220(Context context) {
        this.context = context.getApplicationContext();
        // The UsbAdmin is built once here and reused for every open, print and close.
        usbAdmin = new UsbAdmin(this.context);
    }

    /**
     * 图片二值化，有彩色转为黑白
     *
     * @param bmp 源图片
     * @return 处理后图片
     */
    public static Bitmap convertGreyImgByFloyd_SF(Bitmap bmp) {
        // Each pixel is decided on its own from its gray level, and no value is carried over to
        // neighbouring pixels.
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Bitmap mbBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int color = bmp.getPixel(x, y);

                int red = (color & 0x00FF0000) >> 16; // 取高两位
                int green = (color & 0x0000FF00) >> 8; // 取中两位
                int blue = color & 0x000000FF; // 取低两位
                // gray = 0.299*R + 0.114*B + 0.587*G, with each term truncated separately. White
                // (255,255,255) gives 76+29+149 = 254, and pure green gives 149.
                int gray = red * 299 / 1000 + blue * 114 / 1000 + green * 587 / 1000;

                // Threshold example: (220,220,220) gives 65+25+129 = 219 and becomes white, while
                // (200,200,200) gives 59+22+117 = 198 because each term is truncated, so it
                // becomes black.
                if (gray > 200) {
                    gray = 0xFFFFFF;
                } else {
                    gray = 0;
                }

                mbBitmap.setPixel(x, y, gray);
            }
        }
        return mbBitmap;
    }

    /**
     * Compresses the bitmap into the file and returns what compress reported; synchronized on the
     * class, so two saves never run at the same time.
     */
    public synchronized static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format,
                                            int quality) {
        boolean result = false;
        // Missing parent directories are created first. The result stays false if the stream
        // cannot be opened, and close failures are only printed.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        OutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(file));
            result = bitmap.compress(format, quality, stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Asks the printer for its paper state and returns whether printing may go ahead, showing a
     * tip in the blocking cases.
     */
    public final boolean checkPaperStatus() {
        String paperStatus;
        paperStatus = usbAdmin.receive_Paper_Status();
        if ("READY".equals(paperStatus)) {
            paperWaitCount = 0;
            return true;
        } else if ("PAPEROUT".equals(paperStatus)) {
            callback.onPrintTips(context.getString(R.string.wp_lack_of_paper));
            return false;
        } else if ("TAKELABEL".equals(paperStatus)) {
            // Counts consecutive take-label answers. The first two block the print with a take-out
            // tip. From the third on, the print is let through, and the error tip is shown only at
            // 3 and at each multiple of 10 (10, 20, ...), so it does not repeat on every print.
            paperWaitCount++;
            if (paperWaitCount >= 3) {
                if (paperWaitCount == 3 || paperWaitCount % 10 == 0) {
                    callback.onPrintTips(context.getString(R.string.wp_take_out_label_error_status));
                }
                return true;
            }
            callback.onPrintTips(context.getString(R.string.wp_take_out_label));
            return false;
        }
        // Any other answer, null included, resets the counter and is treated as ready.
        paperWaitCount = 0;
        return true;
    }


    @Override
    public void closePrinter() {
        try {
            if (usbAdmin != null) {
                usbAdmin.closeUsb();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer nz close printer exception:", e);
        }
    }

    public UsbAdmin getUsbAdmin() {
        return usbAdmin;
    }

    @Override
    public void openPrinter(SFPrinterParam param) {
        // No USB access happens here; the port is opened on each print, so success is reported
        // unconditionally.
        paperWaitCount = 0;
        callback.onOpenSuccess();
    }

    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            //换行
            usbAdmin.openUsb();
            if (!usbAdmin.getUsbStatus()) {
                // 打印机离线
                callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect.setExtraInfo("get usb status false"));
                return;
            }
            usbAdmin.doc_End();
        } catch (Exception e) {
            SFWPMethods.printLogE("printer nz print feed exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {
            callback.onPrintStart(bitmap);

            usbAdmin.openUsb();

            // Each failed status check sleeps 100 ms and reopens the port. preCount exceeds 30 on
            // the 31st failure, so the wait lasts about 3.1 seconds before giving up.
            int preCount = 0;
            do {
                if (!usbAdmin.getUsbStatus()) {
                    SystemClock.sleep(100);
                    preCount++;
                    if (preCount > 30) {
                        //3秒后仍未连接, 停止重试
                        break;
                    }
                    //每次时间间隔内重新打开端口
                    usbAdmin.openUsb();
                    continue;
                }
                break;
            } while (true);

            // Checked again because the loop also exits on timeout with the port still down.
            if (!usbAdmin.getUsbStatus()) {
                SFWPMethods.printLogE("printer nz print label get usb status failed,retryCount:" + preCount);
                callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect);
                return false;
            }
            // checkPaperStatus has already shown any paper problem as a tip, so only false is
            // returned here.
            boolean statusOK = checkPaperStatus();
            if (statusOK == false) {
                return false;
            }

            Bitmap mbBitmap = convertGreyImgByFloyd_SF(bitmap);
            usbAdmin.addLeftAbsPrtBmpOG(mbBitmap, 0);

            // Completion is reported before the converted bitmap is written as JPEG to a fixed
            // path on external storage, and the result of that write is ignored.
            callback.onPrintCompleted();
            save(mbBitmap, new File("/sdcard/sftest/grayBitmap.jpg"), Bitmap.CompressFormat.JPEG, 80);
            return true;
        } catch (Exception e) {
            SFWPMethods.printLogE("printer nz print label exception:", e);
            callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        return false;
    }
}
