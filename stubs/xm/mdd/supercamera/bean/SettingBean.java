// Stand-in for the MaoLink loss-prevention camera SDK (xm.mdd.supercamera), which no registry serves:
// the OSD font size and colour.
package xm.mdd.supercamera.bean;

import xm.mdd.supercamera.enumBean.Color;

public class SettingBean {

    private String fontSize = "48";
    private Color colorString = Color.WHITE;

    public SettingBean() {
    }

    public SettingBean(String fontSize, Color colorString) {
        this.fontSize = fontSize;
        this.colorString = colorString;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public Color getColorString() {
        return colorString;
    }

    public void setColorString(Color colorString) {
        this.colorString = colorString;
    }
}
