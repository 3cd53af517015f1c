/*
 * Binder plumbing for a one-method result callback. An app subclasses Stub, implements
 * onPrintResult and passes the Stub's binder to the printer service. Incoming calls reach
 * onTransact, which reads a boolean, an int and a String in that order and hands them to
 * onPrintResult. asInterface and Proxy work the other way, marshalling a call into a binder
 * obtained elsewhere.
 */
package com.zenridex.servicelibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Print result callback of the printer service (AIDL interface, in the form aidl generates).
 */
public interface ITPPrinterCallBack extends IInterface {
    void onPrintResult(boolean isSuccess, int printStatus, String printErrorMessage) throws RemoteException;

    abstract class Stub extends Binder implements ITPPrinterCallBack {
        private static final String DESCRIPTOR = "com.zenridex.servicelibrary.ITPPrinterCallBack";
        static final int TRANSACTION_onPrintResult = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * attachInterface registers this object under DESCRIPTOR. That is why asInterface in the
         * same process returns the Stub itself rather than a Proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITPPrinterCallBack asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ITPPrinterCallBack) return (ITPPrinterCallBack) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the platform's descriptor query; answering it lets
            // getInterfaceDescriptor work.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code == TRANSACTION_onPrintResult) {
                data.enforceInterface(DESCRIPTOR);
                // The boolean travels as an int, and any nonzero value reads as true, which
                // matches the Proxy's 1 or 0. Java evaluates arguments left to right, so the reads
                // happen in write order.
                onPrintResult(data.readInt() != 0, data.readInt(), data.readString());
                // Marks the reply as exception-free so that the caller's readException passes.
                reply.writeNoException();
                return true;
            }
            // Any other code falls through to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITPPrinterCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onPrintResult(boolean isSuccess, int printStatus, String printErrorMessage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(isSuccess ? 1 : 0);
                    data.writeInt(printStatus);
                    data.writeString(printErrorMessage);
                    remote.transact(TRANSACTION_onPrintResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
