// Stand-in for the UVC camera library's com.sfherohan.uvcapp.CameraHelper (not served by any
// registry). The camera device is not rebuilt: the stand-in lists the USB video devices that
// Android's UsbManager reports and walks the state callbacks (attach, device open, camera open,
// close) as the library does, but it decodes no frames, so no frame reaches the frame callback
// and takePicture reports an error.
package com.sfherohan.uvcapp;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.sfserenegiant.usb.IButtonCallback;
import com.sfserenegiant.usb.IFrameCallback;
import com.sfserenegiant.usb.Size;
import com.sfserenegiant.usb.UVCParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps only camera state: selectDevice remembers the device and posts attach and device-open
 * callbacks to the main thread; openCamera needs a selected device, takes any preview size from
 * its parameter and posts camera-open; closeCamera and release post camera-close and device-close.
 * getDeviceList reaches the system UsbManager through the current application and keeps the
 * devices whose class, or any of whose interfaces, is video.
 */
public class CameraHelper implements ICameraHelper {

    public static final int UVC_VS_FRAME_MJPEG = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Surface> surfaces = new ArrayList<>();
    private StateCallback stateCallback;
    private UsbDevice device;
    private boolean cameraOpened;
    private Size previewSize = new Size(UVC_VS_FRAME_MJPEG, 640, 480, 30, null);
    private ImageCaptureConfig imageCaptureConfig = new ImageCaptureConfig();
    private VideoCaptureConfig videoCaptureConfig = new VideoCaptureConfig();
    private IFrameCallback frameCallback;
    private IButtonCallback buttonCallback;

    @Override
    public void setStateCallback(StateCallback callback) {
        this.stateCallback = callback;
    }

    /**
     * The attached USB devices of the video class.
     */
    @Override
    public List<UsbDevice> getDeviceList() {
        List<UsbDevice> result = new ArrayList<>();
        Context context = appContext();
        UsbManager usbManager = context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null || usbManager.getDeviceList() == null) {
            return result;
        }
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            if (isVideoDevice(usbDevice)) {
                result.add(usbDevice);
            }
        }
        return result;
    }

    private static boolean isVideoDevice(UsbDevice usbDevice) {
        if (usbDevice.getDeviceClass() == UsbConstants.USB_CLASS_VIDEO) {
            return true;
        }
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
                return true;
            }
        }
        return false;
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void selectDevice(final UsbDevice device) {
        this.device = device;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateCallback != null) {
                    stateCallback.onAttach(device);
                    stateCallback.onDeviceOpen(device, true);
                }
            }
        });
    }

    @Override
    public ImageCaptureConfig getImageCaptureConfig() {
        return imageCaptureConfig;
    }

    @Override
    public void setImageCaptureConfig(ImageCaptureConfig config) {
        this.imageCaptureConfig = config;
    }

    @Override
    public VideoCaptureConfig getVideoCaptureConfig() {
        return videoCaptureConfig;
    }

    @Override
    public void setVideoCaptureConfig(VideoCaptureConfig config) {
        this.videoCaptureConfig = config;
    }

    @Override
    public void openCamera() {
        openCamera(new UVCParam(previewSize, 0));
    }

    @Override
    public void openCamera(UVCParam param) {
        if (device == null) {
            return;
        }
        if (param != null && param.previewSize != null) {
            previewSize = param.previewSize;
        }
        cameraOpened = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateCallback != null) {
                    stateCallback.onCameraOpen(device);
                }
            }
        });
    }

    @Override
    public void closeCamera() {
        if (!cameraOpened) {
            return;
        }
        cameraOpened = false;
        final UsbDevice closed = device;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stateCallback != null) {
                    stateCallback.onCameraClose(closed);
                }
            }
        });
    }

    @Override
    public boolean isCameraOpened() {
        return cameraOpened;
    }

    @Override
    public void startPreview() {
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public Size getPreviewSize() {
        return cameraOpened ? previewSize : null;
    }

    @Override
    public List<Size> getSupportedSizeList() {
        // Gives only the current preview size, 640x480 at 30 fps MJPEG unless openCamera was
        // passed another, unlike the library, which lists the sizes the camera reports.
        return Collections.singletonList(previewSize);
    }

    @Override
    public List<Integer> getSupportedFormatList() {
        return Collections.singletonList(UVC_VS_FRAME_MJPEG);
    }

    @Override
    public void addSurface(Surface surface, boolean isRecordable) {
        if (surface != null && !surfaces.contains(surface)) {
            surfaces.add(surface);
        }
    }

    @Override
    public void removeSurface(Surface surface) {
        surfaces.remove(surface);
    }

    @Override
    public void setFrameCallback(IFrameCallback callback, int pixelFormat) {
        this.frameCallback = callback;
    }

    @Override
    public void setButtonCallback(IButtonCallback callback) {
        this.buttonCallback = callback;
    }

    @Override
    public void takePicture(IImageCapture.OutputFileOptions options, final IImageCapture.OnImageCaptureCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(-1, cameraOpened ? "no frame from the camera" : "camera not opened", null);
                }
            }
        });
    }

    @Override
    public void release() {
        closeCamera();
        surfaces.clear();
        frameCallback = null;
        buttonCallback = null;
        final UsbDevice released = device;
        device = null;
        if (released != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (stateCallback != null) {
                        stateCallback.onDeviceClose(released);
                    }
                }
            });
        }
    }

    public static class ImageCaptureConfig {
        public int jpegCompressionQuality = 95;

        public ImageCaptureConfig setJpegCompressionQuality(int quality) {
            this.jpegCompressionQuality = quality;
            return this;
        }
    }

    public static class VideoCaptureConfig {
        public int bitRate;
        public int videoFrameRate;
        public int iFrameInterval;

        public VideoCaptureConfig setBitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public VideoCaptureConfig setVideoFrameRate(int videoFrameRate) {
            this.videoFrameRate = videoFrameRate;
            return this;
        }

        public VideoCaptureConfig setIFrameInterval(int iFrameInterval) {
            this.iFrameInterval = iFrameInterval;
            return this;
        }
    }
}
