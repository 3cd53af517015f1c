/*
 * Bound Android service that backs up the feature database and the label templates through
 * AppMethods. onCreate starts a thread that runs an automatic, silent backup, which goes ahead
 * only if a week has passed since the time stored under "backup_time_fedb" in SPUtils. Clients
 * that bind get a BackupBinder whose startBackup forces a backup, with an optional reminder.
 * Outcomes are posted as EventBusManager events, and the stored time advances only when both steps
 * succeed.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.event.BackupMessageEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BackupService extends Service {
    /**
     * Formatted once when the service object is built, to minute precision, and not updated by
     * later backups.
     */
    public String backupTimestamp = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());

    public class BackupBinder extends Binder {
        /**
         * Always passes manual as true, so the weekly check is skipped; the backup runs on the
         * caller's thread.
         */
        public void startBackup(boolean reminder) {
            runBackup(BackupService.this, true, reminder);
        }
    }

    /**
     * 后台备份服务：距上次备份满一周时自动备份学习数据和标签，也支持手动开启数据备份。
     */
    public BackupService() {
    }

    public final void backupData(boolean manual, boolean reminder) {
        // The default of -1 means a device with no recorded backup always passes the weekly check,
        // since curTs minus -1 exceeds 604800000.
        long lastBackup = SPUtils.getInstance().getLong("backup_time_fedb", -1);
        long curTs = System.currentTimeMillis();

        // 一周 = 604800000 毫秒
        if (manual == true || (curTs - lastBackup) >= 604800000L) {
            // The two steps run independently, so a feature database failure does not stop the
            // label backup; message keeps only the last failure, so if both fail the label text
            // replaces the first.
            boolean success = true;
            String message = null;
            try {
                AppMethods.backupFeatureDb(this);
            } catch(Exception ex) {
                AppMethods.logException("backup service backup feature DB exception:", ex);
                message = AppMethods.getStringRes(R.string.Backup_of_learning_data_failed) + ex.getMessage();
                success = false;
            }

            try {
                AppMethods.backupLabels(this);
            } catch(Exception ex) {
                AppMethods.logException("backup service backup labels exception:", ex);
                message = AppMethods.getStringRes(R.string.Backup_label_template_failed) + ex.getMessage();
                success = false;
            }

            // The failure event with code 8194 is posted only when a reminder is requested, so the
            // automatic run reports failures only to the log.
            if (reminder == true && !TextUtils.isEmpty(message)) {
                BackupMessageEvent messageEvent = new BackupMessageEvent(8194, message);
                EventBusManager.postEvent(messageEvent);
            }

            if (success == true) {
                // Stored only on full success, so a failed automatic backup is tried again the
                // next time the service is created.
                SPUtils.getInstance().put("backup_time_fedb", curTs);
                if (reminder == true) {
                    // 只有手动发起备份才发送提醒信息。
                    BackupMessageEvent messageEvent = new BackupMessageEvent(8193, AppMethods.getStringRes(R.string.Data_backup_successful));
                    EventBusManager.postEvent(messageEvent);
                }
            }
        }
    }

    public final void backupInBackground() {
        // A separate thread keeps the file backups off the thread that calls onCreate; the catch
        // logs anything that escapes backupData.
        new Thread() {
            public void run() {
                try {
                    runBackup(BackupService.this, false, false);
                } catch(Exception ex) {
                    AppMethods.logException("backup service run 2 exception:", ex);
                }
            }
        }.start();
    }

    /**
     * Shared entry point for the binder call and the background thread.
     */
    static public void runBackup(BackupService rt, boolean manual, boolean reminder) {
        rt.backupData(manual, reminder);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new BackupBinder tied to this service instance.
        return new BackupBinder();
    }

    @Override
    public void onCreate() {
        AppMethods.logInfo("backup service start");
        // 启动新的线程开始备份。
        backupInBackground();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps the superclass start behaviour; backups start only from onCreate and the binder.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
