/*
 * Each create call returns a new, unconnected UsbInterface as a PosInterface.
 */
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.connect.UsbInterface;

public class UsbFactory {
    public PosInterface create() {
        return new UsbInterface();
    }
}
