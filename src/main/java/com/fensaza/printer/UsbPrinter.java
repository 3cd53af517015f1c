/*
 * Wraps UsbBaseIO open and close with locking and optional CSNIOCallBack notifications for open,
 * failed open and close.
 */
package com.fensaza.printer;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import com.csnprintersdk.csnio.csnbase.CSNIOCallBack;
import com.fensaza.usbio.UsbBaseIO;

public class UsbPrinter extends UsbBaseIO {
    public CSNIOCallBack callback = null;

    @Override
    public boolean open(UsbManager usbManager, UsbDevice usbDevice, Context context) {
        // ioLock is held only around super.open; exceptions from it are logged, and the result
        // comes from isOpen afterwards.
        this.ioLock.lock();
        try {
            super.open(usbManager, usbDevice, context);
        } catch (Exception e) {
            Log.i("USBPrinting", e.toString());
        } catch (Throwable throwable) {
            this.ioLock.unlock();
            throw throwable;
        }
        this.ioLock.unlock();
        // Callbacks fire after the lock is released, choosing OnOpen or OnOpenFailed from the
        // state after the attempt.
        if (this.callback != null) {
            if (isOpen()) {
                this.callback.OnOpen();
            } else {
                this.callback.OnOpenFailed();
            }
        }
        return isOpen();
    }

    @Override
    public void close() {
        this.stateLock.lock();
        try {
            // Closing a connection that is already closed does nothing and sends no OnClose.
            if (isOpen()) {
                super.close();
                if (this.callback != null) {
                    this.callback.OnClose();
                }
            }
        } catch (Exception e) {
            Log.i("USBPrinting", e.toString());
        } catch (Throwable throwable) {
            this.stateLock.unlock();
            throw throwable;
        }
        this.stateLock.unlock();
    }

    public void setCallBack(CSNIOCallBack callBack) {
        this.ioLock.lock();
        try {
            // Set under ioLock, the lock open holds around super.open; a null callback turns
            // notifications off.
            this.callback = callBack;
        } catch (Exception e) {
            Log.i("USBPrinting", e.toString());
        } catch (Throwable throwable) {
            this.ioLock.unlock();
            throw throwable;
        }
        this.ioLock.unlock();
    }
}
