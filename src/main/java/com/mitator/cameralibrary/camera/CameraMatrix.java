package com.mitator.cameralibrary.camera;

import android.graphics.Matrix;

/**
 * The matrix from preview image pixels to view pixels. The absolute scales are kept apart from
 * the matrix values, since a mirror or a rotation makes those negative or swaps them.
 */
public class CameraMatrix extends Matrix {

    public final float absScaleX;
    public final float absScaleY;

    public CameraMatrix(float scaleX, float scaleY) {
        this.absScaleX = Math.abs(scaleX);
        this.absScaleY = Math.abs(scaleY);
        setScale(scaleX, scaleY);
    }

    public float getAbsScaleX() {
        return absScaleX;
    }

    public float getAbsScaleY() {
        return absScaleY;
    }
}
