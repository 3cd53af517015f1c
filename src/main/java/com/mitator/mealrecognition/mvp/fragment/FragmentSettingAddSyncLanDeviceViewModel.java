/*
 * View model for the add-LAN-sync-device form. It keeps a name, an IP and a used flag as
 * observable fields, and the layout drives them through four bound commands. The name and IP
 * dialogs write those fields on confirm, and save reads them later, so the user must confirm a
 * name and an IP before saving can pass. Save rejects the device if the IP is already in the
 * stored sync list or equals this device's own address. Otherwise it puts the device at the front
 * of the persisted list and opens the device manager fragment.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fensaza.alertdialog.NetworkAddressInputDialog;
import com.fensaza.command.BindingCommand;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.utils.NetworkUtils;
import com.mitator.mvvm.base.BaseViewModel;

import java.util.List;

public class FragmentSettingAddSyncLanDeviceViewModel extends BaseViewModel {

    /**
     * Starts empty, and only the name dialog's confirm writes it, with non-empty text, so save's
     * empty-name check fails until a name has been confirmed.
     */
    public ObservableField<String> deviceName = new ObservableField<>("");
    public ObservableField<String> deviceIp = new ObservableField<>("");
    /**
     * Defaults to true, so a device saved without touching the toggle is stored as in use.
     */
    public ObservableField<Boolean> used = new ObservableField<>(true);

    public BindingCommand toggleUsedCommand;
    public BindingCommand editNameCommand;
    public BindingCommand editIpCommand;
    public BindingCommand saveCommand;

    public FragmentSettingAddSyncLanDeviceViewModel(@NonNull Application application) {
        super(application);

        // Each bound command runs the matching method through a method reference; the layout
        // triggers these, not other code.
        toggleUsedCommand = new BindingCommand(this::toggleUsed);
        editNameCommand = new BindingCommand(this::editName);
        editIpCommand = new BindingCommand(this::editIp);
        saveCommand = new BindingCommand(this::save);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void initBundleData() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    public final void toggleUsed() {
        // Only ever set here, to the negation of a value that starts as true, so unboxing get()
        // never meets null.
        used.set(!used.get());
    }

    public final void editIp(){
        String clientIp=AppMethods.getClientIp();
        final NetworkAddressInputDialog dialog = new NetworkAddressInputDialog(activity)
                .build().setTitle(AppMethods.getStringRes(R.string.synchronize_device_ip));
        // 预填本机IP的前三段
        if(!FragmentNavigator.isEmpty(clientIp)) {
            // If the client IP has fewer than three dot-separated parts, the index throws; the
            // catch ends the pre-fill at that point and the dialog still opens.
            try{
                dialog.setInputOneText(""+clientIp.split("\\.")[0]);
                dialog.setInputTwoText(""+clientIp.split("\\.")[1]);
                dialog.setInputThreeText(""+clientIp.split("\\.")[2]);
                dialog.setInputFourText("");
                dialog.focusInputFour();
            }catch (Exception e){}
        }
        Log.e("IP",deviceIp.get());
        // A current IP that passes isValidIp once whitespace is removed replaces the pre-fill with
        // all four of its own parts, so re-editing shows the stored value.
        if(!FragmentNavigator.isEmpty(deviceIp.get())){
            if(FragmentNavigator.isValidIp(deviceIp.get().replaceAll("\\s*",""))) {
                dialog.setInputOneText(""+deviceIp.get().split("\\.")[0]);
                dialog.setInputTwoText(""+deviceIp.get().split("\\.")[1]);
                dialog.setInputThreeText(""+deviceIp.get().split("\\.")[2]);
                dialog.setInputFourText(""+deviceIp.get().split("\\.")[3]);
            }
        }
        dialog.setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any box left blank after trim clears deviceIp instead of keeping the old value,
                // so save then stops with the empty-IP message.
                if(FragmentNavigator.isEmpty(dialog.getInputOneText().trim()) || FragmentNavigator.isEmpty(dialog.getInputTwoText().trim()) || FragmentNavigator.isEmpty(dialog.getInputThreeText().trim()) || FragmentNavigator.isEmpty(dialog.getInputFourText().trim())) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.incomplete_synchronization_device_ip));
                    deviceIp.set("");
                }else{
                    String ip=dialog.getInputOneText().trim()+"."+dialog.getInputTwoText().trim()+"."+dialog.getInputThreeText().trim()+"."+dialog.getInputFourText().trim();

                    // All whitespace is stripped before both the check and the stored value; a
                    // failing value is appended to the toast and deviceIp is cleared.
                    if(FragmentNavigator.isValidIp(ip.replaceAll("\\s*",""))) {
                        deviceIp.set(ip.replaceAll("\\s*",""));
                    }else{
                        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.ip_format_input_error)+ip);
                        deviceIp.set("");
                    }
                }
            }
        }).show();
    }

    public final void editName(){
        // The dialog opens with the current name and accepts at most 20 characters of plain text.
        final InputDialog dialog = new InputDialog(activity).build().setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(deviceName.get())
                .setTitle(AppMethods.getStringRes(R.string.sync_device_name))
                .setHint(AppMethods.getStringRes(R.string.please_enter_a_device_name))
                .setMaxLength(20);
        dialog.setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves deviceName unchanged, and an empty confirm also keeps the old
                // name, showing only a toast.
                if(FragmentNavigator.isEmpty(dialog.getText())) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_device_name_cannot_be_empty));
                }else{
                    deviceName.set(dialog.getText());
                }
            }
        }).show();
    }

    public final void save(){
        // Checks run in order: name, IP, duplicate, own address. The first failure shows a toast
        // and returns without saving.
        if(FragmentNavigator.isEmpty(deviceName.get())){
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_device_name_cannot_be_empty));
            return;
        }
        if(FragmentNavigator.isEmpty(deviceIp.get())){
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_device_ip_cannot_be_empty));
            return;
        }
        DeviceBean deviceBean=new DeviceBean();
        deviceBean.setUsed(used.get());
        deviceBean.setDeviceIp(deviceIp.get());
        deviceBean.setDeviceName(deviceName.get());
        // Duplicates are found by exact string equality of the IP only; name and used flag are not
        // compared.
        final List<DeviceBean> list= SettingsConfig2.getInstance().getDataManagerSetting().getSyncLanDevices();
        for(int i=0;i<list.size();i++){
            if(deviceBean.getDeviceIp().equals(list.get(i).getDeviceIp())){
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_current_ip_is_already_in_the_synchronization_list));
                return;
            }
        }
        // This device's address comes from NetworkUtils.getIpAddress(true), falling back to the
        // Wi-Fi address when that is empty, and is compared by exact string equality.
        String ipAddress = NetworkUtils.getIpAddress(true);
        if(TextUtils.isEmpty(ipAddress)){
            ipAddress = NetworkUtils.getWifiIpAddress(App.getInstance());
        }
        if(deviceBean.getDeviceIp().equals(ipAddress)){
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.please_do_not_add_the_current_device_ip)+ipAddress);
            return;
        }
        // Index 0 puts the new device first; the whole list is written back through
        // setSyncLanDevices before switching to the manager screen.
        list.add(0,deviceBean);
        SettingsConfig2.getInstance().getDataManagerSetting().setSyncLanDevices(list);
        FragmentNavigator.switchFragment(activity,new FragmentSettingSyncLanDeviceManager());
    }
}
