// Stand-in for the kongzue dialog library v3 (com.kongzue.dialog), which no registry serves:
// how the input field of an InputDialog is set up.
package com.kongzue.dialog.util;

public class InputInfo {

    private int MAX_LENGTH = -1;
    private int inputType;
    private TextInfo textInfo;

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public InputInfo setMAX_LENGTH(int maxLength) {
        this.MAX_LENGTH = maxLength;
        return this;
    }

    public int getInputType() {
        return inputType;
    }

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public TextInfo getTextInfo() {
        return textInfo;
    }

    public InputInfo setTextInfo(TextInfo textInfo) {
        this.textInfo = textInfo;
        return this;
    }
}
