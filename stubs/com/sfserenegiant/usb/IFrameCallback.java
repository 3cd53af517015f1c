// Stand-in for the UVC camera library's com.sfserenegiant.usb.IFrameCallback (not served by any
// registry): receives each preview frame of a UVC camera.
package com.sfserenegiant.usb;

import java.nio.ByteBuffer;

public interface IFrameCallback {

    void onFrame(ByteBuffer frame);
}
