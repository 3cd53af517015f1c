/*
 * Talks to one USB printer-class device through Android's USB host API. The printers helper lists
 * attached devices that have a printer-class interface, and both connect and listDevices index
 * into that list, so "USB<i>" from listDevices names the device connect would open for index i
 * while nothing is plugged or unplugged. connect claims the interface and records its bulk
 * endpoints; writeAll and read use them until disconnect clears all four fields.
 */
package com.cydalin.port;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The index-th attached USB printer (interface class printer), over its bulk endpoints. connect
 * gives 0, -1 when there is no such printer or it can't be opened, -4 without USB permission.
 */
public class UsbDevicePort implements PrinterPort {
    private final Context context;
    /**
     * A position within the printers list, not a USB address.
     */
    private final int index;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint outEndpoint;
    private UsbEndpoint inEndpoint;

    public UsbDevicePort(Context context, int index) {
        this.context = context.getApplicationContext();
        this.index = index;
    }

    /**
     * Each device is added at most once, at its first printer interface; the order follows the
     * manager's device map.
     */
    private List<UsbDevice> printers(UsbManager manager) {
        List<UsbDevice> list = new ArrayList<>();
        for (UsbDevice device : manager.getDeviceList().values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                    list.add(device);
                    break;
                }
            }
        }
        return list;
    }

    @Override
    public void onMessage(int code, String message) {
    }

    @Override
    public synchronized int connect() {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) return -1;
        List<UsbDevice> list = printers(manager);
        if (index < 0 || index >= list.size()) return -1;
        UsbDevice device = list.get(index);
        // Permission has to be granted beforehand; without it nothing is opened and -4 comes back.
        if (!manager.hasPermission(device)) return -4;
        // Only the first printer-class interface is used; within it the last bulk OUT and the last
        // bulk IN endpoint seen win, and other endpoint types are ignored.
        for (int i = 0; i < device.getInterfaceCount() && usbInterface == null; i++) {
            UsbInterface intf = device.getInterface(i);
            if (intf.getInterfaceClass() != UsbConstants.USB_CLASS_PRINTER) continue;
            for (int j = 0; j < intf.getEndpointCount(); j++) {
                UsbEndpoint ep = intf.getEndpoint(j);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) outEndpoint = ep;
                else inEndpoint = ep;
            }
            usbInterface = intf;
        }
        // An IN endpoint is optional: without one, writes still work and read returns 0.
        if (usbInterface == null || outEndpoint == null) return -1;
        connection = manager.openDevice(device);
        // claimInterface with force true detaches any kernel driver from the interface; on failure
        // disconnect closes the connection and clears the fields.
        if (connection == null || !connection.claimInterface(usbInterface, true)) {
            disconnect();
            return -1;
        }
        return 0;
    }

    @Override
    public synchronized void disconnect() {
        if (connection != null) {
            // The interface is released before the connection closes; the fields are cleared even
            // when nothing was open, so a repeated call does nothing more.
            if (usbInterface != null) connection.releaseInterface(usbInterface);
            connection.close();
        }
        connection = null;
        usbInterface = null;
        outEndpoint = null;
        inEndpoint = null;
    }

    @Override
    public synchronized int writeAll(byte[] data) {
        if (connection == null) return -2;
        int offset = 0;
        while (offset < data.length) {
            // Sends at most 16384 bytes per bulk transfer, each with a 3000 ms timeout, and
            // advances by what the device accepted: 40000 bytes go as 16384, 16384 and 7232 when
            // each transfer completes.
            int n = connection.bulkTransfer(outEndpoint, data, offset, Math.min(16384, data.length - offset), 3000);
            // Any failed transfer ends the call with -2, even after earlier chunks have already
            // been sent.
            if (n < 0) return -2;
            offset += n;
        }
        return offset;
    }

    @Override
    public synchronized int read(byte[] data, int len, int timeout) {
        if (connection == null || inEndpoint == null) return 0;
        // Reads at most the smaller of len and the array's size into data from index 0.
        int n = connection.bulkTransfer(inEndpoint, data, Math.min(len, data.length), timeout);
        // Errors and timeouts become 0, so callers cannot tell them from an empty reply.
        return Math.max(n, 0);
    }

    @Override
    public boolean isLeDevice() {
        return false;
    }

    @Override
    public String[] listDevices(boolean withName) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) return new String[0];
        List<UsbDevice> list = printers(manager);
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            UsbDevice d = list.get(i);
            // With withName an entry reads like "[name]USB0", otherwise just "USB0", the form
            // Prn_Connect parses.
            names[i] = withName ? String.format("[%s]USB%d", d.getProductName(), i) : "USB" + i;
        }
        return names;
    }

    @Override
    public int clearBuffer() {
        // This port keeps no buffer of its own, so it reports success without doing anything.
        return 0;
    }

    @Override
    public int getReadyStatus() {
        return connection == null ? -1 : 0;
    }
}
