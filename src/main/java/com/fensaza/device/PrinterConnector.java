/*
 * Manages the link to GpPrintService on one fixed port through a shared instance. connect starts
 * or restarts the service, waits, registers the status receiver and binds. Once bound, the
 * connection callback stores the remote interface and reads the command type. The service field is
 * the shared state: most calls check it and return -1 or NO_PRINTER while it is null, and it is
 * cleared when the binding drops, which also runs disconnect. disconnect marks the connector
 * stopped, closes the port, unregisters the receiver and unbinds.
 */
package com.fensaza.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.fensaza.util.AppLogger;
import com.gprinter.aidl.GpService;
import com.gprinter.model.LogType;
import com.gprinter.protocol.DeviceStatus;
import com.gprinter.service.GpPrintService;
import com.gprinter.service.PrinterStatusBroadcastReceiver;

public class PrinterConnector {

    public static PrinterConnector instance;
    /**
     * 当前操作的打印机端口
     */
    public int port;
    public Context context;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected.
     */
    public GpService service = null;
    public PrinterStatusBroadcastReceiver statusReceiver = null;
    public Intent bindIntent = null;
    /**
     * Null until the first startPrintService; once set, later starts stop the running service
     * first.
     */
    public Intent printServiceIntent = null;
    public String lastError = null;
    /**
     * 打印机指令类型值，0为ESC，其他为TSC
     */
    public int commandType = -1;
    /**
     * 是否已主动断开连接
     */
    public boolean stopped = false;
    /**
     * These callbacks run when binding completes and when the service process goes away.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppLogger.info("打印机-已断开");
            service = null;
            // disconnect sets stopped and unbinds; its closePort does nothing here, because
            // service was just cleared.
            disconnect();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder iservice) {
            AppLogger.info("打印机-已连接");
            service = GpService.Stub.asInterface(iservice);
            // The command type is read right after binding, so commandType is filled as soon as
            // the interface exists.
            detectCommandType();
        }
    };

    public PrinterConnector(Context the_context) {
        this.context = the_context;
        // The port is fixed to GpPrintService.DEFAULT_PORT for every call.
        port = GpPrintService.DEFAULT_PORT;
        statusReceiver = new PrinterStatusBroadcastReceiver();
    }

    /**
     * Only the first call's context is kept.
     */
    public static PrinterConnector getInstance(Context context) {
        if (instance == null) {
            instance = new PrinterConnector(context);
        }
        return instance;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void closePort() {
        // Does nothing while unbound; a remote error is logged with its cause's message when there
        // is one, else with its own message.
        try {
            if (service != null) {
                service.closePort(port);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            if (e.getCause() != null)
                AppLogger.error(LogType.CONNECT_PRINTER_ERR,
                        e.getCause().getMessage());
            else
                AppLogger.error(LogType.CONNECT_PRINTER_ERR, e.getMessage());
        }
    }

    public final void bindPrintService() {
        if (bindIntent == null) {
            // The intent is built once and reused; BIND_AUTO_CREATE creates the service if it is
            // not running.
            bindIntent = new Intent(context, GpPrintService.class);
        }
        context.bindService(bindIntent, serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 解析打印机状态
     *
     * @param status 当前打印机状态值
     */
    public int parseStatus(int status) {
        // The result starts as NO_PRINTER, which is also returned while unbound, whatever status
        // holds.
        int deviceStatus = DeviceStatus.NO_PRINTER.toInt();

        if (service == null)
            return deviceStatus;

        AppLogger.info("状态值： " + status);

        // Bits are tested from 1 upward and the first set bit wins. For example, 6 (bits 2 and 4)
        // gives LACK_PAGER, and 16 sets none of them, so NO_PRINTER remains.
        if (status == 0)
            deviceStatus = DeviceStatus.NORMAL.toInt();
        else if (((byte) (status & 1)) > 0) {
            deviceStatus = DeviceStatus.NO_PRINTER.toInt();
        } else if (((byte) (status & 2)) > 0) {
            deviceStatus = DeviceStatus.LACK_PAGER.toInt();
        } else if (((byte) (status & 4)) > 0) {
            deviceStatus = DeviceStatus.COVER_OPEN.toInt();
        } else if (((byte) (status & 8)) > 0) {
            deviceStatus = DeviceStatus.ERROR.toInt();
        }
        return deviceStatus;
    }

    public int getConnectStatus() {
        // -1 means unbound or a failed remote call; otherwise the service's value is returned.
        if (service == null)
            return -1;

        int state = -1;
        try {
            state = service.getPrinterConnectStatus(port);
        } catch (RemoteException e) {
            e.printStackTrace();
            if (e.getCause() != null)
                AppLogger.error(LogType.CONNECT_PRINTER_ERR,
                        e.getCause().getMessage());
            else
                AppLogger.error(LogType.CONNECT_PRINTER_ERR, e.getMessage());
        }

        return state;
    }

    public int detectCommandType() {
        if (service == null)
            return -1;
        int type = -1;
        try {
            type = service.getPrinterCommandType(port);
            // commandType changes only when the remote call succeeds, and any non-zero type is
            // logged as TSC.
            this.commandType = type;

            if (type == 0)
                AppLogger.info("打印机使用 ESC 命令");
            else
                AppLogger.info("打印机使用 TSC 命令");

        } catch (RemoteException e) {
            e.printStackTrace();
            if (e.getCause() != null)
                AppLogger.error(LogType.CONNECT_PRINTER_ERR,
                        e.getCause().getMessage());
            else
                AppLogger.error(LogType.CONNECT_PRINTER_ERR, e.getMessage());
        }
        return type;
    }

    public synchronized void queryStatus() {
        // Expects a bound service, because only RemoteException is caught.
        try {
            service.queryPrinterStatus(port, 1000, 0xFF);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public final void registerStatusReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.connect.status");
        // Unregistering first keeps the same receiver from being registered twice when connect
        // runs again.
        unregisterStatusReceiver();
        context.registerReceiver(statusReceiver, intentFilter);
    }

    private void unregisterStatusReceiver() {
        try {
            context.unregisterReceiver(statusReceiver);
        } catch (IllegalArgumentException e) {
            // The receiver was not registered.
        }
    }

    public void connect() {
        // stopped is cleared first; startPrintService then blocks about 2 s before the receiver is
        // registered and the bind is requested.
        stopped = false;
        startPrintService();
        registerStatusReceiver();
        bindPrintService();
    }

    public final void startPrintService() {
        if (printServiceIntent == null)
            printServiceIntent = new Intent(context, GpPrintService.class);
        else
            context.stopService(printServiceIntent);

        context.startService(printServiceIntent);

        // 等待打印服务启动
        try {
            // Blocks the calling thread for 2 s; an interruption is logged and ends the wait
            // early.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (e.getCause() != null)
                AppLogger.error(LogType.APP_ERR,
                        e.getCause().getMessage());
            else
                AppLogger.error(LogType.APP_ERR, e.getMessage());
        }
    }

    public void disconnect() {
        // stopped is set before cleanup, so isStopped reports the disconnect even if a later step
        // fails.
        stopped = true;
        closePort();
        unregisterStatusReceiver();
        try {
            // unbindService throws IllegalArgumentException when nothing is bound, such as on a
            // second disconnect; it is caught and logged.
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (e.getCause() != null)
                AppLogger.error(LogType.APP_ERR,
                        e.getCause().getMessage());
            else
                AppLogger.error(LogType.APP_ERR, e.getMessage());
        }
    }
}
