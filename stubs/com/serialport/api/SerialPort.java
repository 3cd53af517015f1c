// Stand-in for com.serialport.api (a native serial library no registry serves). It opens the
// device path as a file, so a peer on a pseudo-terminal can play the device; the line settings
// given are those the port must already have.
package com.serialport.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SerialPort {
    private final File device;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    public SerialPort(File device, int baudRate, int flowControl) {
        this.device = device;
    }

    public boolean openSerialPort() {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no access to " + device);
        }
        try {
            inputStream = new FileInputStream(device);
            outputStream = new FileOutputStream(device);
            return true;
        } catch (IOException e) {
            closeSerialPort();
            return false;
        }
    }

    public FileInputStream getFileInputStream() {
        return inputStream;
    }

    /**
     * Drops the bytes waiting to be read.
     */
    public void tcflush() throws IOException {
        if (inputStream != null) {
            int n = inputStream.available();
            if (n > 0) inputStream.skip(n);
        }
    }

    public int read(byte[] buffer, int length) throws IOException {
        if (inputStream == null) return -1;
        return inputStream.read(buffer, 0, Math.min(length, buffer.length));
    }

    public int write(byte[] buffer, int length) {
        if (outputStream == null) return -1;
        try {
            outputStream.write(buffer, 0, length);
            outputStream.flush();
            return length;
        } catch (IOException e) {
            return -1;
        }
    }

    public void closeSerialPort() {
        try {
            if (inputStream != null) inputStream.close();
            if (outputStream != null) outputStream.close();
        } catch (IOException ignored) {
        }
        inputStream = null;
        outputStream = null;
    }
}
