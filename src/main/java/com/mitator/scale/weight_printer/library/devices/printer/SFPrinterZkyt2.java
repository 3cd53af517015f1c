/*
 * Drives a USB label printer through HPRTPrinterHelper. openPrinter registers mUsbReceiver, scans
 * the attached USB devices for printer-class interfaces and requests permission for each match.
 * The receiver then opens the port once permission is granted and reports onOpenSuccess or an
 * error, and it closes the port when such a device is detached. printFeed and printLabel call the
 * helper directly, so they depend on the receiver having set hprtPrinterHelper, and their
 * exceptions are reported as ErrorPrinterPrintFailed. closePrinter unregisters the receiver and
 * closes the port.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import HPRTAndroidSDK.HPRTPrinterHelper;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.util.HashMap;
import java.util.Iterator;

public class SFPrinterZkyt2 extends SFBasePrinter {
    public static final Object lock = new Object();
    public static SFPrinterZkyt2 instance;

    public Context context;

    public SFPrinterZkyt2(Context context) {
        // The application context is what the receiver is registered on and what the helper is
        // built with, so the singleton holds no caller's Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Assigned only in mUsbReceiver after a granted permission, and set to null there when
     * PortOpen returns nonzero.
     */
    public HPRTPrinterHelper hprtPrinterHelper;

    /**
     * Only the first call's context is used; later calls return the existing instance.
     */
    public static SFPrinterZkyt2 getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterZkyt2(context);
            }
        }
        return instance;
    }

    @Override
    public void closePrinter() {
        // Unregistering first stops permission or detach broadcasts from reaching this object
        // after close.
        unregisterUsbReceiver();
        try {
            if (hprtPrinterHelper != null) {
                hprtPrinterHelper.PortClose();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zkyt2 close printer exception:", e);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this may be called before any open or twice in a row.
     */
    private void unregisterUsbReceiver() {
        try {
            context.unregisterReceiver(mUsbReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    public UsbManager mUsbManager = null;
    /**
     * Overwritten by each device in the scan loop and by each broadcast, so it holds the last
     * device seen, which need not be the printer.
     */
    public UsbDevice mUsbDevice = null;
    public PendingIntent mPermissionIntent = null;


    @Override
    public void openPrinter(SFPrinterParam param) {
        try {
            // Any earlier registration is dropped before the receiver is registered again. It also
            // listens for detach so the port can be closed.
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            unregisterUsbReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(mUsbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(mUsbReceiver, filter);
            }
            // The permission answer comes back as a broadcast with ACTION_USB_PERMISSION, which
            // mUsbReceiver handles.
            mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(
                    ACTION_USB_PERMISSION), 0);
            mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
            SFWPMethods.printLogE("printer zkyt2 deviceList:" + deviceList.toString());
            Iterator<UsbDevice> iterator = deviceList.values().iterator();
            // Becomes true if any interface of any device has class 7, the USB printer class.
            // Permission is requested once per matching interface, so a device with two such
            // interfaces is asked twice.
            boolean isIntfacePrintClass = false;
            while (iterator.hasNext()) {
                mUsbDevice = iterator.next();
                int count = mUsbDevice.getInterfaceCount();
                SFWPMethods.printLogE("printer zkyt2 count:" + count);
                for (int i = 0; i < count; i++) {
                    UsbInterface intf = mUsbDevice.getInterface(i);
                    SFWPMethods.printLogE("printer zkyt2 intf.getInterfaceClass==:" + intf.getInterfaceClass());
                    if (intf.getInterfaceClass() == 7) {
                        isIntfacePrintClass = true;
                        mUsbManager.requestPermission(mUsbDevice, mPermissionIntent);
                    }
                }
            }
            // With no match, the caller gets ErrorPrinterOpen asking for a USB printer to be
            // connected; otherwise the outcome arrives later in mUsbReceiver.
            if (!isIntfacePrintClass) {
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo("请连接USB打印机"));
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zkyt2 close printer exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
        }
    }

    /**
     * Serves as both the filter action and the PendingIntent action, so the two always match.
     */
    private static final String ACTION_USB_PERMISSION = "com.HPRTSDKSample";

    // 定义广播
    public BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (ACTION_USB_PERMISSION.equals(action)) {
                    synchronized (this) {
                        mUsbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        // A denied permission produces no listener callback at all.
                        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                            int retval = hprtPrinterHelper.PortOpen(mUsbDevice);
                            SFWPMethods.printLogE("printer zkyt2 print x:" + retval);
                            // Only a return of 0 counts as a successful open.
                            if (retval != 0) {
                                hprtPrinterHelper = null;
                                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo("" + hprtPrinterHelper.PortOpen(mUsbDevice)));
                            } else {
                                // After a successful open, the field is replaced by a new helper
                                // for the device name, and then onOpenSuccess is sent.
                                hprtPrinterHelper = new HPRTPrinterHelper(SFPrinterZkyt2.this.context,
                                        mUsbDevice.getDeviceName());
                                printerListener.onOpenSuccess();
                            }
                        }
                    }
                }
                // Checks the detached device's own interfaces; PortClose runs once per
                // printer-class interface, and hprtPrinterHelper is left set.
                if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                    mUsbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (mUsbDevice != null) {
                        int count = mUsbDevice.getInterfaceCount();
                        for (int i = 0; i < count; i++) {
                            UsbInterface intf = mUsbDevice.getInterface(i);
                            if (intf.getInterfaceClass() == 7) {
                                hprtPrinterHelper.PortClose();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions here are logged; those from the permission path also reach printerListener.
                Log.e("HPRTSDKSample", "Activity_Main --> mUsbReceiver " + e.getMessage());
                if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
                    printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
                }
            }
        }
    };

    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            // Any exception, including a null helper before permission was granted, is reported as
            // ErrorPrinterPrintFailed.
            hprtPrinterHelper.PrintAndLineFeed();
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zkyt2 print feed exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    /***
     *
     * @return true 打印成功，false 打印失败，需要提示打印异常
     */
    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {
            printerListener.onPrintStart(bitmap);
            hprtPrinterHelper.SetJustification((byte) 1);
            int printResult = hprtPrinterHelper.PrintBitmap(bitmap, (byte) 0x00, (byte) 0x00, 203);
            SFWPMethods.printLogE("printer zkyt2 printResult :" + printResult);
            // Only -1 counts as failure; any other return, for example -2, is treated as success.
            if (printResult != -1) {
                printerListener.onPrintCompleted();
                return true;
            } else {
                SFWPMethods.printLogE("printer zkyt2 print label failed:" + printResult);
                // A -1 result goes to onPrintTips with its code rather than to onPrinterError,
                // unlike the exception path.
                printerListener.onPrintTips("打印失败，Code:" + printResult);
                return false;
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer zkyt2 print label exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
            return false;
        }
    }
}
