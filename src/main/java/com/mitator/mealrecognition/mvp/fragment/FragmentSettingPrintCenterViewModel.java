/*
 * Backs the printer settings screen: its observable text fields feed the layout, and each
 * BindingCommand opens one editing dialog. onCreate fills the two static lists of serial ports and
 * printer models that the selection sheets read. initBundleData then copies the stored printer
 * settings into the text fields. Each dialog writes its choice into SettingsConfig2 and updates
 * the matching field. Changes to brand or serial port also reload the printer and settings on
 * ProductCache.executor. Strategy and brand choices are also posted to LiveData so observers
 * outside the bound fields can react.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.alertdialog.OffsetInputDialog;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.command.BindingCommand;
import com.fensaza.serialport.SerialPortProvider;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.InputDialog;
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
import java.util.List;

public class FragmentSettingPrintCenterViewModel extends BaseViewModel {

    /**
     * Static and shared by every instance; onCreate clears and refills both lists, so the latest
     * created view model decides their contents.
     */
    public static final List<String> serialPorts = new ArrayList<>();
    public static final List<String> printerModels = new ArrayList<>();
    /**
     * Holds the label offset formatted through R.string.shifting with its two parts, not the raw
     * stored "first,second" string.
     */
    public ObservableField<String> lableOffsetText = new ObservableField<>();
    public final ObservableField<String> printerBrandText = new ObservableField<>("");

    public final ObservableField<String> serialPortText = new ObservableField<>("");
    public final ObservableField<String> strategyText = new ObservableField<>("");
    public final ObservableField<String> minWeightText = new ObservableField<>("");
    public final ObservableField<String> zeroErrorWeightText = new ObservableField<>("");
    public final ObservableField<String> changeWeightText = new ObservableField<>("");
    public MutableLiveData<String> strategyLive;
    public MutableLiveData<String> brandLive;
    public BindingCommand printerModelAction;
    public BindingCommand serialPortAction;
    public BindingCommand strategyAction;
    public BindingCommand minWeightAction;
    public BindingCommand zeroErrorAction;
    public BindingCommand changeWeightAction;
    public BindingCommand labelOffsetAction;
    public SerialPortProvider serialPortProvider;

    public FragmentSettingPrintCenterViewModel(@NonNull Application application) {
        super(application);
        // Each command wraps a method reference to a private run method, which in turn calls the
        // matching public show method.
        printerModelAction = new BindingCommand<>(this::runPrinterModelDialog);
        serialPortAction = new BindingCommand<>(this::runSerialPortDialog);
        strategyAction = new BindingCommand<>(this::runStrategyDialog);
        minWeightAction = new BindingCommand<>(this::runMinWeightDialog);
        zeroErrorAction = new BindingCommand<>(this::runZeroErrorDialog);
        changeWeightAction = new BindingCommand<>(this::runChangeWeightDialog);
        labelOffsetAction = new BindingCommand<>(this::runLabelOffsetDialog);
    }

    private void runLabelOffsetDialog() {
        showLabelOffsetDialog();
    }

    private void runPrinterModelDialog() {
        showPrinterModelDialog();
    }

    private void runSerialPortDialog() {
        showSerialPortDialog();
    }

    private void runStrategyDialog() {
        showStrategyDialog();
    }

    private void runMinWeightDialog() {
        showMinWeightDialog();
    }

    private void runZeroErrorDialog() {
        showZeroErrorDialog();
    }

    private void runChangeWeightDialog() {
        showChangeWeightDialog();
    }

    public final void showPrinterModelDialog() {
        // The sheet marks the currently shown brand as selected. One item is added per entry in
        // printerModels, in list order.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).build().setTitle(AppMethods.getStringRes(R.string.set_printer_model)).setSelectedItem(printerBrandText.get()).setCancelText(AppMethods.getStringRes(R.string.cancel));
        for (int i = 0; i < printerModels.size(); i++) {
            int finalI = i;
            actionSheetDialog.addItem(printerModels.get(i) + "", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The brand is looked up by index in the static list at click time, so it
                    // reflects the list as it is then, not a captured string.
                    printerBrandText.set(getPrinterModels().get(finalI) + "");
                    SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterBrand(getPrinterModels().get(finalI) + "");
                    // Sent as a sticky event so later subscribers also get the new printer name;
                    // the remaining constructor arguments are passed as given.
                    EventBusManager.postStickyEvent(new DataAcquisitionEvent("print_name", getPrinterModels().get(finalI) + "", SettingConfig2Emun.dataAcquisitionType.getAppStyleName(1), true));
                    getBrandLive().postValue(getPrinterModels().get(finalI) + "");
                    // The printer and settings reload runs on the shared executor, off the click
                    // thread; reloadPrinter is called before reloadSettings.
                    ProductCache.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            App.reloadPrinter();
                            App.reloadSettings();
                        }
                    });
                }
            });
        }
        actionSheetDialog.show();
    }

    public final void showLabelOffsetDialog() {
        // Both fields take digits only and at most three characters each, so each offset part lies
        // in the range 0 to 999.
        final OffsetInputDialog offsetDialog = new OffsetInputDialog(context).build()
                .setInputOneMaxLength(3)
                .setInputTwoMaxLength(3)
                .setFirstInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputTwoInputType(InputType.TYPE_CLASS_NUMBER);
        // The stored offset has the form "first,second": a stored "5,10" pre-fills the two inputs
        // with 5 and 10.
        if (!FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset())) {
            offsetDialog.setInputOneText(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[0]);
            offsetDialog.setInputTwoText(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[1]);
        }

        offsetDialog.setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty field is filled with "0" and this press saves nothing. For
                        // example, "12" and "" becomes "12" and "0", and the next confirm stores
                        // "12,0".
                        if (TextUtils.isEmpty(offsetDialog.getInputOneText())) {
                            offsetDialog.setInputOneText("0");
                            return;
                        }
                        if (TextUtils.isEmpty(offsetDialog.getInputTwoText())) {
                            offsetDialog.setInputTwoText("0");
                            return;
                        }
                        SettingsConfig2.getInstance().getPrinterCenterSetting().setLableOffset(offsetDialog.getInputOneText() + "," + offsetDialog.getInputTwoText());
                        // The displayed text is built from the same two inputs just saved, so the
                        // label matches the stored value.
                        String str = String.format(AppMethods.getStringRes(R.string.shifting), offsetDialog.getInputOneText(), offsetDialog.getInputTwoText());
                        lableOffsetText.set(str);
                    }
                })
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    public final void showMinWeightDialog() {
        InputDialog inputDialog = new InputDialog(context).build();
        // Digits only, three characters at most, and pre-filled from the current field, so the
        // value lies in 0 to 999; saveMinWeight handles confirm.
        inputDialog.setTitle(AppMethods.getStringRes(R.string.weight_tips_min_print_weight))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHint("")
                .setText(minWeightText.get())
                .setMaxLength(3)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingPrintCenterViewModel::onCancelMinWeight)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveMinWeight(inputDialog, v))
                .show();
    }

    public final void showChangeWeightDialog() {
        InputDialog inputDialog = new InputDialog(context).build();
        inputDialog.setTitle(AppMethods.getStringRes(R.string.Reprint_fluctuating_weight))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHint("")
                .setText(changeWeightText.get())
                .setMaxLength(3)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingPrintCenterViewModel::onCancelChangeWeight)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveChangeWeight(inputDialog, v))
                .show();
    }

    public final void showStrategyDialog() {
        // Offers exactly two strategies, STABLE and ZERO, with the current strategy name marked as
        // selected.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).build().setCancelText(AppMethods.getStringRes(R.string.cancel)).setTitle(AppMethods.getStringRes(R.string.set_up_printer_print_strategy)).setSelectedItem(strategyText.get());
        actionSheetDialog.addItem(SettingConfig2Emun.PrintStrategy.STABLE.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The field shows the strategy name while the setting and the LiveData get its
                // code. Unlike brand and port, no reload is scheduled here.
                strategyText.set(SettingConfig2Emun.PrintStrategy.STABLE.getName());
                SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterStrategy(SettingConfig2Emun.PrintStrategy.STABLE.getCode());
                getStrategyLive().postValue(SettingConfig2Emun.PrintStrategy.STABLE.getCode());
            }
        });
        actionSheetDialog.addItem(SettingConfig2Emun.PrintStrategy.ZERO.getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                strategyText.set(SettingConfig2Emun.PrintStrategy.ZERO.getName());
                SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterStrategy(SettingConfig2Emun.PrintStrategy.ZERO.getCode());
                getStrategyLive().postValue(SettingConfig2Emun.PrintStrategy.ZERO.getCode());
            }
        });
        actionSheetDialog.show();
    }

    public final void showZeroErrorDialog() {
        InputDialog inputDialog = new InputDialog(context).build();
        inputDialog.setTitle(AppMethods.getStringRes(R.string.Zero_error_weight))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setHint("")
                .setText(zeroErrorWeightText.get())
                .setMaxLength(3)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingPrintCenterViewModel::onCancelZeroError)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> {
                    saveZeroErrorWeight(inputDialog, v);
                })
                .show();
    }

    /**
     * The three cancel handlers are empty; they are passed as negative-button callbacks so the
     * buttons exist without extra work.
     */
    public static void onCancelMinWeight(View v) {

    }

    public static void onCancelChangeWeight(View v) {
    }


    public static void onCancelZeroError(View v) {
    }

    public final void showSerialPortDialog() {
        // Built like the brand sheet: one item per port in serialPorts, with the current port
        // marked as selected.
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).build().setCancelText(AppMethods.getStringRes(R.string.cancel)).setTitle(AppMethods.getStringRes(R.string.set_up_printer_serial_port)).setSelectedItem(serialPortText.get());
        for (int i = 0; i < serialPorts.size(); i++) {
            int finalI = i;
            actionSheetDialog.addItem(serialPorts.get(i) + "", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    serialPortText.set(getSerialPorts().get(finalI) + "");
                    // Only the serial port is stored here; no event or LiveData is posted, but the
                    // printer and settings are reloaded on the executor.
                    SettingsConfig2.getInstance().getWeightPrintSetting().setPrinterSerialPort(getSerialPorts().get(finalI) + "");
                    ProductCache.executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            App.reloadPrinter();
                            App.reloadSettings();
                        }
                    });

                }
            });
        }
        actionSheetDialog.show();
    }

    /**
     * An empty input stores 0 and shows "0", but only the non-empty branch calls dismissDialog.
     * Non-empty text goes through AppMethods.parseIntOrDefault with 0 as its fallback argument.
     * For example, "150" stores 150.
     */
    private void saveMinWeight(InputDialog inputDialog, View v) {
        if (FragmentNavigator.isEmpty(inputDialog.getText())) {
            minWeightText.set("0");
            SettingsConfig2.getInstance().getWeightPrintSetting().setMinPrintWeight(0);
        } else {
            minWeightText.set(inputDialog.getText());
            SettingsConfig2.getInstance().getWeightPrintSetting().setMinPrintWeight(AppMethods.parseIntOrDefault(inputDialog.getText(), 0));
            inputDialog.dismissDialog();
        }
    }

    /**
     * Same flow as saveMinWeight, applied to the reprint change weight.
     */
    private void saveChangeWeight(InputDialog inputDialog, View v) {
        if (FragmentNavigator.isEmpty(inputDialog.getText())) {
            changeWeightText.set("0");
            SettingsConfig2.getInstance().getWeightPrintSetting().setPrintChangeWeight(0);
        } else {
            changeWeightText.set(inputDialog.getText());
            SettingsConfig2.getInstance().getWeightPrintSetting().setPrintChangeWeight(AppMethods.parseIntOrDefault(inputDialog.getText(), 0));
            inputDialog.dismissDialog();
        }
    }

    /**
     * Same flow as saveMinWeight, applied to the zero error weight.
     */
    private void saveZeroErrorWeight(InputDialog inputDialog, View v) {
        if (FragmentNavigator.isEmpty(inputDialog.getText())) {
            zeroErrorWeightText.set("0");
            SettingsConfig2.getInstance().getWeightPrintSetting().setPrintZeroErrorWeight(0);
        } else {
            zeroErrorWeightText.set(inputDialog.getText());
            SettingsConfig2.getInstance().getWeightPrintSetting().setPrintZeroErrorWeight(AppMethods.parseIntOrDefault(inputDialog.getText(), 0));
            inputDialog.dismissDialog();
        }
    }

    public MutableLiveData<String> getStrategyLive() {
        // The field is passed to createLiveData and the result is stored back, so later calls hand
        // in the stored instance instead of null.
        return strategyLive = createLiveData(strategyLive);
    }

    public MutableLiveData<String> getBrandLive() {
        return brandLive = createLiveData(brandLive);
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Clearing before refilling keeps repeated creation from piling duplicates into the static
        // list. The provider's ports come first.
        serialPortProvider = new SerialPortProvider();
        serialPorts.clear();
        serialPorts.addAll(serialPortProvider.getPorts());
        // On the DEVICE_LONG_FEI device type, four fixed ttymxc paths are appended after the ports
        // the provider reports.
        if(SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_LONG_FEI) {
            serialPorts.add("/dev/ttymxc1");
            serialPorts.add("/dev/ttymxc2");
            serialPorts.add("/dev/ttymxc3");
            serialPorts.add("/dev/ttymxc4");
        }
        // Models are copied from SettingConfig2Emun.printerNames in array order, which is the
        // order the brand sheet shows them in.
        printerModels.clear();
        for (String name : SettingConfig2Emun.printerNames) {
            printerModels.add(name);
        }
    }

    @Override
    public void initBundleData() {
        // An offset stored without a comma makes index 1 throw; the catch clears both the shown
        // text and the stored offset. For example, "7" becomes "".
        try {
            if (!FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset())) {
                String str = String.format(AppMethods.getStringRes(R.string.shifting), SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[0], SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset().split(",")[1]);
                lableOffsetText.set(str);
            }
        } catch (Exception e) {
            lableOffsetText.set("");
            SettingsConfig2.getInstance().getPrinterCenterSetting().setLableOffset("");
        }
        //get printrBrand
        printerBrandText.set(SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterBrand());
        //get serialPort
        serialPortText.set(SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterSerialPort());
        // The stored strategy code is mapped back to a display name, the reverse of what the
        // strategy sheet stores.
        strategyText.set(SettingConfig2Emun.PrintStrategy.getPrintStrategy(SettingsConfig2.getInstance().getWeightPrintSetting().getPrinterStrategy()));
        // The three weights are stored as numbers and turned into text here, so the dialogs
        // pre-fill with strings such as "0".
        minWeightText.set(String.valueOf(SettingsConfig2.getInstance().getWeightPrintSetting().getMinPrintWeight()));
        changeWeightText.set(String.valueOf(SettingsConfig2.getInstance().getWeightPrintSetting().getPrintChangeWeight()));
        zeroErrorWeightText.set(String.valueOf(SettingsConfig2.getInstance().getWeightPrintSetting().getPrintZeroErrorWeight()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public static List getSerialPorts() {
        return serialPorts;
    }

    public static List getPrinterModels() {
        return printerModels;
    }
}
