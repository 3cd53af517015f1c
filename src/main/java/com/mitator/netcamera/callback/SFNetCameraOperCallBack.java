package com.mitator.netcamera.callback;

/**
 * The result of a camera operation (open, capture, send product, close).
 */
public interface SFNetCameraOperCallBack {

    void handle(boolean success, int code, String message);
}
