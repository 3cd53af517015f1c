/*
 * Backs the data management page with observable display fields and many binding commands, several
 * of which share a handler. initBundleData loads the data management settings, the device IP, the
 * cache and image directory sizes and the product count into the fields. It runs again after a
 * backup or cache clear and on the restore and refresh commands. Interval pickers and the cloud
 * address dialog store the chosen value at once and update the matching field. The sync, backup
 * and model actions start a service or the model update and toast immediately, without waiting for
 * the work to finish.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.FileUtils;
import com.fensaza.command.BindingCommand;
import com.fensaza.common.ToastUtil;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.service.BackupService;
import com.mitator.mealrecognition.service.FeatureAutoSyncService;
import com.mitator.mealrecognition.service.ProductPictureSyncService;
import com.mitator.mealrecognition.service.XbFeatureSyncService;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;

import java.io.File;

/**
 * 数据管理页：局域网同步（设备、间隔、商品同步状态、立即同步图片和反馈）、云服务（地址、间隔、
 * 特征同步）、数据备份、缓存清理和模型升级。所有设置都写入 SettingsConfig2 的数据管理配置
 */
public class FragmentSettingDatasManagerViewModel extends BaseViewModel {

    /**
     * deviceIp and deviceIp2 always hold the same client IP, set together from one read in
     * initBundleData.
     */
    public final ObservableField<String> deviceIp = new ObservableField<>("");
    public final ObservableField<String> deviceIp2 = new ObservableField<>("");
    public final ObservableField<String> cloudServicesAddress = new ObservableField<>("");
    public final ObservableField<String> cloudServiceIntervalName = new ObservableField<>("");
    /**
     * Mirrors cloudServiceIntervalName; both are set on load and on each interval pick.
     */
    public final ObservableField<String> cloudSyncStatusText = new ObservableField<>("");
    public final ObservableField<String> cacheSize = new ObservableField<>("");
    /**
     * Mirrors cacheSize; both are set together in initBundleData.
     */
    public final ObservableField<String> cacheStatus = new ObservableField<>("");
    public final ObservableField<String> backupSize = new ObservableField<>("");
    public final ObservableField<String> backupTime = new ObservableField<>("");
    public final ObservableField<String> backupStatusText = new ObservableField<>("");
    public final ObservableField<String> lanSyncIntervalField = new ObservableField<>("");
    public final ObservableField<String> lanSyncProductsState = new ObservableField<>("");
    public final ObservableField<String> labelCount = new ObservableField<>("");
    public final ObservableField<String> modelUpgradeText = new ObservableField<>("");
    public final ObservableField<String> dialogTitle = new ObservableField<>("");
    public final ObservableField<String> dialogContent = new ObservableField<>("");
    public final ObservableField<String> buttonLabel = new ObservableField<>("");

    // 局域网同步
    public final BindingCommand lanBackupService = new BindingCommand<>(this::openSyncDeviceList);
    /**
     * Like lanBackupService, this opens the sync device list. Commands below share handlers in the
     * same way, so changing a handler changes every command bound to it.
     */
    public final BindingCommand syncNowAction = new BindingCommand<>(this::openSyncDeviceList);
    public final BindingCommand appDataBackupService = new BindingCommand<>(this::showLanSyncIntervalSheet);
    public final BindingCommand intervalAction = new BindingCommand<>(this::showLanSyncIntervalSheet);
    /**
     * Both this and checkAction toggle the LAN product sync state.
     */
    public final BindingCommand syncStateAction = new BindingCommand<>(this::toggleLanSyncProductsState);
    public final BindingCommand checkAction = new BindingCommand<>(this::toggleLanSyncProductsState);
    /**
     * Both this and imageSyncHelper start the product picture sync service.
     */
    public final BindingCommand imageBackupService = new BindingCommand<>(this::syncImagesNow);
    public final BindingCommand imageSyncHelper = new BindingCommand<>(this::syncImagesNow);
    public final BindingCommand featureTask = new BindingCommand<>(this::syncFeedbackNow);
    // 云服务
    public final BindingCommand cloudBackupService = new BindingCommand<>(this::showCloudAddressDialog);
    public final BindingCommand configStore = new BindingCommand<>(this::showCloudAddressDialog);
    public final BindingCommand dataStorageAction = new BindingCommand<>(this::showCloudIntervalSheet);
    public final BindingCommand featureSyncAction = new BindingCommand<>(this::startCloudFeatureSync);
    public final BindingCommand uploadAction = new BindingCommand<>(this::startCloudFeatureSync);
    // 数据备份
    public final BindingCommand backupAction = new BindingCommand<>(this::backupNow);
    /**
     * Like backupAction, this and the next two commands all call backupNow.
     */
    public final BindingCommand saveAction = new BindingCommand<>(this::backupNow);
    public final BindingCommand exportAction = new BindingCommand<>(this::backupNow);
    public final BindingCommand exportFileAction = new BindingCommand<>(this::backupNow);
    /**
     * Restore and refresh only reload the displayed values through initBundleData; neither one
     * writes any stored data.
     */
    public final BindingCommand restoreAction = new BindingCommand<>(this::initBundleData);
    public final BindingCommand refreshAction = new BindingCommand<>(this::initBundleData);
    // 缓存
    public final BindingCommand clearCacheAction = new BindingCommand<>(this::clearCache);
    /**
     * This, clearCacheAction and deleteAction all empty the app cache directory.
     */
    public final BindingCommand cleanAction = new BindingCommand<>(this::clearCache);
    public final BindingCommand deleteAction = new BindingCommand<>(this::clearCache);
    // 模型
    public final BindingCommand modelUpgradeAction = new BindingCommand<>(this::startModelUpgrade);
    /**
     * This, modelUpgradeAction and dialogAction all start the model update.
     */
    public final BindingCommand modelBindAction = new BindingCommand<>(this::startModelUpgrade);
    public final BindingCommand dialogAction = new BindingCommand<>(this::startModelUpgrade);

    public FragmentSettingDatasManagerViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initBundleData() {
        SettingsConfig2.DataManagerSetting setting = SettingsConfig2.getInstance().getDataManagerSetting();
        String ip = AppMethods.getClientIp();
        deviceIp.set(ip);
        deviceIp2.set(ip);
        cloudServicesAddress.set(setting.getCloudServicesAddress());
        // Stored interval codes are turned into display names through the enums before they are
        // shown. The cloud status row reuses the same name.
        cloudServiceIntervalName.set(SettingConfig2Emun.cloudServiceInterva.getCloudSyncServiceIntervaName(setting.getCloudServiceInterva()));
        cloudSyncStatusText.set(cloudServiceIntervalName.get());
        lanSyncIntervalField.set(SettingConfig2Emun.lanSyncServiceInterva.getLanSyncServiceIntervaName(setting.getLanSyncServiceInterva()));
        lanSyncProductsState.set(setting.getLanSyncProductsState());
        backupTime.set(setting.getLastAppDataBackupTime());
        // The status depends only on whether a last-backup time is stored. Null or empty gives
        // not_set; any other value gives the success text.
        backupStatusText.set(TextUtils.isEmpty(setting.getLastAppDataBackupTime()) ? AppMethods.getStringRes(R.string.not_set) : AppMethods.getStringRes(R.string.Data_backup_successful));
        File cacheDir = App.getInstance().getCacheDir();
        // FileUtils.getSize returns the whole directory's size as a formatted string, ready for
        // display.
        cacheSize.set(FileUtils.getSize(cacheDir));
        cacheStatus.set(cacheSize.get());
        // backupSize is the size of the image directory, not of any backup file.
        backupSize.set(FileUtils.getSize(new File(AppMethods.getImageDir())));
        // labelCount shows the product count as text.
        labelCount.set(String.valueOf(FragmentNavigator.getProductCount()));
        modelUpgradeText.set(AppMethods.getStringRes(R.string.Upgrading_model));
    }

    public final void openSyncDeviceList() {
        FragmentNavigator.navigateTo(activity, new FragmentSettingSyncLanDeviceManager());
    }

    public final void showLanSyncIntervalSheet() {
        // setSelectedItem marks the current interval name, so the sheet opens with the active
        // choice highlighted.
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.data_management))
                .setCancelable(true)
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem(lanSyncIntervalField.get());
        // One item per enum constant. Picking one stores the constant's code and shows its name,
        // and each lambda keeps its own loop value.
        for (SettingConfig2Emun.lanSyncServiceInterva interval : SettingConfig2Emun.lanSyncServiceInterva.values()) {
            dialog.addItem(interval.getName(), ActionSheetDialog.SheetItemColor.Black, which -> {
                SettingsConfig2.getInstance().getDataManagerSetting().setLanSyncServiceInterva(interval.getCode());
                lanSyncIntervalField.set(interval.getName());
            });
        }
        dialog.show();
    }

    /**
     * 局域网商品同步在自动和关闭之间切换
     */
    public final void toggleLanSyncProductsState() {
        SettingsConfig2.DataManagerSetting setting = SettingsConfig2.getInstance().getDataManagerSetting();
        String auto = AppMethods.getStringRes(R.string.automatic);
        // Example: a stored state equal to the automatic string gives close and sets the perm flag
        // to false. Anything else, including null or empty, gives automatic and sets the flag to
        // true.
        String state = auto.equals(setting.getLanSyncProductsState()) ? AppMethods.getStringRes(R.string.close) : auto;
        // The switch is the LAN product sync under which price changes go to the other scales
        // (BaseCustomViewModel reads it as isSyncModifyPricePerm); the state setter saves both.
        setting.setSyncModifyPricePerm(auto.equals(state));
        setting.setLanSyncProductsState(state);
        // The field gets the same string that was stored, so the row matches the setting.
        lanSyncProductsState.set(state);
    }

    public final void syncImagesNow() {
        // startService returns at once, so the toast means only that the service was started, not
        // that the images have synced.
        activity.startService(new Intent(activity, ProductPictureSyncService.class));
        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_successful));
    }

    public final void syncFeedbackNow() {
        activity.startService(new Intent(activity, FeatureAutoSyncService.class));
        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_successful));
    }

    public final void showCloudAddressDialog() {
        InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.data_management))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(cloudServicesAddress.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), v -> {
                })
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> {
                    // Trimmed but not otherwise checked, so an empty address is saved as it is.
                    String address = dialog.getText().trim();
                    SettingsConfig2.getInstance().getDataManagerSetting().setCloudServicesAddress(address);
                    cloudServicesAddress.set(address);
                    // The dialog is closed explicitly once the address has been saved.
                    dialog.dismissDialog();
                }).show();
    }

    public final void showCloudIntervalSheet() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.data_management))
                .setCancelable(true)
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem(cloudServiceIntervalName.get());
        for (SettingConfig2Emun.cloudServiceInterva interval : SettingConfig2Emun.cloudServiceInterva.values()) {
            dialog.addItem(interval.getName(), ActionSheetDialog.SheetItemColor.Black, which -> {
                SettingsConfig2.getInstance().getDataManagerSetting().setCloudServiceInterva(interval.getCode());
                cloudServiceIntervalName.set(interval.getName());
                // Also updates the status text, so both rows show the new interval.
                cloudSyncStatusText.set(interval.getName());
            });
        }
        dialog.show();
    }

    /**
     * 云端特征同步服务按设置的间隔运行，不同步时不启动
     */
    public final void startCloudFeatureSync() {
        // When the stored interval is NOSYNC, the toast shows the current interval name and no
        // service is started.
        if (SettingsConfig2.getInstance().getDataManagerSetting().getCloudServiceInterva() == SettingConfig2Emun.cloudServiceInterva.NOSYNC.getCode()) {
            ToastUtil.showShortToast(cloudServiceIntervalName.get());
            return;
        }
        activity.startService(new Intent(activity, XbFeatureSyncService.class));
        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_successful));
    }

    public final void backupNow() {
        // The toast and the refresh run right after the service is started, so the backup time and
        // sizes shown may not yet include this backup.
        activity.startService(new Intent(activity, BackupService.class));
        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Data_backup_successful));
        initBundleData();
    }

    public final void clearCache() {
        // Empties the cache directory but keeps the directory itself. The page is refreshed before
        // the toast so the new size shows.
        FileUtils.deleteAllInDir(App.getInstance().getCacheDir());
        initBundleData();
        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.operation_successful));
    }

    /**
     * 导入学习图片后升级模型
     */
    public final void startModelUpgrade() {
        ((SFAiUpdateManager) SFAiFreshManager.getInstance(App.getContext())).startModelUpdateService();
        // The toast only reports that the model update service was asked to start.
        ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Upgrading_model));
    }
}
