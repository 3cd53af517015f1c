/*
 * Shows a popup that offers to install a downloaded APK, optionally in a forced mode where the
 * close control is disabled and the back key is swallowed. show stores the file and mode and must
 * come after initViews, since it writes to closeView and tipsView. Tapping update dismisses the
 * popup and runs installApk. That method opens the system installer and, two seconds later on the
 * UI thread, asks the user to confirm a second attempt: a root shell pm command followed by the
 * installer again.
 */
package com.fensaza.dialog2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

public class InstallVersionDialog extends BasePopupWindow implements View.OnClickListener {
    public Button updateButton;
    public TextView closeView;
    public TextView tipsView;

    public boolean forceInstall;
    public File apkFile;
    /**
     * Kept from the constructor so the delayed confirm dialog has an activity to attach to.
     */
    public AppCompatActivity activity;

    public InstallVersionDialog(RxAppCompatActivity context) {
        super(context);
        setContentView(onCreateContentView());
        this.activity = context;
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_install_version);
    }

    public void initViews() {
        updateButton = findViewById(R.id.div_btn_update);
        updateButton.setOnClickListener(this);
        closeView = findViewById(R.id.div_tv_close);
        closeView.setOnClickListener(this);
        tipsView = findViewById(R.id.div_tv_tips);
    }

    public final void installApk(final File apkFile) {

        // A null or missing file skips both install attempts and only logs and shows the package
        // error toast.
        if (apkFile != null && apkFile.exists()) {
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Start_Installation));

            AppMethods.logInfo("pop install installApk :" + apkFile.getAbsolutePath() + ", exists:" + apkFile.exists());
            // First attempt through the platform installer; the confirm dialog below follows after
            // a 2000 ms delay whatever this call does.
            AppUtils.installApp(apkFile);
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageDialogUtils.showMessageDialog(
                            activity,
                            AppMethods.getStringRes(R.string.weight_label_tips),
                            AppMethods.getStringRes(R.string.Start_Installation_Confirm),
                            AppMethods.getStringRes(R.string.confirm),
                            new MessageDialogUtils.DialogButtonClickListener() {
                                @Override
                                public boolean onClick() {

                                    try {
                                        // execCmd's second argument true runs the command as root;
                                        // -r replaces the installed app and -t allows test-only
                                        // packages. The path is single-quoted so spaces or shell
                                        // characters in it stay one argument.
                                        AppMethods.logInfo("pop install installOldVersion result:"
                                                + ShellUtils.execCmd("pm install -t -r " + shellQuote(apkFile.getAbsolutePath()), true).result);
                                    } catch (Exception e) {
                                        // A failed shell install is only logged, and the installer
                                        // call below runs either way.
                                        AppMethods.logInfo("pop install onClick install failed exception:" + e.getMessage());
                                    }
                                    AppUtils.installApp(apkFile);
                                    return false;
                                }
                            },
                            true,
                            AppMethods.getStringRes(R.string.cancel),
                            null);
                }
            }, 2000);

        } else {
            AppMethods.logInfo("pop install installApk apkFile invalid");
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Installation_package_error));
        }
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' so it closes,
     * escapes and reopens the quoted string; for example /a/b'c.apk becomes '/a/b'\''c.apk'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    public void show(File file, boolean forceInstall) {
        this.forceInstall = forceInstall;
        this.apkFile = file;
        if (forceInstall) {
            // A disabled view delivers no clicks, so in forced mode closeView never reaches
            // onClick to dismiss the popup.
            closeView.setEnabled(false);
            tipsView.setText(R.string.The_software_cannot_be_used_force_install);
        } else {
            closeView.setEnabled(true);
            tipsView.setText(R.string.The_software_cannot_be_used);
        }
        super.showPopupWindow();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back key, so a forced install popup stays open.
        if (forceInstall) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.div_btn_update:
                dismiss();
                // Uses the file stored by the last show call.
                installApk(apkFile);
                break;
            case R.id.div_tv_close:
                dismiss();
                break;
        }
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Slides in from twice the height below to 0 over 300 ms; the zero-tension overshoot curve
        // does not overshoot.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", getHeight() * 2, 0);
        translationY.setDuration(300);
        translationY.setInterpolator(new OvershootInterpolator(0));
        return translationY;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0, getHeight() * 2);
        translationY.setDuration(300);
        translationY.setInterpolator(new DecelerateInterpolator());
        return translationY;
    }
}
