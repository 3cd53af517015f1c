/*
 * Builds the absolute path of a hidden .mitator folder on external storage once, when the class
 * loads.
 */
package com.mitator.scale.weight_printer.library.config;

import android.os.Environment;

import java.io.Serializable;

public class SFWPConstants implements Serializable {
    public static final String DIR_OUTER_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.mitator/";
}
