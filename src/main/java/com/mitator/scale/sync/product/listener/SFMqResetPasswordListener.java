package com.mitator.scale.sync.product.listener;

/**
 * Told of a new user password sent by the cloud.
 */
public interface SFMqResetPasswordListener {
    void onResetPassword(String password);
}
