// Stand-in for the scale maker's print service API (com.mt.retail), a client of another app's
// service; no registry serves it. connectToService opens the target of the system property
// "mt.printer.device" (file or pty path, or tcp://127.0.0.1:port; default /dev/usb/lp0) in place of
// the service. Return codes: 0 ok, -1 service not connected, -3 printer not there, -6 bad reply,
// -10 send error; the paper status is asked with DLE EOT 4 (no reply counts as ready).
package com.mt.retail.printapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.mt.retail.platform.printer.MtPrintResult;

import java.util.ArrayList;

import standin.printer.StandInPort;

public class MtPrintApi {
    private static MtPrintApi instance;
    private StandInPort port;
    private IMtPrintView view;

    public static synchronized MtPrintApi getInstance() {
        if (instance == null) instance = new MtPrintApi();
        return instance;
    }

    public synchronized void connectToService(Context context, IMtPrintView view) {
        this.view = view;
        if (port == null) port = StandInPort.open("mt.printer.device", "/dev/usb/lp0");
        if (port != null) {
            ArrayList<String> printers = new ArrayList<>();
            printers.add("label_2inch");
            view.onPrinterListChanged(printers);
            view.onMtPrintServiceConnected();
        } else {
            view.onMtPrintServiceDisconnected();
        }
    }

    public synchronized void disconnectService(Context context) {
        if (port != null) port.close();
        port = null;
        if (view != null) view.onMtPrintServiceDisconnected();
    }

    public synchronized boolean getPrinterStatus(String printer, MtPrintResult result) {
        if (!check(printer, result)) return false;
        if (!port.write(new byte[]{0x10, 0x04, 0x04})) return fail(result, -10, "send error");
        int status = port.read(500);
        if (status >= 0 && (status & 0x60) != 0) return fail(result, -6, "paper out");
        if (status >= 0 && (status & 0x04) != 0) return fail(result, -6, "label not taken");
        return ok(result);
    }

    public synchronized void feedPaper(String printer, int dots, MtPrintResult result) {
        if (!check(printer, result)) return;
        boolean sent = port.write(new byte[]{0x1B, 0x4A, (byte) Math.min(Math.max(dots, 0), 255)});
        if (sent) ok(result);
        else fail(result, -10, "send error");
        if (view != null) view.onFeedPaperFinished(result.getReturnCode());
    }

    public synchronized void printBitmap(String printer, Bitmap bitmap, MtPrintResult result) {
        if (!check(printer, result)) return;
        boolean sent = port.write(StandInPort.escRaster(bitmap, 0)) && port.write(new byte[]{0x0C});
        if (sent) ok(result);
        else fail(result, -10, "send error");
        if (view != null) view.onPrintFinished(result.getReturnCode());
    }

    private boolean check(String printer, MtPrintResult result) {
        if (port == null) return fail(result, -1, "service unconnected");
        if (!"label_2inch".equals(printer)) return fail(result, -3, "no printer " + printer);
        return true;
    }

    private static boolean ok(MtPrintResult result) {
        result.setReturnCode(0);
        result.setMsg("");
        return true;
    }

    private static boolean fail(MtPrintResult result, int code, String msg) {
        result.setReturnCode(code);
        result.setMsg(msg);
        return false;
    }
}
