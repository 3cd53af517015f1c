/*
 * One success and one failure method each for activation, deactivation and checking; each failure
 * carries its error code.
 */
package com.mitator.auth;

/**
 * 异步授权结果回调，在工作线程中调用
 */
public interface SFAsyncAuthCallback {
    void onActivateSuccess();

    void onActivateFailed(SFAuthErrorCode errorCode);

    void onDeactivateSuccess();

    void onDeactivateFailed(SFAuthErrorCode errorCode);

    void onCheckSuccess();

    void onCheckFailed(SFAuthErrorCode errorCode);
}
