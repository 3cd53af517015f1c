/*
 * Callbacks that report whether loading a label template succeeded or failed with a message.
 */
package com.mitator.label_engine.library;

public interface SFLabelListener {

    void onLoadLabelSuccess();

    void onLoadLabelFailed(String message);
}
