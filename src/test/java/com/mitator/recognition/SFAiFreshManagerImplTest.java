/*
 * Exercises SFAiFreshManagerImpl under Robolectric, with the recognition API replaced by
 * ShadowSFRecognitionApi, which records the calls made to it and lets a test choose the feedback
 * result code. Before each test the static instances of the manager, recognition API, auth
 * manager, feature DAO and feedback database are cleared, along with the context fields. The
 * device is also marked deactivated and the outer data directory deleted, so each test starts
 * unlicensed with empty storage. The tests cover the licence checks and the trial request,
 * storing, loading and clearing learned features, feedback saving a product with an encrypted
 * image, and cutting the tray crop to sample size.
 */
package com.mitator.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.fensaza.helper.ImageUtils2;
import com.mitator.auth.AuthContextHolder;
import com.mitator.auth.SFAuthManager;
import com.mitator.check.jni.ImageProc;
import com.mitator.mealrecognition.mvp.activity.OpenCvShadows;
import com.mitator.recognition.bean.CropPoints;
import com.mitator.recognition.bean.CropRect;
import com.mitator.recognition.bean.SFAiFreshSDKParam;
import com.mitator.recognition.bean.SFPointF;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.bean.SFRecognizedResult;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.config.SFFields;
import com.mitator.recognition.db.FeedbackDatabase;
import com.mitator.recognition.db.ProductFeatureDao;
import com.mitator.recognition.db.bean.ProductFeature;
import com.mitator.saas.fresh.sdk.StandInServer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.core.Mat;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowSFRecognitionApi.class, instrumentedPackages = "com.mitator.recognition.SFRecognitionApi")
public class SFAiFreshManagerImplTest {
    private Context context;
    private SFAiFreshManagerImpl manager;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Clearing these static fields keeps state from an earlier test from carrying over into
        // the next getInstance call.
        ReflectionHelpers.setStaticField(SFAiFreshManager.class, "impl", null);
        ReflectionHelpers.setStaticField(SFRecognitionApi.class, "instance", null);
        ReflectionHelpers.setStaticField(SFAuthManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ProductFeatureDao.class, "instance", null);
        ReflectionHelpers.setStaticField(FeedbackDatabase.class, "instance", null);
        AuthContextHolder.appContext = null;
        SFFields.context = null;
        // Starts every test without an active licence; the trial test checks that the flag is
        // still set after a refusal.
        ImageProc.setDeActivated(context, true);
        FileUtils.deleteDirectory(new File(SFConstant.DIR_OUTER_ROOT));
        ShadowSFRecognitionApi.reset();
        manager = (SFAiFreshManagerImpl) SFAiFreshManager.getInstance(context);
    }

    @After
    public void tearDown() {
        SFFields.IP_MITATOR = System.getProperty("sf.cloud.url", "http://127.0.0.1:18080/");
    }

    private static void drain(ExecutorService pool) throws Exception {
        // Waits up to ten seconds for an empty task queued behind the work already submitted; the
        // tests read results only after it has run.
        Future<?> done = pool.submit(() -> { });
        done.get(10, TimeUnit.SECONDS);
    }

    private static ProductFeature feature(String code, long id, long time) {
        ProductFeature feature = new ProductFeature();
        feature.setProductCode(code);
        feature.setName("name-" + code);
        feature.setFeatureId(id);
        feature.setTimeStamp(time);
        // Every value is id % 7, for example 2.0 for id 23, which the test reads back for code
        // 2002; 128 values is the length saveFeature accepts.
        float[] data = new float[128];
        Arrays.fill(data, id % 7);
        feature.setFeature(data);
        return feature;
    }

    @Test
    public void recognitionRefusesToStartWithoutALicence() {
        // With no app key, init fails with APP_AUTH_EMPTY; with a key but a deactivated licence,
        // it fails with LICENSE_NOT_ACTIVATED and never reaches SFInit.
        assertEquals(SFErrorCode.APP_AUTH_EMPTY, manager.init(new SFAiFreshParam()));

        manager.setAppAuth("app-key-123");
        assertEquals(SFErrorCode.LICENSE_NOT_ACTIVATED, manager.init(new SFAiFreshParam()));
        assertFalse(ShadowSFRecognitionApi.calls.contains("SFInit"));
        SFRecognizedResult result = new SFRecognizedResult();
        // Because init never succeeded, recognize returns SDK_NOT_INIT and leaves the result's
        // match list null.
        assertEquals(SFErrorCode.SDK_NOT_INIT,
                manager.recognize(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 5, result));
        assertNull(result.getMatchResults());
    }

    @Test
    public void trialIsAskedForAtTheLicenceServerAndRefused() throws Exception {
        try (StandInServer server = new StandInServer()) {
            SFFields.IP_MITATOR = server.url();
            manager.setAppAuth("app-key-123");

            assertEquals(SFErrorCode.LICENSE_TRIAL_FAIL, manager.trialDevice());
            // The first recorded request must be a POST with trial=true carrying the app key as
            // basic login.
            assertTrue(server.requests().get(0).startsWith("POST /api/devices/activate?trial=true | Basic app-key-123"));
            assertTrue(ImageProc.isDeActivated(context));
        }
    }

    @Test
    public void learnedFeaturesAreSavedLoadedAndCleared() throws Exception {
        long now = System.currentTimeMillis();
        assertTrue(manager.saveFeature(feature("1001", 11, now)));
        assertTrue(manager.saveFeature(feature("1001", 12, now)));
        assertTrue(manager.saveFeature(feature("2002", 23, now)));
        ProductFeature shortFeature = feature("3003", 31, now);
        shortFeature.setFeature(new float[64]);
        // A 64-value feature is refused and never sent to the recognition API, so the recorded
        // calls list only three adds.
        assertFalse(manager.saveFeature(shortFeature));

        // Codes are listed once each, in the order they were first saved.
        assertEquals(Arrays.asList("1001", "2002"), manager.getAllProductFeatureCode());
        assertEquals(2, manager.findProductFeature("1001").size());
        assertEquals(2f, manager.findProductFeature("2002").get(0).getFeature()[0], 0f);
        assertEquals(Arrays.asList("SFAddFeature 1001", "SFAddFeature 1001", "SFAddFeature 2002"), ShadowSFRecognitionApi.calls);

        // The native side loads the stored features through the callback; FeatureLoadTask refills the cache.
        ConcurrentHashMap<String, List<ProductFeature>> cache = manager.getCachedProductFeatureList();
        // With the cache emptied, loadFeature hands all three stored features to the native side
        // and queues a refill on ThreadPoolLoadData, which drain waits for.
        cache.clear();
        SFAiFreshManagerImpl.SFAiFreshSDKCallbackImplJNI callback = ReflectionHelpers.getField(manager, "callbackImpl");
        assertEquals(3, callback.loadFeature().nativeFeatures.length);
        drain(SFFields.ThreadPoolLoadData);
        assertEquals(2, cache.get("1001").size());
        assertEquals(1, cache.get("2002").size());

        // Clearing a code removes it from storage and from the cache; clearing all empties both.
        assertTrue(manager.clearProductFeature("1001"));
        assertEquals(Arrays.asList("2002"), manager.getAllProductFeatureCode());
        assertNull(cache.get("1001"));
        assertTrue(manager.clearAllProductFeature());
        assertEquals(0, manager.getAllProductFeatureCount());
        assertTrue(cache.isEmpty());
    }

    /**
     * Feedback needs a feature on the result and the bitmap stored under its request id in the
     * manager's bitmap cache.
     */
    private SFRecognizedResult cachedResult(Bitmap image) {
        SFRecognizedResult result = new SFRecognizedResult();
        result.setRequestId("req-1");
        result.setFeature(new float[128]);
        SFAiFreshManagerImpl.getBitmapCache(manager).put("req-1", image);
        return result;
    }

    @Test
    public void feedbackSavesTheProductAndAnEncryptedLearningImage() throws Exception {
        manager.setParam(new SFAiFreshParam());
        // A 32 by 24 crop inside the 64 by 48 image used below.
        assertEquals(SFErrorCode.SUCCESS, manager.setCropRect(new CropRect(0, 0, 32, 24)));
        SFProductInfo product = new SFProductInfo("1001", "apple");
        product.setPrice(6.5);

        assertEquals(SFErrorCode.SUCCESS, manager.feedback(cachedResult(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)), product));
        // The learning image is written on ThreadPoolSaveImage, so the pool is drained before the
        // directory is listed.
        drain(SFFields.ThreadPoolSaveImage);

        assertTrue(ShadowSFRecognitionApi.calls.contains("SFFeedback 1001"));
        SFProductInfo saved = FeedbackDatabase.getInstance(context).findProduct("1001");
        assertEquals("apple", saved.getName());
        assertEquals(6.5, saved.getPrice(), 0);
        File[] files = new File(SFConstant.getImageDir() + "1001").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().endsWith(".sfjpg"));
        // The saved .sfjpg file must decrypt to non-empty bytes.
        byte[] image = ImageUtils2.decryptImageToBytes(files[0]);
        assertNotNull(image);
        assertTrue(image.length > 0);
    }

    @Test
    public void refusedFeedbackSavesNoImage() throws Exception {
        manager.setParam(new SFAiFreshParam());
        manager.setCropRect(new CropRect(0, 0, 32, 24));
        // The shadow returns -6005 from SFFeedback, which the manager reports as LICENSE_INVALID.
        ShadowSFRecognitionApi.feedbackResult = -6005;

        assertEquals(SFErrorCode.LICENSE_INVALID,
                manager.feedback(cachedResult(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)), new SFProductInfo("1001", "apple")));
        drain(SFFields.ThreadPoolSaveImage);

        File[] files = new File(SFConstant.getImageDir() + "1001").listFiles();
        // listFiles returns null when the product directory was never created.
        assertTrue(files == null || files.length == 0);
    }

    @Test
    public void feedbackWithoutAFeatureIsAParamError() {
        SFRecognizedResult result = new SFRecognizedResult();
        // A result without a feature, or no result at all, is refused with PARAM_ERROR before the
        // recognition API is called.
        assertEquals(SFErrorCode.PARAM_ERROR, manager.feedback(result, new SFProductInfo("1001", "apple")));
        assertEquals(SFErrorCode.PARAM_ERROR, manager.feedback(null, new SFProductInfo("1001", "apple")));
        assertTrue(ShadowSFRecognitionApi.calls.isEmpty());
    }

    @Test
    public void newFeaturesSavedTogetherAreAllKept() {
        List<ProductFeature> features = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Twenty features with the same code, id 0 and timestamp 0 must all be stored, so
            // identical ids and times are not merged.
            features.add(feature("1001", 0, 0));
        }
        assertTrue(manager.saveFeature(features));
        assertEquals(20, manager.getAllProductFeatureCount());
    }

    /** The tray's four corners, as a selling screen sets them, are cut to the sample size. */
    @Test
    @Config(shadows = {OpenCvShadows.ShadowMat.class, OpenCvShadows.ShadowUtils.class, OpenCvShadows.ShadowImgproc.class},
            instrumentedPackages = "org.opencv")
    public void trayCropHasTheSampleWidthAndHeight() {
        ((SFAiFreshSDKParam) manager.getParam()).needCrop = true;
        // The corners frame a 700 by 500 area of the 800 by 600 bitmap, yet the crop must come out
        // at 640 by 480.
        CropPoints points = new CropPoints();
        points.leftBottomPoint = new SFPointF(50, 550);
        points.leftTopPoint = new SFPointF(50, 50);
        points.rightTopPoint = new SFPointF(750, 50);
        points.rightBottomPoint = new SFPointF(750, 550);
        assertEquals(SFErrorCode.SUCCESS, manager.setCropPoints(points));

        Mat crop = manager.getAlgoCropMat(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
        assertEquals(640, crop.cols());
        assertEquals(480, crop.rows());
    }
}
