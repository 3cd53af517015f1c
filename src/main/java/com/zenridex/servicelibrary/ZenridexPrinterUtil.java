/*
 * Wraps a printer service behind one shared instance, reached by binding an intent with a fixed
 * action and package. init() starts the bind. onServiceConnected stores the binder as devServ,
 * links a death recipient and fires the init callback. binderDied clears devServ and starts a
 * timer that calls init() every 2 seconds until isConneted is true again. Each printer method
 * forwards to devServ: an UnsupportedOperationException is rethrown as a checked Exception through
 * sneakyThrow, and other failures are swallowed or turned into -1 or "". release() unlinks,
 * unbinds and clears the shared instance, so a later getInstance builds a fresh one that needs
 * init() again.
 */
package com.zenridex.servicelibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 热敏打印相关接口封装
 * 使用注意：1.接口调用前应先判断是否初始化
 *        2.接口未在SDK实现时会抛出异常，调用方需捕获
 */
public class ZenridexPrinterUtil {
    private static final String TAG = ZenridexPrinterUtil.class.getSimpleName();
    /**
     * Shared instance, created lazily by getInstance and set back to null by release().
     */
    private static ZenridexPrinterUtil zenridexPrinterUtil;
    /**
     * Set true only in onServiceConnected and false on disconnect or binder death; the reconnect
     * task reads it to choose between stopping and binding again.
     */
    public boolean isConneted = false;//是否连接服务
    /**
     * Set by release() and read by stopContinueTimer, which cancels the timer only while this is
     * true; a new connection sets it back to false.
     */
    public boolean isReleased = false;
    public Context mContext = null;
    /**
     * Error codes are offsets from this base, so no paper is 240 + 1 = 241, through data
     * communication error at 240 + 9 = 249.
     */
    private static final int CODE_PRINTER_BASECODE = 240; // 打印常量:代码编号
    public static final int CODE_PRINTER_OK = 0; // 打印常量:打印执行成功
    public static final int CODE_PRINTER_NOPAPER = (CODE_PRINTER_BASECODE + 1); // 打印常量:无纸
    public static final int CODE_PRINTER_COVER_OPENED = (CODE_PRINTER_BASECODE + 2); // 打印常量:打印机上盖打开
    public static final int CODE_PRINTER_OVER_HOT = (CODE_PRINTER_BASECODE + 3); // 打印常量:打印头过热
    public static final int CODE_PRINTER_ERR_UNKNOWN = (CODE_PRINTER_BASECODE + 4); // 打印常量:未知错误
    public static final int CODE_PRINTER_OFFLINE = (CODE_PRINTER_BASECODE + 5); // 打印常量:打印机未连接
    public static final int CODE_PRINTER_NOFOUND = (CODE_PRINTER_BASECODE + 6); // 打印常量:打印模块没找到
    public static final int CODE_PRINTER_CUTPAPER_ERROR = (CODE_PRINTER_BASECODE + 7); // 打印常量:切纸出错
    public static final int CODE_PRINTER_PAPER_WILL_OVER = (CODE_PRINTER_BASECODE + 8); //打印预警状态：纸将要用完
    public static final int CODE_PRINTER_DATA_COMMUNICATION_ERROR = (CODE_PRINTER_BASECODE + 9); //数据通讯错误

    private Handler handler;
    public OnInitSuccessCallBack initSuccessCallBack;//初始化接口
    private PrintStatusCallBack printStatusCallBack;//打印状态接口
    /**
     * Null until the first connection and again after disconnect, death or release; every
     * forwarding method dereferences it, so a call made while it is null lands in that method's
     * catch block.
     */
    public IPrinterService devServ;
    public IBinder mBinder;

    /**
     * Cancelled and set to null only through stopContinueTimer after release(); once null,
     * startContinueTimer schedules nothing.
     */
    public Timer timer = new Timer();

    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // 服务断开后定时尝试重新绑定
            isConneted = false;
            Log.e(TAG, "绑定的service异常断开连接 enter Service binderDied ");
            if (devServ != null) {
                // Unlinks before dropping the reference so this recipient is not left registered
                // on the dead binder.
                devServ.asBinder().unlinkToDeath(mDeathRecipient, 0);
                devServ = null;
            }
            // Reconnection is driven only from here; onServiceDisconnected clears state but starts
            // no timer.
            startContinueTimer();
        }
    };

    /**
     * The same object is passed to bindService in init() and to unbindService in release().
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "连接成功 onServiceConnected");
            isConneted = true;
            isReleased = false;
            mBinder = service;
            // Wraps the raw binder in the generated proxy that all forwarding methods call through
            // devServ.
            devServ = IPrinterService.Stub.asInterface(service);
            try {
                // Links on mBinder, while binderDied and release() unlink through
                // devServ.asBinder().
                mBinder.linkToDeath(mDeathRecipient, 0);
                Log.d(TAG, "注册服务死亡代理");
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Runs on every connection, including each one made by the reconnect timer, so the
            // callback can fire more than once.
            if (initSuccessCallBack != null) {
                initSuccessCallBack.onInitSuccess();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "连接断开 onServiceDisconnected");
            devServ = null;
            isConneted = false;
        }
    };

    /**
     * Polls isConneted with 100 ms sleeps; returns true at once if already connected, otherwise
     * false after the third failed poll, about 300 ms. Interrupts during the sleep are ignored.
     */
    private boolean checkConnect() {
        int failtime = 0;
        while (!isConneted) {
            try {
                Thread.sleep(100);
            } catch (Exception e) {
            }
            failtime++;
            if (failtime >= 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * The context is used only on first creation; later calls return the existing instance and
     * ignore their argument.
     */
    public synchronized static ZenridexPrinterUtil getInstance(Context context) {
        if (zenridexPrinterUtil == null) {
            zenridexPrinterUtil = new ZenridexPrinterUtil(context);
        }
        return zenridexPrinterUtil;
    }

    private ZenridexPrinterUtil(Context context) {
        mContext = context;
        // Outside a binder transaction Binder.getCallingUid() gives this process's own uid; only
        // the text before the first colon of the resolved name is logged.
        String packageName = mContext.getPackageManager().getNameForUid(Binder.getCallingUid());
        Log.i(TAG, "调用服务的应用包名:" + packageName.split(":")[0]);
    }

    public synchronized void init() {
        Intent intent = new Intent();
        intent.setAction("com.zenridex.action.printer");
        intent.setPackage("com.zenridex.api.demosdk");
        // A true result means only that the bind request was accepted; devServ is set later in
        // onServiceConnected.
        if (mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.i(TAG, "连接服务成功");
        } else {
            Log.i(TAG, "连接服务失败，请检查是否安装服务应用");
        }
        // Blocks the calling thread for one second after every bind attempt, including each retry
        // made on the timer thread.
        SystemClock.sleep(1000);
    }

    public void init(OnInitSuccessCallBack initSuccessCallBack) {
        this.initSuccessCallBack = initSuccessCallBack;
        init();
    }

    /**
     * 初始化成功回调接口
     */
    public interface OnInitSuccessCallBack {
        void onInitSuccess();
    }

    /**
     * 打印状态回调接口
     */
    public interface PrintStatusCallBack {
        void onPrinterStatus(int printResult, String printString);
    }

    /**
     * Calls stopContinueTimer first so that after release() the timer is null and no task is
     * scheduled. The task first runs after 500 ms, then every 2000 ms.
     */
    private synchronized void startContinueTimer() {
        stopContinueTimer();
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public synchronized void run() {
                    if (isConneted) {
                        // The task cancels itself once connected; the whole timer is cancelled
                        // only if release() has already set isReleased.
                        stopContinueTimer();
                        this.cancel();
                    } else {
                        Log.i(TAG, "尝试重连");
                        init();
                    }
                }
            }, 500, 2000);
        }
    }

    private void stopContinueTimer() {
        if (isReleased && timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //向缓存加入字符串
    public void addString(String toFormatString) {
        try {
            devServ.addString(toFormatString);
        } catch (Exception e) {
            // Same pattern as in most methods below: only UnsupportedOperationException escapes,
            // as a new checked Exception carrying just the original message; any other failure,
            // such as a RemoteException or a null devServ, is dropped.
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //取状态
    public int checkStatus() {
        try {
            return devServ.checkStatus();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
            // -1 lies outside CODE_PRINTER_OK (0) and the 241 to 249 range, so callers can tell a
            // failed call from a reported printer status.
            return -1;
        }
    }

    //清除缓存
    public void clearString() {
        try {
            devServ.clearString();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //关闭小票仓门
    public int close_box() {
        try {
            return devServ.close_box();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
            return -1;
        }
    }

    //取版本号
    public String getVersion() {
        try {
            return devServ.getVersion();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
            // An empty string means the version could not be read.
            return "";
        }
    }

    /**
     * 发送GO2SDK指令
     */
    public void go2SDK() {
        try {
            devServ.go2SDK();
        } catch (Exception e){
            // Unlike the other methods, every exception here, UnsupportedOperationException
            // included, is printed and swallowed.
            e.printStackTrace();

        }
    }

    //打开小票仓门
    public int open_box() {
        try {
            return devServ.open_box();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
            return -1;
        }
    }

    //切纸命令
    public void paperCut() {
        try {
            devServ.paperCut();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //打印logo
    public void printLogo(Bitmap bitmap) {
        try {
            // The status callback field is read when the result arrives, not when printing starts,
            // so the callback set at that moment receives it; isSuccess is not passed on.
            devServ.printLogo(bitmap, new ITPPrinterCallBack.Stub() {
                @Override
                public void onPrintResult(boolean isSuccess, int printStatus, String
                        printErrorMessage) {
                    if (printStatusCallBack != null) {
                        printStatusCallBack.onPrinterStatus(printStatus, printErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //打印字符串
    public void printString() {
        try {
            devServ.printString(new ITPPrinterCallBack.Stub() {
                @Override
                public void onPrintResult(boolean isSuccess, int printStatus, String
                        printErrorMessage) {
                    if (printStatusCallBack != null) {
                        printStatusCallBack.onPrinterStatus(printStatus, printErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //解绑服务
    public void release() {
        if (devServ != null) {
            // Unlinks the death recipient before unbinding so that the expected teardown does not
            // start the reconnect timer.
            devServ.asBinder().unlinkToDeath(mDeathRecipient, 0);
            devServ = null;
        }
        // Must be set before stopContinueTimer, which cancels the timer only when isReleased is
        // true.
        isReleased = true;
        stopContinueTimer();
        if (connection != null) {
            mContext.unbindService(connection);
        }
        // Clearing the shared instance makes the next getInstance build a new object with a new
        // timer and connection.
        zenridexPrinterUtil = null;
    }

    //复位打印机
    public void reset() {
        try {
            devServ.reset();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //查找黑标
    public void searchMark(int originLength,int paperFeed) {
        try {
            devServ.searchMark(originLength,paperFeed,new ITPPrinterCallBack.Stub() {
                @Override
                public void onPrintResult(boolean isSuccess, int printStatus, String
                        printErrorMessage) {
                    if (printStatusCallBack != null) {
                        printStatusCallBack.onPrinterStatus(printStatus, printErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //设置对齐
    public void setAlgin(int align) {
        try {
            devServ.setAlgin(align);
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //设置字体大小
    public void setFontSize(int fontSize) {
        try {
            devServ.setFontSize(fontSize);
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //设置灰度
    public void setGray(int level) {
        try {
            devServ.setGray(level);
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //设置左边距
    public void setLeftIndent(int indent) {
        try {
            devServ.setLeftIndent(indent);
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    /**
     * 设置行间距
     */
    public void setLineSpace(int line_space){
        try {
            devServ.setLineSpace(line_space);
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }


    //设置打印状态回调接口
    public void setPrintStatusCallBack(PrintStatusCallBack printStatusCallBack) {
        this.printStatusCallBack = printStatusCallBack;
    }

    //打印机开始工作
    public void start() {
        try {
            devServ.start();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //打印机停止工作
    public void stop() {
        try {
            devServ.stop();
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    //走纸
    public void walkPaper(int paperFeedLine) {
        try {
            devServ.walkPaper(paperFeedLine, new ITPPrinterCallBack.Stub() {
                @Override
                public void onPrintResult(boolean isSuccess, int printStatus, String
                        printErrorMessage) {
                    if (printStatusCallBack != null) {
                        printStatusCallBack.onPrinterStatus(printStatus, printErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            if (e instanceof UnsupportedOperationException) {
                throw sneakyThrow(new Exception(e.getMessage()));
            }
        }
    }

    // 抛出受检异常而无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at call sites, so a checked
        // Exception escapes methods that do not declare it. It never returns; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
