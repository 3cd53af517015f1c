/*
 * Reads a shared serial port on a background thread, groups the incoming bytes into frames by
 * silence, and hands each frame's raw bytes to a callback. getInstance fixes the port and baud
 * rate on its first call. initNLXSerial stores the callback and opens the port, which starts
 * ReadThread, and release stops the thread and closes the port. The port and both streams are
 * static and shared by every instance. Frames pass from the reader thread through handler, so the
 * callback runs on the Looper thread that created the instance.
 */
package com.mitator.scale.weight_printer.library.devices.scale.tps655p.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zenridex.tps550.api.DeviceAlreadyOpenException;
import com.zenridex.tps550.api.serial.Serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SerialUtil {
    public static SerialUtil instance;
    public String portName;
    public int baudRate;
    public static Serial serialPort;
    public static OutputStream outputStream;
    public static InputStream inputStream;
    public ReadThread readThread = null;
    public NLXRecvDataCallback recvCallback;

    public SerialUtil(String portName, int baud_rate) {
        this.portName = portName;
        this.baudRate = baud_rate;
    }

    /**
     * Uses a fixed device path at 115200 baud. Whichever getInstance overload runs first fixes the
     * settings, since both return the existing instance after that.
     */
    public synchronized static SerialUtil getInstance() {

        if (instance == null) {
            instance = new SerialUtil("/dev/ttyACM0",115200);
        }

        return instance;
    }

    /**
     * Returns true only when this call opened the port; an already open port gives false. The
     * streams are fetched before ReadThread is built so the thread captures the live input stream.
     */
    public final boolean openSerial(String name, int baud_rate) {
        boolean isOk = false;
        try {
            if (serialPort == null) {
                serialPort = new Serial(name, baud_rate, 0);
                if (outputStream == null) {
                    outputStream = serialPort.getOutputStream();
                }
                if (inputStream == null) {
                    inputStream = serialPort.getInputStream();
                }
                if (readThread == null) {
                    readThread = new ReadThread();
                    readThread.start();
                }
                isOk = true;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DeviceAlreadyOpenException e) {
            e.printStackTrace();
        }
        return (isOk);
    }

    public boolean initNLXSerial(NLXRecvDataCallback callback) {
        boolean status = false;
        if (instance != null) {
            recvCallback = callback;
            status = instance.openSerial(this.portName, this.baudRate);
        }
        return status;
    }

    /**
     * Interrupts the reader before closing the input stream and the port. The output stream
     * reference is cleared only when a port was open.
     */
    public void release() {
        if (instance != null) {

            try {
                if (instance.readThread != null) {
                    instance.readThread.interrupt();
                    instance.readThread = null;
                }
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
            } catch (IOException e) {
            }

            if (serialPort != null) {
                serialPort.close();
                serialPort = null;
                outputStream = null;
            }
        }
    }

    /**
     * Writes and flushes the command, then sleeps 100 ms even with no open port; errors are
     * printed and swallowed.
     */
    public void sendCommand(byte[] command) {
        try {
            Log.i("jdoe", "sendCommand=" + DataProcessUtil.bytesToHexString(command));
            if (outputStream != null) {
                outputStream.write(command);
                outputStream.flush();
            }
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the same singleton as the no-argument overload but defaults to 9600 baud; the name
     * is ignored once an instance exists.
     */
    public synchronized static SerialUtil getInstance(String portName) {

        if (instance == null) {
            instance = new SerialUtil(portName,9600);
        }

        return instance;
    }

    public static InputStream getInputStream() {
        return inputStream;
    }
    /**
     * Ignores its argument and only nulls the shared input stream.
     */
    public static InputStream clearInputStream(InputStream writer) {
        inputStream = null;
        return null;
    }

    public interface NLXRecvDataCallback {
        void onRecvNLXData(byte[] rawData);
    }

    public class ReadThread extends Thread {

        public StringBuilder buffer = new StringBuilder("");
        private final InputStream ownStream = inputStream;
        /**
         * Counts consecutive 10 ms polls that found no data; it goes back to 0 whenever bytes
         * arrive.
         */
        public int idleCount = 0;

        private ReadThread() {
        }

        @Override
        public void run() {
            super.run();
            try {
                while (!isInterrupted()) {
                    InputStream in = inputStream;
                    // Bytes keep accumulating in buffer across reads, so a frame ends only after a
                    // quiet spell and not on any marker in the data.
                    if ((in != null) && (in.available() > 0)) {
                            idleCount = 0;
                            byte[] readData = new byte[64];
                            int size = in.read(readData);
                            byte[] buf = Arrays.copyOfRange(readData, 0, size);
                            buffer.append(DataProcessUtil.bytesToHexString(buf));
                            Log.i("jdoe", DataProcessUtil.bytesToHexString(buf));
                    }else{
                    idleCount++;
                    try{
                        Thread.sleep(10);
                    }catch (Exception e){
                        // Thread.sleep clears the interrupt flag when it throws, so the flag is
                        // set again here so that the while test sees the stop request from
                        // release.
                        interrupt();
                    }
                    // 连续8次没有新数据时，把已收到的数据作为一帧发出
                    if(idleCount == 8) {
                        // With 10 ms sleeps this is about 80 ms of silence. Resetting to 0 starts
                        // the next count, and an empty buffer sends nothing.
                        idleCount = 0;
                        if(buffer.length()>0){
                            handler.sendMessage(addDataHead(DataProcessUtil.hexStringToByte(buffer.toString())));
                            buffer.setLength(0);
                        }
                    }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closes and clears the shared stream only if it is still the one captured at
                // construction, so the stream of a newer open is left alone.
                if (inputStream != null && inputStream == ownStream) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {

                    }
                    clearInputStream(inputStream);
                }
            }
        }
    }

    /**
     * Bound to the Looper of the thread that created the instance. It passes each frame's raw
     * bytes to the callback unchanged and drops them when no callback is set.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    byte[] recvData = (byte[]) msg.obj;
                    if (null != recvCallback) {
                        recvCallback.onRecvNLXData(recvData);
                    }
                default:

            }
        }

        ;
    };

    /**
     * 将收到的数据封装成消息
     *
     * @param arg 收到的数据
     */
    private Message addDataHead(byte[] arg) {
        Message message = new Message();
        message.what = 0;
        message.obj = arg;
        return message;
    }
}
