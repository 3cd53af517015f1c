/*
 * Plain data holder for a message, a code, a count and a WeightPrinterBean device.
 */
package com.fensaza.syncdata;

import com.fensaza.product.WeightPrinterBean;

public class SyncRequest {
    public String message;
    public String code;
    public int count;
    public WeightPrinterBean device;
}
