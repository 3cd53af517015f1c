package com.mitator.mealrecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.mitator.cameralibrary.service.SFCameraService;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;
import com.fensaza.manager.TransferManager;
import com.zalmelor.library.service.TransferService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * A selling screen as the app starts it, for the tests that work through one: the services it
 * binds (transfer and camera) are bound, the style is saved, and App.restartMainActivity routes to
 * the screen as AuthActivity does after the start's licence check. close() destroys the screen and
 * the services, and waits until the transfer servers, which start on an executor, are closed.
 */
public final class SellingScreen<A extends Activity> {
    public final ActivityController<A> controller;
    /** The transfer service first: close() destroys it again until its servers are shut. */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    private SellingScreen(SettingConfig2Emun.appStyle style, Class<A> expected) {
        Application app = RuntimeEnvironment.getApplication();
        bind(app, TransferService.class);
        bind(app, SFCameraService.class);
        SettingsConfig2.getInstance().getDisplaySetting().setAppThemeStyle(style.getName());
        App.authLoaded = true; // as AuthActivity leaves it after its licence check at the start
        App.restartMainActivity(true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(expected, intent).setup();
        ShadowLooper.idleMainLooper();
    }

    public static <A extends Activity> SellingScreen<A> open(SettingConfig2Emun.appStyle style, Class<A> expected) {
        return new SellingScreen<>(style, expected);
    }

    /** The default style's screen. */
    public static SellingScreen<ExquisiteRecognizeActivity> open() {
        return open(SettingConfig2Emun.appStyle.Exquisite, ExquisiteRecognizeActivity.class);
    }

    public A get() {
        return controller.get();
    }

    public void close() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        App.releaseScale();
        for (ServiceController<? extends Service> service : services) {
            try {
                service.destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 40 && transferServerOpen(); i++) {
            Thread.sleep(50);
            services.get(0).destroy();
        }
        TransferManager.instance = null;
    }

    private static boolean transferServerOpen() {
        return com.fensaza.socketserver.ServerState.InstanceHolder.instance.serverSocket != null
                || com.fensaza.transfer.socket.ServerState.Holder.INSTANCE.serverSocket != null
                || (com.fensaza.bc.BcTransfer.instance != null && com.fensaza.bc.BcTransfer.instance.serverSocket != null);
    }

    private void bind(Application app, Class<? extends Service> cls) {
        Intent intent = new Intent(app, cls);
        ServiceController<? extends Service> service = Robolectric.buildService(cls, intent).create();
        services.add(service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls),
                service.get().onBind(intent));
    }
}
