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

/**
 * This quick-setup screen listens to camera and scale events and shows the results in toasts and
 * in actionDialog. The static helpers below give the listeners and other code access to its fields
 * and private steps.
 */
public class FragmentSettingQuickSetup extends BaseSFFragment<ActivitySettingQuickSetupBinding, FragmentSettingQuickSetupViewModel>
        implements View.OnClickListener , BarCodeInfoListener {
    /**
     * This is static, so every instance of this fragment shares and replaces the same array.
     */
    public static Integer[] cameraIds;
    public SFScalePrinterManager scalePrinterManager;
    public SFCameraConfig cameraConfig;
    /**
     * This holds a weight unit code. It is compared against the weightUnit codes to pick how
     * readings are formatted, and anything that matches none of them is shown as KG.
     */
    public int index;
    public AlertDialogBuilder2 actionDialog;
    public int selectedIndex = 0;
    /**
     * This holds 19 positions, 0 through 18.
     */
    public int[] weightIndexes = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
    /**
     * This is boxed. Reading it where a primitive is needed unboxes it, so it must never be set to
     * null.
     */
    public Boolean confirmed = false;
    /**
     * Like weightIndexes, this holds 19 positions, 0 through 18.
     */
    public int[] codeIndexes = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18};
    /**
     * This starts empty, so a 1000 message sent before any text is stored sets an empty message on
     * actionDialog.
     */
    public String barcodeText = "";
    public SFCameraViewListener cameraListener = new SFCameraViewListener() {
        @Override
        public void onOpenSuccess() {

        }

        // The toast shows only while the counter is zero. Incrementing it first means later
        // failures stay silent until something resets the counter.
        @Override
        public void onOpenFailed(String detail) {
            // 打开相机失败
            if (FragmentSettingQuickSetup.getCounter(FragmentSettingQuickSetup.this) == 0) {
                FragmentSettingQuickSetup.incrementCounter(FragmentSettingQuickSetup.this);
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.failed_to_open_the_camera));
            }
        }

        // Unlike the other camera callbacks, this one also shows its toast whenever confirmed is
        // true, even if the counter is already above zero.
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

        // This uses the same once-only counter as onOpenFailed, so whichever camera problem is
        // reported first is the only one the user sees.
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
     * Every weight callback checks initialized first, so nothing is shown until message 100 has
     * run.
     */
    public SFScaleListener scaleListener = new SFScaleListener() {
        @Override
        public void onOpenSuccess() {

        }

        @Override
        public void onError(SFScaleErrorInfo errorInfo) {
            // Errors are only reported after message 100 has set initialized. Scale errors that
            // arrive before the first requested read show no toast and do not update the dialog.
            if (((FragmentSettingQuickSetupViewModel) FragmentSettingQuickSetup.getViewModel5(FragmentSettingQuickSetup.this)).initialized) {
                // 读取重量失败
                ToastUtil.showShortToast(""+(ReusableMessage.obtain(errorInfo.toString())));
                FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this,
                        AppMethods.getStringRes(R.string.weight_read_failed)+(ReusableMessage.obtain(errorInfo.toString())));
                // The text is built on the callback thread, and only the dialog update is handed
                // to uiHandler.
                FragmentSettingQuickSetup.this.uiHandler.sendEmptyMessage(1000);
            }

        }

        @Override
        public void onWeighDataChanged(SFScaleWeightInfo weightInfo) {
            // 读取重量成功
            if (((FragmentSettingQuickSetupViewModel) FragmentSettingQuickSetup.getViewModel4(FragmentSettingQuickSetup.this)).initialized) {
                // getWeight is treated as kilograms. For grams, 1.2345 kg becomes 1234.5 and is
                // rounded to an integer. For JIN and G_500 it is doubled, so 0.75 kg shows as
                // 1.500 with three decimals. Any other index falls back to the scale's own weight
                // string with the KG name.
                if (FragmentSettingQuickSetup.getIndex(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.G.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.formatRoundedInt(weightInfo.getWeight()*1000) + SettingConfig2Emun.weightUnit.G.getName()));
                } else if (FragmentSettingQuickSetup.getIndex(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.JIN.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.format3Decimals(weightInfo.getWeight() * 2) + SettingConfig2Emun.weightUnit.JIN.getName()));
                } else if (FragmentSettingQuickSetup.getIndex(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.G_500.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.format3Decimals(weightInfo.getWeight() * 2) + SettingConfig2Emun.weightUnit.G_500.getName()));
                } else {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (weightInfo.getWeightStr() + SettingConfig2Emun.weightUnit.KG.getName()));
                }
                FragmentSettingQuickSetup.this.uiHandler.sendEmptyMessage(1000);
            }
        }

        @Override
        public void onWeighDataStabled(SFScaleWeightInfo weightInfo) {
            // 重量稳定
            if (((FragmentSettingQuickSetupViewModel) FragmentSettingQuickSetup.getViewModel32(FragmentSettingQuickSetup.this)).initialized) {
                // This repeats the unit branches in onWeighDataChanged, so a stable reading is
                // shown exactly like a changing one. Change both methods together.
                if (FragmentSettingQuickSetup.getIndex(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.G.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.formatRoundedInt(weightInfo.getWeight()*1000) + SettingConfig2Emun.weightUnit.G.getName()));
                } else if (FragmentSettingQuickSetup.getIndex(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.JIN.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.format3Decimals(weightInfo.getWeight() * 2) + SettingConfig2Emun.weightUnit.JIN.getName()));
                } else if (FragmentSettingQuickSetup.getIndex(FragmentSettingQuickSetup.this) == SettingConfig2Emun.weightUnit.G_500.getCode()) {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (AppMethods.format3Decimals(weightInfo.getWeight() * 2) + SettingConfig2Emun.weightUnit.G_500.getName()));
                } else {
                    FragmentSettingQuickSetup.setLastText(FragmentSettingQuickSetup.this, AppMethods.getStringRes(R.string.weight_read_successfully)+ (weightInfo.getWeightStr() + SettingConfig2Emun.weightUnit.KG.getName()));
                }
                FragmentSettingQuickSetup.this.uiHandler.sendEmptyMessage(1000);
            }
        }
    };

    /**
     * Messages: 100 starts one weight read, and 1000 copies barcodeText into actionDialog.
     * Callbacks run on the Looper of the thread that built the fragment, so scale listeners post
     * 1000 here instead of touching the dialog directly. Returning false lets
     * Handler.handleMessage run as well.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // initialized must be set before refreshWeight. Otherwise the weight callback it
                // triggers would hit the initialized check in scaleListener and be dropped.
                case 100:
                    // 读取一次重量
                    ((FragmentSettingQuickSetupViewModel) FragmentSettingQuickSetup.getViewModel6(FragmentSettingQuickSetup.this)).initialized = true;
                    FragmentSettingQuickSetup.getScalePrinterManager(FragmentSettingQuickSetup.this).refreshWeight();
                    break;
                case 1000:
                    FragmentSettingQuickSetup setup = FragmentSettingQuickSetup.this;
                    // actionDialog is dereferenced unconditionally, so it must be assigned before
                    // any 1000 message is sent.
                    setup.actionDialog.setMsg(FragmentSettingQuickSetup.getBarcodeText(setup));
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Every getBindingN returns the same binding, every getHostActivityN the same activity, and
     * every getViewModelN the same view model. They differ only in name.
     */
    public static ViewDataBinding getBinding1(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static ViewDataBinding getBinding2(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

    public static RxAppCompatActivity getHostActivity1(FragmentSettingQuickSetup setup) {
        return setup.activity;
    }

    /**
     * Each callX helper just forwards to the instance method of the same role, with the same
     * arguments and no checks.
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
     * This returns the shared static array itself, so changes made by a caller are seen by every
     * instance.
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

    public static void callShowCheckPatternDialog(FragmentSettingQuickSetup setup, Context context, TextView view) {
        setup.showCheckPatternDialog(context, view);
    }

    public static ViewDataBinding getBinding15(FragmentSettingQuickSetup setup) {
        return setup.binding;
    }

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

}
