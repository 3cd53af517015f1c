// Stand-in for the AIDL interface of the device maker's manager service (cn.wintec.aidl), another
// app's service that no registry serves. asInterface gives the service's own object when it is in
// this process, else a local stand-in whose label printer writes to the target of the system
// property "wintec.printer.device" (see LabelPrinterService).
package cn.wintec.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface WintecManagerService extends IInterface {
    String DESCRIPTOR = "cn.wintec.aidl.WintecManagerService";

    IBinder getLabelPrinterService() throws RemoteException;

    void SetKey(String key) throws RemoteException;

    abstract class Stub extends Binder implements WintecManagerService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WintecManagerService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WintecManagerService) return (WintecManagerService) local;
            return new StandIn();
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class StandIn extends Stub {
        private final LabelPrinterService.StandIn labelPrinter = new LabelPrinterService.StandIn();
        public String key;

        @Override
        public IBinder getLabelPrinterService() {
            return labelPrinter;
        }

        @Override
        public void SetKey(String key) {
            this.key = key;
        }
    }
}
