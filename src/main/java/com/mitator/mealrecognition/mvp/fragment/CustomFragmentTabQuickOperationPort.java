/*
 * Drives a quick-operations panel: a numeric keypad that builds a search string, buttons that send
 * zero, tare and paper-feed commands, and toggle cards for price-modification modes and product
 * flags. loadPriceSettings copies permission checks into boolean fields on initData and on every
 * onResume, and refreshOptionStates applies them to each option's enabled state and to the price
 * cards' visibility. Each toggle click flips its CheckedTextView, then writes the new state into a
 * shared view model whose class is picked from the "viewModelType" argument. Keypad presses go
 * through the singleton KeyBordInputManager; the result is cut to 15 characters, shown, and handed
 * to the registered ProcessSearchInputListener.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.product.ReusableMessage;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.controller.KeyBordInputManager;
import com.mitator.scale.weight_printer.library.SFPrinterParam;

/**
 * 功能选择
 */

public class CustomFragmentTabQuickOperationPort extends BaseSFRawFragment {

    /**
     * Singleton input buffer fetched in the constructor. It stays null if getInstance throws, and
     * ensureInputReady then retries on the next key press.
     */
    private KeyBordInputManager keyBoardInputManager;
    private TextView searchText;
    private ImageView searchDeleteIcon;

    private Button zeroButton, tareButton, feedPaperButton;

    private FrameLayout modifyPriceDiscountLayout;
    private FrameLayout modifyAllDiscountLayout;

    private FrameLayout modifyTotalPriceLayout;

    private FrameLayout modifyPermLayout, modifyTempLayout;

    private FrameLayout prePackageLayout, heavyProductLayout, multiProductLayout;
    private BaseCustomViewModel viewModel;
    /**
     * Permission snapshots filled by loadPriceSettings. They only control whether an option can be
     * clicked or is shown; they never set its checked state.
     */
    private boolean modifyPriceDiscountEnabled, modifyTotalPriceEnabled, modifyPermEnabled, modifyTempEnabled;
    // 记录多个产品一个码，预包装，重量超限 是否打开
    private boolean multiProductEnabled, prePackageEnabled, heavyProductEnabled;

    /**
     * The checked state of these views is what the click handlers read back and pass to the view
     * model, so the UI and the view model flags stay in step.
     */
    private CheckedTextView modifyPriceDiscountCheck, modifyAllDiscountCheck;
    private CheckedTextView modifyTotalPriceCheck;

    private CheckedTextView modifyPermCheck, modifyTempCheck;
    private CheckedTextView prePackageCheck, heavyProductCheck, multiProductCheck;

    /**
     * Cards that wrap the option layouts. refreshOptionStates changes visibility only for the five
     * price-related cards; the other three are looked up but left as the layout defines them.
     */
    private CardView prePackageCard, heavyProductCard, modifyTotalPriceCard, multiProductCard, modifyPermCard, modifyTempCard, priceDiscountCard, modifyAllDiscountCard;

    /**
     * Static, so it is shared by every instance. An instance prefers the type kept in its own
     * arguments, which survive recreation by the system.
     */
    private static String viewModelType;


    /**
     * Writes the type to both the static field and the arguments Bundle. createViewModel prefers
     * the argument, so a recreated fragment keeps its own type even after a later newInstance call
     * has overwritten the shared static value.
     */
    public static CustomFragmentTabQuickOperationPort newInstance(String viewModelType) {
        CustomFragmentTabQuickOperationPort.viewModelType = viewModelType;
        CustomFragmentTabQuickOperationPort fragment = new CustomFragmentTabQuickOperationPort();
        Bundle args = new Bundle();
        args.putString("viewModelType", viewModelType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creating the fragment clears the shared input string. This includes recreation by the system
     * through this no-arg constructor.
     */
    public CustomFragmentTabQuickOperationPort() {
        initInputManager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.custom_fragment_tab_quick_operation_port;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initOptionViews reads the fields set here to enable the options. Until they are loaded,
        // every field is false and every option starts disabled, until onResume reloads them.
        loadPriceSettings();
    }

    @Override
    public void initViews() {
        initOptionViews();
        bindKeypadListeners();
        initSearchViews();
    }

    @Override
    public void initListeners() {
        // The click handlers and resetOptions use viewModel with no null check, so it must exist
        // before any click. The sync and refresh methods instead create it lazily.
        createViewModel();

    }

    private void initSearchViews() {
        searchText = rootView.findViewById(R.id.cftqop_tv_search);
        searchDeleteIcon = rootView.findViewById(R.id.cftqop_search_delete);

        searchDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSearch();
            }
        });

        zeroButton = rootView.findViewById(R.id.cftqop_btn_zero);
        tareButton = rootView.findViewById(R.id.cftqop_btn_tare);
        // Tare permission is read directly, not cached in a field, and refreshOptionStates reads
        // it again on every resume.
        tareButton.setEnabled(AppConfig.PermissionChecks.isProductTareAllowed());
        // 走纸
        feedPaperButton = rootView.findViewById(R.id.cftqop_btn_feed_paper);

        // All three buttons share one listener, which picks the command by view id.
        zeroButton.setOnClickListener(printerClickListener);
        tareButton.setOnClickListener(printerClickListener);
        feedPaperButton.setOnClickListener(printerClickListener);
    }

    private void createViewModel() {
        // Uses the argument when present, else the static value. For example,
        // newInstance("NonAIModeViewModel") gives NonAIModeViewModel, while a null or unknown name
        // falls through to RecognizeViewModel.
        String type = getArguments() != null ? getArguments().getString("viewModelType", viewModelType) : viewModelType;
        if ("RecognizeViewModel".equals(type)) {
            viewModel = createActivityCrossViewModel(this, RecognizeViewModel.class);
        } else if ("NonAIModeViewModel".equals(type)) {
            viewModel = createActivityCrossViewModel(this, NonAIModeViewModel.class);
        } else {
            viewModel = createActivityCrossViewModel(this, RecognizeViewModel.class);

        }

    }

    /**
     * Any exception is logged and swallowed, leaving keyBoardInputManager null or unchanged.
     * ensureInputReady calls this again when it finds the field null.
     */
    public void initInputManager() {
        try {

            keyBoardInputManager = KeyBordInputManager.getInstance();
            // The manager is a shared instance, so input left by another screen is cleared here.
            keyBoardInputManager.resetInputString();
        } catch (Exception e) {
            AppMethods.logInfo("CustomFragmentTabQuickOperationPort init 异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The twelve keys share keypadClickListener, which maps each view id to the character it
     * sends.
     */
    private void bindKeypadListeners() {
        rootView.findViewById(R.id.lkn_tv_0).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_1).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_2).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_3).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_4).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_5).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_6).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_7).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_8).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_9).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_tv_dot).setOnClickListener(keypadClickListener);
        rootView.findViewById(R.id.lkn_fl_Delete).setOnClickListener(keypadClickListener);

    }

    /**
     * Runs on initData and on every onResume, so a permission change made elsewhere takes effect
     * when the tab comes back. The all-discount option has no flag of its own and reuses
     * modifyPriceDiscountEnabled.
     */
    private void loadPriceSettings() {
        prePackageEnabled = AppConfig.PermissionChecks.isPrePackageAllowed();
        heavyProductEnabled = AppConfig.PermissionChecks.isOverWeightAllowed();
        multiProductEnabled = AppConfig.PermissionChecks.isMultiProductByOneQcodeAllowed();
        modifyPermEnabled = AppConfig.PermissionChecks.isPermanentlyChangePriceAllowed();
        modifyTempEnabled = AppConfig.PermissionChecks.isTempChangePriceAllowed();

        modifyPriceDiscountEnabled = AppConfig.PermissionChecks.isPriceDiscountAllowed();
        modifyTotalPriceEnabled = AppConfig.PermissionChecks.isModifyAmountAllowed();


    }

    /**
     * Binds the option views, attaches the shared click listener and sets each option's enabled
     * state from the snapshots. Card visibility is not set here; it is first applied by
     * refreshOptionStates on resume.
     */
    private void initOptionViews() {
        modifyPermLayout = rootView.findViewById(R.id.cftqop_ll_modify_perm);
        modifyTempLayout = rootView.findViewById(R.id.cftqop_ll_modify_temp);
        modifyPriceDiscountLayout = rootView.findViewById(R.id.cftqop_ll_modify_price_discount);
        modifyAllDiscountLayout = rootView.findViewById(R.id.cftqo_ll_modify_price_all_discount);
        modifyTotalPriceLayout = rootView.findViewById(R.id.cftqop_ll_modify_total_price);
        multiProductLayout = rootView.findViewById(R.id.cftqop_ll_multi_product);
        prePackageLayout = rootView.findViewById(R.id.cftqop_ll_pre_package);
        heavyProductLayout = rootView.findViewById(R.id.cftqop_ll_heavy_product);

        modifyPermCheck = rootView.findViewById(R.id.cftqop_tv_modify_perm);
        modifyTempCheck = rootView.findViewById(R.id.cftqop_tv_modify_temp);
        modifyPriceDiscountCheck = rootView.findViewById(R.id.cftqop_tv_modify_price_discount);
        modifyAllDiscountCheck = rootView.findViewById(R.id.cftqo_tv_modify_price_all_discount);
        modifyTotalPriceCheck = rootView.findViewById(R.id.cftqop_tv_modify_total_price);
        multiProductCheck = rootView.findViewById(R.id.cftqop_tv_multi_product);
        prePackageCheck = rootView.findViewById(R.id.cftqop_tv_pre_package);
        heavyProductCheck = rootView.findViewById(R.id.cftqop_tv_heavy_product);

        modifyPermLayout.setOnClickListener(optionClickListener);
        modifyPermLayout.setEnabled(modifyPermEnabled);
        modifyTempLayout.setOnClickListener(optionClickListener);
        modifyTempLayout.setEnabled(modifyTempEnabled);

        modifyPriceDiscountLayout.setOnClickListener(optionClickListener);
        modifyPriceDiscountLayout.setEnabled(modifyPriceDiscountEnabled);
        modifyAllDiscountLayout.setOnClickListener(optionClickListener);
        // The all-discount option is gated by the same permission as the per-price discount.
        modifyAllDiscountLayout.setEnabled(modifyPriceDiscountEnabled);

        modifyTotalPriceLayout.setOnClickListener(optionClickListener);
        modifyTotalPriceLayout.setEnabled(modifyTotalPriceEnabled);

        prePackageLayout.setOnClickListener(optionClickListener);
        prePackageLayout.setEnabled(prePackageEnabled);
        heavyProductLayout.setOnClickListener(optionClickListener);
        heavyProductLayout.setEnabled(heavyProductEnabled);
        multiProductLayout.setOnClickListener(optionClickListener);
        multiProductLayout.setEnabled(multiProductEnabled);

        prePackageCard = rootView.findViewById(R.id.cftqop_cv_pre_package);
        heavyProductCard = rootView.findViewById(R.id.cftqop_cv_heavy_product);
        modifyTotalPriceCard = rootView.findViewById(R.id.cftqop_cv_modify_total_price);
        multiProductCard = rootView.findViewById(R.id.cftqop_cv_multi_product);
        modifyPermCard = rootView.findViewById(R.id.cftqop_cv_modify_perm);
        modifyTempCard = rootView.findViewById(R.id.cftqop_cv_modify_temp);
        priceDiscountCard = rootView.findViewById(R.id.cftqop_cv_modify_price_discount);
        modifyAllDiscountCard = rootView.findViewById(R.id.cftqo_cv_modify_price_all_discount);

    }

    /**
     * Reapplies the permission snapshots to the views. It dereferences views without null checks,
     * so initOptionViews and initSearchViews must have run first. A denied price option is
     * disabled and its card set to GONE, so the card also gives up its space.
     */
    public void refreshOptionStates() {
        modifyPermLayout.setEnabled(modifyPermEnabled);
        modifyTempLayout.setEnabled(modifyTempEnabled);
        modifyPriceDiscountLayout.setEnabled(modifyPriceDiscountEnabled);

        modifyAllDiscountLayout.setEnabled(modifyPriceDiscountEnabled);
        modifyTotalPriceLayout.setEnabled(modifyTotalPriceEnabled);
        prePackageLayout.setEnabled(prePackageEnabled);
        heavyProductLayout.setEnabled(heavyProductEnabled);
        multiProductLayout.setEnabled(multiProductEnabled);

        tareButton.setEnabled(AppConfig.PermissionChecks.isProductTareAllowed());
        if (modifyPermEnabled) {
            modifyPermCard.setVisibility(View.VISIBLE);
        } else {
            modifyPermCard.setVisibility(View.GONE);
        }
        if (modifyTempEnabled) {
            modifyTempCard.setVisibility(View.VISIBLE);
        } else {
            modifyTempCard.setVisibility(View.GONE);
        }
        // The per-price discount and all-discount cards are shown or hidden together, because they
        // share one permission.
        if (modifyPriceDiscountEnabled) {
            priceDiscountCard.setVisibility(View.VISIBLE);
            modifyAllDiscountCard.setVisibility(View.VISIBLE);
        } else {
            priceDiscountCard.setVisibility(View.GONE);
            modifyAllDiscountCard.setVisibility(View.GONE);
        }
        if (modifyTotalPriceEnabled) {
            modifyTotalPriceCard.setVisibility(View.VISIBLE);
        } else {
            modifyTotalPriceCard.setVisibility(View.GONE);
        }


    }

    /**
     * Calls onResume directly to reload permissions and refresh the views (the base class onResume
     * runs too). It then unchecks all eight options and asks the view model to reset its own
     * status.
     */
    public void resetOptions() {
        onResume();
        modifyPermCheck.setChecked(false);
        modifyTempCheck.setChecked(false);
        modifyPriceDiscountCheck.setChecked(false);
        modifyAllDiscountCheck.setChecked(false);
        modifyTotalPriceCheck.setChecked(false);


        prePackageCheck.setChecked(false);
        heavyProductCheck.setChecked(false);
        multiProductCheck.setChecked(false);
        viewModel.resetModifyPriceStatus2();
    }

    /**
     * 清空键盘输入管理器中的输入
     */
    public void clearSearch() {
        // Only the display is cleared here; the search listener is not notified, unlike on a key
        // press.
        keyBoardInputManager.resetInputString();
        updateSearchText("");

    }

    /**
     * modifyTotalPriceCheck being null means the views are not yet bound, so there is nothing to
     * sync. If the view model is missing, it is created and the method returns without syncing, so
     * a second call is needed. Pre-package and multi-product are synced by their own refresh
     * methods instead.
     */
    public void syncCheckedStates() {
        if (modifyTotalPriceCheck == null) {
            return;
        }

        if (viewModel == null) {
            createViewModel();
            return;
        }

        modifyTotalPriceCheck.setChecked(viewModel.isModifyPriceTotal());
        modifyPriceDiscountCheck.setChecked(viewModel.isModifyPriceDiscount());
        modifyAllDiscountCheck.setChecked(viewModel.isModifyPriceAllDiscount());
        modifyTempCheck.setChecked(viewModel.isModifyPriceTemp());
        modifyPermCheck.setChecked(viewModel.isModifyPricePerm());
        heavyProductCheck.setChecked(viewModel.isHeavyProduct());

    }

    /**
     * Works even before the views are bound. The delete icon becomes INVISIBLE rather than GONE
     * when the text is empty, so the layout does not shift.
     */
    private void updateSearchText(String searchInputString) {
        if (searchText != null) {
            searchText.setText(searchInputString);
        } else {
            AppMethods.logInfo("CustomFragmentTabQuickOperationPort==mTvSearch==null");
        }

        if (searchDeleteIcon != null) {
            searchDeleteIcon.setVisibility(TextUtils.isEmpty(searchInputString) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Shows the text first and then forwards it. searchListener is called without a null check, so
     * setSearchInputListener must be called before the first key press.
     */
    private void appendSearchText(String searchInputString) {
        updateSearchText(searchInputString);
        searchListener.processSearchInput(searchInputString);
    }


    /**
     * Unlike syncCheckedStates, this continues after creating a missing view model and reads the
     * flag straight away.
     */
    public void refreshMultiProduct() {
        if (multiProductCheck == null) {
            return;
        }

        if (viewModel == null) {
            createViewModel();
        }

        multiProductCheck.setChecked(viewModel.isMultiProductFlag());
    }

    /**
     * Stores the given flag in the view model, then reads it back with isPrePackage, so the check
     * mark shows whatever the view model kept. When the view model is missing, it is created and
     * the flag is dropped.
     */
    public void refreshPrePackage(boolean prePackage) {
        if (prePackageCheck == null) {
            return;
        }

        if (viewModel == null) {
            createViewModel();
            return;
        } else {
            viewModel.setPrePackageFlag(prePackage);
        }

        prePackageCheck.setChecked(viewModel.isPrePackage());
    }

    /**
     * Dispatches by layout id. Every price mode first calls resetModifyPriceStatus(false),
     * unchecks the other price modes, and clears the all-discount flag with a 0.0f rate, so at
     * most one price mode is on at a time. Pre-package excludes heavy and multi-product, but heavy
     * and multi-product can both be on.
     */
    private View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int identity = view.getId();
            switch (identity) {
                case R.id.cftqop_ll_modify_price_discount:
                    viewModel.resetModifyPriceStatus(false);// 之前已经开启了修改的把以前的状态重置
                    modifyAllDiscountCheck.setChecked(false);//互斥
                    viewModel.setModifyPriceAllDiscountFlag(false, 0.0f);
                    modifyTotalPriceCheck.setChecked(false);//互斥
                    modifyPermCheck.setChecked(false);//互斥
                    modifyTempCheck.setChecked(false);//互斥

                    // The toggled state is read back after setChecked, so the view model gets the
                    // new value. For example, unchecked becomes checked,
                    // setModifyPriceDiscountFlag(true) is called, and the "open" tip is shown.
                    modifyPriceDiscountCheck.setChecked(!modifyPriceDiscountCheck.isChecked());
                    viewModel.setModifyPriceDiscountFlag(modifyPriceDiscountCheck.isChecked());
                    if (modifyPriceDiscountCheck.isChecked()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_discount_price_open), true));
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_discount_price_closed), true));

                    }
                    ;
                    break;
                case R.id.cftqo_ll_modify_price_all_discount:
                    viewModel.resetModifyPriceStatus(false);// 之前已经开启了修改的把以前的状态重置
                    modifyPriceDiscountCheck.setChecked(false);//互斥
                    modifyTotalPriceCheck.setChecked(false);//互斥
                    modifyPermCheck.setChecked(false);//互斥
                    modifyTempCheck.setChecked(false);//互斥
                    // The view model flag is already cleared here, before either branch, so
                    // turning the mode off below only needs to update the check mark and the tip.
                    viewModel.setModifyPriceAllDiscountFlag(false, 0.0f);
                    // When all-discount is off, a click opens a dialog that asks for the rate;
                    // when it is on, a click turns it off.
                    if (!modifyAllDiscountCheck.isChecked()) {
                        Float minPriceDiscount = SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount();
                        String inputHint = String.format(AppMethods.getStringRes(R.string.enter_the_product_discount_limit), minPriceDiscount);
                        // The dialog accepts decimal numbers of up to 4 characters, for example
                        // "8.5".
                        InputDialog.build(activity).setMessage(AppMethods.getStringRes(R.string.enter_the_product_discount))
                                .setHintText(inputHint)
                                .setInputInfo(new InputInfo().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL).setMAX_LENGTH(4).setTextInfo(new TextInfo().setFontSize(21)))
                                .setTheme(DialogSettings.THEME.LIGHT)
                                .setStyle(DialogSettings.STYLE.STYLE_IOS)
                                .setOkButton(AppMethods.getStringRes(R.string.confirm), new OnInputDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                        float changePrice = 0.0f;
                                        // An empty entry shows a toast and changes nothing, so the
                                        // mode stays off.
                                        if (FragmentNavigator.isEmptyInput(inputStr)) {
                                            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.discount_input_is_empty));
                                            return false;
                                        } else {
                                            changePrice = FragmentNavigator.parseFloatInput(inputStr);
                                            // Accepted range is minPriceDiscount up to 10,
                                            // inclusive. With a minimum of 5: "4" and "11" are
                                            // rejected with a toast, and "8.5" passes.
                                            if (changePrice < minPriceDiscount) {
                                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_cannot_be_less_than) + String.valueOf(minPriceDiscount));
                                                return false;
                                            } else if (changePrice > 10) {
                                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_cannot_be_greater_than_10));
                                                return false;
                                            }
                                        }
                                        // A rate of exactly 10 passes validation but sets nothing,
                                        // so the mode stays off. Any other accepted rate, such as
                                        // 8.5, checks the box and hands 8.5 to the view model.
                                        if (changePrice != 10) {
                                            modifyAllDiscountCheck.setChecked(true);//互斥
                                            viewModel.setModifyPriceAllDiscountFlag(modifyAllDiscountCheck.isChecked(), changePrice);
                                        }


                                        // The tip is shown only when the mode was turned on, so
                                        // entering 10 gives no message.
                                        if (modifyAllDiscountCheck.isChecked()) {
                                            viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_all_discount_price_open), true));
                                        }
                                        return false;
                                    }

                                })
                                .setCancelButton(AppMethods.getStringRes(R.string.cancel), new OnInputDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                        // On cancel, all-discount stays unchecked, because its
                                        // flag was cleared before the dialog opened.
                                        return false;
                                    }
                                })
                                .show();
                    } else {
                        modifyAllDiscountCheck.setChecked(false);//互斥
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_all_discount_price_closed), true));
                    }
                    ;
                    break;
                case R.id.cftqop_ll_modify_total_price:
                    viewModel.resetModifyPriceStatus(false);// 之前已经开启了修改的把以前的状态重置
                    modifyTempCheck.setChecked(false);//互斥
                    modifyPermCheck.setChecked(false);//互斥
                    modifyPriceDiscountCheck.setChecked(false);//互斥
                    modifyAllDiscountCheck.setChecked(false);//互斥
                    viewModel.setModifyPriceAllDiscountFlag(false, 0.0f);
                    // Same pattern as the discount case: the other modes are already cleared, so
                    // this toggle alone decides whether total-price modification is on.
                    modifyTotalPriceCheck.setChecked(!modifyTotalPriceCheck.isChecked());
                    viewModel.setModifyPriceTotalFlag(modifyTotalPriceCheck.isChecked());
                    if (modifyTotalPriceCheck.isChecked()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_change_price_total_open), true));
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_change_price_total_closed), true));
                    }
                    ;
                    break;
                case R.id.cftqop_ll_pre_package:
                    // Pre-package and heavy product are mutually exclusive, so heavy is cleared in
                    // both the view and the view model.
                    heavyProductCheck.setChecked(false);//重量超限 互斥
                    viewModel.setHeavyProductFlag(false);
                    multiProductCheck.setChecked(false);//多品 互斥
                    viewModel.setMultiProductFlag(false);
                    prePackageCheck.setChecked(!prePackageCheck.isChecked());
                    viewModel.setPrePackageFlag(prePackageCheck.isChecked());
                    if (prePackageCheck.isChecked()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_pre_package_open), true));
                    } else {
                        // Only turning pre-package off resets the recognition status; turning it
                        // on leaves recognition as it is.
                        viewModel.resetRecognizeStatus(true, true);
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_pre_package_closed), true));
                    }
                    ;
                    break;
                case R.id.cftqop_ll_heavy_product:
                    // Heavy product clears only pre-package; multi-product is left as it is.
                    prePackageCheck.setChecked(false);//预包装  互斥 失效
                    viewModel.setPrePackageFlag(false);
                    heavyProductCheck.setChecked(!heavyProductCheck.isChecked());
                    viewModel.setHeavyProductFlag(heavyProductCheck.isChecked());
                    if (heavyProductCheck.isChecked()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_heavy_product_open), true));

                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_heavy_product_closed), true));
                    }
                    ;
                    break;
                case R.id.cftqop_ll_multi_product:
                    // Multi-product clears only pre-package, so it can be on together with heavy
                    // product.
                    prePackageCheck.setChecked(false);//预包装   互斥 失效
                    viewModel.setPrePackageFlag(false);
                    multiProductCheck.setChecked(!multiProductCheck.isChecked());
                    viewModel.setMultiProductFlag(multiProductCheck.isChecked());
                    if (multiProductCheck.isChecked()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.Activate_multiple_products_with_one_signature), true));
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.Close_multiple_products_with_one_signature), true));
                    }
                    ;
                    break;
                case R.id.cftqop_ll_modify_perm:
                    viewModel.resetModifyPriceStatus(false);// 之前已经开启了修改的把以前的状态重置
                    modifyTotalPriceCheck.setChecked(false);//互斥
                    modifyPriceDiscountCheck.setChecked(false);//互斥
                    modifyAllDiscountCheck.setChecked(false);//互斥
                    viewModel.setModifyPriceAllDiscountFlag(false, 0.0f);
                    // Permanent and temporary price changes exclude each other, as well as the
                    // other price modes.
                    modifyTempCheck.setChecked(false);//互斥

                    modifyPermCheck.setChecked(!modifyPermCheck.isChecked());
                    viewModel.setModifyPricePermFlag(modifyPermCheck.isChecked());
                    if (modifyPermCheck.isChecked()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_perm_change_price_open), true));
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_perm_change_price_closed), true));
                    }
                    ;
                    break;
                case R.id.cftqop_ll_modify_temp:
                    viewModel.resetModifyPriceStatus(false);// 之前已经开启了修改的把以前的状态重置
                    modifyTotalPriceCheck.setChecked(false);//互斥
                    modifyPermCheck.setChecked(false);//互斥
                    modifyPriceDiscountCheck.setChecked(false);//互斥
                    modifyAllDiscountCheck.setChecked(false);//互斥
                    // The all-discount rate is cleared with 0.0f here, as in every other price
                    // mode.
                    viewModel.setModifyPriceAllDiscountFlag(false, 0.0f);
                    modifyTempCheck.setChecked(!modifyTempCheck.isChecked());
                    viewModel.setModifyPriceTempFlag(modifyTempCheck.isChecked());
                    if (modifyTempCheck.isChecked()) {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_temp_change_price_open), true));
                    } else {
                        viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_temp_change_price_closed), true));
                    }
                    ;
                    break;
            }
        }
    };

    private View.OnClickListener keypadClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View view) {
            String searchInputString = "";
            // Limits and dot input are set again before every key, so a change made to the shared
            // manager by another screen cannot affect this keypad.
            ensureInputReady();
            switch (view.getId()) {
                case R.id.lkn_tv_1: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('1');
                    break;
                }
                case R.id.lkn_tv_2: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('2');
                    break;
                }
                case R.id.lkn_tv_3: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('3');
                    break;
                }
                case R.id.lkn_tv_4: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('4');
                    break;
                }
                case R.id.lkn_tv_5: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('5');
                    break;
                }
                case R.id.lkn_tv_6: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('6');
                    break;
                }
                case R.id.lkn_tv_7: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('7');
                    break;
                }
                case R.id.lkn_tv_8: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('8');
                    break;
                }
                case R.id.lkn_tv_9: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('9');
                    break;
                }
                case R.id.lkn_tv_0: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('0');
                    break;
                }
                case R.id.lkn_tv_dot: {
                    searchInputString = keyBoardInputManager.processKeyBordInput('.');
                    break;

                }
                case R.id.lkn_fl_Delete: {
                    // The delete key is sent to the manager as the character 'D'.
                    searchInputString = keyBoardInputManager.processKeyBordInput('D');
                    break;
                }
            }
            // Only the returned copy is shortened; it is not written back to the manager. For
            // example, a 16-character result "1234567890123456" is shown and forwarded as
            // "123456789012345".
            int maxSearchLength = 15;
            if (searchInputString.length() > maxSearchLength) {
                searchInputString = searchInputString.substring(0, maxSearchLength);
            }
            appendSearchText(searchInputString);
        }

        // Rebuilds a null manager and clears the display to match. It then sets the limits of 15
        // and 8 and turns dot input on.
        private void ensureInputReady() {
            if (keyBoardInputManager == null) {
                initInputManager();
                updateSearchText("");
            }
            int maxAmount = 15;
            int maxDecimals = 8;
            keyBoardInputManager.setMaxLength(maxAmount, maxDecimals);
            keyBoardInputManager.enableDotInput(true);
        }

    };

    /**
     * Sends each button straight to the view model. Tare is called with false, and paper feed
     * prints an empty page using a new default SFPrinterParam.
     */
    private View.OnClickListener printerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cftqop_btn_zero:
                    viewModel.setZero();
                    break;
                case R.id.cftqop_btn_tare:
                    viewModel.modifyInputTare(false);
                    break;
                case R.id.cftqop_btn_feed_paper:
                    viewModel.printEmptyPage(new SFPrinterParam());
                    break;
            }
        }
    };

    /**
     * Must be set before the first keypad press, because appendSearchText calls the listener
     * without a null check.
     */
    public void setSearchInputListener(ProcessSearchInputListener searchInputListener) {
        this.searchListener = searchInputListener;
    }

    @Override
    public String getTitle() {
        // Used as the tab label for this fragment.
        return AppMethods.getStringRes(R.string.setting_shortcuts);
    }

    private ProcessSearchInputListener searchListener;

    /**
     * Receives the current search string, already cut to at most 15 characters, after each keypad
     * press.
     */
    public interface ProcessSearchInputListener {
        void processSearchInput(String inputString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // On every resume, reloads the permission snapshots and reapplies them to the views;
        // resetOptions also calls this directly.
        super.onResume();
        loadPriceSettings();
        refreshOptionStates();
    }
}
