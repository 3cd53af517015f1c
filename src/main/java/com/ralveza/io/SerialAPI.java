/*
 * Drives a serial device file through SerialPort, with open and close, buffer flushing, timed
 * polling reads and byte-by-byte writes. The constructor only stores the path, baud rate and flow
 * control; openDevice then creates and opens the SerialPort. A non-null mSerialPort is the only
 * open state, and closeDevice clears it, so the same instance can be reopened. readBuffer polls
 * available() in 100 ms steps until data appears or the timeout passes. writeBuffer sends a range
 * through blockSizeCustom, one write per chunk, under an overall time limit.
 */
package com.ralveza.io;

import android.os.SystemClock;

import com.ralveza.utils.LogUtils;
import com.serialport.api.SerialPort;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SerialAPI {
    
    private static final String TAG = "SerialAPI";
    /**
     * Chunk size for blockSizeCustom; at 1, every byte is a separate write call.
     */
    private final static int WRITEBYTEMAX = 1;
    private final File mFile;
    private SerialPort mSerialPort;
    private int mBaudRate;
    private int mFlowControl;
    private int readMinSize = 0;
    private int sleepReadTime = 50;
    private boolean ThreadFlg = false;
    /**
     * Enables the write time limit in blockSizeCustom; nothing in this class sets it to false.
     */
    private boolean isNeedOutTime = true;
    
    public SerialAPI(final File path, final int baudRate, final int flowControl) {
        mFile = path;
        mBaudRate = baudRate;
        mFlowControl = flowControl;
    }
    
    // -2:传入参数错误
    private int blockSend(final byte[] buffer, final int start,
                          final int length, final long time) {
        if (start > length) {
            return -2;
        }
        int num = 0;
        num += mSerialPort.write(buffer, length);
        LogUtils.i(TAG, mFile + " transfer data:" + num);
        int all = length - start;
        if (num != all) {
            LogUtils.i(TAG, mFile + " lost " + (all - num));
        }
        return num;
    }
    
    /**
     * Writes buffer[start..length) in WRITEBYTEMAX chunks, where length is an end index rather
     * than a count, and returns the sum of the counts that write reports. It returns -2 if start
     * exceeds length, and -1 if the time since entry exceeds outTime after any chunk, even though
     * earlier bytes were already sent. Example: start 2 and length 5 send buffer[2], [3] and [4],
     * then return 3.
     */
    private int blockSizeCustom(final byte[] buffer, final int start,
                                final int length, final int outTime) {
        if (start > length) {
            return -2;
        }
        byte[] data = null;
        int num = 0;
        //定义超时时间
        long nowTime = System.currentTimeMillis();
        long endTime = 0;
        
        int writeIndex = 0;
        int index = 0;
        while (true) {
            int chunkSize = length - index - start;
            if (chunkSize > 0) {
                // A chunk smaller than WRITEBYTEMAX gets an exactly sized array, because write
                // sends data.length bytes; otherwise one full-size array is allocated once and
                // reused.
                if (chunkSize < WRITEBYTEMAX) {
                    data = new byte[chunkSize];
                } else if (null == data) {
                    data = new byte[WRITEBYTEMAX];
                    chunkSize = WRITEBYTEMAX;
                } else {
                    chunkSize = WRITEBYTEMAX;
                }
            } else {
                int all = length - start;
                if (num == all) {
                    LogUtils.i(TAG, mFile + " transfered size " + num);
                } else {
                    LogUtils.e(TAG, mFile + " transfered size " + num + " all size " + all);
                }
                return num;
            }
            System.arraycopy(buffer, index + start, data, 0, chunkSize);
            writeIndex += chunkSize;
            num += mSerialPort.write(data, data.length);
            endTime = System.currentTimeMillis();
            
            if (isNeedOutTime) {
                // Time is checked only after a write, so a write in progress is never cut off; the
                // limit counts from entry, not per chunk.
                if (endTime - nowTime > outTime) {
                    LogUtils.e(TAG, mFile + " transfered time out");
                    return -1;
                }
            }
            index = writeIndex;
        }
        
    }
    
    public void clear() {
        if (null != mSerialPort && null != mSerialPort.getFileInputStream()) {
            try {
                // After tcflush, drains whatever available() still reports by reading it into a
                // discarded array.
                mSerialPort.tcflush();
                int size = mSerialPort.getFileInputStream().available();
                LogUtils.i(TAG,mFile + " clearbuffer data " + size);
                if (0 < size) {
                    byte[] temp = new byte[size];
                    mSerialPort.read(temp, size);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
    public int closeDevice() {
        if (null != mSerialPort) {
            mSerialPort.closeSerialPort();
        }
        // Cleared unconditionally, so isOpen reports false and openDevice can build a fresh port
        // from the stored settings.
        mSerialPort = null;
        LogUtils.i(TAG, mFile + " serial close device");
        return 0;
    }
    
    public String getFilePath() {
        return mFile.getAbsolutePath();
    }
    
    public Boolean isOpen() {
        if (null == mSerialPort) {
            return false;
        } else {
            LogUtils.i(TAG,mFile + " serial opened");
            return true;
        }
    }
    
    public int openDevice() {
        // An already open port returns 0 without creating a second port.
        if (isOpen()) {
            return 0;
        }
        try {
            mSerialPort = new SerialPort(mFile, mBaudRate, mFlowControl);
            LogUtils.v(TAG, "openDevice 开始连接");
            // A failed open and a SecurityException both leave mSerialPort null, which maps to -1
            // below.
            if (!mSerialPort.openSerialPort()) {
                LogUtils.i(TAG,mFile + " serial openSerialPort 失败");
                mSerialPort = null;
            }
        } catch (SecurityException e) {
            LogUtils.i(TAG,mFile + " serial:" + e.getMessage());
            e.printStackTrace();
            mSerialPort = null;
        }
        
        if (null == mSerialPort) {
            LogUtils.i(TAG,mFile + " serial can't open serial");
            return -1;
        } else {
            LogUtils.i(TAG,mFile + " serial open success");
            return 0;
        }
    }
    
    public int readBuffer(final byte[] buffer, final int start,
                          final int length, final int timeOut) {
        // Returns -2 when the port is closed or when length is outside 1..1024.
        if (null == mSerialPort || length < 1 || length > 1024) {
            return -2;
        }
        FileInputStream fin = mSerialPort.getFileInputStream();
        
        try {
            int exeRead = -1;
            int len = fin.available();
            LogUtils.e(TAG, mFile + " available:" + len);
            // The request size is length - start; if fewer bytes are available, the method waits
            // for data first.
            if (len < (length - start)) {
                boolean threadFlg = false;
                //如果需要线程不锁死
                if (0 < readMinSize) {
                    threadFlg = true;
                    LogUtils.i(TAG,mFile + " Thread not block");
                }
                //跳出
                boolean flg = false;
                // Polls once per 100 ms, num = (timeOut + 100) / 100 times, so a timeOut of 500
                // gives 6 polls and at most about 600 ms. The first poll that sees any byte ends
                // the wait, and the read then asks for the full request size.
                int num = (timeOut + 100) / 100;
                for (int i = 0; i < num; i++) {
                    //判断有没有数据
                    if (fin.available() > 0) {
                        flg = true;
                        break;
                    }
                    SystemClock.sleep(100);
                    if (i == num) {
                        LogUtils.e(TAG,mFile + " readBuffer time out");
                    }
                }
                // If no data arrived, exeRead stays -1 and is returned as the timeout result.
                if (flg) {
                    exeRead = mSerialPort.read(buffer, length - start);
                }
                if (threadFlg) {
                    LogUtils.i(TAG,mFile + " Thread blocking");
                }
            } else {
                exeRead = mSerialPort.read(buffer, length - start);
            }
            LogUtils.i(TAG,mFile + " len:" + exeRead);
            return exeRead;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 also covers an IOException from available or read.
        return -1;
    }
    
    public int writeBuffer(final byte[] buffer, final int start,
                           final int length, final int time) {
        // Has no checks of its own; the range and time limit rules are those of blockSizeCustom.
        return blockSizeCustom(buffer, start, length, time);
    }
    
}
