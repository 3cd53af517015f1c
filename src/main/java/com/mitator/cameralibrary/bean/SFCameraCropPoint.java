/*
 * Holds the four corners of the recognition area as public SFPoint fields, any of which may be
 * null. The copy constructor duplicates each corner through SFPoint(PointF), so changes to the
 * copy do not reach the original. toString prints the corners with short labels.
 */
package com.mitator.cameralibrary.bean;

import java.io.Serializable;

/**
 * The four corners of the recognition area.
 */
public class SFCameraCropPoint implements Serializable {

    public SFPoint leftTopPoint;
    public SFPoint leftBottomPoint;
    public SFPoint rightTopPoint;
    public SFPoint rightBottomPoint;

    /**
     * Leaves all four corners null.
     */
    public SFCameraCropPoint() {
    }

    /**
     * The argument order is left-top, left-bottom, right-top, right-bottom, which is not a
     * clockwise order.
     */
    public SFCameraCropPoint(SFPoint leftTopPoint, SFPoint leftBottomPoint, SFPoint rightTopPoint, SFPoint rightBottomPoint) {
        this.leftTopPoint = leftTopPoint;
        this.leftBottomPoint = leftBottomPoint;
        this.rightTopPoint = rightTopPoint;
        this.rightBottomPoint = rightBottomPoint;
    }

    /**
     * A copy whose points can be changed without touching the given one's.
     */
    public SFCameraCropPoint(SFCameraCropPoint other) {
        // other must not be null; a null corner in it stays null in the copy.
        this(copy(other.leftTopPoint), copy(other.leftBottomPoint), copy(other.rightTopPoint), copy(other.rightBottomPoint));
    }

    private static SFPoint copy(SFPoint point) {
        return point == null ? null : new SFPoint(point);
    }

    public SFPoint getLeftTopPoint() {
        return leftTopPoint;
    }

    public SFPoint getLeftBottomPoint() {
        return leftBottomPoint;
    }

    public SFPoint getRightTopPoint() {
        return rightTopPoint;
    }

    public SFPoint getRightBottomPoint() {
        return rightBottomPoint;
    }

    @Override
    public String toString() {
        return "SFCameraCropPoint{lt=" + leftTopPoint + ", lb=" + leftBottomPoint + ", rt=" + rightTopPoint + ", rb=" + rightBottomPoint + '}';
    }
}
