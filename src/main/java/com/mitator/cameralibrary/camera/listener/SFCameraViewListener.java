package com.mitator.cameralibrary.camera.listener;

import android.graphics.Rect;

import com.mitator.cameralibrary.bean.SFCameraCropPoint;

/**
 * What a camera view tells its screen: the camera's state and the recognition area.
 */
public interface SFCameraViewListener {

    void onOpenSuccess();

    void onOpenFailed(String message);

    void onCameraError(String message);

    void onCloseSuccess();

    void onCropRectUpdate(Rect rect);

    void onCropRectUpdate(SFCameraCropPoint cropPoint);

    void onCropRectError(String message);
}
