/*
 * Exercises UpdateService's forced check against a local StandInServer placed at the cloud address
 * setting. setUp swaps that setting for the server's URL, calls App.initFreshClient and registers
 * the test on the default EventBus. tearDown undoes each step and restores the saved address.
 * forcedCheck starts the service with the force extra and waits for the event with code 12291,
 * whose message the three tests check: for an invalid downloaded package, an HTTP 500 and a closed
 * server.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fensaza.event.UpdateMessageEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.recognition.config.SFFields;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A forced update check (the about screen's and the update dialog's) asks the cloud, whose address
 * is the SFFields.IP_MITATOR setting (here a stand-in on 127.0.0.1), for the latest version and
 * downloads its package; failures reach the screens as an UpdateMessageEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class UpdateServiceTest {
    private static final String LATEST = "/api/app-versions/latest";
    private StandInServer server;
    private String cloudUrl;
    private final LinkedBlockingQueue<UpdateMessageEvent> events = new LinkedBlockingQueue<>();

    @Subscribe
    public void onUpdate(UpdateMessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // Saved so tearDown can restore the field, which is static and would otherwise keep
        // pointing at a closed server in later tests.
        cloudUrl = SFFields.IP_MITATOR;
        SFFields.IP_MITATOR = server.url();
        // Called after the address change here, and again after the restore in tearDown.
        App.initFreshClient();
        // Registration lets onUpdate collect the service's UpdateMessageEvent posts into the
        // events queue.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        SFFields.IP_MITATOR = cloudUrl;
        App.initFreshClient();
        server.close();
    }

    private UpdateMessageEvent forcedCheck() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        intent.putExtra("sp_force_check_update", true);
        // Not create(): onCreate's own check first asks FragmentNavigator.isOnline, which utilcode
        // answers by resolving and pinging hosts on the internet. The forced check alone asks the cloud.
        Robolectric.buildService(UpdateService.class, intent).startCommand(0, 1);
        // Events with other codes are skipped; poll returns null after 15 seconds without an
        // event, which ends the loop and makes the caller's assertNotNull fail.
        for (UpdateMessageEvent e; (e = events.poll(15, TimeUnit.SECONDS)) != null; ) {
            if (e.code == 12291) {
                return e;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsDownloadedAndAnInvalidPackageIsReported() throws Exception {
        server.reply(LATEST, 200, "{\"id\":7,\"majorVersion\":3,\"minorVersion\":13,\"buildNumber\":1,"
                + "\"originalFilename\":\"app-3.13.1.apk\",\"updateMode\":0}");
        // The download path uses the id 7 from the version reply; its body is plain text, so the
        // package cannot be a valid one.
        server.reply("/api/programs/7/download", 200, "not an apk");

        UpdateMessageEvent event = forcedCheck();

        assertNotNull(event);
        assertEquals(AppMethods.getStringRes(R.string.Installation_package_download_error), event.message);
        // The request list is the failure message; the check wants a POST to the latest-version
        // path whose body carries majorVersion 3 and productNo 32100.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r ->
                r.startsWith("POST " + LATEST) && r.contains("\"majorVersion\":3") && r.contains("\"productNo\":\"32100\"")));
        // The file name follows the reply's version fields: major 3, minor 13 and build 1 give
        // 3.13.1.apk in the apk directory, holding exactly the downloaded body.
        File apk = new File(AppMethods.getApkDir(), "3.13.1.apk");
        assertEquals("not an apk", FileUtils.readFileToString(apk, StandardCharsets.UTF_8));
    }

    @Test
    public void aServerErrorReachesTheScreensWithTheServersMessage() throws Exception {
        server.reply(LATEST, 500, "{\"message\":\"down\"}");

        UpdateMessageEvent event = forcedCheck();

        assertNotNull(event);
        // The expected text joins the status code and the raw response body after a colon.
        assertEquals("server error 500:{\"message\":\"down\"}", event.message);
    }

    @Test
    public void anUnreachableCloudIsReportedAsAFailedRequest() throws Exception {
        server.close();

        UpdateMessageEvent event = forcedCheck();

        assertNotNull(event);
        assertTrue(event.message, event.message.startsWith("request failed:") && event.message.contains("127.0.0.1"));
    }
}
