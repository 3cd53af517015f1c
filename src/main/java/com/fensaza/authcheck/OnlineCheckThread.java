package com.fensaza.authcheck;

import com.mitator.auth.SFAsyncAuthManager;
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
public class OnlineCheckThread extends Thread {
    private final SFAsyncAuthManager authManager;
    private final List<ExceptionCode> result;
    private final CountDownLatch latch;

    public OnlineCheckThread(SFAsyncAuthManager authManager, List<ExceptionCode> result, CountDownLatch latch) {
        this.authManager = authManager;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            AndroidDeviceVM device = new AndroidDeviceVM();
            SFAsyncAuthManager.fillDeviceInfo(authManager, device, "");
            FreshSaasClient client = SFAsyncAuthManager.getSaasClient(authManager);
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
