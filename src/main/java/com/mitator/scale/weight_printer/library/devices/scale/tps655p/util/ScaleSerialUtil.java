/*
 * Opens one serial port at a fixed 9600 baud for a scale, polls it on a background thread, and
 * turns each accepted reply into a WeightData that it hands to a callback. getInstance creates the
 * single instance. initNLXSerial stores the callback and opens the port, which starts ReadThread,
 * and release stops the thread and closes everything. The port and both streams are static, so
 * every instance shares them. The reader posts raw bytes through handler, so parsing and the
 * callback run on the Looper thread that created the instance, not on the reader thread.
 */
package com.mitator.scale.weight_printer.library.devices.scale.tps655p.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.mitator.scale.weight_printer.library.devices.scale.tps655p.bean.WeightData;
import com.zenridex.tps550.api.DeviceAlreadyOpenException;
import com.zenridex.tps550.api.serial.Serial;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ScaleSerialUtil {
    public static ScaleSerialUtil instance;
    public String portName;
    public int baudRate;
    /**
     * Static, so the null check in openSerial opens the port at most once until release sets it
     * back to null.
     */
    public static Serial serialPort;
    public static OutputStream outputStream;
    public static InputStream inputStream;
    public ReadThread readThread = null;
    public RecvDataCallback recvCallback;

    public byte[] cmd_trace = new byte[]{0x3c, 0x54, 0x4b, 0x3e, 0x09};
    public byte[] cmd_zero = new byte[]{0x3c, 0x5a, 0x4b, 0x3e, 0x09};


    public ScaleSerialUtil(String portName, int baud_rate) {
        this.portName = portName;
        this.baudRate = baud_rate;
    }

    /**
     * The port name is used only on the first call; later calls return the existing instance
     * whatever name they pass. Building the instance also builds handler, so the calling thread
     * needs a Looper.
     */
    public synchronized static ScaleSerialUtil getInstance(String portName) {

        if (instance == null) {
            instance = new ScaleSerialUtil(portName,9600);
        }

        return instance;
    }


    /**
     * Returns true only when this call opened the port; if the port is already open it does
     * nothing and returns false. The streams are set before ReadThread is built so the thread
     * captures the live input stream.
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

    /**
     * Returns false without opening anything unless getInstance ran first. The callback is stored
     * before opening so the first frame can already reach it.
     */
    public boolean initNLXSerial(RecvDataCallback callback) {
        boolean status = false;
        if (instance != null) {
            recvCallback = callback;
            status = instance.openSerial(this.portName, this.baudRate);
        }
        return status;
    }

    /**
     * Stops the reader before closing the streams and then the port. SystemClock.sleep keeps
     * the interrupt flag, so the loop ends after its current sleep. A failing stream close still
     * lets the port close below.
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

            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
            }
            outputStream = null;

            if (serialPort != null) {
                serialPort.close();
                serialPort = null;
            }
        }
    }

    /**
     * Writes and flushes the command, then always sleeps 100 ms, even with no open port, which
     * spaces back-to-back commands; errors are printed and swallowed.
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

    public static InputStream getInputStream() {
        return inputStream;
    }
    /**
     * Ignores its argument and only nulls the shared input stream, so the reader loop then sees no
     * stream.
     */
    public static InputStream clearInputStream(InputStream writer) {
        inputStream = null;
        return null;
    }

    public interface RecvDataCallback {
        void onRecvData(WeightData nlxData);
    }

    public class ReadThread extends Thread {

        public StringBuilder buffer = new StringBuilder("");
        /**
         * Captures the stream current at construction, so a thread from an earlier open never
         * closes a stream that a later open installed.
         */
        private final InputStream ownStream = inputStream;

        private ReadThread() {
        }

        @Override
        public void run() {
            super.run();
            try {
                // Polls every 100 ms and checks available() before reading, so the interrupt from
                // release is noticed between polls.
                while (!isInterrupted()) {
                    InputStream in = inputStream;
                    if ((in != null) && (in.available() > 0)) {
                        byte[] readData = new byte[64];
                        int size = in.read(readData);
                        byte[] buf = Arrays.copyOfRange(readData, 0, size);
                        buffer.append(DataProcessUtil.bytesToHexString(buf));
                        Log.i("ScaleSerialUtil", DataProcessUtil.bytesToHexString(buf));
                        // The buffer is cleared on both branches, so each test sees only the
                        // current read, up to 64 bytes. The chunk is forwarded whole when its hex
                        // text, spaces removed, starts with 0102, and it is dropped otherwise.
                        String recvStr = buffer.toString().replace(" ", "");
                        if(recvStr.toString().startsWith("0102")){
                            handler.sendMessage(addDataHead(DataProcessUtil.hexStringToByte(buffer.toString())));
                            buffer.setLength(0);
                        }else{
                            buffer.setLength(0);
                        }
                    }
                    SystemClock.sleep(100);
                }
            } catch (IOException e) {
                return;
            } finally {
                // Runs on interrupt or read error. It closes and clears the shared stream only if
                // that stream is still the one this thread started with, since release may already
                // have closed and nulled it.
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
     * The no-argument constructor binds the handler to the Looper of the thread that built this
     * instance, so handleMessage runs there.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    byte[] recvData = (byte[]) msg.obj;
                    if(recvData!=null&&recvData.length>=1){
                        Log.i("jdoe", "recvStr="+new String(recvData));
                        if(recvCallback!=null){
                            WeightData weightData = new WeightData();
                            // The reply is read in order: after two head bytes come one status
                            // byte, seven weight characters and two unit characters.
                            byte[] frameBody = ByteArrayUtil.byteArrayTrimHead(recvData, 2);
                            //状态码
                            weightData.status = new String(ByteArrayUtil.byteArrayGetHead(frameBody, 1));
                            //重量
                            byte[] weightAndUnit = ByteArrayUtil.byteArrayTrimHead(frameBody, 1);
                            byte[] weight = ByteArrayUtil.byteArrayGetHead(weightAndUnit, 7);
                            Log.i("jdoe", "回调重量" +new String(weight));
                            try{
                                // Float.valueOf ignores surrounding spaces, so ' 12.500' gives
                                // 12.5. Text that cannot be parsed gives a weight of 0 rather than
                                // dropping the reading.
                                weightData.weight = Float.valueOf(new String(weight)).floatValue();
                            }catch (Exception e){
                                weightData.weight = 0;
                            }

                            //单位
                            byte[] unitBytes = ByteArrayUtil.byteArrayTrimHead(weightAndUnit, 7);
                            weightData.unint = new String(ByteArrayUtil.byteArrayGetHead(unitBytes, 2));
                            recvCallback.onRecvData(weightData);
                        }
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
