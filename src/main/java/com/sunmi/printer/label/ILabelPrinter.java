/*
 * Defines the remote interface of a label printer service: setup, feeding and printing labels, and
 * registering a callback for label removal. Stub.asInterface turns a bound IBinder into either the
 * local Stub or a Proxy. Each Proxy method writes the interface token and its arguments, then
 * makes a blocking transact and rethrows any exception the Stub recorded in the reply. The Stub
 * decodes the same layout and calls the service's implementation. A process-wide default
 * implementation, which can be set at most once, receives a call when transact returns false.
 */
package com.sunmi.printer.label;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.sunmi.printer.label.callback.IDetectLabelTakeAwayCallback;

public interface ILabelPrinter extends IInterface {

    void initPrinter() throws RemoteException;

    void feedLabel() throws RemoteException;

    void printLabel(Bitmap bitmap, float labelLength) throws RemoteException;

    void onTakeUpLabelListener(IDetectLabelTakeAwayCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements ILabelPrinter {
        private static final String DESCRIPTOR = "com.sunmi.printer.label.ILabelPrinter";
        /**
         * The Proxy and the Stub match transactions by these numbers. Both sides must use the same
         * values, or calls land on the wrong method.
         */
        public static final int TRANSACTION_initPrinter = 1;
        public static final int TRANSACTION_feedLabel = 2;
        public static final int TRANSACTION_printLabel = 3;
        public static final int TRANSACTION_onTakeUpLabelListener = 4;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_initPrinter:
                    data.enforceInterface(DESCRIPTOR);
                    this.initPrinter();
                    // The no-exception marker is what lets the Proxy's reply.readException return
                    // normally.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_feedLabel:
                    data.enforceInterface(DESCRIPTOR);
                    this.feedLabel();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_printLabel:
                    data.enforceInterface(DESCRIPTOR);
                    Bitmap bitmap;
                    // A leading int says whether a bitmap follows. A value of 0 means the Proxy
                    // was given null, so no bitmap data is read and printLabel receives null. Any
                    // other value means Bitmap data comes next.
                    if (0 != data.readInt()) {
                        bitmap = Bitmap.CREATOR.createFromParcel(data);
                    } else {
                        bitmap = null;
                    }

                    // The float is read after the bitmap because Proxy.printLabel writes it last.
                    // For example, a label length of 40.0 sits right after the bitmap bytes.
                    this.printLabel(bitmap, data.readFloat());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onTakeUpLabelListener:
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null callback. Otherwise asInterface gives either
                    // the local callback or a Proxy that calls back into the client's process.
                    this.onTakeUpLabelListener(IDetectLabelTakeAwayCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static ILabelPrinter asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (ILabelPrinter) (localInterface != null && localInterface instanceof ILabelPrinter ? (ILabelPrinter) localInterface : new Proxy(binder));
        }

        public static ILabelPrinter getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts the first non-null implementation and returns true. A null argument is ignored
         * and returns false. Any call after a successful one throws IllegalStateException.
         */
        public static boolean setDefaultImpl(ILabelPrinter sDefaultImpl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }

            if (sDefaultImpl != null) {
                Proxy.sDefaultImpl = sDefaultImpl;
                return true;
            }

            return false;
        }

        public static class Proxy implements ILabelPrinter {
            /**
             * Shared by every Proxy in the process and read through Stub.getDefaultImpl.
             */
            public static ILabelPrinter sDefaultImpl;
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

            public void initPrinter() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote onTransact does not handle the code;
                    // in that case a default implementation, if one is set, runs instead.
                    // Otherwise readException rethrows an exception the service recorded in the
                    // reply, or returns after the no-exception marker.
                    if (!this.mRemote.transact(TRANSACTION_initPrinter, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().initPrinter();
                    } else {
                        reply.readException();
                    }
                } finally {
                    // Both Parcels are recycled in finally, whether the call succeeded, threw or
                    // went to the default implementation.
                    reply.recycle();
                    data.recycle();
                }

            }

            public void feedLabel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.mRemote.transact(TRANSACTION_feedLabel, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().feedLabel();
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void printLabel(Bitmap bitmap, float labelLength) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 followed by the bitmap, or 0 alone for null. This matches the flag
                    // the Stub checks before creating a Bitmap.
                    if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    data.writeFloat(labelLength);
                    if (!this.mRemote.transact(TRANSACTION_printLabel, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().printLabel(bitmap, labelLength);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            public void onTakeUpLabelListener(IDetectLabelTakeAwayCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the Stub turns back into
                    // null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    if (!this.mRemote.transact(TRANSACTION_onTakeUpLabelListener, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onTakeUpLabelListener(callback);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }

    /**
     * Each method does nothing and asBinder returns null, so an instance given to setDefaultImpl
     * absorbs calls that a service does not handle.
     */
    class Default implements ILabelPrinter {
        public Default() {
        }

        public void initPrinter() {
        }

        public void feedLabel() {
        }

        public void printLabel(Bitmap bitmap, float labelLength) {
        }

        public void onTakeUpLabelListener(IDetectLabelTakeAwayCallback callback) {
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
