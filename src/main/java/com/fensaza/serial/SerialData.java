package com.fensaza.serial;

/**
 * Bytes sent to or received from a serial port, with the time they passed.
 */
public class SerialData {
    public final byte[] data;
    public final long time;

    public SerialData(byte[] data) {
        this.data = data;
        this.time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X ", b & 0xff));
        return sb.toString().trim();
    }
}
