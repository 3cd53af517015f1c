/*
 * Shows a bottom popup describing a new product version and, when the user picks update or
 * restart, downloads the APK on a background thread and records the pending update in the app
 * settings. setUpdateBean must have been called before either button is clicked, because both
 * download paths read updateBean for the file name and the download id. The update path posts an
 * event for the downloaded APK once the file checks valid. The restart path only sets the
 * next-start install flag and posts nothing.
 */
package com.fensaza.dialog2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.fensaza.event.UpdateMessageEvent;
import com.fensaza.common.ToastUtil;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.UpdateVersionBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.saas.fresh.domain.ProductVersion;

import java.io.File;

import razerdp.basepopup.BasePopupWindow;

public class DownloadUpdateDialog extends BasePopupWindow implements View.OnClickListener {
    public Button updateButton;
    public TextView messageView;
    public TextView closeView;
    public TextView currentVersionView;
    public TextView restartView;

    /**
     * Supplies the download id and APK file name; null until setUpdateBean runs.
     */
    public UpdateVersionBean updateBean;
    /**
     * Set by showVersion and written to settings as JSON by both download paths.
     */
    public ProductVersion version;

    public DownloadUpdateDialog(Context context) {
        super(context);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_update_version2);
    }

    /**
     * Must run before showRestart or showVersion, since both use views it looks up; the restart
     * control starts hidden until showRestart reveals it.
     */
    public void initViews() {
        updateButton = findViewById(R.id.duv_btn_update);
        updateButton.setOnClickListener(this);
        restartView = findViewById(R.id.restart);
        restartView.setVisibility(View.GONE);
        restartView.setOnClickListener(this);
        closeView = findViewById(R.id.duv_tv_close);
        closeView.setOnClickListener(this);
        messageView = findViewById(R.id.duv_tv_msg);
        // Lets a long release note scroll inside the fixed-size message view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        currentVersionView = findViewById(R.id.duv_tv_current_version);
    }

    public void showRestart() {
        restartView.setVisibility(View.VISIBLE);
    }

    public void showVersion(ProductVersion version) {
        super.showPopupWindow();
        this.version = version;
        // version must be non-null, since its description is read right away.
        messageView.setText(version.getDescription());
        currentVersionView.setText(AppMethods.getStringRes(R.string.setting_about_current_version) + ":3.12.236");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.duv_btn_update:
                // The popup is dismissed first, and the work runs on a new thread so the download
                // call and the settings writes stay off the click handler's thread.
                dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(AppMethods.getApkDir());
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        final String apkFileName = AppMethods.getUpdateApkFileName(updateBean);
                        File apkFile = new File(file, apkFileName);
                        // install is true here, so freshClient keeps its download listener for
                        // this download.
                        downloadProgram(updateBean.getId(), apkFile.getAbsolutePath(), true);
                        // This path clears the next-start install flag, the opposite of the
                        // restart path.
                        SettingsConfig2.getInstance()
                                .getAppDataSetting()
                                .setNextStartAppInstall(false);
                        SettingsConfig2.getInstance()
                                .getAppDataSetting()
                                .setProductVersionJson(new Gson().toJson(version));
                        SettingsConfig2.getInstance()
                                .getAppDataSetting()
                                .setUpdateVersionBeanJson(new Gson().toJson(updateBean));
                        // The event is posted only when isApkValid accepts the file, so a failed
                        // or damaged download produces no event.
                        if (AppMethods.isApkValid(apkFile)) {
                            postDownloadEvent(apkFile, version, true);
                        }
                    }
                }).start();
                break;
            case R.id.duv_tv_close:
                dismiss();
                break;
            case R.id.restart:
                dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File file = new File(AppMethods.getApkDir());
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        final String apkFileName = AppMethods.getUpdateApkFileName(updateBean);
                        File apkFile = new File(file, apkFileName);
                        // install is false, so downloadProgram detaches freshClient's download
                        // listener before downloading.
                        downloadProgram(updateBean.getId(), apkFile.getAbsolutePath(), false);
                        // Unlike the update path, this one sets the next-start install flag, posts
                        // no event and does not check the APK.
                        SettingsConfig2.getInstance()
                                .getAppDataSetting()
                                .setNextStartAppInstall(true);
                        SettingsConfig2.getInstance()
                                .getAppDataSetting()
                                .setProductVersionJson(new Gson().toJson(version));
                        SettingsConfig2.getInstance()
                                .getAppDataSetting()
                                .setUpdateVersionBeanJson(new Gson().toJson(updateBean));
                    }
                }).start();
                break;
        }
    }

    @Override
    public Animator onCreateShowAnimator() {
        // Slides the content up from twice the popup's height below its place to 0 over 300 ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", getHeight() * 2, 0);
        translationY.setDuration(300);
        // With tension 0 the overshoot curve reduces to (t-1)^3+1, a cubic ease-out with no
        // overshoot; halfway through, t=0.5 gives 0.875 of the distance.
        translationY.setInterpolator(new OvershootInterpolator(0));
        return translationY;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Reverse slide, from 0 to twice the height, slowing as it ends.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(getDisplayAnimateView(), "translationY", 0, getHeight() * 2);
        translationY.setDuration(300);
        translationY.setInterpolator(new DecelerateInterpolator());
        return translationY;
    }

    public final void downloadProgram(Long downloadBean, String fileName, boolean install) {
        // Deletes any earlier file at the target path so the download starts fresh.
        FileUtils.delete(fileName);
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Start_downloading_a_new_version));
        // Only the restart path passes false, which detaches freshClient's listener before the
        // download.
        if (!install) {
            ProductCache.freshClient.setFreshDownloadListener(null);
        }
        ProductCache.freshClient.downloadProgram(downloadBean, fileName);
        // This toast follows the download call directly, so it appears as soon as
        // freshClient.downloadProgram returns.
        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.New_version_download_completed));
    }

    public final void postDownloadEvent(File apkFile, ProductVersion productVersion, boolean processed) {
        // Carries the APK, the version and the processed flag to subscribers through
        // EventBusManager; 12289 is passed to the event constructor as is.
        final UpdateMessageEvent event = new UpdateMessageEvent(12289);
        event.apkFile = apkFile;
        event.productVersion = productVersion;
        event.processed = processed;
        EventBusManager.postEvent(event);
    }

    public void setUpdateBean(UpdateVersionBean updateBean) {
        this.updateBean = updateBean;
    }

}
