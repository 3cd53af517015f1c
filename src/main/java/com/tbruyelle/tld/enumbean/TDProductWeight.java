package com.tbruyelle.tld.enumbean;

/**
 * How product records give their weight: as a fixed weight field, or not at all.
 */
public enum TDProductWeight {
    FIXED_WEIGHT,
    NO_WEIGHT
}
