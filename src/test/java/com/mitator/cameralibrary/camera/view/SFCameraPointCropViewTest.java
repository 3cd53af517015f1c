/*
 * Checks that SFCameraPointCropView saves its four crop corners in shared preferences as fractions
 * of the view size, and that a later view restores them in pixels of its own size. It also checks
 * that an invalid frame or an empty key is refused through the failure callback. layOut builds an
 * activity, attaches a view of the given size and routes every locationPoints and
 * locationSaveFailed call into the two lists. Both views of one test report into the same lists.
 */
package com.mitator.cameralibrary.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.mitator.cameralibrary.bean.SFCameraCropPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SFCameraPointCropViewTest {

    private final List<SFCameraCropPoint> reported = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    private SFCameraPointCropView layOut(int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SFCameraPointCropView view = new SFCameraPointCropView(activity);
        view.setOnLocationListener(new SFCameraPointCropView.OnLocationListener() {
            @Override
            public void locationPoints(SFCameraCropPoint cropPoint) {
                reported.add(cropPoint);
            }

            @Override
            public void locationSaveFailed(String msg) {
                failures.add(msg);
            }
        });
        // attached to a window, so that the view's posted work runs
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        // After idling, the view has been attached at width × height before any crop points are
        // loaded.
        ShadowLooper.idleMainLooper();
        return view;
    }

    @Test
    public void savedCropPointsComeBackScaledToTheNewViewSize() {
        SFCameraPointCropView first = layOut(1000, 800);
        first.loadCropPoints("cam0");
        ShadowLooper.idleMainLooper();
        // nothing saved yet: the default frame is set and saved
        SFCameraCropPoint defaults = first.getCurrentSavedPoints();
        assertEquals(SFCameraPointCropView.DEFAULT_LEFT_TOP.x, defaults.leftTopPoint.x, 1e-5);
        assertEquals(SFCameraPointCropView.DEFAULT_RIGHT_BOTTOM.y, defaults.rightBottomPoint.y, 1e-5);
        // The corners are set in pixels of the 1000 × 800 view.
        first.leftTopPoint.set(100, 80);
        first.rightTopPoint.set(900, 80);
        first.leftBottomPoint.set(100, 720);
        first.rightBottomPoint.set(900, 720);
        first.saveCropPoints();

        SFCameraCropPoint stored = first.getCurrentSavedPoints();
        // They are stored as fractions: 100 / 1000 = 0.1 and 720 / 800 = 0.9.
        assertEquals(0.1f, stored.leftTopPoint.x, 1e-6);
        assertEquals(0.9f, stored.rightBottomPoint.y, 1e-6);

        // Cleared so that only the second view's report is counted.
        reported.clear();
        SFCameraPointCropView second = layOut(500, 400);
        second.loadCropPoints("cam0");
        ShadowLooper.idleMainLooper();
        // Loading saved points reports them once through locationPoints.
        assertEquals(1, reported.size());
        SFCameraCropPoint restored = reported.get(0);
        // The fractions are scaled to 500 × 400: 0.1 × 500 = 50, 0.1 × 400 = 40, 0.9 × 500 = 450,
        // 0.9 × 400 = 360.
        assertEquals(50f, restored.leftTopPoint.x, 1e-3);
        assertEquals(40f, restored.leftTopPoint.y, 1e-3);
        assertEquals(450f, restored.rightBottomPoint.x, 1e-3);
        assertEquals(360f, restored.rightBottomPoint.y, 1e-3);
        assertEquals(0, failures.size());
    }

    @Test
    public void anInvalidFrameIsNeitherSavedNorReported() {
        SFCameraPointCropView view = layOut(1000, 800);
        view.setSharedPreferenceKey("cam1");
        // A negative x makes the frame invalid: the save fails and nothing is reported or written.
        view.leftTopPoint.set(-5, 10);
        view.saveCropPoints();
        assertEquals(1, failures.size());
        assertEquals(0, reported.size());
        // A preference key is the view's key followed by a corner suffix, e.g. "cam1" + "lt".
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("sp_point_cropview", 0).getString("cam1lt", null));

        // An empty key also makes the save fail.
        view.setSharedPreferenceKey("");
        view.saveCropPoints();
        assertEquals(2, failures.size());
    }
}
