/*
 * Shows an on-screen keyboard with number keys and buttons for four price-change modes. Number and
 * delete keys each send one text token to a search-input listener, which is fetched lazily from
 * the host activity and then cached. Each of the four mode buttons turns off the other modes in a
 * view model, then toggles its own mode, shows a tip and restyles the buttons. The zero, tare,
 * feed-paper and re-recognize buttons are passed straight to the listener. The four mode TextView
 * fields are filled by bindActionButtons, and refreshPriceButtons uses them, so binding must come
 * before any repaint.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fensaza.common.ToastUtil;
import com.fensaza.product.ReusableMessage;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig;
import com.mitator.mealrecognition.mvp.activity.ExquisiteRecognizeActivity;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;

public class ExquisiteRightFragmentTabKeyboard extends BaseSFRawFragment {
    /**
     * Static, holding the tag of the most recent newInstance call; instances prefer the tag kept
     * in their arguments. It is null until newInstance has run at least once.
     */
    public static String sourceTag;
    /**
     * Holds only the token of the last key pressed, not a growing string: pressing 1 then 2 sends
     * "1" and then "2", never "12". It starts as "" in initData.
     */
    public String currentInput;
    /**
     * Created in initData before initViews binds buttons to it, so the binding never gets a null
     * listener.
     */
    public KeyboardClickListener keyboardClickListener;
    public ModifyPriceClickListener modifyPriceClickListener;
    public BaseCustomViewModel viewModel;
    /**
     * Copies of the SettingsConfig switches, refreshed by loadPermissions. They decide how each
     * mode button is styled and whether a click on it has any effect.
     */
    public boolean permAllowed, tempAllowed, discountAllowed, totalAllowed;
    /**
     * Filled by bindActionButtons; null until then, so refreshPriceButtons and
     * updateModifyButtonState need binding to have run.
     */
    public TextView permModifyView, totalPriceView, tempModifyView, discountView;
    /**
     * Source for the lazy lookup in getSearchInputListener; if it is still null when a key is
     * pressed, no listener is found.
     */
    public ExquisiteRecognizeActivity recognizeActivity;

    // The tag selects which view model class is shared with the host activity
    public static ExquisiteRightFragmentTabKeyboard newInstance(String tag) {
        // The tag is also kept in the arguments, so each instance keeps its own tag, including
        // after the system recreates it.
        sourceTag = tag;
        // The same tag goes into both the static field and the arguments, so createViewModel gets
        // a value from either place.
        ExquisiteRightFragmentTabKeyboard fragment = new ExquisiteRightFragmentTabKeyboard();
        Bundle args = new Bundle();
        args.putString("sourceTag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCleanup() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.exquisite_right_fragment_tab_keyboard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both listeners are created here because initViews passes them to the bind methods.
        modifyPriceClickListener = new ModifyPriceClickListener();
        keyboardClickListener = new KeyboardClickListener();
        currentInput = "";
    }

    @Override
    public void initViews() {
        // Permissions are loaded before binding so the first repaint in initListeners styles each
        // button by its current setting.
        loadPermissions();

        bindActionButtons(modifyPriceClickListener);
        bindDigitButtons(keyboardClickListener);
        // The tare button is enabled or disabled from settings; onResume repeats this, so a change
        // in settings shows up when the fragment resumes.
        rootView.findViewById(R.id.cftk_set_tare).setEnabled(SettingsConfig.INSTANCE.isSetTareEnabled());

    }

    @Override
    public void initListeners() {
        // Passes false because the view model does not exist yet, and a true value would read mode
        // flags from it.
        refreshPriceButtons(false);
        createViewModel();
    }

    public final void createViewModel() {
        // Falls back to sourceTag when the arguments carry no tag, and throws if that is still
        // null, that is, if the fragment was built without newInstance.
        String tag = getArguments() != null ? getArguments().getString("sourceTag") : null;
        if (tag == null) tag = sourceTag;
        // Any tag other than the two known names, for example "Other", falls to the last branch
        // and gets RecognizeViewModel.
        if (tag.equals("RecognizeViewModel")) {
            viewModel = createActivityCrossViewModel(this, RecognizeViewModel.class);
        } else if (tag.equals("NonAIModeViewModel")) {
            viewModel = createActivityCrossViewModel(this, NonAIModeViewModel.class);
        } else {
            viewModel = createActivityCrossViewModel(this, RecognizeViewModel.class);
        }
    }


    public ProcessSearchInputListener searchInputListener;

    /**
     * Returns the cached listener when there is one. Otherwise it asks recognizeActivity and
     * caches a non-null answer. With no activity it logs, shows a long toast and returns null, and
     * this happens again on each call. The click handlers test the result before using it, so a
     * missing listener gives one toast per click and nothing else.
     */
    public final ProcessSearchInputListener getSearchInputListener() {
        if (searchInputListener == null) {

            if (recognizeActivity != null) {
                searchInputListener = recognizeActivity.getRightKeyboardSearchListener();
            } else {
                AppMethods.logInfo("CustomFragmentTabKeyboard getProcessSearchInputListener 键盘丢失:");
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Keyboard_lost_will_be_restored_after_software_restart));
            }

        }
        return searchInputListener;
    }


    /**
     * Creates the view model if it is missing; if it exists, repaints the mode buttons in their
     * plain styles with no highlight.
     */
    public void ensureViewModel() {
        if (viewModel == null) {
            createViewModel();
        } else {
            refreshPriceButtons(false);
        }
    }

    public final void loadPermissions() {
        permAllowed = SettingsConfig.INSTANCE.isPermChangePriceEnabled();
        tempAllowed = SettingsConfig.INSTANCE.isTempChangePriceEnabled();
        discountAllowed = SettingsConfig.INSTANCE.isDiscountPriceEnabled();
        totalAllowed = SettingsConfig.INSTANCE.isTotalPriceChangeEnabled();
    }

    /**
     * First sets all four mode buttons to dark text, with one background when the mode is allowed
     * and another when it is not. With keepHighlight true it then reads the view model's mode
     * flags, so viewModel must not be null.
     */
    public void refreshPriceButtons(boolean keepHighlight) {
        tempModifyView.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        permModifyView.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        totalPriceView.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        discountView.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));

        if (!tempAllowed) {
            tempModifyView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white4));
        } else {
            tempModifyView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
        }
        if (!permAllowed) {
            permModifyView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white4));
        } else {
            permModifyView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
        }
        if (!discountAllowed) {
            discountView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white4));
        } else {
            discountView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
        }
        if (!totalAllowed) {
            totalPriceView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white4));
        } else {
            totalPriceView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
        }

        // Each updateModifyButtonState call repaints all buttons before highlighting its own. So
        // if several flags were set, only the last one checked here stays highlighted, in the
        // order discount, total, perm, temp.
        if (keepHighlight) {
            if (viewModel.isModifyPriceDiscount()) {
                updateModifyButtonState(discountView, true);
            }
            if (viewModel.isModifyPriceTotal()) {
                updateModifyButtonState(totalPriceView, true);
            }
            if (viewModel.isModifyPricePerm()) {
                updateModifyButtonState(permModifyView, true);
            }
            if (viewModel.isModifyPriceTemp()) {
                updateModifyButtonState(tempModifyView, true);
            }
        }
    }

    /**
     * onResume reloads permissions and may restore highlights. The following repaint with false
     * clears every highlight, and only then are the view model's price flags reset. viewModel must
     * exist, or the last call throws.
     */
    public void resetPriceModes() {
        onResume();
        refreshPriceButtons(false);
        viewModel.resetModifyPriceStatus2();
    }

    /**
     * Connects the twelve digit and dot keys and the delete key to one listener; the listener
     * tells keys apart by view id.
     */
    public final void bindDigitButtons(KeyboardClickListener listener) {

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

        rootView.findViewById(R.id.cftk_btD).setOnClickListener(listener);
    }


    /**
     * Must be called before the first key press, or getSearchInputListener cannot find a listener.
     * Once a listener is cached, changing the activity here has no effect.
     */
    public void setRecognizeActivity(ExquisiteRecognizeActivity recognizeActivity) {
        this.recognizeActivity = recognizeActivity;
    }

    /**
     * Saves the four mode buttons for later styling and sends their clicks, plus the four action
     * buttons, to one shared listener.
     */
    public final void bindActionButtons(View.OnClickListener listener) {
        tempModifyView = rootView.findViewById(R.id.cftqo_ll_modify_temp);
        tempModifyView.setOnClickListener(listener);

        permModifyView = rootView.findViewById(R.id.cftqo_ll_modify_perm);
        permModifyView.setOnClickListener(listener);

        totalPriceView = rootView.findViewById(R.id.cftqo_ll_modify_total_price);
        totalPriceView.setOnClickListener(listener);

        discountView = rootView.findViewById(R.id.cftqo_ll_modify_price_discount);
        discountView.setOnClickListener(listener);

        rootView.findViewById(R.id.arc_ll_re_recognize).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_set_zero).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_set_tare).setOnClickListener(listener);
        rootView.findViewById(R.id.cftk_feed_paper).setOnClickListener(listener);
    }

    /**
     * Clears all styles through refreshPriceButtons(false), then styles only the button whose id
     * matches: checked background and blue text when active, or the allowed-mode style when not.
     * The inactive style matches the permission rule because the click handler only gets here when
     * the mode is allowed. A view with any other id is left as the clear repaint made it.
     */
    public final void updateModifyButtonState(View target, boolean active) {
        refreshPriceButtons(false);

        if (target.getId() == R.id.cftqo_ll_modify_temp) {
            if (active) {
                tempModifyView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                tempModifyView.setTextColor(AppMethods.getColorRes(R.color.blue_0072F6));
            } else {
                tempModifyView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                tempModifyView.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (target.getId() == R.id.cftqo_ll_modify_perm) {
            if (active) {
                permModifyView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                permModifyView.setTextColor(AppMethods.getColorRes(R.color.blue_0072F6));
            } else {
                permModifyView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                permModifyView.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (target.getId() == R.id.cftqo_ll_modify_total_price) {
            if (active) {
                totalPriceView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                totalPriceView.setTextColor(AppMethods.getColorRes(R.color.blue_0072F6));
            } else {
                totalPriceView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                totalPriceView.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (target.getId() == R.id.cftqo_ll_modify_price_discount) {
            if (active) {
                discountView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                discountView.setTextColor(AppMethods.getColorRes(R.color.blue_0072F6));
            } else {
                discountView.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                discountView.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        }
    }

    /**
     * Sets the listener directly, so getSearchInputListener returns it without asking the
     * activity.
     */
    public void setSearchInputListener(ProcessSearchInputListener listener) {
        this.searchInputListener = listener;
    }

    /**
     * Gets keyboard input and the hardware-style actions from this fragment.
     */
    public interface ProcessSearchInputListener {

        /**
         * input is one token: "0" to "9", "00", ".", or "delete". If some other view was clicked,
         * it is whatever token was last stored.
         */
        void processSearchInput(String input);

        void processSetZeroClick();

        void processSetTareClick();

        void processFeedPaperClick();

        void processReRecognizeClick();
    }


    @Override
    public String getTitle() {
        return AppMethods.getStringRes(R.string.shortcut_keyboard);
    }


    @Override
    public void onResume() {
        super.onResume();
        loadPermissions();
        rootView.findViewById(R.id.cftk_set_tare).setEnabled(SettingsConfig.INSTANCE.isSetTareEnabled());
        refreshPriceButtons(viewModel != null);
    }

    public enum DeleteType {
        NUMBER,
        PINYIN
    }

    /**
     * Sends one token per key press to the search-input listener.
     */
    public class KeyboardClickListener implements View.OnClickListener {
        public KeyboardClickListener() {
        }

        @Override
        public void onClick(View v) {


            // An id not listed here leaves currentInput unchanged, so the previous token is sent
            // again.
            switch (v.getId()) {

                case R.id.cftk_tv_0:
                    currentInput = "0";
                    break;
                case R.id.cftk_tv_00:
                    currentInput = "00";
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
                    // 删除逻辑
                    currentInput = "delete";
                    break;
                default:
                    break;
            }

            // The listener is looked up twice; when it is missing, only the first call runs, so
            // one toast is shown.
            if (getSearchInputListener() != null) getSearchInputListener().processSearchInput(currentInput);
        }
    }

    /**
     * Handles the four mode buttons and the four action buttons. A mode click changes view-model
     * state and the display, but never sends a key token.
     */
    public class ModifyPriceClickListener implements View.OnClickListener {
        public ModifyPriceClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Only clicks on unknown views forward the current input
            boolean handled = true;
            switch (v.getId()) {
                case R.id.cftqo_ll_modify_temp:
                    // If the mode is not allowed, the click does nothing: no flags change, no tip
                    // is shown, nothing is forwarded. The same check opens each of the other mode
                    // cases.
                    if (!tempAllowed) return;
                    // Every other mode, including the all-items discount (reset with 0f), is
                    // turned off before this one is toggled, so at most one of these modes is on
                    // after any mode click. Example: total is on and temp is pressed. Total is
                    // cleared, temp goes from false to true, the "open" tip is shown, and only the
                    // temp button is highlighted.
                    viewModel.setModifyPriceTotalFlag(false);
                    viewModel.setModifyPricePermFlag(false);
                    viewModel.setModifyPriceDiscountFlag(false);
                    viewModel.setModifyPriceDiscountFlag(false);
                    viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                    // The new value is computed only after the other modes are cleared, so a
                    // second press on the same button turns the mode off and shows the "closed"
                    // tip.
                    boolean newTemp = !viewModel.isModifyPriceTemp();
                    viewModel.setModifyPriceTempFlag(newTemp);
                    if (viewModel.isModifyPriceTemp()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_temp_change_price_open), true));
                        updateModifyButtonState(tempModifyView, true);
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_temp_change_price_closed), true));
                        updateModifyButtonState(tempModifyView, false);
                    }
                    handled = false;
                    break;
                // Same steps as the temp case, here for the total-price mode.
                case R.id.cftqo_ll_modify_total_price:
                    if (!totalAllowed) return;
                    viewModel.setModifyPriceTempFlag(false);
                    viewModel.setModifyPricePermFlag(false);
                    viewModel.setModifyPriceDiscountFlag(false);
                    viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                    boolean newTotal = !viewModel.isModifyPriceTotal();
                    viewModel.setModifyPriceTotalFlag(newTotal);
                    if (viewModel.isModifyPriceTotal()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_change_price_total_open), true));
                        updateModifyButtonState(totalPriceView, true);
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_change_price_total_closed), true));
                        updateModifyButtonState(totalPriceView, false);
                    }
                    handled = false;
                    break;
                // Same steps as the temp case, here for the permanent price mode.
                case R.id.cftqo_ll_modify_perm:
                    if (!permAllowed) return;
                    viewModel.setModifyPriceTotalFlag(false);
                    viewModel.setModifyPriceDiscountFlag(false);
                    viewModel.setModifyPriceTempFlag(false);
                    viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                    boolean newPerm = !viewModel.isModifyPricePerm();
                    viewModel.setModifyPricePermFlag(newPerm);
                    if (viewModel.isModifyPricePerm()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_perm_change_price_open), true));
                        updateModifyButtonState(permModifyView, true);
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_perm_change_price_closed), true));
                        updateModifyButtonState(permModifyView, false);
                    }
                    handled = false;
                    break;
                // Same steps as the temp case, here for the discount mode.
                case R.id.cftqo_ll_modify_price_discount:
                    if (!discountAllowed) return;
                    viewModel.setModifyPriceTotalFlag(false);

                    viewModel.setModifyPriceTempFlag(false);
                    viewModel.setModifyPricePermFlag(false);
                    viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                    boolean newDiscount = !viewModel.isModifyPriceDiscount();
                    viewModel.setModifyPriceDiscountFlag(newDiscount);
                    if (viewModel.isModifyPriceDiscount()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_discount_price_open), true));
                        updateModifyButtonState(discountView, true);
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_discount_price_closed), true));
                        updateModifyButtonState(discountView, false);
                    }
                    handled = false;
                    break;
                // The four action buttons only call the matching listener method and change no
                // mode state. With no listener, only the toast from getSearchInputListener
                // appears.
                case R.id.arc_ll_re_recognize:
                    handled = false;
                    if (getSearchInputListener() != null) getSearchInputListener().processReRecognizeClick();
                    break;

                case R.id.cftk_set_zero:
                    handled = false;
                    if (getSearchInputListener() != null) getSearchInputListener().processSetZeroClick();
                    break;

                case R.id.cftk_set_tare:
                    handled = false;
                    if (getSearchInputListener() != null) getSearchInputListener().processSetTareClick();
                    break;


                case R.id.cftk_feed_paper:
                    handled = false;
                    if (getSearchInputListener() != null) getSearchInputListener().processFeedPaperClick();
                    break;
                default:
                    break;
            }
            // This is reached only from the default branch, because every known id sets handled to
            // false.
            if (handled) {
                if (getSearchInputListener() != null) getSearchInputListener().processSearchInput(currentInput);
            }
        }
    }
}
