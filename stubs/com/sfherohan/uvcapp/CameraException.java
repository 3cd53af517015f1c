// Stand-in for the UVC camera library's com.sfherohan.uvcapp.CameraException (not served by any
// registry).
package com.sfherohan.uvcapp;

public class CameraException extends Exception {

    public final int code;

    public CameraException(int code, String message) {
        super(message);
        this.code = code;
    }
}
