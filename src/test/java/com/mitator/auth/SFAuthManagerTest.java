/*
 * Drives SFAuthManager's activation and licence checks against a local HTTP server that records
 * each request as one line. server.reply sets the answer for one path; without it, activation is
 * refused with a message containing 403. setUp clears the singleton and the application context
 * holder, marks the device deactivated and points the auth info at the server. Each test then
 * checks the request sent, the error code returned, and the licence file and deactivation flag
 * left behind.
 */
package com.mitator.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.mitator.auth.bean.SFAuthInfo;
import com.mitator.check.jni.ImageProc;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SFAuthManagerTest {
    private Context context;
    private StandInServer server;
    private SFAuthManager authManager;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build a new manager bound to this test's
        // server.
        ReflectionHelpers.setStaticField(SFAuthManager.class, "instance", null);
        AuthContextHolder.appContext = null;
        // Every test starts deactivated; the check tests clear the flag themselves.
        ImageProc.setDeActivated(context, true);
        server = new StandInServer();
        authManager = SFAuthManager.getInstance(context);
        SFAuthInfo info = new SFAuthInfo();
        info.storeNo = "S01";
        info.licenseNo = "LIC-0001";
        info.appAuth = "app-key";
        info.productNo = "P9";
        // The manager sends its requests to this base URL of the local server.
        info.authIp = server.url();
        authManager.setAuthInfo(info);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void activationIsAskedForAndRefusedSoTheDeviceStaysUnlicensed() {
        SFAuthErrorCode result = authManager.activeDevice();

        assertEquals(SFAuthErrorCode.LICENSE_ACTIVATION_FAIL, result);
        assertTrue(result.getMessage(), result.getMessage().contains("403"));
        List<String> requests = server.requests();
        assertEquals(1, requests.size());
        // A recorded request joins method and path, the Authorization value and the body with " |
        // "; the app key appears after "Basic" exactly as it was set.
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /api/devices/activate?trial=false | Basic app-key | "));
        assertTrue(requests.get(0), requests.get(0).contains("\"licenseNo\":\"LIC-0001\""));
        assertTrue(requests.get(0), requests.get(0).contains("\"storeNo\":\"S01\""));
        // A refused activation writes no inner licence file.
        assertFalse(new File(ImageProc.getLicenseInfoFilePathInner(context)).exists());
        assertEquals(SFAuthErrorCode.LICENSE_NOT_ACTIVATED, authManager.checkLicense());
        // -1007 is the same check code that convertCheckResultCode maps to LICENSE_NOT_ACTIVATED
        // further down.
        assertEquals(-1007, authManager.checkRemainingGrace());
    }

    @Test
    public void trialActivationSendsATrialNumberAndIsRefusedToo() {
        SFAuthErrorCode result = authManager.activeDevice(true);

        assertEquals(SFAuthErrorCode.LICENSE_ACTIVATION_FAIL, result);
        String request = server.requests().get(0);
        assertTrue(request, request.startsWith("POST /api/devices/activate?trial=true"));
        // A trial licence number is "TRIL-" followed by three groups of four uppercase hex digits.
        assertTrue(request, request.matches(".*\"licenseNo\":\"TRIL-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}\".*"));
    }

    @Test
    public void activationWithoutLicenceNumberAsksNothing() {
        SFAuthInfo info = new SFAuthInfo();
        info.storeNo = "S01";
        info.appAuth = "app-key";
        info.productNo = "P9";
        info.authIp = server.url();
        authManager.setAuthInfo(info);

        // Without a licence number, activation fails with PARAM_ERROR before any request is made.
        assertEquals(SFAuthErrorCode.PARAM_ERROR, authManager.activeDevice());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void serverReportingDeactivationDeletesTheLicenceFiles() throws Exception {
        ImageProc.setDeActivated(context, false);
        File inner = new File(ImageProc.getLicenseInfoFilePathInner(context));
        assertTrue(inner.createNewFile());
        // The check endpoint answers 200 with a JSON code instead of being refused.
        server.reply("/api/devices/check", 200, "{\"code\":\"LICENSE_DEACTIVATION\"}");

        assertEquals(SFAuthErrorCode.LICENSE_DEACTIVED, authManager.checkLicense());
        assertTrue(server.requests().get(0).startsWith("POST /api/devices/check"));
        // The deactivation reply deletes the inner licence file and sets the deactivated flag
        // again.
        assertFalse(inner.exists());
        assertTrue(ImageProc.isDeActivated(context));
    }

    @Test
    public void refusedOnlineCheckFallsBackToTheOfflineCheck() {
        ImageProc.setDeActivated(context, false);

        // With no reply set, the one online check is refused, and the result comes from the
        // offline check, which finds no licence file; the flag stays clear.
        assertEquals(SFAuthErrorCode.LICENSE_NOT_ACTIVATED, authManager.checkLicense());
        assertEquals(1, server.requests().size());
        assertFalse(ImageProc.isDeActivated(context));
    }

    @Test
    public void checkResultCodesMapToTheirErrors() {
        assertEquals(SFAuthErrorCode.SUCCESS, SFAuthErrorCode.convertCheckResultCode(0));
        assertEquals(SFAuthErrorCode.LICENSE_INVALID, SFAuthErrorCode.convertCheckResultCode(-1001));
        assertEquals(SFAuthErrorCode.LICENSE_EXPIRED, SFAuthErrorCode.convertCheckResultCode(-1002));
        assertEquals(SFAuthErrorCode.LICENSE_NOT_ACTIVATED, SFAuthErrorCode.convertCheckResultCode(-1007));
        SFAuthErrorCode other = SFAuthErrorCode.convertCheckResultCode(-1005);
        assertEquals(SFAuthErrorCode.UNKNOWN, other);
        // An unmapped code becomes UNKNOWN and keeps its number in the message.
        assertEquals("(Code:-1005)", other.getMessage());
    }
}
