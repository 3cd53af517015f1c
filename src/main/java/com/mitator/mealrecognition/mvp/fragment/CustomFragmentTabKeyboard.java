/*
 * An on-screen keyboard fragment that builds a search string from letter and digit key presses and
 * passes each change to a ProcessSearchInputListener. The same listener also receives presses of
 * the zero, tare and feed-paper buttons. initData creates the three click listeners and resets the
 * input, and initViews binds those listeners to views found in rootView. currentInput is shared by
 * all listeners: key handlers append to it and cap it at 15 characters, backspace trims it, and
 * clearInput empties it. Every notification goes through getInputListener, which rebuilds a lost
 * link from the cached recognition activity or falls back to a listener that does nothing.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.activity.CustomRecognizeActivity;

public class CustomFragmentTabKeyboard extends BaseSFRawFragment {

    public DigitKeyListener digitListener;
    public BackspaceListener backspaceListener;
    public LetterKeyListener letterListener;
    /**
     * Shared by all three key listeners and by clearInput. It is reset to "" in initData, and the
     * key handlers keep it at 15 characters or fewer.
     */
    public String currentInput;
    /**
     * Set through setInputListener or restored by getInputListener. It can be null, so every call
     * site goes through getInputListener instead of reading this field directly.
     */
    public ProcessSearchInputListener inputListener;

    /**
     * Returned when no activity is cached, so callers can call methods on the result without a
     * null check. Each of its methods ignores its input and does nothing.
     */
    private static final ProcessSearchInputListener NO_OP_INPUT_LISTENER = new ProcessSearchInputListener() {
        @Override
        public void processSearchInput(String preInput) {
        }

        @Override
        public void processSetZeroClick() {
        }

        @Override
        public void processSetTareClick() {
        }

        @Override
        public void processFeedPaperClick() {
        }
    };


    /**
     * No argument bundle is attached, so a handler has to be supplied later through
     * setInputListener or recovered in getInputListener.
     */
    public static CustomFragmentTabKeyboard newInstance() {
        return new CustomFragmentTabKeyboard();
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_fragment_tab_keyboard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initViews passes these fields to the bind methods, so they must already be set when it
        // runs.
        letterListener = new LetterKeyListener();
        backspaceListener = new BackspaceListener();
        digitListener = new DigitKeyListener();
        currentInput = "";
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // One listener serves the 26 letters and the zero, tare and feed-paper buttons, telling
        // them apart by view id.
        bindActionButtons(letterListener);
        bindDigitButtons(digitListener);

        // cftk_btD, with a capital D, is backspace. The lowercase cftk_btd is the letter D key
        // bound just above.
        rootView.findViewById(R.id.cftk_btD).setOnClickListener(backspaceListener);
        // The enabled state is set here and again in onResume, so a change in the permission shows
        // when the fragment comes back to the foreground.
        final View btSetTare = rootView.findViewById(R.id.cftk_set_tare);
        //检测是否允许去皮
        btSetTare.setEnabled(
                AppConfig.permissionChecks.isProductTareAllowed()
        );
    }

    // Falls back to the cached activity's handler when the listener has been lost
    public final ProcessSearchInputListener getInputListener() {
        // A null listener means the keyboard lost its link to the screen. Recovery goes through
        // the cached activity: the input is wiped, the bottom pager is reloaded, the activity's
        // search handler is adopted, and an empty query is pushed. With no cached activity there
        // is only a log line and a toast, the field stays null and a listener that does nothing
        // is returned.
        if (inputListener == null) {
            AppMethods.logInfo("CustomFragmentTabKeyboard getProcessSearchInputListener 键盘丢失, cached:" + ProductCache.customRecognizeActivity +
                    ", currentInput:" + currentInput);
            CustomRecognizeActivity activity = ProductCache.customRecognizeActivity;
            if (activity != null) {
                currentInput = "";
                activity.reloadBottomViewPager();
                inputListener = ProductCache.customRecognizeActivity.getSearchInputHandler();
                // Pushing the wiped input makes the screen's search match the now-empty field
                // before the caller's own call runs.
                inputListener.processSearchInput(currentInput);
            } else {
                AppMethods.logInfo("CustomFragmentTabKeyboard getProcessSearchInputListener processSearchInputListener is null:" + currentInput);
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Keyboard_lost_will_be_restored_after_software_restart));
                // Because the field is not assigned here, each later call logs again, shows the
                // toast again and retries recovery until an activity is cached.
                return NO_OP_INPUT_LISTENER;
            }
        }
        return inputListener;
    }

    /**
     * With notify false the text is reset silently. With true the listener receives "", and this
     * may first trigger the recovery path in getInputListener.
     */
    public void clearInput(boolean notify) {
        currentInput = "";
        if (notify) {
            getInputListener().processSearchInput(currentInput);
        }
    }

    /**
     * Binds twelve keys (00, 0 to 9 and the dot) to one listener, which decides what to append
     * from the clicked view's id.
     */
    public final void bindDigitButtons(DigitKeyListener listener) {
        rootView.findViewById(R.id.cftk_tv_00).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_0).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_1).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_2).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_3).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_4).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_5).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_6).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_7).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_8).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_9).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_tv_dot).setOnClickListener(listener);
    }

    /**
     * Passing null makes the next getInputListener call run the recovery path.
     */
    public void setInputListener(ProcessSearchInputListener processSearchInputListener) {
        this.inputListener = processSearchInputListener;
    }

    /**
     * Each button bound here reaches the same listener, so adding a key means adding both a
     * binding here and a matching case in LetterKeyListener.
     */
    public final void bindActionButtons(View.OnClickListener onClickListener) {
        rootView.findViewById(R.id.cftk_bta).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btb).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btc).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btd).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bte).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btf).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btg).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bth).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bti).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btj).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btk).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btl).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btm).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btn).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bto).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btp).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btq).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btr).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bts).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btt).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btu).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btv).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btw).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btx).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_bty).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_btz).setOnClickListener(onClickListener);

        //置零
        rootView.findViewById(R.id.cftk_set_zero).setOnClickListener(onClickListener);
        //去皮
        rootView.findViewById(R.id.cftk_set_tare).setOnClickListener(onClickListener);
        //切纸
        rootView.findViewById(R.id.cftk_feed_paper).setOnClickListener(onClickListener);

    }

    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.shortcut_keyboard);
    }

    /**
     * This and the following lifecycle overrides only add log lines around the base class
     * behaviour.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethods.logInfo("CustomFragmentTabKeyboard onCreateView :");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStop() {
        AppMethods.logInfo("CustomFragmentTabKeyboard onStop :");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppMethods.logInfo("CustomFragmentTabKeyboard onDestroyView :");
    }

    public void onCleanup() {

    }

    @Override
    public void onDestroy() {
        AppMethods.logInfo("CustomFragmentTabKeyboard onDestroy :");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppMethods.logInfo("CustomFragmentTabKeyboard onResume :");
        // Reads rootView, so it depends on the view having been created before the fragment
        // resumes.
        final View btSetTare = rootView.findViewById(R.id.cftk_set_tare);
        //检测是否允许去皮
        btSetTare.setEnabled(
                AppConfig.permissionChecks.isProductTareAllowed()
        );

    }

    public enum DeleteType {
        NUMBER, // 数字删除
        PINYIN // 拼音删除
    }

    /**
     * processSearchInput always receives the whole current string after a change, never the single
     * key pressed. The other three methods fire without changing the input.
     */
    public interface ProcessSearchInputListener {
        void processSearchInput(String preInput);

        void processSetZeroClick();

        void processSetTareClick();

        void processFeedPaperClick();
    }

    /**
     * Appends the text of the pressed key. A view with an unmatched id appends nothing but still
     * triggers a notification.
     */
    public class DigitKeyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cftk_tv_00:
                    currentInput += "00";
                    break;

                case R.id.cftk_tv_0:
                    currentInput += "0";
                    break;

                case R.id.cftk_tv_1:
                    currentInput += "1";
                    break;

                case R.id.cftk_tv_2:
                    currentInput += "2";
                    break;

                case R.id.cftk_tv_3:
                    currentInput += "3";
                    break;

                case R.id.cftk_tv_4:
                    currentInput += "4";
                    break;

                case R.id.cftk_tv_5:
                    currentInput += "5";
                    break;

                case R.id.cftk_tv_6:
                    currentInput += "6";
                    break;

                case R.id.cftk_tv_7:
                    currentInput += "7";
                    break;

                case R.id.cftk_tv_8:
                    currentInput += "8";
                    break;

                case R.id.cftk_tv_9:
                    currentInput += "9";
                    break;

                case R.id.cftk_tv_dot:
                    currentInput += ".";
                    break;

            }
            // Caps the input at 15 characters. For example, the 14-character "12345678901234" plus
            // "00" gives 16 characters, which is cut to "123456789012340", so the second zero is
            // lost.
            if (currentInput.length() > 15) {
                currentInput = currentInput.substring(0, 15);
            }
            // Fires even when truncation left the string unchanged, so the listener may receive
            // the same text twice in a row.
            getInputListener().processSearchInput(currentInput);
        }
    }

    public class BackspaceListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the capital-D backspace id is handled. A click from any other view is ignored
            // and sends no notification.
            if (v.getId() == R.id.cftk_btD) {
                deleteLastChar();
            }
        }

        public final void deleteLastChar() {
            // A null input or an input of one character both become "". For example, "AB" becomes
            // "A", and "A" becomes "".
            if (currentInput != null && currentInput.length() > 1) {
                currentInput = currentInput.substring(0, currentInput.length() - 1);
            } else {
                currentInput = "";
            }
            // Fires even when the input was already empty, so repeated backspaces keep re-sending
            // "".
            getInputListener().processSearchInput(currentInput);
        }
    }

    public class LetterKeyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The action buttons clear this flag so that they do not re-run the search with
            // unchanged text.
            boolean textInput = true; //是否输入
            switch (v.getId()) {
                case R.id.cftk_bta:
                    currentInput += "A";
                    break;
                case R.id.cftk_btb:
                    currentInput += "B";
                    break;
                case R.id.cftk_btc:
                    currentInput += "C";
                    break;
                case R.id.cftk_btd:
                    currentInput += "D";
                    break;
                case R.id.cftk_bte:
                    currentInput += "E";
                    break;
                case R.id.cftk_btf:
                    currentInput += "F";
                    break;
                case R.id.cftk_btg:
                    currentInput += "G";
                    break;
                case R.id.cftk_bth:
                    currentInput += "H";
                    break;
                case R.id.cftk_bti:
                    currentInput += "I";
                    break;
                case R.id.cftk_btj:
                    currentInput += "J";
                    break;
                case R.id.cftk_btk:
                    currentInput += "K";
                    break;
                case R.id.cftk_btl:
                    currentInput += "L";
                    break;
                case R.id.cftk_btm:
                    currentInput += "M";
                    break;
                case R.id.cftk_btn:
                    currentInput += "N";
                    break;
                case R.id.cftk_bto:
                    currentInput += "O";
                    break;
                case R.id.cftk_btp:
                    currentInput += "P";
                    break;
                case R.id.cftk_btq:
                    currentInput += "Q";
                    break;
                case R.id.cftk_btr:
                    currentInput += "R";
                    break;
                case R.id.cftk_bts:
                    currentInput += "S";
                    break;
                case R.id.cftk_btt:
                    currentInput += "T";
                    break;
                case R.id.cftk_btu:
                    currentInput += "U";
                    break;
                case R.id.cftk_btv:
                    currentInput += "V";
                    break;
                case R.id.cftk_btw:
                    currentInput += "W";
                    break;
                case R.id.cftk_btx:
                    currentInput += "X";
                    break;
                case R.id.cftk_bty:
                    currentInput += "Y";
                    break;
                case R.id.cftk_btz:
                    currentInput += "Z";
                    break;
                case R.id.cftk_set_zero: //置零
                    // getInputListener may run the recovery path here, which wipes currentInput
                    // and pushes "" before the zero action is delivered.
                    getInputListener().processSetZeroClick();
                    textInput = false;
                    break;

                case R.id.cftk_set_tare: //去皮
                    getInputListener().processSetTareClick();
                    textInput = false;
                    break;
                case R.id.cftk_feed_paper://切纸
                    getInputListener().processFeedPaperClick();
                    textInput = false;
                    break;
            }
            // Same 15-character cap as the digit keys. Adding "P" to the 15-letter
            // "ABCDEFGHIJKLMNO" makes 16 characters, which are cut back to the original 15, yet a
            // search notification still fires. After an action button the input is unchanged, so
            // this check has no effect.
            if (currentInput.length() > 15) {
                currentInput = currentInput.substring(0, 15);
            }
            // Only letter presses, or clicks from unmatched ids, reach processSearchInput. The
            // action buttons already called their own handler in the switch.
            if (textInput) {
                getInputListener().processSearchInput(currentInput);
            }
        }
    }


}
