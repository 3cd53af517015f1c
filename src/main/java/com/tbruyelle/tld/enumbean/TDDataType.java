package com.tbruyelle.tld.enumbean;

/**
 * The kind of data a Toledo transfer carried.
 */
public enum TDDataType {
    NONE,
    PLU,
    ACC,
    TRACE,
    LABEL
}
