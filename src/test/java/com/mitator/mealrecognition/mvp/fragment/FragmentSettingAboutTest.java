/*
 * Drives the settings screen's about page in Robolectric against a StandInServer whose URL
 * replaces SFFields.IP_MITATOR for each test. setUp swaps the URL in and then rebuilds the client
 * with App.initFreshClient. tearDown destroys every activity opened through open, puts the old URL
 * back, rebuilds the client again and wipes the saved settings. Tests reach the page through
 * aboutPage and click its bound views. They then poll with await, which keeps advancing the main
 * looper while background work finishes, and check both the screen and the requests the server
 * recorded.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.AuthActivity;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.service.UpdateService;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsAboutAuthorizationManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsAboutBindingImpl;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The about page of the settings screen: its update check asks the cloud (a stand-in on
 * 127.0.0.1 at SFFields.IP_MITATOR) and hands the download to UpdateService; its authorization
 * page's activation is asked of the licence server, which refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition", "com.blankj.utilcode.util"},
        qualifiers = "w1024dp-h600dp-land", shadows = FragmentSettingAboutTest.NetworkUp.class)
public class FragmentSettingAboutTest {

    /** The network probe of the device pings hosts on the internet; here the network is up. */
    @Implements(NetworkUtils.class)
    public static class NetworkUp {
        /**
         * Replaces NetworkUtils.isAvailable for every test in this class, through the shadows list
         * in Config, so code that probes the network before going online goes ahead.
         */
        @Implementation
        protected static boolean isAvailable() {
            return true;
        }

        @Implementation
        protected static boolean isConnected() {
            return true;
        }
    }

    // Every controller built by open, kept so tearDown can destroy the ones still alive.
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private StandInServer server;
    // The value SFFields.IP_MITATOR held before setUp replaced it, put back in tearDown.
    private String cloudUrl;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // The field is static, so it is saved here before the overwrite; otherwise the server URL
        // would stay in it after the test.
        cloudUrl = SFFields.IP_MITATOR;
        SFFields.IP_MITATOR = server.url();
        // Called after the URL changes, so the client is built while the new address is in place;
        // the order of these two lines matters.
        App.initFreshClient();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            // Pauses, stops and destroys in lifecycle order; an activity that is already destroyed
            // is skipped.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Runs whatever the destroy callbacks posted before the shared state below is reset.
        shadowOf(Looper.getMainLooper()).idle();
        SFFields.IP_MITATOR = cloudUrl;
        // Rebuilt again so the client goes back to the restored address.
        App.initFreshClient();
        server.close();
        // Empties the stored settings and drops the cached SettingsConfig2 instance, so the next
        // test builds it afresh from empty preferences.
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    private <T extends android.app.Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; the idle then runs what
        // those steps posted.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    // Polls the condition about every 50 ms of real time and fails with the message what after 20
    // s. The sleep gives background threads time, and idleFor moves the paused main looper on by
    // 100 ms per round so the results they post get delivered.
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void enter(String text) {
        // Types text into the content field of the latest dialog and presses its positive button;
        // it fails at once if that dialog is not showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(com.mitator.dialoglibrary.R.id.content)).setText(text);
        dialog.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentSettingAbout aboutPage() {
        SettingsActivity2 settings = open(SettingsActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity2.class));
        // Opens the about entry, which puts its page into R.id.container; the cast fails if some
        // other page is shown there.
        settings.findViewById(R.id.ll_about_manager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentSettingAbout) settings.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void updateCheckFindsANewerVersionAndHasUpdateServiceDownloadIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The latest version, 3.13.1, is answered with id 7, which is why the download path below
        // is /api/programs/7/download.
        server.reply("/api/app-versions/latest", 200, "{\"id\":7,\"majorVersion\":3,\"minorVersion\":13,\"buildNumber\":1,"
                + "\"originalFilename\":\"app-3.13.1.apk\",\"updateMode\":0}");
        // The download body is not an apk; the test only checks that the download was requested.
        server.reply("/api/programs/7/download", 200, "not an apk");
        FragmentSettingAbout page = aboutPage();

        ((ActivitySettingsAboutBindingImpl) page.binding).mboundView7.performClick();
        Intent[] started = new Intent[1];
        await("no update service started", () -> {
            // Drains every recorded started-service intent and keeps the last one aimed at
            // UpdateService, so other services started on the way are passed over.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (UpdateService.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        // The check must ask for a forced update through the extra sp_force_check_update.
        assertTrue(started[0].getBooleanExtra("sp_force_check_update", false));
        // The first recorded request must be the version query, sent as a POST; the request line
        // doubles as the failure message.
        assertTrue(server.requests().get(0), server.requests().get(0).startsWith("POST /api/app-versions/latest"));

        // The service as the system starts it with that intent (its own onCreate check aside).
        Robolectric.buildService(UpdateService.class, started[0]).startCommand(0, 1);
        // The service asks for the download asynchronously, so await polls the recorded requests
        // for a GET of program 7.
        await("no download asked", () -> server.requests().stream().anyMatch(r -> r.startsWith("GET /api/programs/7/download")));
    }

    @Test
    public void activationFromTheAuthorizationPageIsRefusedByTheLicenceServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentSettingAbout about = aboutPage();
        ((ActivitySettingsAboutBindingImpl) about.binding).mboundView9.performClick();
        // The click puts the authorization page into the same container; idling lets that fragment
        // change commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentSettingAboutAuthorizationManager page = (FragmentSettingAboutAuthorizationManager)
                about.getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        ActivitySettingsAboutAuthorizationManagerBindingImpl binding =
                (ActivitySettingsAboutAuthorizationManagerBindingImpl) page.binding;
        assertEquals("-", binding.firstTextView.getText().toString()); // not activated

        // Robolectric records the start of AuthActivity instead of launching it, so the test opens
        // it from that intent itself.
        binding.secondSection.performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), intent.getComponent().getClassName());
        AuthActivity auth = open(AuthActivity.class, intent);
        // The licence dialog may come up through posted work, so the test waits until the latest
        // dialog is showing.
        await("no activation dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Entering and confirming LIC-0001 is what sends the activation request.
        enter("LIC-0001");

        await("activation not asked", () -> server.requests().stream().anyMatch(r -> r.startsWith("POST /api/devices/activate")));
        // The failure text is read from the activity's own string resource, so the check does not
        // depend on the language of that text.
        String failed = auth.getString(R.string.sf_sdk_error_msg_activate_fail);
        TextView status = auth.findViewById(R.id.tv_auth_status);
        // the server's refusal (403), not a parameter error found before asking
        await("refusal not shown", () -> status.getText().toString().startsWith(failed)
                && status.getText().toString().contains("403"));
        // The refusal must follow a real request: an activation with trial=false whose JSON body
        // carries the licence number entered.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST /api/devices/activate?trial=false") && r.contains("\"licenseNo\":\"LIC-0001\"")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // asked again
        // A refusal leaves AuthActivity open.
        assertTrue(!auth.isFinishing());
    }
}
