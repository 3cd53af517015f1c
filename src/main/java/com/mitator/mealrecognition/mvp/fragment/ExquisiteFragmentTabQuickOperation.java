/*
 * Shows four quick-operation toggles (whole-order discount, multi-product, pre-package, heavy
 * product) and pushes each toggle into a view model chosen by class name. loadSwitchStates reads
 * the permission checks into the four enabled fields, and initViews and refreshEnabledStates copy
 * those fields onto the layouts, so the fields must be loaded before the views use them; onResume
 * reloads and reapplies them. Clicks flip the CheckedTextView first, then pass the new checked
 * state to the view model and post a tip message. Pre-package is exclusive with both multi-product
 * and heavy product, while those two can be on together.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import com.fensaza.helper.TextUtil;
import com.fensaza.common.ToastUtil;
import com.fensaza.product.ReusableMessage;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.AppConfig.PermissionChecks;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;

public class ExquisiteFragmentTabQuickOperation extends BaseSFRawFragment implements View.OnClickListener {
    // Simple name of the activity view model class this fragment binds to
    public static String modelClassName;
    private static final String ARG_MODEL_CLASS_NAME = "modelClassName";

    /**
     * Created lazily by createViewModel from initListeners, so the refresh and update methods
     * below check for null and create it on demand.
     */
    public BaseCustomViewModel viewModel;

    public FrameLayout prePackageLayout, heavyProductLayout, multiProductLayout,modifyPriceAllDiscountLayout;
    public CheckedTextView prePackageCheck, heavyProductCheck, multiProductCheck,modifyPriceAllDiscountCheck;

    /**
     * These are permission results, not check states: they decide whether a layout accepts clicks,
     * and they are rewritten on every onResume.
     */
    public boolean prePackageEnabled, heavyProductEnabled, multiProductEnabled,modifyPriceAllDiscountEnabled;

    public static ExquisiteFragmentTabQuickOperation newInstance(String modelClassName) {
        // The static copy is shared by all instances, so the latest newInstance call wins;
        // createViewModel uses it only when the arguments bundle lacks the name.
        ExquisiteFragmentTabQuickOperation.modelClassName = modelClassName;
        ExquisiteFragmentTabQuickOperation fragment = new ExquisiteFragmentTabQuickOperation();
        Bundle args = new Bundle();
        args.putString(ARG_MODEL_CLASS_NAME, modelClassName);
        fragment.setArguments(args);
        return fragment;
    }


    public void onPostInit() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the permission flags here so that initViews can apply them with setEnabled when it
        // wires the layouts.
        loadSwitchStates();
    }

    @Override
    public void initViews() {
        modifyPriceAllDiscountLayout = rootView.findViewById(R.id.cftqo_ll_modify_price_all_discount); //全单折扣
        multiProductLayout = rootView.findViewById(R.id.cftqo_ll_multi_product);
        prePackageLayout = rootView.findViewById(R.id.cftqo_ll_pre_package);
        heavyProductLayout = rootView.findViewById(R.id.cftqo_ll_heavy_product);

        modifyPriceAllDiscountCheck = rootView.findViewById(R.id.cftqo_tv_modify_price_all_discount);

        multiProductCheck = rootView.findViewById(R.id.cftqo_tv_multi_product);

        prePackageCheck = rootView.findViewById(R.id.cftqo_tv_pre_package);
        heavyProductCheck = rootView.findViewById(R.id.cftqo_tv_heavy_product);


        //按钮点击事件
        modifyPriceAllDiscountLayout.setOnClickListener(this);//全单折扣
        modifyPriceAllDiscountLayout.setEnabled(modifyPriceAllDiscountEnabled);

        prePackageLayout.setOnClickListener(this);
        prePackageLayout.setEnabled(prePackageEnabled);

        heavyProductLayout.setOnClickListener(this);
        heavyProductLayout.setEnabled(heavyProductEnabled);

        multiProductLayout.setOnClickListener(this);
        multiProductLayout.setEnabled(multiProductEnabled);

    }

    @Override
    public void initListeners() {
        createViewModel();
    }

    public final void createViewModel() {
        // The argument bundle takes precedence, and the static name is the fallback for a fragment
        // with no arguments.
        String name = getArguments() != null ? getArguments().getString(ARG_MODEL_CLASS_NAME) : null;
        if (name == null) name = modelClassName;
        if ("RecognizeViewModel".equals(name)) {
            viewModel = createActivityCrossViewModel(this, RecognizeViewModel.class);
        } else if ("NonAIModeViewModel".equals(name)) {
            viewModel = createActivityCrossViewModel(this, NonAIModeViewModel.class);
        } else {
            // Any unrecognised or null name falls back to RecognizeViewModel, so viewModel is
            // never left null after this method.
            viewModel = createActivityCrossViewModel(this, RecognizeViewModel.class);
        }
    }

    public final void loadSwitchStates() {
        prePackageEnabled = PermissionChecks.instance.isPrepackageAllowed();
        heavyProductEnabled = PermissionChecks.instance.isOverWeightAllowed();
        multiProductEnabled = PermissionChecks.instance.isMultiProductByOneQcodeAllowed();
        modifyPriceAllDiscountEnabled = PermissionChecks.instance.isPriceDiscountAllowed();
    }

    public void resetAllChecks() {
        // Calling onResume re-reads the permissions and reapplies the enabled states before the
        // four checks are cleared.
        onResume();
        modifyPriceAllDiscountCheck.setChecked(false);
        prePackageCheck.setChecked(false);
        heavyProductCheck.setChecked(false);
        multiProductCheck.setChecked(false);

        // Only the check boxes are cleared directly; the view model state is reset through this
        // single call.
        viewModel.resetModifyPriceStatus2();
    }

    public void refreshEnabledStates() {
        modifyPriceAllDiscountLayout.setEnabled(modifyPriceAllDiscountEnabled);
        prePackageLayout.setEnabled(prePackageEnabled);
        heavyProductLayout.setEnabled(heavyProductEnabled);
        multiProductLayout.setEnabled(multiProductEnabled);
    }

    /**
     * 刷新全单折扣的选中状态
     */
    public void refreshModifyPriceCheck() {
        if (viewModel == null) {
            // On this path the model is only created, and the discount check keeps its current
            // state until the next call.
            createViewModel();
        } else {
            modifyPriceAllDiscountCheck.setChecked(viewModel.isModifyPriceAllDiscount());
        }
    }

    public void updatePrePackageState(boolean prePackageFlag) {
        // Returns early when the views are not built yet, so a call made before initViews has no
        // effect.
        if (prePackageCheck == null) return;
        if (viewModel == null) {
            // As in refreshModifyPriceCheck, the flag passed in is not applied on the call that
            // creates the model.
            createViewModel();
        } else {
            viewModel.setPrePackageFlag(prePackageFlag);
            prePackageCheck.setChecked(viewModel.isPrePackage());
        }
    }

    /**
     * 刷新多品扫码的选中状体
     */
    public void refreshMultiProductCheck() {
        if (multiProductCheck == null) return;
        if (viewModel == null) {
            // Unlike the other refresh methods, this one creates the model and then reads the flag
            // in the same call.
            createViewModel();
        }
        multiProductCheck.setChecked(viewModel.isMultiProductFlag());
    }

    @Override
    public String getTitle() {
        return AppMethods.getStringRes(R.string.setting_shortcuts2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cftqo_ll_modify_price_all_discount: //全单折扣的方法
                // The discount state in the view model is cleared before any branch, so cancelling
                // the dialog or unticking the box leaves the discount off.
                viewModel.resetModifyPriceStatus(false);
                //全单折扣的方法
                viewModel.setModifyPriceAllDiscountFlag(false, 0.0f);

                // An unchecked box opens the input dialog, and the discount is applied only after
                // valid input is confirmed; a checked box is simply turned off.
                if (!modifyPriceAllDiscountCheck.isChecked()) {
                    // The minimum comes from the helper settings and fills both the hint and the
                    // lower bound checked on confirm.
                    Float minDiscount = SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount();
                    String defaultHint = String.format(AppMethods.getStringRes(R.string.enter_the_product_discount_limit), minDiscount);
                    // The decimal number input is capped at four characters, for example "9.75".
                    final InputDialog inputDialog = new InputDialog(activity)
                            .build()
                            .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                            .setMaxLength(4)
                            .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                            .setHint(defaultHint);
                    inputDialog.setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtil.isEmpty(inputDialog.getText())) {
                                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.discount_input_is_empty));
                                return;
                            }
                            // Accepted values lie between minDiscount and 10 inclusive; with
                            // minDiscount 5, an input of 3 or 12 only shows a toast, and 8.5
                            // passes on.
                            float priceDown = TextUtil.parseFloat(inputDialog.getText());
                            if (priceDown < minDiscount) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_cannot_be_less_than) + String.valueOf(minDiscount));
                                return;
                            }
                            if (priceDown > 10) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_cannot_be_greater_than_10));
                                return;
                            }
                            // An input of exactly 10 passes validation but turns nothing on, so
                            // the box stays unchecked and no tip is shown; 8.5 checks the box and
                            // sends (true, 8.5) to the view model.
                            if (priceDown != 10f) {
                                modifyPriceAllDiscountCheck.setChecked(true); //全单折扣的复选框
                                viewModel.setModifyPriceAllDiscountFlag(modifyPriceAllDiscountCheck.isChecked(), priceDown); // 全单折扣的状态
                            }
                            // The check is true here only when the branch above set it, so the tip
                            // follows an applied discount.
                            if (modifyPriceAllDiscountCheck.isChecked()) {
                                viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_all_discount_price_open), true));
                            }
                        }
                    }).setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();


                } else {
                    modifyPriceAllDiscountCheck.setChecked(false); //取消
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_all_discount_price_closed), true));

                }
                break;
            case R.id.cftqo_ll_multi_product: //多品
                // Multi-product turns off pre-package but leaves heavy product as it is.
                prePackageCheck.setChecked(false); //预包装
                viewModel.setPrePackageFlag(false); //预包装
                multiProductCheck.setChecked(!multiProductCheck.isChecked()); //按钮点击状体切换
                viewModel.setMultiProductFlag(multiProductCheck.isChecked());

                if (multiProductCheck.isChecked()) { //开
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.Activate_multiple_products_with_one_signature), true));
                } else { //关
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.Close_multiple_products_with_one_signature), true));
                }
                break;
            case R.id.cftqo_ll_pre_package: //预包装的方法
                // Pre-package clears both heavy product and multi-product before toggling itself,
                // which keeps it exclusive with the other two.
                heavyProductCheck.setChecked(false); //重物按钮的复选框
                viewModel.setHeavyProductFlag(false); //重物按钮的状态
                multiProductCheck.setChecked(false); //多品
                viewModel.setMultiProductFlag(false); //多品

                prePackageCheck.setChecked(!prePackageCheck.isChecked()); //此处的点击事件 已经切换了状态
                viewModel.setPrePackageFlag(prePackageCheck.isChecked());
                if (prePackageCheck.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_pre_package_open), true));
                } else {
                    // Turning pre-package off also resets the recognition state before the closed
                    // tip is posted.
                    viewModel.resetRecognizeStatus(true, true);
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_pre_package_closed), true));
                }
                break;
            case R.id.cftqo_ll_heavy_product: //重物按钮的方法
                // Heavy product clears only pre-package, so it can stay on together with
                // multi-product.
                prePackageCheck.setChecked(false); //预包装的复选框
                viewModel.setPrePackageFlag(false); //预包装的状态

                heavyProductCheck.setChecked(!heavyProductCheck.isChecked()); //复选框
                viewModel.setHeavyProductFlag(heavyProductCheck.isChecked()); //重物按钮的状态

                if (heavyProductCheck.isChecked()) {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_heavy_product_open), true));
                } else {
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_heavy_product_closed), true));

                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions may change while the fragment is hidden, so each resume reloads them and
        // pushes them onto the layouts.
        loadSwitchStates();
        refreshEnabledStates();
    }

    @Override
    public int getLayoutId() {
        return R.layout.exquisite_fragment_tab_quick_operation;
    }
}
