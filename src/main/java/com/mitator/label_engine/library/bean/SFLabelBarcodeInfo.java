package com.mitator.label_engine.library.bean;

import java.io.Serializable;

/**
 * The barcode set of a label: symbology, check digit rule, prefix and the field format that
 * LabelBarcodes fills (e.g. "CCCCCPPPPPP").
 */
public class SFLabelBarcodeInfo implements Serializable {

    public SFLabelBarcodeRule rule = SFLabelBarcodeRule.kEAN13;
    public SFLabelCheckDigitRule checkDigitRule = SFLabelCheckDigitRule.kCDRNone;
    public String barcodePreStr = "";
    public String barcodeFormat = "";
    public boolean isWalmartLabel;
    public boolean isWalmart32Barcode;
    public SFLabelWalmart32BarcodeInfo walmart32BarcodeInfo = new SFLabelWalmart32BarcodeInfo();
}
