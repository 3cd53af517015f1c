package com.fensaza.scalecallback;

/**
 * Told by a scale connection when data of the scale came in.
 */
public interface ScaleCallback {
    void onDataReceived();
}
