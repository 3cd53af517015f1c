/*
 * Manages one USB printer connection and one scale connection through the printer library, and
 * keeps connection flags that only the observer callbacks change. Printer writes go through
 * sendMsgToPrinter, which stores the bytes in latestPrintData and calls DoWriteMsg. DoWriteMsg
 * queries status with CheckPrintStatus, then either writes the bytes or reconnects using the
 * stored USB config and command type. When the observer reports the printer connected again and a
 * resend is flagged, posObserverCallback sends the stored bytes once more. Subclasses get every
 * state change and every incoming chunk through the two abstract callbacks. The USB config and
 * command type are static, so all instances share them.
 */
package com.calviren.manager;

import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rt.printerlibrary.bean.PrinterStatusBean;
import com.rt.printerlibrary.bean.SerialPortConfigBean;
import com.rt.printerlibrary.bean.UsbConfigBean;
import com.rt.printerlibrary.cmd.Cmd;
import com.rt.printerlibrary.cmd.TscCmd;
import com.rt.printerlibrary.connect.BluetoothInterface;
import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.connect.SerialPortInterface;
import com.rt.printerlibrary.connect.UsbInterface;
import com.rt.printerlibrary.factory.connect.SerailPortFactory;
import com.rt.printerlibrary.factory.connect.UsbFactory;
import com.rt.printerlibrary.factory.printer.LabelPrinterFactory;
import com.rt.printerlibrary.factory.printer.ThermalPrinterFactory;
import com.rt.printerlibrary.observer.PosObserver;
import com.rt.printerlibrary.observer.PrinterObserverManager;
import com.rt.printerlibrary.posdevice.RTPosDevice;
import com.rt.printerlibrary.utils.PrintStatusCmd;
import com.rt.printerlibrary.utils.PrinterStatusPareseUtils;
import com.mitator.scale.weight_printer.library.R;
import com.mitator.scale.weight_printer.library.SFPrinterListener;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.io.File;
import java.io.Serializable;

public abstract class PosManager implements PosObserver,Serializable {
    private String TAG = PosManager.class.getSimpleName();
    private Context mContext;
    private RTPosDevice printerPos;
    private SFPrinterListener sfPrinterListener;
    private SFScaleListener sfScaleListener;
    /**
     * Set true or false only in posObserverCallback; connectPrinter and disconnectPrinter never
     * change it directly.
     */
    private boolean isPrinterConncect = false;
    /**
     * Static and shared by all instances; it stays 102 until connectPrinter stores another value,
     * and DoWriteMsg reconnects with it.
     */
    private static int mCmdtype = 102;
    private boolean isScaleConnect = false;
    /**
     * Static and null until the first connectPrinter call; every reconnect in DoWriteMsg reuses
     * this last stored config.
     */
    private static UsbConfigBean musbConfigBean;
    private RTPosDevice scalePos;

    public PosManager(Context context) {
        mContext = context;
        // Registration happens in the constructor, so this instance gets observer callbacks before
        // any connect call.
        addPosListener();
    }

    /**
     * 发送数据前 检查打印机状态 判断打印机是否出现异常
     *
     * @return -1异常 0正常 1打印机有故障重连
     */
    private int CheckPrintStatus() {
        byte[] reply;
        byte[] data = Cmd.getPrintStausCmd(PrintStatusCmd.cmd_Print_RPP4XX);
        reply = new byte[]{0x00};
        // Up to five query rounds, each writing the status command and reading with a timeout of
        // 100; an empty reply waits 10 ms and tries again, and a non-empty reply ends the loop at
        // once.
        int totalCount = 5;
        for (int i = 0; i < totalCount; i++) {
            try {
                printerPos.writeMsg(data);
                reply = printerPos.readMsg(100);
            } catch (Exception e) {
                // A failed write or read counts as a lost connection: the printer is disconnected
                // and -1 makes DoWriteMsg reconnect and flag a resend.
                disconnectPrinter();
                return -1;
            }
            if (CheckbytesIsNull(reply)) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                break;
            }
        }
        // Five empty rounds in a row are treated like a read failure, giving -1.
        if (CheckbytesIsNull(reply)) {
            SFWPMethods.printLogI("pos manager Printer readMsg Exception,disconnectPrinter");
            disconnectPrinter();
            return -1;
        } else {
            PrinterStatusBean statusBean = PrinterStatusPareseUtils.parsePrinterStatusResult(reply);
            // An unknown status only produces a tip and falls through to the final return of 1.
            if (statusBean.printStatusCmd == PrintStatusCmd.cmd_UnKnow) {
                SFWPMethods.printLogI("pos manager Printer readMsg status is Error");
                if (sfPrinterListener != null)
                    sfPrinterListener.onPrintTips("Printer RD status is Error");
            } else if (statusBean.blPrintReady) {
                SFWPMethods.printLogI("pos manager Printer readMsg Printer is Ready");
                return 0;
            } else {
                // Faults are checked in a fixed order and only the first match is reported; for
                // example, lid open together with no paper reports only the lid message.
                String sError = "";
                if (statusBean.blOverHeated) {
                    sError = mContext.getString(R.string.PrnOverheated);//"打印机 过热";
                } else if (statusBean.blLidOpened) {
                    sError = mContext.getString(R.string.Openlid);//"打印机 纸盖打开";
                } else if (statusBean.blNoPaper) {
                    sError = mContext.getString(R.string.PrnNoPaper);//"打印机 缺纸";
                } else if (statusBean.blHighervoltage) {
                    sError = mContext.getString(R.string.VoltageHighOrLow);//"打印机 电压过高或过低";
                } else if (statusBean.blPaperJammed) {
                    sError = mContext.getString(R.string.Paperjammed);//"打印机 堵纸";
                } else if (statusBean.blPrinterPause) {
                    sError = mContext.getString(R.string.PrinterPause);//"打印机 暂停";
                }
                if (!sError.isEmpty()) {
                    SFWPMethods.printLogI("pos manager Printer readMsg status sError:" + sError);
                    if (sfPrinterListener != null)
                        sfPrinterListener.onPrintTips("Printer RD Error:" + sError);
                } else if (statusBean.blNoPrinterHead) {
                    SFWPMethods.printLogI("pos manager Printer readMsg Printer  Error=RAM 测试不通过");
                } else {
                    SFWPMethods.printLogI("pos manager Printer readMsg Printer else 1");
                    return 1;
                }
                return 1;
            }
        }
        // Reached only when the parsed status was unknown.
        return 1;
    }

    private boolean CheckbytesIsNull(byte[] reply) {
        // Returns true only when indices 0 to 9 are all zero, so the array needs at least ten
        // bytes; a reply with 0x12 at index 3 returns false at i = 3.
        boolean blret = false;
        int len = 10;
        //前十个字节长度内,数据全为0，认为是没有数据
        for (int i = 0; i < len; i++) {
            if (reply[i] != 0) {
                return blret;
            }
        }
        blret = true;
        return blret;
    }

    /**
     * Runs the delayed connect retry in connectPrinter on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public byte[] latestPrintData;            // 保存最后发送的数据,如果打印机断开，重新连接后直接重新发送

    /**
     * Status -1 reconnects and flags a resend, which posObserverCallback carries out once the
     * printer is back. Status 1 reconnects without a resend. Any exception disconnects and
     * reconnects with a resend, as status -1 does.
     */
    private synchronized void DoWriteMsg(byte[] msg, boolean readImmd) {
        try {
            // 0 means the printer is ready, so the bytes are written now and any pending resend
            // flag is dropped.
            int iret = CheckPrintStatus();
            if (iret == 0) {
                isResendData = false;
                Log.i(TAG, "writeMsg-start");
                printerPos.writeMsg(msg);
                Log.i(TAG, "writeMsg-ok");
                if (readImmd) {
                    // Gives the printer 800 ms to answer before readMsgFromPrinter reads its
                    // reply.
                    Thread.sleep(800);
                    readMsgFromPrinter();
                }
            } else if (iret == -1) {
                SFWPMethods.printLogI("pos manager DoWriteMsg 重新连接...iret:" + iret);
                isResendData = true;
                // The data is not written here; it goes out only when posObserverCallback sees the
                // printer connected again.
                connectPrinter(musbConfigBean, mCmdtype);
                if (sfPrinterListener != null) {
                    sfPrinterListener.onPrintTips(mContext.getString(R.string.wp_printer_re_connect));
                }
            } else {
                isResendData = false;
                SFWPMethods.printLogI("pos manager DoWriteMsg else iret:"+iret);
                connectPrinter(musbConfigBean, mCmdtype);
                if (sfPrinterListener != null) {
                    sfPrinterListener.onPrintTips(mContext.getString(R.string.wp_printer_re_connect) + "(Status)");
                }
            }
        } catch (Exception e) {
            SFWPMethods.printLogI("pos manager DoWriteMsg exception:"+e.getMessage());
            disconnectPrinter();
            isResendData = true;
            connectPrinter(musbConfigBean, mCmdtype);
            if (sfPrinterListener != null) {
                sfPrinterListener.onPrintTips(mContext.getString(R.string.wp_printer_re_connect));
            }
        }
    }

    /**
     * Set by DoWriteMsg and read by posObserverCallback: true after status -1 or an exception,
     * false after a successful write or status 1.
     */
    public boolean isResendData = false;

    private int showPrintStatus(byte[] reply) {
        String sError = "";
        int retVal = 0;

        // Maps the first reply byte: 0x12 returns 0; 0x16 and 0x36 report the lid message and 0x32
        // reports no paper, each returning 1; any other byte returns 0 with no tip.
        switch (reply[0]) {
            case 0x12:
                Log.i(TAG, "Printer  is Readly");
                break;
            case 0x16:
                sError = mContext.getString(R.string.Openlid);
                retVal = 1;
                break;
            case 0x32:
                sError = mContext.getString(R.string.PrnNoPaper);
                retVal = 1;
                break;
            case 0x36:
                sError = mContext.getString(R.string.Openlid);
                retVal = 1;
                break;
            default:
                retVal = 0;
                break;
        }

        if (!sError.isEmpty()) {
            SFWPMethods.printLogI("pos manager showPrintStatus Printer Error, sError:" + sError);
            if (sfPrinterListener != null) {
                sfPrinterListener.onPrintTips(mContext.getString(R.string.wp_printer_re_connect) + sError);
            }
        }
        return retVal;
    }

    public void addPosListener() {
        // Calls clear on the observer manager before adding this instance.
        cleanPosListener();
        PrinterObserverManager.getInstance().add(this);
    }

    public void cleanPosListener() {
        PrinterObserverManager.getInstance().clear();
    }

    /**
     * 连接POS打印机
     *
     * @param cmdType 101:esc命令 102:tsc标签命令
     */
    public synchronized void connectPrinter(UsbConfigBean usbConfigBean, int cmdType) {
        // Both values are stored before the command type is checked, so an unsupported type still
        // replaces the config that later reconnects use.
        musbConfigBean = usbConfigBean;
        mCmdtype = cmdType;
        // An existing printer connection is closed before a new device object replaces it.
        if (isPrinterConncect()) {
            disconnectPrinter();
        }
        if (cmdType == 101) {
            printerPos = new ThermalPrinterFactory().create();//此处面向抽象编程
        } else if (cmdType == 102) {
            printerPos = new LabelPrinterFactory().create();//此处面向抽象编程
        } else {
            // printerPos keeps whatever device it held before, and no connect is attempted.
            SFWPMethods.printLogI("connect printer error cmdType:" + cmdType);
            return;
        }

        UsbManager mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        PosInterface posInterface = new UsbFactory().create();//此处面向抽象编程
        posInterface.setConfigObject((usbConfigBean));
        if (printerPos != null) {
            printerPos.setPosInterface(posInterface);
            // With permission the device connects at once. Without it, permission is requested and
            // one connect attempt runs 2000 ms later, whether or not permission was granted. In
            // both cases errors are only logged, and the connected flag waits for the observer
            // callback.
            if (mUsbManager.hasPermission(usbConfigBean.usbDevice)) {
                try {
                    printerPos.connect(usbConfigBean);
                    SFWPMethods.printLogI("union rong da pos manager connect printer 1:" + usbConfigBean);
                } catch (Exception e) {
                    SFWPMethods.printLogI("union rong da pos manager connect printer exception1:" + Log.getStackTraceString(e));
                }
            } else {
                // 申请USB权限后延时连接
                mUsbManager.requestPermission(usbConfigBean.usbDevice, usbConfigBean.pendingIntent);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SFWPMethods.printLogI("union rong da pos manager connect printer 2:" + usbConfigBean);
                            // printerPos is read when the task runs, so a later connectPrinter
                            // within the two seconds changes which device this attempt connects.
                            printerPos.connect(usbConfigBean);
                        } catch (Exception e) {
                            SFWPMethods.printLogI("union rong da pos manager connect printer exception2:" + Log.getStackTraceString(e));
                        }
                    }
                }, 2000);
            }
        }
    }

    public void connectScalePos(String tty) {
        // A second call does nothing while the scale is connected; otherwise a new device is
        // opened on the tty path at 19200 baud, with exceptions only printed.
        if (scalePos != null && isScaleConnect) {
            return;
        }
        scalePos = new ThermalPrinterFactory().create();//此处面向抽象编程
        SerialPortConfigBean config = new SerialPortConfigBean();
        config.setFile(new File(tty));
        config.setBaudrate(19200);
        PosInterface posInterface = new SerailPortFactory().create();
        posInterface.setConfigObject(config);
        if (scalePos != null) {
            scalePos.setPosInterface(posInterface);
            try {
                scalePos.connect(config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void disconnectPrinter() {
        // Acts only while the flag is set, and leaves the flag as it is; isPrinterConncect stays
        // true until the observer reports state 0.
        if (isPrinterConncect) {
            if (printerPos != null)
                printerPos.disConnect();//下线
        }
    }

    public synchronized void disconnectScale() {
        if (isScaleConnect) {
            if (scalePos != null)
                scalePos.disConnect();
        }
    }

    public RTPosDevice getPrinterPos() {
        return printerPos;
    }

    public RTPosDevice getScalePos() {
        return scalePos;
    }

    public boolean isPrinterConncect() {
        // Requires both the observer-set flag and a device object.
        return isPrinterConncect && printerPos != null;
    }

    public boolean isScaleConnect() {
        return isScaleConnect && scalePos != null;
    }

    @Override
    public void posObserverCallback(PosInterface posInterface, int state) {
        // The subclass is notified before the flags change, so during posStatusCallback
        // isPrinterConncect and isScaleConnect still hold their earlier values.
        posStatusCallback(posInterface, state);

        // state 1:已连接 0:连接中断；Devtype 0:打印机 1:电子秤
        if (state == 1) {
            // On connect, a USB device with Devtype 0 is the printer and Devtype 1 is the scale;
            // serial and Bluetooth connections always mark the scale.
            if (posInterface instanceof UsbInterface) {
                UsbConfigBean config = (UsbConfigBean) posInterface.getConfigObject();
                if (config.Devtype == 0) {
                    isPrinterConncect = true;
                    if (isResendData && latestPrintData != null) {
                        SFWPMethods.printLogI("pos manager 打印机断开，重发数据!");
                        // The resend passes through sendMsgToPrinter and DoWriteMsg again, so the
                        // status is checked first, and isResendData is cleared only if that write
                        // succeeds.
                        sendMsgToPrinter(latestPrintData, false);
                    }
                } else if (config.Devtype == 1) {
                    isScaleConnect = true;
                }
            } else if (posInterface instanceof SerialPortInterface) {
                isScaleConnect = true;
            } else if (posInterface instanceof BluetoothInterface) {
                isScaleConnect = true;
            }
        } else if (state == 0) {
            // On interruption, a USB config that is null or has any Devtype other than 1 clears
            // the printer flag; for example, Devtype 0 sets isPrinterConncect false.
            if (posInterface instanceof UsbInterface) {
                UsbConfigBean config = (UsbConfigBean) posInterface.getConfigObject();
                if (config != null && config.Devtype == 1)
                    isScaleConnect = false;
                else {
                    SFWPMethods.printLogI("pos manager device CONNECT_STATE_INTERRUPTED isPrinterConncect = false");
                    isPrinterConncect = false;
                }
            } else if (posInterface instanceof SerialPortInterface) {
                isScaleConnect = false;
            } else if (posInterface instanceof BluetoothInterface) {
                isScaleConnect = false;
            }
        }
    }

    public byte[] readMsg() {
        // Reads with no connection check, unlike readMsgFromPrinter, which returns null when
        // disconnected.
        return printerPos.readMsg();
    }

    public abstract void posStatusCallback(PosInterface posInterface, int state);

    @Override
    public void posReadMsgCallback(PosInterface posInterface, byte[] bytes) {
        posMsgCallback(posInterface, bytes);
    }

    /**
     * 收到设备返回的数据
     */
    public abstract void posMsgCallback(PosInterface posInterface, byte[] bytes);

    /**
     * 发送给打印机
     *
     * @param blGetData 读取返回数据
     */
    public synchronized void sendMsgToPrinter(byte[] message, boolean blGetData) {
        if (isPrinterConncect() && message != null) {
            // Stored before the status check, so a write that ends in a reconnect can be resent
            // from here.
            latestPrintData = message;
            DoWriteMsg(message, blGetData);
        }
    }

    public byte[] readMsgFromPrinter() {
        if (isPrinterConncect()) {
            return printerPos.readMsg();
        }
        return null;
    }

    /**
     * 发送给电子秤
     */
    public void sendMsgToScale(byte[] bytes) {
        if (isScaleConnect && scalePos != null && bytes != null) {
            scalePos.writeMsg(bytes);
        }
    }

    public boolean setPrintDensity(int density) {
        // Density outside 0 to 15, or no connection, returns false without sending; true only
        // means the command was handed to sendMsgToPrinter.
        if (density >= 0 && density <= 15) {
            if (isPrinterConncect()) {
                byte[] data = Cmd.getD1Density(density);
                sendMsgToPrinter(data, true);
                return true;
            }
        }
        return false;
    }

    public boolean printStudy() {
        // Sends the label study command through the same checked path and reads the reply after
        // the write.
        if (isPrinterConncect()) {
            byte[] data = TscCmd.getLabelPrnStudy();
            sendMsgToPrinter(data, true);
            return true;
        }
        return false;
    }

    /**
     * 查询打印机状态，正常时发送数据
     */
    public void sendEscMsgToPrinter(byte[] bytes) {
        if (isPrinterConncect() && bytes != null) {
            // Does not use CheckPrintStatus, latestPrintData or the resend flag: one status query
            // with a timeout of 1000, where a first byte of 0 means disconnected and returns
            // without writing.
            int iRet;
            byte[] data = Cmd.getPrintStausCmd(PrintStatusCmd.cmd_Print_RPPGD350_58);
            printerPos.writeMsg(data);
            byte[] readBT = printerPos.readMsg(1000);
            if (readBT[0] == 0) {
                Log.i(TAG, "打印机断连！");
                return;
            } else {
                iRet = showPrintStatus(readBT);
                // showPrintStatus returns 0 for the ready byte and for unrecognized bytes, so the
                // data is written in both cases.
                if (iRet == 0) {
                    printerPos.writeMsg(bytes);
                }
            }
        }
    }

    public void setPrinterListener(SFPrinterListener listener) {
        sfPrinterListener = listener;
    }

    public void setScaleListener(SFScaleListener listener) {
        sfScaleListener = listener;
    }

}
