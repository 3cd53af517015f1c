// Stand-in for the AIDL interface of the printer service SDK (com.gprinter); no registry serves it.
// asInterface gives the service's own object when it is in this process, else a local stand-in
// whose ports write to the target of the system property "gprinter.device" (file or pty path, or
// tcp://127.0.0.1:port; default /dev/usb/lp0).
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import standin.printer.StandInPort;

public interface GpService extends IInterface {
    String DESCRIPTOR = "com.gprinter.aidl.GpService";
    int STATE_NONE = 0;
    int STATE_CONNECTED = 3;

    /**
     * 0 ESC, 1 TSC, -1 unknown.
     */
    int getPrinterCommandType(int port) throws RemoteException;

    int getPrinterConnectStatus(int port) throws RemoteException;

    /**
     * Asks the printer's status (DLE EOT 4); returns 0 when the request was sent. The stand-in keeps
     * the answer as lastStatus (0 normal, 1 no printer, 2 paper out).
     */
    int queryPrinterStatus(int port, int timeout, int requestCode) throws RemoteException;

    void closePort(int port) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof GpService) return (GpService) local;
            return new StandIn();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class StandIn extends Stub {
        private StandInPort port;
        public int lastStatus = -1;

        private synchronized StandInPort port() {
            if (port == null) port = StandInPort.open("gprinter.device", "/dev/usb/lp0");
            return port;
        }

        @Override
        public int getPrinterCommandType(int p) {
            return port() == null ? -1 : 0;
        }

        @Override
        public int getPrinterConnectStatus(int p) {
            return port() == null ? STATE_NONE : STATE_CONNECTED;
        }

        @Override
        public synchronized int queryPrinterStatus(int p, int timeout, int requestCode) {
            StandInPort sp = port();
            if (sp == null || !sp.write(new byte[]{0x10, 0x04, 0x04})) return -1;
            int b = sp.read(timeout);
            lastStatus = b < 0 ? 1 : ((b & 0x60) != 0 ? 2 : 0);
            return 0;
        }

        @Override
        public synchronized void closePort(int p) {
            if (port != null) port.close();
            port = null;
        }
    }
}
