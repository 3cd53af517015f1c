/*
 * Zips a caller-chosen set of files into one archive on external storage and uploads it with
 * device and store details, reporting progress through tip events on the event bus. A bound client
 * calls upload on the binder, which calls startUpload. startUpload runs compressFiles and then
 * sendZipFile on the shared executor. The uploading flag lets only one upload run at a time, and
 * both methods reuse the same fixed zip path.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.fensaza.event.UpdateTipsEvent;
import com.fensaza.product.UploadFileBean;
import com.mitator.fresh.data.collector.client.sdk.vo.FileUploadVM;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppConfig.PosSettings;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用数据上传服务
 */
public class UploadAppDataService extends Service {

    /**
     * Set to true before the background task is queued and cleared in that task's finally block,
     * so a second request arriving during an upload is refused rather than queued.
     */
    public boolean uploading;
    /**
     * One fixed archive location shared by all uploads: compressFiles deletes any leftover archive
     * here first, and sendZipFile deletes it after the send.
     */
    public static final String zipPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shifangdata.zip";

    /**
     * Returned from onBind; its only operation hands the request straight to startUpload.
     */
    public class UploadAppDataBinder extends Binder {
        public void upload(List<UploadFileBean> files, String description) {
            startUpload(files, description);
        }
    }

    /**
     * Returns at once, and the outcome is reported only through events: the same event code
     * carries the busy, start and finished tips, while a different code carries the failure tip
     * plus the exception message as detail.
     */
    public final void startUpload(List<UploadFileBean> files, String description) {

        if (uploading) {
            EventBusManager.postEvent(new UpdateTipsEvent(20481).setTips(AppMethods.getStringRes(R.string.The_application_data_is_already_being_uploaded)));
            return;
        }

        // Set on the calling thread before queuing, so a repeat call that arrives before the task
        // starts is still refused.
        uploading = true;
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    EventBusManager.postEvent(new UpdateTipsEvent(20481).setTips(AppMethods.getStringRes(R.string.Start_uploading_application_data)));
                    AppMethods.logInfo("upload app data run start compress:" + files);
                    File zipFile = compressFiles(files);

                    sendZipFile(zipFile, description);
                    AppMethods.logInfo("upload app data run finish upload");
                    EventBusManager.postEvent(new UpdateTipsEvent(20481).setTips(AppMethods.getStringRes(R.string.Application_data_upload_completed)));

                } catch (Throwable ex) {
                    // Catching Throwable means compression errors, upload errors and runtime
                    // failures all end up as the failure event.
                    AppMethods.logException("upload app data service subscribe exception:", ex);
                    EventBusManager.postEvent(new UpdateTipsEvent(20482).setTips(AppMethods.getStringRes(R.string.Exception_in_application_data_upload)).setDetail(ex.getMessage()));

                } finally {
                    // Runs on success and on failure, so a failed upload never leaves the service
                    // refusing later requests.
                    uploading = false;
                }
            }
        });
    }

    /**
     * Any old archive is deleted before the input is checked, so even a rejected call removes it.
     * For example, given three entries with one marked not-for-upload and one whose file is
     * missing, only the remaining file is zipped.
     */
    public final File compressFiles(List<UploadFileBean> files) throws IOException {

        //删除旧的
        FileUtils.delete(zipPath);

        // Null and empty lists are both rejected with an IOException.
        if (files == null || files.isEmpty()) {
            throw new IOException(AppMethods.getStringRes(R.string.The_list_of_files_that_need_to_be_uploaded_is_empty));
        }

        List<File> fileList = new ArrayList<>();
        for (UploadFileBean f : files) {
            if (f.upload) {
                //判断文件是否存在
                if (f.file != null && f.file.exists()) {
                    fileList.add(f.file);
                }
            }
        }

        // Thrown when every entry was filtered out, which keeps an empty archive from being made.
        if (fileList.isEmpty()) {
            throw new IOException(AppMethods.getStringRes(R.string.No_files_found_to_upload));
        }

        File zipFile = new File(zipPath);
        boolean zipResult = ZipUtils.zipFiles(fileList, zipFile);
        AppMethods.logInfo("upload app data compress end:" + zipResult);
        // ZipUtils signals failure by returning false instead of throwing, so the result is turned
        // into an exception here.
        if (!zipResult) {
            throw new IOException(AppMethods.getStringRes(R.string.File_compression_failed));
        }

        return zipFile;
    }

    /**
     * A null file is rejected with an Exception. Upload errors are rethrown to the caller in
     * startUpload, which turns them into the failure event.
     */
    public final void sendZipFile(File zipFile, String description) throws Exception {
        AppMethods.logInfo("upload app data upload enter zipFile:" + zipFile);
        if (null == zipFile) {
            throw new Exception(AppMethods.getStringRes(R.string.The_file_that_needs_to_be_uploaded_is_empty));
        }

        try {

            FileUploadVM vm = new FileUploadVM();
            vm.setDeviceNo(ProductCache.deviceNo);
            vm.setLicenseNo(AppMethods.getLicenseNo());
            vm.setStoreNo(AppMethods.getStoreNo());
            vm.setStoreName(PosSettings.instance.getStoreName2());
            vm.setProductNo("32100");
            vm.setProductVersion(AppMethods.getProductVersionString());
            vm.setClientIp(AppMethods.getClientIp());
            vm.setAppFileType("MitaTorData");
            vm.setDescription(description);
            vm.setOriginalFilename(zipFile.getName());
            ProductCache.fileUploader.uploadFile(vm, zipFile);

        } catch (Exception ex) {
            throw ex;
        } finally {
            // The archive is deleted whether or not the upload succeeded, so its file never
            // outlives one attempt.
            zipFile.delete();
        }

        AppMethods.logInfo("upload app data upload end");
    }

    public UploadAppDataService() {

        uploading = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new UploadAppDataBinder();
    }

    @Override
    public void onCreate() {
        // The flag is reset whenever the service is created.
        uploading = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
