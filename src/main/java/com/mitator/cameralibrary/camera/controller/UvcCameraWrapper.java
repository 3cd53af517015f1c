/*
 * Wraps a USB Video Class camera behind SFCamera. It uses a CameraHelper to find, open and stream
 * from a USB device, then converts each raw frame to an ARGB bitmap with RenderScript. init must
 * run first to build the RenderScript objects, and openCamera then creates the helper and selects
 * the first device that is not ignored. From there the helper's state callbacks drive the
 * sequence: attach selects the device, device-open opens the camera and installs the frame
 * callback, and camera-open starts preview, adopts the real size and attaches the offscreen
 * surface. The frame callback shares previewBitmap, the allocations and the previewRunning flag
 * with these methods, and release tears all of them down.
 */
package com.mitator.cameralibrary.camera.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.usb.UsbDevice;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;
import android.util.Log;
import android.view.Surface;

import com.fensaza.cameralog.CameraLog;
import com.sfherohan.uvcapp.CameraHelper;
import com.sfherohan.uvcapp.ICameraHelper;
import com.sfserenegiant.usb.IButtonCallback;
import com.sfserenegiant.usb.IFrameCallback;
import com.sfserenegiant.usb.Size;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.SFCameraPreviewSize;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * UVC相机实现
 */
public class UvcCameraWrapper extends SFCamera {

    /**
     * Used only to create the RenderScript context in init.
     */
    public Context context;
    /**
     * Offscreen texture built lazily by ensureSurface, with the Surface below wrapping it;
     * closeCamera and release free both, and a later open rebuilds them.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public ICameraHelper cameraHelper;
    /**
     * One instance, registered on every new helper that openCamera creates.
     */
    public final ICameraHelper.StateCallback stateCallback = new UvcStateCallback();
    /**
     * Starts at 640x480 and is overwritten in place by changePreviewSize with the size the helper
     * reports.
     */
    public final SFCameraPreviewSize previewSize = new SFCameraPreviewSize(640, 480);
    public Bitmap previewBitmap; // 预览的bitmap
    /**
     * Set true only at the end of onCameraOpen, and reset by onCameraClose and selectUsbDevice;
     * while false, openCamera discards any existing helper.
     */
    public boolean cameraOpened = false;
    /**
     * Volatile because the frame callback reads it on the helper's frame thread.
     */
    private volatile boolean previewRunning = false;
    /**
     * The first accepted device; later attaches are ignored until onDetach or onCancel clears it.
     */
    public UsbDevice usbDevice;

    public SFCameraConfig cameraConfig;

    public UvcCameraWrapper(Context context) {
        this.context = context;
    }

    @Override
    public void init(SFCameraConfig config) {
        this.cameraConfig = config;

        // Must run before frames arrive, since the frame callback builds its allocations from
        // these objects.
        renderScript = RenderScript.create(context);
        // The U8_4 output element gives four bytes per pixel, matching the RGBA_8888 output
        // allocation.
        yuvToRgbScript = ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public void openCamera() {
        CameraLog.log("camera uvc open camera start");
        // The surface exists before any open, and is rebuilt here after closeCamera has released
        // it.
        ensureSurface();
        // With no camera open, a leftover helper is released so a fresh one is built below; an
        // open camera keeps its helper, and the setup block is skipped.
        if (!cameraOpened) {
            releaseCameraHelper();
        }
        // 初始化
        if (cameraHelper == null) {
            cameraHelper = new CameraHelper();
            cameraHelper.setStateCallback(stateCallback);
            // Selects the first listed device that shouldIgnoreDevice does not reject; with an
            // empty list or all devices rejected, none is selected here, and selection waits for
            // onAttach.
            List<UsbDevice> deviceList = cameraHelper.getDeviceList();
            for (int i = 0; i < deviceList.size(); i++) {
                if (!shouldIgnoreDevice(deviceList.get(i), "onInit")) {
                    cameraHelper.selectDevice(deviceList.get(i));
                    break;
                }
            }
            cameraHelper.setImageCaptureConfig(cameraHelper.getImageCaptureConfig().setJpegCompressionQuality(90));
            // 0x640000 is 6,553,600, paired with 25 frames per second and an I-frame interval of
            // 1.
            cameraHelper.setVideoCaptureConfig(cameraHelper.getVideoCaptureConfig()
                    .setBitRate(0x640000).setVideoFrameRate(25).setIFrameInterval(1));
        }
        CameraLog.log("camera uvc open camera finish");
    }

    /**
     * 自动选择连接的usb设备
     */
    public void selectUsbDevice(UsbDevice usbDevice) {
        // Only the first device is taken; cameraOpened is reset so that the next openCamera
        // rebuilds the helper.
        if (this.usbDevice == null) {
            this.usbDevice = usbDevice;
            cameraOpened = false;
            if (cameraHelper != null) {
                // Without a helper the device is only remembered here.
                cameraHelper.selectDevice(usbDevice);
            }
        }
    }

    /**
     * Left empty; preview is started from onCameraOpen through beginPreview.
     */
    @Override
    public void startPreview() {

    }

    @Override
    public synchronized void stopPreview() {
        // The flag is cleared before the watchdog is cancelled, so the frame callback's finally
        // block does not rearm it.
        previewRunning = false;
        cancelFrameWatchdog();
        if (cameraHelper != null) {
            cameraHelper.stopPreview();
        }
    }

    @Override
    public void closeCamera() {
        synchronized (this) {
            CameraLog.log("camera uvc close camera start");
            // Preview stops and the surface is detached from the helper before the surface is
            // released; the helper itself is kept and only its camera is closed.
            stopPreview();
            if (cameraHelper != null && surface != null) {
                cameraHelper.removeSurface(surface);
            }
            releaseSurface();
            if (cameraHelper != null) {
                cameraHelper.closeCamera();
            }
            CameraLog.log("camera uvc close camera finish");
        }
    }

    @Override
    public void release() {
        CameraLog.log("uvc camera wrap release start");
        // The helper goes first so no more callbacks or frames use the resources freed below.
        releaseCameraHelper();
        releaseSurface();
        if (previewBitmap != null) {
            previewBitmap.recycle();
            previewBitmap = null;
        }

        if (yuvToRgbScript != null) {
            yuvToRgbScript.destroy();
            yuvToRgbScript = null;
        }

        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }

        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }

        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }

        // Nulling the builders also marks the allocations for rebuilding in the frame callback.
        yuvTypeBuilder = null;
        rgbaTypeBuilder = null;

        super.release();

        CameraLog.log("uvc camera wrap release finish");
    }

    @Override
    public int getPreviewWidth() {
        return previewSize.width;
    }

    @Override
    public int getPreviewHeight() {
        return previewSize.height;
    }

    @Override
    public List<SFCameraPreviewSize> getSupportedPreviewSize() {
        // Returns null before openCamera or after release, and otherwise a list in the helper's
        // order, which may be empty.
        if (cameraHelper == null) {
            return null;
        }

        List<SFCameraPreviewSize> result = new ArrayList<>();
        List<Size> supportedSizeList = cameraHelper.getSupportedSizeList();
        for (Size item : supportedSizeList) {
            result.add(new SFCameraPreviewSize(item.width, item.height));
        }
        return result;
    }

    /**
     * UVC摄像头状态回调
     */
    public class UvcStateCallback implements ICameraHelper.StateCallback {

        @Override
        public void onAttach(UsbDevice device) {
            // A null device is not rejected by shouldIgnoreDevice and is still passed to
            // selectUsbDevice.
            if (device == null) {
                CameraLog.log("sf camera uvc callback onAttach device is null");
            } else {
                CameraLog.log("sf camera uvc callback onAttach :" + device.getDeviceName());
            }
            if (shouldIgnoreDevice(device, "onAttach")) {
                return;
            }

            selectUsbDevice(device);
        }

        @Override
        public void onDeviceOpen(UsbDevice device, boolean isFirstOpen) {
            if (device == null) {
                CameraLog.log("sf camera uvc callback onConnect device is null");
            } else {
                CameraLog.log("sf camera uvc callback onConnect :" + device.getDeviceName() + ", createnew:" + isFirstOpen);
            }

            // Opening the camera leads the helper to call onCameraOpen, where preview begins.
            openUvcCamera();

            // Button events are received and ignored.
            cameraHelper.setButtonCallback(new IButtonCallback() {
                @Override
                public void onButton(final int button, final int state) {

                }
            });
            CameraLog.log("sf camera uvc callback onConnect cur select size:" + previewSize);
            // Installs the bitmap-converting frame callback; the format value 3 is passed through
            // as is.
            cameraHelper.setFrameCallback(frameCallback, 3);
        }

        @Override
        public void onCameraOpen(UsbDevice device) {
            if (device == null) {
                CameraLog.log("sf camera uvc callback onOpen device is null");
            } else {
                CameraLog.log("sf camera uvc callback onOpen :" + device.getDeviceName());
            }

            // The bitmap is first built at the current previewSize, then replaced by
            // changePreviewSize. For example, if the helper reports 1280x720, previewSize becomes
            // 1280x720 and is saved, a new 1280x720 bitmap is created, and the next frame rebuilds
            // the output allocation because its size no longer matches.
            beginPreview();

            Size size = cameraHelper.getPreviewSize();
            if (size != null) {
                changePreviewSize(size);
            }
            CameraLog.log("uvc camera wrap on open, image width:" + previewBitmap.getWidth()
                    + ", height:" + previewBitmap.getHeight() + ", getSupportedSizeList" + cameraHelper.getSupportedSizeList()
                    + ", getSupportedFormatList" + cameraHelper.getSupportedFormatList());

            // Needed again because closeCamera releases the surface between opens.
            ensureSurface();
            if (surface != null) {
                cameraHelper.addSurface(surface, false);
            }

            // Set last, so openCamera keeps the helper only after a full open.
            cameraOpened = true;
        }

        @Override
        public void onCameraClose(UsbDevice device) {
            CameraLog.log("sf camera uvc callback onCameraClose :");
            cancelFrameWatchdog();
            if (cameraHelper != null && surface != null) {
                cameraHelper.removeSurface(surface);
            }
            cameraOpened = false;
        }

        @Override
        public void onDeviceClose(UsbDevice device) {
            cancelFrameWatchdog();
            CameraLog.log("sf camera uvc callback onDeviceClose device:");
        }

        @Override
        public void onDetach(UsbDevice device) {
            CameraLog.log("sf camera uvc callback onDetach :");
            cancelFrameWatchdog();
            // Expects a non-null device; clearing the field lets the next onAttach select a device
            // again.
            if (device.equals(usbDevice)) {
                usbDevice = null;
            }
        }

        @Override
        public void onCancel(UsbDevice device) {
            CameraLog.log("sf camera uvc callback onCancel new onAttach:");

            if (device.equals(usbDevice)) {
                usbDevice = null;
            }
        }
    }

    /**
     * 判断传入的USB设备是否可以忽略
     */
    public final boolean shouldIgnoreDevice(UsbDevice usbDevice, String tag) {
        // A null device or a missing product name is never ignored; otherwise the trimmed name
        // must match one of two exact, case-sensitive names.
        if (usbDevice == null) {
            return false;
        }

        String productName = usbDevice.getProductName();
        if (productName == null) {
            return false;
        }
        productName = productName.trim();
        if (productName.equals("sf_scale_camera_1") || productName.equals("sf_scale_camera_2")) {
            CameraLog.log("ignore: " + tag);
            CameraLog.log("ignore: " + productName + "deviceid :" + usbDevice.getDeviceId());
            return true;
        }

        return false;
    }

    /**
     * 初始化UVC摄像头
     */
    public final void openUvcCamera() {
        // Without a helper this only logs and returns, and statusCallback gets no onOpenStart.
        if (cameraHelper == null) {
            CameraLog.log("camera uvc do open");
            return;
        }
        // onOpenStart is reported before the helper is asked to open.
        if (statusCallback != null) {
            statusCallback.onOpenStart(cameraConfig);
        }
        cameraHelper.openCamera();
    }

    /**
     * 改变预览图片尺寸
     */
    public final void changePreviewSize(Size size) {
        if (size == null) {
            CameraLog.log("uvc camera wrap, size is null");
            return;
        }
        // Mutates the shared previewSize object, persists it through configSp, then allocates a
        // matching bitmap before listeners hear of the change.
        this.previewSize.width = size.width;
        this.previewSize.height = size.height;
        cameraConfig.configSp.savePreviewSize(this.previewSize);
        previewBitmap = Bitmap.createBitmap(previewSize.width, previewSize.height,
                Bitmap.Config.ARGB_8888);

        if (statusCallback != null) {
            statusCallback.onCameraParamChanged(cameraConfig);
        }
    }

    public final void ensureSurface() {
        if (surfaceTexture == null) {
            // Texture name 0 is used for the offscreen texture; each object is created only when
            // null, so repeated calls reuse them.
            surfaceTexture = new SurfaceTexture(0);
        }
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
    }

    /**
     * 释放Uvc 的Camera
     */
    public final void releaseCameraHelper() {
        CameraLog.log("uvc camera wrap release helper:" + cameraHelper);
        if (cameraHelper != null) {
            cameraHelper.release();
            // Nulling the field makes the next openCamera build a new helper.
            cameraHelper = null;
        }
    }

    /**
     * 开始预览的时候做的事情
     */
    public final void beginPreview() {
        // Order matters: the bitmap exists before onPreviewStart and before frames can arrive, and
        // previewRunning is set before the watchdog starts. Any Throwable is reported through
        // onOpenFailed with its message, which may be null.
        try {
            previewBitmap = Bitmap.createBitmap(previewSize.width, previewSize.height, Bitmap.Config.ARGB_8888);
            if (previewCallback != null) {
                previewCallback.onPreviewStart(previewSize.width, previewSize.height);
            }
            cameraHelper.startPreview();
            previewRunning = true;
            startFrameWatchdog();

            if (statusCallback != null) {
                statusCallback.onOpenSuccess();
            }
        } catch (Throwable e) {
            CameraLog.log("uvc camera wrapper do start preview exception:" + Log.getStackTraceString(e));
            if (statusCallback != null) {
                statusCallback.onOpenFailed(e.getMessage());
            }
        }
    }

    /**
     * 释放SurfaceTexture
     */
    public final void releaseSurface() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * Created in init and destroyed in release; the two builders double as markers that the
     * matching allocation must be rebuilt.
     */
    public ScriptIntrinsicYuvToRGB yuvToRgbScript;
    public RenderScript renderScript;
    public Type.Builder yuvTypeBuilder;

    public Type.Builder rgbaTypeBuilder;
    /**
     * The input allocation is one-dimensional, one byte per frame byte; the output allocation is
     * two-dimensional and sized like previewBitmap.
     */
    public Allocation inputAllocation;
    public Allocation outputAllocation;
    public final IFrameCallback frameCallback = new IFrameCallback() {

        // Reused across frames and owned by this callback alone.
        private byte[] frameBuffer;

        @Override
        public void onFrame(ByteBuffer frame) {
            // These early returns come before the try, so neither the watchdog nor calTimeArray is
            // touched.
            if (previewCallback == null) {
                return;
            }
            if (cameraHelper == null) {
                return;
            }


            try {
                // The watchdog is paused while a frame is handled and rearmed in finally while the
                // preview is running, so it measures the gap between frames, including skipped or
                // failed ones.
                cancelFrameWatchdog();
                // A frame rejected here still runs the finally block, so the time array is updated
                // and the watchdog rearmed.
                calSkipCount();
                boolean needRefreshImageByTimeArray = needRefreshImageByTimeArray();
                if (!needRefreshImageByTimeArray) {
                    return;
                }

                if (frameBuffer == null || frameBuffer.length != frame.capacity()) {
                    // Sized from the frame's capacity and rebuilt, with the input allocation, when
                    // a frame of another size arrives.
                    frameBuffer = new byte[frame.capacity()];
                    yuvTypeBuilder = null;
                }

                if (yuvTypeBuilder == null) {
                    // One-dimensional U8 allocation whose length equals the frame's byte count.
                    yuvTypeBuilder = new Type.Builder(renderScript, Element.U8(renderScript))
                            .setX(frameBuffer.length);
                    inputAllocation = Allocation.createTyped(renderScript, yuvTypeBuilder.create(), Allocation.USAGE_SCRIPT);
                }

                // The output allocation takes the bitmap's dimensions and is rebuilt whenever they
                // no longer match.
                if (rgbaTypeBuilder == null
                        || outputAllocation.getType().getX() != previewBitmap.getWidth()
                        || outputAllocation.getType().getY() != previewBitmap.getHeight()) {
                    // Reached on the first frame, where the null builder short-circuits before
                    // outputAllocation is read, or after a size change.
                    rgbaTypeBuilder = new Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                            .setX(previewBitmap.getWidth())
                            .setY(previewBitmap.getHeight());
                    outputAllocation = Allocation.createTyped(renderScript, rgbaTypeBuilder.create(), Allocation.USAGE_SCRIPT);
                }

                // Locks the callback object. If the frame has fewer remaining bytes than the
                // buffer, get throws BufferUnderflowException, which is caught below and the frame
                // is dropped.
                synchronized (this) {
                    frame.get(frameBuffer, 0, frameBuffer.length);
                    inputAllocation.copyFrom(frameBuffer);
                    yuvToRgbScript.setInput(inputAllocation);
                    yuvToRgbScript.forEach(outputAllocation);
                    // The same bitmap is delivered every frame and is overwritten by the next one.
                    outputAllocation.copyTo(previewBitmap);
                    if (previewCallback != null) {
                        previewCallback.onPreviewFrame(previewBitmap);
                    }
                }
            } catch (Exception e) {
                // Failures are only printed and are not reported to statusCallback.
                e.printStackTrace();
            } finally {
                calTimeArray();
                if (previewRunning) {
                    startFrameWatchdog();
                    // Rechecked because stopPreview may clear the flag after the first check; the
                    // watchdog just started is then cancelled again.
                    if (!previewRunning) {
                        cancelFrameWatchdog();
                    }
                }
            }
        }
    };
}
