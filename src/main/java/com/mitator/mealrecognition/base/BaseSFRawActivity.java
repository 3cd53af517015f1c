/*
 * Base activity that sets a fixed start-up order and shared behaviour for its subclasses. onCreate
 * calls AppMethods.prepareActivity before super.onCreate and records currentActivity. It then runs
 * initData, initListeners and setupContentView (layout, then initViews), and ends with
 * checkPresentationAndPassword, which shows a BlackPresentation on a secondary display and may ask
 * for the settings password. From onStart or onResume until onPause the activity is on the event
 * bus, where model-upgrade events update ProductCache.statusText and APK-upgrade events open an
 * install dialog. Taps outside a focused EditText hide the keyboard, and the transfer overloads
 * start activities with up to four extras, logging failures rather than throwing.
 */
package com.mitator.mealrecognition.base;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensaza.event.UpgradeModelEvent;
import com.fensaza.event.UpdateMessageEvent;
import com.fensaza.presentation.BlackPresentation;
import com.fensaza.dialog2.InstallVersionDialog;
import com.fensaza.helper.ProgressDialogUtils;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.helper.KeyboardUtils;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.mvp.activity.AuthActivity;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.presentation.BasePresentation;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSFRawActivity extends RxAppCompatActivity {

    public static int PROGUARD;

    public static boolean isFirst;

    /**
     * Set by showPresentation3 and closed by closePresentation in onDestroy; stays null when no
     * presentation display was found.
     */
    public BasePresentation presentation;

    /**
     * Points at this from onCreate until onDestroy and is null otherwise. checkSilentDialogPsd,
     * showPasswordDialog, onResume and the 8194 upgrade event read it, so they must only run while
     * the activity is alive.
     */
    public BaseSFRawActivity currentActivity;

    /**
     * The Handler is built here on the constructing thread. Activities are created on the main
     * thread, so the 300 ms delayed steps in showPasswordDialog run on the UI thread.
     */
    public BaseSFRawActivity() {
        this.statusBarMode = 0;
        this.modeFullscreen = 1;
        this.modeImmersive = 3;
        this.modeHidden = 4;
        this.handler = new Handler();
    }

    public int statusBarMode;


    public int modeFullscreen;
    public int modeImmersive;
    public int modeHidden;

    public Handler handler;

    /**
     * 获取布局文件ID
     *
     * @return 布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * Activity启动时需要初始化的数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化布局中的一些组件
     */
    public abstract void initViews();

    /**
     * 初始化事件的监听
     */
    public void initListeners() {
    }

    /**
     * Returns true only when view is an EditText and the touch lies outside its rectangle; a null
     * or non-EditText view gives false. Edges are exclusive: for an EditText at window position
     * (100, 200) sized 300×50, a touch at (150, 220) is inside and gives false, while a touch at x
     * = 100 or x = 400 counts as outside and gives true.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if (view != null && view instanceof EditText) {
            int[] xy = {0, 0};
            // getLocationInWindow gives the top-left corner in window coordinates, so it is
            // compared in the same frame as the event the activity receives.
            view.getLocationInWindow(xy);
            int x = xy[0];
            int y = xy[1];
            int bottom = view.getHeight() + y;
            int right = view.getWidth() + x;
            return !(motionEvent.getX() > (float) x && motionEvent.getX() < (float) right && motionEvent.getY() > (float) y && motionEvent.getY() < (float) (bottom));

        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks focus, so the keyboard is hidden at most once per gesture.
        // Either way the event goes to super, so normal dispatch is never blocked.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideKeyboard(this);
            }
            return super.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void closePresentation() {
        if (this.presentation != null) {
            this.presentation.closePresentation();
        }
    }

    /**
     * 改变状态栏
     */

    public void hideSystemUi() {
        // Posted through runOnUiThread, so the method may be called from any thread. API 12–18
        // hide only the navigation bar, API 19 and above apply a combined flag value, and API 11
        // and below change nothing.
        runOnUiThread(() -> {
            View decorView = getWindow().getDecorView();
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= 19) {
                decorView.setSystemUiVisibility(0x00001006);
            }
        });
    }


    /**
     * 加载布局
     */
    public final void setupContentView() {
        // setContentView happens after initData, so subclass views do not exist yet in initData
        // and must be looked up in initViews or later.
        setContentView(this.getLayoutId());
        initViews();
    }


    /**
     * 隐藏Loading
     */
    public void hideLoading() {
        ProgressDialogUtils.dismissLoading();
    }


    /**
     * Compares simple class names, so any activity whose simple name matches SettingsActivity2
     * qualifies. The result is true only when no user is logged in, the current activity is that
     * settings screen and the settings password is enabled. For example, a logged-in user on the
     * settings screen gets false at the first check.
     */
    public final boolean checkSilentDialogPsd() {
        String simpleName = currentActivity.getClass().getSimpleName();
        if (FragmentNavigator.isLoggedIn()) return false;
        if (!simpleName.equals(SettingsActivity2.class.getSimpleName())) return false;
        return AppMethods.isSettingsPasswordEnabled();
    }

    public void checkPresentationAndPassword() {
        // The presentation is shown before the password check, so the secondary display is filled
        // even when the dialog later finishes the activity.
        showPresentation3();
        if (checkSilentDialogPsd()) {
            showPasswordDialog();
        }
    }

    public void showApkUpgradePopup(File apkFile, boolean b) {
        // Any loading dialog is closed first in both branches; a null file only produces a long
        // toast.
        ProgressDialogUtils.dismissLoading();
        if (apkFile != null) {
            InstallVersionDialog installVersionDialog = new InstallVersionDialog(this);
            installVersionDialog.initViews();
            installVersionDialog.setPopupGravity(Gravity.CENTER);
            // Outside touches neither pass through nor dismiss the dialog, so the user has to act
            // on it.
            installVersionDialog.setOutSideTouchable(false);
            installVersionDialog.setOutSideDismiss(false);
            installVersionDialog.show(apkFile, b);
        } else {
            ToastUtil.showLongToast(AppMethods.getString(R.string.APK_upgrade_package_exception));
        }
    }

    public final void showPresentation3() {
        DisplayManager mDisplayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        // Returns without a presentation if the service is missing or no display is in the
        // presentation category; otherwise only the first such display is used. A repeat call
        // replaces the stored reference, so closePresentation reaches only the latest
        // presentation.
        if (mDisplayManager == null) return;
        Display[] presentationDisplays = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (presentationDisplays.length < 1) {
            return;
        }
        BlackPresentation presentation = new BlackPresentation(this, presentationDisplays[0]);
        this.presentation = presentation;
        presentation.showPresentation();
    }

    public final void showPasswordDialog() {

        // The dialog belongs to currentActivity and cannot be cancelled, so it closes only through
        // its two buttons.
        InputDialog dialog = new InputDialog(currentActivity).build();
        dialog.setTitle(AppMethods.getString(R.string.Please_enter_the_password))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .setCancelable(false)
                .setNegativeButton(AppMethods.getString(R.string.cancel), v -> {
                    // Cancel waits 300 ms on the activity handler. It then sets result code 3333
                    // with an empty intent only if FragmentNavigator.isPasswordVerified() is true,
                    // and finishes in every case.
                    getHandler(this).postDelayed(() -> {
                        if (FragmentNavigator.isPasswordVerified()) {
                            Intent intent = new Intent();
                            setResult(3333, intent);
                        }
                        finish();
                    }, 300);

                }).setPositiveButton(AppMethods.getString(R.string.confirm), v -> {
                    String input = dialog.getText();

                    // Empty input, or input containing Chinese characters, shows a toast and
                    // finishes the activity at once, without the delay or the result code used in
                    // the other paths.
                    if (FragmentNavigator.isEmpty(input)) {
                        ToastUtil.showLongToast("密码不能为空");
                        finish();
                        return;
                    }

                    if (FragmentNavigator.containsChinese(input)) {
                        ToastUtil.showLongToast("密码中不能包含汉字");
                        finish();
                        return;
                    }

                    // Only an exact, case-sensitive match with the effective user password keeps
                    // the activity open, with the field cleared and the dialog dismissed.
                    // getEffectiveUserPassword must not return null, since equals is called on it.
                    String correctPassword = AppConfig.PermissionChecks.getEffectiveUserPassword();
                    if (correctPassword.equals(input)) {
                        dialog.setText("");
                        dialog.dismissDialog();
                    } else {
                        ToastUtil.showShortToast(AppMethods.getString(R.string.Password_input_error));
                        // A wrong password shows a short toast. After 300 ms it clears and
                        // dismisses the dialog, sets result 3333 under the same condition as
                        // cancel, and finishes.
                        getHandler(this).postDelayed(() -> {
                            dialog.setText("");
                            dialog.dismissDialog();
                            if (FragmentNavigator.isPasswordVerified()) {
                                Intent intent = new Intent();
                                setResult(3333, intent);
                            }
                            finish();
                        }, 300);

                    }

                }).show();
    }

    /**
     * Shows the loading dialog with message as its text rather than a toast. hideLoading closes it.
     */
    public void showToast(String message) {
        ProgressDialogUtils.showLoading(this, message);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethods.prepareActivity(this);
        super.onCreate(savedInstanceState);
        currentActivity = this;
        initData(savedInstanceState);
        // initListeners runs before setupContentView, so view lookups made there find no layout
        // views yet; the default implementation does nothing.
        initListeners();
        setupContentView();
        checkPresentationAndPassword();
    }

    @Override
    public void onDestroy() {
        // The presentation is closed before currentActivity is cleared and before super.onDestroy
        // runs.
        closePresentation();
        currentActivity = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpgradeModelEvent event) {
        // Runs on the main thread. Codes 8193 and 8194 set localized status texts, 8195 and 8196
        // copy event.message verbatim into ProductCache.statusText, and any other code is ignored.
        switch (event.code) {
            case 8193://发送升级提示
                ToastUtil.showShortToast(AppMethods.getString(R.string.Detected_new_model_and_started_upgrading_the_model));
                ProductCache.statusText = AppMethods.getString(R.string.Upgrading_model);
                break;
            case 8194://升级完成
                // The completion dialog is shown on currentActivity; its confirm callback clears
                // the model-upgrading flag through App.setModelUpgrading(false).
                MessageDialogUtils.showDialog(currentActivity,
                        AppMethods.getString(R.string.weight_label_tips),
                        AppMethods.getString(R.string.Algorithm_model_upgrade_completed),
                        AppMethods.getString(R.string.confirm),
                        () -> {
                            App.setModelUpgrading(false);
                            return false;
                        },
                        true, AppMethods.getString(R.string.cancel), null);
                ProductCache.statusText = AppMethods.getString(R.string.The_model_upgrade_is_completed);
                break;
            case 8195:
                ProductCache.statusText = event.message;
                break;
            case 8196:
                ProductCache.statusText = event.message;
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registration happens in onStart and onResume and removal in onPause, so events arrive
        // from onStart, and again from each onResume, until the next onPause.
        EventBusManager.unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusManager.register(this);

        // Compares simple class names, so the system UI stays visible on AuthActivity, while every
        // other subclass hides it again on each resume.
        if (currentActivity.getClass().getSimpleName().equals(AuthActivity.class.getSimpleName()))
            return;
        hideSystemUi();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusManager.register(this);
    }


    /**
     * Static accessor for the handler built in the constructor, used by the delayed steps of
     * showPasswordDialog.
     */
    public static Handler getHandler(BaseSFRawActivity activity) {
        return activity.handler;
    }

    /**
     * Every transfer and transferForResult overload builds an explicit intent for _class, adds the
     * given extras in order and catches any exception, logging it through AppMethods.logError. The
     * caller gets no signal that the start failed.
     */
    public void transfer(Class<?> _class) {
        try {
            Intent intent = new Intent(this, _class);
            startActivity(intent);
        } catch (Exception e) {
            AppMethods.logError("transfer 1 exception" + e.getMessage());
        }
    }

    /**
     * Results come back through onActivityResult with REQUEST_CODE; this class only forwards that
     * call to super.
     */
    public void transferForResult(Class<?> _class, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(this, _class);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            AppMethods.logError("transfer 6 exception" + e.getMessage());
        }
    }

    /**
     * Extras put under the same key overwrite one another in the intent, so the last value given
     * for a key wins.
     */
    public void transfer(Class<?> _class, String key1, Serializable value1) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            startActivity(intent);
        } catch (Exception e) {
            AppMethods.logError("transfer 2 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> _class, String key1, Serializable value1, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            AppMethods.logError("transfer 7 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            startActivity(intent);
        } catch (Exception e) {
            AppMethods.logError("transfer 3 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            AppMethods.logError("transfer 8 exception" + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(UpdateMessageEvent event) {
        // Runs on the main thread. Code 12289 opens the install popup with the event's file and
        // processed flag, 12291 shows a long toast with event.message appended, and any other code
        // is ignored.
        switch (event.code) {
            case 12289://发送升级提示
                showApkUpgradePopup(event.apkFile, event.processed);
                break;
            case 12291:
                ToastUtil.showLongToast(AppMethods.getString(R.string.Upgrading_to_a_new_version_is_abnormal) + event.message);
                break;
        }
    }

    public void transfer(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            intent.putExtra(key3, value3);
            startActivity(intent);
        } catch (Exception e) {
            AppMethods.logError("transfer 4 exception" + e.getMessage());
        }
    }

    /**
     * Same as the two-extra overload, except that the second value is a Parcelable and is stored
     * through the Parcelable variant of putExtra.
     */
    public void transferForResult(Class<?> _class, String key1, Serializable value1, String key2, Parcelable value2, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            AppMethods.logError("transfer 8 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            intent.putExtra(key3, value3);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            AppMethods.logError("transferForResult 1 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3, String key4, Serializable value4) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            intent.putExtra(key3, value3);
            intent.putExtra(key4, value4);
            startActivity(intent);
        } catch (Exception e) {
            AppMethods.logError("transfer 5 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3, String key4, Serializable value4, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(this, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            intent.putExtra(key3, value3);
            intent.putExtra(key4, value4);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            AppMethods.logError("transferForResult 2 exception" + e.getMessage());
        }
    }

}
