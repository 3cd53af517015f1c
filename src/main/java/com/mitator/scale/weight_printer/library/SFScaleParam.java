package com.mitator.scale.weight_printer.library;

import java.io.Serializable;

/**
 * Extra settings handed to a scale when it is opened.
 */
public class SFScaleParam implements Serializable {
    public String serialPort;// 秤串口, "USB" for a USB scale
    public int baudRate = 9600;

    public SFScaleParam() {
    }

    @Override
    public String toString() {
        return "SFScaleParam{" + "serialPort='" + serialPort + '\'' + ", baudRate=" + baudRate + '}';
    }
}
