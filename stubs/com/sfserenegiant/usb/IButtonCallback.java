// Stand-in for the UVC camera library's com.sfserenegiant.usb.IButtonCallback (not served by any
// registry): a UVC camera's hardware button.
package com.sfserenegiant.usb;

public interface IButtonCallback {

    void onButton(int button, int state);
}
