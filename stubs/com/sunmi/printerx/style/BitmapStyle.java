// Stand-in for the bitmap style of the device maker's printer SDK (com.sunmi.printerx); no registry
// serves it.
package com.sunmi.printerx.style;

public class BitmapStyle {
    private int posX;
    private int posY;

    public static BitmapStyle getStyle() {
        return new BitmapStyle();
    }

    public BitmapStyle setPosX(int posX) {
        this.posX = posX;
        return this;
    }

    public BitmapStyle setPosY(int posY) {
        this.posY = posY;
        return this;
    }

    public int getPosX() {
        return posX;
    }

    public int getPosY() {
        return posY;
    }
}
