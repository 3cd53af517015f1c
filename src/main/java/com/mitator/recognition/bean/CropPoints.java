/*
 * Four corner points of a crop area; all start null, and toString prints them as lt, lb, rt and
 * rb.
 */
package com.mitator.recognition.bean;

import java.io.Serializable;

/**
 * 四点裁剪区域
 */
public class CropPoints implements Serializable {
    public SFPointF leftTopPoint;
    public SFPointF leftBottomPoint;
    public SFPointF rightTopPoint;
    public SFPointF rightBottomPoint;

    @Override
    public String toString() {
        return "CropPoints{lt=" + leftTopPoint + ", lb=" + leftBottomPoint + ", rt=" + rightTopPoint + ", rb=" + rightBottomPoint + "}";
    }
}
