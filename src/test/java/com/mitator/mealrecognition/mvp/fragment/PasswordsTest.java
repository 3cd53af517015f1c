/*
 * Drives the selling screen and the settings screen under Robolectric to check the lock-screen
 * password and the role permissions that the helper settings page controls. Each test starts from
 * cleared SettingsConfig2 preferences and a newly opened SellingScreen. The helpers chain
 * together: menu clicks an entry of the more-functions popup, and settingsFromMenu builds
 * SettingsActivity2 from the intent that the Settings entry started. helperPage switches that
 * screen to its helper page, and enter fills in and confirms the latest input dialog. back
 * destroys the settings screen and then pauses and resumes the selling screen so it picks up the
 * changed settings. shownInWindows searches every window root because the lock screen's input
 * lives in a popup, not in the activity's own views.
 */
package com.mitator.mealrecognition.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.SellingScreen;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;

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
 * The passwords and locks of the selling screen (the settings password itself is in
 * SettingsActivity2Test): the lock screen, set on the helper settings page, and the role permissions of its admin and staff pages, which
 * the role switch of the more-functions menu (guarded by the settings password) brings into force.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"org.opencv", "com.mitator.recognition"}, qualifiers = "w1024dp-h600dp-land")
public class PasswordsTest {

    // The selling screen opened for each test; its controller is kept as screen so tests can pause
    // and resume it.
    private SellingScreen<ExquisiteRecognizeActivity> selling;
    private ActivityController<ExquisiteRecognizeActivity> screen;
    // Every settings screen that settingsFromMenu builds, so tearDown can destroy any that a test
    // left open.
    private final List<ActivityController<SettingsActivity2>> settings = new ArrayList<>();

    // Clears the stored preferences and also drops the SettingsConfig2.instance reference, so
    // settings held in memory by one test do not carry into the next.
    private static void resetSettings() {
        SettingsConfig2.getPreferences().edit().clear().commit();
        SettingsConfig2.instance = null;
    }

    @Before
    public void setUp() {
        // Resetting before the screen opens means the selling screen starts with no lock password
        // and default role permissions.
        resetSettings();
        App.initFreshClient();
        selling = SellingScreen.open();
        screen = selling.controller;
    }

    @After
    public void tearDown() throws Exception {
        // Skips the screens that back has already destroyed.
        for (ActivityController<SettingsActivity2> c : settings) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        selling.close();
        // EventBus keeps sticky events and hands them to later subscribers when they register, so
        // they are removed to keep them out of the next test.
        ProductCache.setSaasClient(null);
        EventBus.getDefault().removeAllStickyEvents();
        resetSettings();
    }

    /** Opens the selling screen's more-functions menu and clicks one of its entries. */
    private void menu(int entryId) {
        // arc_fl_more opens the popup; idling the looper lets its show and layout run before the
        // assertion.
        screen.get().findViewById(R.id.arc_fl_more).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.get().moreFunctionPopup.isShowing());
        View entry = screen.get().moreFunctionPopup.findViewById(entryId);
        // A hidden entry fails here instead of being clicked silently; the lock entry only passes
        // this check once a lock password exists.
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The settings screen as the menu's Settings entry starts it. */
    private SettingsActivity2 settingsFromMenu() {
        menu(R.id.ll_settings);
        // Robolectric records started intents instead of launching them, so the activity is built
        // from that intent to receive exactly the extras the menu set.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(SettingsActivity2.class.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        ActivityController<SettingsActivity2> c = Robolectric.buildActivity(SettingsActivity2.class, intent).setup();
        settings.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** Leaves the settings screen: it closes and the selling screen comes back. */
    private void back(SettingsActivity2 activity) {
        // Matches by identity, so only the given screen is destroyed.
        for (ActivityController<SettingsActivity2> c : settings) {
            if (c.get() == activity) c.pause().stop().destroy();
        }
        // Pausing and resuming the selling screen replays its return to the foreground; the tare
        // button's enabled state in the role test only changes after this.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
    }

    private static FragmentSettingHelper helperPage(SettingsActivity2 activity) {
        // The helper manager entry replaces the container fragment; the assertion message prints
        // whatever fragment is there on a mismatch.
        activity.findViewById(R.id.ll_helper_manager).performClick();
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(page), page instanceof FragmentSettingHelper);
        return (FragmentSettingHelper) page;
    }

    private static Fragment shown(SettingsActivity2 activity) {
        // Idles first so a fragment transaction posted by the last click is committed before the
        // container is read.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Types into the latest input dialog and confirms it. */
    private static Dialog enter(String text) {
        // Asserting that the dialog is showing keeps the helper from typing into an older, already
        // dismissed dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(com.mitator.dialoglibrary.R.id.content)).setText(text);
        dialog.findViewById(com.mitator.dialoglibrary.R.id.tv_pos).performClick();
        // Advancing the main looper clock by 400 ms runs work the confirm click posted with a
        // delay, not just work due immediately.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return dialog;
    }

    private static View find(View view, int id) {
        // Depth-first search: the view itself if its id matches, otherwise the first match among
        // its children in order; leaves that are not a ViewGroup end the loop at once, and null
        // means no match.
        if (view.getId() == id) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** A shown view of that id in any window (popups keep their content out of findViewById). */
    private static View shownInWindows(int id) {
        ShadowLooper.idleMainLooper();
        // Window views include popup roots; isShown filters out views that are attached but
        // hidden, so a lock screen that has been closed yields null.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View v = find(root, id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    @Test
    public void lockScreenSetOnTheHelperPageLocksTheSellingScreenUntilItsPassword() {
        // The settings screen is opened first because the lock password is set on its helper page.
        SettingsActivity2 open = settingsFromMenu();
        // The menu offers no lock entry until a lock password is set.
        assertEquals(View.GONE, screen.get().moreFunctionPopup.lockScreenLayout.getVisibility());
        FragmentSettingHelper helper = helperPage(open);
        helper.binding.llLockScreen.performClick();
        enter(" "); // a blank lock password is refused
        assertFalse(SettingsConfig2.getInstance().getHelperSetting().isLockScreen());
        helper.binding.llLockScreen.performClick();
        // After the blank password is refused, a second click opens the dialog again for a real
        // password.
        enter("4321");
        assertTrue(SettingsConfig2.getInstance().getHelperSetting().isLockScreen());
        back(open);

        // This passes menu's visibility check only because the lock password is now set.
        menu(R.id.ll_settings_lockScreen);
        EditText lockPassword = (EditText) shownInWindows(R.id.et_lockScreen);
        assertNotNull("lock screen not shown", lockPassword);
        // The confirm button is looked up once and reused for both attempts.
        View confirm = shownInWindows(R.id.confirm);
        lockPassword.setText("1111");
        confirm.performClick();
        assertNotNull("a wrong password unlocked", shownInWindows(R.id.et_lockScreen));
        // The back key is sent as a down and up pair on the lock window's root, as a real key
        // press would be.
        lockPassword.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        lockPassword.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull("back unlocked", shownInWindows(R.id.et_lockScreen));
        lockPassword.setText("4321");
        confirm.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Null means no shown lock input in any window, so the selling screen is unlocked.
        assertNull("the right password left it locked", shownInWindows(R.id.et_lockScreen));
    }

    @Test
    public void rolePermissionsSetOnTheirPagesApplyToTheRoleTheMenuSwitchesTo() {
        SettingsActivity2 open = settingsFromMenu();
        FragmentSettingHelper helper = helperPage(open);
        // Turns on role permissions, then opens the staff permission page, which shown returns.
        helper.binding.llHasUserClick.performClick();
        helper.binding.clickUser.performClick();
        ((FragmentSettingPermissionUser) shown(open)).binding.llProductTare.performClick(); // staff may not set the tare
        back(open);

        View tare = screen.get().findViewById(R.id.cftk_set_tare);
        // In this test permission type 1 is the staff role and 0 the admin role, as the switches
        // below show.
        assertEquals(1, SettingsConfig2.getInstance().getHelperSetting().getPermissionType());
        assertFalse("the staff page's choice is not in force", tare.isEnabled());

        menu(R.id.ll_settings_role); // to admin: asks the settings password
        // A wrong password leaves the role at staff.
        enter("000000");
        assertEquals(1, SettingsConfig2.getInstance().getHelperSetting().getPermissionType());
        menu(R.id.ll_settings_role);
        enter("666666"); // the settings password while none is set
        assertEquals(0, SettingsConfig2.getInstance().getHelperSetting().getPermissionType());
        // The resume makes the selling screen re-apply the admin permissions to the tare button.
        screen.pause().resume();
        assertTrue("admins may set the tare", tare.isEnabled());

        open = settingsFromMenu();
        // This time the settings screen asks for the password, answered with the same one.
        enter("666666");
        helperPage(open).binding.clickAdmin.performClick();
        ((FragmentSettingPermissionAdmin) shown(open)).binding.llProductTare.performClick();
        back(open);
        // back's resume applies the admin page's choice to the tare button.
        assertFalse("the admin page's choice is not in force", tare.isEnabled());

        // No enter call follows: switching to staff opens no password dialog, and the type returns
        // to 1.
        menu(R.id.ll_settings_role); // to staff: no password
        assertEquals(1, SettingsConfig2.getInstance().getHelperSetting().getPermissionType());
    }
}
