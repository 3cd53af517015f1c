// Stand-in for android_rtserialport_api (the RT SDK's native serial library; no registry serves
// it). It opens the device path as a file, so a peer on a pseudo-terminal can play the device.
package android_rtserialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    public SerialPort(File device, int baudRate, int flags) throws SecurityException, IOException {
        if (!device.canRead() || !device.canWrite()) {
            throw new SecurityException("no access to " + device);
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
            if (outputStream != null) outputStream.close();
        } catch (IOException ignored) {
        }
        inputStream = null;
        outputStream = null;
    }
}
