package com.example.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A scale connection on a serial device file. The line settings are those the port already has.
 */
public class ComDevice {
    public interface ComDeviceListener {
        /**
         * @param nResult 0 connected, negative on failure
         */
        void onConnectFinished(int nResult);

        void onDisconnect();

        void onConnecting();

        /**
         * Search results of devices that can be searched for.
         */
        void onRecv(int nType, String strData);
    }

    private final ComDeviceListener listener;
    private FileInputStream input;
    private FileOutputStream output;

    public ComDevice(ComDeviceListener listener) {
        this.listener = listener;
    }

    public void open(String path, int baudRate) {
        listener.onConnecting();
        File device = new File(path);
        if (!device.exists()) {
            listener.onConnectFinished(-1);
            return;
        }
        try {
            input = new FileInputStream(device);
            output = new FileOutputStream(device);
        } catch (IOException | SecurityException e) {
            close(false);
            listener.onConnectFinished(-2);
            return;
        }
        listener.onConnectFinished(0);
    }

    public boolean isOpen() {
        return input != null;
    }

    /**
     * Waits up to timeout ms for data and reads at most size bytes.
     *
     * @return bytes read, 0 when none came, -1 when the port failed or is closed
     */
    public int readData(byte[] buffer, int size, int timeout) {
        FileInputStream in = input;
        if (in == null) return -1;
        try {
            long end = System.currentTimeMillis() + timeout;
            while (in.available() <= 0) {
                if (System.currentTimeMillis() >= end) return 0;
                Thread.sleep(5);
            }
            return in.read(buffer, 0, Math.min(size, buffer.length));
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
    }

    public boolean writeData(byte[] data) {
        FileOutputStream out = output;
        if (out == null) return false;
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void close() {
        close(true);
    }

    private void close(boolean notify) {
        boolean wasOpen = input != null;
        try {
            if (input != null) input.close();
            if (output != null) output.close();
        } catch (IOException ignored) {
        }
        input = null;
        output = null;
        if (notify && wasOpen) listener.onDisconnect();
    }
}
