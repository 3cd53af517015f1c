/*
 * Keeps a store-link settings screen in step with persisted settings: store id, server address and
 * two sync interval codes are mirrored into observable fields for data binding. Each click command
 * opens an action sheet or input dialog, and a choice updates both the field and the setting held
 * by the SettingsConfig2 singleton. Interval choices for auto sync and non-empty store id or
 * address confirmations go through checkAutoSyncState, which sets the auto flag and, when enabled,
 * binds XbProductService or resets its sync status once connected. The connection object passed to
 * bindService is built in initBundleData, so that must run before any bind; onCleared unbinds.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.command.BindingCommand;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.service.XbProductService;
import com.mitator.mvvm.base.BaseViewModel;

import java.util.Arrays;

public class FragmentSettingDMallManagerViewModel extends BaseViewModel {

    /*店铺id*/
    final public ObservableField<String> storeId = new ObservableField<>("0");
    /**
     * Holds the display name, not the interval code; it shows NOSYNC's name until loadData runs.
     */
    final public ObservableField<String> autoSyncIntervalName = new ObservableField<>(SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getName());
    /**
     * The same default address is written back when the address dialog is confirmed empty.
     */
    final public ObservableField<String> ipAddress = new ObservableField<>("https://server.example");
    final public ObservableField<String> crossSyncIntervalName = new ObservableField<>(SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getName());
    /*服务绑定相关*/
    public XbProductService.ProductSyncBinder boundService;
    /**
     * Created in initBundleData; its callback is the only place that assigns boundService.
     */
    public SettingsServiceConnection serviceConnection;
    /**
     * Records that bindService was requested, not that the connection succeeded; onCleared unbinds
     * only when this is set.
     */
    private boolean serviceBound;
    /**
     * Each command wraps a private click handler so the layout can bind to it.
     */
    public BindingCommand storeIdCommand=new BindingCommand(this::onStoreIdClicked);
    public BindingCommand autoSyncCommand=new BindingCommand(this::onAutoSyncClicked);
    public BindingCommand ipCommand=new BindingCommand(this::onIpClicked);
    public BindingCommand crossSyncCommand=new BindingCommand(this::onCrossSyncClicked);

    public FragmentSettingDMallManagerViewModel(@NonNull Application application) {
        super(application);
    }

    private void onStoreIdClicked(){
        showStoreIdDialog();
    }

    private void onAutoSyncClicked(){
        showAutoSyncDialog();
    }

    private void onIpClicked(){
        showIpDialog();
    }

    private void onCrossSyncClicked(){
        showCrossSyncDialog();
    }

    @Override
    public void loadData() {
        // Intervals are stored as codes and turned back into display names for the two name
        // fields.
        storeId.set(SettingsConfig2.getInstance().getDMallSetting().getStoreId());
        autoSyncIntervalName.set(SettingConfig2Emun.lanSyncServiceInterva.getLanSyncServiceIntervaName(SettingsConfig2.getInstance().getDMallSetting().getAutoSyncInterval()));
        ipAddress.set(SettingsConfig2.getInstance().getDMallSetting().getIpAddress());
        crossSyncIntervalName.set(SettingConfig2Emun.lanSyncServiceInterva.getLanSyncServiceIntervaName(SettingsConfig2.getInstance().getDMallSetting().getCrossSyncInterval()));
    }

    /**
     * 显示自动同步周期设置
     */
    public final void showAutoSyncDialog(){
        // The current display name is passed as the selected item, so the highlight is matched by
        // name.
        ActionSheetDialog dialog = new ActionSheetDialog(context)
                .build()
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle("商品数据同步时间间隔")
                .setSelectedItem(autoSyncIntervalName.get());
        // One sheet item per enum constant, in declaration order, including NOSYNC.
        Arrays.stream(SettingConfig2Emun.lanSyncServiceInterva.values()).forEach(each->{
            showAutoSyncOption(dialog,each);
        });
        dialog.show();
    }

    private void showAutoSyncOption(ActionSheetDialog dialog,
                                    SettingConfig2Emun.lanSyncServiceInterva interva){

        // The clicked index is ignored; each listener captures its own constant.
        dialog.addItem(interva.getName(), ActionSheetDialog.SheetItemColor.Black,new ActionSheetDialog.OnSheetItemClickListener(){
            @Override
            public void onClick(int i) {

                autoSyncIntervalName.set(interva.getName());
                // The code is stored first so the following check sees the new interval: NOSYNC
                // turns auto sync off, any other value may bind.
                SettingsConfig2.getInstance().getDMallSetting().setAutoSyncInterval(interva.getCode());
                checkAutoSyncState();
            }
        });
    }


    /**
     * Prefilled with the current address, with no practical length cap.
     */
    public final void showIpDialog(){
        InputDialog dialog = new InputDialog(context)
                .build();
        dialog.setTitle("修改IP地址")
                .setHint("请输入IP地址")
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI)
                .setText(ipAddress.get())
                .setMaxLength(Integer.MAX_VALUE)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel),FragmentSettingDMallManagerViewModel::onIpCancel)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm),v->onIpConfirmed(dialog,v))
                .show();
    }

    /**
     * Does nothing; the dialog itself handles cancel.
     */
    public static void onIpCancel(View v){

    }

    private void onIpConfirmed(InputDialog dialog,View v){
        // Empty input restores the default address and skips checkAutoSyncState, so the auto flag
        // keeps its last value.
        if(TextUtils.isEmpty(dialog.getText())){
            ipAddress.set("https://server.example");
            SettingsConfig2.getInstance().getDMallSetting().setIpAddress("https://server.example");

        }else{
            ipAddress.set(dialog.getText());
            SettingsConfig2.getInstance().getDMallSetting().setIpAddress(dialog.getText());
            checkAutoSyncState();
        }
        // Dismissed in both branches.
        dialog.dismissDialog();
    }

    /**
     * 显示跨门店同步周期设置
     */
    public final void showCrossSyncDialog(){
        ActionSheetDialog dialog = new ActionSheetDialog(context)
                .build()
                .setTitle("跨门店同步时间间隔")
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem(crossSyncIntervalName.get());

        Arrays.stream(SettingConfig2Emun.lanSyncServiceInterva.values()).forEach(each->{
            showCrossSyncOption(dialog, each);
        });
        dialog.show();
    }

    private void showCrossSyncOption(ActionSheetDialog dialog,
                                    SettingConfig2Emun.lanSyncServiceInterva interva){

        // Unlike the auto-sync sheet, a choice here is only stored and never re-checks the auto
        // flag or binds the service.
        dialog.addItem(interva.getName(), ActionSheetDialog.SheetItemColor.Black,new ActionSheetDialog.OnSheetItemClickListener(){
            @Override
            public void onClick(int i) {

                crossSyncIntervalName.set(interva.getName());
                SettingsConfig2.getInstance().getDMallSetting().setCrossSyncInterval(interva.getCode());
            }
        });
    }

    /**
     * Numeric input limited to 8 characters, prefilled with the current store id.
     */
    public final void showStoreIdDialog(){
        InputDialog dialog = new InputDialog(context)
                .build();
        dialog.setTitle("修改门店ID")
                .setHint("请输入门店ID")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(storeId.get())
                .setMaxLength(8)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel),FragmentSettingDMallManagerViewModel::onStoreIdCancel)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm),v->onStoreIdConfirmed(dialog,v))
                .show();
    }

    public static void onStoreIdCancel(View v){

    }

    private void onStoreIdConfirmed(InputDialog dialog,View v){
        // Empty input stores "0", the value that checkAutoSyncState, together with an empty
        // address, treats as off.
        if(TextUtils.isEmpty(dialog.getText())){
            storeId.set("0");
            SettingsConfig2.getInstance().getDMallSetting().setStoreId("0");

        }else{
            storeId.set(dialog.getText());
            SettingsConfig2.getInstance().getDMallSetting().setStoreId(dialog.getText());
            checkAutoSyncState();
        }
        dialog.dismissDialog();
    }

    /**
     * @FuncName: checkAutoSyncState
     * @FuncDesc:  检查自动同步状态，更新自动同步设置
     * @Return: 是否开启自动同步
     */
    public final boolean checkAutoSyncState(){
        // Example: with a non-NOSYNC interval, store id "0" and an address
        // FragmentNavigator.isEmpty reports as empty, the result is false; setting the store id to
        // "12" makes it true and binds.
        boolean result;
        // Auto sync counts as off when the interval code is NOSYNC, or when the store id is "0"
        // and no address is stored. Any other combination turns auto sync on and binds the
        // service.
        if (SettingConfig2Emun.lanSyncServiceInterva.NOSYNC.getCode() == SettingsConfig2.getInstance().getDMallSetting().getAutoSyncInterval()  || (SettingsConfig2.getInstance().getDMallSetting().getStoreId().equals("0") &&
                FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getDMallSetting().getIpAddress()))) {
            SettingsConfig2.getInstance().getDMallSetting().setAuto(false);
            result = false;
        } else {
            /*开启自动同步并绑定同步服务*/
            SettingsConfig2.getInstance().getDMallSetting().setAuto(true);
            result = true;
            // Only the enabling branch touches the service; turning auto sync off does not unbind.
            bindSyncService();
        }
        return result;
    }

    /**
     * 绑定同步服务
     */
    public final void bindSyncService(){
        // After onServiceConnected a repeat call just resets sync status; before the connection
        // arrives boundService is still null, so bindService is requested again with the same
        // connection.
        if (null!=boundService)
        {
            boundService.resetSyncStatus();
            return;
        }
        Intent intent = new Intent(App.getInstance(), XbProductService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; the binder arrives later
        // through SettingsServiceConnection.
        App.getInstance().bindService(intent,serviceConnection , Context.BIND_AUTO_CREATE);
        // Set as soon as the request is made, whatever bindService returns.
        serviceBound = true;
    }


    @Override
    public void onResume() {

    }

    @Override
    public void initBundleData() {

        // Must run before bindSyncService, which passes this connection to bindService.
        serviceConnection = new SettingsServiceConnection();
    }

    @Override
    public void onCleared() {
        try {
            // Unbinding happens once a bind has been requested. Throwable is caught so
            // that super.onCleared always runs.
            if (null != serviceConnection && serviceBound) {
                // Cleared before unbinding so a throwing unbindService is not retried on a later
                // call.
                serviceBound = false;
                App.getInstance().unbindService(serviceConnection);
                // Dropping the binder makes the next bindSyncService bind again instead of
                // resetting.
                boundService = null;
            }
        } catch (Throwable cause) {
            AppMethods.logException("fragment setting cb onDestroy exception:",cause);
        }
        super.onCleared();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 同步服务连接回调
     */
    public class SettingsServiceConnection implements ServiceConnection {

        /**
         * Inner class so the callback can write the enclosing view model's boundService.
         */
        public SettingsServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            AppMethods.logInfo("fragment settings cb onServiceConnected service:" + iBinder);
            /*设置服务*/
            boundService = (XbProductService.ProductSyncBinder) iBinder;
            // Resetting on connect gives the first bind the same effect a repeat bindSyncService
            // call has.
            boundService.resetSyncStatus();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Disconnection is only logged; boundService keeps the old binder, so bindSyncService
            // still resets through it.
            AppMethods.logInfo("fragment settings cb onServiceDisconnected name:" + componentName);
        }
    }


}
