package com.zalmelor.library.config;

import android.os.Environment;

import java.io.Serializable;

/**
 * Constants of the scale data transfer: where its files go and the ports its servers listen on.
 */
public class SFDTConstants implements Serializable {
    /**
     * Resolved once when the class loads. It ends with "/" so file names can be appended directly.
     */
    public static final String DIR_OUTER_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.mitator/";

    /**
     * TCP port of the DaHua (DH02) server; the PC software must send to it.
     */
    public static final int DAHUA_PORT = 4001;

    /**
     * UDP port of the DingJian/RongDa server; the PC software must send to it.
     */
    public static final int DINGJIAN_PORT = 5002;
}
