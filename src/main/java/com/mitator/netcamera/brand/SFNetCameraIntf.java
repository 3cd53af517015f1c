/*
 * Operations a camera brand implementation provides: open and close the camera, send product or
 * sensitive-operation data, and capture a picture to a path. Each operation reports back through
 * the callback, and the brand name can be read and set.
 */
package com.mitator.netcamera.brand;

import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import org.json.JSONObject;

/**
 * What the loss-prevention code asks of a camera, whatever its make.
 */
public interface SFNetCameraIntf {

    void open(JSONObject cameraOpenParam, SFNetCameraOperCallBack callback);

    void close(SFNetCameraOperCallBack callback);

    void sendProduct(JSONObject cameraProdParam, SFNetCameraOperCallBack callback);

    void sendSensitiveOperation(String paramStr, JSONObject cameraOperParam, SFNetCameraOperCallBack callback);

    void capture(String path, SFNetCameraOperCallBack callback);

    String getBrandName();

    void setBrandName(String brandName);
}
