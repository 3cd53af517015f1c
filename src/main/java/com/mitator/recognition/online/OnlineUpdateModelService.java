/*
 * Runs a background model updater for as long as this Android service lives. When the service is
 * created it starts a worker thread. After a two-minute delay, the thread asks the SaaS client for
 * the latest model version, passing the version stored under "sp_mv_cs" in the model-version
 * preferences. It downloads that version's files into an "online" folder under the model
 * directory, then copies and loads each customized "sfm" file. Next it reports an upgrade record
 * and writes a result line to "cs_v12.txt". The thread repeats hourly and stops after a successful
 * load, a null server answer, any uncaught error, or service destruction.
 */
package com.mitator.recognition.online;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.mitator.auth.utils.NetworkUtils;
import com.mitator.auth.utils.SFUtils;
import com.mitator.check.jni.ImageProc;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.config.SFFields;
import com.mitator.recognition.config.SFMethods;
import com.mitator.recognition.util.GsonUtils;
import com.mitator.recognition.util.LogUtils;
import com.mitator.recognition.util.SPUtils;
import com.mitator.saas.fresh.config.FreshSaasClientConfig;
import com.mitator.saas.fresh.domain.modelupdate.LatestVersionDTO;
import com.mitator.saas.fresh.domain.modelupdate.ModelFileDTO;
import com.mitator.saas.fresh.domain.modelupdate.ModelVersionVO;
import com.mitator.saas.fresh.domain.modelupdate.UpgModelradeRecordVO;
import com.mitator.saas.fresh.sdk.FreshSaasClient;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 在线更新模型
 */
public class OnlineUpdateModelService extends Service {

    /**
     * Worker owned by the service; onDestroy only raises its stop flag and does not interrupt it.
     */
    private ModelUpdateThread updateThread;

    @Override
    public void onCreate() {
        try{
            if(updateThread !=null && updateThread.running){
                updateThread.requestStop();
            }
            // Constructing the thread casts the manager instance, so a ClassCastException here is
            // caught below and no updater starts.
            updateThread = new ModelUpdateThread();
            updateThread.start();
        }catch (Exception e){
            LogUtils.print("online update model start exception:"+e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if(updateThread !=null){
            updateThread.requestStop();
        }
        super.onDestroy();
    }

    public class ModelUpdateThread extends Thread{

        /**
         * The SFAiFreshManager singleton cast to its update subtype; it supplies the app auth, the
         * device id and the customized-model loader.
         */
        private SFAiUpdateManager aiUpdateManager;
        private SPUtils versionSp;
        /**
         * Volatile because requestStop writes it from the service's thread while run reads it
         * here; it is only checked at the loop top and before the hourly sleep, so a sleeping
         * thread finishes that sleep before exiting.
         */
        private volatile boolean running = true;
        /**
         * Holds the result of the most recent customized file handled, so when several match, the
         * last one decides the log marker and whether the loop ends.
         */
        private boolean updateSucceeded = false;
        private FreshSaasClient saasClient;

        public ModelUpdateThread(){
            aiUpdateManager = (SFAiUpdateManager)SFAiFreshManager.getInstance(OnlineUpdateModelService.this);
            versionSp = SFMethods.getModelVersionSP(OnlineUpdateModelService.this);
        }

        @Override
        public void run() {
            try{
                // An interrupt during the initial delay is swallowed and the loop still starts.
                Thread.sleep(120*1000);//启动后2分钟慢慢启动
            }catch (Exception ignored){}
            while (running){
                try{
                    LogUtils.print("update model thread start");
                    if(!running){
                        break;
                    }
                    if(!NetworkUtils.isAvailable() || !NetworkUtils.isConnected(OnlineUpdateModelService.this)){
                        LogUtils.print("update model thread net is unavailable");
                        // The continue still runs the finally block, so an offline device is
                        // rechecked after the one-hour sleep, not immediately.
                        continue;
                    }

                    initSaasClient();
                    if(saasClient == null){
                        LogUtils.print("update model thread sass is null");
                        // saasClient stays null while the app auth is empty, so initialisation is
                        // retried on each hourly pass.
                        continue;
                    }

                    String curVer = versionSp.getString("sp_mv_cs","");

                    if(TextUtils.isEmpty(curVer)){
                        //如果为空，默认内置验证轻量模型版本号
                        curVer = "12.1.0.0";
                    }

                    LogUtils.print("update model thread cur ver:"+curVer);

                    ModelVersionVO modelVersionVO = new ModelVersionVO();
                    modelVersionVO.setVersion(curVer);
                    modelVersionVO.setDeviceNo(ImageProc.getDeviceTag(OnlineUpdateModelService.this));
                    // The device tag lets the server answer per device; a null answer is treated
                    // as nothing to do and ends the thread without sleeping.
                    LatestVersionDTO latestModelVersion = saasClient.getLatestModelVersion(modelVersionVO);
                    if(latestModelVersion==null){
                        running = false;
                        LogUtils.print("update model thread get latest is null");
                        break;
                    }
                    // Throws when the version lists no files or any download fails; the catch
                    // below then stops the thread, so no load, record or log line happens for that
                    // version.
                    downloadModelFiles(latestModelVersion);

                    //update customized
                    applyCustomizedModels(latestModelVersion);

                    addUpgradeRecord(latestModelVersion,curVer);
                    writeVersionFile(latestModelVersion);

                    if(updateSucceeded){
                        running = false;
                    }

                    LogUtils.print("update model thread end:"+updateSucceeded);

                }catch (Throwable e){
                    // Any failure ends the updater for good; only a new service instance starts
                    // another thread.
                    running = false;
                    LogUtils.print("update model thread run exception:"+ Log.getStackTraceString(e));
                }finally {
                    if(running){
                        try{
                            Thread.sleep(60*60*1000);//睡眠1小时再判断
                        }catch (Exception ignored){}
                    }
                }
            }
        }

        public void requestStop(){
            running = false;
        }

        /**
         * Builds the client once and reuses it on later passes; the stored app auth is sent with a
         * "Basic " prefix and a 120-second connect timeout.
         */
        private void initSaasClient(){
            if(saasClient!=null){
                return;
            }
            if(TextUtils.isEmpty(aiUpdateManager.getAppAuth())){
                LogUtils.print("online update model init saas app auth is empty");
                return;
            }
            FreshSaasClientConfig saasClientConfig = new FreshSaasClientConfig();
            saasClientConfig.setServerUrl(SFFields.IP_MITATOR);
            saasClientConfig.setConnectTimeOutInSeconds(120);
            saasClientConfig.setAppAuth("Basic "+aiUpdateManager.getAppAuth());
            saasClient = FreshSaasClient.getInstance(saasClientConfig);
        }

        /**
         * 下载模型
         */
        private void downloadModelFiles(LatestVersionDTO version){
            List<ModelFileDTO> files = version.getFiles();
            if(files==null || files.isEmpty()){
                throw new RuntimeException("获取版本文件为空");
            }
            try{
                for(ModelFileDTO file:files){
                    // Each file is saved under its own name inside the download folder; a name
                    // rejected by resolveModelFile surfaces as the wrapped RuntimeException.
                    saasClient.downloadServerFile(file.getPath(), resolveModelFile(file.getFileName()).getPath());
                }
                LogUtils.print("update model thread download success");
            }catch (Exception e){
                throw new RuntimeException("模型文件下载出错:"+e.getMessage());
            }
        }

        /**
         * 自定义模型更新
         */
        private void applyCustomizedModels(LatestVersionDTO version){
            List<ModelFileDTO> files = version.getFiles();
            if(files==null || files.isEmpty()){
                LogUtils.print("update model file, file list is empty");
                return;
            }
            for(ModelFileDTO file:files){
                // Only files whose extension contains "sfm" are candidates; the download step has
                // already saved every listed file regardless of extension.
                if(!file.getExtension().contains("sfm")){
                    continue;
                }
                //自定义模型
                if(file.getFileName().contains("customized")){
                    // The server's version is what gets stored on success, so the next request
                    // reports it as current.
                    String curVerCS = version.getVersion();
                    File src;
                    try{
                        src = resolveModelFile(file.getFileName());
                    }catch (IOException e){
                        LogUtils.print("update cust model, invalid file:"+e.getMessage());
                        continue;
                    }
                    if(!src.exists()){
                        LogUtils.print("update cust model, download file not exists:"+src);
                        continue;
                    }
                    String customizedModelFile = SFConstant.getNewestCustomizedModelFile();
                    File dst = new File(customizedModelFile);
                    // Removes any previous copy so the loader sees only the freshly downloaded
                    // model.
                    if(dst.exists()){
                        dst.delete();
                    }
                    SFUtils.copyFile(src,dst);//复制
                    // A result of 0 is treated as success; any other code discards the copied
                    // file.
                    int load = aiUpdateManager.loadCustomizedModel(dst.getAbsolutePath());

                    if(load !=0){
                        updateSucceeded = false;
                        LogUtils.print("update cust model load failed:"+load+", delete:"+dst.delete());
                    }else{
                        updateSucceeded = true;
                        // Persisting the version only after a successful load means a failed load
                        // is re-requested with the old version on the next pass.
                        versionSp.put("sp_mv_cs",curVerCS);
                        continue;
                    }
                }else{
                    LogUtils.print("update model thread unknown file:"+GsonUtils.toJson(file));
                }
            }
            LogUtils.print("update model thread update success");
        }

        /**
         * 记录版本信息到文件
         */
        private void writeVersionFile(LatestVersionDTO version){
            try{
                File file = new File(getModelDownloadDir(), "cs_v12.txt");
                // The marker reflects updateSucceeded, which is still false when the version had
                // no customized sfm file.
                String result = updateSucceeded ? "[成功]" : "【失败】";
                StringBuilder builder = new StringBuilder("");
                if(version.getFiles()==null){
                    builder = new StringBuilder("null");
                }else{
                    for(ModelFileDTO modelFile:version.getFiles()){
                        builder.append("filename:"+modelFile.getFileName()+", ext:"+modelFile.getExtension());
                    }
                }
                LogUtils.print("update model thread write version:"+GsonUtils.toJson(version));
                SFMethods.writeFileFromString(file,
                        result+"["+new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date())+"]["
                        +version.getVersion()+"]"+builder, true);
            }catch (Exception e){
                LogUtils.print("update model thread write version exception:"+e.getMessage());
            }
        }

        /**
         * 上报模型更新记录
         */
        private void addUpgradeRecord(LatestVersionDTO version, String lastVersion){
            // Reporting is best effort: failures are only logged so the version-file step still
            // runs.
            try{
                UpgModelradeRecordVO recordVO = new UpgModelradeRecordVO();
                recordVO.setStoreNo(SFMethods.getAuthStoreNo(OnlineUpdateModelService.this));
                recordVO.setLicenseNo(SFMethods.getAuthLicenseNo(OnlineUpdateModelService.this));
                recordVO.setDeviceNo(aiUpdateManager.getDeviceId());
                recordVO.setVersion(version.getVersion());
                recordVO.setLastVersion(lastVersion);
                saasClient.createUpdateModelHistory(recordVO);
                LogUtils.print("update model thread add record success");
            }catch (Exception e){
                LogUtils.print("add update model record exception:"+e.getMessage());
            }
        }

        /**
         * Canonicalises both paths and requires the target to lie strictly below the download
         * folder. For example, with base /m/online, the name "../a.sfm" resolves to /m/a.sfm,
         * which does not start with "/m/online/" and is rejected. A name resolving to the folder
         * itself also fails the check.
         */
        private File resolveModelFile(String fileName) throws IOException {
            File base = new File(getModelDownloadDir()).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            if(!target.getPath().startsWith(base.getPath() + File.separator)){
                throw new IOException("invalid model file name:"+fileName);
            }
            return target;
        }

        private String getModelDownloadDir(){
            // Creates the folder on first use so downloads and the version file have somewhere to
            // go; the returned string keeps its trailing slash.
            String dir = SFConstant.getModelDir()+ File.separator+"online/";
            File file = new File(dir);
            if(!file.exists()){
                file.mkdirs();
            }
            return dir;
        }
    }
}
