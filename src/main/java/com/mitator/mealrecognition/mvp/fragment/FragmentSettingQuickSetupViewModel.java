/*
 * Backs a quick-setup settings screen. initBundleData copies the stored store, scale, printer,
 * cashier-output and product-transfer settings from SettingsConfig2 into observable fields. The
 * BindingCommands open selection or address dialogs whose clicks write the choice back to
 * SettingsConfig2, update the matching field and show or hide rows of the hosting activity.
 * onCreate must fill the shared serialPorts list before the serial dialogs read it, and
 * initBundleData must run before any protocol click because it creates transferManager and
 * transferParam. Scale choices restart the scale on ProductCache.executor; protocol choices stop
 * and restart the transfer manager with a rebuilt parameter.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.PosManager;
import com.fensaza.manager.TransferManager;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.alertdialog.NetworkAddressInputDialog;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.command.BindingCommand;
import com.fensaza.serialport.PrinterModelProvider;
import com.zalmelor.library.SFTransferParam;
import com.zalmelor.library.SFTransferProtocolType;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each ObservableField holds a display string for the layout, and each dialog handler changes the
 * field and the matching SettingsConfig2 value together, so the screen and the stored settings
 * stay in step.
 */
public class FragmentSettingQuickSetupViewModel extends BaseViewModel {
    /**
     * Static, so every instance of this view model shares one list. Item listeners read it by
     * index when clicked, not when the dialog was built.
     */
    public static final List<String> serialPorts = new ArrayList<>();
    public PrinterModelProvider serialPortFinder;


    /**
     * Both stay null until initBundleData runs; the protocol item listener dereferences them
     * without a check.
     */
    public TransferManager transferManager;
    public SFTransferParam transferParam;

    public FragmentSettingQuickSetupViewModel(@NonNull Application application) {
        super(application);
    }

    public final ObservableField<String> shopName = new ObservableField<>("");
    public final ObservableField<String> deviceName = new ObservableField<>("");
    /**
     * storeName and the fields below start empty and are filled by initBundleData; any field it
     * does not set keeps the empty string.
     */
    public final ObservableField<String> storeName = new ObservableField<>("");
    public final ObservableField<String> posNum = new ObservableField<>("");

    public final ObservableField<String> scaleBrand = new ObservableField<>("");
    public final ObservableField<String> scaleSerialPort = new ObservableField<>("");

    public final ObservableField<String> printerSerialPort = new ObservableField<>("");
    public final ObservableField<String> printerBrand = new ObservableField<>("");
    public final ObservableField<String> sendPosName = new ObservableField<>("");
    public final ObservableField<String> posWebAddress = new ObservableField<>("");
    public final ObservableField<String> posSerialAddress = new ObservableField<>("");
    public final ObservableField<String> posTypeName = new ObservableField<>("");

    public final ObservableField<String> productTransferProtocol = new ObservableField<>("");
    public final ObservableField<String> productService = new ObservableField<>("");

    public boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // A new finder is made on each onCreate, and its device paths become the base of the port
        // list.
        serialPortFinder = new PrinterModelProvider();
        List<String> deviceList = serialPortFinder.getAllDevicePaths();

        // Clearing first keeps a repeated onCreate from stacking a second copy of the discovered
        // paths.
        serialPorts.clear();
        serialPorts.addAll(deviceList);
        // On DEVICE_LONG_FEI four fixed paths are appended after the discovered ones, with no
        // duplicate check, so a path that discovery also returns is listed twice.
        if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_LONG_FEI) {
            serialPorts.add("/dev/ttymxc1");
            serialPorts.add("/dev/ttymxc2");
            serialPorts.add("/dev/ttymxc3");
            serialPorts.add("/dev/ttymxc4");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void initBundleData() {
        // Relies on the activity reference from BaseViewModel, so it must run after that is set.
        transferManager = TransferManager.getInstance(activity);
        // A fresh parameter object; its protocol list is filled only when a protocol is picked in
        // addProtocolItem.
        transferParam = new SFTransferParam();
        // Carries the stored switch into the parameter, so a later setParam keeps the user's
        // choice unless a non-DAHUA protocol is picked.
        transferParam.useDaHuaPlu = SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu();
        storeName.set(SettingsConfig2.getInstance().getStoreInfo().getStoreName());
        posNum.set(SettingsConfig2.getInstance().getStoreInfo().getPosNum());
        scaleBrand.set(SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand());
        scaleSerialPort.set(SettingsConfig2.getInstance().getWeightPrintSetting().getScaleSerialPort());
        printerSerialPort.set(SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterSerialPort());
        printerBrand.set(SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterBrand());
        // Stores the display name derived from the saved code, not the code itself.
        // showCashierSerialDialog and showNetworkAddressDialog compare this name with sendPos.WIFI
        // and sendPos.POS names to decide whether to open.
        sendPosName.set(SettingConfig2Emun.sendPos.getSendPosName(SettingsConfig2.getInstance().getWeightPrintSetting().getSendPosType()));
        posWebAddress.set(SettingsConfig2.getInstance().getWeightPrintSetting().getPosWebAddress());
        posSerialAddress.set(SettingsConfig2.getInstance().getWeightPrintSetting().getPosSerialAddress());
        // Same pattern: the saved barcode type code is turned into its name for display and for
        // preselecting the terminator dialog.
        posTypeName.set(SettingConfig2Emun.posType.getPosTypeName(SettingsConfig2.getInstance().getWeightPrintSetting().getPosType()));
        productTransferProtocol.set(SettingsConfig2.getInstance().getProductsSetting().getProductTransferProtocol());
        productService.set(SettingsConfig2.getInstance().getProductsSetting().getProductService());
    }

    /**
     * Each command calls a private refresh method that opens one dialog, so a click in the layout
     * leads to exactly one dialog method below.
     */
    public BindingCommand scaleBrandAction = new BindingCommand<>(() -> refreshScaleBrand());
    public BindingCommand scaleSerialAction = new BindingCommand<>(() -> refreshScaleSerial());
    public BindingCommand sendPosAction = new BindingCommand<>(() -> refreshSendPos());
    public BindingCommand networkAddressAction = new BindingCommand<>(() -> refreshNetworkAddress());
    public BindingCommand cashierSerialAction = new BindingCommand<>(() -> refreshCashierSerial());
    public BindingCommand barcodeTerminatorAction = new BindingCommand<>(() -> refreshBarcodeTerminator());

    public BindingCommand protocolAction = new BindingCommand<>(() -> refreshProtocol());

    private void refreshScaleBrand() {
        showScaleBrandDialog();
    }

    private void refreshScaleSerial() {
        showScaleSerialDialog();
    }

    private void refreshNetworkAddress() {
        showNetworkAddressDialog();
    }

    private void refreshCashierSerial() {
        showCashierSerialDialog();
    }

    private void refreshBarcodeTerminator() {
        showBarcodeTerminatorDialog();
    }

    private void refreshProtocol() {
        showProtocolDialog();
    }

    private void refreshSendPos() {
        showSendPosDialog();

    }

    /**
     * The current sendPosName is passed as the selected item, so the row matching the saved choice
     * is marked when the sheet opens.
     */
    public final void showSendPosDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.select_transmission_type))
                .setSelectedItem(sendPosName.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        // One row per sendPos constant, in declaration order; each row's click is wired by
        // addSendPosItem.
        Arrays.stream(SettingConfig2Emun.sendPos.values()).forEach(sendPosItem ->
                addSendPosItem(dialog, sendPosItem)
        );
        dialog.show();

    }

    /**
     * Saves the code, not the name, while the field shows the name; initBundleData turns the code
     * back into a name on the next load.
     */
    private void addPosTypeItem(ActionSheetDialog dialog, final SettingConfig2Emun.posType posTypeItem) {
        dialog.addItem(posTypeItem.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                posTypeName.set(posTypeItem.getName());
                SettingsConfig2.getInstance().getWeightPrintSetting().setPosType(posTypeItem.getCode());
                String code = posTypeItem.getCode();
                // Only the POS2 and POS3 codes restart PosManager; releasing before init lets it
                // start again under the new type, while other codes leave it as it was.
                if ("POS2".equals(code) || "POS3".equals(code)) {
                    PosManager.getInstance(App.getInstance()).releasePos();
                    PosManager.getInstance(App.getInstance()).initPos();
                }
            }
        });
    }

    /**
     * The click updates three places in order: the display field, the stored code, and then a
     * sticky event for other listeners.
     */
    private void addSendPosItem(ActionSheetDialog dialog, final SettingConfig2Emun.sendPos sendPosItem) {
        dialog.addItem(sendPosItem.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                sendPosName.set(sendPosItem.getName());
                SettingsConfig2.getInstance().getWeightPrintSetting().setSendPosType(sendPosItem.getCode());
                // The event is tagged "output_rule" and carries the new name plus the style name
                // for acquisition type 1.
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("output_rule", sendPosItem.getName()
                        , SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1)
                        , true));

                // These rows must agree with the early returns in the dialogs: with POS the
                // network address dialog refuses to open, and with WIFI the serial dialog refuses.
                // For any other type all three rows are hidden, yet only the WIFI check blocks the
                // serial dialog and only the POS check blocks the address dialog.
                if (sendPosItem.getCode() == SettingConfig2Emun.sendPos.POS.getCode()) {// POS -收银机中
                    activity.findViewById(R.id.ll_posWebAddress).setVisibility(View.GONE); // 隐藏“网络地址”配置入口
                    activity.findViewById(R.id.ll_posSerialType).setVisibility(View.VISIBLE);// 显示“串口类型”配置入口
                    activity.findViewById(R.id.ll_posType).setVisibility(View.VISIBLE); //显示“条码类型”配置入口
                } else if (sendPosItem.getCode() == SettingConfig2Emun.sendPos.WIFI.getCode()) {// 无线-收银机中

                    activity.findViewById(R.id.ll_posWebAddress).setVisibility(View.VISIBLE); // 显示“网络地址”配置入口
                    activity.findViewById(R.id.ll_posSerialType).setVisibility(View.GONE);// 隐藏“串口类型”配置入口
                    activity.findViewById(R.id.ll_posType).setVisibility(View.GONE); //隐藏“条码类型”配置入口
                } else { //其它-收银机中

                    activity.findViewById(R.id.ll_posWebAddress).setVisibility(View.GONE); // 隐藏“网络地址”配置入口
                    activity.findViewById(R.id.ll_posSerialType).setVisibility(View.GONE);// 隐藏“串口类型”配置入口
                    activity.findViewById(R.id.ll_posType).setVisibility(View.GONE); //隐藏“条码类型”配置入口
                }

            }
        });
    }

    public final void showCashierSerialDialog() {
        Log.e("XXXX", sendPosName.get());
        // Compares display names; with WIFI selected the method returns and no dialog is shown.
        if (sendPosName.get().equals(SettingConfig2Emun.sendPos.WIFI.getName())) {
            return;
        }
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.set_up_the_cashier_transmission_serial_port))
                .setSelectedItem(posSerialAddress.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));

        // itemIndex is a final copy of i for the anonymous listener. Each click looks up
        // serialPorts again at that index and stores the same path string in both the field and
        // the setting.
        for (int i = 0; i < serialPorts.size(); i++) {
            final int itemIndex = i;
            dialog.addItem(serialPorts.get(i) + "", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    posSerialAddress.set(serialPorts.get(itemIndex) + "");
                    SettingsConfig2.getInstance().getWeightPrintSetting().setPosSerialAddress(serialPorts.get(itemIndex) + "");
                }
            });
        }
        dialog.show();

    }

    /**
     * Lists every posType constant, preselecting by the current name. The message text tells the
     * user when to change this value.
     */
    public final void showBarcodeTerminatorDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.select_barcode_terminator))
                .setMessage(AppMethods.getStringRes(R.string.change_when_cashier_software_cannot_parse_the_barcode_properly))
                .setSelectedItem(posTypeName.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        Arrays.stream(SettingConfig2Emun.posType.values()).forEach(posTypeItem ->
                addPosTypeItem(dialog, posTypeItem)
        );
        dialog.show();
    }

    /**
     * Lists every transferProtocolType constant, preselecting the stored protocol name; rows are
     * wired by addProtocolItem.
     */
    public final void showProtocolDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.setting_quick_setup_scale_transfer_protocol))
                .setSelectedItem(productTransferProtocol.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        Arrays.stream(SettingConfig2Emun.transferProtocolType.values()).forEach(protocolType ->
                addProtocolItem(dialog, protocolType)
        );
        dialog.show();
    }

    private void addProtocolItem(ActionSheetDialog dialog, final SettingConfig2Emun.transferProtocolType protocolType) {
        dialog.addItem(protocolType.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Stopping first and then clearing the list means that after the click the
                // parameter holds exactly one protocol, the new one, instead of adding to earlier
                // choices.
                transferManager.stopTransfer();
                transferParam.protocolTypes.clear();

                // Saves the name, not the code; initBundleData later shows this same name, and the
                // DAHUA test below compares names too.
                SettingsConfig2.getInstance().getProductsSetting().setProductTransferProtocol(protocolType.getName());
                EventBusManager.postStickyEvent(new DataAcquisitionEvent("get_products_type", protocolType.getName()
                        , SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1)
                        , true
                ));
                productTransferProtocol.set(protocolType.getName());


                // The protocol's code is turned into an SFTransferProtocolType through valueOf.
                // The parameter is then handed to the manager before the transfer is started
                // again.
                transferParam.protocolTypes.add(SFTransferProtocolType.valueOf(protocolType.getCode()));
                transferManager.setParam(transferParam);
                transferManager.startTransfer();
                // Reads the field set just above. For DAHUA the extra row is shown. Otherwise the
                // row is hidden and the switch is forced off in the stored helper setting, the
                // manager's live parameter and the switch image, so a leftover "on" cannot apply
                // to another protocol.
                if (SettingConfig2Emun.transferProtocolType.DAHUA.getName().equals(productTransferProtocol.get())) {
                    activity.findViewById(R.id.ll_dahua_plu).setVisibility(View.VISIBLE);
                } else {
                    activity.findViewById(R.id.ll_dahua_plu).setVisibility(View.GONE);
                    SettingsConfig2.getInstance().getHelperSetting().setUseDaHuaPlu(false);
                    transferManager.getParam().useDaHuaPlu = false;
                    ((ImageView) activity.findViewById(R.id.img_dahua_plu)).setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                }
            }
        });
    }

    /**
     * With sendPos POS chosen no address can be entered; the check uses the display name held in
     * sendPosName.
     */
    public final void showNetworkAddressDialog() {
        if (sendPosName.get().equals(SettingConfig2Emun.sendPos.POS.getName())) {
            return;
        }
        NetworkAddressInputDialog networkAddressInputDialog = new NetworkAddressInputDialog(activity).build().setTitle(AppMethods.getStringRes(R.string.cashier_transmission_network_address));
        if (!FragmentNavigator.isEmpty(posWebAddress.get())) {
            if (FragmentNavigator.isIpAddress(posWebAddress.get().replaceAll("\\s*", ""))) {
                networkAddressInputDialog.setInputOneText(posWebAddress.get().split("\\.")[0] + "");
                networkAddressInputDialog.setInputTwoText(posWebAddress.get().split("\\.")[1] + "");
                networkAddressInputDialog.setInputThreeText(posWebAddress.get().split("\\.")[2] + "");
                networkAddressInputDialog.setInputFourText(posWebAddress.get().split("\\.")[3] + "");
            }
        }
        // The cancel listener is empty, so cancelling changes no field or setting.
        networkAddressInputDialog.setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        })
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All four trimmed parts must be non-empty; if any box is blank, the long
                        // toast is shown and nothing is saved.
                        if (!(FragmentNavigator.isEmpty(networkAddressInputDialog.getInputOneText().trim()))
                                && !(FragmentNavigator.isEmpty(networkAddressInputDialog.getInputTwoText().trim()))
                                && !(FragmentNavigator.isEmpty(networkAddressInputDialog.getInputThreeText().trim()))
                                && !(FragmentNavigator.isEmpty(networkAddressInputDialog.getInputFourText().trim()))) {
                            String ipAddress = networkAddressInputDialog.getInputOneText().trim() + "." +
                                    networkAddressInputDialog.getInputTwoText().trim() + "." +
                                    networkAddressInputDialog.getInputThreeText().trim() + "." +
                                    networkAddressInputDialog.getInputFourText().trim();
                            // If the joined text fails the IP check, the toast shows the text the
                            // user tried and the field is cleared, but the stored address is left
                            // unchanged.
                            if (!FragmentNavigator.isIpAddress(ipAddress.replaceAll("\\s*", ""))) {
                                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.ip_format_input_error) + ipAddress);
                                posWebAddress.set("");
                                return;
                            }
                            // The field is read back from the setting after saving, so it shows
                            // exactly what was stored.
                            SettingsConfig2.getInstance().getWeightPrintSetting().setPosWebAddress(ipAddress);
                            posWebAddress.set(SettingsConfig2.getInstance().getWeightPrintSetting().getPosWebAddress());
                        } else {
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.incomplete_network_address_for_cashier_transmission));
                        }

                    }
                }).show();

    }

    /**
     * Preselects from the stored setting rather than the scaleBrand field; the two match once
     * initBundleData has run.
     */
    public final void showScaleBrandDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.set_scale_brand))
                .setSelectedItem(SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand()).
                        setCancelText(AppMethods.getStringRes(R.string.cancel))
        ;
        // One row per entry of scaleNames; itemIndex lets each listener read its own entry when
        // clicked.
        for (int i = 0; i < SettingConfig2Emun.scaleNames.length; i++) {
            Log.e("LLLLLLLLL", SettingConfig2Emun.scaleNames[i]);
            final int itemIndex = i;
            dialog.addItem(SettingConfig2Emun.scaleNames[i] + "", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    scaleBrand.set(SettingConfig2Emun.scaleNames[itemIndex]);
                    SettingsConfig2.getInstance().getWeightPrintSetting().setScaleBrand(SettingConfig2Emun.scaleNames[itemIndex]);

                    // The sticky event is tagged "scale_brand" and carries the chosen name.
                    EventBusManager.postStickyEvent(new DataAcquisitionEvent("scale_brand", SettingConfig2Emun.scaleNames[itemIndex] + ""
                            , SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1)
                            , true));
                    //重新关闭发送数据
                    ((ImageView) activity.findViewById(R.id.img_SendDataToSecondScreen)).setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                    // Any brand change turns sending to the second screen off, both in the switch
                    // image and in the stored app data setting.
                    SettingsConfig2.getInstance().getAppDataSetting().setSendDataToSecondScreen(false);
                    // Matching the unknown string uses INVISIBLE, which hides the test label but
                    // keeps its layout space.
                    if (SettingConfig2Emun.scaleNames[itemIndex].equals(AppMethods.getStringRes(R.string.unknown))) {
                        activity.findViewById(R.id.tv_scale_test).setVisibility(View.INVISIBLE);
                    } else {
                        activity.findViewById(R.id.tv_scale_test).setVisibility(View.VISIBLE);
                        // The second-screen row is offered only for brands equal to the
                        // SCALE_RONGDA or UNION_RONGDA strings; other known brands hide it.
                        if (SettingConfig2Emun.scaleNames[itemIndex].equals(AppMethods.getStringRes(R.string.SCALE_RONGDA)) || SettingConfig2Emun.scaleNames[itemIndex].equals(AppMethods.getStringRes(R.string.UNION_RONGDA))) {
                            activity.findViewById(R.id.ll_SendDataToSecondScreen).setVisibility(View.VISIBLE);
                        } else {
                            activity.findViewById(R.id.ll_SendDataToSecondScreen).setVisibility(View.GONE);
                        }
                    }
                    // 在后台线程中重新连接秤
                    ProductCache.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Release comes before init so the old scale link is closed before a
                            // new one opens with the saved brand and port.
                            App.releaseScale();
                            App.initScale();
                        }
                    });
                }
            });
        }
        dialog.show();
    }

    /**
     * Same port list as the cashier dialog, preselecting the current scale port.
     */
    public final void showScaleSerialDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle(AppMethods.getStringRes(R.string.setting_the_scale_serial_port))
                .setSelectedItem(scaleSerialPort.get());

        for (int i = 0; i < serialPorts.size(); i++) {
            final int itemIndex = i;
            dialog.addItem(serialPorts.get(i) + "", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    scaleSerialPort.set(serialPorts.get(itemIndex) + "");
                    SettingsConfig2.getInstance().getWeightPrintSetting().setScaleSerialPort(serialPorts.get(itemIndex) + "");
                    // The test label follows the current brand, so it stays hidden while the brand
                    // is the unknown string even after a port is chosen.
                    if (AppMethods.getStringRes(R.string.unknown).equals(scaleBrand.get())) {
                        activity.findViewById(R.id.tv_scale_test).setVisibility(View.INVISIBLE);
                    } else {
                        activity.findViewById(R.id.tv_scale_test).setVisibility(View.VISIBLE);
                    }
                    // The scale is reconnected on every port choice, even if the same port is
                    // picked again.
                    ProductCache.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            App.releaseScale();
                            App.initScale();
                        }
                    });
                }
            });
        }
        // USB is offered only when the brand equals the SCALE_ACLASV1B string. It is added after
        // all serial ports, so it is always the last row.
        if (App.getInstance().getResources().getString(R.string.SCALE_ACLASV1B).equals(scaleBrand.get())) {
            dialog.addItem("USB", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The USB choice saves the literal "USB" as the port and restarts the scale
                    // the same way, but leaves the test label as it is.
                    scaleSerialPort.set("USB");
                    SettingsConfig2.getInstance().getWeightPrintSetting().setScaleSerialPort("USB");
                    ProductCache.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            App.releaseScale();
                            App.initScale();
                        }
                    });
                }
            });
        }
        dialog.show();
    }
}
