/*
 * Opening a UsbBaseIO with a null device must fail. As a side effect, exactly one new thread shows
 * a toast with the exception text, and that thread ends once the simulated clock passes the
 * toast's time. New threads are found by taking the set of live threads before and after open and
 * subtracting one from the other.
 */
package com.fensaza.usbio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbBaseIOTest {

    @Test
    public void failedOpenShowsItsToastOnAThreadThatEnds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        assertFalse(new UsbBaseIO().open(context.getSystemService(UsbManager.class), null, context));
        Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
        started.removeAll(before);
        // Any other thread started during open would also be counted and break this check.
        assertEquals(1, started.size());
        Thread toastThread = started.iterator().next();
        // shown, and its looper waits for the next message
        while (ShadowToast.shownToastCount() == 0 || toastThread.getState() != Thread.State.WAITING) {
            Thread.sleep(10);
        }
        assertEquals("java.lang.Exception: Null Pointer device", ShadowToast.getTextOfLatestToast());
        // Moves the simulated clock ten seconds on; the toast thread must then end within two
        // seconds of real time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        toastThread.join(2000);
        assertFalse(toastThread.isAlive());
    }
}
