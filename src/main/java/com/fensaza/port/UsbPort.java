/*
 * Finds attached USB devices that expose a printer-class boot-subclass interface and picks the one
 * named by open's argument, or the first when none is named. With permission, open selects bulk
 * endpoints, claims the interface, sets connected and registers stateReceiver, which closes the
 * port when that device is detached. Without permission, open registers permissionReceiver and
 * asks UsbManager. The receiver reopens with connectInfo when permission is granted, hands the
 * result to handleOpenResult and unregisters itself. write and readPacket use bulkTransfer on the
 * chosen endpoints, and releaseResources frees the interface, closes the connection and
 * unregisters stateReceiver.
 */
package com.fensaza.port;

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
import android.text.TextUtils;

import com.fensaza.util.AppContextHolder;
import com.fensaza.result.PrintResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.posprinter.connection.AbstractPrinterConnection;
import net.posprinter.status.ResultCode;

/**
 * USB端口封装.包括USB连接打开,查找,写,读,关闭
 */
public class UsbPort extends AbstractPrinterConnection {
    /**
     * Assigned inside findPrinterDevices, so open relies on that call running before it uses the
     * manager.
     */
    public UsbManager usbManager = null;
    public UsbDevice usbDevice = null;
    public UsbInterface usbInterface = null;
    public UsbDeviceConnection connection = null;
    public UsbEndpoint readEndpoint = null, writeEndpoint = null;
    /**
     * Set from portInfo at each open. An empty value picks the first printer, and stateReceiver
     * compares detached devices against it.
     */
    public String deviceName = "";//USB名称

    //监听USB连接和断开
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                // The action is handled only for devices with a printer-class boot-subclass
                // interface. A detach closes the port only when the device name matches
                // deviceName, while any such attach posts code 5 regardless of name.
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER
                        && device.getInterface(i).getInterfaceSubclass() == UsbConstants.USB_INTERFACE_SUBCLASS_BOOT)
                    switch (intent.getAction()) {
                        case UsbManager.ACTION_USB_DEVICE_DETACHED://USB 拔出
                            if (device.getDeviceName().equals(deviceName)) {
                                postStatus(6, "USB DETACHED");
                                postStatusAndClose(4, "CONNECT INTERRUPT");
                            }
                            break;
                        case UsbManager.ACTION_USB_DEVICE_ATTACHED://USB 插入
                            postStatus(5, "USB ATTACHED");
                            break;
                    }
            }
        }
    };
    /**
     * Keeps stateReceiver from being registered twice across repeated opens; releaseResources
     * resets it.
     */
    public boolean receiverRegistered = false;//USB状态监听注册标志

    //USB权限监听
    public final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // This must match the action of the intent that open wraps in its PendingIntent. The
            // receiver unregisters after either answer, so each new request is registered afresh
            // by open.
            if (action.equals("net.printer.printersdk.USB_PERMISSION")) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    PrintResult result = open(connectInfo);
                    handleOpenResult(result);
                } else
                    postStatus(2, "Request permission denied");
                try {
                    AppContextHolder.appContext.unregisterReceiver(permissionReceiver);
                } catch (Exception e) {
                }
            }
        }
    };

    //USB查找，返回所有打印机设备
    public final List<UsbDevice> findPrinterDevices() {
        List<UsbDevice> deviceList = new ArrayList<>();
        usbManager = (UsbManager) AppContextHolder.appContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
        // The break adds a device once even when several of its interfaces match. An empty result
        // is returned as null, which open checks.
        for (UsbDevice device : devices.values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER
                        && device.getInterface(i).getInterfaceSubclass() == UsbConstants.USB_INTERFACE_SUBCLASS_BOOT) {
                    deviceList.add(device);
                    break;
                }
            }
        }

        if (deviceList.size() == 0) {
            return null;
        }
        return deviceList;
    }

    @Override
    public PrintResult open(String portInfo) {
        deviceName = portInfo;
        //查找到USB Printer连接设备
        List<UsbDevice> deviceList = findPrinterDevices();

        //无可连接设备
        if (deviceList == null || deviceList.isEmpty()) {
            return new PrintResult(ResultCode.OpenPortFailed, "Not find PosPrinter's USB printer !\n");
        }

        UsbDevice usbDevice = null;
        // The field is cleared so that a failed open keeps no earlier device. It is set again only
        // after permission is confirmed.
        this.usbDevice = null;

        //默认连接第一个usb或指定名称第一个
        if (TextUtils.isEmpty(deviceName))
            usbDevice = deviceList.get(0);
        else
            for (UsbDevice device : deviceList) {
                if (device.getDeviceName().equals(deviceName)) {
                    usbDevice = device;
                    break;
                }
            }

        //无可连接设备
        if (usbDevice == null) {
            return new PrintResult(ResultCode.OpenPortFailed, "Not find " + deviceName + " !\n");
        }

        //判断权限
        if (usbManager.hasPermission(usbDevice)) {
            UsbPort.this.usbDevice = usbDevice;

            //获取写入和读取点
            readEndpoint = writeEndpoint = null;
            // Uses the first printer-class interface, without checking the subclass here. Among
            // its bulk endpoints, IN becomes the read endpoint and any other direction the write
            // endpoint, and the scan stops once both are set.
            for (int i = 0; i < this.usbDevice.getInterfaceCount(); i++) {
                if (this.usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    for (int j = 0; j < this.usbDevice.getInterface(i).getEndpointCount(); j++) {
                        if (this.usbDevice.getInterface(i).getEndpoint(j).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)
                            if (this.usbDevice.getInterface(i).getEndpoint(j).getDirection() == UsbConstants.USB_DIR_IN)
                                readEndpoint = this.usbDevice.getInterface(i).getEndpoint(j);
                            else
                                writeEndpoint = this.usbDevice.getInterface(i).getEndpoint(j);
                        if (readEndpoint != null && writeEndpoint != null)
                            break;
                    }
                    usbInterface = this.usbDevice.getInterface(i);
                    break;
                }
            }
            //打开连接
            connection = usbManager.openDevice(this.usbDevice);
            // With force set to true, claimInterface detaches any kernel driver bound to the
            // interface before claiming it.
            if (connection == null || !connection.claimInterface(usbInterface, true)) {
                return new PrintResult(ResultCode.OpenPortFailed, "Can't Claims exclusive access to UsbInterface");
            }

            //可以进行读写.status标记正常,添加USB状态监听
            connected = true;
            IntentFilter intentFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            if (!receiverRegistered) {
                AppContextHolder.appContext.registerReceiver(stateReceiver, intentFilter);
                receiverRegistered = true;
            }
            return new PrintResult(ResultCode.OpenPortSuccess, "Open USB port success !\n");
        } else {
            //申请权限
            IntentFilter filter = new IntentFilter("net.printer.printersdk.USB_PERMISSION");
            // From API level 33 the receiver is registered with RECEIVER_NOT_EXPORTED; older
            // levels lack that overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                AppContextHolder.appContext.registerReceiver(permissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else
                AppContextHolder.appContext.registerReceiver(permissionReceiver, filter);

            Intent intent = new Intent("net.printer.printersdk.USB_PERMISSION");
            // setPackage aims the broadcast at this app, and FLAG_MUTABLE lets UsbManager add the
            // device and the granted extra to the intent it fires.
            intent.setPackage(AppContextHolder.appContext.getPackageName());
            PendingIntent pi = PendingIntent.getBroadcast(AppContextHolder.appContext, 0, intent, PendingIntent.FLAG_MUTABLE);
            usbManager.requestPermission(usbDevice, pi);
            // Returns at once; the real open happens later in permissionReceiver when the user
            // answers.
            return new PrintResult(ResultCode.OpenPortRequestPermission, "Request Permission " + deviceName);

        }


    }

    @Override
    public PrintResult write(byte[] bytes, int offset, int count) {
        if (!connected)
            return new PrintResult(ResultCode.WriteDataFailed, "USB port was closed !\n");

        byte[] writeBytes = new byte[count];
        // bulkTransfer sends from index 0, so the slice is copied first. For example, offset 10
        // with count 100 sends bytes 10 to 109. A timeout of 0 waits without limit.
        System.arraycopy(bytes, offset, writeBytes, 0, count);
        int result = connection.bulkTransfer(writeEndpoint, writeBytes, count, 0);
        if (result < 0)
            return new PrintResult(ResultCode.WriteDataFailed, "usb port write bulkTransfer failed !\n");


        // The reported length is the transfer's own result, which can be lower than count.
        return new PrintResult(ResultCode.WriteDataSuccess, "send " + result + " bytes.\n", result);
    }

    @Override
    public void releaseResources() {
        try {
            connected = false;
            // The interface is released before the connection closes. Any exception, such as
            // unregistering a receiver that was never registered, is swallowed.
            if (connection != null) {
                readEndpoint = writeEndpoint = null;
                connection.releaseInterface(usbInterface);
                connection.close();
                connection = null;
            }
            AppContextHolder.appContext.unregisterReceiver(stateReceiver);
            receiverRegistered = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * A single 512-byte buffer is reused by every read. readPacket copies the received bytes out,
     * so results never share it.
     */
    public final byte[] readBuffer = new byte[512];

    @Override
    public PrintResult readPacket() {
        if (!connected)
            return new PrintResult(ResultCode.ReadDataFailed, "USB port was closed !\n");

        // Waits up to 200 ms. A timeout or error gives a negative result and ReadDataFailed. Eight
        // received bytes give an eight-byte array, and zero bytes give success with empty data.
        final int result = connection.bulkTransfer(readEndpoint, readBuffer, readBuffer.length, 200);
        if (result < 0)
            return new PrintResult(ResultCode.ReadDataFailed, "usb port read bulkTransfer failed !\n");

        byte[] readBytes = new byte[result];
        System.arraycopy(readBuffer, 0, readBytes, 0, readBytes.length);
        PrintResult printResult = new PrintResult(ResultCode.ReadDataSuccess, "Read " + result + " bytes.\n", result);
        printResult.setData(readBytes);


        return printResult;
    }

    @Override
    public int getConnectType() {
        return 1;
    }

    @Override
    public boolean isConnect() {
        // check if usb is still connected
        if (connected) {
            // Drops the flag when the device or either endpoint is missing, or when the holder's
            // USB device search returns an empty list. It never sets the flag back to true.
            if (usbDevice == null || readEndpoint == null || writeEndpoint == null || AppContextHolder.findUsbDevices(AppContextHolder.appContext).isEmpty()) {
                connected = false;
            }
        }

        return connected;
    }
}
