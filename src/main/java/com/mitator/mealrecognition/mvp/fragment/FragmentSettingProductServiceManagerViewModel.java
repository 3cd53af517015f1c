/*
 * Lets a settings screen choose and configure the source the app pulls product data from, and
 * keeps the matching background sync service started and bound. Observable fields hold what the
 * layout shows; the dialog handlers write each edited value both to a field and to
 * SettingsConfig2's products settings. initBundleData loads the stored values and selects a
 * ProductServiceMode without starting anything. Choosing a type in the type dialog runs
 * switchProductService, which releases the old mode, sets a default address, installs the new mode
 * and calls its createApi. The "sync once" item and onCleared act only on whichever mode
 * ProductServiceSwitcher currently holds.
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

import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.event.ProductServiceEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.command.BindingCommand;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.service.DuoDianCommonProductService;
import com.mitator.mealrecognition.service.MitaTorDevicesService;
import com.mitator.mealrecognition.service.SiXunCommonProductService;
import com.mitator.mealrecognition.service.UnionPayProductService;
import com.mitator.mealrecognition.service.WalmarFTPProductService;
import com.mitator.mvvm.base.BaseViewModel;

import java.util.Arrays;

/**
 * View model behind the product service settings page; it reads the activity field from
 * BaseViewModel to build dialogs and to toggle rows in the layout.
 */
public class FragmentSettingProductServiceManagerViewModel extends BaseViewModel {

    //商品信息类型
    public final ObservableField<String> productServiceName = new ObservableField<>("");
    //所属门店
    public final ObservableField<String> storeId = new ObservableField<>("0");
    //同步间隔
    public final ObservableField<String> syncIntervalName = new ObservableField<>(SettingConfig2Emun.lanSyncServiceInterva2.NOSYNC.getName());
    //商品信息ip
    public final ObservableField<String> productServiceIp = new ObservableField<>("");
    //边缘服务器IP
    public final ObservableField<String> sideIpAddress = new ObservableField<>("");
    //商品同步密钥
    public final ObservableField<String> autoSyncKey = new ObservableField<>("");
    // The layout shows the rows under these names: the service type, the message key, the sync
    // interval and the side device address.
    public final ObservableField<String> priceUnit = productServiceName;
    /**
     * Each alias holds the same ObservableField instance as its source, not a copy, so a set
     * through either name updates both and every view bound to them.
     */
    public final ObservableField<String> searchName = autoSyncKey;
    public final ObservableField<String> syncInterval = syncIntervalName;
    public final ObservableField<String> productName = sideIpAddress;

    /**
     * One switcher lives for the whole view model, so each mode keeps its binder and bind flag
     * across type changes until release is called.
     */
    public final ProductServiceSwitcher productServiceSwitcher = new ProductServiceSwitcher();

    /**
     * Each command is wired in the constructor to a handler that opens one dialog;
     * edgeServerCommand opens the edge server prompt.
     */
    public BindingCommand serviceTypeCommand;
    public BindingCommand storeIdCommand;
    public BindingCommand edgeServerCommand;
    public BindingCommand sideIpCommand;
    public BindingCommand autoSyncKeyCommand;
    public BindingCommand syncIntervalCommand;
    public BindingCommand productServiceIpCommand;

    /**
     * The commands are built here rather than at the field declarations, and each lambda only
     * forwards to a private handler, so a layout binding invokes its dialog through one
     * indirection.
     */
    public FragmentSettingProductServiceManagerViewModel(@NonNull Application application) {
        super(application);
        serviceTypeCommand = new BindingCommand(()->{
            onServiceTypeClicked();
        });
        storeIdCommand = new BindingCommand(()->{
            onStoreIdClicked();
        });
        edgeServerCommand = new BindingCommand(()->{
            onEdgeServerClicked();
        });
        sideIpCommand = new BindingCommand(()->{
            onSideIpClicked();
        });
        autoSyncKeyCommand = new BindingCommand(()->{
            onAutoSyncKeyClicked();
        });
        syncIntervalCommand = new BindingCommand(()->{
            onSyncIntervalClicked();
        });
        productServiceIpCommand = new BindingCommand(()->{
            onServiceIpClicked();
        });
    }

    private void onServiceIpClicked() {
        showServiceIpDialog();
    }

    private void onSyncIntervalClicked() {
        showSyncIntervalDialog();
    }

    private void onStoreIdClicked() {
        showStoreIdDialog();
    }

    private void onEdgeServerClicked() {
        showEdgeServerDialog();
    }

    private void onSideIpClicked() {
        showSideIpDialog();
    }

    private void onAutoSyncKeyClicked() {
        showAutoSyncKeyDialog();
    }

    private void onServiceTypeClicked() {
        showServiceTypeDialog();
    }

    /**
     * Builds the sync interval sheet: one "sync now" entry first, then one entry per
     * lanSyncServiceInterva2 value in declaration order; the current interval name is passed so
     * the sheet can mark it.
     */
    public final void showSyncIntervalDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(activity)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.Product_data_synchronization_interval))
                .setSelectedItem(syncIntervalName.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        // "Sync now" calls createApi then resetProductSyncStatus on the current mode. For a
        // binder-based mode that starts the service and then either resets it at once or binds; on
        // a first bind the reset runs later in the connection callback. For the DANNISI and
        // fallback modes both calls do nothing.
        dialog.addItem(AppMethods.getStringRes(R.string.immediately_synchronize_once), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                productServiceSwitcher.createApi();
                productServiceSwitcher.resetProductSyncStatus();
            }
        });
        // A chosen interval does not restart any service here; only the stored setting and the
        // shown name change.
        Arrays.stream(SettingConfig2Emun.lanSyncServiceInterva2.values()).forEach(interva -> {
            addSyncIntervalItem(dialog, interva);
        });
        dialog.show();
    }

    /**
     * Stores the enum's code, not its name; initBundleData turns the code back into a name with
     * getLanSyncServiceInterva2Name, so name and code must stay paired in the enum.
     */
    private void addSyncIntervalItem(ActionSheetDialog dialog, SettingConfig2Emun.lanSyncServiceInterva2 interva) {
        dialog.addItem(interva.getName(), ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The field gets the display name while the setting gets the code, so the
                        // two stay in step only through this pair of calls.
                        syncIntervalName.set(interva.getName());
                        SettingsConfig2.getInstance().getProductsSetting().setProductServiceSyncInterval(interva.getCode());
                    }
                });
    }

    /**
     * Lists every productServiceType except WALMFTP, which addServiceTypeItem filters out; a
     * stored WALMFTP value can still be loaded by initBundleData.
     */
    public final void showServiceTypeDialog() {
        final ActionSheetDialog dialog = new ActionSheetDialog(activity)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.Please_select_a_manufacturer))
                .setSelectedItem(productServiceName.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        // Entries appear in enum declaration order, minus the skipped type.
        Arrays.stream(SettingConfig2Emun.productServiceType.values()).forEach(serviceType -> {
                    addServiceTypeItem(dialog, serviceType);
                }
        );
        dialog.show();
    }

    /**
     * Handles one sheet entry: the early return keeps WALMFTP off the list, and any other type
     * gets a click handler that stores it and switches the service.
     */
    private void addServiceTypeItem(ActionSheetDialog dialog, SettingConfig2Emun.productServiceType serviceType) {
        if (serviceType == SettingConfig2Emun.productServiceType.WALMFTP){
            return;
        }
        dialog.addItem(serviceType.getName(), ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The order matters: the name is persisted before the sticky event and the
                        // switch, so anything reacting to the event already reads the new type
                        // from settings.
                        productServiceName.set(serviceType.getName());
                        SettingsConfig2.getInstance().getProductsSetting().setProductService(serviceType.getName());
                        //从设置界面切换商品信息类型的时候发送个粘性事件过去
                        DataAcquisitionEvent dataAcquisitionEvent = new DataAcquisitionEvent("get_products_type",
                                serviceType.getName(),
                                SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1),
                                true
                        );
                        // Posted sticky, so a subscriber that registers later still receives the
                        // latest type change.
                        EventBusManager.postStickyEvent(dataAcquisitionEvent);
                        // Runs even when the user picks the type already shown, which releases and
                        // recreates the current mode.
                        switchProductService(serviceType.getName());
                    }
                });
    }

    /**
     * Text input rather than a numeric one, because the address is validated on confirm instead of
     * by the keyboard.
     */
    public final void showSideIpDialog() {
        final InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.Modify_IP_address))
                .setHint(AppMethods.getStringRes(R.string.Please_enter_an_IP_address))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(sideIpAddress.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> {onSideIpCancel(view);})
                .setPositiveButton( AppMethods.getStringRes(R.string.confirm), view -> { onSideIpConfirmed(dialog,view); })
                .show();
    }

    /**
     * Does nothing; only the confirm button acts on the entered address.
     */
    public static void onSideIpCancel(View view) {
    }

    /**
     * Three outcomes for the trimmed input: blank clears the address and stops the device service,
     * a valid IP stores it and starts the service with it, and anything else shows a toast and
     * changes nothing. The dialog is dismissed in all three cases.
     */
    private void onSideIpConfirmed(InputDialog dialog,View view) {
        // Trimmed first, so input of only spaces counts as blank and clears the address.
        String ip = dialog.getText().trim();
        if(TextUtils.isEmpty(ip)){
            sideIpAddress.set("");
            SettingsConfig2.getInstance().getProductsSetting().setSideIpAddress("");
            // The empty setting is written before the stop call and any exception from stopping is
            // swallowed, so the cleared address is kept even if the stop fails.
            try
            {
                MitaTorDevicesService.stopDevicesService(App.getAppContext());
            }
            catch ( Exception ex )
            {
            }
        } else if (FragmentNavigator.isValidIp(ip)) {
            // Persisted before starting, so a failed start still leaves the new address stored;
            // the exception is discarded.
            sideIpAddress.set(ip);
            SettingsConfig2.getInstance().getProductsSetting().setSideIpAddress(ip);
            try
            {
                MitaTorDevicesService.startDevicesService(App.getAppContext(), ip);
            }
            catch ( Exception err )
            {
            }
        }
        else {
            // Neither the field nor the stored setting is touched, so the previous address stays
            // in effect.
            ToastUtil.showLongToast("请输入正确的ip");
        }
        // The dialog also closes after an invalid entry, so the user must reopen it to try again.
        dialog.dismissDialog();
    }

    /**
     * Input is capped at 8 characters by the dialog; the hint says the store ID may be left unset.
     */
    public final void showStoreIdDialog() {
        final InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.Modify_Store_ID))
                .setHint(AppMethods.getStringRes(R.string.No_store_ID_can_be_left_unset))
                .setText(storeId.get())
                .setMaxLength(8)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> {onStoreIdCancel(view);})
                .setPositiveButton( AppMethods.getStringRes(R.string.confirm), view -> { onStoreIdConfirmed(dialog,view); })
                .show();
    }

    /**
     * Does nothing; only the confirm button acts.
     */
    public static void onStoreIdCancel(View view) {
    }

    /**
     * Blank input becomes "0", the same value the storeId field starts with, so "unset" is stored
     * as "0" rather than as an empty string. Example: an empty box stores "0", while "1234" is
     * stored as typed. The text is not trimmed here.
     */
    private void onStoreIdConfirmed(InputDialog dialog,View view) {
        if(TextUtils.isEmpty(dialog.getText())){
            storeId.set("0");
            SettingsConfig2.getInstance().getProductsSetting().setProductServiceStoreId("0");
        } else {
            storeId.set(dialog.getText());
            SettingsConfig2.getInstance().getProductsSetting().setProductServiceStoreId(dialog.getText());
        }
        dialog.dismissDialog();
    }

    /**
     * Same dialog shape as the side IP one, but no format check is applied on confirm, since the
     * value may be a URL, an FTP path or a host with port.
     */
    public final void showServiceIpDialog() {
        final InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.Modify_IP_address))
                .setHint(AppMethods.getStringRes(R.string.Please_enter_an_IP_address))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(productServiceIp.get())
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> {onServiceIpCancel(view);})
                .setPositiveButton( AppMethods.getStringRes(R.string.confirm), view -> { onServiceIpConfirmed(dialog,view); })
                .show();
    }

    /**
     * Does nothing; only the confirm button acts.
     */
    public static void onServiceIpCancel(View view) {
    }

    /**
     * An empty entry restores a default chosen by the stored service type, while any other entry
     * is stored exactly as typed, untrimmed.
     */
    private void onServiceIpConfirmed(InputDialog dialog,View view) {
        if(TextUtils.isEmpty(dialog.getText())){
            // Reads the persisted type rather than productServiceName, which the type dialog keeps
            // equal to it; WALMFTP gets the FTP path default and every other type the HTTPS
            // default.
            if(SettingsConfig2.getInstance().getProductsSetting().getProductService().equals(SettingConfig2Emun.productServiceType.WALMFTP.getName())){
                productServiceIp.set("ftp.store-files.example/u/is/data/sc/pchg-new.S080");
            } else {
                productServiceIp.set("https://products.chain-store.example");
            }
            // Writes whichever default was just placed in the field, so field and setting end up
            // equal.
            SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp(productServiceIp.get());
        } else {
            productServiceIp.set(dialog.getText());
            SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp(dialog.getText());
        }
        dialog.dismissDialog();
    }

    /**
     * Empty input is ignored and leaves the stored key as it was; a non-empty key is trimmed
     * before it is shown and persisted.
     */
    public final void showAutoSyncKeyDialog() {
        final InputDialog dialog = new InputDialog(activity).build()
                .setTitle("请输入秘钥");
        dialog.setText(autoSyncKey.get())
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(dialog.getText())) {
                            autoSyncKey.set(dialog.getText().trim());
                            SettingsConfig2.getInstance().getProductsSetting().setAutoSyncKey(dialog.getText().trim());
                        }
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * Only shows a prompt with a sample address; the confirm handler is empty, so nothing is read
     * or stored.
     */
    public final void showEdgeServerDialog() {
        AlertDialogBuilder2 alertDialogBuilder2 = new AlertDialogBuilder2(activity).build();
        alertDialogBuilder2.setTitle("提示")
                .setMsg("输入边服务器的IP(比如:192.168.10.122)")
                .setCancelable(true)
                .setPosButton(AppMethods.getStringRes(R.string.confirm),new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * The service name must match a productServiceType name; anything unmatched falls to the last
     * branch. Any exception, including one from a service call or a missing view, is caught and
     * reported by toast and log, so a partial switch can leave the old mode released while the new
     * one is not yet started.
     */
    public final void switchProductService(String service) {
        try
        {
            // Releases the old mode first so its binding is dropped before a different mode is
            // installed; without this the previous service would stay bound.
            productServiceSwitcher.release();
            // DANNISI clears the stored address and installs dannisiMode through useDefault; its
            // createApi does nothing.
            if (service.equals(SettingConfig2Emun.productServiceType.DANNISI.getName())){
                productServiceIp.set("");
                SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp("");
                productServiceSwitcher.useDefault().createApi();
                // Only SIXUN shows the sync key row and the ll_shangqi10 row; every other branch
                // hides both.
                activity.findViewById(R.id.ll_message_key).setVisibility(View.GONE);//商品同步密钥
                activity.findViewById(R.id.ll_shangqi10).setVisibility(View.GONE);
            } else if (service.equals(SettingConfig2Emun.productServiceType.DUODIAN.getName())){
                // When the current address is empty (isEmptyValue), it is
                // overwritten with the default HTTPS address. Otherwise the address entered
                // earlier is kept.
                if(FragmentNavigator.isEmptyValue(productServiceIp.get())){
                    productServiceIp.set("https://products.chain-store.example");
                    SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp("https://products.chain-store.example");
                }
                // createApi here only starts the service; binding waits until
                // resetProductSyncStatus is called.
                productServiceSwitcher.useDuoDian().createApi();
                activity.findViewById(R.id.ll_message_key).setVisibility(View.GONE);//商品同步密钥
                activity.findViewById(R.id.ll_shangqi10).setVisibility(View.GONE);
            } else if (service.equals(SettingConfig2Emun.productServiceType.YINLIAN.getName())){
                // YINLIAN clears the address; its createApi also starts and binds the service,
                // unlike the DUODIAN and SIXUN modes.
                productServiceIp.set("");
                SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp("");
                productServiceSwitcher.useUnionPay().createApi();
                activity.findViewById(R.id.ll_message_key).setVisibility(View.GONE);//商品同步密钥
                activity.findViewById(R.id.ll_shangqi10).setVisibility(View.GONE);
            } else if (service.equals(SettingConfig2Emun.productServiceType.WALMFTP.getName())){
                // WALMFTP always overwrites the address with its FTP default, even though the type
                // dialog does not list this type.
                productServiceIp.set("ftp.store-files.example/u/is/data/sc/pchg-new.S080");
                SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp(productServiceIp.get());
                productServiceSwitcher.useWalmart().createApi();
                activity.findViewById(R.id.ll_message_key).setVisibility(View.GONE);//商品同步密钥
                activity.findViewById(R.id.ll_shangqi10).setVisibility(View.GONE);
            } else if (service.equals(SettingConfig2Emun.productServiceType.SIXUN.getName())){
                // SIXUN always resets the address to this host and port, discarding any address
                // entered before.
                String serviceIp = "sync.pos-vendor.example:16961";
                productServiceIp.set(serviceIp);
                SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp(serviceIp);
                productServiceSwitcher.useSixun().createApi();
                activity.findViewById(R.id.ll_message_key).setVisibility(View.VISIBLE);//商品同步密钥
                activity.findViewById(R.id.ll_shangqi10).setVisibility(View.VISIBLE);
            } else {
                // Unmatched names clear the address and install defaultMode through useDannisi,
                // with no createApi call since that mode does nothing.
                productServiceIp.set("");
                SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp("");
                productServiceSwitcher.useDannisi();
                activity.findViewById(R.id.ll_message_key).setVisibility(View.GONE);//商品同步密钥
                activity.findViewById(R.id.ll_shangqi10).setVisibility(View.GONE);
            }
        }
        catch ( Exception ex )
        {
            // The toast appends the exception message to the localized failure text; the same
            // message goes to the log.
            ToastUtil.showLongToast( AppMethods.getStringRes(R.string.Manufacturer_switching_failed)+ ex.getMessage() );
            AppMethods.logInfo("FragmentSettingProductServiceManagerViewModel switchProductService exception:" + ex.getMessage());
        }
    }

    /**
     * Copies six stored product settings into the fields and picks the matching mode, without
     * starting or binding any service.
     */
    @Override
    public void initBundleData() {
        //商品信息类型
        String serviceName = SettingsConfig2.getInstance().getProductsSetting().getProductService();
        // These locals shadow the fields of the same names, which is why the assignments below go
        // through this.
        String storeId = SettingsConfig2.getInstance().getProductsSetting().getProductServiceStoreId();
        int interva = SettingsConfig2.getInstance().getProductsSetting().getProductServiceSyncInterval();
        String productServiceIp = SettingsConfig2.getInstance().getProductsSetting().getProductServiceIp();
        String autoSyncKey = SettingsConfig2.getInstance().getProductsSetting().getAutoSyncKey();
        String sideIpAddress = SettingsConfig2.getInstance().getProductsSetting().getSideIpAddress();

        productServiceName.set(serviceName);
        this.storeId.set(storeId);
        // The stored interval is an int code and is turned back into its display name for the
        // sheet.
        syncIntervalName.set(SettingConfig2Emun.lanSyncServiceInterva2.getLanSyncServiceInterva2Name(interva));
        this.productServiceIp.set(productServiceIp);
        this.autoSyncKey.set(autoSyncKey);
        this.sideIpAddress.set(sideIpAddress);

        // Mirrors the branch order of switchProductService, so each stored type selects the same
        // mode it would after a switch; the fallback again selects defaultMode.
        if (serviceName.equals(SettingConfig2Emun.productServiceType.DANNISI.getName())){
            productServiceSwitcher.useDefault();
        } else if (serviceName.equals(SettingConfig2Emun.productServiceType.DUODIAN.getName())){
            productServiceSwitcher.useDuoDian();
        } else if (serviceName.equals(SettingConfig2Emun.productServiceType.YINLIAN.getName())){
            productServiceSwitcher.useUnionPay();
        } else if (serviceName.equals(SettingConfig2Emun.productServiceType.WALMFTP.getName())){
            productServiceSwitcher.useWalmart();
        } else if (serviceName.equals(SettingConfig2Emun.productServiceType.SIXUN.getName())){
            productServiceSwitcher.useSixun();
        } else {
            productServiceSwitcher.useDannisi();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Tears down on clearing: the current mode is unbound and a sticky ProductServiceEvent is
     * posted. Any Throwable is logged, so super.onCleared is reached even when unbinding fails.
     */
    @Override
    public void onCleared() {
        try
        {
            // Only the current mode is released; switchProductService already released each
            // earlier mode when it was replaced.
            productServiceSwitcher.release();
            // Posted sticky so a subscriber that registers after this view model is gone still
            // receives it.
            ProductServiceEvent event = new ProductServiceEvent(true,false);
            EventBusManager.postStickyEvent(event);
        }
        catch ( Throwable e )
        {
            AppMethods.logException( "fragment settings psm cb onDestroy exception:",e );
        }
        super.onCleared();
    }

    /**
     * Lifecycle shared by every mode: createApi starts the mode's service, resetProductSyncStatus
     * resets it through its binder (binding first when needed), and release unbinds. Callers are
     * expected to call release before replacing the mode.
     */
    public interface ProductServiceMode {
        void createApi();
        void resetProductSyncStatus();
        void release();
    }

    /**
     * No-op mode; the switcher starts with it and useDannisi installs it for unmatched service
     * names.
     */
    public class DefaultServiceMode implements ProductServiceMode {
        @Override
        public void createApi()
        {

        }
        @Override
        public void resetProductSyncStatus(){
        }
        @Override
        public void release()
        {

        }
    }
    /**
     * Mode for DUODIAN, driving DuoDianCommonProductService. createApi only starts the service;
     * the binder is obtained the first time resetProductSyncStatus runs.
     */
    public class DuoDianServiceMode implements ProductServiceMode {

        /**
         * Null until onServiceConnected delivers the binder and again after release.
         */
        public DuoDianCommonProductService.SyncBinder service;
        /**
         * Set when a bind is issued, so release unbinds even if the binder has not arrived yet.
         */
        private boolean bindRequested;
        public DuoDianServiceMode.DuoDianServiceConnection serviceConnection = new DuoDianServiceMode.DuoDianServiceConnection();

        /**
         * With a binder the reset happens at once; without one it binds, and the reset then runs
         * in onServiceConnected once the binder arrives.
         */
        @Override
        public void resetProductSyncStatus() {
            if ( service != null ) {
                service.resetSyncStatus();
            }
            else {
                // BIND_AUTO_CREATE creates the service if it is not already running, so a reset
                // works even without createApi.
                Intent bindIntent = new Intent(App.getAppContext(), DuoDianCommonProductService.class );
                App.getAppContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                bindRequested = true;
            }
        }

        /**
         * Starting the service keeps it running independently of the binding, so it does not stop
         * when release unbinds.
         */
        @Override
        public void createApi() {
            App.getAppContext().startService(new Intent(App.getAppContext(), DuoDianCommonProductService.class));
        }

        @Override
        public void release() {
            try
            {
                // Unbinds once a bind has been requested, even if no binder has arrived yet. The
                // binder is then cleared so the next reset binds again.
                if ( serviceConnection != null && ( service != null || bindRequested ) )
                {
                    bindRequested = false;
                    App.getAppContext().unbindService( serviceConnection );
                    service = null;
                }
            }
            catch ( Throwable e )
            {
                AppMethods.logException( "fragment settings psm cb onDestroy exception:",e );
            }
        }

        /**
         * Callback for the bind issued above; all three reset calls in this mode end in a
         * resetSyncStatus call.
         */
        public class DuoDianServiceConnection implements ServiceConnection {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                AppMethods.logInfo( "fragment settings psm cb onServiceConnected service:" + binder );
                // The cast assumes the service returns a DuoDianCommonProductService.SyncBinder
                // from onBind.
                service = (DuoDianCommonProductService.SyncBinder) binder;
                service.resetSyncStatus();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only logs; the binder field keeps its value, so release still unbinds.
                AppMethods.logInfo( "fragment settings psm cb onServiceDisconnected name:" + name );
            }
        }
    }

    /**
     * Mode for YINLIAN, driving UnionPayProductService. Unlike the DUODIAN mode its createApi also
     * binds, and resetProductSyncStatus stops the sync instead of resetting it.
     */
    public class UnionPayServiceMode implements ProductServiceMode {

        public UnionPayProductService.SyncBinder service;
        private boolean bindRequested;
        public UnionPayServiceMode.UnionPayServiceConnection serviceConnection = new UnionPayServiceMode.UnionPayServiceConnection();

        /**
         * Calls stopSync when a binder is present; otherwise it binds, and the callback then
         * performs both a reset and a stop.
         */
        @Override
        public void resetProductSyncStatus() {
            if ( service != null ) {
                service.stopSync();
            }
            else {
                Intent bindIntent = new Intent(App.getAppContext(), UnionPayProductService.class );
                App.getAppContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                bindRequested = true;
            }
        }

        /**
         * Starts the service and then resets it through the binder, binding first if needed.
         * Example: the first switch to YINLIAN has no binder yet, so this binds, and
         * onServiceConnected runs resetSyncStatus followed by stopSync.
         */
        @Override
        public void createApi() {
            App.getAppContext().startService(new Intent(App.getAppContext(), UnionPayProductService.class));
            if ( service != null ) {
                service.resetSyncStatus();
            }
            else {
                Intent bindIntent = new Intent(App.getAppContext(), UnionPayProductService.class );
                App.getAppContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                bindRequested = true;
            }
        }

        @Override
        public void release() {
            try
            {
                // Same release rule as the other bound modes, but only Exception is caught here,
                // not Throwable.
                if ( serviceConnection != null && ( service != null || bindRequested ) )
                {
                    bindRequested = false;
                    App.getAppContext().unbindService( serviceConnection );
                    service = null;
                }
            }
            catch ( Exception e )
            {
                AppMethods.logException( "fragment settings psm union onDestroy exception:",e );
            }
        }

        /**
         * Every successful bind in this mode leaves the service reset and then stopped.
         */
        public class UnionPayServiceConnection implements ServiceConnection {

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                AppMethods.logInfo( "fragment settings ps union onServiceConnected service:" + binder );
                service = (UnionPayProductService.SyncBinder) binder;
                service.resetSyncStatus();
                // Runs after resetSyncStatus, so the binder ends in the stopped state.
                service.stopSync();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only logs; the binder field is left as it was.
                AppMethods.logInfo( "fragment settings ps union onServiceDisconnected name:" + name );
            }
        }
    }

    /**
     * Mode for WALMFTP, driving WalmarFTPProductService; it binds lazily from
     * resetProductSyncStatus like the DUODIAN mode.
     */
    public class WalmarFtpServiceMode implements ProductServiceMode {

        public WalmarFTPProductService.SyncBinder service;
        private boolean bindRequested;
        public FragmentSettingProductServiceManagerViewModel.WalmarFtpServiceMode.WalmarFtpServiceConnection serviceConnection = new FragmentSettingProductServiceManagerViewModel.WalmarFtpServiceMode.WalmarFtpServiceConnection();

        /**
         * Resets through the binder when present, otherwise binds and lets onServiceConnected
         * reset.
         */
        @Override
        public void resetProductSyncStatus() {
            if ( service != null ) {
                service.resetSyncStatus();
            }
            else {
                Intent bindIntent = new Intent(App.getAppContext(), WalmarFTPProductService.class );
                App.getAppContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                bindRequested = true;
            }
        }

        @Override
        public void createApi() {
            // The intent is built with the activity as context while the start goes through the
            // application context; both resolve to the same service class.
            App.getAppContext().startService(new Intent(activity, WalmarFTPProductService.class));
        }

        @Override
        public void release() {
            try
            {
                if ( serviceConnection != null && ( service != null || bindRequested ) )
                {
                    bindRequested = false;
                    App.getAppContext().unbindService( serviceConnection );
                    service = null;
                }
            }
            catch ( Throwable e )
            {
                AppMethods.logException( "fragment settings walm sv onDestroy exception:",e );
            }
        }

        public class WalmarFtpServiceConnection implements ServiceConnection {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                AppMethods.logInfo( "fragment settings walm sv onServiceConnected service:" + binder );
                service = (WalmarFTPProductService.SyncBinder) binder;
                service.resetSyncStatus();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the binder here means the next reset after a disconnect binds again
                // instead of calling a dead binder.
                service = null;
                AppMethods.logInfo( "fragment settings walm sv onServiceDisconnected name:" + name );
            }
        }
    }

    /**
     * No-op mode installed by useDefault for the DANNISI type; it starts and binds nothing.
     */
    public class DannisiServiceMode implements ProductServiceMode {
        @Override
        public void resetProductSyncStatus() {
        }

        @Override
        public void createApi() {
        }

        @Override
        public void release() {
        }
    }

    /**
     * Mode for SIXUN, driving SiXunCommonProductService with the same lazy bind pattern as the
     * DUODIAN mode.
     */
    public class SiXunServiceMode implements ProductServiceMode {

        public SiXunCommonProductService.SyncBinder service;
        private boolean bindRequested;
        public SiXunServiceMode.SiXunServiceConnection serviceConnection = new SiXunServiceMode.SiXunServiceConnection();

        /**
         * Resets through the binder when present, otherwise binds and lets onServiceConnected
         * reset.
         */
        @Override
        public void resetProductSyncStatus() {
            if ( service != null ) {
                service.resetSyncStatus();
            }
            else {
                Intent bindIntent = new Intent(App.getAppContext(), SiXunCommonProductService.class );
                App.getAppContext().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                bindRequested = true;
            }
        }

        /**
         * Starts only; the binder comes from the first resetProductSyncStatus call.
         */
        @Override
        public void createApi() {
            App.getAppContext().startService(new Intent(App.getAppContext(), SiXunCommonProductService.class));
        }

        @Override
        public void release() {
            try
            {
                // Unbinds if a binder exists or a bind is pending, then clears both so a later
                // reset binds afresh.
                if ( serviceConnection != null && ( service != null || bindRequested ) )
                {
                    bindRequested = false;
                    App.getAppContext().unbindService( serviceConnection );
                    service = null;
                }
            }
            catch ( Throwable e )
            {
                AppMethods.logException( "fragment settings psm cb onDestroy exception:",e );
            }
        }

        public class SiXunServiceConnection implements ServiceConnection {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                AppMethods.logInfo( "fragment settings psm cb onServiceConnected service:" + binder );
                service = (SiXunCommonProductService.SyncBinder) binder;
                service.resetSyncStatus();
            }

            /**
             * Only logs; the binder field keeps its value.
             */
            @Override
            public void onServiceDisconnected(ComponentName name) {
                AppMethods.logInfo( "fragment settings psm cb onServiceDisconnected name:" + name );
            }
        }
    }

    /**
     * Holds one instance of each mode and forwards the three lifecycle calls to currentMode.
     * Switching only changes the reference and never releases the previous mode, so callers must
     * call release first, as switchProductService does.
     */
    public class ProductServiceSwitcher implements ProductServiceMode {

        /**
         * The mode objects are final and created once, so bind state such as bindRequested
         * persists across switches until each mode's release runs.
         */
        public final DefaultServiceMode defaultMode = new DefaultServiceMode();
        public final DannisiServiceMode dannisiMode = new DannisiServiceMode();
        public final UnionPayServiceMode unionPayMode = new UnionPayServiceMode();
        public final WalmarFtpServiceMode walmarFtpMode = new WalmarFtpServiceMode();
        public final DuoDianServiceMode duoDianMode = new DuoDianServiceMode();
        public final SiXunServiceMode sixunMode = new SiXunServiceMode();

        /**
         * Starts at the no-op mode, so lifecycle calls before initBundleData do nothing.
         */
        public ProductServiceMode currentMode = defaultMode;
        
        /**
         * Despite its name this installs dannisiMode; the two no-op modes behave the same.
         */
        public ProductServiceSwitcher useDefault() {
            return setMode(dannisiMode);
        }

        public ProductServiceSwitcher useDuoDian() {
            return setMode(duoDianMode);
        }

        /**
         * Installs defaultMode, the no-op used for unmatched service names.
         */
        public ProductServiceSwitcher useDannisi() {
            return setMode( defaultMode );
        }

        /**
         * Returns this so a selection can be chained, as in useDuoDian().createApi().
         */
        public ProductServiceSwitcher setMode( ProductServiceMode mode ) {
            currentMode = mode;
            return this;
        }

        public ProductServiceSwitcher useUnionPay() {
            return setMode( unionPayMode );
        }

        public ProductServiceSwitcher useSixun() {
            return setMode( sixunMode );
        }

        public ProductServiceSwitcher useWalmart() {
            return setMode( walmarFtpMode );
        }

        @Override
        public void createApi() {
            currentMode.createApi();
        }

        @Override
        public void resetProductSyncStatus() {
            currentMode.resetProductSyncStatus();
        }

        /**
         * Releases only the mode currently installed; a mode replaced without release stays bound.
         */
        @Override
        public void release() {
            currentMode.release();
        }
    }
}
