/*
 * Success reports the peer's address; failure reports an error text.
 */
package com.mitator.mealrecognition.sync.client.api.callback;

/**
 * 检测与另一台秤的同步服务是否连通
 */
public interface CheckConnectCallback {

    void onCheckConnectSucceed(String ip);

    void onCheckConnectFailed(String errorMsg);
}
