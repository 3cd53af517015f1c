/*
 * Drives a GiLong TSC label printer over a serial port through the RT label printer library, as
 * one shared instance from getInstance. openPrinter reads "path,baud rate", builds the serial link
 * and label printer, and polls until connected or 2 s pass. printLabel sizes a TSC label from the
 * bitmap and hands the bytes to send, as do printFeed and sendCommand. send is the single gate to
 * the device: it refuses when printer is null or not connected. Results go to the callback field
 * set by SFBasePrinter.setPrinterListener.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.Context;
import android.graphics.Bitmap;

import android.os.SystemClock;

import com.fensaza.printer3.TscPrintBuilder;
import com.mitator.scale.weight_printer.library.R;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;
import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.enumerate.ConnectStateEnum;
import com.rt.printerlibrary.factory.connect.SerailPortFactory;
import com.rt.printerlibrary.factory.printer.LabelPrinterFactory;
import com.rt.printerlibrary.posdevice.RTPosDevice;

import java.io.File;
import java.nio.charset.Charset;

/**
 * GiLong TSC label printer on a serial port, reached as an RT label printer over its serial link.
 * Labels go out as TSC commands built by TscPrintBuilder; sendCommand passes the printer's own text
 * commands (ADJST+, DENSITY-, FEED ...).
 */
public class SFPrinterGiLongTSC extends SFBasePrinter {
    /**
     * Serial port used when SFPrinterParam.serialPort is not set, as "path,baud rate".
     */
    public static final String DEFAULT_PORT = "/dev/ttyS1,115200";
    /**
     * Dots per millimetre of a 203 dpi print head.
     */
    public static final int DOTS_PER_MM = 8;
    public static SFPrinterGiLongTSC instance;
    public static final Object lock = new Object();
    public Context context;
    public RTPosDevice printer;
    public String portInfo = DEFAULT_PORT;

    public SFPrinterGiLongTSC(Context context) {
        // The application context is kept because send reads the not-connected message from
        // resources long after the caller's screen may be gone.
        this.context = context.getApplicationContext();
    }

    public static SFPrinterGiLongTSC getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new SFPrinterGiLongTSC(context);
            }
        }
        return instance;
    }

    /**
     * Opens the port given as "path,baud rate" in SFPrinterParam.serialPort, else DEFAULT_PORT, and
     * waits up to 2 s for the link to come up.
     */
    @Override
    public void openPrinter(SFPrinterParam param) {
        // portInfo persists, so a later open without a port reuses the last port given rather than
        // DEFAULT_PORT.
        if (param != null && param.serialPort != null) portInfo = param.serialPort;
        // Disconnects any earlier link first, so reopening never leaves two devices on the port.
        closePrinter();
        try {
            // "/dev/ttyS1,115200" gives path "/dev/ttyS1" and 115200 baud; with no comma the baud
            // is 115200, and a baud that is not a number throws and is reported as
            // ErrorPrinterOpen below.
            String[] info = portInfo.split(",");
            SerialPortConfigBean config = new SerialPortConfigBean();
            config.setFile(new File(info[0].trim()));
            config.setBaudrate(info.length > 1 ? Integer.parseInt(info[1].trim()) : 115200);
            PosInterface posInterface = new SerailPortFactory().create();
            posInterface.setConfigObject(config);
            printer = new LabelPrinterFactory().create();
            printer.setPosInterface(posInterface);
            printer.connect(config);
            // Polls every 20 ms on the uptime clock, which wall-clock changes don't move, for at
            // most 2000 ms.
            long end = SystemClock.uptimeMillis() + 2000;
            while (printer.getConnectState() != ConnectStateEnum.Connected && SystemClock.uptimeMillis() < end) {
                SystemClock.sleep(20);
            }
            if (printer.getConnectState() == ConnectStateEnum.Connected) {
                if (callback != null) callback.onOpenSuccess();
            } else {
                // Closing on timeout leaves printer null, so later prints fail in send with
                // ErrorPrinterNotOpen.
                closePrinter();
                if (callback != null) callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(portInfo));
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("printer gilong tsc open exception:", e);
            closePrinter();
            if (callback != null) callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(portInfo + " " + e.getMessage()));
        }
    }

    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam param) {
        // onPrintStart comes before the connection check, so a failed print reports onPrintStart
        // then onPrinterError and returns false.
        if (callback != null) callback.onPrintStart(bitmap);
        // Pixels round up to whole millimetres at 8 dots per mm: 385 px gives (385+7)/8 = 49 mm,
        // 384 px gives 48.
        int widthMm = (bitmap.getWidth() + DOTS_PER_MM - 1) / DOTS_PER_MM;
        int heightMm = (bitmap.getHeight() + DOTS_PER_MM - 1) / DOTS_PER_MM;
        byte[] data = new TscPrintBuilder()
                .setLabelSize(widthMm, heightMm)
                .setLabelGap(2)
                .setBitmapLimitWidth(widthMm)
                .setPrintPosition(0, 0)
                .printBitmap(bitmap)
                .printCopies(1)
                .getBytes();
        // True means the bytes reached writeMsg; no printer status is read back.
        if (send(data)) {
            if (callback != null) callback.onPrintCompleted();
            return true;
        }
        return false;
    }

    @Override
    public void printFeed(SFPrinterParam param) {
        sendCommand("FORMFEED\r\n");
    }

    @Override
    public void closePrinter() {
        try {
            if (printer != null) printer.disConnect();
        } catch (Exception e) {
            SFWPMethods.printLogE("printer gilong tsc close exception:", e);
        }
        // Cleared even when disConnect throws, so the driver always ends up closed.
        printer = null;
    }

    /**
     * Sends one text command as it is, in GBK.
     */
    public boolean sendCommand(String command) {
        return send(command.getBytes(Charset.forName("GBK")));
    }

    public final boolean send(byte[] data) {
        if (printer == null || printer.getConnectState() != ConnectStateEnum.Connected) {
            if (callback != null) callback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterNotOpen.setExtraInfo(context.getString(R.string.wp_printer_not_connect)));
            return false;
        }
        printer.writeMsg(data);
        return true;
    }
}
