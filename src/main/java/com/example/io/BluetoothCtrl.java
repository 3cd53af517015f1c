package com.example.io;

public class BluetoothCtrl {
    /**
     * Returns its argument as it is. The sample's log texts were left empty.
     */
    public static String ALLATORIxDEMO(String text) {
        return text;
    }
}
