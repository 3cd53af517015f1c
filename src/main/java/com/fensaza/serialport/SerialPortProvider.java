package com.fensaza.serialport;

/**
 * The serial port list under the name the print center uses.
 */
public class SerialPortProvider extends PrinterModelProvider {
}
