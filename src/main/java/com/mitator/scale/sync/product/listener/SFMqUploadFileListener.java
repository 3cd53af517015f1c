package com.mitator.scale.sync.product.listener;

/**
 * Told when the cloud asks this scale to upload its logs.
 */
public interface SFMqUploadFileListener {
    void onRequestUpload();
}
