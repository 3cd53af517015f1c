/*
 * Drives a USB printer through bulk endpoints. The constructor takes the device and context from a
 * config bean and fixes interface 0; run() then opens the device and claims that interface.
 * writeMsg splits outgoing data into 5120-byte chunks that write sends in order, and after each
 * chunk write does a blocking read whose reply bytes go to every registered observer. Connection
 * changes reach observers through notifyState as 1 for connected or 0 otherwise.
 */
package com.rt.printerlibrary.driver.usb;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.connect.UsbPosInterface;
import com.rt.printerlibrary.driver.BaseDriver;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.observer.PosObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.utils.FuncUtils;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class UsbPrinterDriver extends BaseDriver {
    private Context context;
    private UsbDevice usbDevice;
    private UsbManager usbManager;
    private UsbInterface usbInterface;
    private PendingIntent permissionIntent;

    public final static String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";

    private UsbConfigBean configBean;

    private UsbPosInterface printerInterface;

    public UsbPrinterDriver(UsbConfigBean configBean) {
        this.configBean = configBean;
        usbDevice = configBean.getUsbDevice();
        context = configBean.getContext();
        // The config bean must supply a non-null device, or this line throws; connectUsbPrinter
        // later scans only this first interface's endpoints.
        usbInterface = usbDevice.getInterface(0);
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
    }

    private UsbDeviceConnection connection;
    private UsbEndpoint currentEndpoint;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private byte[] readBuffer;

    /**
     * Any state other than 1 is reported as 0. The config bean is set on the interface before each
     * callback, so each observer receives an interface carrying this driver's config.
     */
    private void notifyState(int state) {
        for (PosObserver observer : PrinterObserverManager.getInstance().getObservers()) {
            if (printerInterface != null) {
                printerInterface.setConfigObject(configBean);
            }
            if (state == 1) {
                observer.posObserverCallback(printerInterface, 1);
            } else {
                observer.posObserverCallback(printerInterface, 0);
            }
        }
    }

    private void notifyMessage(byte[] message) {
        for (PosObserver observer : PrinterObserverManager.getInstance().getObservers()) {
            if (printerInterface != null) {
                printerInterface.setConfigObject(configBean);
            }
            observer.posReadMsgCallback(printerInterface, message);
        }
    }

    /**
     * Because the manager reference is cleared here, connectUsbPrinter cannot open the device
     * again on this instance.
     */
    public void close() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
        context = null;
        usbManager = null;
        notifyState(0);
    }

    /**
     * Walks interface 0's endpoints. Each bulk OUT endpoint opens the device, claims the interface
     * and notifies 1, or notifies 0 when opening or claiming fails. A bulk IN endpoint is stored
     * for later reads. For an interface with one bulk OUT and one bulk IN, observers get exactly
     * one notification.
     */
    public void connectUsbPrinter(final UsbDevice device) {
        if (device != null) {
            for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
                currentEndpoint = usbInterface.getEndpoint(i);
                // only bulk endpoints are used
                if (currentEndpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (currentEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    connection = usbManager.openDevice(device);
                    outEndpoint = currentEndpoint;
                    // Passing true as the force flag lets Android detach any kernel driver holding
                    // the interface.
                    if (connection != null && connection.claimInterface(usbInterface, true)) {
                        notifyState(1);
                    } else {
                        if (connection != null) {
                            connection.close();
                            connection = null;
                        }
                        notifyState(0);
                    }
                } else if (currentEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    inEndpoint = currentEndpoint;
                }
            }
        } else {
            Log.e("UsbPrinterDriver","UsbDevice cant be null");
            notifyState(0);
        }
    }

    @Override
    public ConnectStateEnum getConnectState() {
        return null;
    }

    public UsbPosInterface getPrinterInterface() {
        return printerInterface;
    }

    public byte[] readMsg() {
        // Queues one request of the endpoint's maximum packet size and waits on it. requestWait
        // blocks until a queued request completes. The whole backing array is returned, including
        // unfilled trailing zeros, only when the completed request is this one; otherwise the
        // result is null. The connection and inEndpoint must already be set by connectUsbPrinter.
        int size = inEndpoint.getMaxPacketSize();
        ByteBuffer byteBuffer = ByteBuffer.allocate(size);
        UsbRequest request = new UsbRequest();
        try {
            request.initialize(connection, inEndpoint);
            request.queue(byteBuffer, size);
            if (connection.requestWait() == request) {
                return byteBuffer.array();
            }
            return null;
        } finally {
            // The request is closed on every path, including when a call throws.
            request.close();
        }
    }

    @Override
    public void run() {
        super.run();
        // Connecting happens here after the base class's run returns, so notifications come from
        // whichever thread calls run.
        connectUsbPrinter(usbDevice);
    }

    public void setPrinterInterface(UsbPosInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    public void write(byte[] msg) {
        if (connection != null) {
            // The timeout is 5000 ms; status is the byte count sent or negative on failure, and it
            // is only logged.
            int status = connection.bulkTransfer(outEndpoint, msg, msg.length, 5000);
            Log.i("UsbPrinterDriver", "write status" + status);

            // After every chunk this blocks for up to 5 seconds reading at most 128 bytes from the
            // in endpoint. Observers get only the bytes actually received, and nothing when the
            // receive fails.
            readBuffer = new byte[128];
            status = connection.bulkTransfer(inEndpoint, readBuffer, 128, 5000);
            if (status > 0) {
                notifyMessage(Arrays.copyOf(readBuffer, status));
            }
            Log.i("UsbPrinterDriver", "receive status" + status);
        } else {
            Log.e("UsbPrinterDriver","UsbDevice cant be used");
        }
    }

    /**
     * Both fields must be set before run, since setOut assigns only data and driver is read
     * directly.
     */
    public class WriteRunnable implements Runnable {
        public byte[] data;
        public UsbPrinterDriver driver;
        @Override
        public void run() {
            driver.writeMsg(data);
        }

        public void setOut(byte[] data){
            this.data = data;
        }
    }

    /**
     * Synchronized so chunks from concurrent callers never interleave on the endpoint. Example:
     * 12000 bytes give division 2 and mod 1760, so two 5120-byte writes are followed by a
     * 1760-byte write. For 10240 bytes mod is 0, so the final write sends an empty array, which
     * still triggers a read.
     */
    public synchronized void writeMsg(byte[] msg) {
        // The whole message is logged as hex before it is split.
        Log.i("UsbPrint","sdk-writeMsg_begin2: "+FuncUtils.ByteArrToHex(msg));
        int intLength = msg.length;
        int packCount = 1024*5;
        int division = intLength / packCount;
        int mod =  intLength % packCount;
        for(int i=0;i<division;i++){
            byte[] temp = new byte[packCount];
            for(int j=0;j<packCount;j++){
                temp[j] =  msg[i*packCount+j];
            }
            write(temp);
        }
        byte[] temp = new byte[mod];
        for(int i=0;i<mod;i++){
            temp[i] = msg[division*packCount+i];
        }
        write(temp);
    }
}
