/*
 * Drives a USB label printer through a UsbPrinter connection wrapped by a PosPrinter command
 * object, kept in one process-wide instance. openPrinter finds a device, either by a product id
 * taken from the parameters or by a vendor/product or description match, and then queues a
 * TaskOpen on a shared two-thread pool. The SDK reports back through OnOpen, OnOpenFailed and
 * OnClose, which set the opened flag that every print path checks. printLabel runs its command
 * sequence on the pool under ioLock with a 3-second watchdog, and a timeout or error closes the
 * connection and starts reconnect. A broadcast receiver tracks detach, re-attach and permission
 * events, and rebuilds the SDK objects after a detach before reconnecting.
 */
package com.mitator.scale.weight_printer.library.devices.printer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.csnprintersdk.csnio.csnbase.CSNIOCallBack;
import com.fensaza.printer.PosPrinter;
import com.fensaza.printer.UsbPrinter;
import com.mitator.scale.weight_printer.library.SFPrinterErrorInfo;
import com.mitator.scale.weight_printer.library.SFPrinterParam;
import com.mitator.scale.weight_printer.library.config.SFWPMethods;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 亮腾打印机实现类
 * 使用LanTen打印机SDK
 */
public class SFPrinterLanTen extends SFBasePrinter implements CSNIOCallBack {
    /**
     * Permission-result action that the receiver listens for, alongside the system attach and
     * detach actions.
     */
    public static final String ACTION_USB_PERMISSION = "com.android.usb.USB_PERMISSION";

    // 共享线程池
    public static ExecutorService sharedExecutor;

    /**
     * Guards only the check-and-set of reconnecting, so two reconnect calls cannot both start one;
     * printLabel also reads the flag under it.
     */
    public final Object commanderLock = new Object();
    /**
     * Serialises traffic on commander between the online status query and the print sequence, so a
     * status probe never writes in the middle of a label job.
     */
    private final Object ioLock = new Object();

    public Context context;
    public ExecutorService executor;
    public UsbPrinter sdk;
    public PosPrinter commander;
    public UsbManager usbManager;
    public UsbDevice usbDevice;
    /**
     * Set by the SDK callbacks and cleared on failure, close or detach. It is volatile because
     * pool threads, the receiver and callers all write it.
     */
    public volatile boolean opened = false;
    /**
     * Set when the saved device is detached, and read on the next printer attach to decide whether
     * rebuildSdk must run.
     */
    public boolean disconnected = false;
    public volatile boolean reconnecting = false;
    public UsbDeviceBroadcastReceiver usbReceiver;
    public SFPrinterParam printerParam;

    /**
     * Created lazily under instanceLock; release() clears it so that the next getInstance builds a
     * new printer.
     */
    public static SFPrinterLanTen instance;
    public static final Object instanceLock = new Object();

    /**
     * 获取打印机单例实例
     *
     * @param context 上下文
     * @return SFBasePrinter
     */
    public static SFBasePrinter getInstance(Context context) {
        // The null check and the assignment share one lock, so only one instance is built. The
        // first caller's context is the one used, and later contexts are ignored.
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new SFPrinterLanTen(context);
            }
            return instance;
        }
    }

    public SFPrinterLanTen(Context context) {
        // Keeps the application context, so the long-lived instance and its registered receiver do
        // not hold on to an Activity.
        this.context = context.getApplicationContext();

        // 使用共享线程池，避免创建多个线程池
        if (sharedExecutor == null || sharedExecutor.isShutdown()) {
            // With two threads, a print job and an open or close task can run at the same time.
            sharedExecutor = Executors.newFixedThreadPool(2);
        }
        this.executor = sharedExecutor;

        // initSdk runs before registerUsbReceiver because receiver events lead to reconnect and
        // findDevice, which need the usbManager set there.
        initSdk();
        registerUsbReceiver();
    }

    /**
     * CSNIOCallBack: SDK已关闭
     */
    @Override
    public void OnClose() {
        // Only clears the flag; no callback is raised for a close.
        opened = false;
    }

    /**
     * CSNIOCallBack: SDK已打开
     */
    @Override
    public void OnOpen() {
        // Reached once TaskOpen's sdk.open succeeds. From this point printLabel and printFeed
        // accept work.
        opened = true;
        printerCallback.onOpenSuccess();
    }

    /**
     * CSNIOCallBack: SDK打开失败
     */
    @Override
    public void OnOpenFailed() {
        opened = false;
        printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterDisconnect.setExtraInfo("打开失败"));
    }

    /**
     * Registers for attach, detach and permission-result broadcasts. The receiver stays registered
     * until release().
     */
    public final void registerUsbReceiver() {
        usbReceiver = new UsbDeviceBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        // Android 13 and later need an explicit export flag for receivers registered at runtime;
        // older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(usbReceiver, filter);
        }
    }

    /**
     * 查找打印机设备
     *
     * @param printParam 打印机参数
     * @return UsbDevice 如果未找到则返回null
     */
    public final UsbDevice findDevice(SFPrinterParam printParam) {
        // 如果指定了PID，直接使用
        if (printParam != null && printParam.serialPort != null) {
            try {
                // serialPort carries a decimal product id, so "1569" matches a device whose
                // getProductId() is 1569. A non-numeric string, or a number that no attached
                // device has, falls through to the scan below.
                int pid = Integer.parseInt(printParam.serialPort);
                for (UsbDevice device : usbManager.getDeviceList().values()) {
                    if (device.getProductId() == pid) {
                        SFWPMethods.printLogI("找到指定PID的打印机: " + SFWPMethods.getUsbDeviceDesc(device));
                        return device;
                    }
                }
            } catch (NumberFormatException e) {
                SFWPMethods.printLogE("参数中的serialPort不是有效的PID，尝试自动查找:", e);
            }
        }

        // 自动扫描USB设备寻找打印机
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (isPrinterDevice(device)) {
                SFWPMethods.printLogI("找到打印机设备: " + SFWPMethods.getUsbDeviceDesc(device));
                return device;
            }
        }

        SFWPMethods.printLogE("未找到任何打印机设备");
        // Reports ErrorPrinterNoFound here before returning null; openPrinter then also reports
        // ErrorPrinterOpen for the same search.
        printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterNoFound);

        return null;
    }

    /**
     * 初始化亮腾打印机SDK
     */
    public final void initSdk() {
        try {
            // Wires the command object to the USB connection and makes this class the connection's
            // callback target, so the SDK's open and close events update opened.
            sdk = new UsbPrinter();
            commander = new PosPrinter();
            commander.setConnection(sdk);
            sdk.setCallBack(this);

            // usbManager is assigned only here; rebuildSdk leaves it unchanged.
            usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
            SFWPMethods.printLogI("亮腾打印机SDK初始化完成");
        } catch (Exception e) {
            SFWPMethods.printLogE("亮腾打印机SDK初始化失败:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorInitPrinterError.setExtraInfo(e.getMessage()));
        }
    }

    /**
     * Shared error path for printLabel. It marks the printer closed, reports the error, closes the
     * connection, then calls reconnect with no target so the saved usbDevice is reused.
     */
    public final void handlePrintFailure(String errorMessage) {
        // 标记为断开状态
        opened = false;

        // 通知上层
        printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed.setExtraInfo(errorMessage));

        // 释放USB资源
        if (sdk != null) {
            try {
                sdk.close();
            } catch (Exception e) {
                // Close errors are only logged, so the reconnect below still runs.
                SFWPMethods.printLogE("释放USB资源失败", e);
            }
        }

        // 启动重连
        reconnect(null);
    }

    /**
     * 重连打印机
     */
    public final void reconnect(UsbDevice target) {
        // The flag is checked and set under the lock, so several failures or attach events start
        // only one reconnect. The submitted task clears it in its finally, and that task only
        // queues TaskOpen, so the flag drops back to false before the open itself completes.
        synchronized (commanderLock) {
            if (reconnecting) {
                SFWPMethods.printLogI("重连正在进行中，跳过此次重连");
                return;
            }
            reconnecting = true;
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Device choice order is the explicit target first, then the last saved
                    // device, then a fresh findDevice using the parameters from the last
                    // openPrinter.
                    UsbDevice toUse = target;

                    // 如果没有指定设备，使用已保存的usbDevice
                    if (toUse == null) {
                        toUse = usbDevice;
                    }

                    // 如果usbDevice也为null，重新查找设备
                    if (toUse == null) {
                        toUse = findDevice(printerParam);
                    }

                    if (toUse != null) {
                        SFWPMethods.printLogI("尝试重连打印机: " + SFWPMethods.getUsbDeviceDesc(toUse));
                        // Saved so that later reconnects without a target, and the receiver's
                        // detach check, refer to this device.
                        usbDevice = toUse;

                        // 确保连接状态已标记为关闭
                        opened = false;

                        // 重新请求权限和连接
                        requestPermission(toUse);

                    } else {
                        SFWPMethods.printLogI("没有可用设备进行重连");
                    }
                } catch (Exception e) {
                    SFWPMethods.printLogE("重连失败:", e);
                } finally {
                    synchronized (commanderLock) {
                        reconnecting = false;
                    }
                }
            }
        });
    }

    /**
     * 请求USB设备权限
     */
    public final void requestPermission(UsbDevice target) {
        SFWPMethods.printLogI("请求打印机USB权限: " + SFWPMethods.getUsbDeviceDesc(target));
        // Queues TaskOpen with the sdk reference current at this moment. The result arrives later,
        // and only through OnOpen or OnOpenFailed.
        executor.submit(new TaskOpen(sdk, usbManager, target, context));
    }

    /**
     * 关闭亮腾打印机
     */
    @Override
    public void closePrinter() {
        // Nothing happens when the printer is not open, so no tips callback fires for one that is
        // already closed.
        if (!opened) return;

        try {
            // Blocks the caller until TaskClose has run on the pool. If both pool threads are
            // busy, the wait lasts until one of them is free.
            executor.submit(new TaskClose(sdk)).get();
            opened = false;
            SFWPMethods.printLogI("打印机已关闭");
            printerCallback.onPrintTips("打印机已关闭");
        } catch (Exception e) {
            SFWPMethods.printLogE("打印机关闭失败:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterCloseFailed.setExtraInfo(e.getMessage()));
        }
    }

    /**
     * 检查亮腾打印机是否已连接
     *
     * @return boolean 是否已连接
     */
    @Override
    public boolean isConnected() {
        // Needs opened and a live status round-trip. Because isOnline does blocking I/O and clears
        // opened when there is no reply, calling this can itself mark the printer closed.
        if (opened && isOnline()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查亮腾打印机是否在线
     *
     * @return boolean 是否在线
     */
    @Override
    public boolean isOnline() {
        if (!opened) return false;

        try {
            // One-byte reply buffer. Only the boolean outcome of sendWithRetry decides the online
            // state; the byte itself is just logged.
            byte[] status = new byte[1];
            boolean result;
            synchronized (ioLock) {
                result = commander.sendWithRetry(status, 1000, 3);
            }
            if (result) {
                SFWPMethods.printLogI("打印机状态查询成功: " + status[0]);
                return true;
            } else {
                SFWPMethods.printLogI("打印机状态查询失败，无响应");
                // No reply counts as a lost connection, so opened is cleared and printing is
                // refused until a new open succeeds.
                opened = false;
                return false;
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("打印机在线检测失败:", e);
            opened = false;
            return false;
        }
    }

    /**
     * Checks run in order. The exact vendor/product pair accepts, then storage-like descriptions
     * reject, then printer-like keywords accept, and anything else is rejected.
     */
    public final boolean isPrinterDevice(UsbDevice device) {
        if (device == null) return false;
        // 亮腾打印机设备 VID: 10473, PID: 1569
        if (device.getVendorId() == 10473 && device.getProductId() == 1569) {
            return true;
        }
        // 通过设备描述判断，排除存储设备
        String desc = SFWPMethods.getUsbDeviceDesc(device);
        // The exclusion runs before the keyword test, so a description containing both "Storage"
        // and "Printer" is rejected. Matching is case-sensitive, so a lower-case "printer" alone
        // does not match.
        if (desc.contains("Sandisk") || desc.contains("USB Flash Drive") ||
                desc.contains("Storage") || desc.contains("U盘")) {
            return false;
        }
        return desc.contains("Printer") || desc.contains("打印") ||
               desc.contains("LanTen") || desc.contains("NINZET");
    }

    /**
     * Only sets flags; the SDK connection is not closed here. It is replaced on the next printer
     * attach because disconnected is true.
     */
    public void onUsbDeviceDisconnected() {
        opened = false;
        disconnected = true;
    }

    /**
     * 打开亮腾打印机
     *
     * @param printParam 打印机参数
     */
    @Override
    public void openPrinter(SFPrinterParam printParam) {
        // Kept for later reconnects that must search for a device again.
        this.printerParam = printParam;
        // A printer that is already open is closed first, synchronously, before the search.
        if (opened) closePrinter();

        try {
            usbDevice = findDevice(printParam);
            if (usbDevice != null) {
                SFWPMethods.printLogI("尝试连接打印机：" + SFWPMethods.getUsbDeviceDesc(usbDevice));
                // Returns right after queueing the open. Success is signalled later by OnOpen, so
                // opened is still false when this method returns.
                requestPermission(usbDevice);
            } else {
                throw new Exception("未找到可用的打印机USB设备");
            }
        } catch (Exception e) {
            SFWPMethods.printLogE("打印机打开失败:", e);
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterOpen.setExtraInfo(e.getMessage()));
            opened = false;
        }
    }

    /**
     * 打印走纸
     *
     * @param printParam 打印机参数
     */
    @Override
    public void printFeed(SFPrinterParam printParam) {
        if (!opened) {
            SFWPMethods.printLogE("走纸失败：打印机未打开");
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterNotOpen);

            return;
        }

        // Runs on the pool and reports through the callback, so this method returns before the
        // printer acts.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // 走纸
                    commander.checkStatus();

                    printerCallback.onPrintCompleted();
                } catch (Exception e) {
                    SFWPMethods.printLogE("走纸失败:", e);
                    printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed
                            .setExtraInfo("走纸失败: " + e.getMessage()));
                }
            }
        });
    }

    /**
     * 打印标签
     *
     * @param bitmap 标签图片
     * @param printParam 打印机参数
     * @return boolean 是否打印成功
     */
    @Override
    public boolean printLabel(Bitmap bitmap, SFPrinterParam printParam) {
        // 1. 校验是否正在重连
        synchronized (commanderLock) {
            // Refuses a job while a reconnect task is queued or running. Once that task has queued
            // TaskOpen the flag is clear, but opened may still be false, so the next check can
            // refuse the job instead.
            if (reconnecting) {
                SFWPMethods.printLogE("打印机正在重连中，请稍后重试");
                printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed
                        .setExtraInfo("打印机正在重连中，请稍后重试"));

                return false;
            }
        }

        // 2. 校验打印机是否已打开
        if (!opened) {
            SFWPMethods.printLogE("打印机未打开");
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed
                    .setExtraInfo("打印机未打开"));

            return false;
        }

        // 3. 校验图片有效性
        if (bitmap == null || bitmap.isRecycled()) {
            SFWPMethods.printLogE("图片为空或已回收");
            printerCallback.onPrinterError(SFPrinterErrorInfo.ErrorPrinterPrintFailed
                    .setExtraInfo("图片为空或已回收"));

            return false;
        }

        // 4. 如果printParam为null，使用默认对象
        if (printParam == null) {
            SFWPMethods.printLogI("printParam为null，使用默认参数");
            printParam = new SFPrinterParam();
        }

        final SFPrinterParam finalPrintParam = printParam;

        // 5. 保存当前线程引用，用于超时中断
        final Thread[] currentThread = new Thread[1];
        // Stays null only if submit itself throws. In that case the general Exception handler runs
        // and future is not used.
        Future<Boolean> future = null;

        try {
            // 使用Callable来获取返回值
            future = executor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() throws InterruptedException {
                    // The single-element array lets the watchdog reach the pool thread running
                    // this job, because locals captured by anonymous classes must be effectively
                    // final.
                    currentThread[0] =Thread.currentThread();

                    // 创建超时监控线程
                    Thread timeoutMonitor = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000); // 3秒超时
                                // 如果监控线程还在运行且打印线程未完成，尝试中断打印线程
                                if (!currentThread[0].isInterrupted()) {
                                    SFWPMethods.printLogE("打印超时，尝试中断任务");
                                    currentThread[0].interrupt();

                                    if (sdk != null) {
                                        sdk.close();
                                    }
                                }
                            } catch (InterruptedException e) {
                                // 监控线程被中断说明打印任务已结束
                                SFWPMethods.printLogI("超时监控线程被中断，打印任务已完成");
                            }
                        }
                    }, "PrintTimeoutMonitor");
                    // A new watchdog is started for each job. The finally below interrupts it on
                    // every exit path, which sends it to its InterruptedException branch and ends
                    // it.
                    timeoutMonitor.start();

                    try {
                        // Holding ioLock keeps isOnline probes from writing between these steps.
                        // The order is init, status, bitmap, two status calls, the optional raw
                        // cmd, then cut.
                        synchronized (ioLock) {
                        commander.initPrinter();
                        // Each checkInterrupted turns a watchdog or cancel interrupt into an
                        // InterruptedException. That exception leaves the lock and reaches the
                        // caller as an ExecutionException if the caller is still waiting.
                        checkInterrupted();
                        commander.checkStatus();
                        checkInterrupted();
                        // 打印位图数据
                        boolean printResult = commander.printBitmap(bitmap, bitmap.getWidth(), 1, 0);
                        checkInterrupted();
                        // A false result from printBitmap becomes a plain false from printLabel.
                        // It does not go through handlePrintFailure, so no error callback is
                        // raised and no reconnect starts.
                        if (!printResult) {
                            SFWPMethods.printLogE("POS_PrintPicture返回false");
                            return false;
                        }

                        commander.checkStatus();
                        commander.checkStatus();
                        checkInterrupted();

                        if (finalPrintParam.cmd != null && finalPrintParam.cmd.length > 0) {
                            SFWPMethods.printLogI("发送附加指令，长度: " + finalPrintParam.cmd.length);
                            // Extra bytes are written straight to the raw connection, bypassing
                            // PosPrinter, after the image and before the cut.
                            commander.getConnection().write(finalPrintParam.cmd, 0, finalPrintParam.cmd.length);
                            checkInterrupted();
                        }

                        commander.cut();
                        checkInterrupted();

                        return true;
                        }
                    } finally {
                        timeoutMonitor.interrupt(); // 停止超时监控线程
                    }
                }
            });

            // The caller also waits at most 3 seconds. Time spent queued behind another pool task
            // counts toward this limit but not the watchdog's, which starts only when the job
            // runs.
            return future.get(3, TimeUnit.SECONDS);
        } catch (TimeoutException e) {
            // cancel(true) interrupts the job thread if it is running; handlePrintFailure then
            // closes the connection and queues a reconnect.
            future.cancel(true);
            SFWPMethods.printLogE("打印超时（3秒），打印机可能已卡住，请检查标签纸是否平整", e);
            handlePrintFailure("打印超时（3秒），打印机可能已卡住，请检查标签纸是否平整");

            return false;
        } catch (InterruptedException e) {
            // Restores the caller's interrupt flag, which get() cleared when it threw.
            Thread.currentThread().interrupt();
            SFWPMethods.printLogE("打印任务被中断", e);
            handlePrintFailure("打印任务被中断");

            return false;
        } catch (ExecutionException e) {
            // getCause() is the exception thrown inside call(), for example the
            // InterruptedException from checkInterrupted or an SDK error.
            String errorMsg = "打印执行异常: " + e.getCause().getMessage();
            SFWPMethods.printLogE(errorMsg, e);
            handlePrintFailure(errorMsg);

            return false;
        } catch (Exception e) {
            String errorMsg = "打印失败: " + e.getMessage();
            SFWPMethods.printLogE(errorMsg, e);
            handlePrintFailure(errorMsg);

            return false;
        }
    }

    /**
     * 检查线程是否被中断
     */
    private void checkInterrupted() throws InterruptedException {
        // isInterrupted leaves the flag set, so later checks on the same thread still see it.
        if (Thread.currentThread().isInterrupted()) {
            SFWPMethods.printLogE("检测到线程中断，终止打印操作");
            throw new InterruptedException("打印线程被中断");
        }
    }

    /**
     * 释放打印机资源
     */
    public void release() {
        // closePrinter still needs the executor, so it runs before shutdownNow.
        closePrinter();

        if (sdk != null) {
            sdk.close();
            sdk = null;
        }
        if (commander != null) {
            commander = null;
        }
        if (executor != null) {
            // shutdownNow interrupts running tasks and drops queued ones, such as a pending
            // TaskOpen. The next constructor call then finds the shared pool shut down and creates
            // a new one.
            executor.shutdownNow();
            try {
                if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                    SFWPMethods.printLogE("线程池关闭超时");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            executor = null;
        }
        if (usbReceiver != null) {
            try {
                context.unregisterReceiver(usbReceiver);
            } catch (Exception e) {
                SFWPMethods.printLogE("注销USB广播接收器失败", e);
            }

            usbReceiver = null;
        }
        usbDevice = null;
        printerParam = null;
        // Clearing the static reference lets getInstance build a fresh printer.
        instance = null;
    }

    /**
     * The two-argument registration without a Handler delivers broadcasts on the main thread, so
     * the one-second sleep below runs there.
     */
    public class UsbDeviceBroadcastReceiver extends BroadcastReceiver {
        private UsbDeviceBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // USB设备拔出
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Only the detach of the saved device counts; unplugging any other USB device is
                // ignored.
                if (device != null && device.equals(usbDevice)) {
                    SFWPMethods.printLogI("USB打印机设备已断开: " + SFWPMethods.getUsbDeviceDesc(device));
                    onUsbDeviceDisconnected();
                    disconnected = true;
                }
            } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                // USB 设备插入
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                // Any attached device that passes isPrinterDevice triggers a reconnect aimed at
                // that device, not at the previously saved one.
                if (device != null && isPrinterDevice(device)) {
                    SFWPMethods.printLogI("检测到打印机插入: " + SFWPMethods.getUsbDeviceDesc(device));

                    // 断开后重新插入时重新创建SDK对象
                    if (disconnected) {
                        rebuildSdk();
                        disconnected = false;
                    }

                    // 短暂延迟
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // 重新连接
                    reconnect(device);
                }
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                // 用户授权结果
                Boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                // A grant only stores the device; nothing here starts an open.
                if (granted && device != null) {
                    SFWPMethods.printLogI("已获取USB设备权限: " + SFWPMethods.getUsbDeviceDesc(device));

                    usbDevice = device;
                } else {
                    // Also reached when permission was granted but the intent carried no device.
                    SFWPMethods.printLogE("未获取USB设备权限: " + SFWPMethods.getUsbDeviceDesc(device));
                    printerCallback.onPrinterError(
                            SFPrinterErrorInfo.ErrorPrinterOpen
                                    .setExtraInfo("未获得USB设备权限"));
                }
            }
        }
    }

    /**
     * Same wiring as initSdk, but usbManager is left alone. Failures are only logged, which can
     * leave sdk and commander null.
     */
    private void rebuildSdk() {
        try {
            if (sdk != null) {
                sdk.close();
                sdk = null;
            }
            commander = null;
            sdk = new UsbPrinter();
            commander = new PosPrinter();
            commander.setConnection(sdk);
            sdk.setCallBack(this);
            SFWPMethods.printLogI("SDK对象重新创建完成");
        } catch (Exception e) {
            SFWPMethods.printLogE("重新创建SDK对象失败:", e);
        }
    }

    /**
     * Keeps the references given at submission, so a later rebuildSdk does not change which
     * connection this task opens.
     */
    public class TaskOpen implements Runnable {
        public UsbPrinter sdk;
        public UsbManager manager;
        public UsbDevice device;
        public Context context;

        public TaskOpen(UsbPrinter sdk, UsbManager manager, UsbDevice device, Context context) {
            this.sdk = sdk;
            this.manager = manager;
            this.device = device;
            this.context = context;
        }

        @Override
        public void run() {
            // The outcome is reported through the SDK callbacks, not by this method.
            sdk.open(manager, device, context);
        }
    }

    /**
     * Like TaskOpen, it closes the sdk captured when it was created, not the field's current
     * value.
     */
    public class TaskClose implements Runnable {
        public UsbPrinter sdk;

        public TaskClose(UsbPrinter sdk) {
            this.sdk = sdk;
        }

        @Override
        public void run() {
            sdk.close();
        }
    }
}
