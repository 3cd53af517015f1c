// Stand-in for the USB ESC/POS label printer SDK (com.ninzet.escsdk) that no registry serves.
// The device is not rebuilt: the "USB port" is the target named by the system property
// "ninzet.escsdk.device" (a file or pty path, or tcp://127.0.0.1:port; default /dev/usb/lp0).
// Bitmaps go out as ESC/POS raster images (GS v 0), the paper status is asked with DLE EOT 4.
package com.ninzet.escsdk;

import android.content.Context;
import android.graphics.Bitmap;

import standin.printer.StandInPort;

public class UsbAdmin {
    private final Context context;
    private StandInPort port;

    public UsbAdmin(Context context) {
        this.context = context;
    }

    public synchronized void openUsb() {
        if (port == null) port = StandInPort.open("ninzet.escsdk.device", "/dev/usb/lp0");
    }

    public synchronized boolean getUsbStatus() {
        return port != null;
    }

    public synchronized void closeUsb() {
        if (port != null) port.close();
        port = null;
    }

    /**
     * Prints the bitmap as one raster image, shifted right by left dots.
     */
    public synchronized void addLeftAbsPrtBmpOG(Bitmap bitmap, int left) {
        sendData(StandInPort.escRaster(bitmap, left));
    }

    /**
     * Ends the document: feeds to the start of the next label (FF).
     */
    public synchronized void doc_End() {
        sendData(new byte[]{0x0C});
    }

    /**
     * Asks the paper sensor (DLE EOT 4) and answers "READY", "PAPEROUT" (bits 5-6), "TAKELABEL"
     * (bit 2), or "UNKNOWN" when the printer gives no reply within 500 ms.
     */
    public synchronized String receive_Paper_Status() {
        if (!sendData(new byte[]{0x10, 0x04, 0x04})) return "UNKNOWN";
        int b = port.read(500);
        if (b < 0) return "UNKNOWN";
        if ((b & 0x60) != 0) return "PAPEROUT";
        if ((b & 0x04) != 0) return "TAKELABEL";
        return "READY";
    }

    /**
     * Sends raw bytes; false when the port is not open or the write fails.
     */
    public synchronized boolean sendData(byte[] data) {
        return port != null && port.write(data);
    }
}
