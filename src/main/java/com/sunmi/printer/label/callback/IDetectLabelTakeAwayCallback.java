/*
 * Binder interface with one call, onLabelTakeAway. Stub is the receiving side: a subclass
 * implements onLabelTakeAway, and onTransact runs it when transaction 1 arrives. Proxy is the
 * sending side for a binder in another process: it writes the interface token, transacts code 1
 * and rethrows any exception the receiver wrote back. asInterface picks between the local object
 * and a new Proxy.
 */
package com.sunmi.printer.label.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback the label printer service calls when the printed label is taken away.
 */
public interface IDetectLabelTakeAwayCallback extends IInterface {

    void onLabelTakeAway() throws RemoteException;

    abstract class Stub extends Binder implements IDetectLabelTakeAwayCallback {
        private static final String DESCRIPTOR = "com.sunmi.printer.label.callback.IDetectLabelTakeAwayCallback";
        /**
         * Proxy and Stub must agree on this code; a mismatch sends the call to super.onTransact
         * instead of the callback.
         */
        public static final int TRANSACTION_onLabelTakeAway = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, else a proxy that calls it.
         */
        public static IDetectLabelTakeAwayCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDetectLabelTakeAwayCallback) {
                return (IDetectLabelTakeAwayCallback) iin;
            }
            return new Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onLabelTakeAway:
                    // Throws SecurityException when the caller's interface token does not match
                    // DESCRIPTOR, before the callback runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.onLabelTakeAway();
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query with this interface name.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDetectLabelTakeAwayCallback {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onLabelTakeAway() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous, so it waits for the receiver to return.
                    this.mRemote.transact(TRANSACTION_onLabelTakeAway, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
