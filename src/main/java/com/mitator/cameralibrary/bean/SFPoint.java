package com.mitator.cameralibrary.bean;

import android.graphics.PointF;
import android.text.TextUtils;

/**
 * A corner of the crop frame. On screen it holds view pixels; in the prefs, fractions of the
 * view size, written as "x,y".
 */
public class SFPoint extends PointF {

    public SFPoint() {
    }

    public SFPoint(float x, float y) {
        super(x, y);
    }

    public SFPoint(PointF point) {
        super(point.x, point.y);
    }

    public static String convertToString(SFPoint point) {
        if (isInvalid(point)) {
            return null;
        }
        return point.x + "," + point.y;
    }

    /**
     * The point written by convertToString; null when the text is not "x,y".
     */
    public static SFPoint convertFromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new SFPoint(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Null, not a number, infinite or negative.
     */
    public static boolean isInvalid(PointF point) {
        return point == null || Float.isNaN(point.x) || Float.isNaN(point.y)
                || Float.isInfinite(point.x) || Float.isInfinite(point.y)
                || point.x < 0 || point.y < 0;
    }

    public static boolean isInvalidOrZero(PointF point) {
        return isInvalid(point) || (point.x == 0 && point.y == 0);
    }
}
