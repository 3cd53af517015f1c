package com.cydalin.port;

/**
 * One link to the printer (BLE or USB). Return values: 0 or a byte count on success, negative on
 * failure.
 */
public interface PrinterPort {
    void onMessage(int code, String message);

    /**
     * Writes all bytes; the count written, or a negative code.
     */
    int writeAll(byte[] data);

    /**
     * Reads up to len bytes within timeout ms; the count read.
     */
    int read(byte[] data, int len, int timeout);

    boolean isLeDevice();

    String[] listDevices(boolean withName);

    int connect();

    void disconnect();

    int clearBuffer();

    /**
     * 0 when connected, -1 otherwise.
     */
    int getReadyStatus();
}
