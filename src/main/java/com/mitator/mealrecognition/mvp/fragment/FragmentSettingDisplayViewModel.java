/*
 * Backs the display settings screen. It exposes the customer and cashier screen styles, the app
 * theme, the weight unit and the minimum specified weight as observable strings for data binding.
 * Its bound commands open action sheets or an input dialog. initBundleData fills the fields from
 * the SettingsConfig2 singleton, and each dialog choice writes the new value both to the
 * observable field and back to that singleton. Theme changes go through StyleItemClickListener and
 * StyleConfirmListener, which reach saveAppStyle via applyAppStyle; saving a theme posts a sticky
 * event and restarts the main activity.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.text.InputType;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.fensaza.command.BindingCommand;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mvvm.base.BaseViewModel;

import java.util.Arrays;

public class FragmentSettingDisplayViewModel extends BaseViewModel {
    /**
     * The customer and cashier styles are only loaded in initBundleData; no dialog in this class
     * edits them.
     */
    public final ObservableField<String> customerScreenStyle = new ObservableField<>("");
    public final ObservableField<String> cashierScreenStyle = new ObservableField<>("");
    /**
     * These defaults show until initBundleData overwrites them from SettingsConfig2.
     */
    public final ObservableField<String> appThemeStyle = new ObservableField<>(SettingConfig2Emun.appStyle.Exquisite.getName());
    public final ObservableField<String> weightUnit = new ObservableField<>(SettingConfig2Emun.weightUnit.KG.getName());
    public final ObservableField<String> minSpecifiedWeight = new ObservableField<>("0");//最小指定重量
    public BindingCommand styleDialogAction;
    public BindingCommand weightUnitDialogAction;
    public BindingCommand minWeightDialogAction;
    public FragmentSettingDisplayViewModel(@NonNull Application application) {
        super(application);
        // Each command forwards to a private opener that calls the matching public show method, so
        // a dialog can be opened from the layout binding or by a direct call.
        styleDialogAction = new BindingCommand(() -> {
            openStyleSheet();
        });
        weightUnitDialogAction = new BindingCommand(() -> {
            openWeightUnitSheet();
        });
        minWeightDialogAction = new BindingCommand(() -> {
            openMinWeightInput();
        });
    }

    // 供监听器类访问宿主Activity
    public static FragmentActivity getSettingActivity(FragmentSettingDisplayViewModel model) {
        return model.activity;
    }

    /**
     * Returns the same activity as getSettingActivity; addWeightUnitItem uses it in the branch
     * that hides the minimum-weight row.
     */
    public static FragmentActivity getDialogActivity(FragmentSettingDisplayViewModel model) {
        return model.activity;
    }

    /**
     * Returns the same activity again; StyleItemClickListener uses it as the host for its non-AI
     * confirmation dialog.
     */
    public static FragmentActivity getHostActivity(FragmentSettingDisplayViewModel model) {
        return model.activity;
    }

    /**
     * Lets the style listeners, which are separate classes, reach saveAppStyle through a static
     * call that takes the view model.
     */
    public static void applyAppStyle(FragmentSettingDisplayViewModel model, String appStyle) {
        model.saveAppStyle(appStyle);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {

    }
    private void openStyleSheet() {
        showStyleSheet();

    }

    /**
     * Each theme item gets its own StyleItemClickListener bound to this view model and that enum
     * constant, so the handler knows the picked style without using the which index.
     */
    private void addStyleItem(ActionSheetDialog dialog, SettingConfig2Emun.appStyle style) {
        dialog.addItem(style.getName(),
                ActionSheetDialog.SheetItemColor.Black,
                new StyleItemClickListener(this, style));
    }
    private void openWeightUnitSheet() {
        showWeightUnitSheet();
    }
    private void openMinWeightInput() {
        showMinWeightInput();
    }

    /**
     * The order matters. The setting is written first so that the restarted main activity reads
     * the new theme, and the observable is updated for the current screen. The event is posted
     * sticky so that subscribers registering later can still receive the style name.
     */
    public final void saveAppStyle(String appStyle) {
        SettingsConfig2.getInstance().getDisplaySetting().setAppThemeStyle(appStyle);
        Log.e("appStyle：切换后的注意",SettingsConfig2.getInstance().getDisplaySetting().getAppThemeStyle());
        this.appThemeStyle.set(appStyle);
        EventBusManager.postStickyEvent(new DataAcquisitionEvent("custom_paper", appStyle,SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),true));

        // The restart runs only after the 300 ms sleep completes. If the thread is interrupted,
        // the stack trace is printed and no restart happens, although the new style is already
        // saved.
        try {
            Thread.sleep(300);
            App.restartMainActivity(true);
        } catch (InterruptedException e) { e.printStackTrace(); }
    }

    /**
     * Builds one sheet item per appStyle constant, in enum declaration order, and passes the
     * current theme name as the selected item.
     */
    public final void showStyleSheet() {
        ActionSheetDialog actionSheetDialog= new ActionSheetDialog(activity)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.Please_choose_style))
                .setSelectedItem( appThemeStyle.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        Arrays.stream(SettingConfig2Emun.appStyle.values()).forEach(style -> {
            addStyleItem(actionSheetDialog, style);
        });
        actionSheetDialog.show();
    }
    public final void showMinWeightInput() {
        // Prefills the current minimum weight. The dialog is configured for digits only, with at
        // most four characters.
        InputDialog inputDialog=  new InputDialog(activity)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.Please_enter_the_minimum_specified_weight))
                .setText(minSpecifiedWeight.get())
                .setMaxLength(4)
                .setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        })
        .setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {//保存在内存和缓存中
                // An empty entry shows a toast and returns without saving anything.
                if (FragmentNavigator.isEmpty(inputDialog.getText())) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.The_minimum_specified_weight_cannot_be_empty));
                    return;
                }
                minSpecifiedWeight.set(inputDialog.getText());
                // The text is stored as an Integer, so "250" becomes 250. The observable keeps the
                // raw text, so "0050" displays as typed but is saved as 50.
                SettingsConfig2.getInstance().getDisplaySetting().setMinSpecifiedWeight(Integer.valueOf(inputDialog.getText()));
            }
        })
        .show();
    }
    public final void showWeightUnitSheet() {
        // Follows the same pattern as the style sheet: it lists every weightUnit constant and
        // marks the current unit name as selected.
        ActionSheetDialog actionSheetDialog= new ActionSheetDialog(activity)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.weightUnit))
                .setSelectedItem(weightUnit.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        Arrays.stream(SettingConfig2Emun.weightUnit.values()).forEach(unit -> {
            addWeightUnitItem(actionSheetDialog, unit);
        });
        actionSheetDialog.show();
    }
    private void addWeightUnitItem(ActionSheetDialog dialog, SettingConfig2Emun.weightUnit unit) {
        dialog.addItem(unit.getName(),
                ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {//保存在内存和缓存中
                        // The unit is shown by name but persisted by code; initBundleData converts
                        // the code back to a name with getWeightUnitName.
                        weightUnit.set(unit.getName());
                        SettingsConfig2.getInstance().getDisplaySetting().setWeightUnit(unit.getCode());
                        //计算显示按钮的隐藏和显示
                        if (unit.getCode()==SettingConfig2Emun.weightUnit.KG.getCode()){
                            getSettingActivity(FragmentSettingDisplayViewModel.this).findViewById(R.id.ll_minSpecifiedWeight).setVisibility(View.VISIBLE);
                        }else{
                            getDialogActivity(FragmentSettingDisplayViewModel.this).findViewById(R.id.ll_minSpecifiedWeight).setVisibility(View.GONE);
                        }
                    }
                });
    }
    @Override
    public void initBundleData() {
        // Loads every display field from SettingsConfig2. The minimum weight is a number converted
        // to text, so 50 becomes "50".
        customerScreenStyle.set(SettingsConfig2.getInstance().getDisplaySetting().getCustomerScreenStyle());
        cashierScreenStyle.set(SettingsConfig2.getInstance().getDisplaySetting().getCashiperScreenStyle());

        appThemeStyle.set(SettingsConfig2.getInstance().getDisplaySetting().getAppThemeStyle());
        weightUnit.set(SettingConfig2Emun.weightUnit.getWeightUnitName(SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit()));
        minSpecifiedWeight.set(SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight()+"");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
