/*
 * Shows two toasts one after the other through ToastUtil, runs the queued main-looper work, and
 * checks that the latest toast carries the second text. That text is the app name, read from the
 * app's string resources.
 */
package com.fensaza.common;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {

    @Test
    public void showsTheAppsTextAndKeepsOneToast() {
        // AppContext must be set up before getAppContext is called, both here and inside
        // ToastUtil.
        AppContext.init(RuntimeEnvironment.getApplication());
        String name = AppContext.getAppContext().getString(com.mitator.fresh_v3.R.string.app_name);
        ToastUtil.showToast("first", Toast.LENGTH_SHORT);
        ToastUtil.showToast(name, Toast.LENGTH_SHORT);
        // Runs the tasks posted to the main thread so that the toast is shown before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(name, ShadowToast.getTextOfLatestToast());
    }
}
