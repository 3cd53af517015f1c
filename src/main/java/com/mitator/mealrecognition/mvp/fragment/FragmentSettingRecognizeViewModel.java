/*
 * Backs a settings screen for recognition and code-sending options. Each ObservableField holds the
 * display text of one setting, and each BindingCommand opens the dialog that edits it.
 * initBundleData fills the fields from the shared recognize-setting object returned by
 * SettingsConfig2.getInstance().getRecognizeSetting(). Each command goes through a private open
 * method to a public show method, which builds either a numeric InputDialog or an
 * ActionSheetDialog list. Confirm or item handlers write the new value to the field, so the bound
 * view updates, and to the setting object. Input handlers validate first and dismiss only on
 * success; a framework change also offers an app restart.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.text.InputType;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fensaza.command.BindingCommand;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.ActionSheetDialog.OnSheetItemClickListener;
import com.mitator.dialoglibrary.ActionSheetDialog.SheetItemColor;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseViewModel;

import java.util.Arrays;

/**
 * Keeps no state of its own beyond the bound fields. Every write goes straight to the shared
 * recognize-setting object, with no separate save step shown here, so a handler's effect is
 * visible to any other code reading that object.
 */
public class FragmentSettingRecognizeViewModel extends BaseViewModel {

    /**
     * Starts as "0.01", the same text the normal and snack recognition modes write. initBundleData
     * replaces it with the stored threshold, and it is passed as the selected item when the
     * threshold list opens.
     */
    public final ObservableField<String> recognizeThreshold=new ObservableField<>("0.01");

    /**
     * Text of the minimum weight. applyMinWeight accepts only whole numbers above 2, and the
     * three-character limit caps entry at 999, so a stored value falls between 3 and 999.
     */
    public final ObservableField<String> minWeight=new ObservableField<>("0");
    /**
     * Holds the localized speed label itself rather than a code, because the handlers store in the
     * setting the same resource string that labels the picked item.
     */
    public final ObservableField<String> recognizeSpeed=new ObservableField<>("");
    /**
     * Same convention as recognizeSpeed: the setting and this field both receive the label string
     * of the picked item.
     */
    public final ObservableField<String> feedbackSpeed=new ObservableField<>("");
    /**
     * Label of the inference framework: VULKAN, CPU, OPENCL or OPENGL after a pick. initBundleData
     * derives it from the stored numeric code through getForwardTypeDesc.
     */
    public final ObservableField<String> forwardType=new ObservableField<>("");
    /**
     * Holds the localized mode label, which the mode handlers read back from the setting right
     * after writing it.
     */
    public final ObservableField<String> recognitionMode=new ObservableField<>("");
    /**
     * Has no initial value, so it stays null until initBundleData fills it from
     * getMaxNumberCandidates. A pick then writes the enum item's name here and its code into the
     * setting.
     */
    public final ObservableField<String> maxCandidates=new ObservableField<>();
    /**
     * Formatted count of filter words, built only in initBundleData. A list holding just the entry
     * "clear" counts as zero.
     */
    public final ObservableField<String> filterWordsSummary=new ObservableField<>("");

    /**
     * The three threshold fields hold decimal text. Their confirm handlers refuse empty text and
     * any value that parses above 1.
     */
    public final ObservableField<String> emptyScalePanThreshold=new ObservableField<>("");
    public final ObservableField<String> plasticBagThreshold=new ObservableField<>("");
    public final ObservableField<String> handThreshold=new ObservableField<>("");

    /**
     * The delay and interval fields hold digit-only text of at most four characters, which
     * Integer.parseInt turns into 0 to 9999 on confirm.
     */
    public final ObservableField<String> sendCodeDelay=new ObservableField<>("0");
    public final ObservableField<String> betweenSymbolInterval=new ObservableField<>("0");
    public final ObservableField<String> enterAndSymbolInterval=new ObservableField<>("0");
    /**
     * Holds a plan label, not the stored number. getSendCodeMethodName maps 0, 1 and 2 to the
     * first three labels and any other value to the fourth.
     */
    public final ObservableField<String> sendCodeMethod=new ObservableField<>("0");

    /**
     * Each command is bound from the layout and runs a private open method, which forwards to the
     * matching public show method. filterWordsAction is the exception: it navigates to a page
     * instead of opening a dialog.
     */
    public BindingCommand sendCodeMethodAction = new BindingCommand<>(() -> openSendCodeMethodDialog());
    public BindingCommand sendCodeDelayAction = new BindingCommand<>(() -> openSendCodeDelayDialog());
    public BindingCommand betweenSymbolIntervalAction = new BindingCommand<>(() -> openBetweenSymbolIntervalDialog());
    public BindingCommand enterAndSymbolIntervalAction = new BindingCommand<>(() -> openEnterAndSymbolIntervalDialog());
    public BindingCommand minWeightAction = new BindingCommand<>(() -> openMinWeightDialog());
    public BindingCommand recognizeSpeedAction = new BindingCommand<>(() -> openRecognizeSpeedDialog());
    public BindingCommand feedbackSpeedAction = new BindingCommand<>(() -> openFeedbackSpeedDialog());
    public BindingCommand maxCandidatesAction = new BindingCommand<>(() -> openMaxCandidatesDialog());
    public BindingCommand filterWordsAction = new BindingCommand<>(() -> openFilterWordsDialog());
    public BindingCommand forwardTypeAction = new BindingCommand<>(() -> openForwardTypeDialog());
    public BindingCommand recognitionModeAction = new BindingCommand<>(() -> openRecognitionModeDialog());
    public BindingCommand recognitionThresholdAction = new BindingCommand<>(() -> openRecognitionThresholdDialog());
    public BindingCommand emptyScalePanThresholdAction = new BindingCommand<>(() -> openEmptyScalePanThresholdDialog());
    public BindingCommand plasticBagThresholdAction = new BindingCommand<>(() -> openPlasticBagThresholdDialog());
    public BindingCommand handThresholdAction = new BindingCommand<>(() -> openHandThresholdDialog());


    /**
     * Does nothing beyond the base class. Field values come from initBundleData, so until that
     * runs the view shows the initial texts declared above.
     */
    public FragmentSettingRecognizeViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 打开发送编码延时窗口
     */
    private void openSendCodeDelayDialog() {
        showSendCodeDelayDialog();
    }

    /**
     * 打开发送编码方式窗口
     */
    private void openSendCodeMethodDialog() {
        showSendCodeMethodDialog();
    }

    /**
     * 打开码间隔窗口
     */
    private void openBetweenSymbolIntervalDialog() {
        showBetweenSymbolIntervalDialog();
    }

    /**
     * 打开回车码与符合之间间隔窗口
     */
    private void openEnterAndSymbolIntervalDialog() {
        showEnterAndSymbolIntervalDialog();
    }
    /**
     * 打开最小重量窗口
     */
    private void openMinWeightDialog() {
        showMinWeightDialog();
    }
    /**
     * 打开识别速率窗口
     */
    private void openRecognizeSpeedDialog() {
        showRecognizeSpeedDialog();
    }
    /**
     * 打开反馈速度窗口
     */
    private void openFeedbackSpeedDialog() {
        showFeedbackSpeedDialog();
    }
    /**
     * 打开最大候选数量窗口
     */
    private void openMaxCandidatesDialog() {
        showMaxCandidatesDialog();
    }
    /**
     * 打开过滤词设置页面
     */
    private void openFilterWordsDialog() {
        // Unlike its siblings this opens a separate fragment rather than a dialog. Edits made
        // there reach filterWordsSummary only when initBundleData runs again.
        goFilterWordsPage();
    }

    /**
     * 打开推理框架类型切换窗口
     */
    private void openForwardTypeDialog() {
        showForwardTypeDialog();
    }

    /**
     * 打开识别模式选择
     */
    private void openRecognitionModeDialog() {
        showRecognitionModeDialog();
    }

    /**
     * 打开识别阈值设置
     */
    private void openRecognitionThresholdDialog() {
        showRecognitionThresholdDialog();
    }

    /**
     * 打开空秤阈值设置
     */
    private void openEmptyScalePanThresholdDialog() {
        showEmptyScalePanThresholdDialog();
    }

    /**
     * 打开塑料袋阈值设置
     */
    private void openPlasticBagThresholdDialog() {
        showPlasticBagThresholdDialog();
    }

    /**
     * 打开手部遮挡阈值设置
     */
    private void openHandThresholdDialog() {
        showHandThresholdDialog();
    }

// ════════════════════════════════════════════════════════════════
//  对话框
// ════════════════════════════════════════════════════════════════

    // --- 发送编码延时对话框 ---
    public final void showSendCodeDelayDialog() {
        // The dialog reference is captured by the confirm lambda so applySendCodeDelay can read
        // the typed text and dismiss this same dialog.
        InputDialog inputDialog = new InputDialog(context).build();
        // Number-only input, capped at four characters and prefilled with the current field text.
        // The chained setters return the dialog, so show() comes last.
        inputDialog.setTitle(AppMethods.getStringRes(R.string.Delay_titly) + "")
                .setHint(AppMethods.getStringRes(R.string.Delay_titly_hint) + "")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(sendCodeDelay.get())
                .setMaxLength(4)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel) + "",
                        view -> ignoreSendCodeDelayCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm) + "",
                        view -> applySendCodeDelay(inputDialog, view))
                .show();
    }

    // --- 空秤阈值对话框 ---
    public final void showEmptyScalePanThresholdDialog() {
        // Built like the delay dialog, but the confirm handler parses a float and enforces an
        // upper bound.
        InputDialog inputDialog = new InputDialog(context).build();
        // The decimal flag is added to the number class so a value such as 0.35 can be typed. Six
        // characters leave room for entries like 0.1234.
        inputDialog.setTitle(AppMethods.getStringRes(R.string.please_enter_the_empty_scale_threshold) + "")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setText(emptyScalePanThreshold.get())
                .setMaxLength(6)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel) + "",
                        view -> ignoreEmptyScalePanThresholdCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm) + "",
                        view -> applyEmptyScalePanThreshold(inputDialog, view))
                .show();
    }

    // --- 挑转到过滤词页面 ---
    public final void goFilterWordsPage() {
        // Pushes a new filter-words fragment through the navigator, using this view model's
        // context.
        FragmentNavigator.startFragment(context, new FragmentSettingRecognizeFilterWords());
    }

    // --- 学习速度选择对话框 ---
    public final void showFeedbackSpeedDialog() {
        // Four speed items with the current label passed as the selected item. Each handler
        // ignores the index it receives and stores the item's resource string as it reads at the
        // moment of the pick.
        new ActionSheetDialog(context).build()
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle(AppMethods.getStringRes(R.string.learning_speed))
                .setSelectedItem(feedbackSpeed.get())
                .addItem(AppMethods.getStringRes(R.string.extremely_fast),
                        SheetItemColor.Black, which -> chooseFeedbackSpeedExtremelyFast(which))
                .addItem(AppMethods.getStringRes(R.string.fast),
                        SheetItemColor.Black, which -> chooseFeedbackSpeedFast(which))
                .addItem(AppMethods.getStringRes(R.string.centre),
                        SheetItemColor.Black, which -> chooseFeedbackSpeedCentre(which))
                .addItem(AppMethods.getStringRes(R.string.slow),
                        SheetItemColor.Black, which -> chooseFeedbackSpeedSlow(which))
                .show();
    }

    // --- 推理框架选择对话框 ---
    public final void showForwardTypeDialog() {
        // Title and labels here are fixed literals rather than resources. Each handler stores a
        // numeric code, sets the label directly, and then shows the restart prompt.
        new ActionSheetDialog(context).build()
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle("ForwardType")
                .setSelectedItem(forwardType.get())
                .addItem("VULKAN",
                        SheetItemColor.Black, which -> chooseForwardVulkan(which))
                .addItem("CPU",
                        SheetItemColor.Black, which -> chooseForwardCpu(which))
                .addItem("OPENCL",
                        SheetItemColor.Black, which -> chooseForwardOpencl(which))
                .addItem("OPENGL",
                        SheetItemColor.Black, which -> chooseForwardOpengl(which))
                .show();
    }

    // --- 手部遮挡阈值对话框 ---
    public final void showHandThresholdDialog() {
        // Hand-occlusion threshold input. It shares the decimal input type, six-character limit
        // and at-most-1 rule with the empty-scale and plastic-bag dialogs.
        InputDialog inputDialog = new InputDialog(context).build();
        inputDialog.setTitle(AppMethods.getStringRes(R.string.setting_the_hand_occlusion_threshold) + "")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setText(handThreshold.get())
                .setMaxLength(6)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel) + "",
                        view -> ignoreHandThresholdCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm) + "",
                        view -> applyHandThreshold(inputDialog, view))
                .show();
    }

    /**
     * Reads each shown setting from the shared recognize-setting object. Numbers become text
     * through + "", so a float threshold of 0.5 shows as "0.5" and an int delay of 20 as "20".
     */
    @Override
    public void initBundleData() {
        sendCodeDelay.set(SettingsConfig2.getInstance().getRecognizeSetting().getSendCodeDelay() + "");
        betweenSymbolInterval.set(SettingsConfig2.getInstance().getRecognizeSetting().getBetweenSymbolInterval() + "");
        enterAndSymbolInterval.set(SettingsConfig2.getInstance().getRecognizeSetting().getEnterAndSymbolInterval() + "");
        // Stores the plan label rather than the number, so this field and the send-method action
        // sheet use the same text.
        sendCodeMethod.set(getSendCodeMethodName() + "");

        emptyScalePanThreshold.set(SettingsConfig2.getInstance().getRecognizeSetting().getEmptyScalePanThreshold() + "");
        plasticBagThreshold.set(SettingsConfig2.getInstance().getRecognizeSetting().getPlasticBagThreshold() + "");
        handThreshold.set(SettingsConfig2.getInstance().getRecognizeSetting().getHandThreshold() + "");
        minWeight.set(SettingsConfig2.getInstance().getRecognizeSetting().getMinWeight() + "");
        // The stored framework is a number, and getForwardTypeDesc turns it back into the label
        // that the framework selection list shows.
        forwardType.set(SettingsConfig2.RecognizeSetting.getForwardTypeDesc(SettingsConfig2.getInstance().getRecognizeSetting().getForwardType()));
        // Mode and both speeds are stored as label strings, so they are copied without conversion.
        recognitionMode.set(SettingsConfig2.getInstance().getRecognizeSetting().getRecognitionMode());
        recognizeSpeed.set(SettingsConfig2.getInstance().getRecognizeSetting().getRecognizeSpeed());
        feedbackSpeed.set(SettingsConfig2.getInstance().getRecognizeSetting().getFeedbackSpeed());
        maxCandidates.set(SettingsConfig2.getInstance().getRecognizeSetting().getMaxNumberCandidates() + "");
        recognizeThreshold.set(SettingsConfig2.getInstance().getRecognizeSetting().getRecognizeThreshold() + "");
//过滤词语显示
        String pageStr = App.getInstance().getResources().getString(R.string.filtered_items);
        // The list's string form is tested: no list ("null") or no words ("[]") counts as empty.
        if (FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getRecognizeSetting().getFilterWords() + "")) {
            // With no usable list, the count passed to the format string is "0".
            String desc = String.format(pageStr, "0");
            filterWordsSummary.set(desc + "");
        } else {
            // A list whose only entry is "clear" is also shown as zero words. ["clear", "rice"]
            // would still show 2, because the check requires a size of exactly 1.
            if (SettingsConfig2.getInstance().getRecognizeSetting().getFilterWords().size() == 1
                    && SettingsConfig2.getInstance().getRecognizeSetting().getFilterWords().get(0).equals("clear")) {
                String desc = String.format(pageStr, "0");
                filterWordsSummary.set(desc + "");
            } else {
                // Otherwise the list size becomes the format argument; a list of three words is
                // formatted with "3".
                String desc = String.format(pageStr, SettingsConfig2.getInstance().getRecognizeSetting().getFilterWords().size() + "");
                filterWordsSummary.set(desc + "");
            }
        }
    }

    /**
     * Asks whether to restart after the framework changes. Confirm calls App.restartApp(false),
     * and the cancel button is given no listener.
     */
    public final void showRestartTipDialog() {
        MessageDialogUtils.showMessageDialog(context,
                AppMethods.getStringRes(R.string.weight_label_tips),
                AppMethods.getStringRes(R.string.Will_take_effect_after_software_restart),
                AppMethods.getStringRes(R.string.confirm),
                new MessageDialogUtils.DialogButtonClickListener() {
                    @Override
                    public boolean onClick() {
                        // The restart is requested from inside the confirm callback, so nothing
                        // runs unless the user agrees.
                        App.restartApp(false);
                        return false;
                    }
                },
                true,
                AppMethods.getStringRes(R.string.cancel),
                null
        );
    }

    // --- 码间隔对话框 ---
    public final void showBetweenSymbolIntervalDialog() {
        // Same shape as the delay dialog. On confirm, however, empty text is ignored silently
        // instead of raising a toast.
        InputDialog inputDialog = new InputDialog(context).build();
        inputDialog.setTitle(AppMethods.getStringRes(R.string.plugin_code_between_symbol_interval) + "")
                .setHint(AppMethods.getStringRes(R.string.plugin_code_between_symbol_interval) + "")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(betweenSymbolInterval.get())
                .setMaxLength(4)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel) + "",
                        view -> ignoreBetweenSymbolIntervalCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm) + "",
                        view -> applyBetweenSymbolInterval(inputDialog, view))
                .show();
    }

    // --- 塑料袋阈值对话框 ---
    public final void showPlasticBagThresholdDialog() {
        // Plastic-bag threshold input. It uses the same decimal rules as the empty-scale dialog:
        // not empty and not above 1.
        InputDialog inputDialog = new InputDialog(context).build();
        inputDialog.setTitle(AppMethods.getStringRes(R.string.please_enter_the_plastic_bag_threshold) + "")
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setText(plasticBagThreshold.get())
                .setMaxLength(6)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel) + "",
                        view -> ignorePlasticBagThresholdCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm) + "",
                        view -> applyPlasticBagThreshold(inputDialog, view))
                .show();
    }

    // --- 识别模式选择对话框 ---
    public final void showRecognitionModeDialog() {
        // Three mode items. Besides storing the mode, each handler resets the recognition
        // threshold, so picking a mode overrides any threshold chosen earlier.
        new ActionSheetDialog(context).build()
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle(AppMethods.getStringRes(R.string.settings_recognition_mode))
                .setSelectedItem(recognitionMode.get())
                .addItem(AppMethods.getStringRes(R.string.recognition_mode_normal),
                        SheetItemColor.Black, which -> chooseRecognitionModeNormal(which))
                .addItem(AppMethods.getStringRes(R.string.recognition_mode_snack),
                        SheetItemColor.Black, which -> chooseRecognitionModeSnack(which))
                .addItem(AppMethods.getStringRes(R.string.recognition_mode_fresh),
                        SheetItemColor.Black, which -> chooseRecognitionModeFresh(which))
                .show();
    }

    // --- 最大候选数量对话框 ---
    public final void showMaxCandidatesDialog() {
        // The dialog is kept in a variable so items can be added in a loop before show() is
        // called.
        ActionSheetDialog dialog = new ActionSheetDialog(context).build()
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle(AppMethods.getStringRes(R.string.maximum_number_of_candidates) + "")
                .setSelectedItem(maxCandidates.get());

        // Adds one item per enum constant, in the order values() returns them, which is their
        // declaration order.
        Arrays.stream(SettingConfig2Emun.maxNumberCandidates.values())
                .forEach(item -> addMaxCandidatesItem(dialog, item));

        dialog.show();
    }

    // --- 识别阈值对话框 ---
    public final void showRecognitionThresholdDialog() {
        // Items come from the decimalSteps array, each labelled with its value converted to text.
        ActionSheetDialog dialog = new ActionSheetDialog(context).build()
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setTitle(AppMethods.getStringRes(R.string.recognition_threshold) + "")
                .setSelectedItem(recognizeThreshold.get());

        for (int i = 0; i < SettingConfig2Emun.decimalSteps.length; i++) {
            // Copied into a local because the anonymous listener can capture only effectively
            // final variables; i changes each pass.
            int index = i;
            dialog.addItem(SettingConfig2Emun.decimalSteps[i] + "", SheetItemColor.Black,
                    new OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // Label and setting both come from the captured index, so the field
                            // shows exactly the step that was stored.
                            recognizeThreshold.set(SettingConfig2Emun.decimalSteps[index] + "");
                            SettingsConfig2.getInstance().getRecognizeSetting()
                                    .setRecognizeThreshold(SettingConfig2Emun.decimalSteps[index]);
                        }
                    });
        }
        dialog.show();
    }

    // --- 识别速度选择对话框 ---
    public final void showRecognizeSpeedDialog() {
        // Devices reported as advanced get six speed levels and others get four. Both branches
        // store the localized label of the picked item in the setting and the field.
        if (FragmentNavigator.isAdvancedDevice()) {
            // 支持6级
            new ActionSheetDialog(context).build()
                    .setCancelText(AppMethods.getStringRes(R.string.cancel))
                    .setTitle(AppMethods.getStringRes(R.string.recognition_speed))
                    .setSelectedItem(recognizeSpeed.get())
                    .addItem(AppMethods.getStringRes(R.string.extremely_fast),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedExtremelyFastOption(which))
                    .addItem(AppMethods.getStringRes(R.string.fast),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedFastOption(which))
                    .addItem(AppMethods.getStringRes(R.string.centre),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedCentreOption(which))
                    .addItem(AppMethods.getStringRes(R.string.slow),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedSlowOption(which))
                    .addItem(AppMethods.getStringRes(R.string.slightly_slow),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedSlightlySlow(which))
                    .addItem(AppMethods.getStringRes(R.string.extremely_slow),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedExtremelySlow(which))
                    .show();
        } else {
            // 支持4级
            new ActionSheetDialog(context).build()
                    .setCancelText(AppMethods.getStringRes(R.string.cancel))
                    .setTitle(AppMethods.getStringRes(R.string.recognition_speed))
                    .setSelectedItem(recognizeSpeed.get())
                    .addItem(AppMethods.getStringRes(R.string.extremely_fast),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedExtremelyFast(which))
                    .addItem(AppMethods.getStringRes(R.string.fast),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedFast(which))
                    .addItem(AppMethods.getStringRes(R.string.centre),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedCentre(which))
                    .addItem(AppMethods.getStringRes(R.string.slow),
                            SheetItemColor.Black, which -> chooseRecognizeSpeedSlow(which))
                    .show();
        }
    }

    // --- 回车符与码之间间隔对话框 ---
    public final void showEnterAndSymbolIntervalDialog() {
        // Confirm parses the text as an int and stores it as the enter-and-symbol interval, not
        // the between-symbol one.
        InputDialog inputDialog = new InputDialog(context).build();
        inputDialog.setTitle(AppMethods.getStringRes(R.string.plugin_code_between_symbol_interval) + "")
                .setHint(AppMethods.getStringRes(R.string.plugin_code_between_symbol_interval) + "")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(enterAndSymbolInterval.get())
                .setMaxLength(4)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel) + "",
                        view -> ignoreEnterAndSymbolIntervalCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm) + "",
                        view -> applyEnterAndSymbolInterval(inputDialog, view))
                .show();
    }

    // --- 最小重量对话框 ---
    public final void showMinWeightDialog() {
        // Number-only input limited to three characters, so only 0 to 999 can reach
        // applyMinWeight, which then refuses 0, 1 and 2.
        InputDialog inputDialog = new InputDialog(context).build();
        inputDialog.setTitle(AppMethods.getStringRes(R.string.trigger_recognition_minimum_weight) + "")
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_minimum_weight) + "")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(minWeight.get())
                .setMaxLength(3)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel) + "",
                        view -> ignoreMinWeightCancel(view))
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm) + "",
                        view -> applyMinWeight(inputDialog, view))
                .show();
    }

// ════════════════════════════════════════════════════════════════
//  事件回调
// ════════════════════════════════════════════════════════════════

    public static void ignoreSendCodeDelayCancel(View view) {
        // 空实现
    }

    /**
     * Refuses empty text with a toast and leaves the dialog open. Otherwise it stores the text in
     * the field and its int value in the setting, then dismisses.
     */
    private void applySendCodeDelay(InputDialog dialog, View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_minimum_weight_is_empty));
            return;
        }
        sendCodeDelay.set(dialog.getText());
        SettingsConfig2.getInstance().getRecognizeSetting().setSendCodeDelay(Integer.parseInt(dialog.getText()));
        dialog.dismissDialog();
    }

    /**
     * Cancel handlers are empty static methods, so cancelling writes neither a field nor a
     * setting.
     */
    public static void ignoreEmptyScalePanThresholdCancel(View view) {
        // 空实现
    }

    /**
     * The checks run in order. Empty text is caught first, so Float.parseFloat never sees an empty
     * string; then the upper bound applies, where "1" passes and "1.01" fails with the dialog left
     * open.
     */
    private void applyEmptyScalePanThreshold(InputDialog dialog, View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.empty_scale_threshold_cannot_be_empty));
            return;
        }
        if (Float.parseFloat(dialog.getText()) > 1) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.empty_scale_threshold_cannot_be_greater_than_1));
            return;
        }
        // The raw typed text goes to the field while the setting gets the parsed float, so "0.50"
        // shows as typed but is stored as 0.5.
        emptyScalePanThreshold.set(dialog.getText());
        SettingsConfig2.getInstance().getRecognizeSetting().setEmptyScalePanThreshold(Float.parseFloat(dialog.getText()));
        dialog.dismissDialog();
    }

    /**
     * Each feedback-speed handler ignores the item index and writes the same resource string to
     * both the setting and the field.
     */
    private void chooseFeedbackSpeedExtremelyFast(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setFeedbackSpeed(AppMethods.getStringRes(R.string.extremely_fast));
        feedbackSpeed.set(AppMethods.getStringRes(R.string.extremely_fast));
    }

    private void chooseFeedbackSpeedFast(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setFeedbackSpeed(AppMethods.getStringRes(R.string.fast));
        feedbackSpeed.set(AppMethods.getStringRes(R.string.fast));
    }

    private void chooseFeedbackSpeedCentre(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setFeedbackSpeed(AppMethods.getStringRes(R.string.centre));
        feedbackSpeed.set(AppMethods.getStringRes(R.string.centre));
    }

    private void chooseFeedbackSpeedSlow(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setFeedbackSpeed(AppMethods.getStringRes(R.string.slow));
        feedbackSpeed.set(AppMethods.getStringRes(R.string.slow));
    }

    /**
     * Stores code -1 for this item and sets the label directly instead of deriving it. The restart
     * prompt follows the write.
     */
    private void chooseForwardVulkan(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setForwardType(-1);
        forwardType.set("VULKAN");
        showRestartTipDialog();
    }

    /**
     * Same sequence as the VULKAN handler, in the same order: code, label, then restart prompt.
     */
    private void chooseForwardCpu(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setForwardType(0);
        forwardType.set("CPU");
        showRestartTipDialog();
    }

    private void chooseForwardOpencl(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setForwardType(3);
        forwardType.set("OPENCL");
        showRestartTipDialog();
    }

    private void chooseForwardOpengl(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setForwardType(6);
        forwardType.set("OPENGL");
        showRestartTipDialog();
    }

    public static void ignoreHandThresholdCancel(View view) {
        // 空实现
    }

    /**
     * Same order of checks as the empty-scale handler: empty text first, then values above 1
     * refused.
     */
    private void applyHandThreshold(InputDialog dialog, View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.setting_the_hand_occlusion_threshold_cannot_be_empty));
            return;
        }
        if (Float.parseFloat(dialog.getText()) > 1) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_hand_occlusion_threshold_cannot_be_greater_than_1));
            return;
        }
        handThreshold.set(dialog.getText());
        SettingsConfig2.getInstance().getRecognizeSetting().setHandThreshold(Float.parseFloat(dialog.getText()));
        dialog.dismissDialog();
    }

    public static void ignoreBetweenSymbolIntervalCancel(View view) {
        // 空实现
    }

    /**
     * Empty text returns before parsing. Nothing is written and the dialog stays open.
     */
    private void applyBetweenSymbolInterval(InputDialog dialog, View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            // 为空时不提示，直接返回
            return;
        }
        betweenSymbolInterval.set(dialog.getText());
        SettingsConfig2.getInstance().getRecognizeSetting().setBetweenSymbolInterval(Integer.parseInt(dialog.getText()));
        dialog.dismissDialog();
    }

    public static void ignorePlasticBagThresholdCancel(View view) {
        // 空实现
    }

    /**
     * Validates like the other threshold handlers, then writes the raw text to the field and the
     * parsed float to the setting.
     */
    private void applyPlasticBagThreshold(InputDialog dialog, View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.plastic_bag_threshold_cannot_be_empty));
            return;
        }
        if (Float.parseFloat(dialog.getText()) > 1) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_plastic_bag_threshold_cannot_be_greater_than_1));
            return;
        }
        plasticBagThreshold.set(dialog.getText());
        SettingsConfig2.getInstance().getRecognizeSetting().setPlasticBagThreshold(Float.parseFloat(dialog.getText()));
        dialog.dismissDialog();
    }

    /**
     * Writes the mode, then reads it back from the setting for the field, and resets the threshold
     * to 0.01 in both places. The field shows "0.01" because the float 0.01f concatenates to that
     * text.
     */
    private void chooseRecognitionModeNormal(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognitionMode(AppMethods.getStringRes(R.string.recognition_mode_normal));
        recognitionMode.set(SettingsConfig2.getInstance().getRecognizeSetting().getRecognitionMode());
        recognizeThreshold.set(0.01f + "");
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeThreshold(0.01f);
    }

    /**
     * Snack mode resets the threshold to the same 0.01 as normal mode.
     */
    private void chooseRecognitionModeSnack(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognitionMode(AppMethods.getStringRes(R.string.recognition_mode_snack));
        recognitionMode.set(SettingsConfig2.getInstance().getRecognizeSetting().getRecognitionMode());
        recognizeThreshold.set(0.01f + "");
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeThreshold(0.01f);
    }

    /**
     * Fresh mode resets the threshold to 0.1 instead of 0.01, so the field becomes "0.1".
     */
    private void chooseRecognitionModeFresh(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognitionMode(AppMethods.getStringRes(R.string.recognition_mode_fresh));
        recognitionMode.set(SettingsConfig2.getInstance().getRecognizeSetting().getRecognitionMode());
        recognizeThreshold.set(0.1f + "");
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeThreshold(0.1f);
    }

    /**
     * The row shows item.getName() and the click stores item.getCode() in the setting, keeping the
     * name in the field.
     */
    private void addMaxCandidatesItem(ActionSheetDialog dialog, SettingConfig2Emun.maxNumberCandidates item) {
        dialog.addItem(item.getName(), SheetItemColor.Black, new OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                maxCandidates.set(item.getName());
                SettingsConfig2.getInstance().getRecognizeSetting().setMaxNumberCandidates(item.getCode());
            }
        });
    }

    /**
     * Handlers for the four-level list shown on devices that are not advanced.
     */
    private void chooseRecognizeSpeedExtremelyFast(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.extremely_fast));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.extremely_fast));
    }

    private void chooseRecognizeSpeedFast(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.fast));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.fast));
    }

    private void chooseRecognizeSpeedCentre(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.centre));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.centre));
    }

    private void chooseRecognizeSpeedSlow(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.slow));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.slow));
    }

    /**
     * The Option handlers serve the six-level list. The first four write the same strings as their
     * four-level counterparts.
     */
    private void chooseRecognizeSpeedExtremelyFastOption(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.extremely_fast));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.extremely_fast));
    }

    private void chooseRecognizeSpeedFastOption(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.fast));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.fast));
    }

    private void chooseRecognizeSpeedCentreOption(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.centre));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.centre));
    }

    private void chooseRecognizeSpeedSlowOption(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.slow));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.slow));
    }

    /**
     * These two levels are offered only in the six-level list.
     */
    private void chooseRecognizeSpeedSlightlySlow(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.slightly_slow));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.slightly_slow));
    }

    private void chooseRecognizeSpeedExtremelySlow(int i) {
        SettingsConfig2.getInstance().getRecognizeSetting().setRecognizeSpeed(AppMethods.getStringRes(R.string.extremely_slow));
        recognizeSpeed.set(AppMethods.getStringRes(R.string.extremely_slow));
    }

    public static void ignoreEnterAndSymbolIntervalCancel(View view) {
        // 空实现
    }

    /**
     * Uses the same empty check and toast as the send-code delay handler. On success it stores the
     * int value and dismisses.
     */
    private void applyEnterAndSymbolInterval(InputDialog dialog, View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_minimum_weight_is_empty));
            return;
        }
        enterAndSymbolInterval.set(dialog.getText());
        SettingsConfig2.getInstance().getRecognizeSetting().setEnterAndSymbolInterval(Integer.parseInt(dialog.getText()));
        dialog.dismissDialog();
    }

    public static void ignoreMinWeightCancel(View view) {
        // 空实现
    }

    /**
     * Empty text is checked first so parseInt never sees it. A value of 2 or below is refused: "2"
     * fails with a toast, "3" is stored and the dialog closes.
     */
    private void applyMinWeight(InputDialog dialog, View view) {
        if (FragmentNavigator.isEmpty(dialog.getText())) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_minimum_weight_is_empty));
            return;
        }
        if (Integer.parseInt(dialog.getText()) <= 2) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_minimum_weight_cannot_be_less_than) + "2g");
            return;
        }
        minWeight.set(dialog.getText());
        SettingsConfig2.getInstance().getRecognizeSetting().setMinWeight(Integer.parseInt(dialog.getText()));
        dialog.dismissDialog();
    }

    /**
     * 根据当前发送编码方式返回方案名称
     */
    public String getSendCodeMethodName() {
        // Maps the stored number to a label. Only 0, 1 and 2 get their own plan; any other value,
        // such as 3 or 7, falls through to the fourth.
        if (SettingsConfig2.getInstance().getRecognizeSetting().getSendCodeMethod() == 0) {
            return "方案一";
        } else if (SettingsConfig2.getInstance().getRecognizeSetting().getSendCodeMethod() == 1) {
            return "方案二";
        } else if (SettingsConfig2.getInstance().getRecognizeSetting().getSendCodeMethod() == 2) {
            return "方案三";
        } else {
            return "方案四(无间隔)";
        }
    }



    /**
     * 选择方案
     */
    public final void showSendCodeMethodDialog() {
        // Four fixed items with no title or cancel text set. Each writes its label to the field
        // and the number 0 to 3 to the setting, mirroring getSendCodeMethodName.
        new ActionSheetDialog(context).build()
                .addItem("方案一", SheetItemColor.Black, new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        sendCodeMethod.set("方案一");
                        SettingsConfig2.getInstance().getRecognizeSetting().setSendCodeMethod(0);
                    }
                })
                .addItem("方案二", SheetItemColor.Black, new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        sendCodeMethod.set("方案二");
                        SettingsConfig2.getInstance().getRecognizeSetting().setSendCodeMethod(1);
                    }
                })
                .addItem("方案三", SheetItemColor.Black, new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        sendCodeMethod.set("方案三");
                        SettingsConfig2.getInstance().getRecognizeSetting().setSendCodeMethod(2);
                    }
                })
                .addItem("方案四(无间隔)", SheetItemColor.Black, new OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        sendCodeMethod.set("方案四(无间隔)");
                        SettingsConfig2.getInstance().getRecognizeSetting().setSendCodeMethod(3);
                    }
                })
                .show();
    }

    /**
     * The lifecycle overrides add nothing beyond the base class; initData and onResume are empty.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {

    }
}
