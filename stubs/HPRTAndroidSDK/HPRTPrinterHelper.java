// Stand-in for the HPRT printer SDK (HPRTAndroidSDK) that no registry serves. The port is static,
// as in the SDK: PortOpen opens the target named by the system property "hprt.printer.device"
// (file or pty path, or tcp://127.0.0.1:port; default /dev/usb/lp0); the print calls write
// ESC/POS commands to it.
package HPRTAndroidSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.util.Log;

import standin.printer.StandInPort;

public class HPRTPrinterHelper {
    public static boolean isWriteLog = false;
    public static boolean isHex = false;
    private static StandInPort port;
    private final Context context;
    private final String printerName;

    public HPRTPrinterHelper(Context context, String printerName) {
        this.context = context;
        this.printerName = printerName;
    }

    /**
     * 0 when the port is open, -1 otherwise.
     */
    public static synchronized int PortOpen(UsbDevice device) {
        if (port == null) port = StandInPort.open("hprt.printer.device", "/dev/usb/lp0");
        return port != null ? 0 : -1;
    }

    public static synchronized boolean PortClose() {
        if (port != null) port.close();
        port = null;
        return true;
    }

    /**
     * ESC a n: 0 left, 1 centre, 2 right.
     */
    public static int SetJustification(byte justification) {
        return send(new byte[]{0x1B, 0x61, justification});
    }

    public static int PrintAndLineFeed() {
        return send(new byte[]{0x0A});
    }

    /**
     * Prints the bitmap as a raster image; 0 on success, -1 when it could not be sent.
     */
    public static int PrintBitmap(Bitmap bitmap, byte light, byte size, int dpi) {
        return send(StandInPort.escRaster(bitmap, 0));
    }

    public static void logcat(String msg) {
        if (isWriteLog) Log.d("HPRTPrinterHelper", msg);
    }

    public static String bytetohex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X ", b));
        return sb.toString().trim();
    }

    private static synchronized int send(byte[] data) {
        if (isHex) logcat("send:" + bytetohex(data));
        return port != null && port.write(data) ? 0 : -1;
    }
}
