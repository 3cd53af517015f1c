/*
 * Builds InputDialog on a plain activity and checks its buttons and scan input. The positive
 * button hands the typed text to its listener and closes the dialog. An empty negative label is
 * replaced by a default one. Key events ending with Enter are collected into one scanned code.
 */
package com.mitator.dialoglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theConfirmButtonHandsOnTheTypedValueAndClosesTheDialog() {
        List<String> accepted = new ArrayList<>();
        InputDialog dialog = new InputDialog(activity).build().setTitle("过滤词").setHint("请输入过滤词");
        // The empty label still leaves the negative button visible, with the default text checked
        // below.
        dialog.setPositiveButton("确定", v -> accepted.add(dialog.getText())).setNegativeButton("", v -> { });
        dialog.show();
        assertTrue(dialog.dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.negativeButton.getVisibility());
        assertEquals("取消", dialog.negativeButton.getText().toString());

        dialog.setText("苹果");
        // The listener reads getText, so it gets the text set just before the click.
        dialog.positiveButton.performClick();
        assertEquals(List.of("苹果"), accepted);
        assertFalse(dialog.dialog.isShowing());
    }

    @Test
    public void scannerKeysEndedByEnterAreDeliveredAsOneCode() {
        List<String> scans = new ArrayList<>();
        InputDialog dialog = new InputDialog(activity).build().setScanEnabled(true).setOnScanListener(scans::add);
        dialog.show();
        // Each key, the digits 6 and 9, the letter A, then Enter, is sent to the edit text as a
        // down event followed by an up event.
        for (int code : new int[]{KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_ENTER}) {
            dialog.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            dialog.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // The letter arrives lowercase, Enter ends the code without becoming part of it, and one
        // Enter yields one code.
        assertEquals(List.of("69a"), scans);
        // the lone default button only closes the dialog
        assertEquals(View.VISIBLE, dialog.positiveButton.getVisibility());
        // With no negative button set, it stays hidden.
        assertEquals(View.GONE, dialog.negativeButton.getVisibility());
    }
}
