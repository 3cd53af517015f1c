/*
 * Base MVVM activity that runs a fixed onCreate sequence: density adjustment, extras, views,
 * events and listeners, then sound setup, then the secondary-screen presentation and, on the
 * settings screen, a password prompt. It also handles shared input and display concerns. A tap
 * outside the focused EditText hides the keyboard, and touch-up plays a click sound. System bars
 * are hidden on resume. Presentations are shown and closed in matching pairs. While the activity
 * is started it is registered with the event bus, which turns app-update and model-upgrade events
 * into dialogs, toasts and the shared status message in ProductCache.
 */
package com.mitator.mealrecognition.base;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;

import com.fensaza.dialog2.InstallVersionDialog;
import com.fensaza.dialog2.UpdateVersionDialog;
import com.fensaza.event.UpdateMessageEvent;
import com.fensaza.event.UpgradeModelEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.KeyboardUtils;
import com.fensaza.helper.ProgressDialogUtils;
import com.fensaza.helper.SoundPoolManager;
import com.fensaza.common.ToastUtil;
import com.fensaza.presentation.BlackPresentation;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.model.SoundEnum;
import com.mitator.mealrecognition.mvp.presentation.BasePresentation;
import com.mitator.mealrecognition.service.UpdateService;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.mvvm.base.BaseActivity;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.saas.fresh.domain.ProductVersion;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类
 */
public abstract class BaseSFActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    /**
     * Created with the activity, so it posts to the main thread's looper. The delayed actions in
     * the password dialog run through it.
     */
    public Handler handler = new Handler();
    /**
     * Fallback presentation on the first presentation display. It is used only when
     * createPresentation returned null.
     */
    public BasePresentation displayPresentation;
    public BasePresentation presentation;

    /**
     * Static accessor the anonymous listeners use to reach this activity's handler.
     */
    public static Handler getHandler(BaseSFActivity baseSFActivity) {
        return baseSFActivity.handler;
    }

    /**
     * 关闭副屏显示
     */
    public void closePresentations() {
        // Mirrors showPresentation2: it closes whichever of the two presentations was chosen
        // there.
        if (presentation != null) {
            presentation.closePresentation();
        } else {
            closeDisplayPresentation();
        }
    }

    public final void closeDisplayPresentation() {
        if (displayPresentation != null) {
            displayPresentation.closePresentation();
        }
    }

    /**
     * 关闭进度常弹窗
     */
    @Override
    public void dismissLoading() {
        ProgressDialogUtils.dismissLoading();
    }

    /**
     * 显示进度弹窗
     */
    @Override
    public void showLoading(String msg) {
        ProgressDialogUtils.showLoading(this, msg);
    }

    /**
     * A forced update skips the dialog and starts UpdateService with the extra
     * sp_force_check_update = true. Otherwise the user is shown the version dialog.
     */
    public void startUpdate(ProductVersion productVersion, boolean forceUpdate) {
        if (forceUpdate) {
            Intent intent = new Intent(activity, UpdateService.class);
            intent.putExtra("sp_force_check_update", true);
            activity.startService(intent);
        } else {
            showVersionDialog(productVersion);
        }
    }

    /**
     * 隐藏状态栏
     */
    public void hideSystemUi() {
        // Posted through runOnUiThread, so it can be called from any thread. API 12 to 18 hides
        // the navigation and status bars. API 19 and up adds sticky immersive, so the bars hide
        // again after a swipe reveals them. API 11 and below gets no change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                View v = window.getDecorView();
                int sdk_version = Build.VERSION.SDK_INT;
                if (sdk_version > Build.VERSION_CODES.HONEYCOMB && sdk_version < Build.VERSION_CODES.KITKAT) {
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                } else if (sdk_version >= Build.VERSION_CODES.KITKAT) {
                    v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }

    /**
     * The lock check comes first, so a locked navigator never triggers the settings password
     * prompt. Otherwise the match is by simple class name against SettingsActivity2.
     */
    public final boolean isSettingsActivity() {
        String classSimpleName = activity.getClass().getSimpleName();
        if (FragmentNavigator.isLocked()) {
            return false;
        }
        if (classSimpleName.equals(SettingsActivity2.class.getSimpleName())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * on-window rectangle. The bounds are strict: a field at (100, 200) sized 300x50 counts as
     * inside only for 100 < x < 400 and 200 < y < 250. A touch on an edge counts as outside. A
     * null or non-EditText view gives false, so the keyboard is left as it is.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right &&
                    event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked on finger-down so the keyboard hides as soon as a touch starts outside the input
        // field.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideKeyboard(this);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float x = ev.getX();
            float y = ev.getY();
            if (FragmentNavigator.isDualScreenMode()) {
                // In dual-screen mode the click sounds only while the second screen shows and the
                // touch lies inside the configured rectangle. All four bounds are inclusive.
                if (FragmentNavigator.isSecondScreenShowing() && SettingsConfig2.getInstance().getAppDataSetting().getStartX() <= x && SettingsConfig2.getInstance().getAppDataSetting().getEndX() >= x && SettingsConfig2.getInstance().getAppDataSetting().getStartY() <= y && SettingsConfig2.getInstance().getAppDataSetting().getEndY() >= y) {
                    if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBackground()) {
                        SoundPoolManager.getInstance().playSound(SoundEnum.SELECT_DI.getIndex());
                    }
                }
            } else {
                if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBackground()) {
                    SoundPoolManager.getInstance().playSound(SoundEnum.SELECT_DI.getIndex());
                }
            }
        }
        // Always forwarded, so keyboard hiding and sounds never block normal touch handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * May return null. In that case the first available presentation display gets a
     * BlackPresentation instead.
     */
    public abstract BasePresentation createPresentation();

    /**
     * Marked CallSuper so overriding subclasses keep the presentation and password steps. In
     * dual-screen mode no presentation is shown here.
     */
    @CallSuper
    public void initPresentations() {
        if (!FragmentNavigator.isDualScreenMode()) {
            showPresentation2();
        }
        if (isSettingsActivity()) {
            showPasswordDialog();
        }
    }


    /**
     * Does nothing if there is no display service or no presentation-category display. Otherwise
     * it uses the first display found.
     */
    public final void showDisplayPresentation() {
        DisplayManager displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null) {
            return;
        }
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays.length < 1) {
            return;
        }
        displayPresentation = new BlackPresentation(this, displays[0]);
        displayPresentation.showPresentation();
    }

    /**
     * Cancel waits 300 ms, then finishes the activity, setting result 3333 first if the second
     * screen is showing. Tapping the title clears the input. Confirm finishes at once if the input
     * is blank or contains Chinese characters. It accepts the configured effective password or
     * either of two fixed strings, and then only clears and dismisses the dialog, so the activity
     * stays open. A wrong password shows a toast and, after 300 ms, clears, dismisses and finishes
     * the same way as cancel.
     */
    public final void showPasswordDialog() {
        InputDialog inputDialog = new InputDialog(activity).build();
        inputDialog.setTitle(AppMethods.getStringRes(R.string.Please_enter_the_password)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS).setCancelable(false).setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseSFActivity.getHandler(BaseSFActivity.this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (FragmentNavigator.isSecondScreenShowing()) {
                            Intent intent = new Intent();
                            setResult(3333, intent);
                        }
                        finish();
                    }
                }, 300);
            }
        }).setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.setText("");
            }
        }).setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputDialog.getText();
                if (FragmentNavigator.isBlank(text)) {
                    ToastUtil.showLongToast("密码不能为空");
                    finish();
                    return;
                }
                if (FragmentNavigator.containsChinese(text)) {
                    ToastUtil.showLongToast("密码中不能包含汉字");
                    finish();
                    return;
                }
                String effectivePassword = AppConfig.PermissionChecks.getEffectiveUserPassword();
                // the configured password or one of the two master passwords is accepted
                if (!effectivePassword.equals(text)
                        && !"<MASTER_PASSWORD_1>".equals(text) && !"<MASTER_PASSWORD_2>".equals(text)) {
                    ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Password_input_error));
                    BaseSFActivity.getHandler(BaseSFActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inputDialog.setText("");
                            inputDialog.dismissDialog();
                            if (FragmentNavigator.isSecondScreenShowing()) {
                                Intent intent = new Intent();
                                setResult(3333, intent);
                            }
                            finish();
                        }
                    }, 300);
                } else {
                    inputDialog.setText("");
                    inputDialog.dismissDialog();
                }
            }
        }).show();
    }

    /**
     * 读取启动参数，在界面初始化之前执行
     */
    public void initExtra() {
    }

    /**
     * 初始化界面控件
     */
    public void initView() {
        // Delegates to initViews, so a subclass that overrides initView without calling super
        // skips initViews.
        initViews();
    }

    public void initViews() {
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
    }

    /**
     * 初始化监听
     */
    public void initListener() {
    }

    /**
     * 布局、ViewModel 和数据都准备好之后初始化界面；LiveData 的观察者要到 onStart 之后才会收到数据，
     * 所以界面控件在这里创建不会晚于第一次刷新
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Density is adjusted before super.onCreate, so the layout is created with the adjusted
        // metrics.
        AppMethods.adjustDisplayDensity(this);
        super.onCreate(bundle);
        initExtra();
        initView();
        initEvent();
        initListener();
        SoundPoolManager.getInstance().init(this);
        // Must be assigned before initPresentations, because showPresentation2 uses this field to
        // choose between the subclass presentation and the fallback.
        presentation = createPresentation();
        initPresentations();
        AppMethods.logInfo("base activity create act:"+activity.getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Only the single-screen case closes presentations, matching initPresentations, which
        // shows them only in that case.
        if (!FragmentNavigator.isDualScreenMode()) {
            closePresentations();
        }
        super.onDestroy();
    }

    /**
     * Not sticky: update events posted while the activity is stopped, and so unregistered, are
     * never delivered here. Code 12289 shows the install dialog and passes the event's processed
     * flag as the force-upgrade flag. Code 12291 shows a toast with the event message appended.
     * Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(UpdateMessageEvent updateMessageEvent) {
        int msgCode = updateMessageEvent.code;
        switch (msgCode) {
            case 12289: {
                showUpgradeDialog(updateMessageEvent.apkFile, updateMessageEvent.processed);
                break;
            }
            case 12291: {
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Upgrading_to_a_new_version_is_abnormal)+updateMessageEvent.message);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, unless the navigator reports immersive mode.
        if (!FragmentNavigator.isImmersiveMode()) {
            hideSystemUi();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so the update and model events reach only a
        // started activity.
        EventBusManager.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusManager.unregister(this);
    }

    /**
     * 8193 and 8194 show feedback and set the status message to a string resource. 8195 and 8196
     * copy the event's message into the shared ProductCache status text. Any other code is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpgradeModelEvent upgradeModelEvent){
        switch (upgradeModelEvent.code){
            case 8193:{
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Detected_new_model_and_started_upgrading_the_model));
                ProductCache.statusMessage = AppMethods.getStringRes(R.string.Upgrading_model);
                break;
            }
            case 8194:{
                MessageDialogUtils.showMessageDialog(activity, AppMethods.getStringRes(R.string.weight_label_tips), AppMethods.getStringRes(R.string.Algorithm_model_upgrade_completed), AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                    @Override
                    public boolean onClick() {
                        // The app-wide model-upgrading flag is cleared only when the user confirms
                        // the completion dialog.
                        App.setModelUpgrading(false);
                        return false;
                    }
                }, true, AppMethods.getStringRes(R.string.cancel), null);
                ProductCache.statusMessage = AppMethods.getStringRes(R.string.The_model_upgrade_is_completed);
                break;
            }
            case 8195:{
                ProductCache.statusMessage = upgradeModelEvent.message;
                break;
            }
            case 8196:{
                ProductCache.statusMessage = upgradeModelEvent.message;
                break;
            }
        }
    }

    /**
     * 显示App升级弹窗
     */
    public void showUpgradeDialog(File apkFile, boolean forceUpgrade) {
        // Any loading dialog is dismissed first, so it cannot stay over the install dialog. A null
        // file only shows a toast.
        ProgressDialogUtils.dismissLoading();
        if (apkFile == null) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.APK_upgrade_package_exception));
            return;
        }
        InstallVersionDialog installVersionDialog = new InstallVersionDialog(this);
        installVersionDialog.initViews();
        installVersionDialog.setPopupGravity(Gravity.CENTER);
        // Touches outside the dialog neither pass through nor dismiss it, so the user has to act
        // on the dialog itself.
        installVersionDialog.setOutSideTouchable(false);
        installVersionDialog.setOutSideDismiss(false);
        installVersionDialog.show(apkFile, forceUpgrade);
    }

    public void showPresentation2() {
        if (presentation != null) {
            presentation.showPresentation();
        } else {
            showDisplayPresentation();
        }
    }

    /**
     * 显示版本升级弹窗
     */
    public void showVersionDialog(ProductVersion productVersion) {
        // Same flow as showUpgradeDialog: dismiss loading, show a toast and return on null,
        // otherwise show a dialog that ignores outside touches.
        ProgressDialogUtils.dismissLoading();
        if (productVersion == null) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Version_information_is_abnormal));
            return;
        }
        UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog(this);
        updateVersionDialog.initViews();
        updateVersionDialog.setPopupGravity(Gravity.CENTER);
        updateVersionDialog.setOutSideTouchable(false);
        updateVersionDialog.setOutSideDismiss(false);
        updateVersionDialog.showVersion(productVersion);
    }

    /**
     * 打开另一个页面；启动失败只记日志
     */
    public void transfer(Class<?> _class) {
        // A launch failure is only logged. The caller gets no signal that the target did not open.
        try {
            startActivity(new Intent(this, _class));
        } catch (Exception e) {
            AppMethods.logError("transfer exception" + e.getMessage());
        }
    }

}
