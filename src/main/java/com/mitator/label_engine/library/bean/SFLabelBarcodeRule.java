package com.mitator.label_engine.library.bean;

/**
 * The symbology a label barcode is drawn in. LabelItemBarcode.rule keeps its ordinal.
 */
public enum SFLabelBarcodeRule {
    kEAN13("EAN-13"),
    kCode128("Code 128"),
    kQRCode("QR Code");

    public final String desc;

    SFLabelBarcodeRule(String desc) {
        this.desc = desc;
    }
}
