// Stand-in for the printer service SDK of the device maker (com.imin.printer), a client of another
// app's service; no registry serves it. initPrinterService opens the target of the system property
// "imin.printer.device" (file or pty path, or tcp://127.0.0.1:port; default /dev/usb/lp0) in place
// of the service; labels go out as ESC/POS raster images followed by FF.
package com.imin.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.imin.printer.label.LabelCanvasStyle;

import standin.printer.StandInPort;

public class PrinterHelper {
    private static PrinterHelper instance;
    private StandInPort port;
    private InitPrinterCallback initCallback;
    private LabelCanvasStyle canvas;
    private int printerMode;

    public static synchronized PrinterHelper getInstance() {
        if (instance == null) instance = new PrinterHelper();
        return instance;
    }

    public synchronized void initPrinterService(Context context, InitPrinterCallback callback) {
        initCallback = callback;
        if (port == null) port = StandInPort.open("imin.printer.device", "/dev/usb/lp0");
        if (port != null) callback.onConnected();
        else callback.onDisconnected();
    }

    public synchronized void deInitPrinterService(Context context) {
        if (port != null) port.close();
        port = null;
        if (initCallback != null) initCallback.onDisconnected();
    }

    /**
     * 0 receipt, 1 label.
     */
    public synchronized void setPrinterMode(int mode) {
        printerMode = mode;
    }

    public synchronized void labelInitCanvas(LabelCanvasStyle style) {
        canvas = style;
    }

    /**
     * Prints the canvas set by labelInitCanvas, blank, count times.
     */
    public synchronized void labelPrintCanvas(int count, INeoPrinterCallback callback) {
        int w = canvas == null ? 0 : canvas.getWidth();
        int h = canvas == null ? 0 : canvas.getHeight();
        if (w <= 0 || h <= 0) {
            if (callback != null) callback.onPrintResult(-1, "canvas not set");
            return;
        }
        Bitmap blank = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        for (int i = 0; i < count; i++) {
            if (!send(blank, callback)) return;
        }
    }

    /**
     * widthMm and heightMm give the label size; the bitmap is sent as it is.
     */
    public synchronized void labelPrintBitmap(Bitmap bitmap, int widthMm, int heightMm, INeoPrinterCallback callback) {
        send(bitmap, callback);
    }

    private boolean send(Bitmap bitmap, INeoPrinterCallback callback) {
        boolean sent = port != null && bitmap != null && port.write(StandInPort.escRaster(bitmap, 0)) && port.write(new byte[]{0x0C});
        if (callback != null) {
            callback.onRunResult(sent);
            callback.onPrintResult(sent ? 1 : -1, sent ? "" : (port == null ? "printer service not connected" : "send failed"));
        }
        return sent;
    }
}
