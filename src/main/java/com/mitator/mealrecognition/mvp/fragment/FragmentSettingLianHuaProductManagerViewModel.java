/*
 * Holds the store id, device type and device IP for the settings screen as observable fields.
 * initBundleData loads them from the product settings, and they are written back through input
 * dialogs and an action sheet. Each BindingCommand created in the constructor opens one of these
 * dialogs. Confirming a dialog updates both the observable field and the stored setting. The
 * fragment reads storeId to build the download URL and the file name.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fensaza.command.BindingCommand;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mvvm.base.BaseViewModel;

import java.util.Arrays;

public class FragmentSettingLianHuaProductManagerViewModel extends BaseViewModel {
    /**
     * Empty until initBundleData loads the stored value.
     */
    public final ObservableField<String> storeId = new ObservableField("");
    /**
     * Shows the SM110 name until initBundleData replaces it with the stored type.
     */
    public final ObservableField<String> deviceType = new ObservableField(SettingConfig2Emun.lianHuaDeviceType.SM110.getName());
    public final ObservableField<String> deviceIp = new ObservableField("");

    public BindingCommand storeIdCommand;
    public BindingCommand deviceTypeCommand;
    public BindingCommand deviceIpCommand;

    public FragmentSettingLianHuaProductManagerViewModel(@NonNull Application application) {
        super(application);
        // Each command wraps a private method that opens the matching dialog when the bound view
        // fires.
        storeIdCommand = new BindingCommand<>(this::showStoreIdInput);
        deviceTypeCommand = new BindingCommand<>(this::openDeviceTypeSheet);
        deviceIpCommand = new BindingCommand<>(this::showDeviceIpInput);
    }

    /**
     * Does nothing; cancelling leaves the field and the stored setting unchanged.
     */
    public static void onStoreIdCancel(View view){

    }

    private void saveStoreId(InputDialog dialog, View view){
        // Empty input is stored as "0", so clearing the field makes the fragment download
        // 0/0_plu.csv.
        if(TextUtils.isEmpty(dialog.getText())){
            storeId.set("0");
            SettingsConfig2.getInstance().getProductsSetting().setLianhuaStoreId("0");
        }else {
            storeId.set(dialog.getText());
            SettingsConfig2.getInstance().getProductsSetting().setLianhuaStoreId(dialog.getText());
        }
        // The dialog is closed only after both the field and the setting are written.
        dialog.dismissDialog();
    }

    /**
     * 修改门店ID
     */
    private void showStoreIdInput(){
        openStoreIdDialog();
    }

    /**
     * 展示设备ip输入弹框
     */
    private void showDeviceIpInput(){
        showDeviceIpDialog();
    }

    private void saveDeviceIp(InputDialog dialog, View view){
        // Unlike the store id, an empty IP is kept as an empty string.
        if(TextUtils.isEmpty(dialog.getText())){
            deviceIp.set("");
            SettingsConfig2.getInstance().getProductsSetting().setLianhuaDeviceIp("");
        }else {
            deviceIp.set(dialog.getText());
            SettingsConfig2.getInstance().getProductsSetting().setLianhuaDeviceIp(dialog.getText());
        }
        dialog.dismissDialog();
    }

    public static void onDeviceIpCancel(View view){

    }

    /**
     * 展示选择设备类型弹框
     */
    private void openDeviceTypeSheet(){
        showDeviceTypeSheet();
    }

    /**
     * Each item shows the type's name; a click stores the name for display and the type's code in
     * the settings.
     */
    private void bindDeviceTypeItem(ActionSheetDialog dialog, SettingConfig2Emun.lianHuaDeviceType type){
        dialog.addItem(type.getName(), ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        deviceType.set(type.getName());
                        SettingsConfig2.getInstance().getProductsSetting().setLianhuaDeviceType(type.getCode());
                    }
                });
    }

    @Override
    public void initBundleData(){
        deviceIp.set(SettingsConfig2.getInstance().getProductsSetting().getLianhuaDeviceIp());
        // The stored code is turned back into a display name through getLianHuaDeviceType.
        deviceType.set(SettingConfig2Emun.lianHuaDeviceType.getLianHuaDeviceType(SettingsConfig2.getInstance().getProductsSetting().getLianhuaDeviceType()));
        storeId.set(SettingsConfig2.getInstance().getProductsSetting().getLianhuaStoreId());
    }

    @Override
    public void onInit(){

    }

    public final void showDeviceTypeSheet(){
        // The current type name is passed as the selected item.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).build().setTitle("选择设备类型").setSelectedItem(deviceType.get());
        // Adds one item per enum constant, in declaration order.
        Arrays.stream(SettingConfig2Emun.lianHuaDeviceType.values()).forEach(
                (type) -> {
                    bindDeviceTypeItem(actionSheetDialog, type);
                }
        );
        actionSheetDialog.show();
    }

    public final void openStoreIdDialog(){
        InputDialog inputDialog= new InputDialog(context).build();
        // Digits only, at most 8 characters, prefilled with the current id.
        inputDialog.setTitle("修改门店ID").setHint("没有门店ID可以不设置")
                .setInputType(InputType.TYPE_CLASS_NUMBER).setText(storeId.get()).setMaxLength(8).setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingLianHuaProductManagerViewModel::onStoreIdCancel)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm),(view)->saveStoreId(inputDialog, view))
                .show();
    }

    public final void showDeviceIpDialog(){
        InputDialog inputDialog = new InputDialog(context).build();
        // Free text with no length limit; the IP is stored as typed.
        inputDialog.setTitle("修改设备IP地址").setHint("请输入设备IP地址")
                .setInputType(InputType.TYPE_CLASS_TEXT).setText(deviceIp.get()).setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingLianHuaProductManagerViewModel::onDeviceIpCancel)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm),(view) -> saveDeviceIp(inputDialog, view))
                .show();
    }

    @Override
    public void onResume(){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(){
        super.onCreate();
    }

    @Override
    public void onCleared(){
        super.onCleared();
    }
}
