package com.mitator.scale.weight_printer.library.devices.scale.rtv1;

import android_rtserialport_api.SerialPort;

import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds the connection to the RT scale board. The board reports weight frames on its serial
 * port and takes tare, zero and customer display commands on the same port. getFactory is null
 * while no board is open.
 */
public class RTManage {
    private static RTManage instance;
    private RTFactory factory;

    public interface DataListener {
        void onData(byte[] data, int length);

        void onDisconnect();
    }

    public static synchronized RTManage getInstance() {
        if (instance == null) {
            instance = new RTManage();
        }
        return instance;
    }

    public RTFactory getFactory() {
        return factory;
    }

    /**
     * Opens the board's port and starts reading it; a port already open is closed first.
     */
    public synchronized RTFactory open(String path, int baudRate, DataListener listener) throws IOException {
        close();
        factory = new RTFactory(new SerialPort(new File(path), baudRate, 0), listener);
        factory.start();
        return factory;
    }

    public synchronized void close() {
        if (factory != null) {
            factory.close();
            factory = null;
        }
    }

    /**
     * One open board connection.
     */
    public static class RTFactory implements Runnable {
        private final SerialPort serialPort;
        private final InputStream inputStream;
        private final OutputStream outputStream;
        private final DataListener listener;
        private volatile boolean running;

        RTFactory(SerialPort serialPort, DataListener listener) {
            this.serialPort = serialPort;
            this.inputStream = serialPort.getInputStream();
            this.outputStream = serialPort.getOutputStream();
            this.listener = listener;
        }

        void start() {
            running = true;
            Thread thread = new Thread(this, "rt-scale");
            thread.setDaemon(true);
            thread.start();
        }

        /**
         * Writes a command or display frame to the board.
         */
        public boolean sendDataToSecondScreen(byte[] data) {
            try {
                outputStream.write(data);
                outputStream.flush();
                return true;
            } catch (IOException e) {
                SFWPMethods.printLogE("rt scale send exception:", e);
                return false;
            }
        }

        @Override
        public void run() {
            byte[] buffer = new byte[256];
            while (running) {
                int size;
                try {
                    size = inputStream.read(buffer);
                } catch (IOException e) {
                    size = -1;
                }
                if (!running) break;
                if (size < 0) {
                    running = false;
                    if (listener != null) listener.onDisconnect();
                    break;
                }
                if (size > 0 && listener != null) listener.onData(buffer, size);
            }
        }

        void close() {
            running = false;
            serialPort.close();
        }
    }
}
