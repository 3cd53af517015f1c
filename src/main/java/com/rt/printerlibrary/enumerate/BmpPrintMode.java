package com.rt.printerlibrary.enumerate;

/**
 * How a bitmap is turned into dots: MODE_SINGLE_COLOR prints every pixel darker than mid grey.
 */
public enum BmpPrintMode {
    MODE_SINGLE_COLOR
}
