/*
 * View model behind the product pricing settings screen. It shows the ERP and software price
 * units, the shown price unit, the minimum pricing unit, the rounding mode, the start-up tare and
 * the minimum price discount, and lets the user change each one through a dialog. initData and
 * initBundleData copy values from the SettingsConfig2 singleton into the observable text fields
 * that the layout binds to. Each row's BindingCommand opens a show...Dialog method. On confirm or
 * pick, the handler writes the new value back to SettingsConfig2 and updates the matching text
 * field, and the pickers also post a sticky DataAcquisitionEvent through EventBusManager. All
 * dialogs are built on the inherited activity field.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.fensaza.cache.MarketProductStore;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.event.UplaodMinEvent;
import com.fensaza.alertdialog.AlertDialogBuilder;
import com.fensaza.alertdialog.Alert2DialogBuilder;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.command.BindingCommand;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.ActionSheetDialog2;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mvvm.base.BaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品价格
 */

public class FragmentSettingPricingViewModel extends BaseViewModel {

    //最低折扣文字
    public final ObservableField<String> minPriceDiscountText = new ObservableField<>("");
    //快捷设置——软件商品展示单位文字
    public final ObservableField<String> appPriceUnitText = new ObservableField<>("");
    //快捷设置——软件商品价格展示单位文字
    public final ObservableField<String> appPriceShowUnitText = new ObservableField<>("");
    //快捷设置——渲染单位文字
    public final ObservableField<String> erpPriceUnitText = new ObservableField<>("");
    //最小计价单位文字
    public final ObservableField<String> minPricingUnitText = new ObservableField<>("");
    //秤端收款抹分方式
    public final ObservableField<String> tradeOffText = new ObservableField<>("");
    //开机去皮重量
    public final ObservableField<String> tareText = new ObservableField<>("");
    /**
     * Filled from MarketProductStore.getInstance() in onCreate, so it is null until onCreate runs.
     */
    public MarketProductStore pricingHelper;

    public FragmentSettingPricingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Static accessor for the inherited activity field. The anonymous listener in
     * addSoftwareUnitItem passes FragmentSettingPricingViewModel.this through it to reach the host
     * when it opens its notice.
     */
    public static FragmentActivity getHostActivity(FragmentSettingPricingViewModel model) {
        return model.activity;
    }

    @Override
    public void initData() {
        // The stored settings hold codes, and the enum helpers turn each code into its display
        // name. The pickers later pass these same texts to setSelectedItem.
        erpPriceUnitText.set(SettingConfig2Emun.productUnit.getProductUnitName(SettingsConfig2.getInstance().getProductsSetting().getErpPriceUnit()));
        appPriceUnitText.set(SettingConfig2Emun.productUnit.getProductUnitName(SettingsConfig2.getInstance().getProductsSetting().getAppPriceUnit()));
        // The shown price unit is free text typed in showShowPriceUnitDialog, so it is copied as
        // is, with no name lookup.
        appPriceShowUnitText.set(SettingsConfig2.getInstance().getProductsSetting().getAppPriceShowUnit());
        minPricingUnitText.set(SettingConfig2Emun.minPricingUnit.getMinPricingUnitName(SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit()));
        tradeOffText.set(SettingConfig2Emun.tradeOff.getTradeOffName(SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting()));
        // Tare is shown with the grams suffix appended. showTareDialog strips that same suffix to
        // prefill its field, so both must use this string resource.
        tareText.set(SettingsConfig2.getInstance().getWeightPrintSetting().getTare() + AppMethods.getStringRes(R.string.setting_grams2));
    }

    @Override
    public void initBundleData() {
        // A discount of 10 means no lower limit and is shown as the localized "no" text. Any other
        // value is shown as its number, so 8.5 shows "8.5". onMinDiscountConfirm follows the same
        // rule when it saves.
        if (SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount().floatValue() == 10) {
            minPriceDiscountText.set(AppMethods.getStringRes(R.string.no));
        }else{
            minPriceDiscountText.set(SettingsConfig2.getInstance().getHelperSetting().getMinPriceDiscount()+"");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        pricingHelper = MarketProductStore.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing. The minimum-discount dialog wires its cancel button here.
     */
    public static void onCancelClick(View view) {
    }

    @Override
    public void onResume() {

    }


    /**
     * Each command below wraps a private opener that only calls the matching public show...Dialog
     * method. The layout reaches these commands through the alias fields further down.
     */
    public BindingCommand<Object> erpUnitAction = new BindingCommand<>(this::openErpUnitDialog);

    /**
     * 打开erp商品价格单位
     */
    private void openErpUnitDialog() {

        showErpUnitDialog();

    }


    public BindingCommand<Object> transHintAction = new BindingCommand<>(this::openTransHintDialog);

    private void openTransHintDialog() {

        showTransHintDialog();

    }


    public BindingCommand<Object> displayUnitAction = new BindingCommand<>(this::openDisplayUnitDialog);

    /**
     * 打开软件商品展示单位
     */
    private void openDisplayUnitDialog() {

        showDisplayUnitDialog();

    }


    public BindingCommand<Object> showPriceUnitAction = new BindingCommand<>(this::openShowPriceUnitDialog);

    private void openShowPriceUnitDialog() {

        showShowPriceUnitDialog();

    }

    public BindingCommand<Object> softUnitTipsAction = new BindingCommand<>(this::openSoftUnitTipsDialog);

    private void openSoftUnitTipsDialog() {

        showSoftUnitTipsDialog();

    }


    public BindingCommand<Object> minPriceAction = new BindingCommand<>(this::openMinPriceDialog);

    /**
     * 打开最小计价单位弹窗
     */
    private void openMinPriceDialog() {

        showMinPriceDialog();

    }


    public BindingCommand<Object> tradeOffAction = new BindingCommand<>(this::openTradeOffDialog);
    /**
     * 秤端收款抹分方式
     */
    private void openTradeOffDialog() {

        showTradeOffDialog();
    }



    public BindingCommand<Object> tareAction = new BindingCommand<>(this::openTareDialog);
    //开机去皮重量
    private void openTareDialog() {
        showTareDialog();

    }

    public BindingCommand<Object> minDiscountAction = new BindingCommand<>(this::openMinDiscountDialog);
    /**
     * 最低折扣
     */
    private void openMinDiscountDialog() {
        showMinDiscountDialog();
    }

    // The layout binds its rows under these names: each points at the command of the row it is on
    // (the hint and the value row of the ERP unit, the hint and the value row of the display unit,
    // the shown price unit, minimum pricing unit, rounding, start-up tare and minimum discount).
    public final BindingCommand<Object> unitPriceAction2 = transHintAction;
    /**
     * These copies hold the commands only because the source fields are declared above them. Java
     * runs field initializers in text order, so moving these lines earlier would copy null.
     */
    public final BindingCommand<Object> unitTensileAction2 = erpUnitAction;
    public final BindingCommand<Object> minPricingUnitAction = softUnitTipsAction;
    public final BindingCommand<Object> appPriceShowUnitAction = displayUnitAction;
    public final BindingCommand<Object> unitAction2 = showPriceUnitAction;
    public final BindingCommand<Object> unitPriceAction1 = minPriceAction;
    public final BindingCommand<Object> unitConversionHintAction = tradeOffAction;
    public final BindingCommand<Object> minEffectiveAction2 = tareAction;
    public final BindingCommand<Object> unitTensileAction = minDiscountAction;





    public final void showTransHintDialog() {
        String str_hint = "";
        // The second message depends on the stored ERP price unit. The per-kilogram code gets the
        // first hint, and every other code gets the second.
        if (SettingsConfig2.getInstance().getProductsSetting().getErpPriceUnit().equals(SettingConfig2Emun.productUnit.UNIT_KG.getCode())) {
            str_hint = AppMethods.getStringRes(R.string.trans_hint);
        } else {
            str_hint = AppMethods.getStringRes(R.string.trans_hint2);
        }
        // The dialog is cancelable and shows the fixed consistency message with the chosen hint
        // under it. Its confirm button does no work of its own.
        Alert2DialogBuilder dialogBuilder = new Alert2DialogBuilder(activity).build();
        dialogBuilder.setTitle(AppMethods.getStringRes(R.string.Weighing_unit))
                .setCancelable(true)
                .setMsg(AppMethods.getStringRes(R.string.This_option_needs_to_be_consistent))
                .setMsg2(str_hint)
                .setPosButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {

                    }
                }).show();
    }

    //软件商品展示单位提示打开
    public final void showSoftUnitTipsDialog() {
        AlertDialogBuilder alertDialog = new AlertDialogBuilder(activity).build();
        alertDialog
                .setTitle(AppMethods.getStringRes(R.string.setting_quick_setup_software_display_unit))
                .setCancelable(true)
                .setMessage(AppMethods.getStringRes(R.string.This_option_will_be_displayed));

        // Logs, at error level, the two codes that the if chain below compares.
        Log.e("clickSoftUnityTips", SettingsConfig2.getInstance().getProductsSetting().getAppPriceUnit() + "");
        Log.e("clickSoftUnityTips", SettingConfig2Emun.productUnit.UNIT_KG.getCode() + "");
        //按软件商品展示单位选择提示图片
        if (SettingsConfig2.getInstance().getProductsSetting().getAppPriceUnit().equals(SettingConfig2Emun.productUnit.UNIT_KG.getCode())) {
            alertDialog
                    .setImage(activity.getResources().getDrawable(R.mipmap.yuan_kg));
        } else if (SettingsConfig2.getInstance().getProductsSetting().getAppPriceUnit().equals(SettingConfig2Emun.productUnit.UNIT_500G.getCode())) {

            alertDialog
                    .setImage(activity.getResources().getDrawable(R.mipmap.yuan_500g));
        } else if (SettingsConfig2.getInstance().getProductsSetting().getAppPriceUnit().equals(SettingConfig2Emun.productUnit.UNIT_100G.getCode())) {
            alertDialog
                    .setImage(activity.getResources().getDrawable(R.mipmap.yuan_100g));
        }

        alertDialog.setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .show();
    }

    /**
     * 最低折扣弹出
     */
    public final void showMinDiscountDialog() {
        // Numeric input with a decimal point allowed. No sign flag is set, so the keyboard offers
        // no minus.
        final InputDialog dialog = new InputDialog(activity).build().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The prefill reverses initBundleData's display rule: the "no" text becomes "10", and any
        // other text is shown unchanged.
        if (!minPriceDiscountText.get().equals(AppMethods.getStringRes(R.string.no))) {
            dialog.setText(minPriceDiscountText.get());
        }
        else{
            dialog.setText("10");
        }
        // Four characters fit values such as "9.5" or "10.0". Cancel goes to onCancelClick, and
        // confirm passes this dialog to onMinDiscountConfirm.
        dialog.setTitle(AppMethods.getStringRes(R.string.setting_lower_limit_of_unit_price_discount))
                .setHint(AppMethods.getStringRes(R.string.Please_enter_the_lower_limit_of_unit_price_discount))
                .setMaxLength(4)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> onCancelClick(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), view -> onMinDiscountConfirm(dialog, view))
                .show();
    }

    /**
     * Checks the typed discount in this order: not empty, not below 0, not above 10, and accepted
     * by FragmentNavigator.hasOneDecimal. The first failed check shows a toast and returns before
     * dismissDialog, leaving the setting unchanged. Only input that passes every check is saved,
     * and the dialog is then dismissed.
     */
    private void onMinDiscountConfirm(InputDialog dialog, View view) {
        // Emptiness is checked first, so the parses below never receive empty text.
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.The_lower_limit_of_unit_price_discount_is_empty));
            return;
        }

        if (FragmentNavigator.parseFloat(dialog.getText()) < 0) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Unit_price_discount_cannot_be_less_than_0));
            return;
        }
        // For example, "10.5" parses above 10 and stops here, while "10" passes on to the decimal
        // check.
        if (FragmentNavigator.parseFloat(dialog.getText()) > 10) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Unit_price_discount_cannot_be_greater_than_1));
            return;
        }

        if (!FragmentNavigator.hasOneDecimal(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.discount_max_one_decimal));
            return;
        }
        // The text field uses the same sentinel as initBundleData: exactly 10 shows the "no" text.
        // Otherwise it shows the parsed number rather than the raw input, so "7.5" shows as the
        // parsed 7.5.
        if (FragmentNavigator.parseFloat(dialog.getText()) == 10) {
            minPriceDiscountText.set(AppMethods.getStringRes(R.string.no));
        } else {
            minPriceDiscountText.set(FragmentNavigator.parseFloat(dialog.getText())+"");
        }
        // The setting stores the parsed value, including 10 when there is no limit. initBundleData
        // turns that 10 back into the "no" text on the next load.
        SettingsConfig2.getInstance().getHelperSetting().setMinPriceDiscount(FragmentNavigator.parseFloat(dialog.getText()));
        dialog.dismissDialog();
    }

    /**
     * 开机去皮
     */
    public final void showTareDialog() {
        // Plain number input without decimal or sign flags, limited to three characters, so the
        // typed tare is a whole number of at most three digits.
        final InputDialog dialog = new InputDialog(activity).build().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The prefill strips the grams suffix that initData and this dialog's confirm handler
        // append.
        dialog.setText(tareText.get().trim().replace(AppMethods.getStringRes(R.string.setting_grams2), ""))
                .setTitle(AppMethods.getStringRes(R.string.setting_quick_setup_open_scale_peel))
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_tare_weight))
                .setMaxLength(3)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断输入的去皮重量是否为空，等于零
                        if (TextUtils.isEmpty(dialog.getText())) {
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_input_for_peeling_after_startup_is_empty));
                            return;
                        } else {
                            // With no sign flag, only zero inputs such as "0" or "000" reach this
                            // branch. They are reset to "0" in the field before parsing, so 0 is
                            // both stored and shown.
                            if (Integer.parseInt(dialog.getText().trim()) <= 0) {
                                dialog.setText("0");
                            }
                            // The setting keeps the parsed integer, and the text field gets the
                            // trimmed input plus the grams suffix. For example, "50" stores 50 and
                            // shows "50" with the suffix.
                            SettingsConfig2.getInstance().getWeightPrintSetting().setTare(Integer.parseInt(dialog.getText().trim()));
                            tareText.set(dialog.getText().trim() + AppMethods.getStringRes(R.string.setting_grams2));
                        }
                    }
                })
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    //软件商品价格展示单位
    public final void showShowPriceUnitDialog() {
        // Free text of up to five characters. Confirm saves whatever is in the field, including
        // empty text, to both the setting and the text field with no checks.
        final InputDialog dialog = new InputDialog(activity).build().setInputType(InputType.TYPE_CLASS_TEXT);
        dialog.setText(appPriceShowUnitText.get())
                .setTitle(AppMethods.getStringRes(R.string.select_software_product_show_price_unit))
                .setMaxLength(5)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingsConfig2.getInstance().getProductsSetting().setAppPriceShowUnit(dialog.getText());
                        appPriceShowUnitText.set(dialog.getText());
                    }
                }).setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }


    //秤端收款抹分方式
    public final void showTradeOffDialog() {
        // The rounding sheet depends on the minimum pricing unit: yuan, jiao and fen each get
        // their own title and per-mode hint texts, built the same way. A stored unit matching none
        // of the three opens no sheet.
        if (SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit() == SettingConfig2Emun.minPricingUnit.YUAN.getCode()) {
            List<Map<String, String>> items = new ArrayList<>();
            for (int i = 0; i < SettingConfig2Emun.tradeOff.values().length; i++) {
                // Each row holds the mode name under "Title" and its hint under "Mssage".
                // "isChecked" is "true" only for the mode whose code, looked up from its name,
                // equals the stored rounding setting.
                Map<String, String> map = new HashMap<String, String>();
                map.put("Title", SettingConfig2Emun.tradeOff.getTradeOffName(i));
                map.put("Mssage", SettingConfig2Emun.tradeOffYuanHint.getTradeOffYuanHintName(i));
                if (SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting() == SettingConfig2Emun.tradeOff.getTradeOffCode(SettingConfig2Emun.tradeOff.getTradeOffName(i))) {
                    map.put("isChecked", "true");
                } else {
                    map.put("isChecked", "false");
                }
                // Inserting at index 0 reverses the order. With n modes, mode i ends up at
                // position n-1-i, so with three modes the list holds modes 2, 1, 0.
                items.add(0, map);

            }
            ActionSheetDialog2 dialog = new ActionSheetDialog2(activity).build();
            dialog.setTitle(AppMethods.getStringRes(R.string.setting_quick_setup_rounding_settings_yuan))
                    .setItems(items)
                    .setCancelText(AppMethods.getStringRes(R.string.cancel));
            // Calls addYuanRoundItem once per tradeOff constant, each time with the same dialog
            // and the same row list.
            Arrays.stream(SettingConfig2Emun.tradeOff.values()).forEach(p -> addYuanRoundItem(dialog, items, p));

        } else if (SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit() == SettingConfig2Emun.minPricingUnit.JIAO.getCode()) {
            // Same build as the yuan branch, using the jiao hint texts and title.
            List<Map<String, String>> items = new ArrayList<>();
            for (int i = 0; i < SettingConfig2Emun.tradeOff.values().length; i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Title", SettingConfig2Emun.tradeOff.getTradeOffName(i));
                map.put("Mssage", SettingConfig2Emun.tradeOffJiaoHint.getTradeOffJiaoHintName(i));
                if (SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting() == SettingConfig2Emun.tradeOff.getTradeOffCode(SettingConfig2Emun.tradeOff.getTradeOffName(i))) {
                    map.put("isChecked", "true");
                } else {
                    map.put("isChecked", "false");
                }
                items.add(0, map);

            }
            ActionSheetDialog2 dialog = new ActionSheetDialog2(activity).build();
            dialog.setTitle(AppMethods.getStringRes(R.string.setting_quick_setup_rounding_settings_jiao))
                    .setItems(items)
                    .setCancelText(AppMethods.getStringRes(R.string.cancel));
            Arrays.stream(SettingConfig2Emun.tradeOff.values()).forEach(p -> addJiaoRoundItem(dialog, items, p));
        } else if (SettingsConfig2.getInstance().getWeightPrintSetting().getMinPricingUnit() == SettingConfig2Emun.minPricingUnit.FEN.getCode()) {
            // Same build as the yuan branch, using the fen hint texts and title.
            List<Map<String, String>> items = new ArrayList<>();
            for (int i = 0; i < SettingConfig2Emun.tradeOff.values().length; i++) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("Title", SettingConfig2Emun.tradeOff.getTradeOffName(i));
                map.put("Mssage", SettingConfig2Emun.tradeOffFenHint.getTradeOffFenHintName(i));
                if (SettingsConfig2.getInstance().getWeightPrintSetting().getTradeOffSetting() == SettingConfig2Emun.tradeOff.getTradeOffCode(SettingConfig2Emun.tradeOff.getTradeOffName(i))) {
                    map.put("isChecked", "true");
                } else {
                    map.put("isChecked", "false");
                }
                items.add(0, map);

            }
            ActionSheetDialog2 dialog = new ActionSheetDialog2(activity).build();
            dialog.setTitle(AppMethods.getStringRes(R.string.setting_quick_setup_rounding_settings_fen))
                    .setItems(items)
                    .setCancelText(AppMethods.getStringRes(R.string.cancel));
            Arrays.stream(SettingConfig2Emun.tradeOff.values()).forEach(p -> addFenRoundItem(dialog, items, p));
        }

    }

    //元秤抹零方式
    private void addYuanRoundItem(ActionSheetDialog2 dialog, List<Map<String, String>> items, SettingConfig2Emun.tradeOff mode) {
        // On a pick, the mode is recovered from the row's "Title" in items, not from the position,
        // so the reversed list order does not change which code is stored. The name is shown, its
        // code is saved, and a sticky round_mode event is posted.
        dialog.setOnItemClickListener(new ActionSheetDialog2.OnSheetItemClickListener() {
            @Override
            public void onClick(View v, int position, Map<String, String> item) {
                tradeOffText.set(items.get(position).get("Title"));
                SettingsConfig2.getInstance().getWeightPrintSetting().setTradeOffSetting(SettingConfig2Emun.tradeOff.getTradeOffCode(tradeOffText.get()));
                //埋点---收银抹分取整方式
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("round_mode", items.get(position).get("Title"), SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));


            }
        });
        dialog.show();
    }

    //角秤抹零方式
    private void addJiaoRoundItem(ActionSheetDialog2 dialog, List<Map<String, String>> items, SettingConfig2Emun.tradeOff mode) {
        // Same handler as addYuanRoundItem. Only the sheet it is attached to, the one built in the
        // jiao branch, differs.
        dialog.setOnItemClickListener(new ActionSheetDialog2.OnSheetItemClickListener() {
            @Override
            public void onClick(View v, int position, Map<String, String> item) {
                tradeOffText.set(items.get(position).get("Title"));
                SettingsConfig2.getInstance().getWeightPrintSetting().setTradeOffSetting(SettingConfig2Emun.tradeOff.getTradeOffCode(tradeOffText.get()));
                //埋点---收银抹分取整方式
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("round_mode", items.get(position).get("Title"), SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));

            }
        });
        dialog.show();
    }

    //分秤抹零方式
    private void addFenRoundItem(ActionSheetDialog2 dialog, List<Map<String, String>> items, SettingConfig2Emun.tradeOff mode) {
        // Same handler as addYuanRoundItem, attached to the sheet built in the fen branch.
        dialog.setOnItemClickListener(new ActionSheetDialog2.OnSheetItemClickListener() {
            @Override
            public void onClick(View v, int position, Map<String, String> item) {

                tradeOffText.set(items.get(position).get("Title"));
                SettingsConfig2.getInstance().getWeightPrintSetting().setTradeOffSetting(SettingConfig2Emun.tradeOff.getTradeOffCode(tradeOffText.get()));
                //埋点---收银抹分取整方式
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("round_mode", items.get(position).get("Title"), SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));

            }
        });
        dialog.show();
    }

    //软件商品展示单位
    public final void showDisplayUnitDialog() {
        // Lists every productUnit, passing the current display unit name as the selected item.
        // Picks are handled in addSoftwareUnitItem.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.select_software_product_display_unit))
                .setSelectedItem(appPriceUnitText.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        Arrays.stream(SettingConfig2Emun.productUnit.values()).forEach(p -> addSoftwareUnitItem(dialog, p));
        dialog.show();


    }

    //渲染单位
    public final void showErpUnitDialog() {

        // Lists the productUnit values through addErpUnitItem, which leaves out the per-100 g
        // unit, and marks the current ERP unit name as selected.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.select_erp_product_unit))
                .setSelectedItem(erpPriceUnitText.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        Arrays.stream(SettingConfig2Emun.productUnit.values()).forEach(p -> addErpUnitItem(dialog, p));
        dialog.show();

    }

    //最小计价单位选项卡点击事件
    public final void showMinPriceDialog() {

        // Lists every minPricingUnit. The choice also decides which branch showTradeOffDialog
        // takes, and so which title and hints the rounding sheet shows next.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.setting_quick_setup_min_price))
                .setSelectedItem(minPricingUnitText.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        Arrays.stream(SettingConfig2Emun.minPricingUnit.values()).forEach(p -> addMinPricingItem(dialog, p));
        dialog.show();

    }

    //最小计价单位选择器添加的选项
    private void addMinPricingItem(ActionSheetDialog dialog, SettingConfig2Emun.minPricingUnit unit) {
        dialog.addItem(unit.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Shows the unit's name, saves its code to the weight print setting, and posts a
                // sticky min_price event carrying the name.
                minPricingUnitText.set(unit.getName());
                SettingsConfig2.getInstance().getWeightPrintSetting().setMinPricingUnit(unit.getCode());
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("min_price", unit.getName(), SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));

            }
        });
    }

    //商品选择器添加一个选项
    private void addSoftwareUnitItem(ActionSheetDialog dialog, SettingConfig2Emun.productUnit unit) {
        dialog.addItem(unit.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {

            @Override
            public void onClick(int which) {
                /**
                 * 如果软件展示单位选的是元／100g 弹出提示
                 */
                if (unit.getCode().equals(SettingConfig2Emun.productUnit.UNIT_100G.getCode())) {
                    AlertDialogBuilder2 dialogBuilder = new AlertDialogBuilder2(getHostActivity(FragmentSettingPricingViewModel.this)).build();
                    dialogBuilder.setTitle("提示")
                            .setMsg("当低价商品（小于0.1元/kg商品）转化为 元/100g时，将会变为0元商品，使用时将遵循0元商品规则，使用时请注意。")
                            .setCancelable(false)
                            .setPosButton("确定", new View.OnClickListener() {


                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }

                // Every choice is saved. Then two sticky events go out: the software_show_unit
                // data event with the unit name, and an UplaodMinEvent built with true and null.
                appPriceUnitText.set(unit.getName());
                SettingsConfig2.getInstance().getProductsSetting().setAppPriceUnit(unit.getCode());
                //埋点---软件商品价格展示单位
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("software_show_unit", unit.getName(), SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));
                EventBusManager.postStickyEvent(new UplaodMinEvent(true, null));
            }
        });
    }

    //渲染单位选择器添加一个选项
    private void addErpUnitItem(ActionSheetDialog dialog, SettingConfig2Emun.productUnit unit) {
        // The per-100 g unit is matched by name and skipped, so the ERP picker offers every other
        // product unit.
        if (!unit.getName().equals(SettingConfig2Emun.productUnit.UNIT_100G.getName())) {////渲染单位不能选元/100g
            dialog.addItem(unit.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // Shows the name, saves the code and posts a sticky trans_unit event.
                    // showTransHintDialog reads this stored code to pick its hint.
                    erpPriceUnitText.set(unit.getName());
                    SettingsConfig2.getInstance().getProductsSetting().setErpPriceUnit(unit.getCode());
                    //埋点---渲染单位
                    EventBusManager.postStickyEvent(new DataAcquisitionEvent("trans_unit", unit.getName(), SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));

                }
            });
        }
    }

}
