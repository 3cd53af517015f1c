/*
 * Manages device licensing as a process-wide singleton, using a remote license service and a
 * native license file checker. setAuthInfo must run first, because it builds the service client
 * and passes a digest of the app credential to the native side. Activation, deactivation, online
 * checking and store repair all use that client and the stored auth info. Activation collects
 * device details into a device model, sends it, writes the response to an inner and an outer
 * license file and then checks them natively. Trial licenses get only the native check, while
 * others first get an online deactivation probe, whose failure sets a native deactivated flag and
 * deletes both license files.
 */
package com.mitator.auth;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.fensaza.licensecheck.LicenseCheckThread;
import com.mitator.auth.bean.AuthActiveDeviceResponse;
import com.mitator.auth.bean.SFAuthInfo;
import com.mitator.auth.utils.DeviceUtils;
import com.mitator.auth.utils.LogUtils;
import com.mitator.auth.utils.MobileUtils;
import com.mitator.auth.utils.NetworkUtils;
import com.mitator.auth.utils.SFUtils;
import com.mitator.auth.utils.StoreNamePrefs;
import com.mitator.check.jni.ImageProc;
import com.mitator.saas.fresh.config.FreshSaasClientConfig;
import com.mitator.saas.fresh.exception.ExceptionCode;
import com.mitator.saas.fresh.response.LicenseNoBean;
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
 * 时方授权用管理器，step-1 首先调用setAuthInfo，以传入需要的参数，然后step-2，依次调用，check、active、deactivate，或仅调用active（因为active内部自动调用了check）
 */
public class SFAuthManager {
    /**
     * Holds the application context taken in the constructor rather than the caller's, so the
     * long-lived singleton keeps no reference to an Activity.
     */
    private Context context;
    private static SFAuthManager instance;
    private static final Object instanceLock = new Object();
    /**
     * Null until setAuthInfo runs, so checkOnline, fixStoreNo, doActivate and doDeactivate all
     * depend on setAuthInfo having been called. It is replaced whenever setAuthInfo receives info
     * that is not equal to the current one.
     */
    private FreshSaasClient saasClient;
    //临时保存授权信息，client用这个来初始化，且需要传appAuth
    private SFAuthInfo authInfo;
    /**
     * Default server address, written into authInfo.authIp when setAuthInfo receives an empty one.
     */
    public static final String AUTH_IP = "https://api.auth-service.example";

    private SFAuthManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance under instanceLock. A context passed after the first
     * creation is used only to fill AuthContextHolder if it is still empty.
     */
    public static SFAuthManager getInstance(Context context) {
        if (AuthContextHolder.appContext == null) {
            AuthContextHolder.appContext = context.getApplicationContext();
        }
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new SFAuthManager(context);
            }
        }
        return instance;
    }

    /**
     * Static bridge to the private fillDeviceInfo, so code outside this class can fill a device
     * model from this manager's native store values and auth info.
     */
    public static void applyDeviceInfo(SFAuthManager authManager, AndroidDeviceVM androidDeviceVM, String d) {
        authManager.fillDeviceInfo(androidDeviceVM, d);
    }


    /**
     * 一般用法：
     * 1 设置授权所需的参数，setAuthInfo
     * 2 调用checkLicense做预检查，如果是成功状态，则表示已经授权，且授权信息有效
     * 3 如果check不等于成功状态，setAuthInfo后调用 active
     */
    public SFAuthErrorCode activeDevice() {
        return activeDevice(false);
    }

    /**
     * 试用授权码只做离线校验，其他情况先在线校验停用状态，再做离线校验
     */
    public SFAuthErrorCode checkLicense() {
        // A set deactivated flag returns at once, with no network call and no native check.
        if (ImageProc.isDeActivated(context)) {
            LogUtils.print("sf fresh check license deactivate");
            return SFAuthErrorCode.LICENSE_NOT_ACTIVATED;
        }
        String licenseNo = ImageProc.getLicenseNo(context);
        // An empty license number or one without the trial prefix goes online. Only numbers
        // produced by the trial branch of doActivate take the offline-only path below.
        if (TextUtils.isEmpty(licenseNo) || !licenseNo.startsWith("TRIL")) {
            try {
                return checkOnline();
            } catch (Exception e) {
                LogUtils.print("activate check exception:" + e.getMessage());
                // Any exception from the online path, including a missing saasClient, becomes
                // UNKNOWN carrying the exception message.
                return SFAuthErrorCode.UNKNOWN.setMessage(e.getMessage());
            }
        }
        LogUtils.print("sf fresh check license trial");
        int checkResult = ImageProc.check(context);
        if (checkResult == 0) {
            return SFAuthErrorCode.SUCCESS;
        }
        LogUtils.print("check license trial checkResult:" + checkResult);
        return SFAuthErrorCode.convertCheckResultCode(checkResult);
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 检查离线授权文件的有效期
     *
     * @return 剩余天数；校验失败时返回校验结果，异常时返回-1
     */
    public int checkRemainingGrace() {
        try {
            // A nonzero native check result is returned unchanged instead of a day count.
            int res = ImageProc.check(context);
            if (res != 0) {
                return res;
            }
            int edNum = ImageProc.getExpirationDay(context);
            //new一个年月日扩展文本类
            SimpleDateFormat edf = new SimpleDateFormat("yyyyMMdd");
            Date now = new Date();//获取当前系统时间
            // The YYYYMMDD number parses to midnight at the start of the expiry day.
            Date expirationDate = edf.parse(String.valueOf(edNum));
            Long diff = Long.valueOf(expirationDate.getTime()) - Long.valueOf(now.getTime());
            Long days = diff / 24 / 60 / 60 / 1000;//相差毫秒转换成相差天数
            // Integer division truncates toward zero, so the +1 counts the partial day. If expiry
            // midnight is 36 hours away, diff/86400000 is 1 and 2 is returned; if it passed 10
            // hours ago, the quotient truncates to 0 and 1 is returned.
            return days.intValue() + 1;//加上1为了补偿时间的进位
        } catch (Exception e) {
            LogUtils.print("sf auth manager check remaining exception:" + e.getMessage());
            return -1;
        }
    }

    public SFAuthErrorCode deactivateDevice() {
        return deactivateDevice("");
    }

    public LicenseNoBean fixStoreNo() {
        LicenseNoBean info = null;
        try {
            // Compares the store number saved locally with the one the service reports for the
            // same license number.
            String lno = ImageProc.getLicenseNo(context);
            String sno_or = ImageProc.getStoreNo(context);
            if (!TextUtils.isEmpty(lno)) {
                //在线获取授权码信息
                info = saasClient.getLicenseNo(lno);
                if (info == null) {
                    LogUtils.print("sf auth mgr, fix store, result is null");
                    return null;
                }
                String sname = info.getStoreName();
                String sno_cg = info.getStoreNo();
                Log.v("sf_core", "sf auth mgr, fix, sname:" + sname + ", sno-or" + sno_or + ", sno-cg" + sno_cg);
                // The store name from the service is saved even when the store number has not
                // changed.
                StoreNamePrefs.getInstance(context).setStoreName(sname);
                // Reactivation happens only when the service reports a non-empty store number that
                // differs from the local one. With local "A" and service "B" it runs; an empty
                // service value skips it.
                if (!TextUtils.isEmpty(sno_cg) && !sno_cg.equals(sno_or)) {
                    LogUtils.print("sf auth mgr, check store changed, sname:" + sname + ", sno-or" + sno_or + ", sno-cg" + sno_cg
                            + ", dno" + info.getDeviceNo() + ", lno" + lno);
                    //重新激活
                    SFAuthErrorCode ret = activeDevice(false);
                    LogUtils.print("sf auth mgr, update result:" + ret);
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps a null saasClient or a native failure from escaping. info
            // stays null if the failure came before the service call returned.
            LogUtils.print("sf auth mgr, fix store exception:" + e.getMessage());
        }
        return info;
    }

    /**
     * @return 返回形如YYYYMMDD的有效期
     */
    public int getExpirationDay() {
        return ImageProc.getExpirationDay(context);
    }


    /**
     * 在线校验停用状态，再校验离线授权文件，返回错误码
     */
    private SFAuthErrorCode checkOnline() {
        SFAuthErrorCode errInfo = SFAuthErrorCode.SUCCESS;
        // Serializes concurrent online checks on this manager, the same monitor used by doActivate
        // and doDeactivate.
        synchronized (this) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            ArrayList<ExceptionCode> res = new ArrayList<>();
            LicenseCheckThread checkThread = new LicenseCheckThread(SFAuthManager.this, res, countDownLatch);
            checkThread.start();

            try {
                // The wait is capped at 3 seconds. On timeout res may still be empty, which counts
                // as no online verdict, and the offline check below still runs.
                countDownLatch.await(3, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The client's check is stopped whether the worker finished or not.
                saasClient.stopCheck();
            }
            // Gives the worker a further half second before its result list is read.
            SystemClock.sleep(500);
            if (!res.isEmpty()) {
                // Only the first reported code is examined.
                ExceptionCode exceptionCode = res.get(0);
                if (exceptionCode != ExceptionCode.SUCCESS) {
                    LogUtils.print("check deac res:" + exceptionCode);
                    // Any non-success code deletes both license files and sets the deactivated
                    // flag. Only LICENSE_DEACTIVATION becomes an error here; other codes leave
                    // errInfo at SUCCESS and fall through to migration and the offline check.
                    clearLicenseFiles();
                    if (exceptionCode == ExceptionCode.LICENSE_DEACTIVATION) {
                        errInfo = SFAuthErrorCode.LICENSE_DEACTIVED;
                    }
                }
            }
        }
        if (errInfo != SFAuthErrorCode.SUCCESS) {
            return errInfo;
        }
        /*外部授权文件不存在时，尝试迁移旧版本的授权文件*/
        File extFile = new File(ImageProc.getLicenseInfoFilePathOuter(context));

        // Migration is tried only when the outer file is missing: first the native v2 move, then a
        // legacy file at a fixed external storage path, each step only if the previous one left
        // the outer file absent.
        if (!extFile.exists()) {
            //移动v2文件
            ImageProc.moveV2LicenseFile(context);
            if (!extFile.exists()) {
                //移动更早的文件到外部目录
                File earlyFile = new File("/sdcard/.mitator/a.dat");
                boolean moveOk = SFUtils.moveFile(earlyFile, extFile);
                moveOk = extFile.exists();
            }
        }
        int checkResult = ImageProc.check(context);
        //判断是否真的可用
        if (checkResult == 0) {
            return SFAuthErrorCode.SUCCESS;
        }
        LogUtils.print("check license checkResult:" + checkResult);
        // Maps native results to error codes: -1002 gives LICENSE_EXPIRED, -1007 gives
        // LICENSE_NOT_ACTIVATED, and any other nonzero value gives LICENSE_INVALID.
        if (checkResult == -1002) {
            errInfo = SFAuthErrorCode.LICENSE_EXPIRED;
        } else if (checkResult == -1007) {
            errInfo = SFAuthErrorCode.LICENSE_NOT_ACTIVATED;
        } else {
            errInfo = SFAuthErrorCode.LICENSE_INVALID;
        }
        return errInfo;
    }

    public void setAuthInfo(SFAuthInfo authInfo) {
        // Equal info keeps the existing client and native credential digest, so repeated calls
        // with the same values do not rebuild the client.
        if (this.authInfo != null && this.authInfo.equals(authInfo)) {
            this.authInfo = authInfo;
        } else {
            this.authInfo = authInfo;
            FreshSaasClientConfig config = new FreshSaasClientConfig();
            // Fills the default server address into the caller's object itself, and authInfo must
            // be non-null on this branch.
            if (TextUtils.isEmpty(authInfo.authIp)) {
                authInfo.authIp = AUTH_IP;
            }
            config.setServerUrl(authInfo.authIp);
            config.setConnectTimeOutInSeconds(15);
            // The service receives appAuth as a Basic authorization header, while the native side
            // receives its MD5 digest.
            config.setAppAuth("Basic " + authInfo.appAuth);
            saasClient = new FreshSaasClient(config);
            ImageProc.setAppAuth(SFUtils.md5(authInfo.appAuth));
        }
    }

    /**
     * Static accessor for the private client, which may be null before setAuthInfo.
     */
    public static FreshSaasClient getSaasClient(SFAuthManager authManager) {
        return authManager.saasClient;
    }

    public SFAuthErrorCode activeDevice(boolean trial) {
        LogUtils.print("sf fresh activate start:" + authInfo + ", istrial:" + trial);
        // Trial activation skips the parameter check, so doActivate depends on authInfo already
        // being set. Any exception there is caught below and reported as LICENSE_ACTIVATION_FAIL
        // with its message.
        if (!trial && SFAuthInfo.isInvalid(authInfo)) {
            return SFAuthErrorCode.PARAM_ERROR;
        }
        try {
            return doActivate(trial);
        } catch (Exception e) {
            LogUtils.print("activate dev exception:" + e.getMessage());
            return SFAuthErrorCode.LICENSE_ACTIVATION_FAIL.setMessage(e.getMessage());
        }
    }

    public SFAuthErrorCode deactivateDevice(String remark) {
        LogUtils.print("sf fresh de activate remark start:" + authInfo);
        // Deactivation needs non-null auth info with both productNo and appAuth set; otherwise
        // PARAM_ERROR is returned without contacting the service.
        if (authInfo != null && !TextUtils.isEmpty(authInfo.productNo)
                && !TextUtils.isEmpty(authInfo.appAuth)) {
            try {
                return doDeactivate(remark);
            } catch (Exception e) {
                LogUtils.print("activate deact exception:" + e.getMessage());
                return SFAuthErrorCode.LICENSE_DEACTIVATION_FAIL.setMessage(e.getMessage());
            }
        }
        return SFAuthErrorCode.PARAM_ERROR;
    }


    private synchronized SFAuthErrorCode doActivate(boolean trial) {
        // Device data is fetched first. A nonzero code stops activation before any device model is
        // built or any file is written.
        AuthActiveDeviceResponse resp = MobileUtils.getActiveDeviceJson(context, "", "");
        if (resp.code != 0) {//0代表成功
            LogUtils.print("auth manager failed msg:" + resp.message + ", code:" + resp.code);
            return SFAuthErrorCode.LICENSE_ACTIVATION_FAIL.setMessage(resp.message);
        }
        AndroidDeviceVM androidDeviceVM = new AndroidDeviceVM();
        fillDeviceInfo(androidDeviceVM, resp.data);
        // Replaces the locally stored store number that fillDeviceInfo set with the one from
        // authInfo, and licenseNo is replaced the same way below.
        androidDeviceVM.setStoreNo(authInfo.storeNo);
        if (trial) {
            String raw = UUID.randomUUID().toString().toUpperCase();
            // The uppercase UUID is 36 characters with hyphens at indices 8, 13, 18 and 23.
            // substring(4, 18) keeps 14 characters, including the hyphens at 8 and 13, so the
            // trial number is 19 characters long and starts with the prefix checkLicense tests.
            authInfo.licenseNo = "TRIL-" + raw.substring(4, 18);
            LogUtils.print("sf auth mgr trial license:" + authInfo.licenseNo + ", uuid:" + raw);
        }
        androidDeviceVM.setLicenseNo(authInfo.licenseNo);
        androidDeviceVM.setProductNo(authInfo.productNo);
        String activateRes = saasClient.activate(androidDeviceVM, trial);

        String outputFile = ImageProc.getLicenseInfoFilePathOuter(context);
        String inputFile = ImageProc.getLicenseInfoFilePathInner(context);
        // The same service response is written to both the outer and inner paths before the native
        // check runs, so the check sees the new license.
        SFUtils.write2File(context, activateRes, outputFile);
        SFUtils.write2File(context, activateRes, inputFile);
        int checkResult = ImageProc.check(context);
        if (checkResult == 0) {
            // Only a passing check clears the deactivated flag, which lets checkLicense stop
            // returning LICENSE_NOT_ACTIVATED.
            ImageProc.setDeActivated(context, false);
            return SFAuthErrorCode.SUCCESS;
        }
        LogUtils.print("sf fresh act check result:" + checkResult);
        return SFAuthErrorCode.LICENSE_ACTIVATION_FAIL.setMessage("Code:" + checkResult);
    }

    private synchronized SFAuthErrorCode doDeactivate(String remark) {
        AndroidDeviceVM androidDeviceVM = new AndroidDeviceVM();
        // The device model is sent with empty info, but it carries the locally stored store and
        // license numbers.
        fillDeviceInfo(androidDeviceVM, "");
        try {
            // A failure to set the remark is logged, and deactivation still goes ahead without it.
            androidDeviceVM.setRemark(remark);
        } catch (Throwable t) {
            LogUtils.print("【Exception】sf fresh de activate set remark failed:" + t.getMessage());
        }
        int deactiveRes = saasClient.deactivate(androidDeviceVM);
        LogUtils.print("sf fresh de activate res:" + deactiveRes);
        // A service result of 0 means success; only then are local files removed.
        if (deactiveRes == 0) {
            clearLicenseFiles();
            //本地标记一下，这台设备已经被停用
            return SFAuthErrorCode.SUCCESS;
        }
        return SFAuthErrorCode.LICENSE_DEACTIVATION_FAIL;
    }


    //设置停用标记，并删除授权文件
    private void clearLicenseFiles() {
        // Sets the native flag before deleting the inner and outer files. The three results are
        // only logged, so partial failure is not reported to callers.
        int setDeacRes = ImageProc.setDeActivated(context, true);
        String prv = ImageProc.getLicenseInfoFilePathInner(context);
        boolean deleteRes1 = SFUtils.deleteFile(new File(prv));
        String oup = ImageProc.getLicenseInfoFilePathOuter(context);
        boolean deleteRes2 = SFUtils.deleteFile(new File(oup));
        LogUtils.print("sf fresh de activate native set:" + setDeacRes
                + ", r1:" + deleteRes1 + ", r2:" + deleteRes2);
    }


    private void fillDeviceInfo(AndroidDeviceVM androidDeviceVM, String d) {
        String sNo = ImageProc.getStoreNo(context);
        String lNo = ImageProc.getLicenseNo(context);
        androidDeviceVM.setStoreNo(sNo);
        androidDeviceVM.setLicenseNo(lNo);


        // Requires authInfo to be set, since productNo and productVersion are read from it.
        androidDeviceVM.setProductNo(authInfo.productNo);
        androidDeviceVM.setInfo(d);
        String deviceTag = ImageProc.getDeviceTag(context);
        androidDeviceVM.setDeviceNo(deviceTag);
        androidDeviceVM.setProductVersion(authInfo.productVersion);

        AndroidDeviceVM.DeviceOS deviceOS = new AndroidDeviceVM.DeviceOS();
        deviceOS.setBluetooth(DeviceUtils.getBtAddressByReflection());
        deviceOS.setMac(DeviceUtils.getMacAddress(context));
        String m = DeviceUtils.getModel();
        String m2 = DeviceUtils.getManufacturer();
        // Produces text like "model, manufacturer, time:yyyy-MM-dd HH:mm:ss" stamped with the
        // current time.
        deviceOS.setOs(m + ", " + m2 + ", time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        String sdTotal = DeviceUtils.getSDTotalSize(context);
        String sdAv = DeviceUtils.getSdAvaliableSize(context);
        deviceOS.setDisk("SDCard:" + sdAv + "/" + sdTotal);
        sdTotal = DeviceUtils.getRomTotalSize(context);
        sdAv = DeviceUtils.getRomAvailableSize(context);
        // Disk and memory fields are both formatted as available/total, for example
        // "Rom:available/total".
        deviceOS.setMemory("Rom:" + sdAv + "/" + sdTotal);
        String ip = NetworkUtils.getIPAddress(true);
        // Falls back to the local address lookup when the first lookup returns empty.
        ip = TextUtils.isEmpty(ip) ? NetworkUtils.getLocalIpAddress(context) : ip;
        deviceOS.setIp(ip);
        int coreCount = Runtime.getRuntime().availableProcessors();
        // The processor field carries the available core count as text, such as "8".
        deviceOS.setProcessor(String.valueOf(coreCount));

        androidDeviceVM.setOs(deviceOS);
    }

}
