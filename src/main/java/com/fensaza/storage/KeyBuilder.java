package com.fensaza.storage;

/**
 * Keys of the values stored per camera: the name followed by the camera type, e.g.
 * "macAddress_MAOLINK73".
 */
public class KeyBuilder {

    public static String build(String name, Object cameraType) {
        return name + "_" + cameraType;
    }
}
