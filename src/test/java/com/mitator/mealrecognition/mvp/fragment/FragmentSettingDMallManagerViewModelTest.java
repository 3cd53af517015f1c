/*
 * Checks FragmentSettingDMallManagerViewModel.checkAutoSyncState against the DMallSetting held by
 * the SettingsConfig2 singleton. With an address stored but the interval set to the code of
 * NOSYNC, both the check and the setting's auto flag must come out false.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertFalse;

import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The store settings page's auto sync interval, as its dialog item stores it and rechecks. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"})
public class FragmentSettingDMallManagerViewModelTest {

    @Test
    public void choosingNoSyncTurnsAutoSyncOffWhileAnAddressIsStored() {
        SettingsConfig2.DMallSetting setting = SettingsConfig2.getInstance().getDMallSetting();
        FragmentSettingDMallManagerViewModel viewModel = new FragmentSettingDMallManagerViewModel(RuntimeEnvironment.getApplication());
        viewModel.initBundleData();
        setting.setIpAddress("https://store-sync.example");
        // The interval is stored as the code of the NOSYNC entry.
        setting.setAutoSyncInterval(SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getCode());
        try {
            assertFalse(viewModel.checkAutoSyncState());
            assertFalse(setting.isAuto());
        } finally {
            // Runs in finally so the view model is cleared and the auto flag reset even when an
            // assertion fails, because the setting object stays reachable through the singleton.
            viewModel.onCleared();
            setting.setAuto(false);
        }
    }
}
