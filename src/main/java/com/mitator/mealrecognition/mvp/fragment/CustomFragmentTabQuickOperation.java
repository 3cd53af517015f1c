/*
 * Shows a tab of toggle tiles for selling options: five price-change modes (permanent, temporary,
 * per-item discount, whole-order discount, total price) and three product modes (pre-package,
 * heavy product, multi-product). loadSettings copies permission checks from AppConfig into the
 * enable flags, and updateViewStates turns them into enabled, visible or hidden tiles; both run
 * again on every onResume. A click flips a tile's CheckedTextView, writes the new state into the
 * view model chosen by name in createViewModel, and posts a tip message through it. Picking any
 * price mode clears the other four, and pre-package clears both heavy product and multi-product.
 * The whole-order discount is the one tile that turns on only after valid input in a dialog.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.product.ReusableMessage;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseCustomViewModel;
import com.mitator.mealrecognition.base.BaseSFRawFragment;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;

public class CustomFragmentTabQuickOperation extends BaseSFRawFragment implements View.OnClickListener {

    /**
     * Cards wrapping each tile; updateViewStates shows or hides only the four price-related cards,
     * so the pre-package, heavy and multi-product cards keep their layout visibility.
     */
    public CardView cardModifyPerm;
    public CardView cardPrePackage;
    public CardView cardHeavyProduct;
    public CardView cardModifyTotalPrice;
    public CardView cardMultiProduct;
    public CardView cardModifyTemp;
    public CardView cardModifyPriceDiscount;
    public CardView cardModifyPriceAllDiscount;
    /**
     * Clickable frames whose ids onClick switches on; their enabled state follows the enable flags
     * below.
     */
    public FrameLayout layoutModifyTemp;
    public FrameLayout layoutModifyPriceDiscount;
    public FrameLayout layoutModifyPriceAllDiscount;
    public FrameLayout layoutModifyPerm;
    public FrameLayout layoutModifyTotalPrice;
    public FrameLayout layoutMultiProduct;
    public FrameLayout layoutPrePackage;
    public FrameLayout layoutHeavyProduct;
    /**
     * Hold the on/off state the user sees; onClick reads each one to work out its next state
     * before mirroring it into the view model.
     */
    public CheckedTextView textModifyPerm;
    public CheckedTextView textModifyTemp;
    public CheckedTextView textModifyPriceDiscount;
    public CheckedTextView textModifyPriceAllDiscount;
    public CheckedTextView textModifyTotalPrice;
    public CheckedTextView textMultiProduct;
    public CheckedTextView textPrePackage;
    public CheckedTextView textHeavyProduct;
    /**
     * Copies of the permission checks, refreshed by loadSettings; there is no separate flag for
     * the whole-order discount, which shares enableModifyPriceDiscount.
     */
    public boolean enablePrePackage;
    public boolean enableMultiProduct;
    public boolean enableHeavyProduct;
    public boolean enableModifyPerm;
    public boolean enableModifyTemp;
    public boolean enableModifyPriceDiscount;
    public boolean enableModifyTotalPrice;
    /**
     * Null until createViewModel runs from initListeners; the refresh methods create it lazily if
     * called earlier.
     */
    public BaseCustomViewModel viewModel;
    /**
     * Static, so every instance shares the name passed to the most recent newInstance call.
     * createViewModel reads it whenever the view model is created.
     */
    public static String viewModelName;

    public void onEmptyHook() {

    }

    /**
     * Stores the name both statically and in the arguments; createViewModel prefers the static
     * copy and uses the argument only when the static one is null.
     */
    public static CustomFragmentTabQuickOperation newInstance(String viewModelName){
        CustomFragmentTabQuickOperation.viewModelName=viewModelName;
        CustomFragmentTabQuickOperation fragment = new CustomFragmentTabQuickOperation();
        Bundle args = new Bundle();
        args.putString("viewModelName", viewModelName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Loads the permission flags that initViews then applies to the tiles.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        loadSettings();
    }

    /**
     * Looks up the layouts, checked texts and cards by their ids, wires each layout to onClick and
     * enables it from its flag.
     */
    @Override
    public void initViews() {
        layoutModifyPerm=(FrameLayout)rootView.findViewById(R.id.cftqo_ll_modify_perm);
        layoutModifyTemp=(FrameLayout)rootView.findViewById(R.id.cftqo_ll_modify_temp);
        layoutModifyPriceDiscount=(FrameLayout)rootView.findViewById(R.id.cftqo_ll_modify_price_discount);
        layoutModifyPriceAllDiscount=(FrameLayout)rootView.findViewById(R.id.cftqo_ll_modify_price_all_discount);
        layoutModifyTotalPrice=(FrameLayout)rootView.findViewById(R.id.cftqo_ll_modify_total_price);
        layoutMultiProduct=(FrameLayout)rootView.findViewById(R.id.cftqo_ll_multi_product);
        layoutPrePackage=(FrameLayout)rootView.findViewById(R.id.cftqo_ll_pre_package);
        layoutHeavyProduct=(FrameLayout)rootView.findViewById(R.id.cftqo_ll_heavy_product);

        textModifyPerm=(CheckedTextView)rootView.findViewById(R.id.cftqo_tv_modify_perm);
        textModifyTemp=(CheckedTextView)rootView.findViewById(R.id.cftqo_tv_modify_temp);
        textModifyPriceDiscount=(CheckedTextView)rootView.findViewById(R.id.cftqo_tv_modify_price_discount);
        textModifyPriceAllDiscount=(CheckedTextView)rootView.findViewById(R.id.cftqo_tv_modify_price_all_discount);
        textModifyTotalPrice=(CheckedTextView)rootView.findViewById(R.id.cftqo_tv_modify_total_price);
        textMultiProduct=(CheckedTextView)rootView.findViewById(R.id.cftqo_tv_multi_product);
        textPrePackage=(CheckedTextView)rootView.findViewById(R.id.cftqo_tv_pre_package);
        textHeavyProduct=(CheckedTextView)rootView.findViewById(R.id.cftqo_tv_heavy_product);

        layoutModifyPerm.setOnClickListener(this);
        layoutModifyPerm.setEnabled(enableModifyPerm);
        layoutModifyTemp.setOnClickListener(this);
        layoutModifyTemp.setEnabled(enableModifyTemp);
        layoutModifyPriceDiscount.setOnClickListener(this);
        layoutModifyPriceDiscount.setEnabled(enableModifyPriceDiscount);
        layoutModifyPriceAllDiscount.setOnClickListener(this);
        // The whole-order discount tile is gated by the same flag as the per-item discount tile.
        layoutModifyPriceAllDiscount.setEnabled(enableModifyPriceDiscount);
        layoutModifyTotalPrice.setOnClickListener(this);
        layoutModifyTotalPrice.setEnabled(enableModifyTotalPrice);
        layoutPrePackage.setOnClickListener(this);
        layoutPrePackage.setEnabled(enablePrePackage);
        layoutHeavyProduct.setOnClickListener(this);
        layoutHeavyProduct.setEnabled(enableHeavyProduct);
        layoutMultiProduct.setOnClickListener(this);
        layoutMultiProduct.setEnabled(enableMultiProduct);

        cardModifyPerm=rootView.findViewById(R.id.cftqo_cv_modify_perm);
        cardPrePackage=rootView.findViewById(R.id.cftqo_cv_pre_package);
        cardHeavyProduct=rootView.findViewById(R.id.cftqo_cv_heavy_product);
        cardModifyTotalPrice=rootView.findViewById(R.id.cftqo_cv_modify_total_price);
        cardMultiProduct=rootView.findViewById(R.id.cftqo_cv_multi_product);
        cardModifyTemp=rootView.findViewById(R.id.cftqo_cv_modify_temp);
        cardModifyPriceDiscount=rootView.findViewById(R.id.cftqo_cv_modify_price_discount);
        cardModifyPriceAllDiscount=rootView.findViewById(R.id.cftqo_cv_modify_price_all_discount);
    }

    /**
     * Only creates the view model; click listeners were already attached in initViews.
     */
    @Override
    public void initListeners() {
        createViewModel();
    }

    /**
     * Resolves the name from the static field, else from the arguments; null or any unknown name
     * falls back to RecognizeViewModel. For example, "NonAIModeViewModel" gives
     * NonAIModeViewModel, while "Foo" or null gives RecognizeViewModel.
     */
    public final void createViewModel(){
        String name = viewModelName;
        if(name == null && getArguments() != null){
            name = getArguments().getString("viewModelName");
        }
        if("RecognizeViewModel".equals(name)){
            viewModel = createActivityCrossViewModel(this, RecognizeViewModel.class);
        }else if("NonAIModeViewModel".equals(name)){
            viewModel = createActivityCrossViewModel(this, NonAIModeViewModel.class);
        }else {
            viewModel = createActivityCrossViewModel(this, RecognizeViewModel.class);
        }
    }

    /**
     * Reads seven permission checks; runs in initData and again on each onResume, so a changed
     * permission shows up when the tab returns.
     */
    public final void loadSettings(){
        enablePrePackage = AppConfig.PermissionChecks.isPrepackageAllowed();
        enableHeavyProduct = AppConfig.PermissionChecks.isOverWeightAllowed();
        enableMultiProduct = AppConfig.PermissionChecks.isMultiProductByOneQcodeAllowed();
        enableModifyPerm= AppConfig.PermissionChecks.isPermanentlyChangePriceAllowed();
        enableModifyTemp = AppConfig.PermissionChecks.isTempChangePriceAllowed();
        enableModifyPriceDiscount = AppConfig.PermissionChecks.isPriceDiscountAllowed();
        enableModifyTotalPrice = AppConfig.PermissionChecks.isModifyAmountAllowed();
    }

    //清除售卖设置，恢复默认值
    public void resetCheckedStates(){
        onResume();
        textModifyPerm.setChecked(false);
        textModifyTemp.setChecked(false);
        textModifyPriceDiscount.setChecked(false);
        textModifyPriceAllDiscount.setChecked(false);
        textModifyTotalPrice.setChecked(false);
        textPrePackage.setChecked(false);
        textHeavyProduct.setChecked(false);
        textMultiProduct.setChecked(false);
        viewModel.resetModifyPriceStatus2();
    }

    //更新售卖设置面板的显示效果
    public void updateViewStates(){
        layoutModifyPerm.setEnabled(enableModifyPerm);
        layoutModifyTemp.setEnabled(enableModifyTemp);
        layoutModifyPriceDiscount.setEnabled(enableModifyPriceDiscount);
        layoutModifyPriceAllDiscount.setEnabled(enableModifyPriceDiscount);
        layoutModifyTotalPrice.setEnabled(enableModifyTotalPrice);
        layoutPrePackage.setEnabled(enablePrePackage);
        layoutHeavyProduct.setEnabled(enableHeavyProduct);
        layoutMultiProduct.setEnabled(enableMultiProduct);

        // GONE removes the card from the layout entirely, so disallowed modes take no space.
        if(enableModifyPerm){
            cardModifyPerm.setVisibility(View.VISIBLE);
        }else {
            cardModifyPerm.setVisibility(View.GONE);
        }

        if(enableModifyTemp){
            cardModifyTemp.setVisibility(View.VISIBLE);
        }else {
            cardModifyTemp.setVisibility(View.GONE);
        }

        if(enableModifyPriceDiscount){
            cardModifyPriceDiscount.setVisibility(View.VISIBLE);
            cardModifyPriceAllDiscount.setVisibility(View.VISIBLE);
        }else {
            cardModifyPriceDiscount.setVisibility(View.GONE);
            cardModifyPriceAllDiscount.setVisibility(View.GONE);
        }

        if(enableModifyTotalPrice){
            cardModifyTotalPrice.setVisibility(View.VISIBLE);
        }else {
            cardModifyTotalPrice.setVisibility(View.GONE);
        }
    }

    // 按 viewModel 刷新改价等选项的选中状态
    public void refreshCheckedStates(){
        if (textModifyTotalPrice == null)
            return;
        if (viewModel == null) {
            createViewModel();
        }else {
            textModifyTotalPrice.setChecked(viewModel.isModifyPriceTotal());
            textModifyPriceDiscount.setChecked(viewModel.isModifyPriceDiscount());
            textModifyPriceAllDiscount.setChecked(viewModel.isModifyPriceAllDiscount());
            textModifyTemp.setChecked(viewModel.isModifyPriceTemp());
            textModifyPerm.setChecked(viewModel.isModifyPricePerm());
            textHeavyProduct.setChecked(viewModel.isHeavyProduct());
        }
    }

    // 设置预包装标志并刷新其选中状态
    public void applyPrePackageFlag(boolean isChecked){
        if (textPrePackage == null)
            return;
        if (viewModel == null){
            createViewModel();
        }else {
            viewModel.setPrePackageFlag(isChecked);
            textPrePackage.setChecked(viewModel.isPrePackage());
        }
    }

    //刷新一签多品按钮的选中状态
    public void refreshMultiProductState() {
        if (textMultiProduct == null)
            return;
        if(viewModel == null){
            createViewModel();
        }
        textMultiProduct.setChecked(viewModel.isMultiProductFlag());
    }

    @Override
    public String getTitle(){
        return AppMethods.getStringRes(R.string.setting_shortcuts);
    }

    @Override
    public void onClick(View view) {
        // Each branch inverts its own tile's checked state, passes the new state to the model, and
        // posts an open or closed tip with ReusableMessage.obtain. Unrelated tiles are cleared
        // first where modes exclude each other.
        switch (view.getId()){
            case R.id.cftqo_ll_modify_perm:{
                // Price modes exclude each other. The model's price status is reset, the other
                // price tiles are unchecked, and the whole-order discount is cleared with a zero
                // rate before this tile toggles.
                viewModel.resetModifyPriceStatus(false);
                textModifyTotalPrice.setChecked(false);
                textModifyPriceDiscount.setChecked(false);
                textModifyPriceAllDiscount.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0);
                textModifyTemp.setChecked(false);
                // Toggle pattern: invert the view, then hand the resulting state to the model.
                textModifyPerm.setChecked(!textModifyPerm.isChecked());
                viewModel.setModifyPricePermFlag(textModifyPerm.isChecked());
                if(textModifyPerm.isChecked())
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_perm_change_price_open),true));
                else
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_perm_change_price_closed),true));
                break;
            }
            case R.id.cftqo_ll_heavy_product:{
                // Heavy product and pre-package exclude each other; multi-product is left as it is
                // here.
                textPrePackage.setChecked(false);
                viewModel.setPrePackageFlag(false);
                textHeavyProduct.setChecked(!textHeavyProduct.isChecked());
                viewModel.setHeavyProductFlag(textHeavyProduct.isChecked());
                if(textHeavyProduct.isChecked())
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_heavy_product_open),true));
                else
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_heavy_product_closed),true));
                break;
            }
            case R.id.cftqo_ll_pre_package:{
                // Pre-package clears both heavy product and multi-product in the view and the
                // model.
                textHeavyProduct.setChecked(false);
                viewModel.setHeavyProductFlag(false);
                textMultiProduct.setChecked(false);
                viewModel.setMultiProductFlag(false);
                textPrePackage.setChecked(!textPrePackage.isChecked());
                viewModel.setPrePackageFlag(textPrePackage.isChecked());
                if(textPrePackage.isChecked())
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_pre_package_open),true));
                else {
                    // Turning pre-package off also resets the recognition status before the closed
                    // tip is posted.
                    viewModel.resetRecognizeStatus(true, true);
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_pre_package_closed),true));
                }
                break;
            }
            case R.id.cftqo_ll_multi_product:{
                // Multi-product and pre-package clear each other.
                textPrePackage.setChecked(false);
                viewModel.setPrePackageFlag(false);
                textMultiProduct.setChecked(!textMultiProduct.isChecked());
                viewModel.setMultiProductFlag(textMultiProduct.isChecked());
                if(textMultiProduct.isChecked()){
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.Activate_multiple_products_with_one_signature),true));
                }else{
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.Close_multiple_products_with_one_signature),true));
                }
                break;
            }
            // The other price tiles and the model's whole-order flag are cleared first. The tile
            // itself is left unchecked until valid input is given, or is unchecked outright if it
            // was already on.
            case R.id.cftqo_ll_modify_price_all_discount:{
                viewModel.resetModifyPriceStatus(false);
                textModifyPriceDiscount.setChecked(false);
                textModifyTotalPrice.setChecked(false);
                textModifyPerm.setChecked(false);
                textModifyTemp.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0);

                // This tile's checked state was not cleared above, so it still shows whether the
                // discount was on before this click.
                if (!textModifyPriceAllDiscount.isChecked()){
                    // The lower bound comes from settings and is also formatted into the input
                    // hint.
                    final Float minPriceDiscount = SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount();
                    String strHint = String.format(AppMethods.getStringRes(R.string.enter_the_product_discount_limit), minPriceDiscount);
                    // Numeric input with a decimal point and at most four characters, enough for
                    // values such as "8.5" or "10".
                    InputDialog dialog = new InputDialog(activity)
                            .build()
                            .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                            .setMaxLength(4)
                            .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                            .setHint(strHint);
                    dialog.setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Checks run in order and stop at the first failure: empty input, more
                            // than one decimal place, below the minimum, above 10.
                            if(FragmentNavigator.isEmpty(dialog.getText())){
                                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.discount_input_is_empty));
                                return;
                            }

                            if(!FragmentNavigator.isOneDecimalAtMost(dialog.getText())){
                                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.discount_max_one_decimal));
                                return;
                            }

                            // Worked example with a minimum of 5.0: "8.5" passes both bounds and
                            // is not 10, so the tile is checked and 8.5 goes to the model. "4"
                            // shows the minimum toast. "10" passes but sets nothing, so the tile
                            // stays unchecked.
                            float inputDiscount = FragmentNavigator.parseFloat(dialog.getText());
                            if(inputDiscount < minPriceDiscount){
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_cannot_be_less_than) + String.valueOf(minPriceDiscount));
                                return;
                            }else if (inputDiscount > 10.0f){
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_cannot_be_greater_than_10));
                                return;
                            }else if (inputDiscount != 10.0f){
                                textModifyPriceAllDiscount.setChecked(true);
                                viewModel.setModifyPriceAllDiscountFlag(textModifyPriceAllDiscount.isChecked(), inputDiscount);
                            }

                            // The open tip appears only when the tile ended up checked, so an
                            // input of exactly 10 shows no tip.
                            if(textModifyPriceAllDiscount.isChecked())
                                viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_all_discount_price_open),true));
                        }
                    }).setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                        // Cancel changes nothing more, which leaves no price mode active because
                        // every mode was cleared before the dialog opened.
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }else {
                    // The model flag was already cleared at the top of this case, so only the view
                    // and the closed tip remain.
                    textModifyPriceAllDiscount.setChecked(false);
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_all_discount_price_closed),true));
                }
                break;
            }
            // Per-item discount: clears the other price modes, including the whole-order rate,
            // then toggles.
            case R.id.cftqo_ll_modify_price_discount:{
                viewModel.resetModifyPriceStatus(false);
                textModifyPriceAllDiscount.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0);
                textModifyTotalPrice.setChecked(false);
                textModifyPerm.setChecked(false);
                textModifyTemp.setChecked(false);

                textModifyPriceDiscount.setChecked(!textModifyPriceDiscount.isChecked());
                viewModel.setModifyPriceDiscountFlag(textModifyPriceDiscount.isChecked());
                if(textModifyPriceDiscount.isChecked())
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_discount_price_open),true));
                else
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_discount_price_closed),true));
                break;
            }
            // Temporary price change: clears the other price modes, then toggles.
            case R.id.cftqo_ll_modify_temp:{
                viewModel.resetModifyPriceStatus(false);
                textModifyTotalPrice.setChecked(false);
                textModifyPerm.setChecked(false);
                textModifyPriceDiscount.setChecked(false);
                textModifyPriceAllDiscount.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0);
                textModifyTemp.setChecked(!textModifyTemp.isChecked());
                viewModel.setModifyPriceTempFlag(textModifyTemp.isChecked());
                if(textModifyTemp.isChecked())
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_temp_change_price_open),true));
                else
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_temp_change_price_closed),true));
                break;
            }
            // Total-price change: clears the other price modes, then toggles.
            case R.id.cftqo_ll_modify_total_price:{
                viewModel.resetModifyPriceStatus(false);
                textModifyTemp.setChecked(false);
                textModifyPerm.setChecked(false);
                textModifyPriceDiscount.setChecked(false);
                textModifyPriceAllDiscount.setChecked(false);
                viewModel.setModifyPriceAllDiscountFlag(false, 0);
                textModifyTotalPrice.setChecked(!textModifyTotalPrice.isChecked());
                viewModel.setModifyPriceTotalFlag(textModifyTotalPrice.isChecked());
                if(textModifyTotalPrice.isChecked())
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_change_price_total_open),true));
                else
                    viewModel.updateTipsText(ReusableMessage.obtain(AppMethods.getStringRes(R.string.weight_tips_change_price_total_closed),true));
                break;
            }
            // Clicks from any other view are ignored.
            default:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads permissions and re-applies enable and visibility each time the tab resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadSettings();
        updateViewStates();
    }

    /**
     * The layout must define every cftqo_ id looked up in initViews and matched in onClick.
     */
    @Override
    public int getLayoutId() {
        return R.layout.custom_fragment_tab_quick_operation;
    }
}
