/*
 * Shows a numeric keypad popup that collects one value at a time for a weighed product: a large
 * item's weight, a discount, a quantity, a total price, a tare in grams, or a permanent or
 * temporary unit price. Each prompt method sets up the product rows, prefilled text and title,
 * then calls showInput, which stores a ModifyPriceInputListener that the inner KeypadClickListener
 * calls with its text buffer when OK is pressed. That listener parses and range-checks the text.
 * On most bad input it shows a toast and keeps the popup open; otherwise it dismisses and hands
 * the value to the caller's PopupInputFinishListener. bindViews must run before any prompt,
 * because the prompts and the keypad use the views it looks up, and during a temporary price edit
 * the product and scaleWeightInfo fields feed a live total estimate that is refreshed on each key
 * press and weight update.
 */
package com.mitator.mealrecognition.mvp.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.helper.StringUtil;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;

import java.util.InputMismatchException;

import razerdp.basepopup.BasePopupWindow;

public class ModifyProductPopupInput extends BasePopupWindow {
    public TextView titleView;
    public TextView inputView;
    public TextView dotButton;
    public LinearLayout productLayout, totalPriceLayout;
    public TextView originalPriceView;
    public TextView totalPriceView;
    public TextView productNameView;
    /**
     * True while the input shows a prefilled value (a special price or a starting quantity)
     * highlighted in blue; the first key other than OK then clears the buffer and this flag
     * instead of appending to the prefilled text.
     */
    public Boolean hasPriceOverride = false;
    //称重信息
    public SFScaleWeightInfo scaleWeightInfo;
    /**
     * Product whose temporary price is being edited; set by promptTemporaryPrice and cleared after
     * a successful save, and updateTotalPrice shows "--" while it is null.
     */
    public MarketProductBean product;

    /**
     * Only the content view is created here; views are looked up later by bindViews, so fields
     * such as inputView stay null until that call.
     */
    public ModifyProductPopupInput(Context context) {
        super(context);
        // BasePopup 3 takes the content view from the constructor
        setContentView(onCreateContentView());
    }

    /**
     * Looks up the popup's views, clears title and input, hides the product and total rows, and
     * wires the keypad; must be called after construction and before any prompt method or
     * showInput.
     */
    public void bindViews() {
        titleView = findViewById(R.id.pid_tv_title);
        titleView.setText("");
        inputView = findViewById(R.id.pid_tv_input);
        inputView.setText("");
        productLayout = findViewById(R.id.ll_product);
        originalPriceView = findViewById(R.id.tv_productOrignlPriceOrWeignt);
        totalPriceView = findViewById(R.id.tv_TotalPrice);
        totalPriceLayout = findViewById(R.id.ll_totalPrice);
        totalPriceLayout.setVisibility(View.GONE);
        productNameView = findViewById(R.id.tv_productName);
        productLayout.setVisibility(View.GONE);
        bindKeypadListeners();
    }

    //更新总价信息提示
    public final void updateTotalPrice(){
        // A missing product or weight, a hidden total row, or input that is empty or just a dot
        // leaves nothing to multiply, so the estimate falls back to "--".
        if(product == null || scaleWeightInfo==null
                || totalPriceLayout.getVisibility() != View.VISIBLE
                || StringUtil.isEmpty(inputView.getText().toString())
                || inputView.getText().toString().trim().equals(".")
                || inputView.getText().toString().trim().equals("."))
        {
            //当没有商品，或者商品数据无效，或者重量无效，或者总价不可见，或者单价编辑框内容为空的时候，总价提示无效
            totalPriceView.setText("--");
        }
        else{
            double fpriceInput = 0.0;
            String strPriceInput = ""+inputView.getText();

            if(!StringUtil.isEmpty(strPriceInput))
            {
                // A parse failure shows a toast but leaves fpriceInput at 0.0, so the total below
                // is then formatted as zero rather than "--".
                try {
                    fpriceInput = Double.parseDouble(""+inputView.getText().toString().trim());
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Incorrect_unit_price_input) +inputView.getText() );
                }
            }

            //按件计价时使用数量计算
            if(product.getPriceUnitDesA().equals("pcs")){
                // Per-piece pricing multiplies the piece count, e.g. 3 pieces at 2.50 gives 7.50;
                // the other branches use getScaleWeight instead.
                double totalPrice = scaleWeightInfo.getPcsCount()*fpriceInput;
                totalPriceView.setText(AppMethods.formatPrice(totalPrice)+ SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit());
            }

            else if (product.getPriceUnitDesA().equals("kg")) {
                // Per-kg pricing multiplies the weight directly, e.g. 1.2 at 10.00 gives 12.00.
                double totalPrice = scaleWeightInfo.getScaleWeight()*fpriceInput;
                totalPriceView.setText(AppMethods.formatPrice(totalPrice)+ SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit());
            } else if (product.getPriceUnitDesA().equals("500g") ){
                // A 500g price unit counts twice per unit of weight, so 1.5 at 3.00 gives 1.5*2*3
                // = 9.00; a unit other than these four leaves the previous total text in place.
                double totalPrice = scaleWeightInfo.getScaleWeight()*2*fpriceInput;
                totalPriceView.setText(AppMethods.formatPrice(totalPrice)+ SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit());
            }else if (product.getPriceUnitDesA().equals("100g") ){
                // A 100g price unit counts ten times per unit of weight, e.g. 0.25 at 4.00 gives
                // 0.25*10*4 = 10.00.
                double totalPrice = scaleWeightInfo.getScaleWeight()*10*fpriceInput;
                totalPriceView.setText(AppMethods.formatPrice(totalPrice)+ SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit());
            }
        }
    }

    /**
     * 输入完成回调
     */
    public interface PopupInputFinishListener<T>{
        /**
         * Receives the parsed, checked value after the popup has been dismissed; T is Double for
         * weight, quantity, prices and tare, and Float for discount.
         */
        void onInputFinish(T value);
    }

    public enum ModifyMode{
        ModeNormal,             // 默认模式
        ModeScaleTare,          // 修改皮重
        ModeUnitPriceTemp,      // 临时修改单价
        ModeUnitPricePerm,      // 永久修改单价
        ModeUnitPriceDiscount,  // 单品折扣
        ModeUnitPriceAllDiscount,  // 整单折扣
        ModeTotalPrice,         // 修改总价
        ModePcsCount,           // 修改数量
        ModeHeavyProduct        // 大货物
    }
    /**
     * Handler for the current prompt, replaced by each showInput call; the keypad's OK key passes
     * its buffer here.
     */
    public ModifyPriceInputListener priceInputListener;
    /**
     * Single keypad handler shared by every key; its buffer holds the text being typed.
     */
    public KeypadClickListener keypadListener = new KeypadClickListener();
    /**
     * Key-value store named after the runtime class's simple name; promptDiscount writes the last
     * accepted discount to it.
     */
    public SPUtils preferences = SPUtils.getInstance(this.getClass().getSimpleName());
    /**
     * Product store used to persist an accepted temporary price.
     */
    public MarketProductStore priceStore = MarketProductStore.getInstance();

    /**
     * Counts the digits after the point in Double.toString of the value, e.g. 12.345 gives
     * "12.345", point at index 2, 6-2-1 = 3, while 5 gives "5.0" and so 1; the price prompts
     * reject anything above 2.
     */
    public static int getDecimalDigits(double target) {
        String string = Double.toString(target);
        int decimalDigits = string.indexOf('.');
        return (decimalDigits == -1) ? 0 : string.length() - decimalDigits - 1;
    }

    /**
     * Attaches the close, digit, clear, delete, OK and dot keys, all digit and action keys going
     * to the one keypadListener; the dot key is also kept in dotButton.
     */
    public final void bindKeypadListeners() {
        findViewById(R.id.close_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.lkw_tv_0).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_1).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_2).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_3).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_4).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_5).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_6).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_7).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_8).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_9).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_C).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_delete).setOnClickListener(keypadListener);
        findViewById(R.id.lkw_tv_ok).setOnClickListener(keypadListener);
        dotButton = findViewById(R.id.lkw_tv_dot);
        dotButton.setOnClickListener(keypadListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_input_dialog);
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Slides the content up from twice the popup height below into place in 100 ms; an
        // OvershootInterpolator with tension 0 eases out without going past the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(),
                View.TRANSLATION_Y, getHeight() * 2.0f, 0f);
        objectAnimator.setDuration(100);
        objectAnimator.setInterpolator(new OvershootInterpolator(0f));
        return objectAnimator;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Reverses the show slide, moving the content down by twice its height in 100 ms with a
        // decelerating curve.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(),
                View.TRANSLATION_Y, 0f, getHeight() * 2.0f);
        objectAnimator.setDuration(100);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        return objectAnimator;
    }

    /**
     * Called with fresh scale readings so the total estimate follows the live weight; a null
     * reading makes the estimate show "--".
     */
    public void onWeightUpdated(SFScaleWeightInfo scaleWeightInfo){
        //刷新重量信息
        this.scaleWeightInfo = scaleWeightInfo;
        //更新总价信息
        updateTotalPrice();
    }

    /**
     * Asks for a large item's weight and accepts only values of at least 15, e.g. 20 is passed on,
     * while 8 or 0 keeps the popup open with a toast.
     */
    public void promptWeight(PopupInputFinishListener<Double> finishListener){
        productLayout.setVisibility(View.GONE);
        totalPriceLayout.setVisibility(View.GONE);

        showInput(AppMethods.getStringRes(R.string.Please_enter_the_weight_of_the_product), "", new ModifyPriceInputListener() {
            @Override
            public void processInputOk(String input) {
                try {
                    double weight = Double.parseDouble(input);
                    if (weight >= 15) {
                        dismiss();
                        if(finishListener != null){
                            finishListener.onInputFinish(weight);
                        }
                        else {
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Failed_to_set_weight));
                        }
                    }
                    else {
                        // Positive values below 15 and values of zero or less both fail, each with
                        // its own message, which the catch below shows in brackets.
                        if (weight > 0.0)
                        {
                            throw new RuntimeException(AppMethods.getStringRes(R.string.The_weight_of_large_goods_must_be_greater_than_15kg));
                        }
                        else {
                            throw new RuntimeException(AppMethods.getStringRes(R.string.The_weight_of_large_goods_cannot_be_less_than_15kg));
                        }
                    }
                } catch (RuntimeException e) {
                    // NumberFormatException is also a RuntimeException, so unparsable input such
                    // as an empty buffer or "1.2.3" lands here too, showing the parser's message.
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Error_in_weight_input2)+"("+ e.getMessage() +")");
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Error_in_weight_input)+ input);
                    AppMethods.logInfo("ModifyProductPopupInput processInputOk 大货物 exception:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Asks for a discount between the configured minimum and 10 inclusive, with at most one
     * decimal; e.g. 8.5 passes when the minimum is at most 8.5, 12 gets the limit toast and 8.55
     * the one-decimal toast.
     */
    public void promptDiscount(PopupInputFinishListener<Float> finishListener){
        productLayout.setVisibility(View.GONE);
        totalPriceLayout.setVisibility(View.GONE);
        preferences.getFloat("sp_weight_discount", 1.0f);
        showInput(AppMethods.getStringRes(R.string.Please_enter_the_discount), "", new ModifyPriceInputListener() {
            @Override
            public void processInputOk(String input) {
                float minLimit = AppConfig.PriceSettings.getMinPriceDiscount2();
                try {
                    float discountInput = Float.parseFloat(input);
                    // The decimal check runs on the float's own string form, so "8.50" parses to
                    // 8.5 and passes.
                    if (StringUtil.hasAtMostOneDecimal(discountInput+"")) {
                        if (discountInput <=10 && discountInput>=minLimit) {
                            dismiss();
                            // The accepted discount is stored before the caller is notified.
                            preferences.put("sp_weight_discount", discountInput);
                            if(finishListener != null){
                                finishListener.onInputFinish(discountInput);
                            }
                            else {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Failed_to_set_discount));
                            }
                        } else {
                            // Out-of-range values throw InputMismatchException only to reach the
                            // limit toast below, which shows minLimit.
                            throw new InputMismatchException();
                        }
                    }
                    else {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_max_one_decimal));
                    }
                } catch (InputMismatchException e) {
                    ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.Discount_limit_exceeded_limit), minLimit));
                } catch (Exception e) {
                    // Parse failures, such as empty input, arrive here as NumberFormatException.
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Discount_input_error) + input);
                    AppMethods.logInfo("ModifyProductPopupInput processInputOk 单价折扣 exception:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Asks for a quantity, prefilling quantityString (an empty string becomes "1") so a single OK
     * keeps it; only whole numbers are accepted unless decimal counts are enabled in settings.
     */
    public void promptQuantity(PopupInputFinishListener<Double> finishListener, String quantityString){
        productLayout.setVisibility(View.GONE);
        totalPriceLayout.setVisibility(View.GONE);
        final boolean allowDecimal = AppConfig.PriceSettings.isDecimalCountAllowed();
        final String inputDescription = allowDecimal ? "(" + AppMethods.getStringRes(R.string.Allow_decimal_input) + ")" : "";
        if (TextUtils.isEmpty(quantityString + "")) {
            quantityString = "1";
        }
        if (!StringUtil.isEmpty("" + quantityString)) {
            inputView.setText(quantityString);
            // The blue background plus the override flag mark the prefill, so the first digit
            // replaces it instead of appending, e.g. "1" then 3 gives "3", not "13".
            inputView.setBackgroundColor(AppMethods.getColorRes(R.color.blue_5CC6F5));
            hasPriceOverride = true;
        } else {
            inputView.setBackgroundColor(AppMethods.getColorRes(R.color.White));
            hasPriceOverride = false;
        }
        showInput(AppMethods.getStringRes(R.string.Please_enter_the_quantity_of_products) + inputDescription, quantityString, new ModifyPriceInputListener() {
            @Override
            public void processInputOk(String input) {
                // Empty input keeps the popup open with the prompt repeated rather than defaulting
                // to a value.
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Please_enter_the_quantity_of_products));
                    return;
                }
                try {
                    // Without decimal permission Integer.parseInt makes "2.5" throw, sending it to
                    // the error toast.
                    double quantity = allowDecimal
                            ? Double.parseDouble(input)
                            : TextUtils.isEmpty(input) ? 1 : Integer.parseInt(input);
                    // Zero is rejected through the same catch as parse errors.
                    if (quantity > 0) {
                        dismiss();
                        if(finishListener != null){
                            finishListener.onInputFinish(quantity);
                        }
                        else{
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Failed_to_set_quantity)+":"+quantity);
                        }
                    } else {
                        throw new RuntimeException();
                    }
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Quantity_input_error_please_re_enter) + input);
                    AppMethods.logInfo("ModifyProductPopupInput processInputOk 商品数量 exception:" + e.getMessage() + ", input:" + allowDecimal);
                }
            }
        });
    }

    /**
     * Sets the title and the shown text and copies that text into the keypad buffer, so typing
     * continues from what is displayed; a null label becomes the generic Enter string and a null
     * message an empty one.
     */
    public void showInput(String label, String msg, ModifyPriceInputListener priceInputListener) {
        this.priceInputListener = priceInputListener;
        if (label == null) {
            label = AppMethods.getStringRes(R.string.Enter);
        }
        if (msg == null) {
            msg = "";
        }
        titleView.setText(label);
        inputView.setText(msg);
        keypadListener.setInputText(msg);
        super.showPopupWindow();
    }

    /**
     * Asks for a new total price for the product shown in the product row; accepts positive values
     * with at most two decimals.
     */
    public void promptTotalPrice(MarketProductBean product, PopupInputFinishListener<Double> finishListener){
        productLayout.setVisibility(View.VISIBLE);
        totalPriceLayout.setVisibility(View.GONE);
        productNameView.setText(product.getNameTextA() + "(" + product.getPluNo() + ")");
        originalPriceView.setText(AppMethods.formatPrice(product.getPriceYuan()) + product.getUnitAndPriceLabelDesc());

        showInput(AppMethods.getStringRes(R.string.setting_modify_total_price), "", new ModifyPriceInputListener() {
            @Override
            public void processInputOk(String input) {
                try {
                    // The decimal check comes before dismiss, so a value like 9.999 leaves the
                    // popup open.
                    if(getDecimalDigits(Double.parseDouble(input)) > 2) {
                        ToastUtil.showLongToast(App.getInstance().getResources().getString(R.string.Modify_the_total_price_enter_up_to_decimal_places));
                        return;
                    }
                    double totalPrice = Double.parseDouble(input);
                    if (totalPrice > 0) {
                        dismiss();

                        //总价小数位超出最小计价单位时提示取整
                        if(SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit()
                                == SettingConfig2Emun.minPricingUnit.YUAN.getCode()
                                && (StringUtil.decimalPlaces(totalPrice)) > 0){
                            // With YUAN as the smallest pricing unit any decimal triggers the
                            // rounding hint; with JIAO only more than one decimal does, e.g.
                            // 12.35. The hint shows roundPrice's result, but the listener still
                            // receives the unrounded totalPrice.
                            ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.modify_total_price_rounding_tips),
                                    SettingConfig2Emun.minPricingUnit.YUAN.getName(),
                                    AppMethods.roundPrice(totalPrice)));
                        }
                        if(SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit()
                                == SettingConfig2Emun.minPricingUnit.JIAO.getCode()
                                && (StringUtil.decimalPlaces(totalPrice)) > 1){
                            ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.modify_total_price_rounding_tips),
                                    SettingConfig2Emun.minPricingUnit.JIAO.getName(),
                                    AppMethods.roundPrice(totalPrice)));
                        }

                        if(finishListener != null){
                            finishListener.onInputFinish(totalPrice);
                        }
                        else{
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Failed_to_modify_total_price));
                        }
                    } else {
                        throw new RuntimeException();
                    }
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Total_price_input_error) + input);
                    AppMethods.logInfo("ModifyProductPopupInput processInputOk 改总价 exception:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Asks for a tare in whole grams, checks it and converts it by dividing by 1000, e.g. 250
     * becomes 0.25.
     */
    public void promptTareWeight(PopupInputFinishListener<Double> finishListener){
        productLayout.setVisibility(View.GONE);
        totalPriceLayout.setVisibility(View.GONE);

        showInput(AppMethods.getStringRes(R.string.Please_enter_the_tare_weight_in_grams), "", new ModifyPriceInputListener() {
            @Override
            public void processInputOk(String input) {
                // tareWeight starts at 0.0 so that unparsable input, such as pressing OK on an
                // empty field, is passed on as 0 after the NumberFormatException catch below.
                double tareWeight = 0.0;
                boolean ok = true;
                try {
                    // 皮重输入不包含.
                    if(input.contains(".")){
                        throw new IllegalArgumentException(AppMethods.getStringRes(R.string.Tare_input_illegal));
                    }
                    // 按克解析
                    tareWeight = Double.parseDouble(input);
                    //  皮重不能小于零
                    if (tareWeight < 0) {
                        throw new IllegalArgumentException(AppMethods.getStringRes(R.string.Tare_weight_cannot_be_negative));
                    }
                    //  皮重不能介于0到1g之间
                    if (tareWeight > 0 && tareWeight < 1)
                    {
                        throw new IllegalArgumentException(AppMethods.getStringRes(R.string.The_minimum_tare_weight_is_1g));
                    }

                    // 皮重不能大于：10000g
                    if (tareWeight > 10000) {
                        throw new IllegalArgumentException(AppMethods.getStringRes(R.string.Tare_weight_up_to_10kg));
                    }
                    // 转换成KG
                    tareWeight = tareWeight/1000.0;
                } catch (NumberFormatException e) {
                    // 无法解析时按清除皮重处理
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.weight_tips_clear_tare));
                } catch (IllegalArgumentException e) {
                    // Range and dot failures set ok to false so the popup stays open;
                    // NumberFormatException, a subclass of IllegalArgumentException, is caught
                    // first and never reaches here.
                    ToastUtil.showLongToast(e.getMessage() + "，" + AppMethods.getStringRes(R.string.Please_re_enter) + input);
                    ok = false;
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Tare_input_error) + "，Input：" + input  + ", Exception:" + e.getMessage());
                    AppMethods.logInfo("ModifyProductPopupInput processInputOk 皮重 exception:" + e.getMessage());
                    ok = false;
                }

                // Only a successful parse or the clear-tare case reaches dismiss.
                if (ok) {
                    dismiss();
                    if(finishListener != null){
                        finishListener.onInputFinish(tareWeight);
                    }
                    else{
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Failed_to_set_tare_weight));
                    }
                }
            }
        });
    }

    /**
     * Asks for a new permanent unit price for the shown product, positive with at most two
     * decimals; unlike promptTemporaryPrice it saves nothing itself and leaves that to the
     * caller's listener.
     */
    public void promptPermanentPrice(MarketProductBean product,String title,  PopupInputFinishListener<Double> finishListener) {
        productLayout.setVisibility(View.VISIBLE);
        totalPriceLayout.setVisibility(View.GONE);
        productNameView.setText(product.getNameTextA() + "(" + product.getPluNo() + ")");
        originalPriceView.setText(AppMethods.formatPrice(product.getPriceYuan()) + product.getUnitAndPriceLabelDesc());

        showInput(AppMethods.getStringRes(R.string.setting_permanent_price_change) , "", new ModifyPriceInputListener() {
            @Override
            public void processInputOk(String input) {
                try {
                    if(getDecimalDigits(Double.parseDouble(input)) > 2) {
                        ToastUtil.showLongToast(App.getInstance().getResources().getString(R.string.Permanent_price_change_enter_up_to_decimal_places));
                        return;
                    }
                    double permanentPrice = Double.parseDouble(input);
                    if (permanentPrice > 0) {
                        dismiss();
                        if(finishListener != null){
                            finishListener.onInputFinish(permanentPrice);
                        }
                        else{
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Temporary_price_change_failed));
                        }
                    } else {
                        throw new RuntimeException();
                    }
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Incorrect_unit_price_input) + input);
                    AppMethods.logInfo("ModifyProductPopupInput processInputOk 永久单价 exception:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Asks for a temporary unit price with a live total estimate; the product and weight kept here
     * feed updateTotalPrice until a successful save clears them.
     */
    public void promptTemporaryPrice(MarketProductBean product, SFScaleWeightInfo weightInfo, PopupInputFinishListener<Double> finishListener){
        this.scaleWeightInfo = weightInfo;
        this.product = product;
        hasPriceOverride = false;
        productLayout.setVisibility(View.VISIBLE);
        totalPriceLayout.setVisibility(View.VISIBLE);
        totalPriceView.setText("--");

        double specialPrice = product.getSpecialPrice();
        Log.e("specialPrice", "" + specialPrice);
        Log.e("PriceUnitDesA", "" + product.getPriceUnitDesA());
        String modifyPriceString = "";
        //输入框显示特价
        if (!StringUtil.isEmpty("" + product.getSpecialPrice())&& product.getSpecialPrice()>0) {
            // A positive special price is prefilled, highlighted and flagged so the first key
            // replaces it, and the total is computed from it at once.
            modifyPriceString = AppMethods.formatPrice(product.getSpecialPrice());
            inputView.setText(modifyPriceString);
            inputView.setBackgroundColor(AppMethods.getColorRes(R.color.blue_5CC6F5));
            hasPriceOverride = true;
            updateTotalPrice();
        } else {
            // With no special price the field starts empty and white.
            inputView.setBackgroundColor(AppMethods.getColorRes(R.color.White));
            hasPriceOverride = false;
        }

        productNameView.setText(product.getNameTextA() + "(" + product.getPluNo() + ")");
        originalPriceView.setText(AppMethods.formatPrice(product.getPriceYuan()) + product.getUnitAndPriceLabelDesc());

        showInput(AppMethods.getStringRes(R.string.setting_temporary_price_change) , modifyPriceString, new ModifyPriceInputListener() {
            @Override
            public void processInputOk(String input) {
                try {
                    if(getDecimalDigits(Double.parseDouble(input)) > 2) {
                        ToastUtil.showLongToast(App.getInstance().getResources().getString(R.string.Temporary_price_change_enter_up_to_decimal_places));
                        return;
                    }
                    double temporaryPrice = Double.parseDouble(input);
                    if (temporaryPrice  > 0) {
                        dismiss();
                        if(finishListener != null){
                            finishListener.onInputFinish(temporaryPrice);
                            //保存商品特价信息
                            product.setSpecialPrice(temporaryPrice);
                            // The new price is written into the product's special price and saved
                            // only when a listener exists, so a later promptTemporaryPrice for
                            // this product object prefills it.
                            priceStore.save(product);
                            // Clearing product and weight stops later key presses or weight
                            // updates from computing a total for this product.
                            if(getProduct()!=null){
                                setProduct(null);
                            }

                            if(getScaleWeightInfo()!=null){
                                setScaleWeightInfo(null);
                            }

                        }
                        else{
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Temporary_price_change_failed));
                        }
                    } else {
                        throw new RuntimeException();
                    }
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Incorrect_unit_price_input) + input);
                    AppMethods.logInfo("ModifyProductPopupInput processInputOk 临时单价 exception:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Builds the typed text in inputBuffer, mirrors it into inputView and refreshes the total
     * after every key.
     */
    public class KeypadClickListener implements View.OnClickListener {

        /**
         * Seeded by showInput; capped at six characters after each key.
         */
        public String inputBuffer = "";

        /**
         * Does nothing when no prompt has set a listener.
         */
        public final void submitInput(String input) {
            if (priceInputListener != null) {
                priceInputListener.processInputOk(input);
            }
        }

        public void setInputText(String text) {
            inputBuffer = text;
        }
        @Override
        public void onClick(View v) {
            // With a prefilled value, any key except OK first empties the buffer and clears the
            // flag; OK submits the prefill unchanged.
            if (getPriceOverride() && v.getId()!= R.id.lkw_tv_ok) {
                inputBuffer = "";
                setPriceOverride(false);
                getInputView().setBackgroundColor(AppMethods.getColorRes(R.color.white));
            }

            switch (v.getId()) {
                case R.id.lkw_tv_0:
                    inputBuffer += "0";
                    break;
                case R.id.lkw_tv_1:
                    inputBuffer += "1";
                    break;
                case R.id.lkw_tv_2:
                    inputBuffer += "2";
                    break;
                case R.id.lkw_tv_3:
                    inputBuffer += "3";
                    break;
                case R.id.lkw_tv_4:
                    inputBuffer += "4";
                    break;
                case R.id.lkw_tv_5:
                    inputBuffer += "5";
                    break;
                case R.id.lkw_tv_6:
                    inputBuffer += "6";
                    break;
                case R.id.lkw_tv_7:
                    inputBuffer += "7";
                    break;
                case R.id.lkw_tv_8:
                    inputBuffer += "8";
                    break;
                case R.id.lkw_tv_9:
                    inputBuffer += "9";
                    break;
                case R.id.lkw_tv_dot:
                    inputBuffer += ".";
                    break;
                case R.id.lkw_tv_C:
                    inputBuffer = "";
                    break;
                case R.id.lkw_tv_delete:
                    // Delete on an empty buffer does nothing.
                    if (inputBuffer.length() >= 1) {
                        inputBuffer = inputBuffer.substring(0, inputBuffer.length() - 1);
                    }
                    break;
                case R.id.lkw_tv_ok:
                    //提交输入
                    submitInput(inputBuffer);
                    break;
            }
            // Truncation applies after every key, e.g. typing a seventh digit onto "123456" leaves
            // "123456".
            if (inputBuffer.length() > 6) {
                inputBuffer = inputBuffer.substring(0, 6);
            }
            getInputView().setText(inputBuffer.trim());
            refreshTotal();
        }

    }

    /**
     * Called after each key so the estimate tracks the typed price.
     */
    private void refreshTotal() {
        updateTotalPrice();
    }

    private TextView getInputView() {
        return inputView;
    }

    /**
     * 确认输入回调
     */
    public interface ModifyPriceInputListener {
        /**
         * Gets the raw buffer on OK; each prompt's implementation parses it and decides whether to
         * dismiss or keep the popup open.
         */
        void processInputOk(String input);
    }

    public  SFScaleWeightInfo getScaleWeightInfo() {
        return scaleWeightInfo;
    }

    public  void setScaleWeightInfo(SFScaleWeightInfo scaleWeightInfo) {
        this.scaleWeightInfo = scaleWeightInfo;
    }

    public  MarketProductBean getProduct() {
        return product;
    }

    public  void setProduct(MarketProductBean product) {
        this.product = product;
    }

    /**
     * Read by the keypad to decide whether the next key replaces the prefill.
     */
    public Boolean getPriceOverride() {
        return hasPriceOverride;
    }

    public void setPriceOverride(Boolean priceOverride) {
        this.hasPriceOverride = priceOverride;
    }

}
