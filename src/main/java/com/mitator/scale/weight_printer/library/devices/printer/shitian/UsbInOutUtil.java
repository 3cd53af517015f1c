/*
 * Keeps one USB printer connection in shared public fields that callers read and write directly.
 * requestUsbPermison picks the first attached device with a printer-class interface and either
 * opens it at once or asks for permission. When the permission answer arrives, the registered
 * receiver calls open. open claims the interface, records the bulk endpoints and reports
 * isConnected or disConnected. It also starts a reader thread if reading was enabled beforehand.
 * close tears all of this down, including the receiver, so registerUsbBroadcastReceiver must run
 * again before the next permission request can be answered.
 */
package com.mitator.scale.weight_printer.library.devices.printer.shitian;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.mitator.scale.weight_printer.library.config.SFWPMethods;

/**
 * The USB link of the ShiTian label printer: finds the first attached USB printer, asks for
 * permission, opens its bulk endpoints (OutPoint for writing, InPoint for reading) and tells the
 * callback of plug, connect and received data. Callers write with
 * usbDeviceConnection.bulkTransfer(OutPoint, ...).
 */
public class UsbInOutUtil {
    /**
     * The permission intent is sent with this action and the receiver filters on it, so both must
     * use the same string.
     */
    public static final String ACTION_USB_PERMISSION = "com.mitator.scale.weight_printer.USB_PERMISSION";
    public static UsbInOutUtil mInstance;

    /**
     * Application context, so the singleton does not hold an activity; the receiver is registered
     * and unregistered on this same context.
     */
    public final Context context;
    public final UsbManager usbManager;
    public UsbDevice usbDevice;
    public UsbInterface usbInterface;
    public UsbDeviceConnection usbDeviceConnection;
    /**
     * Filled by open from the bulk endpoints of the printer interface; any endpoint that is not
     * OUT counts as IN, and when several share a direction the last one found is kept.
     */
    public UsbEndpoint OutPoint;
    public UsbEndpoint InPoint;
    public CallBack callBack;
    /**
     * Volatile because the reader thread polls it; once cleared, the loop ends within about one
     * 500 ms read timeout.
     */
    public volatile boolean readThreadStatus;
    public Thread readThread;
    /**
     * Stops a second registration and lets close unregister only when a registration happened.
     */
    public boolean receiverRegistered;

    public interface CallBack {
        void onDataReceived(byte[] data);

        void isConnected();

        void disConnected();

        void DevicePlugIn();

        void DevicePlugOut();
    }

    public UsbInOutUtil(Context context) {
        this.context = context.getApplicationContext();
        this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
    }

    public static synchronized UsbInOutUtil getInstance(Context context) {
        if (mInstance == null) mInstance = new UsbInOutUtil(context);
        return mInstance;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Whether the device's replies are read on a thread once it is open.
     */
    public void setReadThreadStatus(boolean status) {
        this.readThreadStatus = status;
    }

    /**
     * Permission answers open the device only when a device is present and access was granted.
     * Attach and detach events are forwarded only for printer-class devices and neither open nor
     * close anything here.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (ACTION_USB_PERMISSION.equals(action)) {
                if (device != null && intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    open(device);
                } else {
                    SFWPMethods.printLogE("shitian usb permission denied:" + SFWPMethods.getUsbDeviceDesc(device));
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                if (isPrinter(device) && callBack != null) callBack.DevicePlugIn();
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                if (isPrinter(device) && callBack != null) callBack.DevicePlugOut();
            }
        }
    };

    public void registerUsbBroadcastReceiver(Context ctx) {
        if (receiverRegistered) return;
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // From Android 13 a receiver registered at runtime must declare whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(usbReceiver, filter);
        }
        receiverRegistered = true;
    }

    /**
     * Opens the first USB printer at once when permission is already granted, else asks for it; the
     * answer arrives at the receiver.
     */
    public void requestUsbPermison(Context ctx) {
        if (usbManager == null) return;
        // Only the first printer in the device list is handled; the return below ends the loop
        // whether it opened the device or only asked for permission.
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (!isPrinter(device)) continue;
            if (usbManager.hasPermission(device)) {
                open(device);
            } else {
                Intent intent = new Intent(ACTION_USB_PERMISSION);
                intent.setPackage(context.getPackageName());
                // The mutable flag lets the system add the device and the granted extra to the
                // intent that reaches the receiver.
                usbManager.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_MUTABLE));
            }
            return;
        }
        SFWPMethods.printLogE("shitian no usb printer found");
    }

    public static boolean isPrinter(UsbDevice device) {
        if (device == null) return false;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) return true;
        }
        return false;
    }

    /**
     * Synchronized and returns at once when a connection exists, so a repeated permission answer
     * or call does nothing.
     */
    public synchronized void open(UsbDevice device) {
        if (usbDeviceConnection != null) return;
        // The loop condition stops at the first printer-class interface, because usbInterface is
        // set at the end of that pass.
        for (int i = 0; i < device.getInterfaceCount() && usbInterface == null; i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) continue;
            for (int j = 0; j < intf.getEndpointCount(); j++) {
                UsbEndpoint ep = intf.getEndpoint(j);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) OutPoint = ep;
                else InPoint = ep;
            }
            usbInterface = intf;
        }
        // With no printer interface no connection is tried, and the failure branch below reports
        // disConnected.
        UsbDeviceConnection connection = usbInterface == null ? null : usbManager.openDevice(device);
        // The true argument forces the claim. On any failure the endpoints and interface are
        // cleared so a later open starts from nothing.
        if (connection == null || !connection.claimInterface(usbInterface, true)) {
            if (connection != null) connection.close();
            usbInterface = null;
            OutPoint = null;
            InPoint = null;
            if (callBack != null) callBack.disConnected();
            return;
        }
        // Set only after a successful claim, so a non-null usbDeviceConnection means the interface
        // is claimed.
        usbDevice = device;
        usbDeviceConnection = connection;
        if (callBack != null) callBack.isConnected();
        // Reading starts only if setReadThreadStatus(true) came before open and an IN endpoint
        // exists; enabling it later does not start a thread.
        if (readThreadStatus && InPoint != null) startReadThread();
    }

    /**
     * Each pass does a bulk read with a 500 ms timeout into a buffer of one max packet; timeouts
     * give no data and just loop. A positive count is copied into an array of exactly that size,
     * so 3 bytes read into a 64-byte buffer reach the callback as a 3-byte array.
     */
    public final void startReadThread() {
        final UsbEndpoint inPoint = InPoint;
        readThread = new Thread(() -> {
            byte[] buffer = new byte[inPoint.getMaxPacketSize()];
            while (readThreadStatus && usbDeviceConnection != null) {
                // Read into a local once, because close can set the field to null between the loop
                // check and the transfer.
                UsbDeviceConnection connection = usbDeviceConnection;
                int n = connection == null ? -1 : connection.bulkTransfer(inPoint, buffer, buffer.length, 500);
                if (n > 0 && callBack != null) {
                    byte[] data = new byte[n];
                    System.arraycopy(buffer, 0, data, 0, n);
                    callBack.onDataReceived(data);
                }
            }
        }, "shitian-usb-read");
        readThread.start();
    }

    /**
     * The flag is cleared first so the reader exits, and disConnected is reported only when a
     * connection existed. The unregister exception is swallowed for the case where the receiver is
     * no longer registered.
     */
    public synchronized void close() {
        readThreadStatus = false;
        if (usbDeviceConnection != null) {
            if (usbInterface != null) usbDeviceConnection.releaseInterface(usbInterface);
            usbDeviceConnection.close();
            if (callBack != null) callBack.disConnected();
        }
        usbDeviceConnection = null;
        usbInterface = null;
        usbDevice = null;
        OutPoint = null;
        InPoint = null;
        if (receiverRegistered) {
            try {
                context.unregisterReceiver(usbReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiverRegistered = false;
        }
    }
}
