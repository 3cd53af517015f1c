/*
 * Carries a firmware version number from one process to another as a one-way Binder call. A caller
 * holding an IBinder gets an object through Stub.asInterface. The Proxy writes the interface token
 * and the int into a Parcel and sends it. On the receiving side, Stub.onTransact checks the token,
 * reads the int back and passes it to the getFirmwareVersion of a concrete subclass.
 */
package com.sunmi.electronicscaleservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FirmwareVersionCallback extends IInterface {
    void getFirmwareVersion(int version) throws RemoteException;

    abstract class Stub extends Binder implements FirmwareVersionCallback {
        private static final String DESCRIPTOR = "com.sunmi.electronicscaleservice.FirmwareVersionCallback";
        public static final int TRANSACTION_getFirmwareVersion = 1;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // return it directly when the caller is in the same process.
            this.attachInterface(this, "com.sunmi.electronicscaleservice.FirmwareVersionCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case TRANSACTION_getFirmwareVersion:
                    // Throws SecurityException if the Parcel carries a different interface token,
                    // so a call written for another interface is never run here.
                    data.enforceInterface("com.sunmi.electronicscaleservice.FirmwareVersionCallback");
                    this.getFirmwareVersion(data.readInt());
                    return true;
                // Answers a request for the interface name by writing the descriptor into the
                // reply.
                case 1598968902:
                    reply.writeString("com.sunmi.electronicscaleservice.FirmwareVersionCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static FirmwareVersionCallback asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.sunmi.electronicscaleservice.FirmwareVersionCallback");
                // A local Stub is returned as is. Any other binder, such as one from another
                // process, is wrapped in a Proxy that marshals each call.
                return (FirmwareVersionCallback)(localInterface != null && localInterface instanceof FirmwareVersionCallback?(FirmwareVersionCallback)localInterface:new FirmwareVersionCallback.Stub.Proxy(binder));
            }
        }

        public static class Proxy implements FirmwareVersionCallback {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.sunmi.electronicscaleservice.FirmwareVersionCallback";
            }

            public void getFirmwareVersion(int version) throws RemoteException {
                Parcel data = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.sunmi.electronicscaleservice.FirmwareVersionCallback");
                    data.writeInt(version);
                    // Flag 1 makes the call one-way, so no reply Parcel is passed and the method
                    // returns without waiting for the receiver to run getFirmwareVersion.
                    this.mRemote.transact(Stub.TRANSACTION_getFirmwareVersion, data, null, 1);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }

            }
        }
    }
}
