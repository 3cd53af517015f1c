// Stand-in for the MeiTuan hardware service SDK's print callback (an AIDL interface of another
// app; no registry serves it).
package com.sankuai.hardware.mthwsrvmgrsdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPrintCallback extends IInterface {
    void onFailure(int error, String msg) throws RemoteException;

    void onSuccess() throws RemoteException;

    abstract class Stub extends Binder implements IPrintCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
