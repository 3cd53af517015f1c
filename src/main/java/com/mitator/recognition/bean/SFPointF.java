/*
 * A mutable, serializable pixel coordinate with public fields; toString prints it as "(x, y)" for
 * logging.
 */
package com.mitator.recognition.bean;

import java.io.Serializable;

/**
 * 图像中的一个点，单位像素
 */
public class SFPointF implements Serializable {
    public float x;
    public float y;

    public SFPointF() {
    }

    public SFPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
