package com.fensaza.scale;

/**
 * Told when a scale starts a transfer.
 */
public interface ScaleStartListener {
    void onStart();
}
