/*
 * Android service that, when started with a true "sp_force_check_update" extra, asks the edge
 * client on a background executor for the latest product version, makes sure the matching APK is
 * in the APK directory (downloading it if needed), and reports the result as UpdateMessageEvents
 * through EventBusManager. checkForUpdate and uploadUpdateHistory share state through
 * SharedPreferences: the first saves the newest version and the request it sent, and the second,
 * run when the server returns no version, reports an update record from both and then clears them.
 * Any failure ends as event 12291 with a message.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fensaza.event.UpdateMessageEvent;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.recognition.config.SFMethods;
import com.mitator.saas.fresh.domain.edge.EdgeAppUpdatedRecordRequest;
import com.mitator.saas.fresh.domain.edge.EdgeProductVersionRequest;
import com.mitator.saas.fresh.domain.edge.EdgeProductVersionResponse;

import java.io.File;

public class EdgeUpdateService extends Service {

    /**
     * Static Handler created at class initialisation, so delayed notifications run on the looper
     * of the thread that first loaded the class rather than on the executor thread.
     */
    public static Handler handler = new Handler();

    public SPUtils spUtils = SPUtils.getInstance();

    public EdgeUpdateService() {
    }

    public final void downloadPackage(Long newestVerionId, String apkFileName) {
        // Deletes any earlier file at the target path before downloading, so checkForUpdate's
        // validity test right after this call cannot pass on a leftover file.
        FileUtils.delete(apkFileName);
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.New_version_detected_download_started));
        ProductCache.freshEdgeClient.downloadProgram(newestVerionId, apkFileName);
    }

    public final void notifyUpdateReady(final File dstFile, final EdgeProductVersionResponse newestVersion) {
        // Posts event 12289 with the APK file and the converted version after 500 ms instead of
        // sending it straight from the calling thread.
        handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateMessageEvent event = new UpdateMessageEvent(12289);
                        event.apkFile = dstFile;
                        event.productVersion = AppMethods.toProductVersion(newestVersion);
                        EventBusManager.postEvent(event);
                    }
                },
                500);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        AppMethods.logInfo("edge update service start");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // the check only runs when the extra is present and true
        boolean forceCheckUpdate = false;
        if(intent != null && intent.hasExtra("sp_force_check_update"))
            forceCheckUpdate = intent.getBooleanExtra("sp_force_check_update", true);

        if(!forceCheckUpdate)
            return super.onStartCommand(intent, flags, startId);

        // Runs the check on the shared executor because it makes network calls; every Throwable is
        // caught here and turned into event 12291 carrying the exception message.
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runUpdateCheck(EdgeUpdateService.this);
                }
                catch (Throwable ex)
                {
                    AppMethods.logException("edge update service run exception:", ex);
                    UpdateMessageEvent event = new UpdateMessageEvent(12291);
                    event.message = ex.getMessage();
                    EventBusManager.postEvent(event);
                }
            }
        });
        // The return value is the superclass default in both branches; only the background task
        // depends on the extra.
        return super.onStartCommand(intent, flags, startId);
    }

    public final File checkForUpdate() {

        // Fails fast when the client is null; the exception reaches the catch in onStartCommand
        // and becomes an error event.
        if (ProductCache.freshEdgeClient == null)
            throw new RuntimeException("FreshEdgeClient is null");

        String current_version = "3.12.236";
        // The split needs an escaped dot because String.split takes a regex. For example,
        // "3.12.236" yields major 3, minor 12 and build 236.
        String[] versionStrings = current_version.split("\\.");
        EdgeProductVersionRequest edgeProductVersionRequest = new EdgeProductVersionRequest();
        edgeProductVersionRequest.setMajorVersion(Integer.parseInt(versionStrings[0]));
        edgeProductVersionRequest.setMinorVersion(Integer.parseInt(versionStrings[1]));
        edgeProductVersionRequest.setBuildNumber(Integer.parseInt(versionStrings[2]));
        edgeProductVersionRequest.setDeviceNo(ProductCache.deviceNo);
        edgeProductVersionRequest.setProductNo("32100");
        edgeProductVersionRequest.setLicenseNo(SFMethods.getAuthLicenseNo((this)));
        edgeProductVersionRequest.setClientIp(AppMethods.getClientIp());

        EdgeProductVersionResponse newestVersion = ProductCache.freshEdgeClient.getLatestVersion(edgeProductVersionRequest);
        AppMethods.logInfo("edge update service onCreate newestVersion:" + GsonUtils.toJson(newestVersion) + ", versionString[2]:" + versionStrings[2]);
        // A null answer triggers a report of any record saved by an earlier run, and the method
        // returns null.
        if (newestVersion == null) {
            uploadUpdateHistory();
            return null;
        } else {

            // Saves both the response and the request so a later uploadUpdateHistory can report
            // the old and new versions after the update.
            spUtils.put("sp_newest_version", GsonUtils.toJson(newestVersion, EdgeProductVersionResponse.class));
            spUtils.put("sp_uplauv", GsonUtils.toJson(edgeProductVersionRequest, EdgeProductVersionRequest.class));

            File apkDirectory = new File(AppMethods.getApkDir());

            // The mkdirs result is not checked; a missing directory only shows up later as a
            // failed download or an invalid file.
            if (!apkDirectory.exists())
                apkDirectory.mkdirs();
            String apkFileName = AppMethods.getEdgeApkFileName(newestVersion);
            File dstFile = new File(apkDirectory, apkFileName);
            // 检查本地是否存在
            if (AppMethods.isApkValid(dstFile)) {
                notifyUpdateReady(dstFile, newestVersion);
                return dstFile;
            }

            // Downloads only when no valid local copy exists. The file is checked again straight
            // afterwards, and the outcome is either a completion toast plus notification or event
            // 12291.
            downloadPackage((long) newestVersion.getId(), dstFile.getAbsolutePath());
            if (AppMethods.isApkValid(dstFile)) {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.New_version_download_completed));
                notifyUpdateReady(dstFile, newestVersion);
            } else {
                UpdateMessageEvent event = new UpdateMessageEvent(12291);
                event.message = AppMethods.getStringRes(R.string.Installation_package_download_error);
                EventBusManager.postEvent(event);
            }
            // Returns dstFile on both download branches, so callers cannot tell success from
            // failure by a null check.
            return dstFile;
        }
    }

    public final void uploadUpdateHistory() {

        // Both saved strings must be non-empty, or nothing is reported.
        String newestVersionStr = spUtils.getString("sp_newest_version", "");
        if(TextUtils.isEmpty(newestVersionStr))
            return;

        String lastUpdateVersionString = spUtils.getString("sp_uplauv", "");

        if(TextUtils.isEmpty(lastUpdateVersionString))
            return;

        try {
            EdgeProductVersionRequest edgeProductVersionResponse = GsonUtils.fromJson(lastUpdateVersionString, EdgeProductVersionRequest.class);
            EdgeProductVersionResponse newestVersion = GsonUtils.fromJson(newestVersionStr, EdgeProductVersionResponse.class);
            if (edgeProductVersionResponse == null)
                throw new RuntimeException("lastEdgeProductVersionResponse is null");


            EdgeAppUpdatedRecordRequest newApp = new EdgeAppUpdatedRecordRequest();
            newApp.setClientIp(AppMethods.getClientIp());
            newApp.setDescription("");
            newApp.setDeviceNo(ProductCache.deviceNo);
            newApp.setIp(AppMethods.getClientIp());
            newApp.setNewVersion(AppMethods.getProductVersionString());
            newApp.setNewVersionId(newestVersion.getId());
            // The old version is rebuilt from the saved request. For example, 3, 12 and 236 become
            // "3.12.236". The new version comes from the running app.
            newApp.setOldVersion(edgeProductVersionResponse.getMajorVersion() + "." + edgeProductVersionResponse.getMinorVersion() + "." + edgeProductVersionResponse.getBuildNumber());
            newApp.setProductNo("32100");
            ProductCache.freshEdgeClient.createUpdateHistory(newApp);

            // The keys are cleared only after createUpdateHistory returns normally. A failed
            // upload, or a null parsed version that throws when getId is called, is only logged by
            // the catch below and left saved for a retry on a later check.
            spUtils.put("sp_newest_version", "");
            spUtils.put("sp_uplauv", "");
        }
        catch (Exception ex)
        {
            AppMethods.logException("edge update service upload history exception:", ex);
        }
    }

    /**
     * A static entry point that the onStartCommand runnable uses to run checkForUpdate on the
     * given service instance.
     */
    public static File runUpdateCheck(EdgeUpdateService context) {
        return context.checkForUpdate();
    }

}
