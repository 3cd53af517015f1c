/*
 * Opens an Android USB device for bulk transfers and gives byte-level read and write over it. open
 * picks an interface with one bulk IN and one bulk OUT endpoint, claims it, fills the endpoint and
 * connection fields and sets ready and opened. read and write return -1 until then. Incoming
 * packets go into readBuffer and are handed out one byte at a time. A detach receiver is
 * registered after a successful open and calls close when the same device is removed. close
 * unregisters it, and any read or write failure also calls close.
 */
package com.fensaza.usbio;

import android.annotation.TargetApi;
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
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.csnprintersdk.csnio.csnbase.CSNIOCallBack;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class UsbBaseIO extends UsbIoBase{

    public UsbEndpoint epWrite = null;
    public UsbEndpoint epRead = null;
    public UsbDeviceConnection connection = null;
    public String deviceName = null;
    /**
     * Decimal IDs joined without separators, so vendor 1155 with product 22336 gives
     * "VID1155PID22336".
     */
    public String vidPid = null;
    /**
     * Mirrors ready once open finishes; close fires OnClose only while this is true.
     */
    public AtomicBoolean opened = new AtomicBoolean(false);
    /**
     * True only while a claimed connection and both endpoints are set; read and write check it
     * before and during every transfer.
     */
    public AtomicBoolean ready = new AtomicBoolean(false);
    public CSNIOCallBack callBack = null;
    /**
     * Bytes already received but not yet returned by read; they carry over between calls and are
     * dropped by open and clear.
     */
    public Vector<Byte> readBuffer = new Vector<>();
    /**
     * Zero while a read or write is running; set to the current time in milliseconds after one
     * succeeds.
     */
    public AtomicLong lastActivity = new AtomicLong(0);
    public Context context;

    public IntentFilter intentFilter = new IntentFilter();

    /**
     * Returns true only when an endpoint pair was found and the interface claimed. Setup failures
     * are logged, shown as a toast and reported through OnOpenFailed. The "Already open" and null
     * checks jump to the outer catch, so they skip the callback.
     */
    public boolean open(UsbManager manager, UsbDevice device, Context context) {

        ioLock.lock();
        try {
            if (opened.get()) {
                throw new Exception("Already open");
            }
            if (context == null) {
                throw new Exception("Null Pointer mContext");
            }
            this.context = context;
            if (device == null) {
                throw new Exception("Null Pointer device");
            }
            this.deviceName = device.getDeviceName();
            vidPid = "VID" + device.getVendorId() + "PID" + device.getProductId();

            ready.set(false);

            try {

                UsbInterface intf = null;
                UsbEndpoint epIN = null;
                UsbEndpoint epOUT = null;
                UsbDeviceConnection conn = null;

                if (!manager.hasPermission(device)) {
                    throw new Exception("No Permission");
                }

                for (int i = 0; i < device.getInterfaceCount(); i++) {

                    intf = device.getInterface(i);
                    if (intf == null) {
                        continue;
                    }

                    // A device with a single interface is used whatever its class; only
                    // multi-interface devices are filtered.
                    if (device.getInterfaceCount() > 1) {
                        // ensure interface is printer type
                        if ((intf.getInterfaceClass() != 7) || (intf.getInterfaceSubclass() != 1)) {
                            continue;
                        }
                    }

                    // search for the bulk IN and bulk OUT endpoints
                    epIN = null;
                    epOUT = null;

                    for (int j = 0; j < intf.getEndpointCount(); ++j) {

                        UsbEndpoint tmpEp = intf.getEndpoint(j);
                        if ((tmpEp.getDirection() == UsbConstants.USB_DIR_OUT) && (tmpEp.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)) {
                            epOUT = tmpEp;
                        } else if ((tmpEp.getDirection() == UsbConstants.USB_DIR_IN) && (tmpEp.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK)) {
                            epIN = tmpEp;
                        }

                        // if both were found, then no need to continue searching for ep
                        if ((epOUT != null) && (epIN != null)) {
                            break;
                        }
                    }

                    if ((epOUT != null) && (epIN != null)) {
                        break;
                    }
                }

                // intf is non-null whenever any interface was seen, so the endpoint checks decide
                // whether a usable pair exists.
                if ((intf == null) || (epOUT == null) || (epIN == null)) {
                    throw new Exception("No Endpoint");
                }


                conn = manager.openDevice(device);
                if (conn == null) {
                    throw new Exception("Open Device Failed");
                }
                // The force flag lets the claim take the interface from a kernel driver; the
                // opened connection is closed before failing so it is not left open.
                if (!conn.claimInterface(intf, true)) {
                    conn.close();
                    throw new Exception("ClaimInterface Failed");
                }
                this.epWrite = epOUT;
                this.epRead = epIN;
                this.connection = conn;
                ready.set(true);
            } catch (Exception e) {
                Log.i("USBBaseIO", e.toString());
                showToast(context, e.toString());
            }
            if (ready.get()) {
                Log.v("USBBaseIO", "Connected to USB Device");
                readBuffer.clear();
                // Registered only after a successful setup, so close can unregister it when ready
                // is true.
                registerReceiver();
            }

            opened.set(ready.get());
            if(null != callBack){
                if (opened.get()) {
                    callBack.OnOpen();
                } else {
                    callBack.OnOpenFailed();
                }
            }

        } catch (Exception e) {
            Log.i("USBBaseIO", e.toString());
            showToast(context, e.toString());
        } finally {
            ioLock.unlock();
        }
        return opened.get();
    }

    /**
     * The connection is closed even when not ready. The empty exceptions act as early exits: the
     * rest of the teardown runs only if ready was set, and OnClose only if opened was also set.
     */
    public void close() {
        stateLock.lock();
        try {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (Exception e) {
                Log.i("USBBaseIO", e.toString());
            }
            try {
                if (!ready.get()) {
                    throw new Exception();
                }
                epWrite = null;
                epRead = null;
                connection = null;
                // 反注册监听
                unregisterReceiver();
                ready.set(false);

                if (!opened.get()) {
                    throw new Exception();
                }
                opened.set(false);
                if(null != callBack){
                    callBack.OnClose();
                }
            } catch (Exception e){
                Log.i("USBBaseIO", e.toString());
            }
        }finally {
            stateLock.unlock();
        }
    }

    @Override
    public boolean isOpen() {
        return opened.get();
    }

    @Override
    public int read(byte[] buff, int offset, int length, int timeout) {
        if (!ready.get()) {
            return -1;
        }
        ioLock.lock();
        try {
            lastActivity.set(0);
            long endTime = System.currentTimeMillis() + timeout;
            int len = 0;
            // Subtracting before comparing keeps the check correct if the millisecond values wrap.
            // A timeout of 0 or less skips the loop and returns 0.
            while (System.currentTimeMillis() - endTime < 0) {
                if (!ready.get()) {
                    throw new Exception("Not Ready For Read Write");
                }
                // Checked before each byte, so a length of 0 returns at once.
                if (len == length) {
                    break;
                }

                if (readBuffer.size() > 0) {
                    buff[offset + len] = readBuffer.get(0);
                    readBuffer.remove(0);
                    len++;
                    continue;
                }

                int readSize = epRead.getMaxPacketSize();

                byte[] temp = new byte[readSize];

                // Results of 0 or below are ignored and the loop retries until the deadline.
                int result = connection.bulkTransfer(epRead, temp, readSize, 100);
                if (result > 0) {
                    for (int i = 0; i < result; i++) {
                        readBuffer.add(temp[i]);
                    }
                }
            }
            lastActivity.set(System.currentTimeMillis());
            return len;
        } catch (Exception ex) {
            Log.e("USBBaseIO", ex.toString());
            // Any failure, including losing ready mid-read, closes the device and returns -1.
            this.close();
        } finally {
            ioLock.unlock();
        }
        return -1;
    }

    @Override
    public void clear() {
        ioLock.lock();
        try {
            readBuffer.clear();
        } catch (Exception e) {
            Log.i("USBBaseIO", e.toString());
        } finally {
            ioLock.unlock();
        }
    }

    @Override
    public int write(byte[] bytes, int offset, int length) {
        if (!ready.get()) {
            return -1;
        }
        ioLock.lock();
        try {
            lastActivity.set(0);
            int writeLength = 0;
            while (writeLength < length) {
                if (!ready.get()) {
                    throw new Exception("Not Ready For Read Write");
                }

                int partLength = Math.min(epWrite.getMaxPacketSize(), length - writeLength);
                byte[] part = new byte[partLength];
                System.arraycopy(bytes, offset + writeLength, part, 0, partLength);

                // The maximum int timeout makes each chunk wait for the device rather than time
                // out.
                int result = connection.bulkTransfer(epWrite, part, partLength, Integer.MAX_VALUE);
                if (result >= 0) {
                    // The offset advances by what the device accepted, so a result of 0 resends
                    // the same chunk.
                    writeLength += result;
                } else {
                    throw new Exception("Write Failed");
                }
            }
            lastActivity.set(System.currentTimeMillis());
            return writeLength;
        } catch (Exception ex) {
            Log.e("USBBaseIO", ex.toString());
            this.close();
        } finally {
            ioLock.unlock();
        }
        return -1;
    }

    // 注册监听
    public final void registerReceiver(){
        // The check keeps the action from being added again on later opens, since the filter field
        // is reused.
        if(!intentFilter.hasAction(UsbManager.ACTION_USB_DEVICE_DETACHED)){
            intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        }
        context.registerReceiver(detachReceiver,intentFilter);
        Log.i("USBBaseIO", "RegisterReceiver");
    }

    // 反注册监听
    public final void unregisterReceiver(){
        context.unregisterReceiver(detachReceiver);
        Log.i("USBBaseIO", "UnregisterReceiver");
    }

    // 监听USB断开
    public BroadcastReceiver detachReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String intentAction = intent.getAction();
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

           if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intentAction)){
               if(device == null) return;
               if(!device.getDeviceName().equalsIgnoreCase(deviceName)) return;
               close();
           }
        }
    };

    /**
     * Uses its own thread with a prepared Looper so a toast can be shown from callers on any
     * thread.
     */
    public final void showToast(final Context context, final String msg){
        new Thread(){
            @Override
            public void run() {
                Log.i("log", "run");
                Looper.prepare();
                Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
                // The looper quits once the long toast (3.5 s) has had time to show, also behind
                // another toast, and to hide, so the thread ends.
                new Handler().postDelayed(Looper.myLooper()::quit, 10000);
                Looper.loop();
            }
        }.start();
    }

}
