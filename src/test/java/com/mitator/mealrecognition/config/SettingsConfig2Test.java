/*
 * Each test writes settings through the singleton, sets the static instance to null so that the
 * next getInstance loads a fresh one, and reads the value back. The later tests check that an
 * earlier value is not lost when another setting, on the same page or in another section, is saved
 * afterwards.
 */
package com.mitator.mealrecognition.config;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings saved through SettingsConfig2 are read back by a freshly loaded instance. */
@RunWith(RobolectricTestRunner.class)
public class SettingsConfig2Test {

    @Test
    public void storeNameSavedIsReadBackAfterReload() {
        SettingsConfig2.StoreInfo info = SettingsConfig2.getInstance().storeInfo;
        info.setStoreName("Store 7");
        info.save();

        // With the instance cleared, the value read back can only come from what save stored.
        SettingsConfig2.instance = null;
        assertEquals("Store 7", SettingsConfig2.getInstance().storeInfo.getStoreName());
    }

    @Test
    public void filterWordsSurviveALaterSaveAfterReload() {
        SettingsConfig2.getInstance().getRecognizeSetting().setFilterWords(new ArrayList<>(Arrays.asList("bag", "box")));

        SettingsConfig2.instance = null;
        // another setting of the same page saves the page again
        SettingsConfig2.getInstance().getRecognizeSetting().setAutoOptimization(true);

        SettingsConfig2.instance = null;
        assertEquals(Arrays.asList("bag", "box"), SettingsConfig2.getInstance().getRecognizeSetting().getFilterWords());
    }

    @Test
    public void recognizeAreaSurvivesASaveOfTheAppDataSection() {
        SettingsConfig2.getInstance().getRecognizeSetting().setStartX(120);
        // A save of a different section, made before the reload.
        SettingsConfig2.getInstance().getAppDataSetting().setToken("t1");

        SettingsConfig2.instance = null;
        assertEquals(120, SettingsConfig2.getInstance().getRecognizeSetting().getStartX());
    }
}
