package com.rt.printerlibrary.setting;

/**
 * Barcode settings of a print job.
 */
public class BarcodeSetting {
}
