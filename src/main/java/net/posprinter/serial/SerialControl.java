package net.posprinter.serial;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A serial port opened as its device file. The baud rate and flags are those the port is set to
 * outside (stty); a pty works the same.
 */
public class SerialControl {
    public final File device;
    public final int baudrate;
    public final int flags;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    public SerialControl(File device, int baudrate, int flags) throws IOException {
        this.device = device;
        this.baudrate = baudrate;
        this.flags = flags;
        if (!device.canRead() || !device.canWrite()) {
            throw new IOException("no read/write access to " + device);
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
}
