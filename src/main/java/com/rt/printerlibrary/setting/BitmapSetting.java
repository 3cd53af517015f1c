package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.Position;
import com.rt.printerlibrary.enumerate.BmpPrintMode;

/**
 * Settings of a bitmap: the widest it may print (dots; 0 for no limit), where it goes and how its
 * pixels become dots.
 */
public class BitmapSetting {
    private int bimtapLimitWidth;
    private Position printPostion = new Position(0, 0);
    private BmpPrintMode bmpPrintMode = BmpPrintMode.MODE_SINGLE_COLOR;

    public int getBimtapLimitWidth() {
        return bimtapLimitWidth;
    }

    public void setBimtapLimitWidth(int bimtapLimitWidth) {
        this.bimtapLimitWidth = bimtapLimitWidth;
    }

    public Position getPrintPostion() {
        return printPostion;
    }

    public void setPrintPostion(Position printPostion) {
        this.printPostion = printPostion;
    }

    public BmpPrintMode getBmpPrintMode() {
        return bmpPrintMode;
    }

    public void setBmpPrintMode(BmpPrintMode bmpPrintMode) {
        this.bmpPrintMode = bmpPrintMode;
    }
}
