package com.mitator.label_engine.library.bean;

/**
 * How the barcode's check digit is computed: none, or the EAN weighting (x3 on the even
 * positions) counted from the left or from the right.
 */
public enum SFLabelCheckDigitRule {
    kCDRNone("None"),
    kCDRLeftEvenX3("Left even x3"),
    kCDRRightEvenX3("Right even x3");

    public final String desc;

    SFLabelCheckDigitRule(String desc) {
        this.desc = desc;
    }
}
