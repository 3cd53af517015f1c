/*
 * Checks a remote endpoint for a newer app build, downloads its APK and announces through EventBus
 * events that it is ready or failed. onCreate runs a check on the shared executor that, for update
 * modes 1 and 2, reuses an already downloaded APK whose version matches, or else calls
 * checkNewVersion. onStartCommand runs checkNewVersion on the same executor unless the start
 * intent turns it off. The static isUpdating flag limits checks to one at a time. When the server
 * reports no newer version, the saved request and response from the last update are uploaded once
 * as an update record and then cleared.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fensaza.event.UpdateMessageEvent;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.saas.fresh.domain.ProductVersion;
import com.mitator.saas.fresh.vm.AppUpdateVM;
import com.mitator.saas.fresh.vm.AppUpdatedRecordVM;

import java.io.File;

public class UpdateService extends Service {

    /**
     * Static and volatile so every instance and executor thread sees the same flag; it is set and
     * cleared only inside checkNewVersion.
     */
    public static volatile boolean isUpdating;
    public static volatile boolean hasNewVersion;
    /**
     * Created in the static initializer; notifyDownloaded posts its delayed events through it.
     */
    public static final Handler handler;
    static {
        handler = new Handler();
    }

    public final void checkNewVersionAsync()
    {
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // Cleared first, so a failed or "same version" check leaves the flag false.
                    hasNewVersion = false;
                    ProductVersion newVersion = AppMethods.getLatestVersion();
                    if (newVersion==null){
                        AppMethods.logInfo("update service new version is null");
                        return;
                    }
                    // Treated as the current version when the server file name contains the
                    // running version string; no further work follows.
                    if(newVersion.getOriginalFilename().contains(AppMethods.getProductVersionString())){
                        AppMethods.logInfo("update service new version is same with current, newVersion:"+ GsonUtils.toJson(newVersion));
                        return;
                    }
                    hasNewVersion = true;
                    AppMethods.logInfo("update service check new version:"+GsonUtils.toJson(newVersion));
                    // For any other update mode only hasNewVersion is set; no download starts
                    // here.
                    if(newVersion.getUpdateMode()==1||newVersion.getUpdateMode()==2){
                        File apkDir = new File(AppMethods.getApkDir());
                        String apkFileName = AppMethods.getProductApkFileName(newVersion);
                        File productApkFile = new File(apkDir,apkFileName);
                        if (productApkFile.exists()){
                            AppUtils.AppInfo appInfo =  AppUtils.getApkInfo(productApkFile);
                            // A cached APK is reused only if it can be read and its versionName
                            // appears in the server file name; otherwise it is deleted and
                            // downloaded again.
                            if (appInfo==null||TextUtils.isEmpty(appInfo.getVersionName())||!newVersion.getOriginalFilename().contains(appInfo.getVersionName())){
                                FileUtils.delete(productApkFile);
                            }else {
                                notifyDownloaded(productApkFile, newVersion, true);
                                return;
                            }
                        }
                        // Passes true, as the reuse branch above does, to mark the event as coming
                        // from the startup check.
                        checkNewVersion(true);
                    }
                }catch(Throwable ex){
                    AppMethods.logException("update service checkNewVersion exception:", ex);
                }
            }
        });
    }

    /**
     * Removes any old file at the target path first, then downloads on the calling thread, between
     * the start and done toasts.
     */
    public final void downloadApk(Long versionId,String absolutePath)
    {
        FileUtils.delete(absolutePath);
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Start_downloading_a_new_version));
        ProductCache.freshSaasClient.downloadProgram(versionId,absolutePath);
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.New_version_download_completed));
    }

    public final void checkNewVersion(boolean processed)
    {
        if(ProductCache.freshSaasClient==null){
            // Thrown before isUpdating is set, so the flag stays false; both callers catch it.
            throw new RuntimeException("FreshSaasClient is null");
        }
        // A second call while one is running returns at once; the finally block clears the flag on
        // every path after this point, early returns included.
        if(isUpdating){
            AppMethods.logInfo("update service checkNewVersion isUpdating");
            return;
        }
        try{
            isUpdating = true;
            AppUpdateVM vm = new AppUpdateVM();
            // The fixed version literal is split on dots into three parts, parsed as major, minor
            // and build numbers.
            String[] versionString = "3.12.236".split("\\.");
            vm.setMajorVersion(Integer.parseInt(versionString[0]));
            vm.setMinorVersion(Integer.parseInt(versionString[1]));
            vm.setBuildNumber(Integer.parseInt(versionString[2]));
            vm.setDeviceNo(ProductCache.deviceNo);
            vm.setProductNo("32100");
            ProductVersion latestVersion = ProductCache.freshSaasClient.getLatestVersion(vm);
            AppMethods.logInfo("update service onCreate latestVersion:"+GsonUtils.toJson(latestVersion)+", versionString[2]:"+versionString[2]);
            // 没有新版本时上传之前的更新记录
            if(latestVersion==null){
                uploadUpdateHistory();
                return;
            }
            // Saves the offered version and the request that found it; uploadUpdateHistory reads
            // both keys later.
            spUtils.put("update_version", GsonUtils.toJson(latestVersion,ProductVersion.class));
            spUtils.put("last_version", GsonUtils.toJson(vm,AppUpdateVM.class));

            File apkDir = new File(AppMethods.getApkDir());
            if(!apkDir.exists()){
                apkDir.mkdirs();
            }
            String apkFileName = AppMethods.getProductApkFileName(latestVersion);
            File productApkFile = new File(apkDir,apkFileName);
            AppMethods.logInfo("update service checkNewVersion :"+apkFileName);
            // Downloads only when the file at the expected name is not a valid APK; a valid
            // existing file goes straight to notification.
            boolean isNeedDownload = !AppMethods.isApkValid(productApkFile);
            if(isNeedDownload){
                downloadApk(latestVersion.getId(), productApkFile.getAbsolutePath());
                AppMethods.logInfo("update service update New Version download end");
                // Validity is checked again after download; a bad file posts the error event
                // instead of the ready event.
                if(AppMethods.isApkValid(productApkFile)){
                    notifyDownloaded(productApkFile,latestVersion,processed);
                }else{
                    AppMethods.logInfo("update service update New Version apk not valid");
                    UpdateMessageEvent error = new UpdateMessageEvent(12291);
                    error.message = AppMethods.getStringRes(R.string.Installation_package_download_error);
                    EventBusManager.postEvent(error);
                }
            }else{
                notifyDownloaded(productApkFile,latestVersion,processed);
            }
        }catch (Exception ex){
            AppMethods.logException("update service run exception:", ex);
            UpdateMessageEvent error = new UpdateMessageEvent(12291);
            error.message = ex.getMessage();
            EventBusManager.postEvent(error);
        }
        finally {
            isUpdating = false;
        }
    }

    public final void notifyDownloaded(File apkFile,ProductVersion newVersion,boolean processed)
    {
        // The ready event is posted 500 ms later through the static handler, not on the calling
        // thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateMessageEvent event = new UpdateMessageEvent(12289);
                event.apkFile = apkFile;
                event.productVersion = newVersion;
                event.processed = processed;
                EventBusManager.postEvent(event);
            }
        },500);
    }

    public final void uploadUpdateHistory()
    {
        // Both keys written by checkNewVersion must be present; if either is empty, nothing is
        // uploaded.
        final String lastUpdateVersion = spUtils.getString("update_version","");
        if (TextUtils.isEmpty(lastUpdateVersion)){//之前没有更新过版本直接跳出不上传历史记录
            return;
        }
        final String lastUpdateVersionInfo = spUtils.getString("last_version","");
        if (TextUtils.isEmpty(lastUpdateVersionInfo)){//之前没有更新过版本直接跳出不上传历史记录
            return;
        }

        try {
            ProductVersion productVersion = GsonUtils.fromJson(lastUpdateVersion,ProductVersion.class);
            AppUpdateVM lastProductVersion = GsonUtils.fromJson(lastUpdateVersionInfo,AppUpdateVM.class);
            if(lastProductVersion==null){
                // Goes to the catch below, which logs and leaves both keys in place for a later
                // try.
                throw new RuntimeException("lastProductVersion is null");
            }
            ProductVersion currentVersion = new ProductVersion();
            String[] versionString = "3.12.236".split("\\.");
            currentVersion.setMajorVersion(Integer.parseInt(versionString[0]));
            currentVersion.setMinorVersion(Integer.parseInt(versionString[1]));
            currentVersion.setBuildNumber(Integer.parseInt(versionString[2]));
            // Pairs the version the device reported before updating with the version it runs now.
            AppUpdatedRecordVM vm = new AppUpdatedRecordVM(lastProductVersion,currentVersion);
            vm.setProductNo("32100");
            ProductCache.freshSaasClient.createUpdateHistory(vm, ProductCache.deviceNo);
            //清空更新记录
            spUtils.put("update_version", "");
            spUtils.put("last_version", "");
        }catch (Exception ex){
            AppMethods.logException("update service upload history exception:", ex);
        }
    }

    public SPUtils spUtils;
    public UpdateService() {
        // Uses the default preference store, which is separate from the named store used by
        // UnionPayProductService.
        this.spUtils = SPUtils.getInstance();
        // Each new service instance resets the static flags, including any isUpdating left by a
        // check still running.
        isUpdating = false;
        hasNewVersion = false;
    }

    @Override
    public void onCreate() {
        AppMethods.logInfo("update service start");
        checkNewVersionAsync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean needCheckUpdate = true;
        // A check runs by default; only an explicit false for this extra skips it.
        if(intent!=null&&intent.hasExtra("sp_force_check_update")){
            needCheckUpdate = intent.getBooleanExtra("sp_force_check_update",true);
        }
        if(!needCheckUpdate) return super.onStartCommand(intent, flags, startId);
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // Passes false, unlike the startup path. If the onCreate check is still
                    // running, this call returns at once on the isUpdating guard.
                    checkNewVersion(false);
                }catch(Throwable ex){
                    AppMethods.logException("update service checkNewVersion exception:", ex);
                }
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
