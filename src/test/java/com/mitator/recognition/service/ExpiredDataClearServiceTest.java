/*
 * Robolectric test that runs ExpiredDataClearService.clearExpiredData once on seeded data, with
 * the recognizer's Java side replaced by ShadowSFRecognitionApi. The test nulls the singletons and
 * wipes the storage root, then sets the limits to keep one product and 30 days of features. It
 * stores features for three products and fills two image folders. It injects the DAO and update
 * manager into the service by reflection and checks which products, features and images remain.
 */
package com.mitator.recognition.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.mitator.auth.SFAuthManager;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.ShadowSFRecognitionApi;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.db.ProductFeatureDao;
import com.mitator.recognition.db.bean.ProductFeature;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowSFRecognitionApi.class, instrumentedPackages = "com.mitator.recognition.SFRecognitionApi")
public class ExpiredDataClearServiceTest {
    /**
     * One day in milliseconds, used to date features relative to now.
     */
    private static final long DAY = 86400000L;

    /**
     * Builds a feature with an all-zero 128-float vector; only the code, id and timestamp differ
     * between stored features.
     */
    private static ProductFeature feature(String code, long id, long time) {
        ProductFeature feature = new ProductFeature();
        feature.setProductCode(code);
        feature.setFeatureId(id);
        feature.setTimeStamp(time);
        feature.setFeature(new float[128]);
        return feature;
    }

    /**
     * Writes count one-character files named img0.sfjpg onward, with modification times one second
     * apart. img0 is therefore the oldest, and age order matches index order.
     */
    private static File[] images(File dir, int count) throws Exception {
        dir.mkdirs();
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            files[i] = new File(dir, "img" + i + ".sfjpg");
            FileUtils.writeStringToFile(files[i], "x", "UTF-8");
            files[i].setLastModified(1_600_000_000_000L + i * 1000L);
        }
        return files;
    }

    @Test
    public void clearsProductsWhoseFeaturesAllExpiredAndTrimsImageFolders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SFAiFreshManager.class, "impl", null);
        ReflectionHelpers.setStaticField(SFAuthManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ProductFeatureDao.class, "instance", null);
        FileUtils.deleteDirectory(new File(SFConstant.DIR_OUTER_ROOT));
        ProductFeatureDao dao = ProductFeatureDao.getInstance(context);
        SFAiUpdateManager updateManager = (SFAiUpdateManager) SFAiFreshManager.getInstance(context);
        updateManager.getParam().clearDataParam.setProductReservedCount(1);
        updateManager.getParam().clearDataParam.setFeatureReservedDay(30);
        long now = System.currentTimeMillis();
        // A and C have only 40-day-old features, past the 30-day limit. B has one old and one
        // one-day-old feature, so only B still has a recent one.
        dao.saveFeature(feature("A", 1, now - 40 * DAY));
        dao.saveFeature(feature("B", 2, now - 40 * DAY));
        dao.saveFeature(feature("B", 3, now - DAY));
        dao.saveFeature(feature("C", 4, now - 40 * DAY));
        File[] crowded = images(new File(SFConstant.getImageDir(), "A"), 12);
        File[] few = images(new File(SFConstant.getImageDir(), "B"), 5);

        ExpiredDataClearService service = new ExpiredDataClearService();
        ReflectionHelpers.setField(service, "productDb", dao);
        ReflectionHelpers.setField(service, "updateManager", updateManager);
        ExpiredDataClearService.clearExpiredData(service);

        // A and C are removed and B is kept. The count of 2 shows that B's 40-day-old feature
        // survives too: only products whose features have all expired are cleared.
        assertEquals(Arrays.asList("B"), updateManager.getAllProductFeatureCode());
        assertEquals(2, dao.getFeatureCount());
        // Folder A keeps its images even though product A was cleared. Its 12 images are cut to
        // the 10 newest, img2 to img11, so the two oldest, img0 and img1, are deleted.
        File[] left = new File(SFConstant.getImageDir(), "A").listFiles();
        Arrays.sort(left);
        File[] expected = Arrays.copyOfRange(crowded, 2, 12);
        Arrays.sort(expected);
        assertArrayEquals(expected, left);
        // With five images, B is under that count and loses none.
        assertEquals(few.length, new File(SFConstant.getImageDir(), "B").listFiles().length);
    }
}
