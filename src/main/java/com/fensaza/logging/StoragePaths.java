package com.fensaza.logging;

import com.fensaza.config2.PathConstants;

import java.io.File;

/**
 * Where the loss-prevention data lives (its task database and pending files).
 */
public class StoragePaths {

    /**
     * The loss-prevention directory, created on first use.
     */
    public static String getLossPreventDir() {
        File dir = new File(PathConstants.lossPreventDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
