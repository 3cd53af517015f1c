/*
 * Drives SettingsActivity2 under Robolectric with native graphics on a 1024 x 600 landscape
 * screen. open builds a screen, records its controller and drains the main looper. click and row
 * press a view and check which fragment fills the container, and enter types into the latest input
 * dialog and confirms it. Settings are cleared before and after each test. tearDown destroys every
 * screen still alive before closing the selling screen, clearing the product cache client and
 * dropping sticky events. Several checks null SettingsConfig2.instance to force a reload from the
 * preferences, proving a change was written rather than only held in memory.
 */
package com.mitator.mealrecognition.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fensaza.event.UpgradeModelEvent;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.AppStartTest;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.SellingScreen;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAbout;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutAuthorizationManager;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDevice;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAdvanced;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManager;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplay;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingHelper;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPermissionAdmin;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPermissionUser;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPricing;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPrintCenter;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManager;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetup;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognize;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeFilterWords;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingSyncLanDeviceManager;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingPricingBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsAboutBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDatasManagerBindingImpl;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsRecognizedManagerBindingImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen as a recognize screen's "more" menu opens it (BaseCustomActivity's
 * onSettingsClick): its left menu, the pages behind each row, and what the pages save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class SettingsActivity2Test {

    // These are all controllers built by open, kept so that tearDown can destroy the screens a
    // test leaves alive; the password checks open several.
    private final List<ActivityController<SettingsActivity2>> opened = new ArrayList<>();
    private SettingsActivity2 activity;
    /** The selling screen and the services it binds, closed after the test so that their ports close. */
    private SellingScreen<ExquisiteRecognizeActivity> selling;
    // Set together with selling, only by settingsFromSellingScreen; it stays null in tests that
    // open the settings screen directly.
    private ActivityController<ExquisiteRecognizeActivity> screen;

    /** The settings file is held statically across tests: each test starts from the defaults. */
    private static void resetSettings() {
        // commit writes synchronously, so the empty file is in place before the next read. Nulling
        // instance makes getInstance build a fresh object from it.
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    @Before
    public void setUp() {
        resetSettings();
        App.initFreshClient();
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<SettingsActivity2> c : opened) {
            // Screens a test has already destroyed, as changesOnThePagesAreSavedAndReadBack does,
            // are skipped so their lifecycle is not driven twice.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // Runs the work the destroys posted to the main looper before the selling screen is
        // closed.
        ShadowLooper.idleMainLooper();
        if (selling != null) {
            selling.close();
        }
        ProductCache.setSaasClient(null);
        EventBus.getDefault().removeAllStickyEvents();
        resetSettings();
    }

    private SettingsActivity2 open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity2.class));
    }

    private SettingsActivity2 open(Intent intent) {
        // setup() takes the screen through create, start and resume.
        ActivityController<SettingsActivity2> c = Robolectric.buildActivity(SettingsActivity2.class, intent).setup();
        opened.add(c);
        activity = c.get();
        // Lets the fragment transactions posted during setup run, so the first page is in place.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Fragment shown() {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Clicks a row of the left menu (or a view of a page) and checks the page that comes up. */
    private <T extends Fragment> T click(View v, Class<T> page) {
        // A hidden view still accepts performClick, so visibility is checked first to prove the
        // user can reach it.
        assertEquals(View.VISIBLE, v.getVisibility());
        v.performClick();
        Fragment f = shown();
        assertTrue(page.getSimpleName() + " expected, got " + f, page.isInstance(f));
        // isShown also needs every ancestor to be visible, so a page added under a hidden
        // container fails here.
        assertTrue(page.getSimpleName() + " not shown", f.getView() != null && f.getView().isShown());
        return page.cast(f);
    }

    private <T extends Fragment> T row(int rowId, Class<T> page) {
        return click(activity.findViewById(rowId), page);
    }

    private static Dialog enter(String text) {
        // This always takes the most recent dialog, so it must be called right after the click
        // that opens the dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(com.mitator.dialoglibrary.R.id.content)).setText(text);
        // This is the positive button; its handler decides whether the typed text is accepted.
        dialog.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** The selling screen as the app starts it; its more-functions menu's Settings entry. */
    private Intent settingsFromSellingScreen() {
        Application app = RuntimeEnvironment.getApplication();
        selling = SellingScreen.open();
        screen = selling.controller;
        // Opens the more-functions popup. Its Settings row should start SettingsActivity2 as an
        // intent recorded by the shadow application, not as a running screen.
        screen.get().findViewById(R.id.arc_fl_more).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().moreFunctionPopup.isShowing());
        screen.get().moreFunctionPopup.settingsLayout.performClick();
        // getNextStartedActivity takes the recorded intent, which open then uses to build the
        // settings screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SettingsActivity2.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void menuOpensEachPageItOffers() throws Exception {
        open(settingsFromSellingScreen());
        // The quick setup page is the first page the screen shows.
        assertTrue(shown() instanceof FragmentSettingQuickSetup);
        AppStartTest.save(activity.getWindow().getDecorView(), "SettingsActivity2");

        // Each row call clicks a left-menu row and fails unless the named page sits in the
        // container and is shown.
        row(R.id.ll_pricing_settings, FragmentSettingPricing.class);
        row(R.id.ll_display_manager, FragmentSettingDisplay.class);
        row(R.id.ll_recognize_manager, FragmentSettingRecognize.class);
        row(R.id.ll_advanced_manager, FragmentSettingAdvanced.class);
        row(R.id.ll_lable_print, FragmentSettingPrintCenter.class);
        row(R.id.ll_data_manager, FragmentSettingDatasManager.class);
        row(R.id.ll_about_manager, FragmentSettingAbout.class);
        row(R.id.ll_helper_manager, FragmentSettingHelper.class);
        // Sales statistics is offered only to a licensed device; the licence stand-in refuses.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_sale_manager).getVisibility());

        // The pages that the pages themselves open.
        FragmentSettingQuickSetup quick = row(R.id.ll_quick_setup, FragmentSettingQuickSetup.class);
        click(quick.binding.llProductService, FragmentSettingProductServiceManager.class);
        FragmentSettingDatasManager data = row(R.id.ll_data_manager, FragmentSettingDatasManager.class);
        FragmentSettingSyncLanDeviceManager lan = click(
                ((ActivitySettingsDatasManagerBindingImpl) data.binding).mboundView3, FragmentSettingSyncLanDeviceManager.class);
        click(lan.binding.llHeader.llMore, FragmentSettingAddSyncLanDevice.class);
        FragmentSettingAbout about = row(R.id.ll_about_manager, FragmentSettingAbout.class);
        click(((ActivitySettingsAboutBindingImpl) about.binding).mboundView9, FragmentSettingAboutAuthorizationManager.class);
        FragmentSettingRecognize recognize = row(R.id.ll_recognize_manager, FragmentSettingRecognize.class);
        click(((ActivitySettingsRecognizedManagerBindingImpl) recognize.binding).settingRow18, FragmentSettingRecognizeFilterWords.class);
        FragmentSettingHelper helper = row(R.id.ll_helper_manager, FragmentSettingHelper.class);
        helper.binding.llHasUserClick.performClick(); // permission management on shows the two roles
        click(helper.binding.clickAdmin, FragmentSettingPermissionAdmin.class);
        // The helper page is opened again because the admin page replaced it in the container.
        helper = row(R.id.ll_helper_manager, FragmentSettingHelper.class);
        click(helper.binding.clickUser, FragmentSettingPermissionUser.class);
    }

    @Test
    public void changesOnThePagesAreSavedAndReadBack() {
        open();
        // Each starting value is read first, so the test holds whatever the defaults are; each
        // click should flip one flag.
        boolean productImage = SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage();
        FragmentSettingDisplay display = row(R.id.ll_display_manager, FragmentSettingDisplay.class);
        display.binding.llProductImage.performClick();
        boolean permission = SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
        FragmentSettingHelper helper = row(R.id.ll_helper_manager, FragmentSettingHelper.class);
        helper.binding.llHasUserClick.performClick();
        // The menu's fold flag is held in memory and written when the screen closes.
        boolean contraction = SettingsConfig2.getInstance().getAppDataSetting().isContraction();
        activity.findViewById(R.id.img_contraction).performClick();
        // Destroying the screen is the step that writes the in-memory fold flag.
        opened.get(0).pause().stop().destroy();

        // The reload shows that all three flips reached the preferences.
        SettingsConfig2.instance = null;
        assertEquals(!productImage, SettingsConfig2.getInstance().getDisplaySetting().getShowProductImage());
        assertEquals(!permission, SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement());
        assertEquals(!contraction, SettingsConfig2.getInstance().getAppDataSetting().isContraction());
        // The reopened menu shows its labels as the saved flag says.
        SettingsConfig2.getInstance().getHelperSetting().setPermissionManagement(false);
        open();
        // A set fold flag means the labels are visible. For example, if contraction starts false,
        // the click makes it true and the reopened label must be VISIBLE.
        assertEquals(!contraction ? View.VISIBLE : View.GONE,
                activity.findViewById(R.id.tv_display_manager).getVisibility());
    }

    @Test
    public void filterWordsRefuseEmptyInputAndKeepARealWord() throws Exception {
        open();
        FragmentSettingRecognize recognize = row(R.id.ll_recognize_manager, FragmentSettingRecognize.class);
        FragmentSettingRecognizeFilterWords words = click(
                ((ActivitySettingsRecognizedManagerBindingImpl) recognize.binding).settingRow18,
                FragmentSettingRecognizeFilterWords.class);
        // Counting from the words already saved means only the change is checked.
        int before = words.adapter.getItemCount();

        words.binding.llHeader.llMore.performClick();
        enter("");
        assertEquals(before, words.adapter.getItemCount());

        words.binding.llHeader.llMore.performClick();
        enter("apple");
        assertEquals(before + 1, words.adapter.getItemCount());
        words.binding.llHeader.llMore.performClick();
        enter("apple"); // a word already there is not added twice
        assertEquals(before + 1, words.adapter.getItemCount());

        SettingsConfig2.instance = null;
        // The reload from the preferences shows the word was saved, not only shown.
        assertTrue(SettingsConfig2.getInstance().getRecognizeSetting().getFilterWords().contains("apple"));
        recognize = row(R.id.ll_recognize_manager, FragmentSettingRecognize.class);
        Thread.sleep(1100); // the page's rows take one click a second
        words = click(((ActivitySettingsRecognizedManagerBindingImpl) recognize.binding).settingRow18,
                FragmentSettingRecognizeFilterWords.class);
        // The new page instance reads the saved list and shows the same count.
        assertEquals(before + 1, words.adapter.getItemCount());
    }

    @Test
    public void inputPopupsRefuseEmptyAndBadInput() throws Exception {
        open();
        // Pricing: the lowest unit price discount is a number from 0 to 10 with one decimal at most.
        FragmentSettingPricing pricing = row(R.id.ll_pricing_settings, FragmentSettingPricing.class);
        View minDiscount = ((ActivitySettingPricingBindingImpl) pricing.binding).mboundView17;
        // The value is kept as a boxed Float, so assertEquals compares objects, including a
        // possible null.
        Float discount = SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount();
        // "11" lies above the range and "8.55" has two decimals; after each, the stored discount
        // must not change.
        for (String bad : new String[]{"", "11", "8.55"}) {
            minDiscount.performClick();
            enter(bad);
            assertEquals(discount, SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount());
            Thread.sleep(1100); // the page's rows take one click a second
        }
        minDiscount.performClick();
        enter("8.5");
        // A delta of 0 works because 8.5 is exactly representable as a float.
        assertEquals(8.5f, SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount(), 0f);

        // Helper: the settings password may be neither blank nor Chinese.
        FragmentSettingHelper helper = row(R.id.ll_helper_manager, FragmentSettingHelper.class);
        String effective = AppConfig.PermissionChecks.getEffectiveUserPassword();
        // Blank here is two spaces, not an empty string, so whitespace-only input is what gets
        // refused.
        for (String bad : new String[]{"  ", "密码"}) {
            helper.binding.clickPassword.performClick();
            enter(bad);
            assertEquals(effective, AppConfig.PermissionChecks.getEffectiveUserPassword());
        }
        helper.binding.clickPassword.performClick();
        enter("2468");
        // The accepted password is read back from the helper settings themselves.
        assertEquals("2468", SettingsConfig2.getInstance().getHelperSetting().getUserPassword());
        helper.binding.llHasUserClick.performClick(); // permission management on: settings ask for it

        // Empty, Chinese and wrong passwords close the settings screen; the set one keeps it open.
        for (String bad : new String[]{"", "设置", "1357"}) {
            // With permission management on, each new screen opens with the password dialog, which
            // enter fills straight away.
            SettingsActivity2 gated = open();
            enter(bad);
            // Runs the main looper 400 ms ahead, so delayed work from the dialog has run before
            // finishing is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue("password '" + bad + "' let in", gated.isFinishing());
        }
        SettingsActivity2 gated = open();
        Dialog dialog = enter("2468");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(gated.isFinishing());
        // The right password also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    /** Paused by a window over it and resumed with no stop between, the screen hears model upgrades again. */
    @Test
    public void modelUpgradeNewsReachesTheScreenAfterAPauseAndResume() {
        open();
        // The screen is paused and resumed with no stop between, which is the case under test.
        opened.get(0).pause().resume();
        EventBus.getDefault().post(new UpgradeModelEvent(8195, "model 2 downloading"));
        assertEquals("model 2 downloading", ProductCache.statusText);
    }

    @Test
    public void storeMiniProgramLinkStartsProductSyncOnceConfirmed() {
        open();
        FragmentSettingHelper helper = row(R.id.ll_helper_manager, FragmentSettingHelper.class);
        // Product sync starts closed, so only the confirm can open it; the finally block closes it
        // again so other tests do not see it open.
        helper.updateManager.getMqServiceConfig().productSyncConfig.open = false;
        try {
            helper.binding.llMicroProgram.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(confirm.isShowing());
            // Confirming the dialog is what switches on the link and opens product sync.
            confirm.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(SettingsConfig2.getInstance().getHelperSetting().getCommunicateWithMicroProgram());
            assertTrue(helper.updateManager.getMqServiceConfig().productSyncConfig.open);
        } finally {
            helper.updateManager.getMqServiceConfig().productSyncConfig.open = false;
        }
    }
}
