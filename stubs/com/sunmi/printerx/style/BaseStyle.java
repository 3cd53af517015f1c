// Stand-in for the canvas style of the device maker's printer SDK (com.sunmi.printerx); no registry
// serves it.
package com.sunmi.printerx.style;

public class BaseStyle {
    private int width;
    private int height;

    public static BaseStyle getStyle() {
        return new BaseStyle();
    }

    public BaseStyle setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseStyle setHeight(int height) {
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
