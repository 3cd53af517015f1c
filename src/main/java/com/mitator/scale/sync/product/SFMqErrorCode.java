package com.mitator.scale.sync.product;

/**
 * Result of the MQTT service calls. INIT_FAILED carries the failure's message.
 */
public enum SFMqErrorCode {
    SUCCESS,
    PARAM_ERROR,
    INIT_FAILED;

    private String extraMessage;

    public SFMqErrorCode setExtraMessage(String extraMessage) {
        this.extraMessage = extraMessage;
        return this;
    }

    public String getExtraMessage() {
        return extraMessage;
    }

    @Override
    public String toString() {
        return extraMessage == null ? name() : name() + ":" + extraMessage;
    }
}
