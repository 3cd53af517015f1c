/*
 * Shows a numeric keypad with dot, double-zero and delete keys next to three action buttons for
 * re-recognizing, feeding paper and printing, and routes all of them to one
 * ProcessSearchInputListener. newInstance records which view model to use, initViews binds both
 * click listeners to the inflated layout, and initListeners builds the view model from that name.
 * A keypad click overwrites currentInput with a single token and forwards it, while an action
 * click calls its own dedicated callback. The listener comes from setSearchInputListener or,
 * failing that, from the activity passed to setRecognizeActivity.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.View;

import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.activity.ChuangXiangRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.ChuangXiangViewModel;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;

public class ChuangXiangRightFragmentTabKeyboard extends BaseSFRawFragment {
    /**
     * Static, so every instance sees the name passed to the latest newInstance call. It is also
     * kept in the fragment arguments, so that a recreated fragment can restore it.
     */
    public static String viewModelName;
    public RightKeyboardClickListener keyboardClickListener;
    public ActionClickListener actionClickListener;
    public BaseCustomViewModel viewModel;
    /**
     * Last keypad token: a digit, "00", ".", "delete", or "" before any key is pressed.
     */
    public String currentInput;

    public ProcessSearchInputListener searchInputListener;

    /**
     * Fallback source of the listener, read only while searchInputListener is still null.
     */
    public ChuangXiangRecognizeActivity recognizeActivity;


    public static ChuangXiangRightFragmentTabKeyboard newInstance(String viewModelNameIn) {
        // The static field is set before the fragment exists, so a later newInstance with another
        // name also changes which view model earlier instances build.
        viewModelName = viewModelNameIn;
        ChuangXiangRightFragmentTabKeyboard fragment = new ChuangXiangRightFragmentTabKeyboard();
        Bundle args = new Bundle();
        args.putString("viewModelName", viewModelNameIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionClickListener = new ActionClickListener();
        keyboardClickListener = new RightKeyboardClickListener();
        currentInput = "";

    }

    @Override
    public int getLayoutId() {
        return R.layout.chuangxiang_right_fragment_tab_keyboard;
    }

    @Override
    public void initViews() {
        updateKeyboardState();
        bindActionButtons(actionClickListener);
        bindKeyboardButtons(keyboardClickListener);
    }

    @Override
    public void initListeners() {
        // refresh dereferences viewModel, so it must not be called before this has run.
        initViewModel();
    }

    // 键盘的按钮点击事件
    public class RightKeyboardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each press replaces currentInput. Example: pressing 1 and then 2 sends "1" and then
            // "2", and the receiver has to build "12".
            switch (view.getId()) {
                case R.id.cftk_tv_00:
                    currentInput = "00";
                    break;
                case R.id.cftk_tv_0:
                    currentInput = "0";
                    break;
                case R.id.cftk_tv_1:
                    currentInput = "1";
                    break;
                case R.id.cftk_tv_2:
                    currentInput = "2";
                    break;
                case R.id.cftk_tv_3:
                    currentInput = "3";
                    break;
                case R.id.cftk_tv_4:
                    currentInput = "4";
                    break;
                case R.id.cftk_tv_5:
                    currentInput = "5";
                    break;
                case R.id.cftk_tv_6:
                    currentInput = "6";
                    break;
                case R.id.cftk_tv_7:
                    currentInput = "7";
                    break;
                case R.id.cftk_tv_8:
                    currentInput = "8";
                    break;
                case R.id.cftk_tv_9:
                    currentInput = "9";
                    break;
                case R.id.cftk_tv_dot:
                    currentInput = ".";
                    break;
                case R.id.cftk_btD:
                    currentInput = "delete";
                    break;

            }
            // A null listener means recovery failed and a toast was already shown, so the press is
            // dropped.
            ProcessSearchInputListener listener = getProcessSearchInputListener();
            if (listener != null) {
                listener.processSearchInput(currentInput);
            }
        }
    }

    /**
     * Uses the listener set through setSearchInputListener and otherwise asks recognizeActivity,
     * caching the result in the field. With neither available it logs, shows a long toast and
     * returns null; both click listeners check for null.
     */
    public final ProcessSearchInputListener getProcessSearchInputListener() {
        if (searchInputListener == null) {
            if (recognizeActivity != null) {
                searchInputListener = recognizeActivity.getSearchInputListener();
            } else {
                AppMethods.logInfo("ChuangXiangFragmentTabKeyboard getProcessSearchInputListener 键盘丢失:");
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Keyboard_lost_will_be_restored_after_software_restart));
            }
        }

        return searchInputListener;
    }

    // 按钮栏点击事件
    public class ActionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Starts true so that any id other than the three action buttons sends the last keypad
            // token again.
            boolean process = true;
            ProcessSearchInputListener listener = getProcessSearchInputListener();
            // Returning early also skips the action callbacks when no listener can be found.
            if (listener == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.cftk_feed_paper: // 走纸
                    listener.processFeedPaperClick();
                    process = false;
                    break;
                case R.id.arc_ll_re_recognize: // 重新识别
                    listener.processReRecognizeClick();
                    process = false;
                    break;
                case R.id.arc_ll_re_print: // 打印
                    listener.processPrintPaperClick();
                    process = false;
                    break;
            }

            // Example: after pressing 5, a click that reaches here forwards "5" again; the three
            // action buttons set process to false and never do.
            if (process) {
                listener.processSearchInput((currentInput));
            }
        }
    }

    public final void initViewModel() {
        // The argument is read only when the static name is null, so the name from the latest
        // newInstance takes precedence over this fragment's own argument.
        if (viewModelName == null && getArguments() != null) {
            viewModelName = getArguments().getString("viewModelName");
        }
        // Any name other than "NonAIModeViewModel" ends up with ChuangXiangViewModel, because the
        // first branch and the else branch build the same class.
        if (viewModelName.equals("ChuangXiangViewModel")) {
            viewModel = createActivityCrossViewModel(this, ChuangXiangViewModel.class);
        } else if (viewModelName.equals("NonAIModeViewModel")) {
            viewModel = createActivityCrossViewModel(this, NonAIModeViewModel.class);

        } else {
            viewModel = createActivityCrossViewModel(this, ChuangXiangViewModel.class);
        }
    }

    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.shortcut_keyboard);
    }


    public enum DeleteType {
        NUMBER,
        PINYIN
    }

    public final void updateKeyboardState() {
    }

    /**
     * Besides keypad tokens, it receives one dedicated callback for each action button.
     */
    public interface ProcessSearchInputListener {
        void processSearchInput(String input);

        void processReRecognizeClick();

        void processFeedPaperClick();

        void processPrintPaperClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateKeyboardState();
    }

    public void onPrepare() {
    }

    public void setSearchInputListener(ProcessSearchInputListener searchInputListener) {
        this.searchInputListener = searchInputListener;
    }

    public final void bindActionButtons(View.OnClickListener onClickListener) {
        // The three action buttons share actionClickListener; each id must exist in the layout, or
        // findViewById returns null and the call throws.
        rootView.findViewById(R.id.arc_ll_re_recognize).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.cftk_feed_paper).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.arc_ll_re_print).setOnClickListener(onClickListener);
    }

    public final void bindKeyboardButtons(RightKeyboardClickListener rightKeyboardClickListener) {
        rootView.findViewById(R.id.cftk_tv_00).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_0).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_1).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_2).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_3).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_4).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_5).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_6).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_7).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_8).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_tv_9).setOnClickListener(rightKeyboardClickListener);

        rootView.findViewById(R.id.cftk_tv_dot).setOnClickListener(rightKeyboardClickListener);
        rootView.findViewById(R.id.cftk_btD).setOnClickListener(rightKeyboardClickListener);
    }

    public void setRecognizeActivity(ChuangXiangRecognizeActivity recognizeActivity) {
        // getProcessSearchInputListener reads this only when no listener was set, so setting it
        // later still lets the next click recover.
        this.recognizeActivity = recognizeActivity;
    }

    /**
     * Calls onResume directly, which runs super.onResume and updateKeyboardState, then calls
     * resetModifyPriceStatus2 on viewModel; this needs initViewModel to have set viewModel
     * already.
     */
    public void refresh() {
        onResume();
        viewModel.resetModifyPriceStatus2();

    }
}
