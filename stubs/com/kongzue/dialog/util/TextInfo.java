// Stand-in for the kongzue dialog library v3 (com.kongzue.dialog), which no registry serves:
// the text style of a dialog element.
package com.kongzue.dialog.util;

public class TextInfo {

    private int fontSize = -1;
    private int fontColor = 1;
    private boolean bold;

    public int getFontSize() {
        return fontSize;
    }

    public TextInfo setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public int getFontColor() {
        return fontColor;
    }

    public TextInfo setFontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public boolean isBold() {
        return bold;
    }

    public TextInfo setBold(boolean bold) {
        this.bold = bold;
        return this;
    }
}
