/*
 * Client side of a binder link to a remote printing service. asInterface hands back the object
 * itself when the binder was registered in this process under DESCRIPTOR, and a Proxy otherwise.
 * Each Proxy method works the same way: it writes the interface token and then its arguments, in
 * declared order, into a pooled Parcel. It then makes a blocking transaction under that method's
 * TRANSACTION_ code and rethrows any exception the service wrote into the reply. Finally it reads
 * the return value, if the method has one, and recycles both Parcels. The four methods that take
 * an ITPPrinterCallBack pass its binder to the service and themselves return nothing.
 */
package com.zenridex.servicelibrary;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The printer service's interface (AIDL, in the form aidl generates). Only the client side is
 * used: asInterface wraps the service's binder in a Proxy that sends each call to the service.
 */
public interface IPrinterService extends IInterface {
    void addString(String text) throws RemoteException;

    int checkStatus() throws RemoteException;

    void clearString() throws RemoteException;

    int close_box() throws RemoteException;

    String getVersion() throws RemoteException;

    void go2SDK() throws RemoteException;

    int open_box() throws RemoteException;

    void paperCut() throws RemoteException;

    /**
     * bitmap may be null; the Proxy then sends a 0 flag and no pixel data.
     */
    void printLogo(android.graphics.Bitmap bitmap, ITPPrinterCallBack callBack) throws RemoteException;

    /**
     * No text travels with this call; only the callback's binder is sent.
     */
    void printString(ITPPrinterCallBack callBack) throws RemoteException;

    void reset() throws RemoteException;

    void searchMark(int originLength, int paperFeed, ITPPrinterCallBack callBack) throws RemoteException;

    void setAlgin(int align) throws RemoteException;

    void setFontSize(int fontSize) throws RemoteException;

    void setGray(int level) throws RemoteException;

    void setLeftIndent(int indent) throws RemoteException;

    void setLineSpace(int lineSpace) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void walkPaper(int line, ITPPrinterCallBack callBack) throws RemoteException;

    /**
     * Only the static asInterface and the transaction codes are used. The inherited Binder
     * onTransact answers none of the codes below.
     */
    abstract class Stub extends android.os.Binder implements IPrinterService {
        /**
         * Written as the interface token at the head of every request and used as the key for
         * queryLocalInterface. An aidl-style service checks it with enforceInterface, so it must
         * match the service's token exactly.
         */
        private static final String DESCRIPTOR = "com.zenridex.servicelibrary.IPrinterService";
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's place in the alphabetical list of
         * names, 0 to 19. Since FIRST_CALL_TRANSACTION is 1, walkPaper goes out as 20. The service
         * has to number its methods the same way, so inserting or reordering one here sends calls
         * to the wrong handler.
         */
        static final int TRANSACTION_addString = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_checkStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_clearString = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_close_box = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getVersion = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_go2SDK = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_open_box = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_paperCut = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_printLogo = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_printString = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_reset = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_searchMark = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setAlgin = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_setFontSize = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setGray = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setLeftIndent = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setLineSpace = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_start = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_walkPaper = IBinder.FIRST_CALL_TRANSACTION + 19;

        /**
         * A null binder gives null. A binder that lives in this process and was attached under
         * DESCRIPTOR returns that object directly, so calls skip marshalling. Any other binder
         * gets a new Proxy on every call, so compare results through asBinder, not by identity.
         */
        public static IPrinterService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPrinterService) return (IPrinterService) local;
            return new Proxy(obj);
        }

        /**
         * Holds nothing but the binder. Every call obtains its own Parcels, so calls made from
         * several threads never share buffers.
         */
        private static class Proxy implements IPrinterService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the wrapped remote binder, so two Proxies for the same service have the same
             * binder.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Same steps as every Proxy method. The token goes first, then the arguments, then
             * transact with flags 0, which is a two-way call that waits for the reply. The finally
             * block returns both Parcels to the pool even when transact throws RemoteException.
             */
            @Override
            public void addString(String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, which the service reads back as a null string.
                    data.writeString(text);
                    remote.transact(TRANSACTION_addString, data, reply, 0);
                    // The reply starts with an exception header. readException must consume it
                    // before any result is read, and it rethrows an exception the service
                    // reported, such as a SecurityException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The result is the int the service wrote after the exception header. A reply that
             * carries no int reads as 0.
             */
            @Override
            public int checkStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_checkStatus, data, reply, 0);
                    reply.readException();
                    // The value is copied out before the finally block recycles the reply, so
                    // returning from inside try is correct.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearString() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_clearString, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Marshalled like checkStatus: no arguments, one int back.
             */
            @Override
            public int close_box() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_close_box, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * readString gives null if the service wrote a null string.
             */
            @Override
            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getVersion, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void go2SDK() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_go2SDK, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same shape as close_box; only the transaction code differs.
             */
            @Override
            public int open_box() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_open_box, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void paperCut() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_paperCut, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * A leading int of 1 or 0 says whether a Bitmap follows, the aidl convention for a
             * nullable Parcelable. The service must read the flag before it reads the Bitmap.
             */
            @Override
            public void printLogo(android.graphics.Bitmap bitmap, ITPPrinterCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bitmap != null) {
                        data.writeInt(1);
                        // writeToParcel flattens the pixels into the request. A large bitmap can
                        // exceed the binder transaction buffer, and transact then throws.
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The callback travels as its binder, not as a copy. A null callback goes out
                    // as a null binder, which leaves the service nothing to report to.
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    remote.transact(TRANSACTION_printLogo, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void printString(ITPPrinterCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    remote.transact(TRANSACTION_printString, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void reset() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_reset, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The service reads the arguments by position: originLength, paperFeed, then the
             * callback binder. Swapping the two ints here would swap them on the far side.
             */
            @Override
            public void searchMark(int originLength, int paperFeed, ITPPrinterCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(originLength);
                    data.writeInt(paperFeed);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    remote.transact(TRANSACTION_searchMark, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The setters from here to setLineSpace share one shape: token, one int, transact,
             * readException.
             */
            @Override
            public void setAlgin(int align) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(align);
                    remote.transact(TRANSACTION_setAlgin, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setFontSize(int fontSize) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(fontSize);
                    remote.transact(TRANSACTION_setFontSize, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setGray(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(level);
                    remote.transact(TRANSACTION_setGray, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLeftIndent(int indent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(indent);
                    remote.transact(TRANSACTION_setLeftIndent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLineSpace(int lineSpace) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(lineSpace);
                    remote.transact(TRANSACTION_setLineSpace, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * start and stop send only the token.
             */
            @Override
            public void start() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_start, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stop, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * line is written before the callback binder, the order the service has to read them
             * in.
             */
            @Override
            public void walkPaper(int line, ITPPrinterCallBack callBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(line);
                    data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                    remote.transact(TRANSACTION_walkPaper, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
