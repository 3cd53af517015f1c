/*
 * Lists three kinds of code a label can carry, each with a built-in Chinese caption, and gives a
 * localized caption through the application context when one is available.
 */
package com.mitator.label_engine.library.bean;

import android.content.Context;

import com.fensaza.utils.AppGlobals;
import com.mitator.label_engine.library.R;

public enum SFLabelQrcodeType {
    kBarcode("条码"),
    //追溯码
    kTraceCode("追溯码"),
    //防损码
    kLossPreventCode("防损码");

    public final String desc;

    SFLabelQrcodeType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        Context context = AppGlobals.appContext;
        // With no application context yet, the built-in caption is returned instead of a string
        // resource.
        if (context == null) {
            return desc;
        }
        if (this == kBarcode) {
            return context.getString(R.string.sf_label_barcode);
        } else if (this == kTraceCode) {
            return context.getString(R.string.sf_label_trace_code);
        } else if (this == kLossPreventCode) {
            return context.getString(R.string.sf_label_lossprevent_code);
        } else {
            return context.getString(R.string.sf_label_check_unknown);
        }
    }

    /**
     * Returns the built-in caption, not the localized text from getDesc.
     */
    @Override
    public String toString() {
        return desc;
    }
}
