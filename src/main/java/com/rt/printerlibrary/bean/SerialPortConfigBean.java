/*
 * Holds the device file and baud rate of a serial port as plain properties. Both start unset, as
 * null and 0, and are stored as given with no check. toString shows both values.
 */
package com.rt.printerlibrary.bean;

import java.io.File;

/**
 * Serial port of a device: its path and baud rate.
 */
public class SerialPortConfigBean {
    private File file;
    private int baudrate;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    @Override
    public String toString() {
        return "SerialPortConfigBean{" + "file=" + file + ", baudrate=" + baudrate + '}';
    }
}
