// Stand-in for the UVC camera library's com.sfserenegiant.usb.UVCParam (not served by any
// registry): the preview size and quirks a UVC camera is opened with.
package com.sfserenegiant.usb;

public class UVCParam {

    public Size previewSize;
    public int quirks;

    public UVCParam(Size previewSize, int quirks) {
        this.previewSize = previewSize;
        this.quirks = quirks;
    }
}
