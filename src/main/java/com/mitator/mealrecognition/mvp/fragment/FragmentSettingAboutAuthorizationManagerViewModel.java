/*
 * Backs the authorization page. initBundleData shows the license number, store number and expiry
 * day, or dashes when no license is present. Unbinding first checks that a license exists, then
 * asks for confirmation, and only then deactivates the device on a background executor. The result
 * is handled on the UI thread: success sets the app's license-blocked flag, and failure shows a
 * localized error. Activation opens AuthActivity with the hasActivation extra.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.command.ClickCommand;
import com.fensaza.common.ToastUtil;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.check.jni.ImageProc;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.activity.AuthActivity;
import com.mitator.mealrecognition.recognize.FreshRecognize;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFErrorCode;

/**
 * 授权管理页：显示授权号、门店号和授权到期日；解绑本机授权，或打开激活页重新激活。
 * 激活和解绑都由授权服务完成
 */
public class FragmentSettingAboutAuthorizationManagerViewModel extends BaseViewModel {

    /**
     * 授权号
     */
    public final ObservableField<String> firstText = new ObservableField<>("-");
    /**
     * 门店号
     */
    public final ObservableField<String> secondText = new ObservableField<>("-");
    /**
     * 授权到期日
     */
    public final ObservableField<String> thirdText = new ObservableField<>("-");

    /**
     * Bound in the constructor; each one wraps one method of this class.
     */
    public ClickCommand unbind;
    public ClickCommand activate;

    public FragmentSettingAboutAuthorizationManagerViewModel(@NonNull Application application) {
        super(application);
        unbind = new ClickCommand(this::showUnbindDialog);
        activate = new ClickCommand(this::openActivation);
    }

    /**
     * 未激活时三项都显示 "-"
     */
    @Override
    public void initBundleData() {
        String licenseNo = AppMethods.getLicenseNo();
        if (FragmentNavigator.isLicenseEmpty(licenseNo)) {
            firstText.set("-");
            secondText.set("-");
            thirdText.set("-");
        } else {
            firstText.set(licenseNo);
            secondText.set(AppMethods.getStoreNo());
            // Expiry day from ImageProc, shown as its plain string value without date formatting.
            thirdText.set(String.valueOf(ImageProc.getExpirationDay(context)));
        }
    }

    public final void openActivation() {
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra("hasActivation", true);
        activity.startActivity(intent);
    }

    public final void showUnbindDialog() {
        // Without a license there is nothing to unbind, so a toast is shown instead of the dialog.
        if (FragmentNavigator.isLicenseEmpty(AppMethods.getLicenseNo())) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.core_error_msg_not_activate));
            return;
        }
        new AlertDialogBuilder2(activity).build()
                .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                .setMsg(AppMethods.getStringRes(R.string.setting_authorization_management) + "：" + firstText.get())
                .setNegButton(AppMethods.getStringRes(R.string.cancel), v -> {
                })
                .setPosButton(AppMethods.getStringRes(R.string.confirm), v -> unbindDevice())
                .show();
    }

    /**
     * 解绑成功后本机授权失效，重新走启动页
     */
    public final void unbindDevice() {
        ProductCache.executor.execute(() -> {
            SFErrorCode result;
            try {
                // The return value is discarded; the call only makes sure
                // FreshRecognize.getInstance has run before deactivateDevice.
                FreshRecognize.getInstance();
                result = SFAiFreshManager.getInstance(App.getContext()).deactivateDevice();
            } catch (Throwable e) {
                AppMethods.logException("authorization manager unbind exception:", e);
                result = SFErrorCode.LICENSE_DEACTIVATION_FAIL;
            }
            final SFErrorCode errorCode = result;
            // The flag change and the toast are posted to the main thread because this code runs
            // on the executor.
            activity.runOnUiThread(() -> {
                if (errorCode.isOk()) {
                    App.setLicenseBlocked(true);
                } else {
                    ToastUtil.showLongToast(SFErrorCode.getI18NMessage(context, errorCode));
                }
            });
        });
    }
}
