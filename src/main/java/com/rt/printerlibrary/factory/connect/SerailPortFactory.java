/*
 * Each create call returns a new, unconnected SerialPortInterface as a PosInterface.
 */
package com.rt.printerlibrary.factory.connect;

import com.rt.printerlibrary.connect.PosInterface;
import com.rt.printerlibrary.connect.SerialPortInterface;

public class SerailPortFactory {
    public PosInterface create() {
        return new SerialPortInterface();
    }
}
