/*
 * Checks the device license on ProductCache.executor, then either opens the main screen or asks
 * for a license number. initViews runs the check in the background and posts the result to
 * onLicenseChecked on the UI thread. The dialog's confirm button calls activate, which also works
 * in the background and posts back. Each UI callback first checks isFinishing because the screen
 * may close while background work runs, and every path to the main screen goes through
 * openMainActivity.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.os.Bundle;
import android.text.InputType;
import android.widget.TextView;

import com.fensaza.common.ToastUtil;
import com.fensaza.database.GreenDaoManager;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFRawActivity;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.recognize.FreshRecognize;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFErrorCode;
import com.mitator.recognition.bean.SFActiveInfo;

/**
 * 启动页和激活页：加载授权状态，未激活（或从主界面的“激活”进入）时请求输入授权号激活，
 * 之后按保存的界面风格进入主界面。授权检查和激活都由授权服务完成，这里不做任何放行
 */
public class AuthActivity extends BaseSFRawActivity {

    /**
     * 从主界面的“激活”按钮进入
     */
    public boolean hasActivation;

    public TextView tvAuthStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra means false, which is the normal startup path.
        hasActivation = getIntent().getBooleanExtra("hasActivation", false);
    }

    @Override
    public void initViews() {
        tvAuthStatus = findViewById(R.id.tv_auth_status);
        tvAuthStatus.setText(AppMethods.getStringRes(R.string.LOADING));
        ProductCache.executor.execute(() -> {
            if (!hasActivation) {
                // The base test product database is copied only on a normal launch, not when the
                // screen is re-entered to activate.
                GreenDaoManager.copyBaseTestProductDb(AuthActivity.this);
            }
            SFErrorCode errorCode = checkLicense();
            // authLoaded is set whether or not the license is valid, and marks only that the check
            // has finished.
            App.authLoaded = true;
            runOnUiThread(() -> onLicenseChecked(errorCode));
        });
    }

    /**
     * 读取本机授权状态
     */
    public final SFErrorCode checkLicense() {
        try {
            // FreshRecognize 的构造设置了应用授权和产品号，授权检查前要先取一次
            FreshRecognize.getInstance();
            return SFAiFreshManager.getInstance(App.getContext()).checkLicense();
        } catch (Throwable e) {
            // 识别库加载不了时按未激活处理
            AppMethods.logException("auth activity check license exception:", e);
            return SFErrorCode.LICENSE_NOT_ACTIVATED;
        }
    }

    public final void onLicenseChecked(SFErrorCode errorCode) {
        if (isFinishing()) {
            return;
        }
        AppMethods.logInfo("auth activity check license:" + errorCode);
        // A valid license skips the dialog only on a normal launch. When the screen is entered to
        // activate, the dialog appears even with a valid license, so a license number can be
        // entered again.
        if (errorCode.isOk() && !hasActivation) {
            openMainActivity();
            return;
        }
        if (!errorCode.isOk()) {
            tvAuthStatus.setText(SFErrorCode.getI18NMessage(this, errorCode));
        }
        showActivationDialog();
    }

    /**
     * 输入授权号激活；取消时按未激活状态继续（主界面里的试用限制依然有效）
     */
    public final void showActivationDialog() {
        // A new dialog is built on every call, including each re-show after empty input or a
        // failed activation. setCancelable(false) leaves only its two buttons able to close it,
        // and it opens with the saved license number.
        InputDialog dialog = new InputDialog(this).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.setting_authorization_management_license))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .setText(AppMethods.getLicenseNo())
                .setCancelable(false)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), v -> {
                    // Cancelling a re-activation only closes this screen, while cancelling at
                    // startup still continues to the main screen without activation.
                    if (hasActivation) {
                        finish();
                    } else {
                        openMainActivity();
                    }
                })
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> {
                    String licenseNo = dialog.getText();
                    // Empty input shows a toast and opens a fresh dialog instead of calling the
                    // service.
                    if (FragmentNavigator.isEmpty(licenseNo)) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.sf_sdk_error_msg_inactivate));
                        showActivationDialog();
                        return;
                    }
                    // Surrounding spaces are removed, so "  X1  " is sent as "X1".
                    activate(licenseNo.trim());
                }).show();
    }

    public final void activate(String licenseNo) {
        tvAuthStatus.setText(AppMethods.getStringRes(R.string.LOADING));
        ProductCache.executor.execute(() -> {
            SFActiveInfo activeInfo = new SFActiveInfo();
            activeInfo.storeNo = AppMethods.getStoreNo();
            activeInfo.licenseNo = licenseNo;
            SFErrorCode result;
            try {
                result = SFAiFreshManager.getInstance(App.getContext()).activeDevice(activeInfo);
            } catch (Throwable e) {
                AppMethods.logException("auth activity activate exception:", e);
                // Any throwable becomes LICENSE_ACTIVATION_FAIL, so the UI always receives a code.
                result = SFErrorCode.LICENSE_ACTIVATION_FAIL;
            }
            // result is assigned in two branches, so the lambda below needs this final copy to
            // capture it.
            final SFErrorCode errorCode = result;
            runOnUiThread(() -> {
                if (isFinishing()) {
                    return;
                }
                AppMethods.logInfo("auth activity activate:" + errorCode);
                if (errorCode.isOk()) {
                    openMainActivity();
                } else {
                    String message = SFErrorCode.getI18NMessage(AuthActivity.this, errorCode);
                    tvAuthStatus.setText(message);
                    ToastUtil.showLongToast(message);
                    // After a failure the localized message shows on the label and as a toast, and
                    // the dialog asks again.
                    showActivationDialog();
                }
            });
        });
    }

    public final void openMainActivity() {
        // finish closes this screen so it does not stay under the main screen.
        App.restartMainActivity(true);
        finish();
    }
}
