/*
 * Lists the LAN sync devices kept in the data-manager settings and lets the user toggle, rename,
 * re-address or delete each one, with header buttons leading to the data manager screen and the
 * add-device screen. initView loads the list into the devices field and a
 * SyncLanDeviceManagerAdapter, and row child taps come back through onItemChildClick, which
 * dispatches by view id. Each handler replaces or removes an entry in devices, refreshes the
 * adapter and writes the whole list back with setSyncLanDevices. Deleting, renaming and
 * re-addressing happen only on a dialog's confirm button; cancel leaves everything untouched.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fensaza.alertdialog.NetworkAddressInputDialog;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.google.gson.Gson;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.adapter.SyncLanDeviceManagerAdapter;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDataManagerSyncDeviceListBinding;

import java.util.ArrayList;
import java.util.List;

public class FragmentSettingSyncLanDeviceManager extends BaseSFFragment<ActivitySettingsDataManagerSyncDeviceListBinding, FragmentSettingSyncLanDeviceManagerViewModel> {

    /**
     * Row data shown by the adapter and saved back to settings after each change. The initial
     * empty list is replaced in initView, so the handlers below depend on initView having run
     * first.
     */
    public List<DeviceBean> devices = new ArrayList<>();
    public SyncLanDeviceManagerAdapter adapter;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_data_manager_sync_device_list;
    }

    @Override
    public int initVariableId() {
        return 4;

    }

    @Override
    public String getTitle() {
        return App.getInstance().getString(R.string.synchronize_device_list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initView() {
        binding.llHeader.llGoback.setVisibility(View.VISIBLE);
        binding.llHeader.llMore.setVisibility(View.VISIBLE);

        binding.llHeader.tvMore.setText(AppMethods.getStringRes(R.string.add_devices));

        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.synchronize_device_list));

        // Back and more both go through FragmentNavigator.navigateTo with a newly created
        // fragment: the data manager screen and the add-device screen.
        binding.llHeader.llGoback.setOnClickListener(this::openDataManager);

        binding.llHeader.llMore.setOnClickListener(this::openAddDevice);

        // The list is read from settings here, and every handler below saves it back, so the
        // screen and the stored settings stay in step as long as all edits go through these
        // handlers.
        devices = SettingsConfig2.getInstance().getDataManagerSetting().getSyncLanDevices();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SyncLanDeviceManagerAdapter(activity, devices);
        Log.e("syncLanDevices", new Gson().toJson(devices));
        // Taps on child views inside a row arrive at onItemChildClick together with that row's
        // position.
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        binding.recycleView.setAdapter(adapter);

    }


    private void openAddDevice(View view) {
        FragmentNavigator.navigateTo(activity, new FragmentSettingAddSyncLanDevice());
    }

    private void openDataManager(View view) {
        FragmentNavigator.navigateTo(activity, new FragmentSettingDatasManager());
    }

    /**
     * Sends a tap on a row's child view to the handler for that view id and passes the row index
     * on unchanged. An id outside the four cases changes nothing, and the log lines after the
     * switch run for every tap.
     */
    private void onItemChildClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_deviceName: {//修改设备名字
                editDeviceName(position);
                break;
            }
            case R.id.ll_deviceIP: {//修改设备ip
                editDeviceIp(position);
                break;
            }
            case R.id.ll_deviceDelete: {
                deleteDevice(position);
                break;
            }
            case R.id.ll_deviceUsed: {
                toggleUsed(position);
                break;
            }
        }
        Log.e("position", position + "");
        Log.e("ll_deviceName", R.id.ll_deviceName + "");
        Log.e("ll_deviceIP", R.id.ll_deviceIP + "");
        Log.e("ll_deviceDelete", R.id.ll_deviceDelete + "");
        Log.e("ll_deviceUsed", R.id.ll_deviceUsed + "");
        Log.e("view.getId()", view.getId() + "");
    }

    /**
     * 点击复选框
     */
    public final void toggleUsed(int position) {
        // Replaces the entry with a new DeviceBean that keeps the name and address and flips the
        // used flag, so true becomes false. The change is saved at once with no dialog, and
        // position must be a valid index into devices.
        DeviceBean deviceBean = new DeviceBean();
        deviceBean.setDeviceName(devices.get(position).getDeviceName());
        deviceBean.setDeviceIp(devices.get(position).getDeviceIp());
        deviceBean.setUsed(!devices.get(position).isUsed());
        devices.set(position, deviceBean);
        adapter.notifyDataSetChanged();
        SettingsConfig2.getInstance().getDataManagerSetting().setSyncLanDevices(devices);
    }

    /**
     * 删除设备
     */
    public final void deleteDevice(int position) {
        // The title shows the row as a 1-based number, so position 0 reads as device 1. The entry
        // is removed and the list saved only when confirm is pressed, and the removal uses the
        // position captured when the dialog was built.
        new AlertDialogBuilder2(activity).build()
            .setTitle(AppMethods.getStringRes(R.string.delete_devices) + (position + 1) + "?")
            .setPosButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devices.remove(position);
                    SettingsConfig2.getInstance().getDataManagerSetting().setSyncLanDevices(devices);
                    adapter.notifyDataSetChanged();
                }
            })
            .setNegButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
    }

    /**
     * 修改设备名字
     */
    public final void editDeviceName(int position) {
        // The dialog opens with the current name filled in, accepts plain text and limits input to
        // 30 characters.
        InputDialog dialog = new InputDialog(activity).build()
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .setText(devices.get(position).getDeviceName())
            .setTitle(AppMethods.getStringRes(R.string.modify_device_name))
            .setHint(AppMethods.getStringRes(R.string.please_enter_a_device_name))
            .setMaxLength(30);
        dialog.setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name that isEmpty reports as empty is turned away with a toast and the entry
                // stays as it was. Otherwise the entry is replaced by a new bean holding the typed
                // name with the existing address and used flag.
                if (FragmentNavigator.isEmpty(dialog.getText())) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_device_name_cannot_be_empty));
                } else {
                    DeviceBean deviceBean = new DeviceBean();
                    deviceBean.setDeviceName(dialog.getText());
                    deviceBean.setDeviceIp(devices.get(position).getDeviceIp());
                    deviceBean.setUsed(devices.get(position).isUsed());
                    devices.set(position, deviceBean);
                    adapter.notifyDataSetChanged();
                    SettingsConfig2.getInstance().getDataManagerSetting().setSyncLanDevices(devices);
                }
            }
        }).setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 修改设备的ip
     */
    public final void editDeviceIp(int position) {
        NetworkAddressInputDialog dialog = new NetworkAddressInputDialog(activity)
            .build()
            .setTitle(AppMethods.getStringRes(R.string.modify_device_ip));
        if (!FragmentNavigator.isEmpty(devices.get(position).getDeviceIp()) && FragmentNavigator.isValidIp(devices.get(position).getDeviceIp().replaceAll("\\s*", ""))) {
            dialog.setInputOneText("" + devices.get(position).getDeviceIp().split("\\.")[0]);
            dialog.setInputTwoText("" + devices.get(position).getDeviceIp().split("\\.")[1]);
            dialog.setInputThreeText("" + devices.get(position).getDeviceIp().split("\\.")[2]);
            dialog.setInputFourText("" + devices.get(position).getDeviceIp().split("\\.")[3]);
        }


        dialog.setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        })
            .setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each box is trimmed first, so a box holding only spaces becomes the empty
                    // string before the checks below.
                    String one = dialog.getInputOneText().trim();
                    String two = dialog.getInputTwoText().trim();
                    String three = dialog.getInputThreeText().trim();
                    String four = dialog.getInputFourText().trim();
                    // Three outcomes: all four boxes empty clears the address to the empty string
                    // and keeps the name and used flag; all four filled builds a dotted address;
                    // any mix of filled and empty boxes shows the incomplete-address toast and
                    // changes nothing.
                    if (FragmentNavigator.isEmpty(one) && FragmentNavigator.isEmpty(two) && FragmentNavigator.isEmpty(three) && FragmentNavigator.isEmpty(four)) {//如果ip为空
                        DeviceBean deviceBean = new DeviceBean();
                        deviceBean.setDeviceIp("");
                        deviceBean.setDeviceName(devices.get(position).getDeviceName());
                        deviceBean.setUsed(devices.get(position).isUsed());
                        devices.set(position, deviceBean);
                        adapter.notifyDataSetChanged();
                        SettingsConfig2.getInstance().getDataManagerSetting().setSyncLanDevices(devices);
                    } else if (!FragmentNavigator.isEmpty(one) && !FragmentNavigator.isEmpty(two) && !FragmentNavigator.isEmpty(three) && !FragmentNavigator.isEmpty(four)) {
                        //ip不为空时
                        DeviceBean deviceBean = new DeviceBean();
                        deviceBean.setDeviceIp(one + "." + two + "." + three + "." + four);
                        // The duplicate check reads the list again from settings and compares by
                        // exact string equality against every entry, the edited row included.
                        // Confirming a row's own unchanged address therefore also takes the
                        // duplicate branch.
                        List<DeviceBean> deviceBeansTemp = SettingsConfig2.getInstance().getDataManagerSetting().getSyncLanDevices();
                        boolean syncLanDevServLogoutFlag = false;
                        for (int i = 0; i < deviceBeansTemp.size(); i++) {
                            if (deviceBean.getDeviceIp().equals(deviceBeansTemp.get(i).getDeviceIp())) {//如果当前的ip存在列表中
                                syncLanDevServLogoutFlag = true;
                                break;
                            }
                        }
                        // Only when no entry matches is the row replaced and the list saved. A
                        // match shows a toast and leaves both the list and the settings unchanged.
                        if (!syncLanDevServLogoutFlag) {//如果不存在、则
                            deviceBean.setDeviceName(devices.get(position).getDeviceName());
                            deviceBean.setUsed(devices.get(position).isUsed());
                            devices.set(position, deviceBean);
                            adapter.notifyDataSetChanged();
                            SettingsConfig2.getInstance().getDataManagerSetting().setSyncLanDevices(devices);
                        } else {
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_current_ip_is_already_in_the_synchronization_list));
                        }
                    } else {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.incomplete_device_ip));
                    }
                }
            }).show();
    }

}
