/*
 * Runs the quick settings screen. It lets the user pick the camera API and camera id over a live
 * preview, run a scale weight reading test, flip several product, PLU and second screen switches,
 * and edit the product barcode format. Every barcode edit takes BarCodeManager's current
 * BarCodeSetInfo, changes it and hands it back through setCurrentBarCodeSetInfo. The changed
 * callback then writes the info as JSON into the product code format setting and refreshes the
 * expression label. Preset formats first run a layout method that writes defaults into the rows,
 * then a save method that reads them back. The scale test works through uiHandler messages 100 and
 * 1000 and the view model's initialized flag.
 */
package com.mitator.mealrecognition.mvp.fragment;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.fensaza.product.ReusableMessage;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.common.ToastUtil;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.listener.SFCameraViewListener;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeInfoListener;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingQuickSetupBinding;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.scale.weight_printer.library.SFScaleErrorInfo;
import com.mitator.scale.weight_printer.library.SFScaleListener;
import com.mitator.scale.weight_printer.library.SFScalePrinterManager;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.fensaza.plu.PluConfigManager;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.SettingsConfig2;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import com.bumptech.glide.Glide;
import com.fensaza.event.LeftShowStateEvent;
import com.fensaza.helper.FragmentNavigator;
import com.google.gson.Gson;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeCheckPattern;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import java.util.Map;
import android.annotation.SuppressLint;
import com.fensaza.helper.GsonUtils2;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import static com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType.TYPE_B;
import static com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType.TYPE_NULL;
import static com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType.TYPE_Q;
import com.fensaza.setupsupport.SetupController;
import com.fensaza.stringutil.StringChecks;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.fensaza.helper.StringHelper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The binding type is the quick setup layout, and the view model carries the initialized flag that
 * the scale listener reads. As View.OnClickListener it serves the three field type labels and the
 * deviation, total amount and pcs move labels that initView wires to it. As BarCodeInfoListener it
 * receives changed once initView registers it with BarCodeManager.
 */
public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding, FragmentSettingQuickSetupViewModel>
        implements View.OnClickListener , BarCodeInfoListener {
    /**
     * This field is static, so ids found by one instance stay visible to later instances and to
     * getCameraIds. It starts null and is replaced only by a Camera1 or Camera2 lookup in initView
     * or loadCameraIds. Choosing UVC leaves the previous array in place.
     */
    public static Integer[] cameraIds;
    /**
     * initView sets this from the manager's getInstance. The scale test click attaches
     * scaleListener to it, and message 100 calls refreshWeight on it, so both need initView to
     * have run first.
     */
    public SFScalePrinterManager scalePrinterManager;
    /**
     * initView creates this. Its configSp holds the saved camera type, which the branches here
     * treat as 1, 2 or 3, and the saved camera id; the sheets read both and rewrite them.
     */
    public SFCameraConfig cameraConfig;
    /**
     * initView reads the display weight unit code once. The scale callbacks compare it with the G,
     * JIN and G_500 codes to pick a text format, so a unit changed elsewhere only shows here after
     * initView runs again.
     */
    public int weightUnitCode;
    /**
     * Each scale test click builds a new weight reading dialog here. Message 1000 writes
     * barcodeText into it, so it must exist before any 1000 arrives. That order holds because only
     * gated listener output posts 1000, and message 100 opens the gate, sent from the same click
     * that builds the dialog.
     */
    public AlertDialogBuilder2 actionDialog;
    /**
     * This counter is only ever incremented and never reset. After the first camera problem, the
     * zero checks in cameraListener stay false for the life of this instance.
     */
    public int cameraProblemCount = 0;
    public int[] weightIndexes = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
    /**
     * Boxed flag: onStop sets it true and onStart sets it false. While it is true, onCameraError
     * shows its toast on every error, even after the first problem has been counted.
     */
    public Boolean confirmed = false;
    /**
     * The 19 length choices, 0 to 18, that showLengthDialog offers. A tapped item number minus one
     * equals the value at that index, so the array and the which-1 arithmetic must stay in step.
     */
    public int[] codeIndexes = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18
    };
    /**
     * Status text of the weight reading dialog. setLastText writes it from the scale callbacks and
     * from the cancel button, and message 1000 copies it into actionDialog.
     */
    public String barcodeText = "";
    /**
     * Camera status callbacks for the preview view, attached in initView. The three failure
     * callbacks share cameraProblemCount, so an open failure followed by a crop rectangle error
     * shows only the first toast. The success and crop update callbacks do nothing.
     */
    public SFCameraViewListener cameraListener = new SFCameraViewListener() {
        @Override
        public void onOpenSuccess() {

        }

        // The open failure is toasted only while no camera problem has been counted, and is then
        // counted, so repeated open failures after the first stay silent.
        @Override
        public void onOpenFailed(String detail) {
            // 打开相机失败
            if (FragmentSettingQuickSetup.getCounter(FragmentSettingQuickSetup.this) == 0) {
                FragmentSettingQuickSetup.incrementCounter(FragmentSettingQuickSetup.this);
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.failed_to_open_the_camera));
            }
        }

        // Unlike the other two failure callbacks, this one also toasts while confirmed is true,
        // that is, between onStop and the next onStart. Each toast here still increments the
        // shared counter.
        @Override
        public void onCameraError(String detail) {
            // 相机打开过程中，产生错误
            if (FragmentSettingQuickSetup.getConfirmed(FragmentSettingQuickSetup.this)
                    || FragmentSettingQuickSetup.getCounter(FragmentSettingQuickSetup.this) == 0) {
                FragmentSettingQuickSetup.incrementCounter(FragmentSettingQuickSetup.this);
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.check_whether_the_camera_connection_is_normal));
            }
        }

        @Override
        public void onCloseSuccess() {

        }

        @Override
        public void onCropRectUpdate(SFCameraCropPoint sfCameraCropPoint) {

        }

        // Same first-problem rule as onOpenFailed, applied to an invalid crop rectangle that the
        // preview reports.
        @Override
        public void onCropRectError(String detail) {
            // 检测框设置错误
            if (FragmentSettingQuickSetup.getCounter(FragmentSettingQuickSetup.this) == 0) {
                FragmentSettingQuickSetup.incrementCounter(FragmentSettingQuickSetup.this);
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.error_in_detection_box));
            }
        }

        @Override
        public void onCropRectUpdate(Rect sfCameraCropPoint) {

        }
    };
    /**
     * Scale callbacks that the scale test click sets on scalePrinterManager. Each one checks the
     * view model's initialized flag first. Readings that arrive before message 100 sets the flag,
     * or after cancel or onDestroyView clears it, change nothing.
     */
    public SFScaleListener scaleListener = new SFScaleListener() {
        @Override
        public void onOpenSuccess() {

        }

        @Override
        public void onError(SFScaleErrorInfo errorInfo) {
            // On a read error, the error text is shown in a short toast. The same text is added
            // after weight_read_failed to form the status that message 1000 puts into the dialog.
            if (((FragmentSettingQuickSetupViewModel) FragmentSettingQuickSetup.getViewModel5(FragmentSettingQuickSetup.this)).initialized) {
                // 读取重量失败
                ToastUtil.showShortToast(""+(ReusableMessage.obtain(errorInfo.toString())));
                FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this,
                        AppMethods.getStringRes(R.string.weight_read_failed)+(ReusableMessage.obtain(errorInfo.toString())));
                // The callback only stores text and posts message 1000. The dialog changes when
                // uiHandler handles the message on its own looper, not on the thread that
                // delivered the error.
                FragmentSettingQuickSetup.this.uiHandler.sendEmptyMessage(1000);
            }

        }

        @Override
        public void onWeighDataChanged(SFScaleWeightInfo weightInfo) {
            // 读取重量成功
            if (((FragmentSettingQuickSetupViewModel) FragmentSettingQuickSetup.getViewModel4(FragmentSettingQuickSetup.this)).initialized) {
                // getWeight is treated as kilograms. For grams, 1.2345 kg becomes 1234.5 and is
                // rounded to an integer. For JIN and G_500 it is doubled, so 0.75 kg shows as
                // 1.500 with three decimals. Any other code falls back to the scale's own weight
                // string with the KG name.
                if (FragmentSettingQuickSetup.getWeightUnitCode(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.G.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.formatRoundedInt(weightInfo.getWeight()*1000) + SettingConfig2Emun.weightUnit.G.getName()));
                } else if (FragmentSettingQuickSetup.getWeightUnitCode(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.JIN.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.format3Decimals(weightInfo.getWeight() * 2) + SettingConfig2Emun.weightUnit.JIN.getName()));
                } else if (FragmentSettingQuickSetup.getWeightUnitCode(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.G_500.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.format3Decimals(weightInfo.getWeight() * 2) + SettingConfig2Emun.weightUnit.G_500.getName()));
                } else {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (weightInfo.getWeightStr() + SettingConfig2Emun.weightUnit.KG.getName()));
                }
                // A post after every change lets the dialog follow the live weight, not only the
                // settled one. Each post just copies whatever barcodeText holds when it is
                // handled.
                FragmentSettingQuickSetup.this.uiHandler.sendEmptyMessage(1000);
            }
        }

        @Override
        public void onWeighDataStabled(SFScaleWeightInfo weightInfo) {
            // 重量稳定
            if (((FragmentSettingQuickSetupViewModel) FragmentSettingQuickSetup.getViewModel32(FragmentSettingQuickSetup.this)).initialized) {
                // Stable readings go through the same four-way unit formatting as
                // onWeighDataChanged, so the dialog text has the same form whether or not the
                // weight has settled.
                if (FragmentSettingQuickSetup.getWeightUnitCode(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.G.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.formatRoundedInt(weightInfo.getWeight()*1000) + SettingConfig2Emun.weightUnit.G.getName()));
                } else if (FragmentSettingQuickSetup.getWeightUnitCode(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.JIN.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.format3Decimals(weightInfo.getWeight() * 2) + SettingConfig2Emun.weightUnit.JIN.getName()));
                } else if (FragmentSettingQuickSetup.getWeightUnitCode(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.G_500.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.format3Decimals(weightInfo.getWeight() * 2) + SettingConfig2Emun.weightUnit.G_500.getName()));
                } else {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (weightInfo.getWeightStr() + SettingConfig2Emun.weightUnit.KG.getName()));
                }
                FragmentSettingQuickSetup.this.uiHandler.sendEmptyMessage(1000);
            }
        }
    };

    /**
     * The Handler is built with only a callback, so it runs on the looper of the thread that
     * constructs the fragment. The scale callbacks store text and post 1000, and this handler
     * applies the text, so dialog updates never run inside the listener itself.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // The scale test click posts message 100, delayed by 200 ms. Setting initialized
                // before refreshWeight ensures the listener's gate does not drop the reading that
                // refreshWeight triggers.
                case 100:
                    // 读取一次重量
                    ((FragmentSettingQuickSetupViewModel) FragmentSettingQuickSetup.getViewModel6(FragmentSettingQuickSetup.this)).initialized = true;
                    FragmentSettingQuickSetup.getScalePrinterManager(FragmentSettingQuickSetup.this).refreshWeight();
                    break;
                // Message 1000 copies the latest barcodeText into actionDialog. When several posts
                // queue up, each one just copies the newest text again.
                case 1000:
                    FragmentSettingQuickSetup setup = FragmentSettingQuickSetup.this;
                    setup.actionDialog.setMsg(FragmentSettingQuickSetup.getBarcodeText(setup));
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage, which adds nothing
            // here.
            return false;
        }
    });

    /**
     * getBinding1 to getBinding45 each return the same binding field typed as ViewDataBinding, so
     * a caller that wants the quick setup views has to cast it.
     */
    public static ViewDataBinding getBinding1(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding2(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    /**
     * The getHostActivity methods each return the base class's activity field without any checks.
     */
    public static RxAppCompatActivity getHostActivity1(FragmentSettingQuickSetup setup) {
        return setup.activity;
    }

    /**
     * The static call and select methods in this class are forwarders. Each passes straight to the
     * instance method it names, with no extra checks or state.
     */
    public static void callShowUnitSheet(FragmentSettingQuickSetup setup) {
        setup.showUnitSheet();
    }

    public static void callShowCameraSelectDialog(FragmentSettingQuickSetup setup) {
        setup.showCameraSelectDialog();
    }

    public static void callShowBarCodeFormatDialog(FragmentSettingQuickSetup setup) {
        setup.showBarCodeFormatDialog();
    }

    public static ViewDataBinding getBinding3(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static void callSaveAmountBarcodeSetting(FragmentSettingQuickSetup setup) {
        setup.saveAmountBarcodeSetting();
    }

    public static ViewDataBinding getBinding4(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static void callApplyAmountLayout(FragmentSettingQuickSetup setup) {
        setup.applyAmountLayout();
    }

    public static void callShowWeightAmountLayout(FragmentSettingQuickSetup setup) {
        setup.showWeightAmountLayout();
    }

    public static ViewDataBinding getBinding5(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding6(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    /**
     * Returns the shared static array. It is null until a Camera1 or Camera2 lookup has run in
     * some instance.
     */
    public static Integer[] getCameraIds() {
        return cameraIds;
    }

    public static void callApplyQuantityLayout(FragmentSettingQuickSetup setup) {
        setup.applyQuantityLayout();
    }

    public static void callSaveWeightBarcodeSetting(FragmentSettingQuickSetup setup) {
        setup.saveWeightBarcodeSetting();
    }

    public static ViewDataBinding getBinding7(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static void callApplyWeightAmountUnitBarcode(FragmentSettingQuickSetup setup) {
        setup.applyWeightAmountUnitBarcode();
    }

    public static void callShowWeightAmountUnitLayout(FragmentSettingQuickSetup setup) {
        setup.showWeightAmountUnitLayout();
    }

    public static void callApplyWeightAmountBarcode(FragmentSettingQuickSetup setup) {
        setup.applyWeightAmountBarcode();
    }

    /**
     * Forwards to showLengthDialog. index is the code field position, 0 to 2, whose length the
     * chosen value replaces.
     */
    public static void callShowLengthDialog(FragmentSettingQuickSetup setup, Context context, int index, TextView view) {
        setup.showLengthDialog(context, index, view);
    }

    public static ViewDataBinding getBinding8(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding9(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding10(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding11(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding12(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding13(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding14(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    /**
     * Forwards to showCheckPatternDialog, which stores the chosen pattern on the current barcode
     * info and shows its name in view.
     */
    public static void callShowCheckPatternDialog(FragmentSettingQuickSetup setup, Context context, TextView view) {
        setup.showCheckPatternDialog(context, view);
    }

    public static ViewDataBinding getBinding15(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    /**
     * first becomes showOffsetDialog's codeIndexesSize, which sets how many offset choices appear,
     * and second becomes the code field position.
     */
    public static void callShowOffsetDialog(FragmentSettingQuickSetup setup, Context context, int first, int second, TextView view) {
        setup.showOffsetDialog(context, first, second, view);
    }

    public static ViewDataBinding getBinding16(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding17(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding18(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding19(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding20(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding21(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding22(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding23(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding24(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static RxAppCompatActivity getHostActivity2(FragmentSettingQuickSetup setup) {
        return setup.activity;
    }

    public static ViewDataBinding getBinding25(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding26(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding27(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding28(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding29(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    /**
     * The getViewModel methods return the view model typed as BaseViewModel. The scale code casts
     * it back to FragmentSettingQuickSetupViewModel to reach initialized.
     */
    public static BaseViewModel getViewModel1(FragmentSettingQuickSetup setup) {
        return setup.viewModel;
    }

    public static ViewDataBinding getBinding30(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding31(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding32(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding33(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding34(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding35(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding36(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static void callApplyUnconventionalBarcode(FragmentSettingQuickSetup setup) {
        setup.applyUnconventionalBarcode();
    }

    /**
     * Message 1000 reads this to fill the weight reading dialog.
     */
    public static String getBarcodeText(FragmentSettingQuickSetup setup) {
        return setup.barcodeText;
    }

    public static ViewDataBinding getBinding37(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding38(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding39(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding40(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding41(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding42(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static BaseViewModel getViewModel2(FragmentSettingQuickSetup setup) {
        return setup.viewModel;
    }

    public static ViewDataBinding getBinding43(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding44(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    /**
     * Returns null until initView has run. Message 100 calls refreshWeight on the value it
     * returns.
     */
    public static SFScalePrinterManager getScalePrinterManager(FragmentSettingQuickSetup setup) {
        return setup.scalePrinterManager;
    }

    public static BaseViewModel getViewModel3(FragmentSettingQuickSetup setup) {
        return setup.viewModel;
    }

    public static ViewDataBinding getBinding45(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static RxAppCompatActivity getHostActivity3(FragmentSettingQuickSetup setup) {
        return setup.activity;
    }

    /**
     * Adds a label verification option to the sheet; picking it shows its name
     * and stores it as the label code verification.
     */
    private void addLabelVerificationItem(ActionSheetDialog dialog, TextView textView, SettingConfig2Emun.labelVerification verification) {
        dialog.addItem(verification.getName(), ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        textView.setText(verification.getName());
                        // Choosing any verification also turns on the label setting's label format
                        // before the code is stored, so picking an option always leaves the format
                        // flag on.
                        SettingsConfig2.getInstance().getLabelSetting().setLableFormat(Boolean.TRUE);
                        SettingsConfig2.getInstance().getLabelSetting().setLableCodeVerification(verification.getCode());
                    }
                });
    }

    /**
     * Toggles the DaHua PLU switch and keeps the settings and the PLU config in sync.
     */
    private void toggleDaHuaPlu(View view) {
        // The switch flips based on the stored setting, not on the icon. It writes the new value
        // both to the settings and to the PLU config manager's in-memory config, so the two agree.
        // initView decides the row's visibility once, and this method does not change it.
        if (SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu()) {
            binding.imgDahuaPlu.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
            SettingsConfig2.getInstance().getHelperSetting().setUseDaHuaPlu(Boolean.FALSE);
            PluConfigManager.getInstance(App.getInstance()).getConfig().useDaHuaPlu = false;
        } else {
            binding.imgDahuaPlu.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
            SettingsConfig2.getInstance().getHelperSetting().setUseDaHuaPlu(Boolean.TRUE);
            PluConfigManager.getInstance(App.getInstance()).getConfig().useDaHuaPlu = true;
        }
    }
    /**
     * Offset labels 0 to 18, used for non-amount fields in showOffsetDialog. codeIndexesSize is a
     * field length plus one. showLengthDialog caps lengths at 18, which gives at most 19, the size
     * of this array.
     */
    private int[] barCodeIndexes = new int[]{
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18
    };
    /**
     * Initial message of the weight reading dialog. Nothing in this class assigns it after the
     * empty start value, so the dialog opens blank until the first message 1000.
     */
    private String pendingMessage = "";


    @Override
    public void initView() {
        // In portrait, a sticky LeftShowStateEvent(true) is posted before the screen is built.
        // Landscape posts nothing.
        if (FragmentNavigator.isPortrait(activity)) {
            //悬浮显示
            EventBusManager.postStickyEvent(new LeftShowStateEvent(true));
        }

        // weightUnitCode holds the display weight unit read at start-up.
        weightUnitCode = SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit();
        // Shared manager instance. The scale listener is attached only when the scale test is
        // clicked, not here.
        scalePrinterManager = SFScalePrinterManager.getInstance(activity);
        // The header's back and more buttons are made INVISIBLE, which keeps their space in the
        // header layout, and the title is set from quick_settings.
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.quick_settings));


        // Each switch icon is first set from the stored value. The click listener then flips the
        // stored value and the icon together, reading the setting on every click rather than any
        // local copy.
        if (SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu()) {
            binding.imgProductDetialIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgProductDetialIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }

        binding.llProductDetialIsEqualPLU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu()) {
                    SettingsConfig2.getInstance().getProductsSetting().setAdditionalInfoEqualPlu(false);
                    binding.imgProductDetialIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                } else {
                    SettingsConfig2.getInstance().getProductsSetting().setAdditionalInfoEqualPlu(true);
                    binding.imgProductDetialIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                }
            }
        });

        // Same read-then-flip pattern as above, for the trace code switch.
        if (SettingsConfig2.getInstance().getProductsSetting().getTraceCodeEqualPLU()) {
            binding.imgTraceCodeIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgTraceCodeIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        binding.llTraceCodeIsEqualPLU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SettingsConfig2.getInstance().getProductsSetting().getTraceCodeEqualPLU()) {
                    SettingsConfig2.getInstance().getProductsSetting().setTraceCodeEqualPLU(false);
                    binding.imgTraceCodeIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                } else {
                    SettingsConfig2.getInstance().getProductsSetting().setTraceCodeEqualPLU(true);
                    binding.imgTraceCodeIsEqualPLU.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                }
            }
        });

        // NORMAL hides all three POS rows. WIFI shows only the web address row. Any other send
        // type shows the serial type and POS type rows and hides the web address row.
        if (SettingsConfig2.getInstance().getWeightPrintSetting().getSendPosType() == SettingConfig2Emun.sendPos.NORMAL.getCode()) {
            binding.llPosWebAddress.setVisibility(View.GONE);
            binding.llPosSerialType.setVisibility(View.GONE);
            binding.llPosType.setVisibility(View.GONE);
        } else if (SettingsConfig2.getInstance().getWeightPrintSetting().getSendPosType() == SettingConfig2Emun.sendPos.WIFI.getCode()) {
            binding.llPosWebAddress.setVisibility(View.VISIBLE);
            binding.llPosSerialType.setVisibility(View.GONE);
            binding.llPosType.setVisibility(View.GONE);
        } else {
            binding.llPosWebAddress.setVisibility(View.GONE);
            binding.llPosSerialType.setVisibility(View.VISIBLE);
            binding.llPosType.setVisibility(View.VISIBLE);
        }

        // Glide plays the camera hint GIF in the preview section. Passing this ties the image
        // request to the fragment's lifecycle.
        Glide.with(this).asGif()
                .load(R.drawable.setting_camera)
                .into(binding.llCameras.settingCameraGif);

        cameraConfig = new SFCameraConfig(activity);
        // These raw id and type values are temporary. Both are set again after the id lookup:
        // shopName to the same id, and deviceName to a translated type name.
        viewModel.shopName.set("" + cameraConfig.configSp.getCameraId());
        viewModel.deviceName.set("" + cameraConfig.configSp.getCameraType());

        // The id lookup sits in a try because Camera and CameraManager calls can throw. A failure
        // is only logged, and the type names below are still set.
        try {
            if (cameraConfig.configSp.getCameraType() == 1) {
                // Camera1 ids are just the indexes 0 to n-1, so three cameras give [0, 1, 2].
                cameraIds = new Integer[Camera.getNumberOfCameras()];
                // This log runs before the loop fills the array, so it prints the new array's null
                // entries.
                Log.e("sNormalCameraIdArray", "" + new Gson().toJson(cameraIds));
                for (int i = 0; i < cameraIds.length; i++) {
                    cameraIds[i] = i;
                }
            } else if (cameraConfig.configSp.getCameraType() == 2) {
                // Camera2 ids are strings. Each is parsed to an int with -1 as the default, so ids
                // "0" and "1" give [0, 1], and a non-numeric id leaves -1 in its slot. A null id
                // list leaves cameraIds unchanged.
                CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                String[] cameras = manager.getCameraIdList();
                if (cameras != null) {
                    cameraIds = new Integer[cameras.length];
                    for (int j = 0; j < cameras.length; j++) {
                        cameraIds[j] = AppMethods.parseIntOrDefault(cameras[j], -1);
                    }
                }
            }
        } catch (Exception ex) {
            // Only the message is logged. cameraIds may then hold whatever an earlier lookup left.
            AppMethods.logInfo("fragment settings camera init exception:" + ex.getMessage());
        }

        //赋值为ID
        viewModel.shopName.set("" + cameraConfig.configSp.getCameraId());
        //赋值为中文名称
        if (cameraConfig.configSp.getCameraType() == 1) {
            // Type codes map to names: 1 is Camera1, 2 is Camera2, 3 is UVC, and anything else is
            // unknown. deviceName holds this name, and the type sheet preselects it.
            viewModel.deviceName.set(AppMethods.getStringRes(R.string.camera1_camera));
        } else if (cameraConfig.configSp.getCameraType() == 2) {
            viewModel.deviceName.set(AppMethods.getStringRes(R.string.camera2_camera));
        } else if (cameraConfig.configSp.getCameraType() == 3) {
            viewModel.deviceName.set(AppMethods.getStringRes(R.string.uvc_camera));
        } else {
            viewModel.deviceName.set(AppMethods.getStringRes(R.string.unknown));
        }
        // Crop points are loaded under the key "sp_crop_pt_view", and the point view is attached
        // to the preview, which reports bad rectangles through onCropRectError in cameraListener.
        binding.llCameras.iscCivView.setEnable(true);
        binding.llCameras.iscCivView.loadCropPoints("sp_crop_pt_view");
        binding.llCameras.iscSvCamera.setCropPointView(binding.llCameras.iscCivView);
        binding.llCameras.iscSvCamera.setCameraStatusListener(cameraListener);
        binding.llCameras.iscSvCamera.setRestartPolicy(true, -1);

        // The type sheet preselects the current deviceName text. Each item updates that name,
        // saves its type code, and then reloads the ids.
        binding.llChangerCameraType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                        .setTitle(AppMethods.getStringRes(R.string.select_camera_type))
                        .setCancelable(true)
                        .setMessage(AppMethods.getStringRes(R.string.suggest_making_modifications_only_when_camera_is_not_functioning_properly))
                        .setMessageIcon(getResources().getDrawable(R.mipmap.chengsejinggaotubiao))
                        .setSelectedItem(viewModel.deviceName.get())
                        .setCancelText(AppMethods.getStringRes(R.string.cancel));

                dialog.addItem(AppMethods.getStringRes(R.string.camera1_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.deviceName.set(AppMethods.getStringRes(R.string.camera1_camera));
                        // The type is saved before the reload because loadCameraIds ends in
                        // updateCameraSelection, which reads the saved type back to choose a
                        // default id.
                        cameraConfig.configSp.saveCameraType(1);
                        loadCameraIdsOfType(1);
                    }
                }).addItem(AppMethods.getStringRes(R.string.camera2_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.deviceName.set(AppMethods.getStringRes(R.string.camera2_camera));
                        cameraConfig.configSp.saveCameraType(2);
                        loadCameraIdsOfType(2);
                    }
                }).addItem(AppMethods.getStringRes(R.string.uvc_camera), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        viewModel.deviceName.set(AppMethods.getStringRes(R.string.uvc_camera));
                        cameraConfig.configSp.saveCameraType(3);
                        // UVC passes 0, which matches neither lookup branch in loadCameraIds, so
                        // cameraIds is kept. updateCameraSelection then sees the saved type 3 and
                        // forces camera id 0.
                        loadCameraIdsOfType(0);
                    }
                }).show();
            }
        });

        binding.llChangerCameraId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved type decides here, not deviceName. UVC, type 3, never opens the id
                // sheet; it gets a toast saying no id is needed.
                if (cameraConfig.configSp.getCameraType() == 3) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.uvc_cameras_do_not_require_selecting_a_camera_id));
                } else {
                    // Concatenating a null array gives the text "null" and a non-null one gives
                    // its identity string, never its contents. Only an array of exactly one id is
                    // refused below; any other length, including zero, reaches openCameraSelectDialog.
                    if (!FragmentNavigator.isEmptyValue("" + cameraIds)) {
                        if (cameraIds.length == 1) {
                            // The refusal toast is chosen by saved type: types 1 and 2 get their
                            // own text, and any other type gets the generic one.
                            if (cameraConfig.configSp.getCameraType() == 1) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.camera1_only_has_one_cannot_be_switched));
                            } else if (cameraConfig.configSp.getCameraType() == 2) {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.camera2_only_has_one_cannot_be_switched));
                            } else {
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.there_is_only_one_camera_and_cannot_be_switched));
                            }
                        } else {
                            openCameraSelectDialog();
                        }
                    }
                }
            }
        });

        binding.llChangeBarcodeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBarCodeFormatDialog();
            }
        });
        binding.llChangeBarcodeUnitType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUnitSheet();
            }
        });
        // The unit label starts from the helper setting's by-500g flag. It shows UNIT_500G's code
        // when the flag is set and UNIT_KG's code otherwise.
        if (SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g()) {
            binding.tvBarcodeUnitType.setText(SettingConfig2Emun.productUnit.UNIT_500G.getCode());
        } else {
            binding.tvBarcodeUnitType.setText(SettingConfig2Emun.productUnit.UNIT_KG.getCode());
        }

        // These six views send their clicks to onClick, which switches on their ids. The length,
        // check pattern and offset views below get their own listeners instead.
        binding.llProductCode.tvFieldTypeOne.setOnClickListener(this);
        binding.llProductCode.tvFieldTypeTwo.setOnClickListener(this);
        binding.llProductCode.tvFieldTypeThree.setOnClickListener(this);
        binding.llProductCode.tvDeviation.setOnClickListener(this);
        binding.llProductCode.tvPcsMove.setOnClickListener(this);
        binding.llProductCode.tvTotalAmount.setOnClickListener(this);

        // Each count label opens the length sheet for its field position: the first is 0, the
        // second 1, the third 2.
        binding.llProductCode.tvOneCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLengthDialog(getContext(), 0, binding.llProductCode.tvOneCount);
            }
        });
        binding.llProductCode.tvTwoCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLengthDialog(getContext(), 1, binding.llProductCode.tvTwoCount);
            }
        });
        binding.llProductCode.tvThreeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLengthDialog(getContext(), 2, binding.llProductCode.tvThreeCount);
            }
        });

        binding.llProductCode.tvCheckPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCheckPatternDialog(getContext(), binding.llProductCode.tvCheckPattern);
            }
        });
        // The offset sheet gets the field's current length plus one as its size. A length of 5
        // offers offsets 0 to 5, or -1 to 5 for an amount field. Non-numeric length text makes
        // parseInt throw, and the sheet does not open.
        binding.llProductCode.tvOneOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int length = Integer.parseInt(binding.llProductCode.tvOneCount.getText().toString().trim());
                    openOffsetDialog(getContext(), length + 1, 0, binding.llProductCode.tvOneOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.llProductCode.tvTwoOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int length = Integer.parseInt(binding.llProductCode.tvTwoCount.getText().toString().trim());
                    openOffsetDialog(getContext(), length + 1, 1, binding.llProductCode.tvTwoOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.llProductCode.tvThreeOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int length = Integer.parseInt(binding.llProductCode.tvThreeCount.getText().toString().trim());
                    openOffsetDialog(getContext(), length + 1, 2, binding.llProductCode.tvThreeOffset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //重量/件数的起始位
        //0,1,2... ...从0开始
        binding.llProductCode.unconventionalCountOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This needs a pattern that contains Q. The loop walks positions 0 to size-1
                    // with get(j), so it expects the map's keys to be 0-based and contiguous. The
                    // first TYPE_Q field supplies the position, and its length plus one sets the
                    // sheet size.
                    if (!FragmentNavigator.isEmptyValue(binding.llProductCode.unconventionalBarcode.getText().toString().trim())
                            && binding.llProductCode.unconventionalBarcode.getText().toString().trim().contains("Q")) {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        for (int j = 0; j < barCodeSetInfo.getCodeFieldMap().size(); j++) {
                            if (barCodeSetInfo.getCodeFieldMap().get(j).getCodeFieldType() == CodeFieldType.TYPE_Q) {
                                openOffsetDialog(getContext(), barCodeSetInfo.getCodeFieldMap().get(j).getLength() + 1, j, binding.llProductCode.unconventionalCountOffset);
                                return;
                            }
                        }
                        // When the text has a Q but the map has no TYPE_Q field, the click returns
                        // without any message.
                        return;
                    }
                    // Reached only when the pattern is empty or has no Q. The toast asks the user
                    // to enter the weight/quantity placeholder Q first.
                    ToastUtil.showLongToast("请先输入重量/数量占位符 Q");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        //总金额的起始位
        //0,1,2... ...从0开始
        binding.llProductCode.unconventionalPriceOffset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same lookup as the count offset, but for the first TYPE_B field, and keyed
                    // on a B in the pattern. showOffsetDialog treats TYPE_B specially, so this
                    // sheet starts at -1.
                    if (!FragmentNavigator.isEmptyValue(binding.llProductCode.unconventionalBarcode.getText().toString().trim())
                            && binding.llProductCode.unconventionalBarcode.getText().toString().trim().contains("B")) {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        for (int j = 0; j < barCodeSetInfo.getCodeFieldMap().size(); j++) {
                            if (barCodeSetInfo.getCodeFieldMap().get(j).getCodeFieldType() == CodeFieldType.TYPE_B) {
                                openOffsetDialog(getContext(), barCodeSetInfo.getCodeFieldMap().get(j).getLength() + 1, j, binding.llProductCode.unconventionalPriceOffset);
                                return;
                            }
                        }
                        return;
                    }
                    // Reached when the pattern is empty or has no B. The toast asks for the amount
                    // placeholder B first.
                    ToastUtil.showLongToast("请先输入金额占位符 B");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.llProductCode.unconventionalBarcodeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint lists the placeholder letters: P PLU, A item number, D current date, B
                // total price, U unit price, Q weight or count, S shelf life. Its sample,
                // 21AAAAAUUUUUPPPC, is a fixed 21 prefix, a 5-digit item number, a 5-digit unit
                // price, a 3-digit PLU and a check digit.
                new AlertDialogBuilder2(activity).build()
                        .setTitle("提示")
                        .setMsg("P:PLU,A:货号,D:当前日期,B:总价,U:单价,Q:重量/件数,S:保质期。\n示例:条码格式固定开头21+5位货号+5位单价+3位PLU+1位校验位的条码格式 为21AAAAAUUUUUPPPC")
                        .setPosButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
            }
        });
        // Rebuilds the unconventional barcode fields from the pattern text on each focused edit.
        // Each entry of the map that countCharFrequency returns becomes one field through
        // putCodeField, at positions 0, 1, 2 and on. The letter is the field expression, and its
        // counted value goes where applyUnconventionalInfo passes a field length.
        binding.llProductCode.unconventionalBarcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits made while the field has focus count as user input. A setText made
                // while another view holds focus leaves the stored info untouched.
                if (binding.llProductCode.unconventionalBarcode.hasFocus()){
                    try {
                        String input = binding.llProductCode.unconventionalBarcode.getText().toString().trim();
                        if (!TextUtils.isEmpty(input)) {
                            Map<Character, Integer> resultMap = FragmentNavigator.countCharFrequency(input);
                            Log.e("SSSSSSSSS", new Gson().toJson(resultMap));
                            // A null map is treated as a rejected pattern. The toast says the
                            // input does not meet the rules and at most 4 different characters are
                            // supported.
                            if (resultMap != null) {
                                BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                                String preWeight = binding.llProductCode.unconventionalPreWeight.getText().toString().trim();
                                String preCount = binding.llProductCode.unconventionalPreCount.getText().toString().trim();
                                // The prefixes come from the unconventional pre rows, empty when
                                // blank. The type, the field map and the check pattern are all
                                // reset before any field is added, so the new fields fully replace
                                // the old ones.
                                barCodeSetInfo.setPre_count(FragmentNavigator.isEmptyValue(preCount) ? "" : preCount);
                                barCodeSetInfo.setPre_weight(FragmentNavigator.isEmptyValue(preWeight) ? "" : preWeight);
                                barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_UNCONVENTIONAL);
                                barCodeSetInfo.getCodeFieldMap().clear();
                                barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.unconventionalCheckPattern.getText().toString().trim()));

                                String unconventionalCountOffset = binding.llProductCode.unconventionalCountOffset.getText().toString().trim();
                                String unconventionalPriceOffset = binding.llProductCode.unconventionalPriceOffset.getText().toString().trim();

                                // i is the field position, so each letter's position follows the
                                // map's iteration order.
                                int i = 0;
                                for (Map.Entry<Character, Integer> entry : resultMap.entrySet()) {
                                    Character key = entry.getKey();
                                    Integer value = entry.getValue();
                                    System.out.println("Key: " + key + ", Value: " + value);

                                    // B and Q take their offsets from the price and count offset
                                    // labels, and every other letter gets 0. Each label is parsed
                                    // only when its letter comes up. Non-numeric text throws into
                                    // the catch below after the map has already been cleared.
                                    int preFixOffset = 0;
                                    if (key.toString().contains("B")) {
                                        preFixOffset = Integer.parseInt(unconventionalPriceOffset);
                                    } else if (key.toString().contains("Q")) {
                                        preFixOffset = Integer.parseInt(unconventionalCountOffset);
                                    }

                                    FragmentNavigator.putCodeField(barCodeSetInfo, i, key.toString(), value, preFixOffset);
                                    i++;
                                }

                                // The rebuilt info goes back to the manager before the expression
                                // label is refreshed from getBarCodeExp(0).
                                BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                                Log.e("barCodeSetInfoXXXXX", "" + BarCodeManager.getInstance().getCurrentBarCodeSetInfo().toString());
                                binding.llProductCode.unconventionalBarcode.removeTextChangedListener(this);

                                binding.llProductCode.tvBarCodeInfoExp.setText("(" +
                                        barCodeSetInfo.getBarCodeExp(0) + ")");
                                binding.llProductCode.unconventionalBarcode.addTextChangedListener(this);
                            } else {
                                ToastUtil.showLongToast("输入的字符不符合要求,最多支持4种不同的字符");
                            }
                        } else {
                            // An emptied pattern keeps the prefixes and the check pattern but
                            // leaves the field map empty. The expression label then shows whatever
                            // getBarCodeExp builds without fields.
                            BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                            String preWeight = binding.llProductCode.unconventionalPreWeight.getText().toString().trim();
                            String preCount = binding.llProductCode.unconventionalPreCount.getText().toString().trim();
                            barCodeSetInfo.setPre_count(FragmentNavigator.isEmptyValue(preCount) ? "" : preCount);
                            barCodeSetInfo.setPre_weight(FragmentNavigator.isEmptyValue(preWeight) ? "" : preWeight);
                            barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_UNCONVENTIONAL);
                            barCodeSetInfo.getCodeFieldMap().clear();
                            barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.unconventionalCheckPattern.getText().toString().trim()));
                            BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                            binding.llProductCode.unconventionalBarcode.removeTextChangedListener(this);
                            binding.llProductCode.tvBarCodeInfoExp.setText("(" +
                                    barCodeSetInfo.getBarCodeExp(0) + ")");
                            binding.llProductCode.unconventionalBarcode.addTextChangedListener(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Two-way sync for the regular pre weight field. A focused edit stores the trimmed text,
        // or an empty string, as pre_weight and saves the info. An unfocused change, such as a
        // setText from refreshBarCodeType, is replaced with pre_weight parsed from the saved
        // product code format JSON.
        binding.llProductCode.etPreWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.llProductCode.etPreWeight.hasFocus()) {
                    try {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        String preWeight = binding.llProductCode.etPreWeight.getText().toString().trim();
                        if (FragmentNavigator.isEmptyValue(preWeight)) {
                            barCodeSetInfo.setPre_weight("");
                        } else {
                            barCodeSetInfo.setPre_weight(preWeight);
                        }
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The watcher removes itself before its own setText, because that setText
                    // would otherwise call this method again and loop. It is added back after the
                    // text is set.
                    binding.llProductCode.etPreWeight.removeTextChangedListener(this);
                    try {
                        Gson gson = new Gson();
                        // This JSON is the product code format setting that changed writes, so the
                        // saved value wins over whatever text was just set.
                        BarCodeSetInfo barCodeSetInfo = gson.fromJson(SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat(), BarCodeSetInfo.class);
                        binding.llProductCode.etPreWeight.setText(""+barCodeSetInfo.getPre_weight());
                        binding.llProductCode.etPreWeight.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same two-way sync as etPreWeight, for pre_count.
        binding.llProductCode.etPreCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.llProductCode.etPreCount.hasFocus()) {
                    try {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        String preCount = binding.llProductCode.etPreCount.getText().toString().trim();
                        if (FragmentNavigator.isEmptyValue(preCount)) {
                            barCodeSetInfo.setPre_count("");
                        } else {
                            barCodeSetInfo.setPre_count(preCount);
                        }
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    binding.llProductCode.etPreCount.removeTextChangedListener(this);
                    try {
                        Gson gson = new Gson();
                        BarCodeSetInfo barCodeSetInfo = gson.fromJson(SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat(), BarCodeSetInfo.class);
                        binding.llProductCode.etPreCount.setText(""+barCodeSetInfo.getPre_count());
                        binding.llProductCode.etPreCount.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //预重和预计数量
        binding.llProductCode.unconventionalPreWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The unconventional pre weight row syncs the same way as etPreWeight. A focused
                // edit updates pre_weight at once without rebuilding the fields from the pattern,
                // and an unfocused change is replaced by the saved value.
                if (binding.llProductCode.unconventionalPreWeight.hasFocus()) {
                    try {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        String preWeight = binding.llProductCode.unconventionalPreWeight.getText().toString().trim();
                        if (FragmentNavigator.isEmptyValue(preWeight)) {
                            barCodeSetInfo.setPre_weight("");
                        } else {
                            barCodeSetInfo.setPre_weight(preWeight);
                        }
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    binding.llProductCode.unconventionalPreWeight.removeTextChangedListener(this);
                    try {
                        Gson gson = new Gson();
                        BarCodeSetInfo barCodeSetInfo = gson.fromJson(SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat(), BarCodeSetInfo.class);
                        binding.llProductCode.unconventionalPreWeight.setText(""+barCodeSetInfo.getPre_weight());
                        binding.llProductCode.unconventionalPreWeight.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.llProductCode.unconventionalPreCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same sync for pre_count in the unconventional section.
                if (binding.llProductCode.unconventionalPreCount.hasFocus()) {
                    try {
                        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                        String preCount = binding.llProductCode.unconventionalPreCount.getText().toString().trim();
                        if (FragmentNavigator.isEmptyValue(preCount)) {
                            barCodeSetInfo.setPre_count("");
                        } else {
                            barCodeSetInfo.setPre_count(preCount);
                        }
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else {
                    binding.llProductCode.unconventionalPreCount.removeTextChangedListener(this);
                    try {
                        Gson gson = new Gson();
                        BarCodeSetInfo barCodeSetInfo = gson.fromJson(SettingsConfig2.getInstance().getWeightPrintSetting().getProductCodeFormat(), BarCodeSetInfo.class);
                        binding.llProductCode.unconventionalPreCount.setText(""+barCodeSetInfo.getPre_count());
                        binding.llProductCode.unconventionalPreCount.addTextChangedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The unconventional check pattern label opens the same check pattern sheet as the regular
        // one and writes to the same current info.
        binding.llProductCode.unconventionalCheckPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCheckPatternDialog(getContext(), binding.llProductCode.unconventionalCheckPattern);
            }
        });
        // The test button stays INVISIBLE, keeping its space, while the scale brand setting equals
        // the "unknown" string resource.
        if (SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.unknown))) {
            binding.tvScaleTest.setVisibility(View.INVISIBLE);
        } else {
            binding.tvScaleTest.setVisibility(View.VISIBLE);
        }
        binding.tvScaleTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached before message 100 is scheduled, so the weight that
                // refreshWeight requests comes back to scaleListener.
                scalePrinterManager.setScaleListener(scaleListener);
                // Message 100 arrives 200 ms later and sets initialized. Until then scaleListener
                // ignores any reading.
                uiHandler.sendEmptyMessageDelayed(100, 200);

                // A new dialog is built non-cancelable on each click. It starts with
                // pendingMessage, and its one button, labelled cancel, ends the test.
                actionDialog = new AlertDialogBuilder2(activity).build()
                        .setTitle(AppMethods.getStringRes(R.string.weight_reading_test))
                        .setMsg("" + pendingMessage)
                        .setCancelable(false)
                        .setPosButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing initialized closes the listener gate, and
                                // setLastText("") blanks the status, so the next test starts with
                                // an empty message. scaleListener itself stays attached to the
                                // manager.
                                viewModel.initialized = false;
                                setLastText("");
                            }
                        });
                actionDialog.show();
            }
        });
        binding.llProductService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFeatureOffB picks which of two product manager fragments replaces this one.
                if (FragmentNavigator.isFeatureOffB()) {
                    FragmentNavigator.replaceFragment(activity, new FragmentSettingLianHuaProductManager());
                } else {
                    FragmentNavigator.replaceFragment(activity, new FragmentSettingProductServiceManager());
                }
            }
        });


        boolean useDaHuaPlu = SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu();
        if (useDaHuaPlu) {
            binding.imgDahuaPlu.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgDahuaPlu.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
        String productTransferProtocol = SettingsConfig2.getInstance().getProductsSetting().getProductTransferProtocol();


        // The PLU row shows when the switch is on or the product transfer protocol equals the
        // DAHUA name. A user who turned it on can therefore still turn it off after the protocol
        // changes. This visibility is decided only here.
        if (useDaHuaPlu || SettingConfig2Emun.transferProtocolType.DAHUA.getName().equals(productTransferProtocol)) {
            binding.llDahuaPlu.setVisibility(View.VISIBLE);
        } else {
            binding.llDahuaPlu.setVisibility(View.GONE);
        }
        // The lambda passes the clicked view to toggleDaHuaPlu, which ignores it and works from
        // the stored setting.
        binding.llDahuaPlu.setOnClickListener(v -> toggleDaHuaPlu(v));

        // isFeatureOffD hides the whole POS section.
        if (FragmentNavigator.isFeatureOffD()) {
            binding.llPos.setVisibility(View.GONE);
        } else {
            binding.llPos.setVisibility(View.VISIBLE);
        }

        //条码格式
        try {
            // Registering before reading the current info means any later change reaches changed.
            // onDestroy removes the registration.
            BarCodeManager.getInstance().addListner(this);
            //获取条码规则
            BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
            // refreshBarCodeType builds the whole barcode section from the current info, including
            // the preset layout, the field rows and the type label.
            refreshBarCodeType(barCodeSetInfo);
            Log.e("barCodeSetInfoXXXXX", "" + barCodeSetInfo.toString());
        } catch (Exception e) {
            // On failure the current info is logged, and the section keeps whatever layout state
            // was set before the throw.
            e.printStackTrace();
            Log.e("barCodeSetInfo", "" + BarCodeManager.getInstance().getCurrentBarCodeSetInfo().toString());
        }

        //向第二屏发送数据
        if (SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.SCALE_RONGDA)) ||
                SettingsConfig2.getInstance().getWeightPrintSetting().getScaleBrand().equals(AppMethods.getStringRes(R.string.UNION_RONGDA))) {
            // The second screen switch row shows only for the two scale brand strings compared
            // above.
            binding.llSendDataToSecondScreen.setVisibility(View.VISIBLE);
        } else {
            binding.llSendDataToSecondScreen.setVisibility(View.GONE);
        }

        binding.llSendDataToSecondScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-then-flip, as for the other switches. The icon's initial state is set
                // separately below, after the listener.
                if (SettingsConfig2.getInstance().getAppDataSetting().getSendDataToSecondScreen()) {
                    SettingsConfig2.getInstance().getAppDataSetting().setSendDataToSecondScreen(false);
                    binding.imgSendDataToSecondScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
                } else {
                    SettingsConfig2.getInstance().getAppDataSetting().setSendDataToSecondScreen(true);
                    binding.imgSendDataToSecondScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
                }
            }
        });
        if (SettingsConfig2.getInstance().getAppDataSetting().getSendDataToSecondScreen()) {
            binding.imgSendDataToSecondScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_open));
        } else {
            binding.imgSendDataToSecondScreen.setImageDrawable(AppMethods.getDrawableRes(R.drawable.switch_close));
        }
    }
    public int[] offsetValues = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};

    /**
     * Runs when BarCodeManager reports a new current info. It saves the info as JSON, which the
     * pre field watchers read back, and refreshes the expression label. It shows the unit row only
     * when the expression contains Q.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void changed(BarCodeSetInfo barCodeSetInfo) {
        String json = GsonUtils2.toJson(barCodeSetInfo);
        AppMethods.logInfo("FragmentSettingQuickSetup changed barcodeInfo:" + json);
        binding.llProductCode.tvBarCodeInfoExp.setText("(" + barCodeSetInfo.getBarCodeExp(0) + ")");
        // indexOf searches the label text, parentheses included. For an expression such as
        // "21PPPPPQQQQQC", the Q makes the barcode unit row visible.
        if (binding.llProductCode.tvBarCodeInfoExp.getText().toString().indexOf("Q") != -1) {
            binding.llChangeBarcodeUnitType.setVisibility(View.VISIBLE);
        } else {
            binding.llChangeBarcodeUnitType.setVisibility(View.GONE);
        }
        // Storing the JSON here keeps the product code format setting equal to the latest info
        // that BarCodeManager reported.
        SettingsConfig2.getInstance().getWeightPrintSetting().setProductCodeFormat(json);
    }

    /**
     * The title comes from the same quick_settings string as the header, read through the
     * application's resources.
     */
    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.quick_settings);
    }

    /**
     * Shows the count row of field position 0, 1 or 2 and hides its offset row; any other position
     * does nothing. Used for field types other than Q, B and NULL.
     */
    public final void showCountLayout(final int i) {
        if (i == 0) {
            binding.llProductCode.llOneCount.setVisibility(View.VISIBLE);
            binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            binding.llProductCode.llTwoCount.setVisibility(View.VISIBLE);
            binding.llProductCode.llTwoOffset.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
            binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Refreshes cameraIds for type 1 or 2 the same way initView does, then selects a default id.
     * Any other type keeps the array. A throw anywhere, including inside updateCameraSelection, is
     * only logged.
     */
    public final void loadCameraIds(final int cameraType) {
        try {
            if (cameraType == 1) {
                int number = Camera.getNumberOfCameras();
                cameraIds = new Integer[number];
                for (int i = 0; i < cameraIds.length; i++) {
                    cameraIds[i] = i;
                }
            } else if (cameraType == 2) {
                CameraManager mCameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
                String[] ids = mCameraManager.getCameraIdList();
                if (ids != null) {
                    cameraIds = new Integer[ids.length];
                    for (int i = 0; i < ids.length; i++) {
                        cameraIds[i] = AppMethods.parseIntOrDefault(ids[i], -1);
                    }
                }
            }

            // Runs after the lookup so the default id comes from the new list; for type 0 it works
            // from the unchanged array and the saved type.
            updateCameraSelection();
        } catch (Exception e) {
            AppMethods.logInfo("fragment settings camera getCurrentCameraTypeCameraId exception:" + e.getMessage());
        }
    }

    /**
     * Lists one item per cameraIds entry, labelled with the id, and preselects shopName, which
     * holds the current id text. The title reuses the select_camera_type string.
     */
    public final void showCameraSelectDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.select_camera_type))
                .setCancelable(true)
                .setSelectedItem(viewModel.shopName.get())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        for (int i = 0; i < cameraIds.length; i++) {
            // index is captured per item, so a tap saves that entry's id, updates shopName and
            // recreates the preview. A Camera2 id that failed to parse is saved as -1.
            final int index = i;
            actionSheetDialog.addItem(cameraIds[i] + "", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    viewModel.shopName.set(cameraIds[index] + "");
                    cameraConfig.configSp.saveCameraId(cameraIds[index]);
                    binding.llCameras.iscSvCamera.recreateCamera();
                }
            });
        }

        actionSheetDialog.show();
    }

    /**
     * Fills the unconventional section from a stored info: the prefixes, the pattern body, the
     * check pattern name and the expression label. It then writes each field back through
     * putCodeField and saves the info.
     */
    public final void applyUnconventionalInfo(final BarCodeSetInfo barcodeinfo) {
        binding.llProductCode.unconventionalPreCount.setText(barcodeinfo.getPre_count());
        binding.llProductCode.unconventionalPreWeight.setText(barcodeinfo.getPre_weight());
        String pattern=barcodeinfo.getBarCodeExp(0);
        // drop the check digit marker and the prefix to get the barcode body
        String head = pattern.replace("C", "");
        // Drops as many leading characters as pre_weight has. With pre_weight "21" and expression
        // "21AAAAAUUUUUPPPC", removing C gives "21AAAAAUUUUUPPP", and the cut leaves
        // "AAAAAUUUUUPPP".
        head = head.substring(barcodeinfo.getPre_weight().length());
        // This setText rebuilds no fields unless the pattern field has focus, because its watcher
        // only acts while focused.
        binding.llProductCode.unconventionalBarcode.setText(head + "");
        binding.llProductCode.unconventionalCheckPattern.setText(barcodeinfo.getCodeCheckPattern().getName());
        binding.llProductCode.tvBarCodeInfoExp.setText("(" + barcodeinfo.getBarCodeExp(0) + ")");

        int i = 0;
        // Each field is written back at a running position i with its own expression, length and
        // offset. The B and Q offsets are also copied into their labels, where later pattern edits
        // read them.
        for(Map.Entry<Integer, CodeField> entry:barcodeinfo.getCodeFieldMap().entrySet()){
            CodeField fieldOne=entry.getValue();
            int offset = fieldOne.getOffset();
            String codeFieldExp = fieldOne.getCodeFieldExp();
            int value = fieldOne.getLength();
            FragmentNavigator.putCodeField(barcodeinfo, i, codeFieldExp, value, offset);
            if (codeFieldExp.contains("B")) {
                binding.llProductCode.unconventionalPriceOffset.setText(offset + "");
            }
            if (codeFieldExp.contains("Q")) {
                binding.llProductCode.unconventionalCountOffset.setText(offset + "");
            }
            i++;
        }
        // Saving here hands the rewritten info back even when nothing changed, so listeners see
        // the same info the screen now shows.
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barcodeinfo, true);

    }

    /**
     * Each item sets the type label, then runs a select method followed by an update method. The
     * select writes the preset values into the rows before the update reads them back. The current
     * label text is preselected.
     */
    public final void showBarCodeFormatDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.select_barcode_format))
                .setCancelable(true)
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem(binding.tvBarcodeType.getText() + "")
                .addItem(AppMethods.getStringRes(R.string.digit_13barcode_amount), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_13barcode_amount));
                        FragmentSettingQuickSetup.selectAmount13Layout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.updateAmount13Format(FragmentSettingQuickSetup.this);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.digit_13barcode_weight), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_13barcode_weight));
                        FragmentSettingQuickSetup.selectWeight13Layout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.updateWeight13Format(FragmentSettingQuickSetup.this);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_amount), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_amount));
                        FragmentSettingQuickSetup.selectWeightAmount18Layout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.updateWeightAmount18Format(FragmentSettingQuickSetup.this);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_price), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_price));

                        FragmentSettingQuickSetup.selectWeightPrice18Layout(FragmentSettingQuickSetup.this);
                        FragmentSettingQuickSetup.updateWeightPrice18Format(FragmentSettingQuickSetup.this);

                    }
                })
                .addItem(AppMethods.getStringRes(R.string.custom), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.custom));
                        FragmentSettingQuickSetup.selectCustomLayout(FragmentSettingQuickSetup.this);
                        // Custom resets the rows to P, Q and B with length 5 and offset 0 before
                        // saveProductCode reads them, so it stores P 5, Q 5 and B 5, all with
                        // offset 0.
                        FragmentSettingQuickSetup.callSaveProductCode(FragmentSettingQuickSetup.this);
                    }
                })
                .addItem(AppMethods.getStringRes(R.string.unconventional_code_format), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.unconventional_code_format));
                        // The unconventional item has no separate save step, because
                        // applyUnconventionalBarcode both stores the info and shows the section.
                        FragmentSettingQuickSetup.selectUnconventionalFormat(FragmentSettingQuickSetup.this);

                    }
                });
        dialog.show();
    }

    /**
     * Chooses a default camera id after the id list changes and recreates the preview with it. For
     * Camera1 or Camera2 the first listed id wins. With no ids, the id falls back to 0 and a toast
     * names the missing camera API.
     */
    public final void updateCameraSelection() {
        int cameraType = cameraConfig.configSp.getCameraType();
        // camera type 3 always uses camera id 0
        if (cameraType == 3) {
            viewModel.shopName.set("0");
            cameraConfig.configSp.saveCameraId(0);
            binding.llCameras.iscSvCamera.recreateCamera();
        } else {
            // The length check decides: an array [2, 5] selects 2, and an empty array falls to the
            // else branch.
            if (!FragmentNavigator.isEmptyValue(cameraIds + "") && cameraIds.length > 0) {
                viewModel.shopName.set(cameraIds[0] + "");
                cameraConfig.configSp.saveCameraId(cameraIds[0]);
                binding.llCameras.iscSvCamera.recreateCamera();
            } else {
                // Type 1 gets the Camera1 text; any other type here, including unknown ones, gets
                // the Camera2 text.
                viewModel.shopName.set("0");
                cameraConfig.configSp.saveCameraId(0);
                binding.llCameras.iscSvCamera.recreateCamera();
                if (cameraType == 1) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.device_does_not_have_camera1_camera));
                } else {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.device_does_not_have_camera2_camera));
                }
            }
        }
    }

    /**
     * Shows the stored info on screen. The first block picks the layout and the type label from
     * the barcode type. The second fills the regular rows from the field map for every type except
     * TYPE_UNCONVENTIONAL, which applyUnconventionalInfo has already handled.
     */
    public final void refreshBarCodeType(final BarCodeSetInfo barcodeinfo) {
        // TYPE_13_AMOUNT goes to the final else with applyAmountLayout.
        if (barcodeinfo != null && barcodeinfo.getBarCodeType() != BarCodeType.TYPE_13_AMOUNT) {
            if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_13_WEIGHT) {
                applyQuantityLayout();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_13barcode_weight));
            } else if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_18_WEIGHT_AMOUNT) {
                showWeightAmountLayout();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_amount));
            } else if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_18_WEIGHT_AMOUNT_UNIT) {
                showWeightAmountUnitLayout();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_18barcode_weight_and_price));
            } else if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_NONE) {
                // TYPE_NONE and TYPE_CUSTOM both show the custom layout with default rows, which
                // the second block then overwrites with the stored fields.
                resetDefaultFields();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.custom));
            } else if (barcodeinfo.getBarCodeType() == BarCodeType.TYPE_CUSTOM) {
                resetDefaultFields();
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.custom));
            } else {
                SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);

                binding.llProductCode.llUnconventional.setVisibility(View.VISIBLE);
                binding.llProductCode.llRegular.setVisibility(View.GONE);
                binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.unconventional_code_format));
                applyUnconventionalInfo(barcodeinfo);

            }
        } else {
            applyAmountLayout();
            binding.tvBarcodeType.setText(AppMethods.getStringRes(R.string.digit_13barcode_amount));
        }

        // Only TYPE_UNCONVENTIONAL skips this block, so the preset texts just written are replaced
        // by the stored values for every other type.
        if (barcodeinfo.getBarCodeType() != BarCodeType.TYPE_UNCONVENTIONAL) {


            // When the pre fields are not focused, their watchers replace this text with the
            // values from the saved format JSON.
            binding.llProductCode.etPreCount.setText(barcodeinfo.getPre_count() + "");
            binding.llProductCode.etPreWeight.setText(barcodeinfo.getPre_weight() + "");

            // The regular layout expects fields at positions 0, 1 and 2. Each is shown in its own
            // row, overriding the texts the preset layout wrote.
            Map<Integer, CodeField> map = barcodeinfo.getCodeFieldMap();
            CodeField fieldOne = map.get(0);
            CodeField fieldTwo = map.get(1);
            CodeField fieldThree = map.get(2);

            showFieldOne(fieldOne);
            showFieldTwo(fieldTwo);
            showFieldThree(fieldThree);

            binding.llProductCode.tvBarCodeInfoExp.setText("(" + barcodeinfo.getBarCodeExp(0) + ")");

            // Same Q rule as in changed, for the unit row.
            if (binding.llProductCode.tvBarCodeInfoExp.getText().toString().indexOf("Q") != -1) {
                binding.llChangeBarcodeUnitType.setVisibility(View.VISIBLE);
            } else {
                binding.llChangeBarcodeUnitType.setVisibility(View.GONE);
            }
            binding.llProductCode.tvCheckPattern.setText(barcodeinfo.getCodeCheckPattern().getName());

        }
    }

    /**
     * Hides both rows of position 0, 1 or 2 with INVISIBLE, which saveFieldInput reads as length 0
     * and offset 0.
     */
    public final void hideCountLayout(final int i) {
        if (i == 0) {
            binding.llProductCode.llOneCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        } else if (i == 1) {
            binding.llProductCode.llTwoCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llTwoOffset.setVisibility(View.INVISIBLE);
        } else if (i == 2) {
            binding.llProductCode.llThreeCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Shows both the count and offset rows for position 0, 1 or 2; used for Q and B fields. Other
     * values do nothing.
     */
    public final void showFieldLayout(int order){
        switch (order) {
            case 0:
                binding.llProductCode.llOneCount.setVisibility(View.VISIBLE);
                binding.llProductCode.llOneOffset.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.llProductCode.llTwoCount.setVisibility(View.VISIBLE);
                binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
                binding.llProductCode.llThreeOffset.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Custom layout defaults: label format off, regular section shown, and all three type and
     * count labels enabled with P, Q and B, lengths 5 and offsets 0. The first offset row stays
     * hidden, while the second and third show with quantity and amount names.
     */
    public final void resetDefaultFields(){
        SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);
        binding.llProductCode.llUnconventional.setVisibility(View.GONE);
        binding.llProductCode.llRegular.setVisibility(View.VISIBLE);
        //reset all field type
        binding.llProductCode.tvFieldTypeOne.setEnabled(true);
        binding.llProductCode.tvFieldTypeOne.setText(CodeFieldType.TYPE_P.getName());//title
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        //count
        binding.llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        binding.llProductCode.tvOneCount.setText("5");
        binding.llProductCode.tvOneCount.setEnabled(true);
        //offset
        binding.llProductCode.tvOneOffset.setText("0");
        binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        binding.llProductCode.llOneOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        //field 2
        binding.llProductCode.tvFieldTypeTwo.setEnabled(true);
        binding.llProductCode.tvFieldTypeTwo.setText(CodeFieldType.TYPE_Q.getName());
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        //count
        binding.llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        binding.llProductCode.tvTwoCount.setText("5");
        binding.llProductCode.tvTwoCount.setEnabled(true);
        //offset
        binding.llProductCode.tvTwoOffset.setText("0");
        binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llTwoOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
        //field 3
        binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvThreeCount.setText("5");
        binding.llProductCode.tvThreeCount.setEnabled(true);
        binding.llProductCode.tvThreeCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
        binding.llProductCode.tvThreeOffset.setText("0");
        binding.llProductCode.llThreeOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llThreeOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeThree.setEnabled(true);
        binding.llProductCode.tvFieldTypeThree.setText(CodeFieldType.TYPE_B.getName());
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg4));
    }
    /**
     * Copies one position's row texts into that field of the given info and renames its offset row
     * for B or Q. A hidden row counts as 0: with the count row INVISIBLE, the length becomes 0
     * whatever its text. Parse errors are caught per position and printed.
     */
    public final void saveFieldInput(int order, BarCodeSetInfo barCodeSetInfo){
        switch (order) {
            case 0:
                try {
                    String languageCount = binding.llProductCode.tvOneCount.getText().toString().trim();
                    String languageOffset = binding.llProductCode.tvOneOffset.getText().toString().trim();
                    if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_B) {
                        binding.llProductCode.tvOneOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                    } else if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_Q) {
                        binding.llProductCode.tvOneOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                    }
                    // Only INVISIBLE counts as hidden. A VISIBLE or GONE row is parsed as an
                    // integer.
                    barCodeSetInfo.getCodeFieldMap().get(order).setLength(binding.llProductCode.llOneCount.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageCount));
                    barCodeSetInfo.getCodeFieldMap().get(order).setOffset(binding.llProductCode.llOneOffset.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageOffset));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    String languageCount = binding.llProductCode.tvTwoCount.getText().toString().trim();
                    String languageOffset = binding.llProductCode.tvTwoOffset.getText().toString().trim();
                    if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_B) {
                        binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                    } else if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_Q) {
                        binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                    }
                    barCodeSetInfo.getCodeFieldMap().get(order).setLength(binding.llProductCode.llTwoCount.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageCount));
                    barCodeSetInfo.getCodeFieldMap().get(order).setOffset(binding.llProductCode.llTwoOffset.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageOffset));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    String languageCount = binding.llProductCode.tvThreeCount.getText().toString().trim();
                    String languageOffset = binding.llProductCode.tvThreeOffset.getText().toString().trim();
                    if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_B) {
                        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                    } else if (barCodeSetInfo.getCodeFieldMap().get(order).getCodeFieldType() == TYPE_Q) {
                        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                    }
                    barCodeSetInfo.getCodeFieldMap().get(order).setLength(binding.llProductCode.llThreeCount.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageCount));
                    barCodeSetInfo.getCodeFieldMap().get(order).setOffset(binding.llProductCode.llThreeOffset.getVisibility() == View.INVISIBLE ? 0 : Integer.parseInt(languageOffset));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    /**
     * Shows field position 0: its type name, then row visibility by type, then its length and
     * offset texts. NULL hides both rows; Q and B show the offset row with its name; other types
     * hide only the offset row. The count row is hidden for NULL but never made visible here.
     */
    public final void showFieldOne(CodeField codeField){
        binding.llProductCode.tvFieldTypeOne.setText(codeField.getCodeFieldType().getName());
        if (codeField.getCodeFieldType() == TYPE_NULL) {
            binding.llProductCode.llOneCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        } else {
            if (codeField.getCodeFieldType() == TYPE_Q || codeField.getCodeFieldType() == TYPE_B) {
                binding.llProductCode.llOneOffset.setVisibility(View.VISIBLE);
                if (codeField.getCodeFieldType() == TYPE_B) {
                    binding.llProductCode.tvOneOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                } else if (codeField.getCodeFieldType() == TYPE_Q) {
                    binding.llProductCode.tvOneOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                }
            } else {
                binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
            }
        }
        binding.llProductCode.tvOneCount.setText(codeField.getLength() + "");
        binding.llProductCode.tvOneOffset.setText(codeField.getOffset() + "");
    }
    /**
     * Same rules as showFieldOne, for position 1 and its rows.
     */
    public final void showFieldTwo(CodeField codeField){
        binding.llProductCode.tvFieldTypeTwo.setText(codeField.getCodeFieldType().getName());
        if (codeField.getCodeFieldType() == TYPE_NULL) {
            binding.llProductCode.llTwoCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llTwoOffset.setVisibility(View.INVISIBLE);
        } else {
            if (codeField.getCodeFieldType() == TYPE_Q || codeField.getCodeFieldType() == TYPE_B) {
                binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
                if (codeField.getCodeFieldType() == TYPE_B) {
                    binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                } else if (codeField.getCodeFieldType() == TYPE_Q) {
                    binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                }
            } else {
                binding.llProductCode.llTwoOffset.setVisibility(View.INVISIBLE);
            }
        }
        binding.llProductCode.tvTwoCount.setText(codeField.getLength() + "");
        binding.llProductCode.tvTwoOffset.setText(codeField.getOffset() + "");
    }
    /**
     * Same rules as showFieldOne, for position 2 and its rows.
     */
    public final void showFieldThree(CodeField codeField){
        binding.llProductCode.tvFieldTypeThree.setText(codeField.getCodeFieldType().getName());
        if (codeField.getCodeFieldType() == TYPE_NULL) {
            binding.llProductCode.llThreeCount.setVisibility(View.INVISIBLE);
            binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
        } else {
            if (codeField.getCodeFieldType() == TYPE_Q || codeField.getCodeFieldType() == TYPE_B) {
                binding.llProductCode.llThreeOffset.setVisibility(View.VISIBLE);
                if (codeField.getCodeFieldType() == TYPE_B) {
                    binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
                } else if (codeField.getCodeFieldType() == TYPE_Q) {
                    binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
                }
            } else {
                binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
            }
        }
        binding.llProductCode.tvThreeCount.setText(codeField.getLength() + "");
        binding.llProductCode.tvThreeOffset.setText(codeField.getOffset() + "");
    }
    public int selectedType;
    public SetupController setupController;

    /**
     * 13-digit weight preset, drawn with the bg3 background and label format off. P has length 5
     * and no offset. Q has length 5 and its offset row shown with setEnabled(false). The third
     * field is empty with hidden rows. This only changes the screen; saveWeightBarcodeSetting
     * stores the matching info.
     */
    public final void applyQuantityLayout() {
        SettingsConfig2.getInstance().getLabelConfig().setLableFormat(false);

        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llUnconventional.setVisibility(View.GONE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llRegular.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setText(CodeFieldType.TYPE_P.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneCount.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount .setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount.setText("5");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount .setEnabled(false);

        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneOffset.setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneOffset.setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));


        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setText(CodeFieldType.TYPE_Q.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount .setText("5");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoCount.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffsetName .setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset .setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoOffset .setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoOffset .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));




        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setText(CodeFieldType.TYPE_NULL.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llThreeCount .setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeCount .setText("0");
        ((ActivitySettingQuickSetupBinding)binding). llProductCode.tvTwoCount .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeOffset.setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode. llThreeOffset.setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llThreeOffset.setEnabled(true);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));

    }



    /**
     * Two-item sheet for the barcode weight unit. KG clears the barcode config's by-500g flag and
     * 500 g sets it, and the label shows the chosen code. The current label text is preselected.
     */
    public final void showUnitSheet() {
        new ActionSheetDialog(activity)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.barcode_weight_calculation_unit))
                .setCancelable(true)
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                .setSelectedItem("" + ((ActivitySettingQuickSetupBinding)binding).tvBarcodeUnitType.getText())
                .addItem(SettingConfig2Emun.productUnit.UNIT_KG.getCode(), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                 ((ActivitySettingQuickSetupBinding)binding).tvBarcodeUnitType.setText(SettingConfig2Emun.productUnit.UNIT_KG.getCode());
                                SettingsConfig2.getInstance().getBarcodeConfig().setBarcodeBy500g(false);
                            }
                        })
                .addItem(SettingConfig2Emun.productUnit.UNIT_500G.getCode(), ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                 ((ActivitySettingQuickSetupBinding)binding).tvBarcodeUnitType.setText(SettingConfig2Emun.productUnit.UNIT_500G.getCode());
                                SettingsConfig2.getInstance().getBarcodeConfig().setBarcodeBy500g(true);
                            }
                        })
                .show();
    }
    /**
     * Stores the 13-digit amount preset: P 5 at offset 0, B 5 at the offset in the second offset
     * label, an empty third field, the right check pattern, and prefixes from the regular pre
     * fields.
     */
    public final void saveAmountBarcodeSetting() {

        final String preWeight = ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreWeight.getText().toString().trim();
        final String preCount = ( ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreCount.getText().toString().trim());

        final String offset =  ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset.getText().toString().trim();


        final BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_13_AMOUNT);
        barCodeSetInfo.setPre_count(StringChecks.isEmptyValue(preCount) ? "" : preCount);
        barCodeSetInfo.setPre_weight(StringChecks.isEmptyValue(preWeight) ? "" : preWeight);
        barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.CHECK_RIGHT);
        barCodeSetInfo.getCodeFieldMap().clear();
        barCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P, 5,0 ));
        // The label must hold an integer. applyAmountLayout sets it to "0" just before this runs
        // from the format sheet, which gives B offset 0.
        barCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.TYPE_B, 5, Integer.parseInt(offset)));
        barCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.TYPE_NULL, 0,0 ));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
    }

    /**
     * Same locked layout as applyQuantityLayout, except the second field is B with the amount
     * offset name.
     */
    public final void applyAmountLayout() {
        SettingsConfig2.getInstance().getLabelConfig().setLableFormat(false);

        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llUnconventional.setVisibility(View.GONE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llRegular.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setText(CodeFieldType.TYPE_P.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneCount.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount .setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount.setText("5");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneCount .setEnabled(false);

        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvOneOffset.setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llOneOffset.setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));


        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setText(CodeFieldType.TYPE_B.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount .setText("5");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoCount.setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffsetName .setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset .setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoOffset .setVisibility(View.VISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llTwoOffset .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));




        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setText(CodeFieldType.TYPE_NULL.getName());
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.llThreeCount .setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeCount .setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeCount .setEnabled(false);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeOffset.setText("0");
        ((ActivitySettingQuickSetupBinding)binding).llProductCode. llThreeOffset.setVisibility(View.INVISIBLE);
        ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree .setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
    }

    /**
     * Same as saveAmountBarcodeSetting, except the type is TYPE_13_WEIGHT and the second field is
     * Q at the second offset label's value.
     */
    public final void saveWeightBarcodeSetting() {
        final String preWeight = ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreWeight.getText().toString().trim();
        final String preCount = ( ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreCount.getText().toString().trim());

        final String offset =  ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset.getText().toString().trim();


        final BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_13_WEIGHT);
        barCodeSetInfo.setPre_count(StringChecks.isEmptyValue(preCount) ? "" : preCount);
        barCodeSetInfo.setPre_weight(StringChecks.isEmptyValue(preWeight) ? "" : preWeight);
        barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.CHECK_RIGHT);
        barCodeSetInfo.getCodeFieldMap().clear();
        barCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P, 5,0 ));
        barCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.TYPE_Q, 5, Integer.parseInt(offset)));
        barCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.TYPE_NULL, 0,0 ));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);

    }

    /**
     * 应用18位重量+金额条码设置
     */
    public final void applyWeightAmountBarcode() {
        String preWeightString = binding.llProductCode.etPreWeight.getText().toString().trim();
        String preCountString = binding.llProductCode.etPreCount.getText().toString().trim();
        BarCodeSetInfo curBarCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        curBarCodeSetInfo.setPre_count((FragmentNavigator.isEmptyValue(preCountString)) ? "" : preCountString);
        curBarCodeSetInfo.setPre_weight((FragmentNavigator.isEmptyValue(preWeightString)) ? "" : preWeightString);
        curBarCodeSetInfo.setBarCodeType(BarCodeType.TYPE_18_WEIGHT_AMOUNT);
        curBarCodeSetInfo.getCodeFieldMap().clear();
        // P, Q and B are stored with length 5 and offset 0 whatever the offset rows show. The
        // check pattern comes from the regular check pattern label.
        curBarCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P, 5, 0));
        curBarCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.TYPE_Q, 5, 0));
        curBarCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.TYPE_B, 5, 0));
        curBarCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.tvCheckPattern.getText().toString().trim()));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(curBarCodeSetInfo,true);
    }

    /**
     * 18-digit weight plus amount layout. P is locked with no offset. Q and B are locked at length
     * 5, with their offset rows shown, enabled, and named for quantity and amount.
     */
    public final void showWeightAmountLayout() {
        SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);
        binding.llProductCode.llUnconventional.setVisibility(View.GONE);
        binding.llProductCode.llRegular.setVisibility(View.VISIBLE);
        binding.llProductCode.tvFieldTypeOne.setEnabled(false);
        binding.llProductCode.tvFieldTypeOne.setText(CodeFieldType.TYPE_P.getName());
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llOneCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvOneCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvOneCount.setText("5");
        binding.llProductCode.tvOneCount.setEnabled(false);
        binding.llProductCode.tvOneOffset.setText("0");
        binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        binding.llProductCode.llOneOffset.setEnabled(false);
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvFieldTypeTwo.setEnabled(false);
        binding.llProductCode.tvFieldTypeTwo.setText(CodeFieldType.TYPE_Q.getName());
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llTwoCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvTwoCount.setText("5");
        binding.llProductCode.tvTwoCount.setEnabled(false);
        binding.llProductCode.tvTwoOffset.setText("0");
        binding.llProductCode.tvTwoOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_quantity_offset));
        binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llTwoOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvFieldTypeThree.setEnabled(false);
        binding.llProductCode.tvFieldTypeThree.setText(CodeFieldType.TYPE_B.getName());
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvThreeCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvThreeCount.setText("5");
        binding.llProductCode.tvThreeCount.setEnabled(false);
        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
        binding.llProductCode.tvThreeOffset.setText("0");
        binding.llProductCode.llThreeOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llThreeOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
    }

    /**
     * 应用18位重量+金额+单价条码设置
     */
    public final void applyWeightAmountUnitBarcode() {
        String preWeightString = binding.llProductCode.etPreWeight.getText().toString().trim();
        String preCountString = binding.llProductCode.etPreCount.getText().toString().trim();
        BarCodeSetInfo curBarCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        curBarCodeSetInfo.setPre_count((FragmentNavigator.isEmptyValue(preCountString)) ? "" : preCountString);
        curBarCodeSetInfo.setPre_weight((FragmentNavigator.isEmptyValue(preWeightString)) ? "" : preWeightString);
        curBarCodeSetInfo.setBarCodeType(BarCodeType.TYPE_18_WEIGHT_AMOUNT_UNIT);
        curBarCodeSetInfo.getCodeFieldMap().clear();
        String priceOffset = binding.llProductCode.tvTwoOffset.getText().toString().trim();
        String countOffset = binding.llProductCode.tvThreeOffset.getText().toString().trim();
        // Stores P, Q and U, each with length 5 at offset 0, plus the check pattern from the
        // regular label.
        curBarCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P, 5, 0));
        curBarCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.TYPE_Q, 5, 0));
        curBarCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.TYPE_U, 5, 0));
        curBarCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.tvCheckPattern.getText().toString().trim()));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(curBarCodeSetInfo,true);
    }

    /**
     * 18-digit weight plus unit price layout. It matches the weight plus amount layout, except the
     * third field is U and its offset row is hidden and disabled.
     */
    public final void showWeightAmountUnitLayout() {
        SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);
        binding.llProductCode.llUnconventional.setVisibility(View.GONE);
        binding.llProductCode.llRegular.setVisibility(View.VISIBLE);
        binding.llProductCode.tvFieldTypeOne.setEnabled(false);
        binding.llProductCode.tvFieldTypeOne.setText(CodeFieldType.TYPE_P.getName());
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvOneCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llOneCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvOneCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvOneCount.setText("5");
        binding.llProductCode.tvOneCount.setEnabled(false);
        binding.llProductCode.tvOneOffset.setText("0");
        binding.llProductCode.llOneOffset.setVisibility(View.INVISIBLE);
        binding.llProductCode.llOneOffset.setEnabled(false);
        binding.llProductCode.tvFieldTypeOne.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvFieldTypeTwo.setEnabled(false);
        binding.llProductCode.tvFieldTypeTwo.setText(CodeFieldType.TYPE_Q.getName());
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvTwoCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llTwoCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvTwoCount.setText("5");
        binding.llProductCode.tvTwoCount.setEnabled(false);
        binding.llProductCode.tvTwoOffset.setText("0");
        binding.llProductCode.llTwoOffset.setVisibility(View.VISIBLE);
        binding.llProductCode.llTwoOffset.setEnabled(true);
        binding.llProductCode.tvFieldTypeTwo.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvFieldTypeThree.setEnabled(false);
        binding.llProductCode.tvFieldTypeThree.setText(CodeFieldType.TYPE_U.getName());
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.tvThreeCount.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
        binding.llProductCode.llThreeCount.setVisibility(View.VISIBLE);
        binding.llProductCode.tvThreeCount.setText("5");
        binding.llProductCode.tvThreeCount.setEnabled(false);
        binding.llProductCode.tvThreeOffsetName.setText(AppMethods.getStringRes(R.string.setting_quick_setup_amount_offset));
        binding.llProductCode.tvThreeOffset.setText("0");
        binding.llProductCode.llThreeOffset.setVisibility(View.INVISIBLE);
        binding.llProductCode.llThreeOffset.setEnabled(false);
        binding.llProductCode.tvFieldTypeThree.setBackground(AppMethods.getDrawableRes(R.drawable.print_weight_barcode_bg3));
    }

    /**
     * 应用非常规条码设置并显示对应界面
     */
    public final void applyUnconventionalBarcode() {
        // Starts a fresh unconventional format: prefixes "2", no fields, the check pattern from
        // the unconventional label, and label format off. Fields appear only after the user types
        // a pattern.
        BarCodeSetInfo curBarCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        curBarCodeSetInfo.setPre_count("2");
        curBarCodeSetInfo.setPre_weight("2");
        curBarCodeSetInfo.setBarCodeType(BarCodeType.TYPE_UNCONVENTIONAL);
        curBarCodeSetInfo.getCodeFieldMap().clear();
        curBarCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(binding.llProductCode.unconventionalCheckPattern.getText().toString().trim()));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(curBarCodeSetInfo,true);
        SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(false);

        // The section is shown with an empty pattern, both prefix texts "2", offsets "0" and the
        // right check pattern name.
        binding.llProductCode.llUnconventional.setVisibility(View.VISIBLE);
        binding.llProductCode.llRegular.setVisibility(View.GONE);
        binding.llProductCode.unconventionalBarcode.setText("");
        binding.llProductCode.unconventionalPreWeight.setText("2");
        binding.llProductCode.unconventionalPreCount.setText("2");
        binding.llProductCode.unconventionalPriceOffset.setText("0");
        binding.llProductCode.unconventionalCountOffset.setText("0");
        binding.llProductCode.unconventionalCheckPattern.setText(CodeCheckPattern.CHECK_RIGHT.getName());
    }

    /**
     * Lets the user set the type of field position 0 to 2. titles only sets the item count, six.
     * The items show the first six CodeFieldType constants in declaration order, and a tap on item
     * n picks constant n-1. The rows are adjusted by type before the info is saved.
     */
    public final void showFieldTypeDialog(Context mContext, int position, TextView view_type) {
        List<String> titles = new ArrayList<>();
        titles.add(0,CodeFieldType.TYPE_A.getName());
        titles.add(1,CodeFieldType.TYPE_P.getName());
        titles.add(2,CodeFieldType.TYPE_Q.getName());
        titles.add(3,CodeFieldType.TYPE_B.getName());
        titles.add(4,CodeFieldType.TYPE_U.getName());
        titles.add(5,CodeFieldType.TYPE_NULL.getName());
        ActionSheetDialog CodeFieldTypeDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.barcode_field))
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString());
        for (int i=0;i<titles.size();i++) {
            CodeFieldTypeDialog.addItem(CodeFieldType.values()[i].getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    view_type.setText(CodeFieldType.values()[which - 1].getName());//选项编号从1开始
                    BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                    // The field at that position is changed in place. A NULL pick hides both rows
                    // but keeps the field's length and offset as they were.
                    CodeField codeField = barCodeSetInfo.getCodeFieldMap().get(position);
                    codeField.setCodeFieldType(CodeFieldType.values()[which - 1]);
                    if (CodeFieldType.values()[which - 1] == CodeFieldType.TYPE_NULL) {
                        // TYPE_NULL is tested first. Q and B share a branch, and every other type,
                        // including A, P and U, goes to the last branch, which calls
                        // callSaveFieldInput before callShowCountLayout.
                        FragmentSettingQuickSetup.callHideCountLayout(FragmentSettingQuickSetup.this, position);
                    } else if (CodeFieldType.values()[which - 1] == CodeFieldType.TYPE_Q|| CodeFieldType.values()[which - 1] == CodeFieldType.TYPE_B) {
                        // Because both rows are shown first, saveFieldInput parses their texts, so
                        // a field switched from NULL to Q keeps the length and offset texts its
                        // rows already held.
                        FragmentSettingQuickSetup.callShowFieldLayout(FragmentSettingQuickSetup.this, position);
                        FragmentSettingQuickSetup.callSaveFieldInput(FragmentSettingQuickSetup.this, position, barCodeSetInfo);
                    } else {
                        // Saving comes first here. A field switched from NULL still has its count
                        // row INVISIBLE, so it gets length 0 before the count row is shown.
                        FragmentSettingQuickSetup.callSaveFieldInput(FragmentSettingQuickSetup.this, position, barCodeSetInfo);
                        FragmentSettingQuickSetup.callShowCountLayout(FragmentSettingQuickSetup.this, position);
                    }
                    BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
                }
            });
        }
        CodeFieldTypeDialog.show();
    }


    /**
     * One item per CodeCheckPattern constant. A tap on item n stores constant n-1 on the current
     * info and shows its name.
     */
    public final void showCheckPatternDialog(Context mContext, TextView view_type) {
        ActionSheetDialog CodeCheckPatternDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.check_bit))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        for (int i=0;i<CodeCheckPattern.values().length;i++) {
            CodeCheckPatternDialog.addItem(CodeCheckPattern.values()[i].getName(), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {

                    view_type.setText(CodeCheckPattern.values()[which-1].getName());//选项编号从1开始
                    BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                    barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.values()[which-1]);
                    BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);

                }
            });
        }
        CodeCheckPatternDialog.show();
    }

    /**
     * Lists every labelVerification constant through addLabelVerificationOption. Unlike the check
     * pattern sheet, it writes to the label setting, not to the barcode info.
     */
    public final void showVerificationDialog(Context mContext, TextView view_type) {
        ActionSheetDialog labelVerificationDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.check_bit))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        Arrays.stream(SettingConfig2Emun.labelVerification.values()).forEach(
                labelVerification -> {addLabelVerificationOption(labelVerificationDialog, view_type, labelVerification);}
        );
        labelVerificationDialog.show();
    }

    /**
     * Offers lengths 0 to 18 from codeIndexes. Tapping the item that shows 5, which is item 6,
     * sets both the label and the field's length to 5 and saves the info.
     */
    public final void showLengthDialog(Context mContext, int position, TextView view_type) {
        ActionSheetDialog lengthDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.length))
                .setCancelText(AppMethods.getStringRes(R.string.cancel))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString());
        for (int i=0;i<codeIndexes.length;i++) {
            lengthDialog.addItem(String.valueOf(codeIndexes[i]), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    // The field must exist at that position in the current info at tap time, since
                    // the info is fetched again inside the click.
                    view_type.setText(""+(which-1));//选项编号从1开始
                    BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
                    CodeField codeField = barCodeSetInfo.getCodeFieldMap().get(position);
                    codeField.setLength(which-1);
                    BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
                }
            });
        }

        lengthDialog.show();
    }
    /**
     * Builds the offset sheet for a field position. The info and the field are fetched once,
     * before the sheet opens, and every click writes into those same objects.
     */
    public final void showOffsetDialog(Context mContext, int codeIndexesSize,int position, TextView view_type) {
        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        CodeField codeField = barCodeSetInfo.getCodeFieldMap().get(position);
        ActionSheetDialog offsetDialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.shifting2))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        if (codeField.getCodeFieldType() ==CodeFieldType.TYPE_B) {
            // 选项从 -1 开始，第1项对应 -1
            for (int i=-1;i<codeIndexesSize;i++) {
                // Amount fields get codeIndexesSize + 1 items starting at -1. Size 6 lists -1 to
                // 5, and item n maps to n-2, so item 1 is -1 and item 7 is 5.
                offsetDialog.addItem(String.valueOf(i), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        view_type.setText(""+(which-2));//选项编号从1开始
                        codeField.setOffset(which-2);
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
                    }
                });
            }
        } else {
            // Other fields list 0 to codeIndexesSize-1 from barCodeIndexes, and item n maps to
            // n-1, so size 6 lists 0 to 5.
            for (int i=0;i<codeIndexesSize;i++) {
                offsetDialog.addItem(String.valueOf(barCodeIndexes[i]), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        view_type.setText(""+(which-1));//选项编号从1开始
                        codeField.setOffset(which-1);
                        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);
                    }
                });
            }
        }

        offsetDialog.show();
    }

    /**
     * Lists 0 to codeIndexesSize inclusive, which is four items for the size 3 that onClick
     * passes. Each item captures its own value, so no item-number arithmetic is needed. A pick
     * turns label format on and stores the total amount move.
     */
    public final void showTotalAmountDialog(Context mContext, int codeIndexesSize, TextView view_type) {

        ActionSheetDialog dialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.amount_offset))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        for (int i=0;i<=codeIndexesSize;i++) {
            int val = i;
            dialog.addItem(""+i, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    view_type.setText(""+val);
                    SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(true);
                    SettingsConfig2.getInstance().getWeightPrintSetting().setTotalAmountMove(val);
                }
            });
        }

        dialog.show();
    }

    /**
     * Same as showTotalAmountDialog, but it stores the pcs move.
     */
    public final void showCountOffsetDialog(Context mContext, int codeIndexesSize, TextView view_type) {

        ActionSheetDialog dialog = new ActionSheetDialog(mContext).build()
                .setTitle(AppMethods.getStringRes(R.string.count_offset))
                //设置列表选择器已选中项
                .setSelectedItem(view_type.getText().toString())
                .setCancelText(AppMethods.getStringRes(R.string.cancel));
        for (int i=0;i<=codeIndexesSize;i++) {
            int val = i;
            dialog.addItem(""+i, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    view_type.setText(""+val);
                    SettingsConfig2.getInstance().getWeightPrintSetting().setLableFormat(true);
                    SettingsConfig2.getInstance().getWeightPrintSetting().setPcsMove(val);
                }
            });
        }

        dialog.show();
    }

    /**
     * Stores the custom format. Position 0 is P 5 at offset 0, and positions 1 and 2 come from the
     * type and count labels of rows two and three, both at offset 0. The count labels must hold
     * integers, or parseInt throws out of this method.
     */
    public final void saveProductCode(){


        String pre_weight = ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreWeight.getText().toString().trim();
        String pre_count = ((ActivitySettingQuickSetupBinding)binding).llProductCode.etPreCount.getText().toString().trim();
        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        barCodeSetInfo.setPre_count(StringHelper.isEmptyValue(pre_count) ? "" : pre_count);
        barCodeSetInfo.setPre_weight(StringHelper.isEmptyValue(pre_weight) ? "" : pre_weight);
        barCodeSetInfo.setBarCodeType(BarCodeType.TYPE_CUSTOM);
        barCodeSetInfo.getCodeFieldMap().clear();
        barCodeSetInfo.setCodeCheckPattern(CodeCheckPattern.getCodeCheckPattern(((ActivitySettingQuickSetupBinding)binding).llProductCode.tvCheckPattern.getText().toString().trim()));
        barCodeSetInfo.getCodeFieldMap().put(0, new CodeField(CodeFieldType.TYPE_P,5,0));
        String offset_two = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoOffset.getText().toString().trim();
        String offset_three = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeOffset.getText().toString().trim();
        String length_two = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTwoCount.getText().toString().trim();
        String length_three = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvThreeCount.getText().toString().trim();
        String field_two = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo.getText().toString().trim();
        String field_three = ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree.getText().toString().trim();
        // getCodeFieldType maps the shown type name back to a constant, so the labels must hold
        // names produced by getName.
        barCodeSetInfo.getCodeFieldMap().put(1, new CodeField(CodeFieldType.getCodeFieldType(field_two),Integer.parseInt(length_two),0));
        barCodeSetInfo.getCodeFieldMap().put(2, new CodeField(CodeFieldType.getCodeFieldType(field_three),Integer.parseInt(length_three),0));
        BarCodeManager.getInstance().setCurrentBarCodeSetInfo(barCodeSetInfo,true);

    }

    /**
     * Routes the six views set in initView. The three type labels open the type sheet for
     * positions 0, 1 and 2 and print any error. Deviation opens the verification sheet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_field_type_one:
                try {
                    showFieldTypeDialog(getContext(), 0, ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeOne);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_field_type_two:
                try {
                    showFieldTypeDialog(getContext(), 1, ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeTwo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_field_type_three:
                try {
                    showFieldTypeDialog(getContext(), 2, ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvFieldTypeThree);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_deviation:
                showVerificationDialog(getContext(), ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvDeviation);
                break;
            //totalAmount
            case R.id.tv_totalAmount:
                // Size 3 gives the 0 to 3 sheets for total amount and, below, pcs move.
                showTotalAmountDialog(getContext(), 3, ((ActivitySettingQuickSetupBinding)binding).llProductCode.tvTotalAmount);
                break;
            //pcsMove
            case R.id.tv_pcs_move:
                showCountOffsetDialog(getContext(), 3,((ActivitySettingQuickSetupBinding)binding).llProductCode.tvPcsMove);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pairs with the addListner call in initView. The listener stays registered until the fragment
     * itself is destroyed.
     */
    @Override
    public void onDestroy() {
        BarCodeManager.getInstance().removeListner(this);
        super.onDestroy();
    }

    /**
     * Clearing initialized closes the scale listener gate, so readings that still arrive after the
     * view is gone update nothing.
     */
    @Override
    public void onDestroyView() {
        viewModel.initialized = false;
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * onStart clears confirmed and onStop sets it, so onCameraError toasts every error only while
     * the fragment is stopped.
     */
    @Override
    public void onStart() {
        confirmed = false;
        super.onStart();
    }

    @Override
    public void onStop() {
        confirmed = true;
        super.onStop();
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    /**
     * The layout inflated for the binding, whose views initView wires up.
     */
    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting_quick_setup;
    }

    public static BaseViewModel getViewModel4(FragmentSettingQuickSetup setup) {
        return setup.viewModel;
    }

    public static BaseViewModel getViewModel5(FragmentSettingQuickSetup setup) {
        return setup.viewModel;
    }

    public static BaseViewModel getViewModel6(FragmentSettingQuickSetup setup) {
        return setup.viewModel;
    }

    public static BaseViewModel getViewModel32(FragmentSettingQuickSetup setup) {
        return setup.viewModel;
    }

    /**
     * cameraProblemCount counts the camera problems already shown, so only the first one gets a toast.
     */
    public static int getCounter(FragmentSettingQuickSetup setup) {
        return setup.cameraProblemCount;
    }

    /**
     * Shared by all three camera failure callbacks.
     */
    public static void incrementCounter(FragmentSettingQuickSetup setup) {
        setup.cameraProblemCount++;
    }

    /**
     * Returns true between onStop and the next onStart.
     */
    public static Boolean getConfirmed(FragmentSettingQuickSetup setup) {
        return setup.confirmed;
    }

    public static int getWeightUnitCode(FragmentSettingQuickSetup setup) {
        return setup.weightUnitCode;
    }

    /**
     * Static route from the listeners to the instance setLastText.
     */
    public static void setLastText(FragmentSettingQuickSetup setup, String text) {
        setup.setLastText(text);
    }

    /**
     * The text message 1000 puts into the weight reading dialog.
     */
    public final void setLastText(String text) {
        // Only stores the text; the dialog changes when message 1000 is handled.
        barcodeText = text;
    }

    /**
     * Loads the ids of the camera type just chosen (1 Camera1, 2 Camera2, 0 UVC).
     */
    public final void loadCameraIdsOfType(int cameraType) {
        loadCameraIds(cameraType);
    }

    /**
     * The open methods are instance forwarders that the listeners in initView call.
     */
    public final void openBarCodeFormatDialog() {
        showBarCodeFormatDialog();
    }

    public final void openCameraSelectDialog() {
        showCameraSelectDialog();
    }

    public final void openUnitSheet() {
        showUnitSheet();
    }

    public final void openLengthDialog(Context context, int position, TextView view) {
        showLengthDialog(context, position, view);
    }

    public final void openCheckPatternDialog(Context context, TextView view) {
        showCheckPatternDialog(context, view);
    }

    public final void openOffsetDialog(Context context, int codeIndexesSize, int position, TextView view) {
        showOffsetDialog(context, codeIndexesSize, position, view);
    }

    public final void addLabelVerificationOption(ActionSheetDialog dialog, TextView view, SettingConfig2Emun.labelVerification verification) {
        addLabelVerificationItem(dialog, view, verification);
    }

    /**
     * Each format item calls one select method, then its update method. The select only changes
     * the screen, and the update stores the info from the rows the select wrote.
     */
    public static void selectAmount13Layout(FragmentSettingQuickSetup setup) {
        callApplyAmountLayout(setup);
    }

    public static void updateAmount13Format(FragmentSettingQuickSetup setup) {
        callSaveAmountBarcodeSetting(setup);
    }

    public static void selectWeight13Layout(FragmentSettingQuickSetup setup) {
        callApplyQuantityLayout(setup);
    }

    public static void updateWeight13Format(FragmentSettingQuickSetup setup) {
        callSaveWeightBarcodeSetting(setup);
    }

    public static void selectWeightAmount18Layout(FragmentSettingQuickSetup setup) {
        callShowWeightAmountLayout(setup);
    }

    public static void updateWeightAmount18Format(FragmentSettingQuickSetup setup) {
        callApplyWeightAmountBarcode(setup);
    }

    public static void selectWeightPrice18Layout(FragmentSettingQuickSetup setup) {
        callShowWeightAmountUnitLayout(setup);
    }

    public static void updateWeightPrice18Format(FragmentSettingQuickSetup setup) {
        callApplyWeightAmountUnitBarcode(setup);
    }

    /**
     * The custom item's select step, which resets the rows to their P, Q and B defaults.
     */
    public static void selectCustomLayout(FragmentSettingQuickSetup setup) {
        setup.resetDefaultFields();
    }

    /**
     * Saves the custom format shown by selectCustomLayout.
     */
    public static void callSaveProductCode(FragmentSettingQuickSetup setup) {
        setup.saveProductCode();
    }

    /**
     * The unconventional item's only step, which both stores a fresh info and shows the section.
     */
    public static void selectUnconventionalFormat(FragmentSettingQuickSetup setup) {
        callApplyUnconventionalBarcode(setup);
    }

    /**
     * An empty field (TYPE_NULL) hides its count and offset rows.
     */
    public static void callHideCountLayout(FragmentSettingQuickSetup setup, int position) {
        setup.hideCountLayout(position);
    }

    /**
     * Quantity and amount fields show both their count and offset rows.
     */
    public static void callShowFieldLayout(FragmentSettingQuickSetup setup, int position) {
        setup.showFieldLayout(position);
    }

    /**
     * Other fields show their count row only.
     */
    public static void callShowCountLayout(FragmentSettingQuickSetup setup, int position) {
        setup.showCountLayout(position);
    }

    /**
     * Forwards to saveFieldInput. The info passed in is changed in place, and the caller saves it.
     */
    public static void callSaveFieldInput(FragmentSettingQuickSetup setup, int position, BarCodeSetInfo barCodeSetInfo) {
        setup.saveFieldInput(position, barCodeSetInfo);
    }
}
