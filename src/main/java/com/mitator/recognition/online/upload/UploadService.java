/*
 * Runs a background thread that, while the service lives, uploads one batch of pending records
 * through the shared collector client, prunes old local data and images, then sleeps.
 * uploadRecognizedData is public and static, so it can also be called directly with a listener; it
 * reads up to BATCH rows of each kind from UploadDataManager, sends them in a fixed order (tasks,
 * images, exception tasks) and deletes each local record only after its send returns. onDestroy
 * stops the loop by clearing running and interrupting the thread.
 */
package com.mitator.recognition.online.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mitator.fresh.data.collector.client.FreshDataCollectorClient;
import com.mitator.fresh.data.collector.client.sdk.vo.ExceptionTaskVO;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshImageSyncVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshTaskSyncVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshTaskVM;
import com.mitator.recognition.inter.UploadRecognizedDataListener;
import com.mitator.recognition.online.upload.bean.ExceptionTaskBean;
import com.mitator.recognition.online.upload.bean.UploadImageBean;
import com.mitator.recognition.online.upload.bean.UploadTaskBean;
import com.mitator.recognition.util.GsonUtils;
import com.mitator.recognition.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 后台上传识别反馈数据：任务、图片与防损异常任务，每批50条，每10分钟一次；
 * 上传成功的记录从本地库删除，本地数据保留7天
 */
public class UploadService extends Service {
    private static final int BATCH = 50;
    private static final long INTERVAL = 10 * 60 * 1000;
    private static final int SAVE_DAYS = 7;
    /**
     * Volatile so the flag cleared in onDestroy on the main thread is seen by the upload thread.
     */
    private volatile boolean running;
    private Thread uploadThread;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        uploadThread = new Thread("sf-upload") {
            @Override
            public void run() {
                while (running) {
                    try {
                        UploadDataManager manager = UploadDataManager.getInstance(UploadService.this);
                        uploadRecognizedData(UploadService.this, manager, null);
                        manager.removeUploadData(SAVE_DAYS);
                        manager.removeUploadImage(SAVE_DAYS);
                    } catch (Throwable e) {
                        LogUtils.print("upload service run exception:" + e.getMessage());
                    }
                    try {
                        // An interrupt during the sleep ends the loop at once; otherwise the
                        // cleared running flag ends it at the next check.
                        Thread.sleep(INTERVAL);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        };
        uploadThread.start();
    }

    @Override
    public void onDestroy() {
        running = false;
        if (uploadThread != null) {
            uploadThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 上传一批待上传数据，每条成功后删除本地记录
     */
    public static void uploadRecognizedData(Context context, UploadDataManager manager, UploadRecognizedDataListener listener) {
        FreshDataCollectorClient client = UploadClientHolder.ClientInstanceHolder.client;
        // Without a client nothing is read or deleted, and the listener gets a failure result.
        if (client == null) {
            LogUtils.print("upload data, client is null");
            if (listener != null) {
                listener.onFinish(false, "client not initialized");
            }
            return;
        }
        ArrayList<UploadTaskBean> tasks = manager.getAllUploadTaskDb(BATCH);
        ArrayList<UploadImageBean> images = manager.getAllUploadImageDb(BATCH);
        ArrayList<ExceptionTaskBean> exceptions = manager.getAllUploadExceptionTaskDb(BATCH);
        // Example: 50 tasks, 3 images and 2 exception tasks give total 55; progress is reported as
        // 50 after the task batch, then 51 to 55.
        int total = tasks.size() + images.size() + exceptions.size();
        int current = 0;
        boolean success = true;
        String message = "";
        try {
            if (!tasks.isEmpty()) {
                // The first task, copied by a JSON round trip, fills the fields of the sync
                // request itself, and each task is copied the same way into its task list.
                FreshTaskSyncVM syncVM = GsonUtils.fromJson(GsonUtils.toJson(tasks.get(0)), FreshTaskSyncVM.class);
                List<FreshTaskVM> list = new ArrayList<>();
                for (UploadTaskBean task : tasks) {
                    list.add(GsonUtils.fromJson(GsonUtils.toJson(task), FreshTaskVM.class));
                }
                syncVM.setTasks(list);
                client.syncTasks(syncVM);
                // Tasks are removed only after syncTasks returns, so if it throws, the whole batch
                // stays for a later round.
                manager.removeUploadTasks(tasks);
                current += tasks.size();
                notifyProcess(listener, current, total);
            }
            for (UploadImageBean image : images) {
                File file = new File(image.getFile());
                // imageType为0时只上传文本信息
                if (image.getImageType() != null && image.getImageType() != 0 && file.exists()) {
                    FreshImageSyncVM imageVM = GsonUtils.fromJson(GsonUtils.toJson(image), FreshImageSyncVM.class);
                    client.syncImages(imageVM, file);
                }
                // The record and its file are removed even when no sync call was made (type null
                // or 0, or file missing).
                manager.removeUploadImage(image);
                file.delete();
                current++;
                notifyProcess(listener, current, total);
            }
            for (ExceptionTaskBean exception : exceptions) {
                ExceptionTaskVO vo = GsonUtils.fromJson(GsonUtils.toJson(exception), ExceptionTaskVO.class);
                client.syncExceptionTasks(vo);
                manager.removeExceptionTaskByRequestId(exception.getRequestId());
                current++;
                notifyProcess(listener, current, total);
            }
        } catch (Exception e) {
            success = false;
            message = e.getMessage();
            LogUtils.print("upload data exception:" + message);
        }
        LogUtils.print("upload data finish, total:" + total + ", uploaded:" + current + ", success:" + success);
        if (listener != null) {
            // On success the message reports the count uploaded, otherwise the exception message,
            // which may be null.
            listener.onFinish(success, success ? "uploaded:" + current : message);
        }
    }

    private static void notifyProcess(UploadRecognizedDataListener listener, int current, int total) {
        if (listener != null) {
            listener.onProcess(current, total);
        }
    }
}
