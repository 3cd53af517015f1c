package com.tbruyelle.aclas;

/**
 * What an Aclas-framed transfer reports to its listener.
 */
public enum AclasEventType {
    /**
     * A product (PLU) was received.
     */
    EVENT_PLU
}
