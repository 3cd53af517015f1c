/*
 * Holder for an update notice: the code is final and set by the constructor, while the product
 * version, APK file and message start null and are assigned afterwards.
 */
package com.fensaza.event;

import com.mitator.saas.fresh.domain.ProductVersion;

import java.io.File;

public class UpdateMessageEvent {

    public final int code;
    public ProductVersion productVersion;
    public File apkFile;
    public String message;
    public boolean processed;

    /**
     * processed always starts false here, and toString does not print it.
     */
    public UpdateMessageEvent(int code) {
        this.code = code;
        this.processed = false;
    }

    @Override
    public String toString() {
        return "UpdateMessageEvent{" +
                "code=" + code +
                ", productVersion=" + productVersion +
                ", apkFile=" + apkFile +
                ", message=" + message +
                "}";
    }
}
