package com.briletro.print.io;

/**
 * One port to the printer (serial, USB, network ...). Return values: 0 or a byte count on
 * success, negative on failure.
 */
public interface InterfaceAPI {
    int openDevice();

    int closeDevice();

    boolean isOpen();

    /**
     * Writes length bytes from offset; the count written or a negative code.
     */
    int writeBuffer(byte[] buffer, int offset, int length);

    /**
     * Reads up to length bytes into offset within timeout ms; the count read (0 when nothing came)
     * or a negative code.
     */
    int readBuffer(byte[] buffer, int offset, int length, int timeout);
}
