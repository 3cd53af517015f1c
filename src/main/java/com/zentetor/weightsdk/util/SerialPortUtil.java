/*
 * Opens a serial device and streams its input on a background thread into the ZentetorProtocal
 * parser, using parseWeight or parseVerAWeight according to the protocol type given to the
 * constructor. Clear-tare, zero and raw-byte commands are written on the caller's thread to the
 * same port. openSerialPort must run before any write, and closeSerialPort clears isStart so the
 * read loop stops.
 */
package com.zentetor.weightsdk.util;

import android.util.Log;

import com.zentetor.weightsdk.protocal.ZentetorProtocal;
import com.mitator.serial.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps one serial port. Opening it starts a ReceiveThread that hands each chunk read from the
 * port to the shared ZentetorProtocal parser.
 */
public class SerialPortUtil {

    private SerialPort serialPort = null;
    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    private ReceiveThread mReceiveThread = null;
    /**
     * Volatile so the receive thread sees the change made by closeSerialPort.
     */
    private volatile boolean isStart = false;
    // 接收数据处理
    private int protocalType = 0;
    private ZentetorProtocal zentetorProtocal;


    public SerialPortUtil(int protocalType) {
        this.protocalType = protocalType;
        zentetorProtocal = ZentetorProtocal.getInstance();
    }

    /**
     * 启动接收线程
     */
    private void getSerialPort() {
        mReceiveThread = new ReceiveThread();
        mReceiveThread.start();
    }

    // 去皮
    public void clearTare() {
        try {
            // Needs openSerialPort first; an IOException is rethrown unchanged through
            // sneakyThrow.
            outputStream.write(zentetorProtocal.getKeyClearTare());
            outputStream.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 关闭串口
     */
    public void closeSerialPort() {
        Log.i("test", "关闭串口");
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            // If closing throws, this line is skipped, isStart stays true and the exception is
            // only printed.
            isStart = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开串口
     */
    public void openSerialPort(String devicePath, int baudRate) {
        try {
            serialPort = new SerialPort(new File(devicePath), baudRate, 0, "xbin");
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            isStart = true;
        } catch (IOException e) {
            e.printStackTrace();
            throw sneakyThrow(e);
        }
        // The thread starts only when opening succeeded.
        getSerialPort();
    }

    /**
     * 发送数据
     */
    public void sendSerialPort(byte[] bOutArray) {
        try {
            // Unlike clearTare and setZero, a write failure here is only printed and not rethrown.
            outputStream.write(bOutArray);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setZenteTorWeightListener(ZentetorProtocal.ZenteTorWeightListener listener) {
        if (zentetorProtocal != null) {
            zentetorProtocal.setZenteTorWeightListener(listener);
        }
    }

    // 置零
    public void setZero() {
        try {
            outputStream.write(zentetorProtocal.getKeyZero());
            outputStream.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常，直接向上抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased at runtime, so the checked exception is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) t;
    }

    /**
     * 接收数据线程
     */
    public class ReceiveThread extends Thread {
        /**
         * One buffer is reused for every read. The parser gets the count returned by read, and
         * bytes past that count are left over from earlier reads. Reading stops at end of stream.
         */
        public byte[] readData = new byte[128];

        private ReceiveThread() {
        }

        @Override
        public void run() {
            super.run();
            // isStart is checked before each read, so a read that is already blocked ends only
            // when the stream returns -1 or throws.
            while (isStart) {
                if (inputStream == null) {
                    return;
                }
                try {
                    // For example, a return of 7 means only readData[0] to readData[6] are new.
                    int retval = inputStream.read(readData);
                    if (retval < 0) {
                        return;
                    }
                    if (protocalType == 0) {
                        // The parser receives the shared buffer and the byte count, so it has to
                        // use only the first retval bytes.
                        zentetorProtocal.parseWeight(readData, retval);
                    } else {
                        zentetorProtocal.parseVerAWeight(readData, retval);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
