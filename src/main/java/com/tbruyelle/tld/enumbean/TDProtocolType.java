package com.tbruyelle.tld.enumbean;

/**
 * The protocol family of a Toledo binary packet, as worked out from its header.
 */
public enum TDProtocolType {
    BPRO,
    BCOM,
    RL00,
    HH00
}
