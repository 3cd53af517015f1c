/*
 * Backs a quick-setup settings screen. initBundleData copies the stored store, scale, printer,
 * transfer and unit settings from the SettingsConfig2 singleton into observable fields for
 * display, and onCreate refills the shared static port lists. Each BindingCommand opens an input
 * dialog or action sheet through a private run method. Confirming or picking an item writes the
 * new value to both the observable field and SettingsConfig2, so the screen and the stored config
 * stay in step. Choosing a transfer protocol also restarts the TransferManager with a rebuilt
 * SFTransferParam, so initBundleData must have run before that sheet is used.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fensaza.manager.TransferManager;
import com.fensaza.command.BindingCommand;
import com.fensaza.serialport.PrinterModelProvider;
import com.zalmelor.library.SFTransferParam;
import com.zalmelor.library.SFTransferProtocolType;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentSettingLianHuaQuickSetupViewModel extends BaseViewModel {
    /**
     * Static, so it is shared by every instance; each onCreate clears and refills it, and the most
     * recently created view model decides its contents.
     */
    public static final List<String> serialPorts = new ArrayList<>();
    /**
     * Filled in onCreate from SettingConfig2Emun.printerNames, in that array's order.
     */
    public static final List<String> builtinPorts = new ArrayList<>();

    public final ObservableField<String> deviceName = new ObservableField<String>("");
    public final ObservableField<String> deviceAddress = new ObservableField<String>("");

    public final ObservableField<String> storeName = new ObservableField<String>("");//门店名称
    public final ObservableField<String> posNum = new ObservableField<String>("");//秤号
    public final ObservableField<String> scaleBrand = new ObservableField<String>("");//秤品牌
    public final ObservableField<String> scaleSerialPort = new ObservableField<String>("");//电子秤端口
    public final ObservableField<String> printerBrand = new ObservableField<String>("");//打印机品牌
    public final ObservableField<String> sendPosName = new ObservableField<String>("");//数据流向
    public final ObservableField<String> posWebAddress = new ObservableField<String>("");//pos机网络地址
    public final ObservableField<String> posSerialAddress = new ObservableField<String>("");//pos机串口地址
    public final ObservableField<String> tare = new ObservableField<String>("");//扣皮
    public final ObservableField<String> minPricingUnit = new ObservableField<String>("");//最小计价单位
    public final ObservableField<String> tradeOff = new ObservableField<String>("");//计重归零
    public final ObservableField<String> posType = new ObservableField<String>("");//收银POS
    public final ObservableField<String> productTransferProtocol = new ObservableField<String>("");//商品传输协议
    public final ObservableField<String> chainName = new ObservableField<String>("");//连锁系统
    public final ObservableField<String> appPriceUnit = new ObservableField<String>("");
    public final ObservableField<String> erpPriceUnit = new ObservableField<String>("");

    public boolean initialized = false;
    public PrinterModelProvider serialPortProvider;
    /**
     * Created in initBundleData and used only by the protocol sheet's click handler; it is null
     * until initBundleData runs.
     */
    public TransferManager transferManager;
    /**
     * Reused across protocol changes: only protocolTypes is replaced on each pick, and the other
     * settings stay as set here.
     */
    public SFTransferParam transferParam;


    public FragmentSettingLianHuaQuickSetupViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initBundleData() {
        transferManager = TransferManager.getInstance(context);
        transferParam = new SFTransferParam();
        // Carries the stored useDaHuaPlu flag into the param, so every protocol restart keeps it.
        transferParam.useDaHuaPlu = SettingsConfig2.getInstance().getTransferConfig().getUseDaHuaPlu();

        storeName.set(SettingsConfig2.getInstance().getStoreConfig().getStoreName());
        posNum.set(SettingsConfig2.getInstance().getStoreConfig().getPosNum());
        scaleBrand.set(SettingsConfig2.getInstance().getScaleConfig().getScaleBrand());
        scaleSerialPort.set(SettingsConfig2.getInstance().getScaleConfig().getScaleSerialPort());
        printerBrand.set(SettingsConfig2.getInstance().getScaleConfig().getPrinterBrand());
        // The config stores codes, and SettingConfig2Emun turns them into display names;
        // minPricingUnit, tradeOff, posType and both price units below follow the same pattern.
        sendPosName.set(SettingConfig2Emun.sendPos.getSendPosName(SettingsConfig2.getInstance().getScaleConfig().getSendPosType()));
        posWebAddress.set(SettingsConfig2.getInstance().getScaleConfig().getPosWebAddress());
        posSerialAddress.set(SettingsConfig2.getInstance().getScaleConfig().getPosSerialAddress());
        // Display text only: the stored tare gets a gram suffix, so a stored 5 shows as "5 克".
        tare.set(SettingsConfig2.getInstance().getScaleConfig().getTare() + " 克");
        minPricingUnit.set(SettingConfig2Emun.minPricingUnit.getMinPricingUnitName(SettingsConfig2.getInstance().getScaleConfig().getMinPricingUnit()));
        tradeOff.set(SettingConfig2Emun.tradeOff.getTradeOffName(SettingsConfig2.getInstance().getScaleConfig().getTradeOffSetting()));
        posType.set(SettingConfig2Emun.posType.getPosTypeName(SettingsConfig2.getInstance().getScaleConfig().getPosType()));
        // The protocol is stored as its display name rather than a code, matching what
        // addProtocolSheetItem saves and what setSelectedItem compares against.
        productTransferProtocol.set(SettingsConfig2.getInstance().getProductConfig().getProductTransferProtocol());
        erpPriceUnit.set(SettingConfig2Emun.productUnit.getProductUnitName(SettingsConfig2.getInstance().getProductConfig().getErpPriceUnit()));
        appPriceUnit.set(SettingConfig2Emun.productUnit.getProductUnitName(SettingsConfig2.getInstance().getProductConfig().getAppPriceUnit()));
        // Fixed text that is not read from any config.
        chainName.set("示例连锁");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 获取可用串口路径
        serialPortProvider = new PrinterModelProvider();
        // Clearing first keeps repeated onCreate calls from piling up duplicate paths.
        serialPorts.clear();
        serialPorts.addAll(serialPortProvider.getSerialPortPaths());

        // 长飞设备追加串口路径
        if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_LONG_FEI) {
            serialPorts.add("/dev/ttymxc1");
            serialPorts.add("/dev/ttymxc2");
            serialPorts.add("/dev/ttymxc3");
            serialPorts.add("/dev/ttymxc4");
        }

        // Cleared for the same reason as serialPorts before it is rebuilt.
        builtinPorts.clear();
        for (String name : SettingConfig2Emun.printerNames) {
            builtinPorts.add(name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public BindingCommand storeNameAction = new BindingCommand(() -> {
        runStoreNameDialog();
    });
    public BindingCommand posNumAction = new BindingCommand(() -> {
        runPosNumDialog();
    });
    public BindingCommand transferProtocolAction = new BindingCommand(() -> {
        runProtocolDialog();
    });
    public BindingCommand erpUnitAction = new BindingCommand(() -> {
        runErpUnitDialog();
    });
    public BindingCommand appUnitAction = new BindingCommand(() -> {
        runAppUnitDialog();
    });

    private void runStoreNameDialog() {
        showStoreNameDialog();
    }

    private void runAppUnitDialog() {
        showAppUnitSheet();
    }

    private void runPosNumDialog() {
        showPosNumDialog();
    }

    private void runProtocolDialog() {
        showProtocolSheet();
    }

    private void runErpUnitDialog() {
        showErpUnitSheet();
    }

    /**
     * The dialog opens prefilled with the current scale number and caps input at 30 characters;
     * dialog is final so the confirm lambda can read its text.
     */
    public final void showPosNumDialog() {
        final InputDialog dialog = new InputDialog(context)
                .build();
        dialog.setTitle("修改秤号")
                .setHint("请输入秤号")
                .setInputType(2)
                .setText(posNum.get())
                .setMaxLength(30)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getString(R.string.cancel), view -> onPosNumCancel(view))
                .setPositiveButton(AppMethods.getString(R.string.confirm), view -> savePosNum(dialog, view))
                .show();
    }

    private void savePosNum(InputDialog dialog, View view) {
        // The text is saved as entered, with no trimming or validation, so an empty value is
        // stored as an empty string.
        posNum.set(dialog.getText());
        SettingsConfig2.getInstance().getStoreConfig().setPosNum(dialog.getText());
        dialog.dismissDialog();
    }

    /**
     * Empty handler: cancelling leaves both the field and the config unchanged.
     */
    public static void onPosNumCancel(View view) {

    }

    /**
     * Same flow as showPosNumDialog, but it edits the store name.
     */
    public final void showStoreNameDialog() {
        final InputDialog dialog = new InputDialog(context)
                .build();
        dialog.setTitle("修改店名")
                .setHint("请输入店名")
                .setInputType(1)
                .setText(storeName.get())
                .setMaxLength(30)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getString(R.string.cancel), view -> onStoreNameCancel(view))
                .setPositiveButton(AppMethods.getString(R.string.confirm), view -> saveStoreName(dialog, view))
                .show();
    }

    private void saveStoreName(InputDialog dialog, View view) {
        storeName.set(dialog.getText());
        SettingsConfig2.getInstance().getStoreConfig().setStoreName(dialog.getText());
        dialog.dismissDialog();
    }

    public static void onStoreNameCancel(View view) {

    }

    /**
     * The sheet marks the current choice by display name, because erpPriceUnit holds names rather
     * than codes.
     */
    public final void showErpUnitSheet() {
        ActionSheetDialog dialog = new ActionSheetDialog(context).build()
                .setTitle("选择ERP商品单位")
                .setCancelText(AppMethods.getString(R.string.cancel))
                .setSelectedItem(erpPriceUnit.get());

        // Offers every productUnit value in declaration order, except those filtered out by
        // addErpUnitSheetItem.
        Arrays.stream(SettingConfig2Emun.productUnit.values()).forEach(unit -> {
            addErpUnitSheetItem(dialog, unit);
        });

        dialog.show();
    }

    private void addErpUnitSheetItem(ActionSheetDialog dialog, SettingConfig2Emun.productUnit unit) {
        // UNIT_100G is matched by name and left out of the ERP unit list, although the app unit
        // sheet still offers it.
        if (unit.getName().equals(SettingConfig2Emun.productUnit.UNIT_100G.getName())) {
            return;
        }

        dialog.addItem(unit.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The field gets the name for display and the config gets the code, mirroring how
                // initBundleData converts code to name.
                erpPriceUnit.set(unit.getName());
                SettingsConfig2.getInstance().getProductConfig().setErpPriceUnit(unit.getCode());
            }
        });
    }

    /**
     * Lists every transferProtocolType and marks the current one by name.
     */
    public final void showProtocolSheet(){
        ActionSheetDialog dialog = new ActionSheetDialog(context).build()
                .setTitle("传秤协议")
                .setCancelText(AppMethods.getString(R.string.cancel))
                .setSelectedItem(productTransferProtocol.get());

        Arrays.stream(SettingConfig2Emun.transferProtocolType.values()).forEach(unit -> {
            addProtocolSheetItem(dialog, unit);
        });

        dialog.show();
    }

    private void addProtocolSheetItem(ActionSheetDialog dialog, SettingConfig2Emun.transferProtocolType type){
        dialog.addItem(type.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Transfer is stopped before the shared param changes; clearing protocolTypes
                // leaves exactly one protocol, the picked one, after the add below.
                transferManager.stopTransfer();
                transferParam.protocolTypes.clear();

                SettingsConfig2.getInstance().getProductConfig().setProductTransferProtocol(type.getName());
                productTransferProtocol.set(type.getName());
                // Config and field keep the name, but the transfer layer gets the
                // SFTransferProtocolType looked up from the type's code.
                transferParam.protocolTypes.add(SFTransferProtocolType.valueOf(type.getCode()));
                // The param must be set before startTransfer so the restart uses the new protocol.
                transferManager.setParam(transferParam);
                transferManager.startTransfer();
            }
        });
    }

    /**
     * Unlike the ERP sheet, this one adds every productUnit value, UNIT_100G included.
     */
    public final void showAppUnitSheet(){
        ActionSheetDialog dialog = new ActionSheetDialog(context).build()
                .setTitle("选择软件商品显示单位")
                .setCancelText(AppMethods.getString(R.string.cancel))
                .setSelectedItem(appPriceUnit.get());

        Arrays.stream(SettingConfig2Emun.productUnit.values()).forEach(unit -> {
            addAppUnitSheetItem(dialog, unit);
        });

        dialog.show();
    }

    private void addAppUnitSheetItem(ActionSheetDialog dialog, SettingConfig2Emun.productUnit unit){
        dialog.addItem(unit.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Same name and code split as for the ERP unit, but saved to the app display unit
                // setting.
                appPriceUnit.set(unit.getName());
                SettingsConfig2.getInstance().getProductConfig().setAppPriceUnit(unit.getCode());
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void onResume() {

    }
}
