/*
 * Shows a tab of eight toggle buttons and keeps them in step with a view model. Five buttons are
 * price-change modes: temporary, permanent, per-item discount, whole-order discount and total
 * price. Three are item modes: pre-package, heavy product and multi-product. Permission booleans
 * are read from AppConfig.PermissionChecks in initData and onResume; they decide which button
 * layouts are enabled and which get the unchecked background. Taps go to onClick, which flips the
 * CheckedTextView, copies the result into the matching view model flag, posts a tip message and
 * repaints through updateViewStyles, whose colors come from the view model flags. The five price
 * modes exclude one another, and the permission booleans must be loaded before initViews runs.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.fensaza.product.ReusableMessage;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.ChuangXiangViewModel;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;

/**
 * The fragment is its own View.OnClickListener, so the single onClick serves all eight button
 * layouts registered in initViews and dispatches on the view id.
 */
public class ChuangXiangFragmentTabQuickOperation extends BaseSFRawFragment implements View.OnClickListener {
    /**
     * Each feature has a FrameLayout that takes the click and carries the background, paired with
     * a CheckedTextView whose checked state is the toggle memory that onClick reads and whose text
     * color shows selection.
     */
    public FrameLayout modifyPermLayout;
    public CheckedTextView modifyPermText;
    public FrameLayout modifyTempLayout;
    public CheckedTextView modifyTempText;
    public FrameLayout modifyPriceDiscountLayout;
    public CheckedTextView modifyPriceDiscountText;
    public FrameLayout modifyPriceAllDiscountLayout;
    public CheckedTextView modifyPriceAllDiscountText;
    public FrameLayout modifyTotalPriceLayout;
    public CheckedTextView modifyTotalPriceText;
    public FrameLayout prePackageLayout;
    public CheckedTextView prePackageText;
    public FrameLayout heavyProductLayout;
    public CheckedTextView heavyProductText;
    public FrameLayout multiProductLayout;
    public CheckedTextView multiProductText;
    /**
     * Assigned only by createViewModel; updateViewStyles, resetState and onClick dereference it
     * without a null check, so they rely on initListeners or one of the sync methods having
     * created it first.
     */
    public BaseCustomViewModel viewModel;
    /**
     * Permission flags copied by loadConfigFlags; a false flag disables the matching layout and
     * gives it the unchecked background. priceDiscountEnabled gates both discount buttons.
     */
    public boolean priceDiscountEnabled;
    public boolean modifyPermEnabled;
    public boolean modifyTempEnabled;
    public boolean heavyProductEnabled;
    public boolean multiProductEnabled;
    public boolean prePackageEnabled;
    public boolean totalPriceEnabled;
    /**
     * Static, so it is shared by every instance and the last newInstance call wins.
     * createViewModel reads the fragment arguments first and uses this only when none are set.
     */
    public static String viewModelName;

    /**
     * Records which view model class to bind, in the fragment arguments as well.
     */
    public static ChuangXiangFragmentTabQuickOperation newInstance(String currentViewModel) {
        viewModelName = currentViewModel;
        ChuangXiangFragmentTabQuickOperation fragment = new ChuangXiangFragmentTabQuickOperation();
        Bundle args = new Bundle();
        // The key must match the one createViewModel reads, and the stored name must equal one of
        // the strings it tests, such as "NonAIModeViewModel", or the ChuangXiangViewModel default
        // is bound.
        args.putString("viewModelName", currentViewModel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the permission booleans here because initViews passes them to setEnabled; without this
     * step every layout would be disabled by the default false values.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        loadConfigFlags();
    }

    @Override
    public String getTitle() {
        return AppMethods.getStringRes(R.string.setting_shortcuts);
    }

    /**
     * Binds the eight layouts and their text views from rootView, registers this fragment as the
     * click listener for each layout, and applies the permission flags so disabled features do not
     * respond to taps.
     */
    @Override
    public void initViews() {
        modifyPermLayout = rootView.findViewById(R.id.cftqo_ll_modify_perm);
        modifyTempLayout = rootView.findViewById(R.id.cftqo_ll_modify_temp);
        modifyPriceDiscountLayout = rootView.findViewById(R.id.cftqo_ll_modify_price_discount);
        modifyPriceAllDiscountLayout = rootView.findViewById(R.id.cftqo_ll_modify_price_all_discount);
        modifyTotalPriceLayout = rootView.findViewById(R.id.cftqo_ll_modify_total_price);
        multiProductLayout = rootView.findViewById(R.id.cftqo_ll_multi_product);
        prePackageLayout = rootView.findViewById(R.id.cftqo_ll_pre_package);
        heavyProductLayout = rootView.findViewById(R.id.cftqo_ll_heavy_product);

        modifyPermText = rootView.findViewById(R.id.cftqo_tv_modify_perm);
        modifyTempText = rootView.findViewById(R.id.cftqo_tv_modify_temp);
        modifyPriceDiscountText = rootView.findViewById(R.id.cftqo_tv_modify_price_discount);
        modifyPriceAllDiscountText = rootView.findViewById(R.id.cftqo_tv_modify_price_all_discount);
        modifyTotalPriceText = rootView.findViewById(R.id.cftqo_tv_modify_total_price);
        multiProductText = rootView.findViewById(R.id.cftqo_tv_multi_product);
        prePackageText = rootView.findViewById(R.id.cftqo_tv_pre_package);
        heavyProductText = rootView.findViewById(R.id.cftqo_tv_heavy_product);


        modifyPermLayout.setOnClickListener(this);
        modifyPermLayout.setEnabled(modifyPermEnabled);
        modifyTempLayout.setOnClickListener(this);
        modifyTempLayout.setEnabled(modifyTempEnabled);
        modifyPriceDiscountLayout.setOnClickListener(this);
        modifyPriceDiscountLayout.setEnabled(priceDiscountEnabled);
        // The whole-order discount button shares priceDiscountEnabled with the per-item discount
        // button; no separate permission is read for it.
        modifyPriceAllDiscountLayout.setOnClickListener(this);
        modifyPriceAllDiscountLayout.setEnabled(priceDiscountEnabled);

        modifyTotalPriceLayout.setOnClickListener(this);
        modifyTotalPriceLayout.setEnabled(totalPriceEnabled);

        prePackageLayout.setOnClickListener(this);
        prePackageLayout.setEnabled(prePackageEnabled);
        heavyProductLayout.setOnClickListener(this);
        heavyProductLayout.setEnabled(heavyProductEnabled);
        multiProductLayout.setOnClickListener(this);
        multiProductLayout.setEnabled(multiProductEnabled);
    }

    /**
     * Creates the view model before updateViewStyles, which reads its flags; reversing these two
     * calls would dereference a null viewModel.
     */
    @Override
    public void initListeners() {
        createViewModel();
        updateViewStyles();
    }

    /**
     * Picks the view model class from the fragment arguments and falls back to the static name
     * only when there are no arguments at all. For example, arguments holding "NonAIModeViewModel"
     * bind NonAIModeViewModel. Arguments without the key yield null, which matches neither string
     * and binds ChuangXiangViewModel, as any unknown name does.
     */
    public final void createViewModel() {
        Bundle args = getArguments();
        String name = args != null ? args.getString("viewModelName") : viewModelName;
        if ("ChuangXiangViewModel".equals(name)) {
            viewModel = createActivityCrossViewModel(this, ChuangXiangViewModel.class);
        } else if ("NonAIModeViewModel".equals(name)) {
            viewModel = createActivityCrossViewModel(this, NonAIModeViewModel.class);
        } else {
            viewModel = createActivityCrossViewModel(this, ChuangXiangViewModel.class);
        }
    }

    /**
     * Repaints all eight buttons in three passes. First every button gets a white background and
     * dark text. Then each feature whose permission flag is false gets the unchecked background.
     * Last, each feature whose view model flag is true gets the checked style, so a feature
     * selected in the view model shows as checked even when its permission is off.
     */
    public void updateViewStyles() {
        //先重制颜色
        modifyTempText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        modifyPermText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        prePackageText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        modifyTotalPriceText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        modifyPriceDiscountText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        modifyPriceAllDiscountText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        multiProductText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        heavyProductText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
        //先重制背景
        modifyPriceAllDiscountLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white));
        multiProductLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white));
        prePackageLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white));
        heavyProductLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white));
        modifyTempLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white));
        modifyPermLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white));
        modifyPriceDiscountLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white));
        modifyTotalPriceLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white));

        // Disabled features get the unchecked background, replacing the white one set just above.
        if (!multiProductEnabled) {
            multiProductLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_unchecked));
        }
        if (!prePackageEnabled) {
            prePackageLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_unchecked));
        }
        if (!heavyProductEnabled) {
            heavyProductLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_unchecked));
        }
        if (!modifyTempEnabled) {
            modifyTempLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_unchecked));
        }
        if (!modifyPermEnabled) {
            modifyPermLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_unchecked));
        }
        // One flag covers both discount buttons, matching how initViews and refreshEnabledState
        // enable them.
        if (!priceDiscountEnabled) {
            modifyPriceAllDiscountLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_unchecked));
            modifyPriceDiscountLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_unchecked));
        }

        if (!totalPriceEnabled) {
            modifyTotalPriceLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_unchecked));
        }

        //更新选中的样式

        if (viewModel.isModifyPriceDiscount()) {
            applySelectedStyle(modifyPriceDiscountLayout, true);
        }
        if (viewModel.isModifyPriceAllDiscount()) {
            applySelectedStyle(modifyPriceAllDiscountLayout, true);
        }
        if (viewModel.isModifyPriceTotal()) {
            applySelectedStyle(modifyTotalPriceLayout, true);
        }
        if (viewModel.isModifyPricePerm()) {
            applySelectedStyle(modifyPermLayout, true);
        }
        if (viewModel.isModifyPriceTemp()) {
            applySelectedStyle(modifyTempLayout, true);
        }
        if (viewModel.isHeavyProduct()) {
            applySelectedStyle(heavyProductLayout, true);
        }
        if (viewModel.isPrePackage()) {
            applySelectedStyle(prePackageLayout, true);
        }
        if (viewModel.isMultiProductFlag()) {
            applySelectedStyle(multiProductLayout, true);
        }

    }

    /**
     * Copies the seven permission checks into the fields and changes nothing on screen. initViews
     * or refreshEnabledState must run afterwards for the layouts to reflect the new values.
     */
    public final void loadConfigFlags() {

        prePackageEnabled = AppConfig.PermissionChecks.isPrepackageAllowed();
        heavyProductEnabled = AppConfig.PermissionChecks.isOverWeightAllowed();
        multiProductEnabled = AppConfig.PermissionChecks.isMultiProductByOneQcodeAllowed();
        totalPriceEnabled = AppConfig.PermissionChecks.isModifyAmountAllowed();
        modifyTempEnabled = AppConfig.PermissionChecks.isTempChangePriceAllowed();
        priceDiscountEnabled = AppConfig.PermissionChecks.isPriceDiscountAllowed();
        modifyPermEnabled = AppConfig.PermissionChecks.isPermanentlyChangePriceAllowed();
    }

    public void onReserved() {

    }


    /**
     * Turns every toggle back off. It calls this fragment's own onResume, which also runs the base
     * class onResume, to reload permissions and re-enable layouts. It then unchecks all eight text
     * views, resets the view model through resetModifyPriceStatus2 and repaints. Views and
     * viewModel must already exist, since neither is null-checked here.
     */
    public void resetState() {
        onResume();   // 重新读取配置，刷新权限状态
        // 清除勾选状态
        modifyPermText.setChecked(false);
        modifyTempText.setChecked(false);
        modifyPriceDiscountText.setChecked(false);
        modifyPriceAllDiscountText.setChecked(false);
        modifyTotalPriceText.setChecked(false);
        prePackageText.setChecked(false);
        heavyProductText.setChecked(false);
        multiProductText.setChecked(false);
        // Colors in updateViewStyles come from the view model flags, not from the text views just
        // unchecked. Whatever resetModifyPriceStatus2 leaves set will still be painted as
        // selected.
        viewModel.resetModifyPriceStatus2();
        updateViewStyles();   // 根据最新状态更新样式
    }

    /**
     * Re-applies the current permission booleans to the layouts' enabled state without touching
     * colors; the unchecked backgrounds are redrawn only by updateViewStyles.
     */
    public void refreshEnabledState() {
        modifyPermLayout.setEnabled(modifyPermEnabled);
        modifyTempLayout.setEnabled(modifyTempEnabled);
        modifyPriceDiscountLayout.setEnabled(priceDiscountEnabled);
        modifyPriceAllDiscountLayout.setEnabled(priceDiscountEnabled);
        modifyTotalPriceLayout.setEnabled(totalPriceEnabled);
        prePackageLayout.setEnabled(prePackageEnabled);
        heavyProductLayout.setEnabled(heavyProductEnabled);
        multiProductLayout.setEnabled(multiProductEnabled);
    }


    /**
     * 同步“多商品”开关的勾选状态，viewModel 为空时先创建。
     */
    public void syncMultiProductCheck() {
        // Unlike syncCheckedStates, this continues after creating a missing view model, so the
        // check mark is set on the same call. No repaint happens, so the background and text color
        // wait for the next updateViewStyles.
        if (multiProductText == null) return;           // 视图未就绪，直接返回
        if (viewModel == null) createViewModel();      // 防御：确保 viewModel 非空
        multiProductText.setChecked(viewModel.isMultiProductFlag());
    }


    /**
     * 同步所有功能的勾选状态。
     */
    public void syncCheckedStates() {
        // 视图未就绪时直接返回
        if (modifyTotalPriceText == null) return;
        // A missing view model is created and the method returns without syncing, so a caller has
        // to call again to get the check marks copied.
        if (viewModel == null) {
            createViewModel();
            return;
        }
        // 根据 viewModel 的标志刷新 CheckedTextView 的勾选状态
        modifyTotalPriceText.setChecked(viewModel.isModifyPriceTotal());
        modifyPriceDiscountText.setChecked(viewModel.isModifyPriceDiscount());
        modifyPriceAllDiscountText.setChecked(viewModel.isModifyPriceAllDiscount());
        modifyTempText.setChecked(viewModel.isModifyPriceTemp());
        modifyPermText.setChecked(viewModel.isModifyPricePerm());
        heavyProductText.setChecked(viewModel.isHeavyProduct());
        multiProductText.setChecked(viewModel.isMultiProductFlag());
        prePackageText.setChecked(viewModel.isPrePackage());
        // Repainting after the copy keeps the colors consistent with the check marks just taken
        // from the view model.
        updateViewStyles();
    }

    /**
     * 直接设置预包装按钮的勾选状态。
     */
    public void setPrePackage(boolean checked) {
        if (prePackageText == null) return;   // 视图未就绪时直接返回
        // When viewModel is null this call only creates it; the requested checked value is not
        // stored.
        if (viewModel == null) {
            createViewModel();
            return;
        }
        // The check mark is read back from the view model rather than taken from the argument.
        // Unlike the pre-package case in onClick, nothing else is cleared and no repaint happens.
        viewModel.setPrePackageFlag(checked);
        prePackageText.setChecked(viewModel.isPrePackage());
    }

    /**
     * 应用选中样式
     *
     * @param selectedView 被点击的按钮布局
     * @param checked      是否选中
     */
    public final void applySelectedStyle(View selectedView, boolean checked) {
        // Matches the given view's id against the eight layout ids and styles that feature's own
        // fields, not selectedView itself; an id outside the eight changes nothing.
        if (selectedView.getId() == (R.id.cftqo_ll_modify_temp)) {
            if (checked) {
                modifyTempLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                modifyTempText.setTextColor(AppMethods.getColorRes(R.color.white));
            } else {
                modifyTempLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                modifyTempText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (selectedView.getId() == (R.id.cftqo_ll_modify_perm)) {
            if (checked) {
                modifyPermLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                modifyPermText.setTextColor(AppMethods.getColorRes(R.color.white));
            } else {
                modifyPermLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                modifyPermText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (selectedView.getId() == (R.id.cftqo_ll_modify_total_price)) {
            if (checked) {
                modifyTotalPriceLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                modifyTotalPriceText.setTextColor(AppMethods.getColorRes(R.color.white));
            } else {
                modifyTotalPriceLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                modifyTotalPriceText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (selectedView.getId() == (R.id.cftqo_ll_modify_price_discount)) {
            if (checked) {
                modifyPriceDiscountLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                modifyPriceDiscountText.setTextColor(AppMethods.getColorRes(R.color.white));
            } else {
                modifyPriceDiscountLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                modifyPriceDiscountText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (selectedView.getId() == (R.id.cftqo_ll_modify_price_all_discount)) {
            if (checked) {
                modifyPriceAllDiscountLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                modifyPriceAllDiscountText.setTextColor(AppMethods.getColorRes(R.color.white));
            } else {
                modifyPriceAllDiscountLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                modifyPriceAllDiscountText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (selectedView.getId() == (R.id.cftqo_ll_heavy_product)) {
            if (checked) {
                heavyProductLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                heavyProductText.setTextColor(AppMethods.getColorRes(R.color.white));
            } else {
                heavyProductLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                heavyProductText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (selectedView.getId() == (R.id.cftqo_ll_pre_package)) {
            if (checked) {
                prePackageLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                prePackageText.setTextColor(AppMethods.getColorRes(R.color.white));
            } else {
                prePackageLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                prePackageText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        } else if (selectedView.getId() == (R.id.cftqo_ll_multi_product)) {
            if (checked) {
                multiProductLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_checked));
                multiProductText.setTextColor(AppMethods.getColorRes(R.color.white));
            } else {
                multiProductLayout.setBackground(AppMethods.getDrawableRes(R.drawable.shape_textview_keybord_white3));
                multiProductText.setTextColor(AppMethods.getColorRes(R.color.black_FF333333));
            }
        }
    }

    /**
     * The layout must contain every cftqo_ id bound in initViews, since the findViewById results
     * are used without null checks.
     */
    @Override
    public int getLayoutId() {
        return R.layout.chuangxiang_fragment_tab_quick_operation;
    }

    @Override
    public void onClick(View view) {
        // Each of the five price cases first calls resetModifyPriceStatus(false), unchecks the
        // other four price text views and clears the whole-order discount flag. It then toggles
        // its own button. Every toggle writes the new checked state to the matching view model
        // flag, posts an open or closed tip and repaints.
        switch (view.getId()) {
            // The whole-order discount flag is cleared before the dialog opens, so no whole-order
            // discount is active while it is shown. The flag is set again only when confirm
            // accepts a value.
            case R.id.cftqo_ll_modify_price_all_discount: //整单折扣
                viewModel.resetModifyPriceStatus(false);
                modifyPriceDiscountText.setChecked(false);
                modifyTotalPriceText.setChecked(false);
                modifyPermText.setChecked(false);
                modifyTempText.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                // If the button was off, a rate is asked for. If it was already on, this tap turns
                // it off without a dialog.
                if (!modifyPriceAllDiscountText.isChecked()) {
                    // The minimum rate comes from the helper settings; it is shown in the prompt
                    // and compared against the entered number.
                    Float minPriceDiscount = SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount();

                    String title = AppMethods.getStringRes(R.string.weight_label_tips);
                    String message = String.format(AppMethods.getStringRes(R.string.enter_the_product_discount_limit), minPriceDiscount);
                    // The input type allows a decimal point, and the length cap of four characters
                    // fits values such as "9.5" or "10".
                    InputDialog inputDialog = new InputDialog(activity).build().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                            .setMaxLength(4)
                            .setTitle(title)
                            .setTips(message);
                    inputDialog.setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirm validates in order: empty text, the
                            // FragmentNavigator.hasAtMostOneDecimal check, below the minimum, then
                            // above 10. Each failure shows a toast, leaves the button unchecked,
                            // repaints and returns with the flag still off.
                            if (FragmentNavigator.isEmpty(inputDialog.getText())) {
                                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.discount_input_is_empty));
                                modifyPriceAllDiscountText.setChecked(false);
                                updateViewStyles();
                                return;
                            } else if (!FragmentNavigator.hasAtMostOneDecimal(inputDialog.getText())){
                                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.discount_max_one_decimal));
                                modifyPriceAllDiscountText.setChecked(false);
                                updateViewStyles();
                                return;
                            }
                            // With a minimum of 5, "8.5" passes every check, checks the button and
                            // stores 8.5 with the flag. "4" fails the minimum, and "10" passes the
                            // range checks but is handled below as no discount.
                            float number = FragmentNavigator.parseFloat(inputDialog.getText());
                            if (number < minPriceDiscount) {
                                // The limit is appended with String.valueOf, so a minimum of 5
                                // reads as "5.0" in the toast.
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_cannot_be_less_than) + String.valueOf(minPriceDiscount));
                                modifyPriceAllDiscountText.setChecked(false);
                                updateViewStyles();
                                return;
                            }
                            if (number > 10) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_cannot_be_greater_than_10));
                                modifyPriceAllDiscountText.setChecked(false);
                                updateViewStyles();
                                return;
                            }
                            // Exactly 10 leaves the button unchecked and the flag as it was
                            // cleared before the dialog, so no whole-order discount is stored and
                            // no tip is posted.
                            if (number == 10) {
                                modifyPriceAllDiscountText.setChecked(false);
                                updateViewStyles();
                            } else {
                                modifyPriceAllDiscountText.setChecked(true);
                                viewModel.setModifyPriceAllDiscountFlag(modifyPriceAllDiscountText.isChecked(), number);
                                updateViewStyles();
                            }

                            // The open tip is posted only after an accepted value below 10.
                            if (modifyPriceAllDiscountText.isChecked()) {
                                viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_all_discount_price_open), true));
                            }
                        }
                    }).setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel leaves the button off; the flag was already cleared before
                            // the dialog opened.
                            modifyPriceAllDiscountText.setChecked(false);
                            updateViewStyles();
                        }
                    }).show();
                } else {
                    // The flag was cleared at the top of this case, so turning off only changes
                    // the check mark, the tip and the colors.
                    modifyPriceAllDiscountText.setChecked(false);
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_all_discount_price_closed), true));
                    updateViewStyles();
                }
                break;
            // Follows the same exclusion steps as the other price modes, but toggles at once with
            // no input dialog.
            case R.id.cftqo_ll_modify_price_discount: //折扣修改价格
                viewModel.resetModifyPriceStatus(false);
                modifyPriceAllDiscountText.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                modifyTotalPriceText.setChecked(false);
                modifyPermText.setChecked(false);
                modifyTempText.setChecked(false);
                // The previous state comes from the text view, not the view model, and the view
                // model flag is then copied from the new check mark. If the two ever disagree, the
                // text view wins on the next tap.
                modifyPriceDiscountText.setChecked(!modifyPriceDiscountText.isChecked());
                viewModel.setModifyPriceDiscountFlag(modifyPriceDiscountText.isChecked());

                if (modifyPriceDiscountText.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_discount_price_open), true));
                } else {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_discount_price_closed), true));
                }
                updateViewStyles();
                break;
            case R.id.cftqo_ll_modify_temp: //临时修改价格
                // Clearing the whole-order discount flag as well as its check mark keeps the view
                // model from holding a discount rate while another price mode is on.
                viewModel.resetModifyPriceStatus(false);
                modifyTotalPriceText.setChecked(false);
                modifyPermText.setChecked(false);
                modifyPriceDiscountText.setChecked(false);
                modifyPriceAllDiscountText.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                modifyTempText.setChecked(!modifyTempText.isChecked());
                viewModel.setModifyPriceTempFlag(modifyTempText.isChecked());

                if (modifyTempText.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_temp_change_price_open), true));
                } else {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_temp_change_price_closed), true));
                }
                updateViewStyles();
                break;
            case R.id.cftqo_ll_modify_perm: //永久修改价格
                viewModel.resetModifyPriceStatus(false);
                modifyTotalPriceText.setChecked(false);
                modifyPriceDiscountText.setChecked(false);
                modifyPriceAllDiscountText.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                modifyTempText.setChecked(false);
                modifyPermText.setChecked(!modifyPermText.isChecked());
                viewModel.setModifyPricePermFlag(modifyPermText.isChecked());

                if (modifyPermText.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_perm_change_price_open), true));
                } else {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_perm_change_price_closed), true));
                }
                updateViewStyles();
                break;
            case R.id.cftqo_ll_modify_total_price://改总价
                viewModel.resetModifyPriceStatus(false);
                modifyTempText.setChecked(false);
                modifyPermText.setChecked(false);
                modifyPriceDiscountText.setChecked(false);
                modifyPriceAllDiscountText.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0f);
                modifyTotalPriceText.setChecked(!modifyTotalPriceText.isChecked());
                viewModel.setModifyPriceTotalFlag(modifyTotalPriceText.isChecked());
                if (modifyTotalPriceText.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_change_price_total_open), true));
                } else {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_change_price_total_closed), true));
                }
                updateViewStyles();
                break;
            // Clears heavy product and multi-product in both the view and the view model before
            // toggling, so turning pre-package on leaves it as the only item mode.
            case R.id.cftqo_ll_pre_package: //预包装
                // Pre-package excludes heavy product and multi-product.
                heavyProductText.setChecked(false);
                viewModel.setHeavyProductFlag(false);
                multiProductText.setChecked(false);
                viewModel.setMultiProductFlag(false);
                prePackageText.setChecked(!prePackageText.isChecked());
                viewModel.setPrePackageFlag(prePackageText.isChecked());
                if (prePackageText.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_pre_package_open), true));
                } else {
                    // Only turning pre-package off calls resetRecognizeStatus(true, true); turning
                    // it on does not.
                    viewModel.resetRecognizeStatus(true,true);
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_pre_package_closed), true));
                }
                updateViewStyles();
                break;
            // Heavy product clears only pre-package, so it can stay on together with
            // multi-product. Between heavy product and pre-package, whichever was tapped last
            // stays on.
            case R.id.cftqo_ll_heavy_product://超重商品
                prePackageText.setChecked(false);
                viewModel.setPrePackageFlag(false);
                heavyProductText.setChecked(!heavyProductText.isChecked());
                viewModel.setHeavyProductFlag(heavyProductText.isChecked());
                if (heavyProductText.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_heavy_product_open), true));
                } else {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_heavy_product_closed), true));
                }
                updateViewStyles();
                break;
            case R.id.cftqo_ll_multi_product: //多单Qrcode
                // Multi-product and pre-package clear each other; heavy product can stay on
                // alongside multi-product.
                prePackageText.setChecked(false);
                viewModel.setPrePackageFlag(false);
                multiProductText.setChecked(!multiProductText.isChecked());
                viewModel.setMultiProductFlag(multiProductText.isChecked());
                if (multiProductText.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.Activate_multiple_products_with_one_signature), true));
                } else {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.Close_multiple_products_with_one_signature), true));
                }
                updateViewStyles();
                break;
            // Any other id only repaints.
            default:
                updateViewStyles();
                break;
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads the permission booleans on every resume and re-applies them to the layouts' enabled
     * state, so permission changes take effect when the fragment returns. Colors are not repainted
     * here, so the unchecked backgrounds follow on the next updateViewStyles.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadConfigFlags();
        refreshEnabledState();
    }
}
