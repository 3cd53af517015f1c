/*
 * Drives a printer link over a serial port on its own thread. run opens the port described by the
 * config bean, then loops reading the port and hands each chunk to every registered observer.
 * write sends bytes in 1024-byte blocks, and writeASync does the same on a new thread. close
 * releases the port and both streams and reports state 0 to observers, while a successful open
 * reports state 1. The active flag set by those reports keeps the read loop running and decides
 * what getConnectState returns.
 */
package com.rt.printerlibrary.driver.serialport;

import android.util.Log;

import android_rtserialport_api.SerialPort;

import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.connect.SerialPortInterface;
import com.rt.printerlibrary.driver.BaseDriver;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.observer.PosObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.utils.FuncUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ConcurrentModificationException;

public class ComDriver extends BaseDriver {

    /**
     * Becomes true only in notifyConnected and false in close, notifyDisconnected or when the read
     * loop finds no stream.
     */
    private volatile boolean active = false;

    private SerialPort serialPort;
    private InputStream inputStream;
    private OutputStream outputStream;
    private SerialPortConfigBean configBean;
    private SerialPortInterface serialInterface;

    public ComDriver(SerialPortInterface serialInterface, SerialPortConfigBean configBean) {
        this.serialInterface = serialInterface;
        this.configBean = configBean;
    }

    /**
     * Returns null when no stream is open. Any exception also returns null, after close has
     * released the port and told observers it is disconnected.
     */
    public byte[] readMsg() {
        InputStream is;
        try {
            is = inputStream;
            if (is != null) {
                byte[] data = input2byte(is);
                Log.e("rrr", "e-rev data:" + FuncUtils.ByteArrToHex(data));
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
        }
        return null;
    }

    /**
     * Synchronized, so bytes from concurrent writeASync calls never interleave within one call.
     * Does nothing while the port is closed.
     */
    public synchronized void write(byte[] content) {
        OutputStream os = outputStream;
        if(os == null)  {
            return;
        }

        try {
                    // write in 1024-byte blocks, then the remainder
                    int length = content.length;
                    // Example: 2500 bytes give kb = 2 full blocks (indexes 0–2047) and least = 452
                    // trailing bytes from index 2048. An exact multiple such as 2048 leaves least
                    // = 0, so an empty array is written last.
                    int kb = length / 1024;
                    int least = length % 1024;
                    for (int i = 0; i < kb; i++) {
                        byte[] buff = new byte[1024];
                        for (int j = 0; j < 1024; j++) {
                            buff[j] = content[i * 1024 + j];
                        }

                        os.write(buff);
                    }
                    byte[] btLeast = new byte[least];
                    for (int k = 0; k < least; k++) {
                        btLeast[k] = content[kb * 1024 + k];
                    }
                    Log.e("ComDriver", "btLeast=" + FuncUtils.ByteArrToHex(btLeast));
                    os.write(btLeast);

        } catch (IOException e) {
            e.printStackTrace();
            // A failed write closes the whole connection. That also stops the read loop, because
            // active turns false.
            close();
        }
    }

    public void writeASync(final byte[] content) {
        // Each call starts its own thread, so the order between separate calls is not fixed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                write(content);
            }
        }).start();
    }


    public void close() {
        Log.e("ComDriver","close-setisActive-false");
        // Cleared first so the read loop stops at its next check, even before the resources are
        // released.
        setisActive(false);
        Log.e("ComDriver","com-close");
        if (serialPort != null) {
            serialPort.close();
            serialPort = null;
        }
        try {
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Observers get a disconnect report on every call, including repeat calls on an already
        // closed port.
        notifyDisconnected();
    }


    @Override
    public ConnectStateEnum getConnectState() {
        return getisActive() ? ConnectStateEnum.Connected : ConnectStateEnum.NoConnect;
    }


    @Override
    public void run() {
        super.run();
        // openPort must come first: if it fails, close clears active and readMsgLoop exits at
        // once. Otherwise the loop blocks this thread until the link drops.
        openPort(configBean);
        readMsgLoop();
    }

    private void openPort(SerialPortConfigBean configBean) {
        try {
            // The third argument is passed to SerialPort as 0.
            serialPort = new SerialPort(configBean.getFile(), configBean.getBaudrate(), 0);
            inputStream = serialPort.getInputStream();
            outputStream = serialPort.getOutputStream();
            Log.e("ComDriver","connect com port");
            // notifyConnected sets active only after the callbacks, so the loop starts only once
            // the streams are assigned.
            notifyConnected();
        } catch (Exception e) {
            e.printStackTrace();
            //连接失败也算断开
            close();
        }
    }

    private void readMsgLoop() {
        // Only 64 bytes are read at a time, so a longer reply reaches observers as several
        // callbacks.
        byte[] buffer = new byte[64];
        int size; //读取数据的大小
        int comErrCount = 0;
        Log.e("ComDriver","readMsgAlways-getisActive=" + getisActive());
        while (getisActive()) {
            try {
                InputStream is = inputStream;
                // close, called from another thread, nulls these fields. The loop then marks the
                // link inactive and ends.
                if (is != null && serialPort !=null) {
                    size = is.read(buffer);
                    if (size != -1) {
                        // Copies exactly size bytes so observers never see stale bytes from
                        // earlier reads. A read of 0 bytes delivers an empty array. A result of -1
                        // delivers nothing and the loop keeps going.
                        byte[] data = new byte[size];
                        System.arraycopy(buffer, 0, data, 0, size);
                        for (PosObserver observer : PrinterObserverManager.getInstance().getObservers()) {
                            if(serialInterface!=null){
                                // Refreshed before each callback so the interface handed to the
                                // observer carries this driver's config.
                                serialInterface.setConfigObject(configBean);
                            }
                            observer.posReadMsgCallback(serialInterface, data);
                        }
                    }
                    //留出时间给其它线程
                    if(!getisActive()){
                        Log.e("ComDriver","Thread.sleep1-exit");
                        break;
                    }
                    Thread.sleep(10);
                }else {
                    Log.e("ComDriver","readMsgAlways-exit");
                    setisActive(false);
                    break;
                }
                if(!getisActive()){
                    Log.e("ComDriver","Thread.sleep2-exit");
                    break;
                }
                // a successful read resets the error count
                comErrCount = 0;

            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
                Log.e("ComDriver","err times=" + comErrCount);
                // Counting starts again only after an iteration completes without error. Example:
                // after nine failures in a row the count is 9, and the tenth makes it 10.
                comErrCount = comErrCount + 1;
                // Ten errors in a row close the port and end the loop.
                if(comErrCount>9){
                    close();
                    break;
                }
            } catch (ConcurrentModificationException e) {
                // Thrown when the observer list changes during iteration. There is no break, but
                // close clears active, so the while condition ends the loop.
                comErrCount = comErrCount + 1;
                if(comErrCount>9){
                    close();
                }
                Log.e("ComDriver", String.valueOf(e.getMessage()));
            }
        }

    }


    private void notifyConnected(){
        for (PosObserver observer : PrinterObserverManager.getInstance().getObservers()) {
            if(serialInterface!=null){
                serialInterface.setConfigObject(configBean);
            }
            // State 1 reports a connection and state 0 a disconnection, as in notifyDisconnected.
            observer.posObserverCallback(serialInterface, 1);
        }
        Log.e("ComDriver","连接-notifyConnect");
        setisActive(true);
    }

    private void notifyDisconnected() {
        for (PosObserver observer : PrinterObserverManager.getInstance().getObservers()) {
            if(serialInterface!=null){
                serialInterface.setConfigObject(configBean);
            }
            observer.posObserverCallback(serialInterface, 0);
        }
        Log.e("ComDriver","断开-notifyDisConnect");
        setisActive(false);
    }

    public boolean getisActive() {
        // Reads and writes of the flag share this object's lock with write, so they wait while a
        // write is in progress.
        synchronized (this) {
            return active;
        }
    }

    public void setisActive(boolean active) {
        synchronized (this) {
            this.active = active;
            Log.e("ComDriver","selet active="+active);
        }
    }

}
