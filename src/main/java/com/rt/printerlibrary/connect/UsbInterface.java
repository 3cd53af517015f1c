/*
 * Adapts a UsbPrinterDriver to PosInterface. connect builds and starts a driver from the
 * UsbConfigBean and marks the link connected. disConnect clears the flag, closes the driver and
 * stops the read thread. A timed read runs the driver's blocking read on a single-thread executor
 * and waits at most the timeout for it.
 */
package com.rt.printerlibrary.connect;

import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.driver.usb.UsbPrinterDriver;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * A USB printer or scale, driven by UsbPrinterDriver.
 */
public class UsbInterface extends UsbPosInterface {
    public UsbPrinterDriver driver;
    public boolean connected;
    public volatile ExecutorService readExecutor = Executors.newSingleThreadExecutor();

    @Override
    public void connect(Object configObject) throws Exception {
        setConfigObject(configObject);
        // disConnect shuts the executor down, so a reconnect needs a fresh one before timed reads
        // can be submitted.
        if (readExecutor.isShutdown()) readExecutor = Executors.newSingleThreadExecutor();
        driver = new UsbPrinterDriver((UsbConfigBean) configObject);
        driver.setPrinterInterface(this);
        connected = true;
        driver.start();
    }

    @Override
    public void disConnect() {
        connected = false;
        if (driver != null) driver.close();
        driver = null;
        readExecutor.shutdownNow();
    }

    @Override
    public void writeMsg(byte[] msg) {
        if (driver != null) driver.writeMsg(msg);
    }

    @Override
    public byte[] readMsg() {
        return driver == null ? null : driver.readMsg();
    }

    @Override
    public byte[] readMsg(int timeout) {
        byte[] result = new byte[64];
        if (driver == null) return result;
        final UsbPrinterDriver d = driver;
        Future<byte[]> future = readExecutor.submit(d::readMsg);
        try {
            // On timeout or failure the task is cancelled with an interrupt and the zero-filled
            // buffer is returned; a longer reply keeps its first 64 bytes.
            byte[] data = future.get(timeout, TimeUnit.MILLISECONDS);
            if (data != null) System.arraycopy(data, 0, result, 0, Math.min(data.length, result.length));
        } catch (Exception e) {
            future.cancel(true);
        }
        return result;
    }

    @Override
    public ConnectStateEnum getConnectState() {
        return connected && driver != null ? ConnectStateEnum.Connected : ConnectStateEnum.NoConnect;
    }
}
