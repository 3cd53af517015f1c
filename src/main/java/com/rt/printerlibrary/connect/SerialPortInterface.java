/*
 * Adapts a ComDriver to the PosInterface calls. connect builds a driver from the
 * SerialPortConfigBean and starts its thread. While that driver exists, every other call goes to
 * it. disConnect closes and drops the driver; after that, writes are ignored, readMsg() gives null
 * and the state is NoConnect.
 */
package com.rt.printerlibrary.connect;

import android.os.SystemClock;

import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.driver.serialport.ComDriver;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;

/**
 * A device on a serial port, driven by ComDriver.
 */
public class SerialPortInterface implements PosInterface {
    public Object configObject;
    public ComDriver comDriver;

    @Override
    public void setConfigObject(Object configObject) {
        this.configObject = configObject;
    }

    @Override
    public Object getConfigObject() {
        return configObject;
    }

    @Override
    public void connect(Object configObject) throws Exception {
        setConfigObject(configObject);
        // The cast throws ClassCastException when the config is not a SerialPortConfigBean; the
        // driver is given this interface as well.
        comDriver = new ComDriver(this, (SerialPortConfigBean) configObject);
        comDriver.start();
    }

    @Override
    public void disConnect() {
        if (comDriver != null) comDriver.close();
        comDriver = null;
    }

    @Override
    public void writeMsg(byte[] msg) {
        if (comDriver != null) comDriver.write(msg);
    }

    @Override
    public byte[] readMsg() {
        return comDriver == null ? null : comDriver.readMsg();
    }

    @Override
    public byte[] readMsg(int timeout) {
        byte[] result = new byte[64];
        long end = SystemClock.uptimeMillis() + timeout;
        int filled = 0;
        // Polls every 10 ms until the first non-empty chunk arrives or timeout ms pass; a 100-byte
        // chunk keeps only its first 64 bytes, and nothing after the first chunk is read.
        while (comDriver != null && SystemClock.uptimeMillis() < end && filled == 0) {
            byte[] data = comDriver.readMsg();
            if (data != null && data.length > 0) {
                filled = Math.min(data.length, result.length);
                System.arraycopy(data, 0, result, 0, filled);
            } else {
                SystemClock.sleep(10);
            }
        }
        return result;
    }

    @Override
    public ConnectStateEnum getConnectState() {
        return comDriver == null ? ConnectStateEnum.NoConnect : comDriver.getConnectState();
    }
}
