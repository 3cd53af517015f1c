/*
 * Drives license activation, deactivation and checking for this device against a remote license
 * service, runs the slow work on new background threads, and reports each outcome through an
 * optional callback. setAuthInfo must run first, because it builds the service client that
 * activation, deactivation and the online check all use. Activation sends collected device data,
 * stores the returned license text in two files, and confirms it with ImageProc.check.
 * Deactivation, and an online check that reports a failure, delete those files and set the native
 * deactivated flag. A single busy flag, shared by activation and deactivation, rejects a second
 * request while one is running.
 */
package com.mitator.auth;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.fensaza.authcheck.OnlineCheckThread;
import com.mitator.auth.bean.AuthActiveDeviceResponse;
import com.mitator.auth.bean.SFAuthInfo;
import com.mitator.auth.utils.DeviceUtils;
import com.mitator.auth.utils.LogUtils;
import com.mitator.auth.utils.MobileUtils;
import com.mitator.auth.utils.NetworkUtils;
import com.mitator.auth.utils.SFUtils;
import com.mitator.check.jni.ImageProc;
import com.mitator.saas.fresh.config.FreshSaasClientConfig;
import com.mitator.saas.fresh.exception.ExceptionCode;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.saas.fresh.vm.AndroidDeviceVM;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 异步授权管理
 */
public class SFAsyncAuthManager {

    //授权Server地址
    public static final String AUTH_IP = "https://api.license-server.example";

    /**
     * Single shared manager, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static SFAsyncAuthManager instance = null;

    /**
     * Holds the application context rather than the caller's, so the singleton never keeps an
     * activity alive.
     */
    private Context context;
    /**
     * Current parameters. setAuthInfo stores the caller's object itself, and trial activation
     * overwrites its licenseNo.
     */
    private SFAuthInfo authInfo;

    /**
     * True while an activation or deactivation thread runs, and both entry points report BUSY
     * instead of starting a second thread. It is cleared in each worker's finally block, and also
     * by setAuthInfo when the parameters change.
     */
    private boolean busy;
    /**
     * Null until setAuthInfo is called with new parameters; activation, deactivation and the
     * online check all call into it.
     */
    private FreshSaasClient saasClient;
    /**
     * Optional, so every report checks it for null first. Callbacks from the threaded paths run on
     * those worker threads, not on the caller's thread.
     */
    private SFAsyncAuthCallback authCallback;
    private static final Object instanceLock = new Object();

    static {
        Charset.forName("UTF-8");
    }

    private SFAsyncAuthManager(Context context) {
        this.context = context.getApplicationContext();
        this.busy = false;
    }

    /**
     * Fills the shared holder's context first so that error codes can become localized text, then
     * creates the manager under the lock. Later calls return the same manager and ignore their
     * context argument.
     */
    public static SFAsyncAuthManager getInstance(Context context) {
        if (AuthContextHolder.appContext == null) {
            AuthContextHolder.appContext = context.getApplicationContext();
        }
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new SFAsyncAuthManager(context);
            }
        }
        return instance;
    }

    /**
     * 设置Auth参数
     */
    public void setAuthInfo(SFAuthInfo authInfo){
        // An equal object only swaps the reference and keeps the existing client. A different
        // object rebuilds the client, resets busy, and replaces an empty authIp with the default
        // server address on the caller's object. The argument must not be null, because the else
        // branch reads its fields.
        if (this.authInfo != null && this.authInfo.equals(authInfo)) {
            this.authInfo = authInfo;
        } else {
            this.authInfo = authInfo;
            this.busy = false;
            FreshSaasClientConfig clientConfig = new FreshSaasClientConfig();
            if (TextUtils.isEmpty(this.authInfo.authIp)) {
                this.authInfo.authIp = AUTH_IP;
            }
            clientConfig.setServerUrl(this.authInfo.authIp);
            // Sets a 15-second connection timeout, and appAuth is sent as a Basic credential with
            // no further encoding here.
            clientConfig.setConnectTimeOutInSeconds(15);
            clientConfig.setAppAuth("Basic " + this.authInfo.appAuth);
            this.saasClient = new FreshSaasClient(clientConfig);
            // The native side receives the MD5 of appAuth, not the raw value.
            ImageProc.setAppAuth(SFUtils.md5(authInfo.appAuth));
        }
    }

    /**
     * 设置授权回调
     */
    public void setAuthCallback(SFAsyncAuthCallback authCallback){
        this.authCallback = authCallback;
    }

    /**
     * 激活License
     */
    public void activeDevice(){
        activeDevice(false);
    }

    /**
     * 激活
     * @param trial 是否为试用
     */
    public void activeDevice(final boolean trial){
        LogUtils.print("sf fresh activate start:" + authInfo + ", istrial:" + trial);
        // Trial activation skips the parameter check, since it makes up its own license number.
        if (!trial && SFAuthInfo.isInvalid(authInfo)) {
            if(authCallback != null) {
                authCallback.onActivateFailed(SFAuthErrorCode.PARAM_ERROR);
            }
            return;
        }
        if (busy) {
            if(authCallback != null) {
                authCallback.onActivateFailed(SFAuthErrorCode.BUSY);
            }
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    //激活中变忙
                    busy = true;
                    activateDevice(trial);
                } catch (Throwable e) {
                    LogUtils.print("sf fresh activate exception:" + Log.getStackTraceString(e));
                    if(authCallback != null) {
                        authCallback.onActivateFailed(SFAuthErrorCode.LICENSE_ACTIVATION_FAIL.setMessage(e.getMessage()));
                    }
                } finally {
                    // 激活后可不再忙
                    busy = false;
                }
            }
        }.start();
    }

    private void activateDevice(boolean trial) {
        // Empty strings are passed for both extra arguments, and the response's data string is
        // later sent as the device info.
        AuthActiveDeviceResponse authActiveDeviceResponse = MobileUtils.getActiveDeviceJson(this.context, "", "");
        if (authActiveDeviceResponse.code != 0) {
            LogUtils.print("auth manager failed msg:" + authActiveDeviceResponse.message + ", code:" + authActiveDeviceResponse.code);
            if(authCallback != null) {
                authCallback.onActivateFailed(SFAuthErrorCode.LICENSE_ACTIVATION_FAIL.setMessage(authActiveDeviceResponse.getMessage()));
            }
        }
        AndroidDeviceVM androidDeviceVM = new AndroidDeviceVM();
        // fillDeviceInfo fills the store and license numbers from the stored license; the setters
        // below overwrite them with the values in authInfo.
        fillDeviceInfo(androidDeviceVM, authActiveDeviceResponse.data);
        androidDeviceVM.setStoreNo(authInfo.storeNo);
        if(trial) {
            // Example: TRIAL_TAG has 4 characters and a UUID string has 36. The tag replaces the
            // first 4 UUID characters, giving a 36-character number that starts with the tag, and
            // checkLicense recognises trials by that prefix.
            String uuid = UUID.randomUUID().toString();
            authInfo.licenseNo = SFAuthConstant.TRIAL_TAG + uuid.substring(SFAuthConstant.TRIAL_TAG.length());
        }
        androidDeviceVM.setLicenseNo(authInfo.licenseNo);
        androidDeviceVM.setProductNo(authInfo.productNo);
        androidDeviceVM.setProductVersion(authInfo.productVersion);
        // Returns the license text, which is written unchanged to both the outer and the inner
        // file path before checking.
        String licenseString = saasClient.activate(androidDeviceVM,trial);
        String licenseFileExternal = ImageProc.getLicenseInfoFilePathOuter(this.context);
        String licenseFileInner = ImageProc.getLicenseInfoFilePathInner(this.context);
        SFUtils.write2File(this.context, licenseString, licenseFileExternal);
        SFUtils.write2File(this.context, licenseString, licenseFileInner);
        // 再次验证下
        int checkResult = ImageProc.check(this.context);
        // Only a native check result of zero counts as success, and it also clears the deactivated
        // flag set by an earlier deactivation. Any other code is passed to the callback as its
        // message.
        if (checkResult == SFAuthConstant.SF_Fun_Success) {
            ImageProc.setDeActivated(this.context, false);
            if(authCallback != null){
                authCallback.onActivateSuccess();
            }
        } else {
            LogUtils.print("sf fresh act check result:" + checkResult);
            if(authCallback != null){
                authCallback.onActivateFailed(SFAuthErrorCode.LICENSE_ACTIVATION_FAIL.setMessage("Code:" + checkResult));
            }
        }
        LogUtils.print("sf fresh activate end");
    }

    public void deactivateDevice() {
        this.deactivateDevice("");
    }

    /**
     * 解除激活
     * @param remark 解除激活原因
     */
    public void deactivateDevice(final String remark) {
        LogUtils.print("sf fresh de activate start:" + authInfo);
        // Only productNo and appAuth are required here; the store and license numbers that are
        // sent come from the stored license through fillDeviceInfo.
        if (authInfo == null || TextUtils.isEmpty(authInfo.productNo) || TextUtils.isEmpty(authInfo.appAuth)) {
            if (authCallback != null) {
                authCallback.onDeactivateFailed(SFAuthErrorCode.PARAM_ERROR);
            }
            return;
        }
        if (busy) {
            if (authCallback != null) {
                authCallback.onDeactivateFailed(SFAuthErrorCode.BUSY);
            }
            return;
        }
        new Thread() {
            @Override
            public void run() {
                try {
                    //反激活中也忙
                    busy = true;
                    // Follows the same busy rule as activation: the flag is set on this worker and
                    // cleared in finally whatever the outcome.
                    deactivateLicense(remark);
                } catch (Throwable e) {
                    LogUtils.print("sf fresh de activate exception:" + Log.getStackTraceString(e));
                    if(authCallback != null) {
                        authCallback.onDeactivateFailed(SFAuthErrorCode.LICENSE_DEACTIVATION_FAIL.setMessage(e.getMessage()));
                    }
                }finally {
                    //反激活后可不再忙
                    busy = false;
                }
            }
        }.start();
    }

    /**
     * 获取第三方授权接口
     */
    public static FreshSaasClient getSaasClient(SFAsyncAuthManager manager){
        // Static accessor that returns null until setAuthInfo has built a client.
        return manager.saasClient;
    }

    /**
     * 填充设备信息
     */
    public static void fillDeviceInfo(SFAsyncAuthManager manager, AndroidDeviceVM androidDeviceVM, String info) {
        // Static entry to the private fillDeviceInfo, working on the manager passed in.
        manager.fillDeviceInfo(androidDeviceVM, info);
    }

    /**
     * 验证授权合法性
     */
    public void checkLicense(){
        //首先判断是否被反激活
        if(ImageProc.isDeActivated(this.context)) {
            LogUtils.print("sf fresh check license deactivate");
            if(authCallback != null){
                authCallback.onCheckFailed(SFAuthErrorCode.LICENSE_NOT_ACTIVATED);
            }
            return;
        }
        //判断是否为试用版本
        String licenseNo = ImageProc.getLicenseNo(this.context);
        // A license number starting with TRIAL_TAG is checked only locally and on the calling
        // thread, so the callback runs before checkLicense returns and no online check is made.
        if (!TextUtils.isEmpty(licenseNo) && licenseNo.startsWith(SFAuthConstant.TRIAL_TAG)) {
            LogUtils.print("sf fresh check license trial");
            int checkResult = ImageProc.check(this.context);
            if (checkResult == SFAuthConstant.SF_Fun_Success) {
                if(authCallback != null){
                    authCallback.onCheckSuccess();
                }
            } else {
                LogUtils.print("check license trial checkResult:" + checkResult);
                if(authCallback != null){
                    authCallback.onCheckFailed(SFAuthErrorCode.LICENSE_INVALID.setMessage("Code:" + checkResult));
                }
            }
            return;
        }
        //验证正式版本
        new Thread() {
            @Override
            public void run() {
                // Full licenses run the online check on a new thread. Only Exception is caught
                // here, and this path does not touch the busy flag, so a check can run alongside
                // activation.
                try {
                    checkLicenseStatus();
                } catch (Exception e) {
                    LogUtils.print("sf fresh check exception:" + Log.getStackTraceString(e));
                    if(authCallback != null) {
                        authCallback.onCheckFailed(SFAuthErrorCode.LICENSE_INVALID.setMessage(e.getMessage()));
                    }
                }
            }
        }.start();
    }

    /**
     * 获取剩余的可用天数
     */
    public int checkRemainingGrace() {
        try {
            // Returns the day count only when the native check passes. Otherwise the negative
            // check code comes back unchanged, and -1 comes back on any exception, such as an
            // unparsable date.
            int checkResult = ImageProc.check(this.context);
            if (checkResult == SFAuthConstant.SF_Fun_Success) {
                int expirationDay = ImageProc.getExpirationDay(this.context);
                Date currentDate = new Date();
                // The stored expiration day is a yyyyMMdd number, parsed to midnight of that day
                // in the default time zone.
                Date expirationDate = new SimpleDateFormat("yyyyMMdd").parse(String.valueOf(expirationDay));
                //只计算有效日期
                long days = (expirationDate.getTime() - currentDate.getTime()) / 24 / 60 / 60 / 1000;
                // Integer division truncates toward zero. Example: with expiration midnight 36
                // hours ahead, 36/24 gives 1 and the method returns 2. With it 14 hours ahead, or
                // 10 hours past on the expiration day itself, the division gives 0 and the method
                // returns 1.
                return (int) days + 1;
            } else {
                return checkResult;
            }
        } catch (Exception e) {
            LogUtils.print("sf auth manager check remaining exception:" + e.getMessage());
            return -1;
        }
    }

    //获取授权到期时间
    public int getExpirationDay(){
        // Returns the stored value without checking the license first; it is the same number that
        // checkRemainingGrace parses as yyyyMMdd.
        return ImageProc.getExpirationDay(this.context);
    }

    private void checkLicenseStatus() {
        //联机检查有效期
        SFAuthErrorCode checkRemoteErrorCode = SFAuthErrorCode.SUCCESS;
        // Locking on the manager keeps two online checks from overlapping.
        synchronized (SFAsyncAuthManager.this) {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            final ArrayList<ExceptionCode> codeList = new ArrayList<>();
            // The check thread gets this manager, the list for its result and the latch to
            // release; only the first list entry is read below.
            OnlineCheckThread onlineCheckHandler = new OnlineCheckThread(this, codeList, countDownLatch);
            onlineCheckHandler.start();
            try {
                //最多等待联机检查结果3秒
                countDownLatch.await(3, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // stopCheck runs whether the latch was released or the 3-second wait ran out.
                this.saasClient.stopCheck();
            }
            // Pauses for half a second after stopping, before the result list is read.
            SystemClock.sleep(500);
            // An empty list, as after a timeout with no result, leaves the decision to the local
            // check. Any code other than SUCCESS deletes the license files and sets the
            // deactivated flag. Only LICENSE_DEACTIVATION stops here with LICENSE_DEACTIVED; other
            // codes fall through to the local check, which then finds no license.
            if (!codeList.isEmpty()) {
                ExceptionCode exceptionCode = codeList.get(0);
                if (exceptionCode != ExceptionCode.SUCCESS) {
                    LogUtils.print("check deac res:" + exceptionCode);
                    //清除License文件
                    clearLicenseFiles();
                    if (exceptionCode == ExceptionCode.LICENSE_DEACTIVATION) {
                        checkRemoteErrorCode = SFAuthErrorCode.LICENSE_DEACTIVED;
                    }
                    //这部分错误信息会在下面的判断中处理
                }
            }
        }
        //联机检查结果
        if (checkRemoteErrorCode != SFAuthErrorCode.SUCCESS) {
            if (this.authCallback != null) {
                this.authCallback.onCheckFailed(SFAuthErrorCode.LICENSE_DEACTIVED);
            }
            return;
        }
        //兼容v2换成v3，搬过去
        File licenseFileOuter = new File(ImageProc.getLicenseInfoFilePathOuter(this.context));
        // When the outer license file is missing, the native move of an older license is tried
        // first, and then a file at a fixed older path is moved into its place.
        if (!licenseFileOuter.exists()) {
            ImageProc.moveV2LicenseFile(this.context);
            if (! licenseFileOuter.exists()) {
                File licenseFileOld = new File("/sdcard/.vendor/a.dat");
                //搬运
                SFUtils.moveFile(licenseFileOld, licenseFileOuter);
                if (!licenseFileOuter.exists()) {
                    //仍不存在时由下面的校验报告
                }
            }
        }
        // The native check decides the final result: zero is success, and any other code goes to
        // the callback as LICENSE_INVALID with the code as its message.
        int checkResult = ImageProc.check(this.context);
        if (checkResult == SFAuthConstant.SF_Fun_Success) {
            if (this.authCallback != null) {
                this.authCallback.onCheckSuccess();
            }
        } else {
            LogUtils.print("check license before move checkResult:" + checkResult);
            if (this.authCallback != null) {
                this.authCallback.onCheckFailed(SFAuthErrorCode.LICENSE_INVALID.setMessage("Code:" + checkResult));
            }
        }
    }

    /**
     * 反激活
     */
    private void deactivateLicense(String remark) {
        //反激活
        AndroidDeviceVM deviceVM = new AndroidDeviceVM();
        // Device info is sent with an empty info string, and the store and license numbers come
        // from the stored license.
        fillDeviceInfo(deviceVM, "");
        // A failure to set the remark is only logged, so the deactivation request is still sent.
        try {
            deviceVM.setRemark(remark);
        } catch (Throwable t) {
            LogUtils.print("【Exception】sf fresh async de activate set remark failed:" + t.getMessage());
        }
        int deActivationResult = this.saasClient.deactivate(deviceVM);
        LogUtils.print("sf fresh de activate res:" + deActivationResult);

        // Zero from the service means success. The local license is removed and the deactivated
        // flag is set, so later checks report LICENSE_NOT_ACTIVATED.
        if (deActivationResult == 0) {
            clearLicenseFiles();
            if(this.authCallback != null) {
                this.authCallback.onDeactivateSuccess();
            }
        } else {
            if (this.authCallback != null) {
                this.authCallback.onDeactivateFailed(SFAuthErrorCode.LICENSE_DEACTIVATION_FAIL);
            }
        }
    }

    private void clearLicenseFiles() {
        // Sets the native deactivated flag before deleting the inner and outer files. The three
        // results are only logged, so a failed delete does not change the caller's outcome.
        int nativeResult = ImageProc.setDeActivated(this.context, true);
        boolean licenseFileResult = SFUtils.deleteFile(new File(ImageProc.getLicenseInfoFilePathInner(this.context)));
        boolean licenseFileResult2 = SFUtils.deleteFile(new File(ImageProc.getLicenseInfoFilePathOuter(this.context)));
        LogUtils.print("sf fresh de activate native set:" + nativeResult + ", r1:" + licenseFileResult + ", r2:" + licenseFileResult2);
    }

    private void fillDeviceInfo(AndroidDeviceVM androidDeviceVM, String info) {
        // Store and license numbers come from the stored license, while product number and version
        // come from authInfo, which therefore must already be set.
        String storeNo = ImageProc.getStoreNo(this.context);
        String licenseNo = ImageProc.getLicenseNo(this.context);
        androidDeviceVM.setStoreNo(storeNo);
        androidDeviceVM.setLicenseNo(licenseNo);
        androidDeviceVM.setProductNo(authInfo.productNo);
        androidDeviceVM.setInfo(info);

        String deviceTag = ImageProc.getDeviceTag(this.context);

        androidDeviceVM.setDeviceNo(deviceTag);
        androidDeviceVM.setProductVersion(authInfo.productVersion);

        AndroidDeviceVM.DeviceOS deviceOS = new AndroidDeviceVM.DeviceOS();
        deviceOS.setBluetooth(DeviceUtils.getBtAddressByReflection());
        deviceOS.setMac(DeviceUtils.getMacAddress(this.context));
        // The OS field combines the model, the manufacturer and the current local time.
        deviceOS.setOs(DeviceUtils.getModel() + ", " + DeviceUtils.getManufacturer() + ", time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String sdTotalSize = DeviceUtils.getSDTotalSize(this.context);
        // Disk and memory are each sent as an available/total string.
        deviceOS.setDisk("SDCard:" + DeviceUtils.getSdAvaliableSize(this.context) + "/" + sdTotalSize);
        String rightTotalSize = DeviceUtils.getRomTotalSize(this.context);
        deviceOS.setMemory("Rom:" + DeviceUtils.getRomAvailableSize(this.context) + "/" + rightTotalSize);
        String ip = NetworkUtils.getIPAddress(true);
        // Falls back to the local address lookup when the first lookup returns an empty string.
        deviceOS.setIp(TextUtils.isEmpty(ip) ? NetworkUtils.getLocalIpAddress(this.context) : ip);
        // The processor field holds the number of available cores as text.
        deviceOS.setProcessor(String.valueOf(Runtime.getRuntime().availableProcessors()));
        androidDeviceVM.setOs(deviceOS);
    }
}
