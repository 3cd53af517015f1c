/*
 * Drives BackupService the two ways it is started. Bound by the about screen's view model, its
 * backup runs once the main looper delivers the connection. Started with the selling screen's
 * services, onCreate runs it, and the test polls for the stored time. Each test starts with empty
 * backup folders and no feature file, and collects BackupMessageEvents from the default EventBus.
 * The stored backup_time_fedb value decides whether an automatic run within the week copies again,
 * so tearDown removes it.
 */
package com.mitator.mealrecognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.event.BackupMessageEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutViewModel;
import com.mitator.mealrecognition.sync.server.server.ServerManager;
import com.mitator.recognition.config.SFConstant;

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
import java.util.ArrayList;
import java.util.List;

/**
 * BackupService copies the learning database and the label files into the current version's backup
 * folders: once a week from the selling screen's start (BaseCustomViewModel.startScaleService), and
 * at once when the about screen binds it before a version rollback, whose restore steps copy that
 * version's backup back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class BackupServiceTest {
    // The version handed to the restore steps; the test expects the backup it just made to come
    // back under it.
    private static final String VERSION = "3.12.236";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<BackupMessageEvent> events = new ArrayList<>();
    // The learning database where the app reads it; the backup is expected under the same file
    // name in the fedb backup folder.
    private final File featureDb = new File(SFConstant.readCurrentFeatureFile(false));
    private final File label = new File(AppMethods.getLabelsDir(), "backup_test.sfl");
    private ServiceController<BackupService> service;

    @Subscribe
    public void onBackup(BackupMessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Clearing both backup folders and the feature file first keeps files left by an earlier
        // run from satisfying the assertions.
        FileUtils.deleteDirectory(new File(AppMethods.getFedbDir()));
        FileUtils.deleteDirectory(new File(AppMethods.getLabelBackupDir()));
        FileUtils.deleteQuietly(featureDb);
        // Events posted while a test runs land in events; the subscription is dropped first in
        // tearDown.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
        FileUtils.deleteQuietly(featureDb);
        FileUtils.deleteQuietly(label);
        FileUtils.deleteDirectory(new File(AppMethods.getFedbDir()));
        FileUtils.deleteDirectory(new File(AppMethods.getLabelBackupDir()));
        // Without this, the next test would find a recent backup time, and its automatic run would
        // skip the copy.
        SPUtils.getInstance().remove("backup_time_fedb");
    }

    @Test
    public void rollbackBacksUpThroughTheBoundServiceAndRestoresThatBackup() throws Exception {
        write(featureDb, "features");
        write(label, "label");
        FragmentSettingAboutViewModel about = aboutScreen();

        about.setBackupEnabled(true);
        // Idling the main looper delivers the service connection, which is what lets the about
        // screen's backup run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("features", read(new File(AppMethods.getFedbDir(), featureDb.getName())));
        assertEquals("label", read(new File(AppMethods.getLabelBackupDir(), label.getName())));
        // A bound run reports exactly one event; 8193 is the code it carries when both copies
        // succeed.
        assertEquals(1, events.size());
        assertEquals(8193, events.get(0).code);
        assertTrue(SPUtils.getInstance().getLong("backup_time_fedb", -1) > 0);

        // Removing the originals leaves the restore as the only way they can reappear.
        assertTrue(featureDb.delete() && label.delete());
        about.prepareFeatureFiles(VERSION);
        about.prepareLabelFiles(VERSION);
        // Restored where the app reads them again.
        assertEquals("features", read(new File(SFConstant.readCurrentFeatureFile(false))));
        assertEquals("label", read(label));
    }

    @Test
    public void sellingScreenStartBacksUpOnceAWeek() throws Exception {
        write(featureDb, "first");
        startedBySellingScreen();
        File backup = new File(AppMethods.getFedbDir(), featureDb.getName());
        // The automatic run is not done when create returns, so this polls up to 100 times at 50
        // ms, about 5 s, for the stored backup time.
        for (int i = 0; i < 100 && SPUtils.getInstance().getLong("backup_time_fedb", -1) < 0; i++) {
            Thread.sleep(50);
        }
        assertEquals("first", read(backup));
        // Unlike the bound run, the automatic run posts no event.
        assertTrue(events.isEmpty());

        // The next automatic run within the week leaves the backup as it is.
        write(featureDb, "second");
        BackupService.runBackup(service.get(), false, false);
        // The stored time is less than a week old, so the copy is skipped and the backup keeps the
        // first content.
        assertEquals("first", read(backup));
    }

    @Test
    public void missingLearningDatabaseIsReportedAndLeavesTheWeekOpen() throws Exception {
        FragmentSettingAboutViewModel about = aboutScreen();

        about.setBackupEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
        // With no feature file, the one event carries 8194 and a message that joins the failure
        // string and the missing-file string.
        assertEquals(8194, events.get(0).code);
        assertEquals(AppMethods.getStringRes(R.string.Backup_of_learning_data_failed)
                + AppMethods.getStringRes(R.string.The_learning_file_does_not_exist), events.get(0).message);
        // No time is stored, so the next automatic run tries again instead of waiting a week.
        assertEquals(-1, SPUtils.getInstance().getLong("backup_time_fedb", -1));
    }

    /** The service as the selling screen starts it with the scale's other services. */
    private void startedBySellingScreen() {
        RecognizeViewModel viewModel = new RecognizeViewModel(app);
        viewModel.serverManager = ServerManager.getInstance(app);
        viewModel.startScaleService();
        Intent intent;
        // startScaleService starts several services; this drains the started-service queue until
        // it reaches BackupService's intent, and fails if the queue runs out first.
        do {
            intent = shadowOf(app).getNextStartedService();
            assertNotNull("BackupService not started", intent);
        } while (!BackupService.class.getName().equals(intent.getComponent().getClassName()));
        // create() runs onCreate, which starts the automatic weekly backup.
        service = Robolectric.buildService(BackupService.class, intent).create();
    }

    /** The about screen's view model, whose binding of BackupService gets the service's binder. */
    private FragmentSettingAboutViewModel aboutScreen() {
        // Not created: onCreate's automatic run (the selling screen's test) would race this one.
        service = Robolectric.buildService(BackupService.class);
        Intent intent = new Intent(app, BackupService.class);
        // Hands the service's binder to Robolectric for this intent, so the view model's
        // bindService connects to it even though the service is never created.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, BackupService.class), service.get().onBind(intent));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentSettingAboutViewModel about = new FragmentSettingAboutViewModel(app);
        about.attach(activity);
        about.initBundleData();
        return about;
    }

    private static void write(File file, String text) throws Exception {
        // writeStringToFile creates missing parent folders, so the label and feature folders need
        // not exist beforehand.
        FileUtils.writeStringToFile(file, text, StandardCharsets.UTF_8);
    }

    private static String read(File file) throws Exception {
        // Fails with the file's path in the message rather than letting the read throw.
        assertTrue(file + " missing", file.exists());
        return FileUtils.readFileToString(file, StandardCharsets.UTF_8);
    }
}
