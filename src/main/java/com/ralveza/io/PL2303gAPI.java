/*
 * Wraps the Prolific PL2303G USB driver in a serial port API that reports integer status codes.
 * The constructor builds the driver and drops it (mSerial null) when USB host support is missing,
 * and every later method first checks mSerial and the connection. A caller opens the port with
 * openUsbSerial, may reconfigure it with setBaudRate, then exchanges bytes through
 * writeDataToSerial and readDataFromSerial. The same polling loop in readDataFromSerial also backs
 * clear. The baud rate and flow control chosen in openUsbSerial are kept in fields and reach the
 * driver's setup only through setBaudRate. closeUsbSerial ends and discards the driver, so the
 * same instance cannot be opened again.
 */
package com.ralveza.io;

import android.content.Context;
import android.hardware.usb.UsbManager;

import com.ralveza.utils.ByteUtils;
import com.ralveza.utils.LogUtils;

import java.io.IOException;

import tw.com.prolific.driver.pl2303g.PL2303GDriver;
import tw.com.prolific.driver.pl2303g.PL2303GDriver.BaudRate;
import tw.com.prolific.driver.pl2303g.PL2303GDriver.DataBits;
import tw.com.prolific.driver.pl2303g.PL2303GDriver.FlowControl;
import tw.com.prolific.driver.pl2303g.PL2303GDriver.Parity;
import tw.com.prolific.driver.pl2303g.PL2303GDriver.StopBits;

public class PL2303gAPI {
    
    private static final String TAG = "PL2303gAPI";
    /**
     * Null when the device lacks USB host support or after closeUsbSerial; every method treats
     * null as no device and returns a negative code or does nothing.
     */
    public PL2303GDriver mSerial;
    /**
     * True only after a successful openUsbSerial and cleared by closeUsbSerial; isOpen and clear
     * consult it.
     */
    private boolean isOpened;
    /**
     * Line settings that setBaudRate passes to setup; only the baud rate and flow control are
     * reassigned in this class, while data bits, parity and stop bits keep these defaults.
     */
    private BaudRate mBaudrate = BaudRate.B9600;
    private DataBits mDataBits = DataBits.D8;
    private Parity mParity = Parity.NONE;
    private StopBits mStopBits = StopBits.S1;
    private FlowControl mFlowControl = FlowControl.OFF;
    
    public PL2303gAPI(final UsbManager usbManager, final Context context,
                      final String serialType) {
        mSerial = new PL2303GDriver(usbManager, context, serialType);
        
        // Without USB host support the driver is discarded, so openUsbSerial later fails with -1;
        // enumerate is tried only on a usable driver, and a false result is just logged.
        if (!mSerial.PL2303USBFeatureSupported()) {
            LogUtils.d(TAG, "No Support USB host API");
            mSerial = null;
        }
        
        if (mSerial != null && !mSerial.enumerate()) {
            LogUtils.d(TAG, "no more devices found");
        }
    }
    
    public void clear() {
        if (mSerial != null) {
            // Uses the non-short-circuit &, so isConnected is called even when the port was never
            // opened.
            if (mSerial.isConnected() & isOpened) {
                byte[] temp = new byte[2048];
                LogUtils.i(TAG, "USB clear buffer");
                // Drains pending input by reading into a throwaway 2048-byte buffer for up to 100
                // ms; the loop usually ends by timeout, and its return code is ignored.
                readDataFromSerial(temp, 0, 2048, 100, false, (byte) 0);
            }
        }
    }
    
    public int closeUsbSerial() {
        if (null != mSerial) {
            mSerial.end();
            // With the driver gone, a later openUsbSerial returns -1, so reopening needs a new
            // instance.
            mSerial = null;
        }
        isOpened = false;
        LogUtils.i(TAG,"USB is closed");
        return 0;
    }
    
    public Boolean isOpen() {
        if (null != mSerial) {
            return isOpened;
        } else {
            LogUtils.i(TAG,"PL2303 is not opened");
            return false;
        }
    }
    
    /**
     * 打开串口
     *
     * @param baudrate baudrate
     * @param model    model
     */
    public int openUsbSerial(final int baudrate, final int model) {
        LogUtils.d(TAG, "Enter openUsbSerial");
        if (null == mSerial) {
            LogUtils.d(TAG, "No mSerial");
            return -1;
        }
        
        if (!mSerial.isConnected()) {
            LogUtils.d(TAG,"connected failed, Please plug in PL2303 cable again!");
            return -1;
        }
        
        LogUtils.d(TAG, "openUsbSerial : isConnected ");
        // Unlisted rates such as 14400 fall back to B9600 instead of failing.
        switch (baudrate) {
            case 2400:
                mBaudrate = BaudRate.B2400;
                break;
            case 4800:
                mBaudrate = BaudRate.B4800;
                break;
            case 9600:
                mBaudrate = BaudRate.B9600;
                break;
            case 19200:
                mBaudrate = BaudRate.B19200;
                break;
            case 38400:
                mBaudrate = BaudRate.B38400;
                break;
            case 57600:
                mBaudrate = BaudRate.B57600;
                break;
            case 115200:
                mBaudrate = BaudRate.B115200;
                break;
            case 230400:
                mBaudrate = BaudRate.B230400;
                break;
            case 460800:
                mBaudrate = BaudRate.B460800;
                break;
            case 614400:
                mBaudrate = BaudRate.B614400;
                break;
            case 921600:
                mBaudrate = BaudRate.B921600;
                break;
            case 1228800:
                mBaudrate = BaudRate.B1228800;
                break;
            case 2457600:
                mBaudrate = BaudRate.B2457600;
                break;
            case 3000000:
                mBaudrate = BaudRate.B3000000;
                break;
            case 6000000:
                mBaudrate = BaudRate.B6000000;
                break;
            case 12000000:
                mBaudrate = BaudRate.B12000000;
                break;
            default:
                mBaudrate = BaudRate.B9600;
                break;
            
        }
        
        // Values outside 0..5 leave mFlowControl unchanged (OFF unless set earlier).
        // InitByBaudRate below does not use it; it is applied only when setBaudRate calls setup.
        switch (model) {
            case 0:
                mFlowControl = FlowControl.OFF;
                break;
            case 1:
                mFlowControl = FlowControl.RTSCTS;
                break;
            case 2:
                mFlowControl = FlowControl.RFRCTS;
                break;
            case 3:
                mFlowControl = FlowControl.DTRDSR;
                break;
            case 4:
                mFlowControl = FlowControl.RTSCTSDTRDSR;
                break;
            case 5:
                mFlowControl = FlowControl.XONXOFF;
                break;
        }
        
        
        LogUtils.d(TAG,"baudRate:" + baudrate);
        // check if the device is support this baudrate setting...
        if (!mSerial.InitByBaudRate(mBaudrate, 700)) {
            // The return codes tell the causes apart: -2 means no USB permission, -3 means
            // permission but an unsupported chip, and -1 means any other init failure.
            if (!mSerial.PL2303Device_IsHasPermission()) {
                LogUtils.d(TAG,"cannot open, maybe no permission");
                return -2;
            } else if (mSerial.PL2303Device_IsHasPermission() && !mSerial.PL2303Device_IsSupportChip()) {
                LogUtils.d(TAG,"cannot open, maybe this chip has no support," + " please use PL2303G chip.");
                return -3;
            }
            return -1;
        } else {
            LogUtils.d(TAG, "connected : OK");
            LogUtils.d(TAG,("Exit  openUsbSerial"));
        }
        
        // Only a successful init marks the port as open.
        isOpened = true;
        return 0;
    }
    
    public int readDataFromSerial(byte[] rbuf, int offset, int datasize,
                                  int waittime, boolean waitflag, byte endChar) {
        LogUtils.d(TAG,"Enter readDataFromSerial");
        if (mSerial == null) {
            return -1;
        }
        if (!mSerial.isConnected()) {
            return -2;
        }
        int len = 0;
        // Sets the driver timeout to 100 on every call, before polling starts.
        mSerial.PL2303Device_SetCommTimeouts(100);
        
        // A scratch buffer as large as rbuf; each read fills it from index 0, and the new bytes
        // are appended to rbuf at len.
        byte[] buffer = new byte[rbuf.length];
        boolean over = false;
        boolean readend = false;
        byte[] cmdbuffer = buffer;
        long startTime = System.currentTimeMillis();
        int tmplen = 0;
        
        // Each pass tests, in order: whether waittime has elapsed, whether len has reached
        // datasize, and (with waitflag) whether the last byte of the latest chunk equals endChar.
        // Only if none holds is another read done. Because time is checked first, a call that
        // fills datasize only after waittime has passed still returns -2.
        while (!over && !readend) {
            if (System.currentTimeMillis() - startTime >= waittime) { // 判断超时
                over = true;
            } else if (len >= datasize) { // 判断缓冲区是否已读完
                readend = true;
            } else if (waitflag && (tmplen > 0) && (cmdbuffer[tmplen - 1] == endChar)) { // 判断是否收到结束符合
                readend = true;
            } else {
                tmplen = mSerial.read(cmdbuffer);
                // Clamps the chunk to the space left in rbuf. With rbuf.length 10, len 8 and 5
                // bytes read, tmplen becomes 2, cmdbuffer[0..1] land in rbuf[8..9], and len
                // reaches 10.
                if (tmplen > rbuf.length - len) {
                    tmplen = rbuf.length - len;
                }
                
                // A zero or negative read copies nothing and leaves len unchanged.
                if (tmplen > 0) {
                    for (int i = len; i < len + tmplen; i++) {
                        rbuf[i] = cmdbuffer[i - len];
                    }
                    len += tmplen;
                }
                
                try {
                    // Pauses 0 ms plus 100 ns between reads; an interrupt is caught and swallowed.
                    Thread.sleep(0, 100);
                } catch (InterruptedException ignored) {
                
                }
            }
        }
        
        // A timeout returns -2 even if some bytes were already copied into rbuf, the same code as
        // the not-connected case; otherwise the copied byte count is returned.
        if (over) {
            LogUtils.d(TAG,"read data timeout");
            return -2;
        } else if (len < 0) {
            LogUtils.d(TAG, "Fail to bulkTransfer(read data)");
            return -3;
        }
        
        LogUtils.d(TAG, "read len=" + len + " :" + ByteUtils.bytesToHexString(rbuf));
        LogUtils.d(TAG,"Leave readDataFromSerial");
        return len;
    }
    
    public int setBaudRate(final int baudrate) {
        // Uses the same mapping as openUsbSerial, with unlisted rates becoming B9600; the field is
        // updated even when no driver is present.
        switch (baudrate) {
            case 2400:
                mBaudrate = BaudRate.B2400;
                break;
            case 4800:
                mBaudrate = BaudRate.B4800;
                break;
            case 9600:
                mBaudrate = BaudRate.B9600;
                break;
            case 19200:
                mBaudrate = BaudRate.B19200;
                break;
            case 38400:
                mBaudrate = BaudRate.B38400;
                break;
            case 57600:
                mBaudrate = BaudRate.B57600;
                break;
            case 115200:
                mBaudrate = BaudRate.B115200;
                break;
            case 230400:
                mBaudrate = BaudRate.B230400;
                break;
            case 460800:
                mBaudrate = BaudRate.B460800;
                break;
            case 614400:
                mBaudrate = BaudRate.B614400;
                break;
            case 921600:
                mBaudrate = BaudRate.B921600;
                break;
            case 1228800:
                mBaudrate = BaudRate.B1228800;
                break;
            case 2457600:
                mBaudrate = BaudRate.B2457600;
                break;
            case 3000000:
                mBaudrate = BaudRate.B3000000;
                break;
            case 6000000:
                mBaudrate = BaudRate.B6000000;
                break;
            case 12000000:
                mBaudrate = BaudRate.B12000000;
                break;
            default:
                mBaudrate = BaudRate.B9600;
                break;
            
        }
        int ret = -1;
        if (mSerial == null) {
            return ret;
        }
        try {
            // Applies all stored line settings at once, including the flow control chosen in
            // openUsbSerial; returns the driver's result, or -1 if setup throws.
            ret = mSerial.setup(mBaudrate, mDataBits, mStopBits, mParity,
                                mFlowControl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }
    
    public int writeDataToSerial(final byte[] buffer) {
        LogUtils.d(TAG,"Enter writeDataToSerial");
        if (mSerial == null) {
            return -1;
        }
        
        if (!mSerial.isConnected()) {
            return -2;
        }
        
        LogUtils.d(TAG, "PL2303Driver Write 2(" + buffer.length + ") : " +
                ByteUtils.bytesToHexString(buffer));
        // Any non-negative count returns 0, so a short write is not reported to the caller.
        int ret = mSerial.write(buffer, buffer.length);
        if (ret < 0) {
            LogUtils.d(TAG, "setup2: fail to controlTransfer: " + ret);
            return -3;
        }
        
        LogUtils.d(TAG,"Leave writeDataToSerial");
        return 0;
    }
    
}
