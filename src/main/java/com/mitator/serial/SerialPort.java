package com.mitator.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A serial port opened as its device file. Line settings (baud rate, flags) are those the port
 * already has: they are kept only for reference. suPath names the su binary the device would need
 * to make the file readable; the file must already be readable and writable.
 */
public class SerialPort {
    private final File device;
    private final int baudRate;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    public SerialPort(File device, int baudRate, int flags, String suPath) throws IOException {
        this.device = device;
        this.baudRate = baudRate;
        if (!device.exists()) {
            throw new IOException("serial port not found: " + device);
        }
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no access to serial port: " + device);
        }
        inputStream = new FileInputStream(device);
        outputStream = new FileOutputStream(device);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException ignored) {
        }
        try {
            if (outputStream != null) outputStream.close();
        } catch (IOException ignored) {
        }
        inputStream = null;
        outputStream = null;
    }

    @Override
    public String toString() {
        return "SerialPort{" + device + ", " + baudRate + "}";
    }
}
