/*
 * Shows a dialog with one text field, plus an optional title, tips line and positive/negative
 * buttons; it can also collect hardware-key input, such as a barcode scanner, into a string. Calls
 * must go in this order: the constructor, then build, which inflates the layout and hides every
 * optional part, then the setters, then show. show calls updateButtons, which makes parts visible
 * according to the flags the setters recorded. A key listener on the text field feeds onKey. When
 * scanning is enabled, onKey buffers characters and passes the whole string to the scan listener
 * when Enter is pressed.
 */
package com.mitator.dialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fensaza.alertdialog.DisplayUtils;

public class InputDialog implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public TextView negativeButton, positiveButton, titleView, tipsView;
    public EditText editText;
    public View separatorLine;
    public WindowManager.LayoutParams layoutParams;
    public boolean cancelable = false;

    /**
     * These flags are set by the setters and read only in updateButtons, so they take effect when
     * show is called.
     */
    public boolean titleSet = false;
    public boolean hasMessage = false;
    public boolean positiveSet = false;
    public boolean negativeSet = false;
    public boolean tipsSet = false;

    /**
     * Counts title taps for setTitleClickListener; it is shared across all taps and reset only
     * when it reaches 6.
     */
    public int clickCount = 0; // 连续点击计数

    public boolean scanEnabled = false;
    /**
     * Characters from the current scan burst; it is cleared after Enter or after a pause longer
     * than scanTimeoutMs.
     */
    public StringBuilder scanBuffer = new StringBuilder();
    /**
     * Time of the previous key-down, in milliseconds, used to decide whether the next key belongs
     * to the same burst.
     */
    public long lastKeyTime = 0;
    public int scanTimeoutMs = 1000; // default timeout = 1000ms

    public InputDialog(Context context) {
        this.context = context;
    }

    /**
     * Scanner keys arrive as a fast burst ending in Enter, and this method collects such a burst
     * into one string. Returning false for ordinary keys still lets the text field handle them as
     * normal typing.
     */
    private boolean onKey(View v, int keyCode, KeyEvent event) {
        if (!scanEnabled) return false;

        // Only key-down events count, so each press adds one character and a key-up does not add
        // it a second time.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Log.d("ScanGunInput", "KeyCode: " + KeyEvent.keyCodeToString(keyCode));

        long now = System.currentTimeMillis();
        // With the 1000 ms default, keys at 0 ms and 200 ms join one buffer. A key 1500 ms after
        // the previous one clears the buffer first, so leftover characters from manual typing are
        // dropped.
        if (now - lastKeyTime > scanTimeoutMs) {
            Log.d("ScanGunInput", "Buffer cleared due to time gap");
            scanBuffer.setLength(0); // reset buffer
        }
        lastKeyTime = now;

        // Enter ends the scan. Returning true consumes the key, so the text field does not get the
        // Enter.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            String scanCode = scanBuffer.toString();
            Log.d("ScanGunInput", "ENTER detected. Result: " + scanCode);
            if (scanListener != null) {
                scanListener.onScan(scanCode);
            }
            scanBuffer.setLength(0);
            return true;
        }

        // getUnicodeChar gives 0 for keys with no printable mapping, and then the fallback table
        // is tried; a key that is still 0 is skipped.
        char unicode = (char) event.getUnicodeChar();
        if (unicode == 0) {
            unicode = keyCodeToChar(keyCode, event);
        }

        if (unicode != 0) {
            Log.d("ScanGunInput", "Append char: " + unicode);
            scanBuffer.append(unicode);
        }

        return false;
    }

    /**
     * Maps key codes to characters by their offset from the first key in each range. For example,
     * KEYCODE_7 gives '0'+7 = '7', and KEYCODE_C with Shift gives 'A'+2 = 'C'. Digits, numpad
     * digits, letters, '.', '/' and '-' are handled; anything else returns 0.
     */
    public final char keyCodeToChar(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return (char) ('0' + (keyCode - KeyEvent.KEYCODE_0));
        } else if (keyCode >= KeyEvent.KEYCODE_NUMPAD_0 && keyCode <= KeyEvent.KEYCODE_NUMPAD_9) {
            return (char) ('0' + (keyCode - KeyEvent.KEYCODE_NUMPAD_0));
        } else if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            boolean isUpper = event.isShiftPressed();
            return (char) ((isUpper ? 'A' : 'a') + (keyCode - KeyEvent.KEYCODE_A));
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_PERIOD:
                    return '.';
                case KeyEvent.KEYCODE_SLASH:
                    return '/';
                case KeyEvent.KEYCODE_MINUS:
                    return '-';
            }
        }
        return 0;
    }

    /**
     * Does nothing unless the dialog is showing. It hides the soft keyboard first, while the text
     * field still has a window token.
     */
    public InputDialog dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            final InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && editText.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            this.dialog.dismiss();
        }
        return this;
    }

    /**
     * Every optional part starts hidden here, and updateButtons at show time decides which ones to
     * reveal. The setters and show all need the views and dialog created here.
     */
    public InputDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_inputdialog, null);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        editText = (EditText) view.findViewById(R.id.content);
        tipsView = (TextView) view.findViewById(R.id.txt_tips);
        tipsView.setVisibility(View.GONE);
        negativeButton = (TextView) view.findViewById(R.id.tv_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = (TextView) view.findViewById(R.id.tv_pos);
        positiveButton.setVisibility(View.GONE);
        separatorLine = view.findViewById(R.id.img_line);
        separatorLine.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        layoutParams = dialog.getWindow().getAttributes();
        // Portrait uses 65% of the screen width and landscape 55% of the screen height, the same
        // rule as the action sheets; setWidthRatio can override it later.
        int width = DisplayUtils.isPortrait()
                ? (int) (DisplayUtils.getScreenWidth() * 0.65)
                : (int) (DisplayUtils.getScreenHeight() * 0.55);
        layoutParams.width = width;
        dialog.getWindow().setAttributes(layoutParams);
        // The listener is added even when scanning is off; onKey returns false right away in that
        // case.
        editText.setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));

        return this;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public InputDialog setCancelable(boolean cancelableValue) {
        dialog.setCancelable(cancelableValue);
        return this;
    }

    /**
     * Unlike build, this always uses the screen width. A ratio outside 0 to 1 falls back to 0.55,
     * so 1.2 on a 1080 px screen gives 594.
     */
    public InputDialog setWidthRatio(double ratio) {
        double width = ratio > 1 || ratio < 0 ? 0.55 : ratio;
        layoutParams.width = (int) (DisplayUtils.getScreenWidth() * width);
        dialog.getWindow().setAttributes(layoutParams);
        return this;
    }

    /**
     * Turns the field into a top-aligned, multi-line box of five lines with vertical scrolling.
     * The height is in pixels, set on the field's existing layout params.
     */
    public InputDialog setHeight(int height) {
        ViewGroup.LayoutParams params = editText.getLayoutParams();
        params.height = height;
        editText.setVerticalScrollBarEnabled(true);
        editText.setHorizontallyScrolling(false);
        editText.setGravity(Gravity.TOP | Gravity.LEFT);
        editText.setPadding(12, 12, 12, 12);
        editText.setLayoutParams(params);
        editText.setSingleLine(false);
        editText.setLines(5);
        return this;
    }

    /**
     * Replaces any filters already on the field with this single length limit.
     */
    public InputDialog setMaxLength(int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        return this;
    }

    public InputDialog setHint(String hint) {
        if ("".equals(hint)) {
            editText.setHint("");
        } else {
            editText.setHint(hint);
        }
        return this;
    }

    /**
     * Any text that is not empty also takes focus and puts the cursor after the last character, so
     * typing continues at the end.
     */
    public InputDialog setText(String text) {
        if ("".equals(text)) {
            editText.setText("");
        } else {
            editText.setText(text);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.setSelection(editText.getText().toString().length()); // Move cursor to end
        }
        return this;
    }

    public InputDialog setInputType(int inputType) {
        editText.setInputType(inputType);
        return this;
    }

    /**
     * An empty label falls back to a default label. The caller's listener runs before the dialog
     * is dismissed.
     */
    public InputDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negativeSet = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismissDialog();
            }
        });
        return this;
    }


    /**
     * Chooses the visible parts from the setter flags. With no title and no message, a default
     * title is shown. With no buttons set, a single default positive button is shown that only
     * dismisses the dialog. With both buttons set, they get left and right backgrounds plus the
     * separator; with only one set, it gets the single-button background.
     */
    public final void updateButtons() {
        if (!titleSet && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }

        if (titleSet)
            titleView.setVisibility(View.VISIBLE);
        if (!positiveSet && !negativeSet) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            });
        }

        if (positiveSet && negativeSet) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            separatorLine.setVisibility(View.VISIBLE);
        }

        if (positiveSet && !negativeSet) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }

        if (!positiveSet && negativeSet) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        // The tips line follows tipsSet in both directions, so it is hidden whenever setTips was
        // not called.
        if (tipsSet)
            tipsView.setVisibility(View.VISIBLE);
        else
            tipsView.setVisibility(View.GONE);
    }

    /**
     * Receives the buffered string each time Enter ends a scan; it can be null, in which case
     * scans are discarded.
     */
    public OnScanListener scanListener;

    public interface OnScanListener {
        void onScan(String result);
    }

    public InputDialog setOnScanListener(OnScanListener listener) {
        this.scanListener = listener;
        return this;
    }

    /**
     * Marks the title as set even for an empty string, so the title view is shown at show time but
     * stays blank.
     */
    public InputDialog setTitle(String title) {
        titleSet = true;
        if ("".equals(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public InputDialog setScanEnabled(boolean enabled) {
        this.scanEnabled = enabled;
        return this;
    }

    public InputDialog setPositiveButton(String text, final View.OnClickListener listener) {
        positiveSet = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismissDialog();
            }
        });
        return this;
    }


    /**
     * The gap, in milliseconds, between two keys after which the buffer starts over. Slower
     * scanners need a larger value.
     */
    public InputDialog setScanTimeout(int timeoutMs) {
        this.scanTimeoutMs = timeoutMs;
        return this;
    }
    /**
     * An empty string shows a default tips text instead of a blank line.
     */
    public InputDialog setTips(String text) {
        tipsSet = true;
        if ("".equals(text)) {
            tipsView.setText("提示");
        } else {
            tipsView.setText(text);
        }
        return this;
    }

    /**
     * The listener fires only on every sixth tap: taps 1 to 5 are counted, and the sixth resets
     * the count and calls it.
     */
    public InputDialog setTitleClickListener(View.OnClickListener listener) {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCount++;
                if (clickCount == 6) {
                    clickCount = 0;
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public InputDialog alignTitleLeft() {
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        return this;
    }

    /**
     * updateButtons runs on every show, so flags set after an earlier show take effect the next
     * time.
     */
    public void show() {
        updateButtons();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
