package com.fensaza.licensecheck;

import com.mitator.auth.SFAuthManager;
import com.mitator.auth.utils.LogUtils;
import com.mitator.saas.fresh.exception.ExceptionCode;
import com.mitator.saas.fresh.sdk.FreshSaasClient;
import com.mitator.saas.fresh.vm.AndroidDeviceVM;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 在线查询本设备的授权是否已被停用，把服务端结果放入result后通知等待方；
 * 请求失败时不放入结果，由离线校验决定
 */
public class LicenseCheckThread extends Thread {
    private final SFAuthManager authManager;
    private final List<ExceptionCode> result;
    private final CountDownLatch latch;

    public LicenseCheckThread(SFAuthManager authManager, List<ExceptionCode> result, CountDownLatch latch) {
        this.authManager = authManager;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            AndroidDeviceVM device = new AndroidDeviceVM();
            SFAuthManager.applyDeviceInfo(authManager, device, "");
            FreshSaasClient client = SFAuthManager.getSaasClient(authManager);
            ExceptionCode code = client.checkDeactivation(device);
            synchronized (result) {
                result.add(code);
            }
        } catch (Throwable e) {
            LogUtils.print("license check online exception:" + e.getMessage());
        } finally {
            latch.countDown();
        }
    }
}
