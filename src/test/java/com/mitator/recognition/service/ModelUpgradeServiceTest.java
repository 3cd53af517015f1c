/*
 * Robolectric test that drives the settings screen to start the model upgrade and then watches the
 * service's broadcasts. Setup and tearDown clear the settings preferences, null the settings and
 * SFAiFreshManager singletons, and wipe the storage root, so the version file and image the test
 * writes are the only data. The test builds ModelUpgradeService and registers its binder, clicks
 * through to the data manager page and its upgrade row, then polls the upgrade broadcasts. Finally
 * it checks that product 1001 has no stored feature.
 */
package com.mitator.recognition.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManager;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDatasManagerBindingImpl;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.config.SFConstant;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The model upgrade as the data manager page starts it (its model-upgrade row, the same call that
 * follows a learning-image import): SFAiFreshManagerImpl.startModelUpdateService starts and binds
 * ModelUpgradeService when the version file names another model than the bundled one, and the
 * service re-extracts the stored learning images. Extracting needs the recognition SDK's
 * parameters, which only init sets after the licence check: without a licence the first image
 * fails, the service broadcasts the exception and no feature is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class ModelUpgradeServiceTest {

    // Kept in fields so tearDown can end the activity and the service even when an assertion fails
    // partway.
    private ActivityController<SettingsActivity2> settings;
    private ServiceController<ModelUpgradeService> upgrade;

    @Before
    public void setUp() throws Exception {
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
        ReflectionHelpers.setStaticField(SFAiFreshManager.class, "impl", null);
        FileUtils.deleteDirectory(new File(SFConstant.DIR_OUTER_ROOT));
    }

    @After
    public void tearDown() throws Exception {
        if (settings != null) settings.pause().stop().destroy();
        if (upgrade != null) upgrade.destroy();
        // Runs tasks queued by the destroy calls before the singletons and files are reset.
        ShadowLooper.idleMainLooper();
        ReflectionHelpers.setStaticField(SFAiFreshManager.class, "impl", null);
        FileUtils.deleteDirectory(new File(SFConstant.DIR_OUTER_ROOT));
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    // The recorded list is copied before it is iterated, because the polling loop reads it while
    // the upgrade may still be sending. Only actions with the "com.mitator.action." prefix are
    // kept, in the order they were sent.
    private static List<String> upgradeBroadcasts(Application app) {
        List<String> actions = new ArrayList<>();
        for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if (intent.getAction() != null && intent.getAction().startsWith("com.mitator.action.")) {
                actions.add(intent.getAction());
            }
        }
        return actions;
    }

    @Test
    public void modelUpgradeRowReExtractsLearningImagesButStopsWithoutTheRecognitionSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // after an online model update the version file names the downloaded model
        File version = new File(SFConstant.getCurrentVersionFile());
        version.getParentFile().mkdirs();
        // The first line names a model file other than the bundled one, and the second names a
        // feature database.
        Files.write(version.toPath(), "scale_v12.1.0.mnn.android.sfm\nfeature_v12.db\n".getBytes(StandardCharsets.UTF_8));
        File image = new File(SFConstant.getImageDir() + "1001", "1.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 64x48 JPEG saved in product 1001's folder gives the extraction a real image to
            // decode.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(app, ModelUpgradeService.class);
        upgrade = Robolectric.buildService(ModelUpgradeService.class, intent).create();
        // Registers the binder from onBind for this intent, so a bindService call with a matching
        // intent is answered by the service built here.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ModelUpgradeService.class), upgrade.get().onBind(intent));

        // setup runs the activity through create, start and resume. Each idle lets the posted
        // click and fragment work finish before the next lookup.
        settings = Robolectric.buildActivity(SettingsActivity2.class).setup();
        ShadowLooper.idleMainLooper();
        settings.get().findViewById(R.id.ll_data_manager).performClick();
        ShadowLooper.idleMainLooper();
        FragmentSettingDatasManager page = (FragmentSettingDatasManager) settings.get()
                .getSupportFragmentManager().findFragmentById(R.id.container);
        ((ActivitySettingsDatasManagerBindingImpl) page.binding).mboundView15.performClick();
        ShadowLooper.idleMainLooper();

        List<String> started = new ArrayList<>();
        // Drains every recorded startService intent; ModelUpgradeService must be among them.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(ModelUpgradeService.class.getName()));
        // Polls up to 100 times at 50 ms, about five seconds in all, until two upgrade broadcasts
        // are seen. If that never happens, the assertion below reports whatever did arrive.
        for (int i = 0; i < 100 && upgradeBroadcasts(app).size() < 2; i++) {
            Thread.sleep(50);
        }
        // Exactly the start broadcast and then the exception broadcast, with nothing else sent by
        // the time of the check.
        assertEquals(Arrays.asList(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_START_EXTRACT,
                SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_EXCEPTION_EXTRACT), upgradeBroadcasts(app));
        List<?> features = ((SFAiUpdateManager) SFAiFreshManager.getInstance(app)).findProductFeature("1001");
        // Both null and an empty list count as no feature stored for 1001.
        assertTrue(String.valueOf(features), features == null || features.isEmpty());
    }
}
