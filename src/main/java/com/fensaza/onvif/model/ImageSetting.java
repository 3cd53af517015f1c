/*
 * Holds no fields; Device keeps one in imageSetting and prints it.
 */
package com.fensaza.onvif.model;

public class ImageSetting {
    public ImageSetting() {
    }
}
