/*
 * Tests DeviceUtils2's device ID fallbacks and how it reports a failed read of the process stat
 * file. Each test sets the static instance to null, so getInstance builds a new object that sees
 * that test's Robolectric settings. The ANDROID_ID and the Bluetooth address are set through
 * Robolectric before the instance is built.
 */
package com.fensaza.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtils2Test {

    @Test
    public void briefInfoKeepsTheFallbackIdWhenTelephonyHasNone() {
        Application app = RuntimeEnvironment.getApplication();
        // With phone-state permission granted, the telephony path is allowed but supplies no ID
        // under Robolectric.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abc");
        DeviceUtils2.instance = null;
        DeviceUtils2 utils = DeviceUtils2.getInstance(app);

        // The brief info built with false must carry the same ID that resolveDeviceId(null) works
        // out.
        assertEquals(utils.resolveDeviceId(null), utils.buildDeviceInfo(false).getDeviceId());
    }

    @Test
    public void placeholderMacsFallBackToTheStoredId() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abc");
        // the wifi info already reports the platform's placeholder address; Bluetooth does the same
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setAddress("02:00:00:00:00:00");
        DeviceUtils2.instance = null;
        // Built after the placeholder address is set, so the new instance sees it.
        DeviceUtils2 utils = DeviceUtils2.getInstance(app);

        String id = utils.resolveDeviceId(null);
        // The resolved ID must equal the one saved under "device_id" in the preferences file of
        // the same name.
        assertEquals(app.getSharedPreferences("device_id", Context.MODE_PRIVATE).getString("device_id", null), id);
    }

    @Test
    public void anUnreadableStatFileIsReportedAsTheReadError() {
        ShadowProcess.setPid(-1); // no /proc/-1/stat
        DeviceUtils2.instance = null;
        DeviceUtils2 utils = DeviceUtils2.getInstance(RuntimeEnvironment.getApplication());
        try {
            // Expected to throw, so fail() runs only if it returns normally.
            utils.getProcessCpuTime();
            fail();
        } catch (RuntimeException e) {
            // The read error arrives as the cause of a RuntimeException; the message shows the
            // whole exception if the check fails.
            assertTrue(String.valueOf(e), e.getCause() instanceof IOException);
        }
    }
}
