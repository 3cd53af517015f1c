package com.fensaza.util;

import android.graphics.Rect;

/**
 * Checks of the crop view's corner points while they are dragged: whether the upper or lower edge
 * of a point (its centre y plus the drag, minus or plus half its size) at column x stays inside
 * its quadrant.
 */
public class DraggedUtils {

    public static boolean isWithinTop(int y, int distanceY, int halfSize, Rect area, int x) {
        return area.contains(x, y + distanceY - halfSize);
    }

    public static boolean isWithinBottom(int y, int distanceY, int halfSize, Rect area, int x) {
        return area.contains(x, y + distanceY + halfSize);
    }
}
