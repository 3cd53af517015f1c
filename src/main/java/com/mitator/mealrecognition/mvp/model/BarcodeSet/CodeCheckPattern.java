/*
 * Lists the check digit modes, each with a Chinese display name, and maps a display name back to
 * its mode.
 */
package com.mitator.mealrecognition.mvp.model.BarcodeSet;

/**
 * 条码校验位
 */
public enum CodeCheckPattern {
    CHECK_NORMAL("无校验"),
    CHECK_LEFT("左校验"),
    CHECK_RIGHT("右校验");

    private final String name;

    CodeCheckPattern(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 按显示名查找，找不到时为无校验
     */
    public static CodeCheckPattern getCodeCheckPattern(String name) {
        // The name must match exactly; an unknown name or null falls through to CHECK_NORMAL.
        for (CodeCheckPattern pattern : values()) {
            if (pattern.name.equals(name)) {
                return pattern;
            }
        }
        return CHECK_NORMAL;
    }
}
