/*
 * Backs the helper settings screen. It holds the low-price, low-weight and maximum-total reminders
 * plus a static IP as observable strings, and shows an input dialog or a fixed notice for each
 * bound command. Each input dialog's confirm handler validates the text, updates the observable
 * field and writes the value to the helper section of the SettingsConfig2 singleton;
 * initBundleData does the reverse when the screen is set up. The static IP confirm also reads the
 * system Wi-Fi settings and, when static IP is already enabled, rewrites them. onResume refreshes
 * configStatus from whether the file at configFilePath exists.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.text.InputType;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;

import com.fensaza.alertdialog.AlertDialogBuilder;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.alertdialog.NetworkAddressInputDialog;
import com.fensaza.command.BindingCommand;
import com.fensaza.config2.PathConstants;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mvvm.base.BaseViewModel;

import java.io.File;

public class FragmentSettingHelperViewModel extends BaseViewModel {
    /**
     * 文件路径，用于判断是否已设置
     */
    public String configFilePath = PathConstants.originalImagePath;
    public final ObservableField<String> lowPricePrompt = new ObservableField<>(""); // 最低售价提醒
    public final ObservableField<String> lowWeightPrompt = new ObservableField<>(""); // 最低重量提醒
    public final ObservableField<String> maxAmountLimit = new ObservableField<>(""); // 最高总价限制
    public final ObservableField<String> staticIp = new ObservableField<>("");
    /**
     * Starts as the not-set text and is refreshed on every onResume.
     */
    public final ObservableField<String> configStatus = new ObservableField<>(AppMethods.getStringRes(R.string.not_set));
    public BindingCommand  hotkeyNoteAction;
    public BindingCommand protocolNoteAction;
    public BindingCommand printNoteAction;
    public BindingCommand hideCashierAction;
    public BindingCommand lowPriceInputAction;
    public BindingCommand lowWeightInputAction;
    public BindingCommand  maxAmountInputAction;
    public BindingCommand staticIpInputAction;  // 静态IP输入
    // 布局里两个说明图标用的名字：分别就是热键说明和打印说明
    public BindingCommand productNameLabelAction;
    public BindingCommand backgroundAction;
    public FragmentSettingHelperViewModel(@NonNull Application application) {
        super(application);
        // Each command forwards to a private run method, which calls the matching public show
        // method.
        hotkeyNoteAction= new BindingCommand(() -> {
            runHotkeyNote();
        });
        protocolNoteAction= new BindingCommand(() -> {
            runProtocolNote();
        });
        printNoteAction= new BindingCommand(() -> {
            runPrintNote();
        });
        hideCashierAction = new BindingCommand(() -> {
            runHideCashier();
        });
        lowPriceInputAction = new BindingCommand(() -> {
            runLowPriceInput();
        });
        lowWeightInputAction = new BindingCommand(() -> {
            runLowWeightInput();
        });
        maxAmountInputAction = new BindingCommand(() -> {
            runMaxAmountInput();
        });
        staticIpInputAction = new BindingCommand(() -> {
            runStaticIpInput();
        });
        // Both fields point at the same command objects, so a click on either icon runs
        // runHotkeyNote or runPrintNote respectively.
        productNameLabelAction = hotkeyNoteAction;
        backgroundAction = printNoteAction;
    }

    // 供匿名监听器访问宿主Activity
    public static FragmentActivity getSettingHelperActivity(FragmentSettingHelperViewModel model) {
        return model.activity;
    }

    /**
     * Returns the same activity as getSettingHelperActivity; the static IP handler uses it to read
     * wifi_use_static_ip.
     */
    public static FragmentActivity getWifiActivity(FragmentSettingHelperViewModel model) {
        return model.activity;
    }

    /**
     * Returns the same activity again; the static IP handler uses it to write wifi_static_ip.
     */
    public static FragmentActivity getNetworkActivity(FragmentSettingHelperViewModel model) {
        return model.activity;
    }

    private void runHideCashier() {
        finishIfCashierHidden();
    }

    /**
     * Empty input shows a toast and returns before dismissDialog, so the dialog stays open for
     * correction. Otherwise the observable keeps the text as typed and the setting stores it as a
     * float via FragmentNavigator.toFloat.
     */
    private void saveLowPrice(InputDialog dialog,View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.The_lowest_price_is_empty));
            return;
        }
        lowPricePrompt.set(dialog.getText());
        SettingsConfig2.getInstance().getHelperSetting().setLowPricePrompt(FragmentNavigator.toFloat(dialog.getText()));
        dialog.dismissDialog();
    }
    private void runHotkeyNote() {
        showHotkeyNote();
    }

    private void runMaxAmountInput() {
        showMaxAmountInput();
    }


    private void runProtocolNote() {
        showProtocolNote();
    }
    private void runStaticIpInput() {
        showStaticIpInput();
    }
    private void runPrintNote() {
        showPrintNote();
    }
    /**
     * Follows the same flow as saveLowPrice, for the minimum weight reminder.
     */
    private void saveLowWeight(InputDialog dialog,View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.The_minimum_weight_is_empty));
            return;
        }
        lowWeightPrompt.set(dialog.getText());
        SettingsConfig2.getInstance().getHelperSetting().setLowWeightPrompt(FragmentNavigator.toFloat(dialog.getText()));
        dialog.dismissDialog();
    }
    private void saveMaxAmount(InputDialog dialog,View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.The_maximum_total_price_cannot_be_empty));
            return;
        }
        // The limit is inclusive: 99999 is accepted, while 100000 (six characters, within the
        // dialog's length limit) is rejected with a toast and the dialog stays open.
        if (FragmentNavigator.toFloat(dialog.getText()) > 99999.0f) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.The_maximum_total_price_cannot_exceed_99999));
            return;
        }
        maxAmountLimit.set(dialog.getText());
        SettingsConfig2.getInstance().getHelperSetting().setMaxAmountLimit(FragmentNavigator.toFloat(dialog.getText()));
        dialog.dismissDialog();
    }
    private void runLowWeightInput() {
        showLowWeightInput();
    }

    private void runLowPriceInput() {
        showLowPriceInput();
    }


    public final void finishIfCashierHidden() {
        // Only when hide-the-cashier is enabled in the recognition settings does this hand result
        // code 4444 with status "setRect" back to the caller and close the activity. Otherwise a
        // hint toast is shown and the screen stays open.
        if (SettingsConfig2.getInstance().getRecognizeSetting().isUsedHideTheCashier()) {
            Intent intent = new Intent();
            intent.putExtra("status","setRect");
            activity.setResult(4444,intent);
            activity.finish();
        }else {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.note_hint));
        }
    }


    /**
     * Shows a fixed notice at 55% width: before quick switching, the printer and cashier input
     * settings must already be set correctly.
     */
    public void showHotkeyNote(){
        new AlertDialogBuilder2(activity)
                .build()
                .setTitle("提示")
                .setWidthPercent(0.55)
                .setMsg("快捷切换时，需要要提前设置正确的打印机和收银输入设置")
                .setCancelable(true)
                .show();
    }
    /**
     * Serves as the cancel-button callback and has an empty body.
     */
    public static void onLowPriceCancel(View view) {
    }
    /**
     * Prefills the current reminder and accepts decimal numbers up to four characters, such as
     * 12.5. Confirm goes to saveLowPrice.
     */
    public final void showLowPriceInput() {
        InputDialog dialog =  new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.setting_low_price_reminder))
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER)
                .setHint(AppMethods.getStringRes(R.string.Please_enter_a_low_price))
                .setText(lowPricePrompt.get())
                .setMaxLength(4)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> {
                    onLowPriceCancel(view);
                })
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), (view -> {
                    saveLowPrice(dialog,view);
                }))
                .show();
    }
    /**
     * Shows the note text together with the hide_hint image at 55% width.
     */
    public void showPrintNote(){
        new AlertDialogBuilder(activity).build().
                setTitle(AppMethods.getStringRes(R.string.note))
                .setWidthRatio(0.55)
                .setMessage(AppMethods.getStringRes(R.string.note_title))
                .setImage(activity.getResources().getDrawable(R.mipmap.hide_hint))
                .show();
    }
    public static void onLowWeightCancel(View view) {
    }
    /**
     * Uses the same setup as showLowPriceInput, but confirm goes to saveLowWeight.
     */
    public final void showLowWeightInput() {
        InputDialog dialog =  new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.setting_low_weight_reminder))
                .setHint(AppMethods.getStringRes(R.string.Please_enter_the_minimum_weight))
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER)
                .setText(lowWeightPrompt.get())
                .setMaxLength(4)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> onLowWeightCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), (view -> {
                    saveLowWeight(dialog,view);
                }))
                .show();
    }

    /**
     * Shows a fixed notice that only one scale protocol is supported.
     */
    public void showProtocolNote(){
        new AlertDialogBuilder2(activity)
                .build()
                .setTitle("提示")
                .setWidthPercent(0.55)
                .setMsg("仅支持托利多协议")
                .setCancelable(true)
                .show();
    }
    public static void onMaxAmountCancel(View view) {
    }
    /**
     * Allows six characters instead of four, so totals up to the 99999 limit can be typed, such as
     * 99999 or 9999.5.
     */
    public final void showMaxAmountInput() {
        InputDialog dialog =  new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.setting_maximum_total_price_limit))
                .setHint(AppMethods.getStringRes(R.string.Please_enter_the_highest_total_price))
                .setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER)
                .setText(maxAmountLimit.get())
                .setMaxLength(6)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), view -> onMaxAmountCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), (view -> {
                    saveMaxAmount(dialog,view);
                }))
                .show();
    }

    /**
     * 显示静态IP输入对话框
     */
    public final void showStaticIpInput() {
        // The four octet fields are prefilled only when the stored IP is non-empty and passes isIp
        // after whitespace is removed.
        NetworkAddressInputDialog networkAddressInputDialog=  new NetworkAddressInputDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.static_ip));
        Log.e("IP",staticIp.get());
        if (!FragmentNavigator.isEmpty(staticIp.get())){

            if (FragmentNavigator.isIp(staticIp.get().replaceAll("\\s*",""))){
                networkAddressInputDialog.setInputOneText(""+staticIp.get().split("\\.")[0]);
                networkAddressInputDialog.setInputTwoText(""+staticIp.get().split("\\.")[1]);
                networkAddressInputDialog.setInputThreeText(""+staticIp.get().split("\\.")[2]);
                networkAddressInputDialog.setInputFourText(""+staticIp.get().split("\\.")[3]);
            }
        }
        networkAddressInputDialog.setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        })
        .setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any field is blank after trimming, a toast is shown and the observable IP is
                // cleared.
                if (FragmentNavigator.isEmpty(networkAddressInputDialog.getInputOneText().trim())||
                        FragmentNavigator.isEmpty(networkAddressInputDialog.getInputTwoText().trim())||
                        FragmentNavigator.isEmpty(networkAddressInputDialog.getInputThreeText().trim())||
                        FragmentNavigator.isEmpty(networkAddressInputDialog.getInputFourText().trim())){
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.incomplete_synchronization_device_ip));
                    staticIp.set("");
                    return;
                }
                // The trimmed fields are joined with dots, and all whitespace is then removed
                // before validation and saving.
                String ip = networkAddressInputDialog.getInputOneText().trim()+"."+
                        networkAddressInputDialog.getInputTwoText().trim()+"."+
                        networkAddressInputDialog.getInputThreeText().trim()+"."+
                        networkAddressInputDialog.getInputFourText().trim();
                if (FragmentNavigator.isIp(ip.replaceAll("\\s*",""))) {
                    staticIp.set(ip.replaceAll("\\s*",""));
                    // The setting is saved before the system Wi-Fi values are touched, so it
                    // persists even if the system calls below throw.
                    SettingsConfig2.getInstance().getHelperSetting().setStaticIP(staticIp.get());

                    try {
                        // Settings.System.getInt without a default throws SettingNotFoundException
                        // when the key is missing. That exception, and any other raised here, is
                        // caught and printed.
                        int isUseStaticIp = Settings.System.getInt(getWifiActivity(FragmentSettingHelperViewModel.this).getContentResolver(), "wifi_use_static_ip");
                        // When static IP is off (0), the system settings are left alone. Otherwise
                        // the flag is rewritten as 1 and wifi_static_ip is set to the new address.
                        if(isUseStaticIp == 0){
                            Log.d("Demo", "No use Static IP!");
                        }else {
                            Log.d("Demo", "use Static IP and Change IP to 192.168.1.123!");
                            Settings.System.putInt(getSettingHelperActivity(FragmentSettingHelperViewModel.this).getContentResolver(),"wifi_use_static_ip",1);
                            Settings.System.putString(getNetworkActivity(FragmentSettingHelperViewModel.this).getContentResolver(),"wifi_static_ip", staticIp.get());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                } else {
                    // An invalid address shows a short toast with the entered text appended and
                    // clears the observable IP.
                    ToastUtil.showShortToast(AppMethods.getStringRes(R.string.ip_format_input_error) + ip);
                    staticIp.set("");
                }
            }
        }).show();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initBundleData() {
        // If the stored IP is empty, the current observable value is kept rather than overwritten.
        if (!FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getHelperSetting().getStaticIP())){
            staticIp.set( SettingsConfig2.getInstance().getHelperSetting().getStaticIP());
        }
        // Stored floats are converted to text, so 5.0f becomes "5.0"; that text is then the
        // prefill for the dialogs.
        lowPricePrompt.set( SettingsConfig2.getInstance().getHelperSetting().getLowPricePrompt()+"");
        lowWeightPrompt.set( SettingsConfig2.getInstance().getHelperSetting().getLowWeightPrompt()+"");
        maxAmountLimit.set( SettingsConfig2.getInstance().getHelperSetting().getMaxAmountLimit()+"");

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
    public void onResume() {
        // Checked on each resume, so the status follows the file appearing or disappearing while
        // the user is on another screen.
        if (new File(configFilePath).exists()) {
            configStatus.set(AppMethods.getStringRes(R.string.has_set));
        } else {
            configStatus.set(AppMethods.getStringRes(R.string.not_set));
        }
    }
}
