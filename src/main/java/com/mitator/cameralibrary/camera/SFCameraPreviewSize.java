/*
 * Holds a preview size with mutable width and height. getString and fromString convert it to and
 * from "WxH" text for storage, and equals and hashCode compare both dimensions.
 */
package com.mitator.cameralibrary.camera;

import java.io.Serializable;

/**
 * A camera preview size in pixels.
 */
public class SFCameraPreviewSize implements Serializable {

    /**
     * The fields are public, so changing this shared constant's fields affects every user;
     * ConfigSp.getPreviewSize builds its own copy instead.
     */
    public static final SFCameraPreviewSize PreviewSize640 = new SFCameraPreviewSize(640, 480);

    public int width;
    public int height;

    public SFCameraPreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * "640x480".
     */
    public String getString() {
        return width + "x" + height;
    }

    /**
     * The size written by getString; null when the text is not "WxH".
     */
    public static SFCameraPreviewSize fromString(String text) {
        if (text == null) {
            return null;
        }
        // Splits on lowercase x only, so "640X480" yields one part and returns null.
        String[] parts = text.split("x");
        if (parts.length != 2) {
            return null;
        }
        try {
            // trim accepts text like "640 x 480". Non-numeric parts give null, but negative
            // numbers are accepted.
            return new SFCameraPreviewSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SFCameraPreviewSize)) {
            return false;
        }
        SFCameraPreviewSize that = (SFCameraPreviewSize) o;
        return width == that.width && height == that.height;
    }

    @Override
    public int hashCode() {
        // For example, 640x480 hashes to 31 * 640 + 480 = 20320.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return getString();
    }
}
