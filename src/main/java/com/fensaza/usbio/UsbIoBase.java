/*
 * Base I/O type whose defaults report closed and fail with -1; subclasses use ioLock around
 * transfers and stateLock around close.
 */
package com.fensaza.usbio;

import java.util.concurrent.locks.ReentrantLock;

public class UsbIoBase {

    public final ReentrantLock ioLock = new ReentrantLock();
    public final ReentrantLock stateLock = new ReentrantLock();

    public boolean isOpen(){
        return false;
    }

    public int read(byte[] buff, int offset, int length, int timeout) {
        return -1;
    }

    public void clear() {

    }

    public int write(byte[] bytes, int offset, int length) {
        return -1;
    }

}
