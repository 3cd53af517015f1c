// Stand-in for the UVC camera library's com.sfserenegiant.usb.Size (not served by any registry):
// a frame size of a USB (UVC) camera with its frame type and frame rate.
package com.sfserenegiant.usb;

import java.util.List;

public class Size {

    public int type;
    public int width;
    public int height;
    public int fps;
    public List<Integer> fpsList;

    public Size(int type, int width, int height, int fps, List<Integer> fpsList) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.fpsList = fpsList;
    }

    @Override
    public String toString() {
        return "Size{type=" + type + ", " + width + "x" + height + ", fps=" + fps + '}';
    }
}
