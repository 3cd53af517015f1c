package com.mitator.cameralibrary.camera.listener;

import android.graphics.Bitmap;

/**
 * The frames a camera view hands on.
 */
public interface SFCameraViewPreviewListener {

    void onPreviewStart(int previewWidth, int previewHeight);

    void onCameraPreview(Bitmap image);
}
