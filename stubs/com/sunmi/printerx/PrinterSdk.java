// Stand-in for the device maker's printer SDK (com.sunmi.printerx), a client of another app's
// printer service; no registry serves it. getPrinter opens the target of the system property
// "sunmi.printerx.device" (file or pty path, or tcp://127.0.0.1:port; default /dev/usb/lp0) and
// hands it over as the default printer; nothing is found when it can't be opened.
package com.sunmi.printerx;

import android.content.Context;

import com.sunmi.printerx.api.CanvasApi;

import java.util.ArrayList;
import java.util.List;

import standin.printer.StandInPort;

public class PrinterSdk {
    private static PrinterSdk instance;
    private Printer printer;
    private boolean log;

    public static synchronized PrinterSdk getInstance() {
        if (instance == null) instance = new PrinterSdk();
        return instance;
    }

    public void log(boolean enable, String tag) {
        log = enable;
    }

    public synchronized void getPrinter(Context context, PrinterListen listen) {
        if (printer == null) {
            StandInPort port = StandInPort.open("sunmi.printerx.device", "/dev/usb/lp0");
            if (port != null) printer = new Printer(port);
        }
        List<Printer> printers = new ArrayList<>();
        if (printer != null) {
            printers.add(printer);
            listen.onDefPrinter(printer);
        }
        listen.onPrinters(printers);
    }

    public synchronized void destroy() {
        if (printer != null) printer.port.close();
        printer = null;
    }

    public interface PrinterListen {
        void onDefPrinter(Printer printer);

        void onPrinters(List<Printer> printers);
    }

    public static class Printer {
        private final StandInPort port;
        private final CanvasApi canvasApi;

        Printer(StandInPort port) {
            this.port = port;
            this.canvasApi = new CanvasApi(port);
        }

        public CanvasApi canvasApi() {
            return canvasApi;
        }

        @Override
        public String toString() {
            return "Printer{" + port.getTarget() + '}';
        }
    }
}
