package com.fensaza.toledo;

import com.tbruyelle.tld.enumbean.TDDataType;

/**
 * Receives a B+ scale's transfer: onStart once, then each item as JSON of its data type.
 */
public interface BPlusDataListener {
    void onStart();

    void onData(TDDataType type, String json);
}
