/*
 * Runs SFCameraService on Robolectric's camera shadow with the RenderScript shadows installed.
 * This checks the preview path from an NV21 camera frame to a Bitmap handed to the bound callback,
 * including the frame-rate limit. A second test checks that a camera restart already running when
 * the service is destroyed leaves no camera manager behind.
 */
package com.mitator.cameralibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.mitator.cameralibrary.camera.controller.Camera1Wrapper;
import com.mitator.cameralibrary.camera.controller.SFCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {RenderScriptShadows.ShadowRs.class,
        RenderScriptShadows.ShadowRsObject.class, RenderScriptShadows.ShadowRsAllocation.class,
        RenderScriptShadows.ShadowYuvToRgb.class})
public class SFCameraServiceTest {

    @Test
    public void aCameraFrameReachesTheBoundPreviewCallback() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers one back-facing camera at index 0 for the service to open.
        ShadowCamera.addCameraInfo(0, info);

        SFCameraService service = Robolectric.buildService(SFCameraService.class).create().get();
        List<Integer> starts = new ArrayList<>();
        List<Bitmap> frames = new ArrayList<>();
        SFCameraService.LocalBinder binder = (SFCameraService.LocalBinder) service.onBind(null);
        binder.setPreviewCallback(new SFCamera.CameraPreviewCallback() {
            @Override
            public void onPreviewStart(int previewWidth, int previewHeight) {
                starts.add(previewWidth);
                starts.add(previewHeight);
            }

            @Override
            public void onPreviewFrame(Bitmap frame) {
                frames.add(frame);
            }
        });
        // The start is posted to the main looper; 150 ms of simulated time is idled before
        // onPreviewStart is expected to have reported width and height.
        binder.scheduleStartPreview();
        ShadowLooper.idleMainLooper(150, TimeUnit.MILLISECONDS);

        assertEquals(2, starts.size());
        int width = starts.get(0), height = starts.get(1);
        // An NV21 frame holds width × height luma bytes plus half as many chroma bytes, e.g. 640 ×
        // 480 gives 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // a light grey frame: luma 235, neutral chroma
        Arrays.fill(nv21, 0, width * height, (byte) 235);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        // Reaches the Camera inside the service's camera manager so the test can feed it a frame.
        ShadowCamera shadowCamera = shadowOf(((Camera1Wrapper) service.cameraManager.camera).camera);
        shadowCamera.invokePreviewCallback(nv21);

        assertEquals(1, frames.size());
        assertEquals(width, frames.get(0).getWidth());
        assertEquals(height, frames.get(0).getHeight());
        // 235 is 0xeb, and neutral chroma leaves all three channels equal to luma.
        assertEquals(0xffebebeb, frames.get(0).getPixel(width / 2, height / 2));

        // frames come at most maxFps (15) a second: one 10 ms later is skipped, one 70 ms later is not
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        shadowCamera.invokePreviewCallback(nv21);
        assertEquals(1, frames.size());
        // The next frame comes 70 ms after the first delivered one, past the 1000 / 15 ≈ 66.7 ms
        // spacing.
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        shadowCamera.invokePreviewCallback(nv21);
        assertEquals(2, frames.size());
    }

    @Test
    public void aRestartRunningWhenTheServiceIsDestroyedOpensNoNewCamera() throws Exception {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);

        SFCameraService service = Robolectric.buildService(SFCameraService.class).create().get();
        SFCameraService.LocalBinder binder = (SFCameraService.LocalBinder) service.onBind(null);
        // the restart thread waits on the service until it is destroyed
        synchronized (service) {
            // onDestroy runs in the same locked block, so the restart thread can only go on after
            // the service is destroyed.
            binder.restartCameraInThread();
            service.onDestroy();
        }
        // Real-time wait for the restart thread to finish; it must open nothing once the service
        // is gone.
        Thread.sleep(1500);

        assertNull(service.cameraManager);
    }
}
