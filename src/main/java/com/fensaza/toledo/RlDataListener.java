package com.fensaza.toledo;

import com.fensaza.protocol2.ResponseData;

/**
 * Receives an RL scale's transfer: onStart once, then each decoded response.
 */
public interface RlDataListener {
    void onStart();

    void onData(ResponseData responseData);
}
