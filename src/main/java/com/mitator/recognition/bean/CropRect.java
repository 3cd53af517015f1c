/*
 * Crop rectangle given by its top-left corner plus width and height. The no-argument constructor
 * leaves all four at 0, which isInvalid reports as invalid because the width is not positive.
 */
package com.mitator.recognition.bean;

import java.io.Serializable;

/**
 * 矩形裁剪区域：左上角与宽高
 */
public class CropRect implements Serializable {
    public int x;
    public int y;
    public int width;
    public int height;

    public CropRect() {
    }

    public CropRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * 起点为负或宽高不为正时无效
     */
    public boolean isInvalid() {
        return x < 0 || y < 0 || width <= 0 || height <= 0;
    }

    @Override
    public String toString() {
        return "CropRect{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
    }
}
