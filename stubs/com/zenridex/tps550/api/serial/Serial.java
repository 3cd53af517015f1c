// Stand-in for the TPS550 serial SDK (no registry serves it). It opens the device path as a file,
// so a peer on a pseudo-terminal can play the device; line settings are those the port already has.
package com.zenridex.tps550.api.serial;

import com.zenridex.tps550.api.DeviceAlreadyOpenException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

public class Serial {
    private static final Set<String> OPEN_PORTS = new HashSet<>();
    private final String path;
    private FileInputStream inputStream;
    private FileOutputStream outputStream;

    public Serial(String path, int baudRate, int flags) throws IOException, DeviceAlreadyOpenException {
        this.path = new File(path).getAbsolutePath();
        synchronized (OPEN_PORTS) {
            if (OPEN_PORTS.contains(this.path)) throw new DeviceAlreadyOpenException(path);
            inputStream = new FileInputStream(path);
            outputStream = new FileOutputStream(path);
            OPEN_PORTS.add(this.path);
        }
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
        synchronized (OPEN_PORTS) {
            OPEN_PORTS.remove(path);
        }
    }
}
