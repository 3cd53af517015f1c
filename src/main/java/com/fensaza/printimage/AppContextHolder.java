package com.fensaza.printimage;

import android.content.Context;

/**
 * The application context of the printing code; SFScalePrinterManager.getInstance sets it once.
 */
public class AppContextHolder {
    public static Context context;
}
