/*
 * Plain holder of label-wide print settings with getters and setters; nothing is checked, so a
 * negative gap or a null size is kept as given.
 */
package com.rt.printerlibrary.setting;

import com.rt.printerlibrary.bean.LableSizeBean;
import com.rt.printerlibrary.enumerate.PrintDirection;
import com.rt.printerlibrary.enumerate.SpeedEnum;

/**
 * Settings of the whole label: size (mm), gap (mm), speed and direction.
 */
public class CommonSetting {
    /**
     * Null until set; there is no default size.
     */
    private LableSizeBean lableSizeBean;
    /**
     * Gap between labels in mm, 2 unless set.
     */
    private int labelGap = 2;
    /**
     * Null until set, unlike the direction, which starts as NORMAL.
     */
    private SpeedEnum speedEnum;
    private PrintDirection printDirection = PrintDirection.NORMAL;

    public LableSizeBean getLableSizeBean() {
        return lableSizeBean;
    }

    public void setLableSizeBean(LableSizeBean lableSizeBean) {
        this.lableSizeBean = lableSizeBean;
    }

    public int getLabelGap() {
        return labelGap;
    }

    public void setLabelGap(int labelGap) {
        this.labelGap = labelGap;
    }

    public SpeedEnum getSpeedEnum() {
        return speedEnum;
    }

    public void setSpeedEnum(SpeedEnum speedEnum) {
        this.speedEnum = speedEnum;
    }

    public PrintDirection getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(PrintDirection printDirection) {
        this.printDirection = printDirection;
    }
}
