// Stand-in for the AIDL interface of the device maker's label printer service (cn.wintec.aidl),
// another app's service that no registry serves. The local stand-in opens the target of the system
// property "wintec.printer.device" (file or pty path, or tcp://127.0.0.1:port; default
// /dev/usb/lp0), writes hex commands as they are and bitmaps as ESC/POS raster images, and answers
// PRN_print with the paper status (DLE EOT 4; no reply counts as ready).
package cn.wintec.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;

import standin.printer.StandInPort;

public interface LabelPrinterService extends IInterface {
    String DESCRIPTOR = "cn.wintec.aidl.LabelPrinterService";

    boolean PRN_OpenUSB(int vid, int pid) throws RemoteException;

    void PRN_Close() throws RemoteException;

    boolean PRN_Hex(byte[] data) throws RemoteException;

    void PRN_SetPageModePrintArea(int width, int height) throws RemoteException;

    boolean PRN_PrintBitmap(Bitmap bitmap, int x, int y, int width, int height, int mode) throws RemoteException;

    boolean PRN_print(boolean cut) throws RemoteException;

    abstract class Stub extends Binder implements LabelPrinterService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LabelPrinterService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof LabelPrinterService) return (LabelPrinterService) local;
            return new StandIn();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class StandIn extends Stub {
        private StandInPort port;
        private final ByteArrayOutputStream page = new ByteArrayOutputStream();
        private int areaWidth;
        private int areaHeight;

        @Override
        public synchronized boolean PRN_OpenUSB(int vid, int pid) {
            if (port == null) port = StandInPort.open("wintec.printer.device", "/dev/usb/lp0");
            return port != null;
        }

        @Override
        public synchronized void PRN_Close() {
            if (port != null) port.close();
            port = null;
        }

        @Override
        public synchronized boolean PRN_Hex(byte[] data) {
            return port != null && port.write(data);
        }

        @Override
        public synchronized void PRN_SetPageModePrintArea(int width, int height) {
            areaWidth = width;
            areaHeight = height;
        }

        /**
         * Adds the part (x, y, width, height) of the bitmap, cut to the print area, to the page.
         */
        @Override
        public synchronized boolean PRN_PrintBitmap(Bitmap bitmap, int x, int y, int width, int height, int mode) {
            int w = Math.min(width, bitmap.getWidth() - x);
            int h = Math.min(height, bitmap.getHeight() - y);
            if (areaWidth > 0) w = Math.min(w, areaWidth);
            if (areaHeight > 0) h = Math.min(h, areaHeight);
            if (w <= 0 || h <= 0) return false;
            byte[] raster = StandInPort.escRaster(Bitmap.createBitmap(bitmap, x, y, w, h), 0);
            page.write(raster, 0, raster.length);
            return true;
        }

        /**
         * Sends the page; false when it can't be sent or the printer reports no paper or a label
         * not taken away.
         */
        @Override
        public synchronized boolean PRN_print(boolean cut) {
            if (port == null) return false;
            byte[] data = page.toByteArray();
            page.reset();
            if (!port.write(data)) return false;
            if (cut) port.write(new byte[]{0x1D, 0x56, 0x00});
            if (!port.write(new byte[]{0x10, 0x04, 0x04})) return false;
            int status = port.read(500);
            return status < 0 || (status & 0x64) == 0;
        }
    }
}
