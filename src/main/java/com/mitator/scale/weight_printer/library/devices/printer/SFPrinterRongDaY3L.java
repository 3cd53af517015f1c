/*
 * Drives a USB printer through PosManager, handling the connection, reconnection and printing of
 * label bitmaps. openPrinter builds a PosManager whose status callback feeds handlePosStatus, then
 * schedules connectPrinter on the main-looper handler after 1000 ms; connectPrinter picks the
 * first matching USB device, sets cmdType to 101 or 102 from its product name and connects. Status
 * changes become handler messages that flush a queued label on connect and reconnect on printer
 * disconnect. Printing runs on new threads that send ESC bytes when cmdType is 101 and TSC bytes
 * otherwise, and reconnecting is closePrinter followed by openPrinter with the last stored param.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fensaza.printer3.EscPrintBuilder;
import com.fensaza.printer3.TscPrintBuilder;
import com.calviren.manager.PosManager;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.connect.SerialPortInterface;
import com.rt.printerlibrary.connect.UsbInterface;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.enumerate.SpeedEnum;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared state (posManager, cmdType, printerParam and the pending label) is written from the
 * main-looper handler and from print threads without extra locking.
 */
public class SFPrinterRongDaY3L extends SFBasePrinter {
    /**
     * Last param handed to a print call; getSpeed reads it, and reconnectPrinter passes it back to
     * openPrinter. Callers set it just before starting a print thread.
     */
    public SFPrinterParam printerParam;

    //上下文context
    public static final Object lock = new Object();
    /**
     * Holds the application context, not the caller's, so the singleton does not keep a
     * short-lived context alive.
     */
    public Context context;

    /**
     * Replaced by each openPrinter and set to null by closePrinter, so it is null between a close
     * and the next open.
     */
    public PosManager posManager;

    //单例模式
    public static SFPrinterRongDaY3L instance;

    /**
     * Lazily creates the singleton under lock; later calls return the same object and ignore their
     * context argument.
     */
    public static SFPrinterRongDaY3L getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterRongDaY3L(context);
            }
        }
        return instance;
    }

    public SFPrinterRongDaY3L(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns true only when at least one interface has the USB printer class and the device's
     * product name is exactly "USB Receipt Printer". A null device or one with no interfaces
     * returns false.
     */
    public static boolean isPrinterDevice(UsbDevice device) {
        if (device == null) {
            return false;
        }

        if (device.getInterfaceCount() == 0) {
            return false;
        }

        /* 打印设备  CLASS ID	7 */
        for (int j = 0; j < device.getInterfaceCount(); j++) {
            android.hardware.usb.UsbInterface usbInterface = device.getInterface(j);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                // The product name can be null, so it is checked before the case-sensitive
                // comparison.
                if (device.getProductName() != null && device.getProductName().equals("USB Receipt Printer")) {
                    return true;
                }
            }
        }
        return false;
    }

    //寻找外接熔大打印机
    public List<UsbDevice> getUsbPrinters() {
        List<UsbDevice> printerList = new ArrayList<>();
        // Results follow the iteration order of the UsbManager device map, and connectPrinter uses
        // whichever device comes first.
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        for (UsbDevice usbDevice : deviceList.values()) {
            if (isPrinterDevice(usbDevice)) {
                printerList.add(usbDevice);
            }
        }
        return printerList;
    }

    public PosManager getPosManager() {
        return posManager;
    }

    /**
     * The param argument is not read here. The method returns at once; success is reported later
     * through onOpenSuccess in handlePosStatus once the status callback reports a USB connection.
     */
    @Override
    public void openPrinter(SFPrinterParam param) {

        posManager = new PosManager(context) {
            @Override
            public void posStatusCallback(PosInterface posInterface, int state) {
                handlePosStatus(posInterface, state);
            }

            @Override
            public void posMsgCallback(PosInterface posInterface, byte[] msg) {
            }
        };
        //启动寻找打印机的程序
        startConnectPrinter(1000);
    }


    /**
     * Runs connectPrinter on the main looper after delayTime ms. Any exception is logged and
     * reported as ErrorPrinterOpen carrying the exception message.
     */
    public void startConnectPrinter(long delayTime) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    connectPrinter();
                } catch (Exception e) {
                    SFWPMethods.printLogE("y3l printer rd start connect printer exception:", e);
                    printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
                }
            }
        }, delayTime);
    }

    //寻找打印机
    private void connectPrinter() {
        List<UsbDevice> devicesUsbPrinters = getUsbPrinters();
        int num = devicesUsbPrinters.size();
        // With no device found, it reports ErrorPrinterNoFound and schedules no retry, and cmdType
        // keeps its previous value, which is -1 before any successful search.
        if (num == 0) {
            //没寻找到打印机
            if (printerListener != null) {
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterNoFound);
            }
            SFWPMethods.printLogI("y3l Printer not found");
        } else {
            //找到打印机
            SFWPMethods.printLogI("y3l printers found");

            //描述为"USB Receipt Printer"或"Mobile Printer"的设备使用102指令，其余设备使用101指令
            if (devicesUsbPrinters.get(0).getProductName() != null && (devicesUsbPrinters.get(0).getProductName().equals("USB Receipt Printer") || devicesUsbPrinters.get(0).getProductName().equals("Mobile Printer"))) {
                // Type 102 sends print jobs as TSC label commands; type 101 sends ESC commands, as
                // chosen in startPrintLabelThread and printFeed.
                cmdType = 102;
            } else {
                cmdType = 101;
            }
            //使用找到的第一台USB打印机
            UsbDevice usbDeviceInfo = devicesUsbPrinters.get(0);
            // The device is wrapped with a broadcast PendingIntent whose action is the app's
            // package name, with request code 0 and no flags.
            UsbConfigBean usbConfigBean = new UsbConfigBean(context, usbDeviceInfo, PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationInfo().packageName), 0));
            SFWPMethods.printLogI("-----------------y3l 当前使用的设备信息(Start) ----------");
            SFWPMethods.printLogI("deviceName: " + usbDeviceInfo.getDeviceName());
            SFWPMethods.printLogI("productName: " + usbDeviceInfo.getProductName());
            SFWPMethods.printLogI("cmdType: " + cmdType);
            SFWPMethods.printLogI("-----------------y3l 当前使用的设备信息(End) ----------");
            // The result comes back through the posStatusCallback set up in openPrinter, which
            // passes it to handlePosStatus.
            posManager.connectPrinter(usbConfigBean, cmdType);
        }
        SFWPMethods.printLogI("y3l ScaleRongDaY3L connectPrinter cmdType:" + cmdType + ", num:" + num);
    }


    /**
     * Bound to the main looper, so both the status messages and the delayed connect and print
     * runnables run on the main thread in posting order.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case POS_PRINTER_CONNECTED:
                    SFWPMethods.printLogI("y3l rong da handler printer connect");
                    // The pending label is cleared before printing, so a second connect message
                    // cannot print it twice.
                    if (pendingBitmap != null) {
                        Bitmap pending = pendingBitmap;
                        pendingBitmap = null;
                        printerParam = pendingParam;
                        startPrintLabelThread(pending, pendingParam);
                    }
                    break;
                case POS_SCALE_CONNECTED:
                    SFWPMethods.printLogI("y3l rong da handler scale connect");
                    break;
                // A printer disconnect reports an error and then reconnects; a scale disconnect
                // only reports the error.
                case POS_PRINTER_DISCONNECT:
                    SFWPMethods.printLogI("y3l rong da handler printer disconnected ");
                    if (printerListener != null) {
                        printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect.setExtraInfo("y3l: get printer disconnected message"));
                    }
                    onPrinterDisconnected();
                    break;
                case POS_SCALE_DISCONNECT:
                    SFWPMethods.printLogI("y3l rong da handler scale disconnected ");
                    if (printerListener != null) {
                        printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect.setExtraInfo("y3l: get scale disconnected message"));
                    }
                    break;
                default:
                    break;

            }
        }
    };

    private void onPrinterDisconnected() {
        reconnectPrinter();
    }

    //断线时等待连接后再打印的标签
    private Bitmap pendingBitmap;
    /**
     * Paired with pendingBitmap. Only the delayed check in printLabel sets them, so a later queued
     * label overwrites an earlier one. closePrinter clears the bitmap but not this param.
     */
    private SFPrinterParam pendingParam;

    /**
     * Codes that handlePosStatus puts in msg.what and the handler switches on.
     */
    private final static int POS_PRINTER_CONNECTED = 1001; //打印机已连接
    private final static int POS_SCALE_CONNECTED = 1002; //电子秤已连接
    private final static int POS_PRINTER_DISCONNECT = 1003; //打印机断开连接
    private final static int POS_SCALE_DISCONNECT = 1004; //电子秤断开连接
    /**
     * Any value other than 101, including the initial -1, takes the TSC path when printing.
     */
    public int cmdType = -1;

    //获取当前打印的指令
    private int getCmdType() {
        return cmdType;
    }

    /**
     * Status 1 means connected and 0 means disconnected. A UsbInterface is treated as the printer
     * and a SerialPortInterface as the scale. Any other combination leaves msg.what at 0, which
     * the handler ignores. onOpenSuccess fires on the callback's thread before the handler sees
     * the message.
     */
    private void handlePosStatus(PosInterface pos, int status) {
        //Get the status message from the POS
        Message msg = new Message();
        msg.obj = pos.getConfigObject().toString();
        //If the printer is connected (1: connected, 0: disconnected)
        if (status == 1) {
            if (pos instanceof UsbInterface) {
                msg.what = POS_PRINTER_CONNECTED;
                printerListener.onOpenSuccess();
                SFWPMethods.printLogI("y3l rong da handlePosStatus printer connect");
            } else if (pos instanceof SerialPortInterface) {
                msg.what = POS_SCALE_CONNECTED;
            }

        } else if (status == 0) {
            if (pos instanceof UsbInterface) {
                msg.what = POS_PRINTER_DISCONNECT;
                SFWPMethods.printLogI("y3l rong da handlePosStatus printer ErrorPrinterDisconnect");
            } else if (pos instanceof SerialPortInterface) {
                msg.what = POS_SCALE_DISCONNECT;
            }
        }
        handler.sendMessage(msg);
    }

    //打印测试的纸
    private void printTestPage() {
        // Prints a 2×2 white bitmap on a 40 by 30 label with gap 3 and one copy, which feeds one
        // blank label in TSC mode.
        Bitmap bmp = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        posManager.sendMsgToPrinter(new TscPrintBuilder()
                .setLabelSize(40, 30)
                .setLabelGap(3)
                .setPrintDirection(PrintDirection.NORMAL)
                .setSpeed(getSpeed())
                .setPrintPosition(0, 0)
                .setBmpPrintMode(BmpPrintMode.MODE_SINGLE_COLOR)
                .setBitmapLimitWidth(100)
                .printBitmap(bmp)
                .printCopies(1)
                .getBytes(), false);
    }

    //从printParam对象中获取 速度
    private SpeedEnum getSpeed() {
        // A null param or a negative speedRongDa falls back to 3. Values 0 to 2 map directly and
        // anything above 2 maps to SPEED_3; for example, 7 gives SPEED_3 and -1 gives SPEED_3.
        int speed = printerParam != null && printerParam.speedRongDa >= 0 ? printerParam.speedRongDa : 3;
        if (speed == 0) {
            return SpeedEnum.SPEED_0;
        } else if (speed == 1) {
            return SpeedEnum.SPEED_1;
        } else if (speed == 2) {
            return SpeedEnum.SPEED_2;
        }
        return SpeedEnum.SPEED_3;
    }

    private void printBitmapSingleColor(Bitmap bitmap, SFPrinterParam printParam) {

        // The label size is the bitmap size in pixels divided by 8 with truncation, so a 320×240
        // bitmap gives 40 by 30. The speed comes from the printerParam field, not from printParam.
        posManager.sendMsgToPrinter(
                new TscPrintBuilder()
                        .setLabelSize(bitmap.getWidth() / 8, bitmap.getHeight() / 8)
                        .setLabelGap(3)
                        .setPrintDirection(PrintDirection.NORMAL)
                        .setSpeed(getSpeed())
                        .setPrintPosition(0, 0)
                        .setBmpPrintMode(BmpPrintMode.MODE_SINGLE_COLOR)
                        .setBitmapLimitWidth(bitmap.getWidth())
                        .printBitmap(bitmap)
                        .printCopies(1)
                        .getBytes(), false);
    }

    /**
     * Always limits the bitmap width to 60 in the ESC builder, whatever the bitmap's own width.
     */
    private void printBitmapSmall(Bitmap bitmap, SFPrinterParam printParam) {
        EscPrintBuilder builder = new EscPrintBuilder();
        posManager.sendMsgToPrinter(builder.setBitmapLimitWidth(60).printBitmap(bitmap).getBytes(), false);
    }

    /**
     * ESC path for printFeed: feeds 5 lines.
     */
    private void sendFeedCommand() {
        EscPrintBuilder builder = new EscPrintBuilder();
        posManager.sendMsgToPrinter(builder.feedLines(5).getBytes(), false);
    }

    /**
     * When connected, it feeds on a new thread: 5 ESC lines for type 101, otherwise one blank TSC
     * label. When not connected, it only reconnects and does not retry the feed. A null posManager
     * after closePrinter throws here and is reported as ErrorPrinterPrintFailed.
     */
    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            if (posManager.isPrinterConncect()) {
                printerParam = param;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getCmdType() == 101) {
                                sendFeedCommand();
                            } else {
                                printTestPage();
                            }
                        } catch (Exception e) {
                            SFWPMethods.printLogE("y3l printer rd print label handle print cmdType: " + getCmdType() + ", exception:", e);
                            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
                        }
                    }
                });
                thread.start();
            } else {
                SFWPMethods.printLogI("y3l rong da print printFeed disconnect:" + posManager.getPrinterPos());
                reconnectPrinter();
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("y3l printer rd print feed exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        try {
            // onPrintStart fires before the connection check, even if the label is later only
            // queued.
            printerListener.onPrintStart(bitmap);
            // Returns true only when printing starts at once. When disconnected, it reconnects and
            // after 250 ms prints if connected, otherwise once the printer connects, yet returns
            // false.
            if (posManager.isPrinterConncect()) {
                printerParam = param;
                startPrintLabelThread(bitmap, param);
                return true;
            } else {
                SFWPMethods.printLogI("y3l rong da print label disconnect:" + posManager.getPrinterPos());
                reconnectPrinter();
                // openPrinter, called inside reconnectPrinter, delays connectPrinter by 1000 ms on
                // the same handler, so this 250 ms check runs before that new connection attempt.
                // The label then waits in the pending slot for POS_PRINTER_CONNECTED.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // posManager is checked again because closePrinter may have cleared it
                        // during the delay.
                        if (posManager != null && posManager.isPrinterConncect()) {
                            printerParam = param;
                            startPrintLabelThread(bitmap, param);
                        } else {
                            pendingBitmap = bitmap;
                            pendingParam = param;
                        }
                    }
                }, 250);
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("y3l printer rd print label exception:", e);
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
        }
        return false;
    }

    //在高优先级线程中打印标签
    private void startPrintLabelThread(Bitmap bitmap, SFPrinterParam param) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getCmdType() == 101) {
                        printBitmapSmall(bitmap, param);
                    } else {
                        printBitmapSingleColor(bitmap, param);
                    }
                    printerListener.onPrintCompleted();
                } catch (Exception e) {
                    SFWPMethods.printLogE("y3l printer rd print label handle print lb cmdType: " + getCmdType() + ", exception:", e);
                    printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(e.getMessage()));
                }
            }
        });
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
    }

    /**
     * Drops any queued bitmap, then detaches the listener, disconnects the printer and scale, and
     * clears posManager. Exceptions are only logged. A second call does nothing further because
     * posManager is already null.
     */
    @Override
    public void closePrinter() {
        try {
            pendingBitmap = null;
            if (posManager != null) {
                posManager.cleanPosListener();
                posManager.disconnectPrinter();
                posManager.disconnectScale();
                posManager = null;
            }
            SFWPMethods.printLogI("y3l rong da closePrinter");
        } catch (Exception e) {
            SFWPMethods.printLogE("y3l printer rd close printer exception:", e);
        }
    }


    /**
     * The reconnection is not finished when this returns, because openPrinter only schedules
     * connectPrinter 1000 ms later, so the "finish" log means the attempt has been scheduled.
     */
    private void reconnectPrinter() {
        try {
            SFWPMethods.printLogI("y3l rong da reconnect start");
            closePrinter();
            openPrinter(printerParam);
            SFWPMethods.printLogI("y3l rong da reconnect finish");
        } catch (Exception e) {
            SFWPMethods.printLogI("y3l rong da reconnect printer exception:" + e.getMessage());
            printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterReconnectionFailed.setExtraInfo(e.getMessage()));
        }
    }

    /**
     * Formats each byte as two uppercase hex digits separated by spaces, so {0x1B, 0x40} becomes
     * "1B 40". Negative bytes still give two digits, because %02X prints a Byte as its unsigned
     * value.
     */
    public String getHexStr(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            result += (String.format("%02X", b[i]) + " ");
        }
        return result.trim();
    }
}
