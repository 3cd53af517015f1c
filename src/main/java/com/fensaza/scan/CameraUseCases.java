/*
 * Builds CameraX preview, image-analysis and camera-selector objects from the given builders
 * without changing them; each method is public and non-final, so a subclass can adjust a builder
 * before it is built.
 */
package com.fensaza.scan;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;

/**
 * 相机用例配置类，用于构建预览、分析等组件
 */
public class CameraUseCases {
    @NonNull
    public Preview buildPreview(@NonNull Preview.Builder builder) {
        return builder.build();
    }

    @NonNull
    public ImageAnalysis buildImageAnalysis(@NonNull ImageAnalysis.Builder builder) {
        return builder.build();
    }

    @NonNull
    public CameraSelector buildCameraSelector(@NonNull CameraSelector.Builder builder) {
        return builder.build();
    }
}
