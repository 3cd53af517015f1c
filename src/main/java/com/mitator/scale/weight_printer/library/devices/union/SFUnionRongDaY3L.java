/*
 * Connects a USB label printer and a scale through one PosManager and turns their events into
 * listener callbacks. init must run first: it creates the PosManager, whose message callback
 * parses weight frames into scaleBean and whose status callback becomes handler messages on the
 * main thread. The printer is found by scanning USB devices and connected with a command set
 * chosen from its product name. Print jobs go out as ESC or TSC byte streams on worker threads,
 * and a reconnect is tried when the printer is found disconnected. The scale opens on a serial
 * port, and getScaleWeightInfo turns the latest parsed frame into a weight with tare, stability
 * and overload flags.
 */
package com.mitator.scale.weight_printer.library.devices.union;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fensaza.printer3.EscPrintBuilder;
import com.fensaza.printer3.TscPrintBuilder;
import com.calviren.manager.PosManager;
import com.rt.printerlibrary.bean.ScaleBean;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.cmd.ScaleCmd;
import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.connect.SerialPortInterface;
import com.rt.printerlibrary.connect.UsbInterface;
import com.rt.printerlibrary.enumerate.BmpPrintMode;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.enumerate.SpeedEnum;
import com.rt.printerlibrary.utils.ScaleUtils;
import com.mitator.scale.weight_printer.library.R;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import com.mitator.scale.weight_printer.library.SFScaleParam;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * Printer and scale state live in one object shared by the main-thread handler, worker print
 * threads and PosManager callbacks, so cmdType, printerParam and scaleBean can be read from more
 * than one thread.
 */
public class SFUnionRongDaY3L extends SFBaseUnion {

    /**
     * Set once by getInstance; the constructor is public too, so other instances can exist beside
     * it.
     */
    public static SFUnionRongDaY3L instance;
    public static final Object lock = new Object();
    /**
     * Created in init and set to null in release; most methods use it without a null check, so
     * init has to run before them.
     */
    public PosManager posManager;
    /**
     * Replaced by every parsed weight frame in handlePosMessage and read by getScaleWeightInfo.
     */
    public ScaleBean scaleBean;
    public Context context;
    public SFPrinterParam printerParam;
    // 101: ESC command set, 102: TSC command set
    public int cmdType = -1;


    /**
     * Keeps the application context, so an Activity passed in is not held by the instance.
     */
    public SFUnionRongDaY3L(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Checks and creates under lock so concurrent first calls share one instance; the context
     * passed on any later call is ignored.
     */
    public static SFUnionRongDaY3L getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFUnionRongDaY3L(context);
            }
            return instance;
        }
    }

    /**
     * Runs on the main looper, so listener callbacks from sendPosStatus reach the UI thread
     * whichever thread reported the status.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Message codes come from sendPosStatus; a message left at what 0 (an unknown status
            // or device type) takes the default branch and is dropped.
            switch (message.what) {
                default:
                    return;
                case 1001:
                    SFWPMethods.printLogI("union rong da handler printer connect");
                    if(printerListener!=null){
                        printerListener.onOpenSuccess();
                    }
                    return;
                case 1002:
                    SFWPMethods.printLogI("union rong da handler scale connect");
                    if(scaleListener!=null){
                        scaleListener.onOpenSuccess();
                    }
                    return;
                case 1003:
                    SFWPMethods.printLogI("union rong da handler printer disconnected ");
                    if(printerListener!=null){
                        printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect.setExtraInfo("union: get printer disconnected message"));
                    }
                    // Every printer-disconnect message triggers an immediate close and reconnect,
                    // after the listener has been told about the error.
                    onPrinterDisconnected();
                    return;
                case 1004:
                    SFWPMethods.printLogI("union rong da handler scale disconnected");
                    if(scaleListener!=null){
                        scaleListener.onError(SFScaleErrorInfo.ErrorScaleDisconnect.setExtraInfo("union: get scale disconnected message"));
                    }
                    return;
            }
        }
    };

    public PosManager getPosManager() {
        return posManager;
    }

    /**
     * The result is built from scaleBean through getScaleWeightInfo, not from rawValue; the cast
     * still succeeds when rawValue is null, as handlePosMessage passes it.
     */
    @Override
    public SFScaleWeightInfo parseScaleWeightInfo(Object rawValue) {
        String data = (String) rawValue;
        return getScaleWeightInfo();
    }

    /**
     * scaleParam is not used here; the scale port is passed later to openScale.
     */
    @Override
    public void init(SFScaleParam scaleParam, SFPrinterParam printerParam) {
        this.printerParam = printerParam;
        this.scaleBean = new ScaleBean();
        // Weight frames from the device arrive in posMsgCallback and connection changes in
        // posStatusCallback.
        this.posManager = new PosManager(this.context) {
            @Override
            public void posMsgCallback(PosInterface pos, byte[] data) {
                handlePosMessage(pos, data);
            }

            @Override
            public void posStatusCallback(PosInterface pos, int status) {
                SFWPMethods.printLogI("union rong da pos status callback status:" + status);
                sendPosStatus(pos, status);
            }
        };

    }

    /**
     * A listener set before init stays only in the base class, because init does not pass it to
     * the new PosManager.
     */
    @Override
    public void setPrinterListener(SFPrinterListener printerListener) {
        super.setPrinterListener(printerListener);
        if(posManager!=null){
            posManager.setPrinterListener(printerListener);
        }
    }

    @Override
    public void setScaleListener(SFScaleListener scaleListener) {
        super.setScaleListener(scaleListener);
        if(posManager!=null){
            posManager.setScaleListener(scaleListener);
        }
    }

    /**
     * The connect runs one second later on the main thread, so a missing printer is reported
     * through the listener, not from this call.
     */
    @Override
    public void openPrinter() {
        try {
            SFWPMethods.printLogI("union rong da open printer");
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectPrinter();
                }
            }, 1000L);
            return;
        } catch (Exception ex) {
            SFWPMethods.printLogE("union rong da initScale printer exception:", ex);
            return;
        }
    }

    /**
     * Only the first device from getUsbPrinters is used; with none found, the listener gets
     * ErrorPrinterNoFound and cmdType keeps its previous value.
     */
    public final void connectPrinter() {
        List<UsbDevice> printers = getUsbPrinters();
        int n = printers.size();
        SFWPMethods.printLogI("union rong da connect printer, number:" + n);
        if (n == 0) {
            if(printerListener!=null){
                printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterNoFound);
            }
            SFWPMethods.printLogI("union Printer not found");
        } else {
            SFWPMethods.printLogI("union Multiple printers found");
            UsbDevice dev = printers.get(0);
            // These two product names select the TSC command set (102); any other name, including
            // a null one, selects ESC (101).
            if (dev.getProductName() != null && (dev.getProductName().equals("USB Receipt Printer") || dev.getProductName().equals("Mobile Printer"))) {
                this.cmdType = 102;
            } else {
                this.cmdType = 101;
            }
            dev = printers.get(0);
            int cmdType = this.cmdType;
            // A broadcast intent named after the package, used by UsbConfigBean when the
            // connection needs USB permission.
            PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context.getApplicationInfo().packageName), 0);
            UsbConfigBean configBean = new UsbConfigBean(context, dev, pi);

            SFWPMethods.printLogI("-----------------union 当前使用的设备信息(Start) ----------");
            SFWPMethods.printLogI("deviceName: " + dev.getDeviceName());
            SFWPMethods.printLogI("productName: " + dev.getProductName());
            SFWPMethods.printLogI("cmdType: " + cmdType);
            SFWPMethods.printLogI("-----------------union 当前使用的设备信息(End) ----------");
            // The outcome arrives later through posStatusCallback as message 1001 or 1003.
            this.posManager.connectPrinter(configBean, cmdType);
        }
        SFWPMethods.printLogI("union rong da y3l connectPrinter cmdType:" + this.cmdType);
    }

    /**
     * scaleOpened is set before connecting, so it stays true even when connectScale throws and
     * ErrorScaleDisconnect is reported.
     */
    @Override
    public void openScale(SFScaleParam param) {
        super.openScale(param);
        this.scaleOpened = true;
        try {
            connectScale(param);
            return;
        } catch (Exception ex) {
            SFWPMethods.printLogE("union rong da initScale scale exception:", ex);
            if (this.scaleListener != null) {
                this.scaleListener.onError(SFScaleErrorInfo.ErrorScaleDisconnect.setExtraInfo(ex.getMessage()));
            }
        }
    }

    /**
     * Does nothing when the scale is already connected, so opening twice does not open the serial
     * port a second time.
     */
    public final void connectScale(SFScaleParam scaleParam) {
        SFWPMethods.printLogI("union rong da open scale:" + posManager.isScaleConnect() + ", serial:" + scaleParam);
        if (!posManager.isScaleConnect()) {
            posManager.connectScalePos(scaleParam.serialPort);
        }

    }

    @Override
    public Object getScaleData() {
        return null;
    }

    /**
     * The raw weight is divided by 10 to the power of the decimal count. For example, weight 1250
     * with 3 decimals gives div 1000 and 1.25; with the sign flag clear it gives -1.25.
     */
    public SFScaleWeightInfo getScaleWeightInfo() {
        SFScaleWeightInfo weightInfo = new SFScaleWeightInfo();

        weightInfo.setWeightOriginalData(scaleBean);
        if (this.scaleBean != null) {
            // Starts at 10 and is multiplied dotNumbers-1 times, so a decimal count of 0 or 1 both
            // give div 10.
            int div = 10;
            for (int i = 1; i < scaleBean.getDotNumbers(); i++) {
                div *= 10;
            }
            float plus = scaleBean.isPlus() ? 1.0f : -1.0f;
            float scaleWeight = plus * scaleBean.getWeight() / div;
            // A negative tare leaves the previously stored tare in place; otherwise the raw tare
            // is divided by 1000, so 500 becomes 0.5.
            if (scaleBean.getTareWeight() >= 0) {
                setTareWeight(SFWPMethods.convertWeightFormat(scaleBean.getTareWeight() / 1000f));
            }
            double weight = SFWPMethods.convertWeightFormat(scaleWeight);
            weightInfo.setScaleWeight(weight);
            weightInfo.setTareWeight(this.tareWeight);

            // A reading counts as stable only when it matches the previous call's weight and the
            // frame's stable flag is 1, so the first reading after a change is always unstable.
            if (SFWPMethods.isDoubleEqual(weight, this.lastWeight)) {
                weightInfo.setStable((scaleBean.getStableSign() == 1)? true:false);
            } else {
                weightInfo.setStable(false);
            }
            // The display string is replaced on overload, but the numeric weight is still set from
            // the frame.
            if (scaleBean.getOverLoad() == 1) {
                weightInfo.setWeightStr("—.—");
            }
            this.lastWeight = weight;
        } else {
            // With no parsed frame, this fixed error string is shown with weight 0, and lastWeight
            // is reset so the next real reading starts unstable.
            weightInfo.setWeightStr("-888.88");
            weightInfo.setScaleWeight(0
            );
            weightInfo.setStable(false);

            this.lastWeight = 0.0D
            ;
        }
        return weightInfo;
    }

    /**
     * When the printer is disconnected, a reconnect is started and this feed is dropped, not
     * retried.
     */
    @Override
    public void printFeed(SFPrinterParam param) {
        try {
            if (!this.posManager.isPrinterConncect()) {
                SFWPMethods.printLogI("union rong da print feed disconnect:" + this.posManager.getPrinterPos());
                reconnectPrinter();
                return;
            }
            this.printerParam = param;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // cmdType is read when the thread runs, so a reconnect that changes it before
                    // then changes which feed is used.
                    if (SFUnionRongDaY3L.this.cmdType == 101) {
                        feedPaperLegacy();
                    }else{
                        printEmptyPage();
                    }
                }
            });
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
            return;
        } catch (Exception ex) {
            SFWPMethods.printLogE("union rong da printEmptyPage exception:", ex);
            this.printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(ex.getMessage()));
            return;
        }
    }

    /**
     * Prints a white 2 by 2 bitmap as one 40 by 30 TSC label, so the printer outputs a blank label
     * instead of feeding lines.
     */
    private void printEmptyPage() {
        Bitmap emptyBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(emptyBitmap);
        canvas.drawColor(Color.WHITE);
        this.posManager.sendMsgToPrinter(new TscPrintBuilder()
                .setLabelSize(40, 30).setLabelGap(3)
                .setPrintDirection(PrintDirection.NORMAL).setSpeed(getPrinterSpeed())
                .setPrintPosition(0, 0)
                .setBmpPrintMode(BmpPrintMode.MODE_SINGLE_COLOR)
                .setBitmapLimitWidth(100)
                .printBitmap(emptyBitmap).printCopies(1).getBytes(), false);
    }

    /**
     * ESC printers advance five text lines instead of a label.
     */
    private void feedPaperLegacy() {
        this.posManager.sendMsgToPrinter(new EscPrintBuilder()
                .feedLines(5)
                .getBytes(), false);
    }

    /**
     * Closes before connecting, so connectPrinter scans USB devices again and may pick a different
     * first device.
     */
    public final void reconnectPrinter() {
        try {
            SFWPMethods.printLogI("y3l rong da reconnect start");
            closePrinter();
            connectPrinter();
            SFWPMethods.printLogI("y3l rong da reconnect finish");
        } catch (Exception ex) {
            SFWPMethods.printLogI("union reconnect printer exception:" + ex.getMessage());
            this.printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterReconnectionFailed.setExtraInfo(ex.getMessage()));
        }

    }

    /**
     * Returns true once the job is scheduled; print failures are reported later through
     * onPrinterError. It returns false only when an exception escapes the scheduling itself.
     */
    @Override
    public boolean printLabel(Bitmap img, SFPrinterParam param) {
        try {
            if (!this.posManager.isPrinterConncect()) {
                SFWPMethods.printLogI("union rong da print label disconnect:" + this.posManager.getPrinterPos());
                reconnectPrinter();
                // reconnectPrinter returns before the asynchronous connect finishes, so this delay
                // gives it time; if it is still not connected, the job is sent anyway.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SFUnionRongDaY3L.this.printerParam = param;
                        Thread printThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    printerListener.onPrintStart(img);
                                    SFWPMethods.printLogI("union rong da print label cmdType:" + cmdType);
                                    if (cmdType == 101) {
                                        printBitmapLegacy(img);
                                    } else {
                                        printBitmapNew(img);
                                    }
                                    printerListener.onPrintCompleted();
                                } catch (Exception ex) {
                                    SFWPMethods.printLogE("union rong da print feed exception:", ex);
                                    printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(ex.getMessage()));
                                }
                            }
                        });
                        printThread.setPriority(Thread.MAX_PRIORITY);
                        printThread.start();
                    }
                }, 250L);
                // The label is still sent 250 ms later on a worker thread, and onPrintStart fires
                // only in that worker.
                return true;
            }
            // printerParam is set before the thread starts, so getPrinterSpeed in printBitmapNew
            // sees this job's speed.
            this.printerParam = param;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        SFUnionRongDaY3L.this.printerListener.onPrintStart(img);
                        SFWPMethods.printLogI("union rong da print label cmdType:" + cmdType);
                        if (cmdType == 101) {
                            printBitmapLegacy(img);
                        } else {
                            printBitmapNew(img);
                        }
                        SFUnionRongDaY3L.this.printerListener.onPrintCompleted();
                    } catch (Exception ex) {
                        SFWPMethods.printLogE("union rong da print feed exception:", ex);
                        SFUnionRongDaY3L.this.printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(ex.getMessage()));
                    }
                }
            });
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
            return true;
        } catch (Exception ex) {
            SFWPMethods.printLogE("union printer rd print label exception:", ex);
            SFUnionRongDaY3L.this.printerListener.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(ex.getMessage()));
            return false;
        }
    }

    /**
     * Errors are logged and not reported to the listener, so reconnectPrinter goes on to
     * connectPrinter even when the close fails.
     */
    @Override
    public void closePrinter() {
        try {
            SFWPMethods.printLogI("union rong da closePrinter:" + this.posManager);
            if (this.posManager != null) {
                this.posManager.disconnectPrinter();
            }
            return;
        } catch (Throwable ex) {
            SFWPMethods.printLogE("union rong da close printer exception:", ex);
            return;
        }
    }

    /**
     * The base class is updated before the device is disconnected, so its state changes even if
     * disconnectScale throws.
     */
    @Override
    public void closeScale() {
        super.closeScale();
        try {
            SFWPMethods.printLogI("union rong da closeScale:" + this.posManager);
            if (this.posManager != null) {
                this.posManager.disconnectScale();
            }
            return;
        } catch (Throwable ex) {
            SFWPMethods.printLogE("union rong da closeScale exception:", ex);
            return;
        }
    }

    /**
     * Listeners are cleared before disconnecting, so the disconnect statuses this causes do not
     * reach them; init must run again before further use.
     */
    @Override
    public void release() {
        try {
            SFWPMethods.printLogI("union rong da release:" + this.posManager);
            if (this.posManager != null) {
                this.posManager.cleanPosListener();
                this.posManager.disconnectPrinter();
                this.posManager.disconnectScale();
            }
            this.posManager = null;
            return;
        } catch (Throwable ex) {
            SFWPMethods.printLogE("union rong da closeScale exception:", ex);
            return;
        }
    }

    /**
     * Sends the same zero command as setZero; returns -1 and reports ErrorScaleZeroError when the
     * scale is disconnected, otherwise 0 without waiting for a reply.
     */
    @Override
    public int clearTare() {
        if (!this.posManager.isScaleConnect()) {
            SFWPMethods.printLogI("union rong da clear tare disconnect:" + this.posManager.getScalePos());
            this.scaleListener.onError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(context.getString(R.string.wp_error_msg_scale_disconnect)));
            return -1;
        }
        this.posManager.sendMsgToScale(new ScaleCmd().getZeroCmd());
        return 0;
    }

    @Override
    public void setZero() {
        if (!this.posManager.isScaleConnect()) {
            SFWPMethods.printLogI("union rong da set zero disconnect:" + this.posManager.getScalePos());
            this.scaleListener.onError(SFScaleErrorInfo.ErrorScaleZeroError.setExtraInfo(this.context.getString(R.string.wp_error_msg_scale_disconnect)));
            return;
        }
        this.posManager.sendMsgToScale(new ScaleCmd().getZeroCmd());
    }

    /**
     * Values 0, 1, 2 and 4 map to their matching speeds; 3, any value above 4, a negative value or
     * a null param all give SPEED_3.
     */
    public final SpeedEnum getPrinterSpeed() {
        if (this.printerParam != null && this.printerParam.speedRongDa >= 0) {
            if (this.printerParam.speedRongDa == 0) {
                return SpeedEnum.SPEED_0;
            } else if (this.printerParam.speedRongDa == 1) {
                return SpeedEnum.SPEED_1;
            } else if (this.printerParam.speedRongDa == 2) {
                return SpeedEnum.SPEED_2;
            } else if (this.printerParam.speedRongDa == 4) {
                return SpeedEnum.SPEED_4;
            } else {
                return SpeedEnum.SPEED_3;
            }
        } else {
            return SpeedEnum.SPEED_3;
        }
    }

    /**
     * Sends the bitmap as ESC raster data with width limit 60, without label size or speed.
     */
    private void printBitmapLegacy(Bitmap img) {
        this.posManager.sendMsgToPrinter(new EscPrintBuilder()
                .setBitmapLimitWidth(60)
                .printBitmap(img)
                .getBytes(), false);
    }

    /**
     * Label size is the bitmap size divided by 8, so a 320 by 240 bitmap gives 40 by 30, the size
     * printEmptyPage uses.
     */
    private void printBitmapNew(Bitmap img) {
        this.posManager.sendMsgToPrinter(new TscPrintBuilder()
                .setLabelSize(img.getWidth() / 8, img.getHeight() / 8).setLabelGap(3)
                .setPrintDirection(PrintDirection.NORMAL).setSpeed(getPrinterSpeed())
                .setPrintPosition(0, 0)
                .setBmpPrintMode(BmpPrintMode.MODE_SINGLE_COLOR)
                .setBitmapLimitWidth(100)
                .printBitmap(img).printCopies(1).getBytes(), false);
    }

    private void onPrinterDisconnected() {
        reconnectPrinter();
    }

    /**
     * Runs on PosManager's callback thread; parse errors are only logged, and the listener hears
     * nothing about them.
     */
    private void handlePosMessage(PosInterface pos, byte[] data) {
        try {
            // Frames of exactly 11 bytes are not weight frames; they leave the last reading as it
            // is and notify no one.
            if (data.length != 11) {
                // scaleBean is reset before every weight frame, so a frame that throws in parsing
                // leaves the reset values in place rather than the previous reading.
                this.scaleBean.InitScaleBean();
                this.scaleBean = ScaleUtils.getInstance().parseWeight(data);
                notifyScaleData(null);
            }
            return;
        } catch (Exception ex) {
            SFWPMethods.printLogE("union rong da handle pos msg exception:" + ex.getMessage());
        }
    }

    // 1001/1002: printer/scale connected, 1003/1004: printer/scale disconnected
    private void sendPosStatus(PosInterface pos, int status) {
        // msg.what stays 0 when status is neither 1 nor 0, or when a USB device type is neither 0
        // nor 1, so the handler drops it.
        Message msg = new Message();
        msg.obj = pos.getConfigObject().toString();
        // Status 1 means connected and 0 disconnected; for USB, Devtype 0 is the printer and 1 the
        // scale, and a serial port is always the scale.
        if (status == 1) {
            if (pos instanceof UsbInterface) {
                int type = ((UsbConfigBean) pos.getConfigObject()).Devtype;
                if (type == 0) {
                    msg.what = 1001;
                } else if (type == 1) {
                    msg.what = 1002;
                }
            } else if (pos instanceof SerialPortInterface) {
                msg.what = 1002;
            }
        } else if (status == 0) {
            if (pos instanceof UsbInterface) {
                if (((UsbConfigBean) pos.getConfigObject()).Devtype == 0) {
                    msg.what = 1003;
                } else {
                    msg.what = 1004;
                }
            } else if (pos instanceof SerialPortInterface) {
                msg.what = 1004;
            }
        }
        // Sent to the main-looper handler, which fires the listener callbacks and, on printer
        // disconnect, the reconnect.
        this.handler.sendMessage(msg);
    }

    /**
     * Formats each byte as two uppercase hex digits separated by spaces, so {0x0A, -1} gives "0A
     * FF" and an empty array gives "".
     */
    public String getHexStr(byte[] data) {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < data.length; i++) {
            builder.append(String.format("%02X", data[i])).append(" ");
        }
        return builder.toString().trim();
    }

    /**
     * Keeps USB enumeration order, and connectPrinter takes the first match.
     */
    public List<UsbDevice> getUsbPrinters() {
        List<UsbDevice> srcPrinters = new ArrayList<>();
        UsbManager usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (isPrinterDevice(device)) {
                srcPrinters.add(device);
            }
        }
        return srcPrinters;
    }

    /**
     * A device counts only when one of its interfaces has USB class 7, the printer class, and its
     * product name is exactly "USB Receipt Printer".
     */
    public static boolean isPrinterDevice(UsbDevice dev) {
        if (dev == null) {
            return false;
        }
        if (dev.getInterfaceCount() == 0)
            return false;
        boolean isPrinter = false;
        for (int i = 0; i < dev.getInterfaceCount(); i++) {
            // Every interface is checked, and one matching interface is enough to return true.
            if (dev.getInterface(i).getInterfaceClass() == 7) {
                if(dev.getProductName()!=null){
                    if (dev.getProductName().equals("USB Receipt Printer")) {
                        isPrinter = true;
                    }
                }
            }
        }
        return isPrinter;
    }

}
