/*
 * Runs the camera inside an Android service. A bound client gets a LocalBinder whose methods
 * forward to the service, and the service holds at most one CameraController at a time in
 * cameraManager. initCamera and releaseCamera build and tear down that controller. The status and
 * preview callbacks are kept in fields so that each new controller receives the ones already set.
 * Delayed preview starts are posted to the shared main-thread handler and cancelled by clearing
 * it. Restart threads lock on the service and check the destroyed flag, so a teardown during a
 * restart stops them.
 */
package com.mitator.cameralibrary.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.fensaza.cameralog.CameraLog;
import com.fensaza.util.AppLogger;
import com.mitator.cameralibrary.camera.CameraMatrix;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.SFCameraPreviewSize;
import com.mitator.cameralibrary.camera.controller.CameraController;
import com.mitator.cameralibrary.camera.controller.SFCamera;

import java.util.List;

public class SFCameraService extends Service {
    /**
     * Static, so a single handler is shared. removeCallbacksAndMessages(null) on it drops every
     * pending post, including a delayed preview start.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public CameraController cameraManager;
    public SFCamera.CameraStatusCallback statusCallback;
    public SFCamera.CameraPreviewCallback previewCallback;
    /**
     * Set by onDestroy before the release. Restart threads read it after each sleep.
     */
    private volatile boolean destroyed;


    public SFCameraService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        CameraLog.log("sf camera sv bind");
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        // If setup throws, the error is logged and shown as a toast, and cameraManager may stay
        // null. The forwarding methods check for null, and scheduleStartPreview, restartOnError
        // and restartInPlace call initCamera in that case.
        try {
            CameraLog.log("sf camera sv create, sdk:" + Build.VERSION.SDK_INT);
            initCamera();
        } catch (Exception e) {
            CameraLog.log("sf camera service init exception:" + Log.getStackTraceString(e));
            Toast.makeText(this, "Camera service init exception:" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 每次通过startService()方法启动Service时都会被回调。
        CameraLog.log("sf camera sv on start cmd");
        // Notification channels and this foreground path exist only from Android 8.0. On older
        // versions the service stays a plain started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                to_foreground();
            } catch (Exception e) {
                CameraLog.log("sf camera service start foreground exception:" + e.getMessage());
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void to_foreground(){
        //创建NotificationChannel，仅支持Android 8.0及以上。
        final String CHANNEL_ONE_NAME = "Camera Service";
        final String CHANNEL_ONE_ID = "SFCameraService";

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel of IMPORTANCE_LOW posts its notification without sound. The notification is
        // shown under id 2.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
        manager.createNotificationChannel(notificationChannel);
        Notification notification = new Notification.Builder(this, CHANNEL_ONE_ID)
                .setContentTitle("Camera service is running")
                .setWhen(System.currentTimeMillis())
                .build();
        //调用startForeground之后系统通知栏会显示一个常驻通知
        startForeground(2,notification);
        CameraLog.log("sf camera service start foreground finish");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // 该Service上的绑定全部取消后会调用该方法。
        CameraLog.log("sf camera sv un bind");
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onDestroy() {
        CameraLog.log("sf camera sv destroy");
        // The flag is set first, so a restart thread waking from its sleep returns instead of
        // creating a controller again after the release.
        destroyed = true;
        try {
            releaseCamera();
        } catch (Exception e) {
            CameraLog.log("sf camera sv dest exception:" + e.getMessage());
        }
        // Removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Returned by onBind. Each method calls the service method of the same name, so a client in
     * the same process drives the camera through it.
     */
    public class LocalBinder extends Binder {
        public void setPreviewCallback(SFCamera.CameraPreviewCallback previewCallback) {
            SFCameraService.this.setPreviewCallback(previewCallback);
        }

        public void setStatusCallback(SFCamera.CameraStatusCallback statusCallback) {
            SFCameraService.this.setStatusCallback(statusCallback);
        }

        public void stopCamera(){
            SFCameraService.this.stopCamera();
        }

        public void setFlash(boolean on){
            SFCameraService.this.setFlash(on);
        }

        public void startPreview(){
            SFCameraService.this.startPreview();
        }

        public List<SFCameraPreviewSize> getPreviewSizes(){
            return SFCameraService.this.getPreviewSizes();
        }

        public CameraMatrix getCameraMatrix(float previewWidth, float previewHeight) {
            return SFCameraService.this.getCameraMatrix(previewWidth,previewHeight);
        }

        public void restartOnError() {
            SFCameraService.this.restartOnError();
        }

        public void scheduleStartPreview() {
            SFCameraService.this.scheduleStartPreview();
        }

        public void restartCameraInThread() {
            SFCameraService.this.restartCameraInThread();
        }

        public void restartInPlace() {
            SFCameraService.this.restartInPlace();
        }
    }

    /**
     * Makes sure a controller exists and cancels any pending post, so only the newest start
     * remains. It then starts the preview on the main thread 100 ms later. The runnable reads
     * cameraManager when it runs, not when it was posted.
     */
    public synchronized void scheduleStartPreview() {
        //用于相机重启后启动相机
        if (null == cameraManager) {
            initCamera();
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cameraManager.startPreview();
            }
        }, 100);
    }

    public CameraMatrix getCameraMatrix(float previewWidth, float previewHeight){
        return cameraManager != null ? cameraManager.getCameraMatrix(previewWidth, previewHeight) : null;
    }

    /**
     * Stops the controller but keeps it. It also cancels a queued delayed start, so that start
     * cannot reopen the preview afterwards.
     */
    public synchronized void stopCamera(){
        if (cameraManager != null) {
            cameraManager.stopCamera();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The callback is stored as well as forwarded, so one set before a controller exists, or
     * before a re-init, reaches the next controller through initCamera.
     */
    public void setPreviewCallback(SFCamera.CameraPreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
        if (cameraManager != null) {
            cameraManager.setPreviewCallback(previewCallback);
        }
    }

    public void setFlash(boolean on) {
        if (cameraManager != null) {
            cameraManager.setFlash(on);
        }
    }

    public void setStatusCallback(SFCamera.CameraStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
        if (cameraManager != null) {
            cameraManager.setStatusCallback(statusCallback);
        }
    }

    public List<SFCameraPreviewSize> getPreviewSizes(){
        return cameraManager != null ? cameraManager.getPreviewSizes() : null;
    }

    /**
     * Calls resumePreview, whereas scheduleStartPreview and the restarts call startPreview.
     */
    public void startPreview() {
        if (cameraManager != null) {
            cameraManager.resumePreview();
        }
    }

    /**
     * Does a full rebuild off the caller's thread: release, wait 300 ms, init, wait 300 ms, then
     * schedule the start, which adds 100 ms more. Each step after a sleep holds the service lock
     * and returns if the service was destroyed in the meantime.
     */
    public void restartCameraInThread() {
        new Thread(){
            @Override
            public void run() {
                releaseCamera();
                SystemClock.sleep(300);
                synchronized (SFCameraService.this) {
                    if (destroyed) {
                        return;
                    }
                    initCamera();
                }
                SystemClock.sleep(300);
                synchronized (SFCameraService.this) {
                    if (destroyed) {
                        return;
                    }
                    scheduleStartPreview();
                }
            }
        }.start();
    }

    /**
     * Cycles the existing controller. First the pending posts are dropped, and a controller is
     * created on the calling thread if none exists. A background thread then stops the camera,
     * waits 300 ms, starts the preview and refreshes. Each step rechecks for null under the lock,
     * since a release on another thread can clear cameraManager in between.
     */
    public void restartOnError() {
        AppLogger.log("sf camera sv restart on error 1, mCameraManager:" + cameraManager);
        mainHandler.removeCallbacksAndMessages(null);
        if (null == cameraManager) {
            initCamera();
        }
        new Thread() {
            @Override
            public void run() {
                AppLogger.log("sf camera sv restart on error 1");
                synchronized (SFCameraService.this) {
                    if (cameraManager != null) {
                        cameraManager.stopCamera();
                    }
                }
                SystemClock.sleep(300);
                synchronized (SFCameraService.this) {
                    if (cameraManager != null) {
                        cameraManager.startPreview();
                        cameraManager.refresh();
                    }
                }
                AppLogger.log("sf camera sv restart on error 2");
            }
        }.start();
    }

    /**
     * Runs the same stop, 300 ms wait, start and refresh cycle as restartOnError, but on the
     * calling thread, which stays blocked for the wait.
     */
    public void restartInPlace() {
        AppLogger.log("sf camera sv restart");
        mainHandler.removeCallbacksAndMessages(null);
        if (null == cameraManager) {
            initCamera();
        }
        cameraManager.stopCamera();
        SystemClock.sleep(300);
        cameraManager.startPreview();
        cameraManager.refresh();
    }

    /**
     * Releases any current controller first, so only one exists. It then builds a new controller
     * with a fresh SFCameraConfig and the stored callbacks.
     */
    public final synchronized void initCamera() {
        AppLogger.log("sf camera sv init");
        releaseCamera();
        cameraManager = new CameraController(this);
        cameraManager.init(new SFCameraConfig(this), statusCallback, previewCallback);
        AppLogger.log("sf camera sv init end");
    }

    public final synchronized void releaseCamera() {
        AppLogger.log("sf camera sv release enter");
        if (cameraManager != null) {
            cameraManager.release();
            cameraManager = null;
        }
        // A start scheduled before the release is cancelled here, so it does not run against the
        // next controller.
        mainHandler.removeCallbacksAndMessages(null);
        AppLogger.log("sf camera sv release end");
    }

}
