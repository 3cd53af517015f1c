// Stand-in for the UVC camera library's com.sfherohan.uvcapp.ICameraHelper (not served by any
// registry): the calls the app makes on a USB (UVC) camera.
package com.sfherohan.uvcapp;

import android.hardware.usb.UsbDevice;
import android.view.Surface;

import com.sfserenegiant.usb.IButtonCallback;
import com.sfserenegiant.usb.IFrameCallback;
import com.sfserenegiant.usb.Size;
import com.sfserenegiant.usb.UVCParam;

import java.util.List;

/**
 * StateCallback reports attach, open, close and detach of the device and the camera; its onError
 * has an empty default body, so implementers may leave it out.
 */
public interface ICameraHelper {

    void setStateCallback(StateCallback callback);

    List<UsbDevice> getDeviceList();

    void selectDevice(UsbDevice device);

    CameraHelper.ImageCaptureConfig getImageCaptureConfig();

    void setImageCaptureConfig(CameraHelper.ImageCaptureConfig config);

    CameraHelper.VideoCaptureConfig getVideoCaptureConfig();

    void setVideoCaptureConfig(CameraHelper.VideoCaptureConfig config);

    void openCamera();

    void openCamera(UVCParam param);

    void closeCamera();

    boolean isCameraOpened();

    void startPreview();

    void stopPreview();

    Size getPreviewSize();

    List<Size> getSupportedSizeList();

    List<Integer> getSupportedFormatList();

    void addSurface(Surface surface, boolean isRecordable);

    void removeSurface(Surface surface);

    void setFrameCallback(IFrameCallback callback, int pixelFormat);

    void setButtonCallback(IButtonCallback callback);

    void takePicture(IImageCapture.OutputFileOptions options, IImageCapture.OnImageCaptureCallback callback);

    void release();

    interface StateCallback {
        void onAttach(UsbDevice device);

        void onDeviceOpen(UsbDevice device, boolean isFirstOpen);

        void onCameraOpen(UsbDevice device);

        void onCameraClose(UsbDevice device);

        void onDeviceClose(UsbDevice device);

        void onDetach(UsbDevice device);

        void onCancel(UsbDevice device);

        default void onError(UsbDevice device, CameraException e) {
        }
    }
}
