/*
 * Covers UploadAppDataService and UploadProductInformationService against a local StandInServer,
 * with setUp and tearDown swapping and restoring the address setting and the EventBus
 * registration. startedBySellingScreen runs the view model's startScaleService, picks the wanted
 * service's intent from the shadow application and creates the service from it, keeping the
 * controller so tearDown can destroy it. The app data tests call the service's binder and read
 * UpdateTipsEvent posts through next, which checks each code in arrival order: 20481 first, then
 * 20481 again on success or 20482 on failure. The product test checks that nothing is sent and the
 * stored action stays.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.fensaza.cache.DataAcquisitionStore;
import com.fensaza.event.UpdateTipsEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.product.UploadFileBean;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.businessbean.DataAcquisitionBean;
import com.mitator.mealrecognition.sync.server.server.ServerManager;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The two upload services that the selling screen starts with the scale's other services
 * (BaseCustomViewModel.startScaleService). The cloud is the SFFields.IP_MITATOR setting, here a
 * stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class UploadServicesTest {
    private static final String FILES = "/api/files";
    private final Application app = RuntimeEnvironment.getApplication();
    // Filled by onTips on whatever thread EventBus posts from; next polls it so the test can wait
    // for events from the service's background work.
    private final LinkedBlockingQueue<UpdateTipsEvent> tips = new LinkedBlockingQueue<>();
    private StandInServer server;
    private String cloudUrl;
    // Set by startedBySellingScreen or directly by a test and destroyed in tearDown; stays null in
    // tests that start no service.
    private ServiceController<? extends Service> service;

    @Subscribe
    public void onTips(UpdateTipsEvent event) {
        tips.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        cloudUrl = SFFields.IP_MITATOR;
        SFFields.IP_MITATOR = server.url();
        App.initFreshClient();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
        // Clears acquisition records a test saved, such as the product test's action, so the next
        // test starts from an empty store.
        DataAcquisitionStore.getInstance().dao.deleteAll();
        SFFields.IP_MITATOR = cloudUrl;
        App.initFreshClient();
        server.close();
    }

    @Test
    public void appDataUploadSendsTheChosenFilesZippedToTheCloud() throws Exception {
        // An empty 200 answer on the files path lets the upload succeed.
        server.reply(FILES, 200, "");
        UploadAppDataService.UploadAppDataBinder binder = (UploadAppDataService.UploadAppDataBinder)
                startedBySellingScreen(UploadAppDataService.class).get().onBind(new Intent());
        File log = write("app_log.txt");
        File other = write("other_log.txt");
        UploadFileBean chosen = new UploadFileBean(log, log.getName());
        // Only the bean with upload set is expected in the upload; the second bean keeps the
        // default and must be left out.
        chosen.upload = true;

        binder.upload(Arrays.asList(chosen, new UploadFileBean(other, other.getName())), "scale log");

        assertEquals(AppMethods.getStringRes(R.string.Start_uploading_application_data), next(20481).tips);
        assertEquals(AppMethods.getStringRes(R.string.Application_data_upload_completed), next(20481).tips);
        List<String> requests = server.requests();
        // Exactly one request: the chosen file goes up in a single multipart POST with the file
        // name shifangdata.zip.
        assertEquals(requests.toString(), 1, requests.size());
        String upload = requests.get(0);
        assertTrue(upload, upload.startsWith("POST " + FILES) && upload.contains("\"appFileType\":\"MitaTorData\"")
                && upload.contains("\"description\":\"scale log\"") && upload.contains("filename=\"shifangdata.zip\""));
        assertTrue(upload.contains("app_log.txt"));
        assertFalse(upload.contains("other_log.txt"));
        // The zip at zipPath is gone once the upload has finished.
        assertFalse(new File(UploadAppDataService.zipPath).exists());
    }

    @Test
    public void appDataUploadFailuresAreReportedAndTheNextUploadStillRuns() throws Exception {
        // Created directly rather than through the selling screen, and no reply is registered for
        // the files path.
        service = Robolectric.buildService(UploadAppDataService.class).create();
        UploadAppDataService.UploadAppDataBinder binder =
                (UploadAppDataService.UploadAppDataBinder) service.get().onBind(new Intent());
        UploadFileBean chosen = new UploadFileBean(write("app_log.txt"), "app_log.txt");
        chosen.upload = true;

        binder.upload(Collections.singletonList(chosen), "refused");
        next(20481);
        UpdateTipsEvent refused = next(20482);
        assertEquals(AppMethods.getStringRes(R.string.Exception_in_application_data_upload), refused.tips);
        // The failure tip's detail carries the status code and the raw body of the refused
        // request.
        assertEquals("server error 403:{\"message\":\"refused\"}", refused.detail);
        assertFalse(new File(UploadAppDataService.zipPath).exists());

        // the flag is cleared just after the failure is posted
        for (long end = System.currentTimeMillis() + 5000; ((UploadAppDataService) service.get()).uploading && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        chosen.upload = false;
        // With no bean marked for upload, the failure tip's detail is expected to be the no-files
        // message.
        binder.upload(Collections.singletonList(chosen), "nothing chosen");
        next(20481);
        assertEquals(AppMethods.getStringRes(R.string.No_files_found_to_upload), next(20482).detail);
        // Still one request: the upload with nothing chosen never reached the server.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void productInformationIsNotUploadedWithoutALicence() throws Exception {
        DataAcquisitionBean action = new DataAcquisitionBean();
        action.actionName = "scale_mode";
        action.actionValue = "1";
        // One saved acquisition action, which must still be stored after the service has had its
        // chance to run.
        DataAcquisitionStore.getInstance().save(action);
        // ImageProc's stand-in reports no licence, so the service's first check refuses.
        assertTrue(FragmentNavigator.isEmpty(AppMethods.getLicenseNo()));

        startedBySellingScreen(UploadProductInformationService.class);
        // Advances the main looper's clock by one minute, running delayed posts due in that time
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Waits up to 5 seconds for an empty task on ProductCache.executor, giving work the
        // service queued there time to run before the checks.
        ProductCache.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);

        assertTrue(server.requests().toString(), server.requests().isEmpty());
        assertEquals(1, DataAcquisitionStore.getInstance().getAll().size());
    }

    /** The service created from the intent that the selling screen's start sends. */
    private <T extends Service> ServiceController<T> startedBySellingScreen(Class<T> type) {
        RecognizeViewModel viewModel = new RecognizeViewModel(app);
        viewModel.serverManager = ServerManager.getInstance(app);
        viewModel.startScaleService();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
            assertNotNull(type.getSimpleName() + " not started", intent);
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        // create runs onCreate only; these services get no onStartCommand here.
        ServiceController<T> controller = Robolectric.buildService(type, intent).create();
        service = controller;
        return controller;
    }

    private UpdateTipsEvent next(int code) throws InterruptedException {
        UpdateTipsEvent event = tips.poll(15, TimeUnit.SECONDS);
        assertNotNull("no tip " + code, event);
        // The tip text and detail form the failure message, so a wrong code shows what was posted
        // instead.
        assertEquals(event.tips + " " + event.detail, code, event.code);
        return event;
    }

    private File write(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        FileUtils.writeStringToFile(file, "log of " + name, StandardCharsets.UTF_8);
        return file;
    }
}
