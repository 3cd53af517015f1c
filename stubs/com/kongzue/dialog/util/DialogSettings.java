// Stand-in for the kongzue dialog library v3 (com.kongzue.dialog), which no registry serves:
// the dialog themes and styles.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum THEME {
        LIGHT, DARK
    }

    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI
    }

    public static THEME theme = THEME.LIGHT;
    public static STYLE style = STYLE.STYLE_MATERIAL;
}
