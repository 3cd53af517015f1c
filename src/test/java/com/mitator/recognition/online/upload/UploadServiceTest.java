/*
 * Robolectric tests of UploadService.uploadRecognizedData against a local HTTP server built from
 * StandInServer. Setup nulls the singletons by reflection and deletes the storage root. It then
 * points a FreshDataCollectorClient at the server with app auth "dc-key" and stores one upload
 * task, "req-1", through UploadDataManager. Each test sets the reply for the tasks path, or
 * overrides the token reply, and runs the upload with a listener that copies onFinish into finish.
 * It then checks the recorded requests and whether the task is still stored.
 */
package com.mitator.recognition.online.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.mitator.fresh.data.collector.client.FreshDataCollectorClient;
import com.mitator.fresh.data.collector.client.config.FreshDCClientConfig;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.inter.UploadRecognizedDataListener;
import com.mitator.recognition.online.upload.bean.UploadTaskBean;
import com.mitator.recognition.online.upload.database.ExceptionTaskDatabase;
import com.mitator.recognition.online.upload.database.UploadImageDatabase;
import com.mitator.recognition.online.upload.database.UploadTaskDatabase;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.apache.commons.io.FileUtils;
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
public class UploadServiceTest {
    private Context context;
    private StandInServer server;
    private UploadDataManager manager;
    /**
     * finish[0] holds onFinish's success flag as text and finish[1] holds its message. Both stay
     * null if onFinish is never called.
     */
    private final String[] finish = new String[2];

    private final UploadRecognizedDataListener listener = new UploadRecognizedDataListener() {
        @Override
        public void onProcess(int current, int total) {
        }

        @Override
        public void onFinish(boolean success, String message) {
            finish[0] = String.valueOf(success);
            finish[1] = message;
        }
    };

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The singletons are nulled so that each test builds them again against this test's server
        // and freshly deleted files, instead of reusing ones from an earlier test.
        for (Class<?> c : new Class<?>[]{UploadDataManager.class, UploadTaskDatabase.class, UploadImageDatabase.class,
                ExceptionTaskDatabase.class, FreshDataCollectorClient.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        FileUtils.deleteDirectory(new File(SFConstant.DIR_OUTER_ROOT));
        // Called only for its side effect; the returned directory is not used.
        SFConstant.getDbDir();
        server = new StandInServer();
        // Default replies: a token "tok" with expires_in 3600000, and sync options with tasks on
        // and images off. A normal run therefore makes exactly the token, options and tasks
        // requests.
        server.reply("/oauth/token", 200, "{\"access_token\":\"tok\",\"expires_in\":3600000}");
        server.reply("/api/sync/options", 200, "{\"syncImage\":false,\"syncTask\":true}");
        FreshDCClientConfig config = new FreshDCClientConfig();
        config.setServerUrl(server.url());
        config.setAppAuth("dc-key");
        // The holder's static client is set directly so that UploadService uses this configured
        // client. tearDown clears it again.
        UploadClientHolder.ClientInstanceHolder.client = FreshDataCollectorClient.getInstance(context, config);
        manager = UploadDataManager.getInstance(context);
        UploadTaskBean task = new UploadTaskBean();
        task.setRequestId("req-1");
        task.setCode("1001");
        task.setName("apple");
        // Fails setup if the task could not be stored, so every test starts with "req-1" pending.
        assertTrue(manager.updateFreshTaskDB(task));
    }

    @After
    public void tearDown() {
        UploadClientHolder.ClientInstanceHolder.client = null;
        server.close();
    }

    @Test
    public void feedbackTasksAreSentWithATokenAndThenRemoved() {
        server.reply("/api/sync/tasks", 200, "");

        UploadService.uploadRecognizedData(context, manager, listener);

        assertEquals("true", finish[0]);
        List<String> requests = server.requests();
        // Three requests in order. The token request carries Basic auth from the app key. The
        // options and tasks requests carry the bearer token taken from the token reply.
        assertEquals(3, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /oauth/token?grant_type=client_credentials | Basic dc-key"));
        assertTrue(requests.get(1), requests.get(1).startsWith("POST /api/sync/options | Bearer tok"));
        assertTrue(requests.get(2), requests.get(2).startsWith("POST /api/sync/tasks | Bearer tok"));
        assertTrue(requests.get(2), requests.get(2).contains("\"requestId\":\"req-1\""));
        // After a successful upload the sent task is gone from the database.
        assertTrue(manager.getAllUploadTaskDb(50).isEmpty());
    }

    @Test
    public void aServerErrorKeepsTheTasksForTheNextRun() {
        server.reply("/api/sync/tasks", 500, "{\"message\":\"down\"}");

        UploadService.uploadRecognizedData(context, manager, listener);

        assertEquals("false", finish[0]);
        assertTrue(finish[1], finish[1].startsWith("SERVER_ERROR:500"));
        // A 500 from the tasks path keeps the task stored, so a later run can send it again.
        assertEquals(1, manager.getAllUploadTaskDb(50).size());
    }

    @Test
    public void aRejectedCredentialIsReportedAsSuch() {
        server.reply("/oauth/token", 401, "{\"error\":\"invalid_client\"}");

        UploadService.uploadRecognizedData(context, manager, listener);

        assertEquals("false", finish[0]);
        assertTrue(finish[1], finish[1].startsWith("INVALID_PASSWORD_ERROR"));
        // Only the token request is made, because a 401 on the token stops the run before options
        // or tasks are asked for. The message names a credential error rather than SERVER_ERROR.
        assertEquals(1, server.requests().size());
        assertEquals(1, manager.getAllUploadTaskDb(50).size());
    }
}
