/*
 * Starts and stops ServerService through one explicit Intent and listens on a single broadcast
 * action for status commands the service sends through the static helpers. Each received command
 * updates ProductCache.serviceStatus with a localized status string and logs it; an exception also
 * shows a long toast. The static senders can run from any Context, but this receiver only hears
 * them between register() and unregister(), so register() should run before start() for the
 * started status to be seen. getInstance keeps one lazily created manager bound to the first
 * Context it is given.
 */
package com.mitator.mealrecognition.sync.server.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;

/**
 * Starts and stops ServerService and tracks its state through broadcasts
 * (command 1 = started, 2 = exception, 4 = stopped).
 */
public class ServerManager extends BroadcastReceiver {
    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still be
     * made directly.
     */
    public static ServerManager instance;
    public Context context;
    public Intent serviceIntent;

    /**
     * Guards creation of the instance; the value returned after the block is read outside the
     * lock.
     */
    public static final Object lock = new Object();

    public ServerManager(Context context) {
        this.context = context;
        // Built once and reused by start and stop so both address the same service.
        serviceIntent = new Intent(this.context, ServerService.class);
    }

    /**
     * Once the instance exists, the context argument of later calls is ignored.
     */
    public static ServerManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new ServerManager(context);
            }
        }
        return instance;
    }

    public static void sendException(Context context, String errorMessage) {
        broadcast(context, 2, errorMessage);
    }

    public static void sendStarted(Context context, String ipAddress) {
        broadcast(context, 1, ipAddress);
    }

    public static void sendStopped(Context context) {
        sendCommand(context, 4);
    }

    public static void sendCommand(Context context, int command) {
        broadcast(context, command, null);
    }

    public static void broadcast(Context context, int cmd, String message) {
        Intent intent = new Intent("com.yanzhenjie.andserver.receiver");
        intent.putExtra("CMD_KEY", cmd);
        intent.putExtra("MESSAGE_KEY", message);
        context.sendBroadcast(intent);
    }

    public void stop() {
        // Stopping the service leads to its onDestroy, which shuts the server down and triggers
        // the stopped broadcast, command 4.
        context.stopService(serviceIntent);
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter("com.yanzhenjie.andserver.receiver");
        context.registerReceiver(this, intentFilter);
    }

    public void start() {
        context.startService(serviceIntent);
    }

    public void unregister() {
        // Unregistering a receiver that is not registered throws; catching and logging it makes
        // repeated or early calls harmless.
        try {
            context.unregisterReceiver(this);
        } catch (Exception e) {
            AppMethods.logException("server manager unRegister exception:", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.yanzhenjie.andserver.receiver".equals(action)) {
            // A missing CMD_KEY reads as 0, which, like any command other than 1, 2 or 4, falls to
            // default and changes nothing.
            int cmd = intent.getIntExtra("CMD_KEY", 0);
            switch (cmd) {
                case 1:
                    String stringExtra = intent.getStringExtra("MESSAGE_KEY");
                    AppMethods.logInfo("server service start:[" + stringExtra + "]");
                    ProductCache.serviceStatus = AppMethods.getStringRes(R.string.Service_started);
                    break;
                case 4:
                    AppMethods.logInfo("server service stop:");
                    ProductCache.serviceStatus = AppMethods.getStringRes(R.string.Service_stopped);
                    break;
                case 2:
                    String errorMessage = intent.getStringExtra("MESSAGE_KEY");
                    AppMethods.logInfo("server service exception errorMessage:" + errorMessage);
                    // The toast shows the whole message, while the stored status keeps at most 100
                    // characters of it.
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Synchronization_service_exception) + errorMessage);
                    // E.g. a 250-character message keeps characters 0 to 99; a null message skips
                    // the cut and is appended as "null" by string concatenation.
                    if (null != errorMessage && errorMessage.length() > 100) {
                        errorMessage = errorMessage.substring(0, 100);
                    }
                    ProductCache.serviceStatus = AppMethods.getStringRes(R.string.Service_exception) + errorMessage;
                    break;
                default:
                    break;
            }
        }
    }
}
