// Stand-in for the device maker's printer service (com.sunmi.peripheral.printer), another app's
// service that no registry serves. It writes ESC/POS commands to the target of the system property
// "sunmi.printer.device" (file or pty path, or tcp://127.0.0.1:port; default /dev/usb/lp0) and
// reports each call's result to the callback.
package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;

import standin.printer.StandInPort;

public class SunmiPrinterService {
    private final StandInPort port;

    SunmiPrinterService(StandInPort port) {
        this.port = port;
    }

    void close() {
        port.close();
    }

    /**
     * ESC @.
     */
    public void printerInit(InnerResultCallback callback) {
        send(new byte[]{0x1B, 0x40}, callback);
    }

    /**
     * Moves to the start of the next label (GS FF).
     */
    public void labelLocate() {
        send(new byte[]{0x1D, 0x0C}, null);
    }

    /**
     * Feeds the printed label out to the tear-off position (GS FF).
     */
    public void labelOutput() {
        send(new byte[]{0x1D, 0x0C}, null);
    }

    /**
     * ESC d n.
     */
    public void lineWrap(int lines, InnerResultCallback callback) {
        send(new byte[]{0x1B, 0x64, (byte) lines}, callback);
    }

    /**
     * ESC a: 0 left, 1 centre, 2 right.
     */
    public void setAlignment(int alignment, InnerResultCallback callback) {
        send(new byte[]{0x1B, 0x61, (byte) alignment}, callback);
    }

    public void printBitmap(Bitmap bitmap, InnerResultCallback callback) {
        send(StandInPort.escRaster(bitmap, 0), callback);
    }

    private void send(byte[] data, InnerResultCallback callback) {
        boolean sent = port.write(data);
        if (callback != null) {
            callback.onRunResult(sent);
            if (!sent) callback.onRaiseException(-1, "write to " + port.getTarget() + " failed");
        }
    }
}
