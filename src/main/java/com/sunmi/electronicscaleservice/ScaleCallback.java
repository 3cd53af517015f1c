/*
 * Delivers a scale reading, made of a status, a weight and a price, through a one-way Binder call.
 * Stub.asInterface picks either the local Stub or a Proxy. The Proxy packs the three ints into a
 * Parcel. The receiving Stub.onTransact unpacks them in the same order and calls the subclass's
 * getData.
 */
package com.sunmi.electronicscaleservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ScaleCallback extends IInterface {

    void getData(int status, int weight, int price) throws RemoteException;

    abstract class Stub extends Binder implements ScaleCallback {
        private static final String DESCRIPTOR = "com.sunmi.electronicscaleservice.ScaleCallback";
        public static final int TRANSACTION_getData = 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_getData:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the three readInt calls yield
                    // status, weight and price in the order Proxy.getData wrote them. Reordering
                    // either side would swap the values.
                    this.getData(data.readInt(), data.readInt(), data.readInt());
                    return true;
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static ScaleCallback asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                // A same-process caller gets the Stub itself; any other caller gets a Proxy around
                // the binder.
                return (ScaleCallback)(localInterface != null && localInterface instanceof ScaleCallback?(ScaleCallback)localInterface:new Proxy(binder));
            }
        }

        public static class Proxy implements ScaleCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void getData(int status, int weight, int price) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // This write order is the wire format that onTransact reads back. For example,
                    // status 0, weight 1500 and price 300 leave the Parcel holding the token, then
                    // 0, 1500 and 300.
                    data.writeInt(status);
                    data.writeInt(weight);
                    data.writeInt(price);
                    // One-way call with a null reply, so the caller does not wait for getData to
                    // run on the other side.
                    this.mRemote.transact(Stub.TRANSACTION_getData, data, null, 1);
                } finally {
                    data.recycle();
                }

            }
        }
    }
}
