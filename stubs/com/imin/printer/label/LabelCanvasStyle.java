// Stand-in for the label canvas style of the printer service SDK (com.imin.printer); no registry
// serves it.
package com.imin.printer.label;

public class LabelCanvasStyle {
    private int width;
    private int height;

    public static LabelCanvasStyle getCanvasStyle() {
        return new LabelCanvasStyle();
    }

    public LabelCanvasStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public LabelCanvasStyle setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
