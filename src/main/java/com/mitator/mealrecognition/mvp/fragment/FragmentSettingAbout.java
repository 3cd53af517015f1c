/*
 * Shows the "about" settings screen, where the user picks a remote tool from a list and either
 * downloads its APK or launches it if it is already installed. The tool's name and URL from the
 * click are kept in fields. startDownload reads them to save the file under a hidden folder on
 * external storage, and installDownloadedFile later reads the same fields to find the file. The
 * download listener posts each progress event to the UI thread through a shared popup, then
 * installs on success or offers a new download on failure. Installing first tries a root shell `pm
 * install` and, if that fails, offers the system installer.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.dialoglibrary.DownRemoteToolsDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.popup.PopupDownloadVersion;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsAboutBinding;

import java.io.File;
import java.util.Map;

/**
 * 设置 关于软件
 *
 */

public class FragmentSettingAbout extends BaseSFFragment<ActivitySettingsAboutBinding,FragmentSettingAboutViewModel> {

    public String appName = "";
    public String appUrl = "";
    public String savePath;
    public AppMethods.FileDownloadListener downloadListener = new DownloadProgressListener(this);

    @Override
    public void initView() {
        //对按钮进行屏蔽
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(""+AppMethods.getString(R.string.setting_about_title));
        binding.onRemoteTools.setOnClickListener(v -> {
            DownRemoteToolsDialog dialog = new DownRemoteToolsDialog(activity);
            dialog.build()
                    .setTitle(""+AppMethods.getString(R.string.setting_about_remote_tools))
                    .addItems(FragmentNavigator.getRemoteAppList()).setOnItemClickListener(new DownRemoteToolsDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(View v, int position, Map<String, String> data) {
                            // These fields stay set after the dialog closes, so the download
                            // callbacks and the retry button act on the most recently clicked
                            // tool.
                            appName = data.get("APP_NAME");
                            appUrl = data.get("APP_URL");
                            String packageName = data.get("Package_NAME");
                            String name = data.get("Name");
                            // The item's ll1 view starts a download and its ll2 view launches the
                            // app; a click on any other view only updates the stored fields.
                            if (v.getId()== R.id.ll1) {
                                startDownload();
                            }else if (v.getId()==R.id.ll2 ) {
                                if (FragmentNavigator.isAppInstalled(activity,packageName)){
                                    FragmentNavigator.launchApp(activity,packageName);
                                }else {
                                    ToastUtil.showLongToast(name+AppMethods.getString(R.string.setting_about_remote_tools_not_yet_downloaded));
                                }
                            }
                        }
                    }).show();
        });
    }

    public final void installDownloadedFile() {
        // Builds the same path that startDownload passes to downloadFile, so it only finds the
        // file after startDownload has set savePath.
        File apkFile = new File(savePath, appName);
        installApk(apkFile);
    }

    public final void startDownload() {
        // The path is recomputed on every download and ends with a separator; the folder name
        // starts with a dot.
        savePath = Environment.getExternalStorageDirectory().getAbsolutePath() +"/"+".sfdownload"+"/";

        Log.e("mSavePath",savePath+"\n"+appUrl+appName);
        AppMethods.downloadFile(savePath, appName,appUrl,downloadListener);
    }

    public final void installApk(File apkFile) {
        AppMethods.logInfo("settings installOldVersion :" + apkFile.getName());

        //弹出正在安装的弹窗
        MessageDialogUtils.showMessageDialog(activity, AppMethods.getString(R.string.do_not_operate), AppMethods.getString(R.string.install_aap),
                AppMethods.getString(R.string.confirm), null, false, null, null);

        // The shell command blocks until pm finishes, so it runs on a new thread and not on the UI
        // thread.
        new Thread(() -> {
        // -r replaces an installed package and -t allows test-only APKs; the true argument asks
        // ShellUtils to run the command as root.
        ShellUtils.CommandResult result = ShellUtils.execCmd("pm install -t -r " + apkFile.getAbsolutePath(), true);
        AppMethods.logInfo("settings installOldVersion result:" + result.result);

        // The result dialog must be shown from the UI thread, so it is posted back there.
        ThreadUtils.runOnUiThread(() -> {
        //若安装失败，弹窗提示，确认后调用原生API进行安装
        if (result.result != 0) {
            // Only a nonzero exit code reaches this dialog; on success the "do not operate" dialog
            // shown above is not replaced here.
            MessageDialogUtils.showMessageDialog(activity, AppMethods.getString(R.string.weight_label_tips), AppMethods.getString(R.string.app_may_not_have_been_installed_correctly),
                    AppMethods.getString(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            // Falls back to AppUtils.installApp, which hands the APK to the system
                            // package installer so the user can confirm it.
                            AppUtils.installApp(apkFile);
                            return false;
                        }
                    }, true, AppMethods.getString(R.string.cancel), null);
        }
        });
        }).start();

    }

    @Override
    public String getTitle() {
        return ""+App.getInstance().getResources().getString(R.string.setting_about_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_about;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    /**
     * Each download callback posts a Runnable to the UI thread, and those Runnables share the
     * popup field. ShowPopupTask creates the popup, and the progress, dismiss and install tasks
     * then use that same instance, so they rely on onDownloadStart having run first.
     */
    private class DownloadProgressListener implements AppMethods.FileDownloadListener {
        private PopupDownloadVersion popup;
        /**
         * Used only to reach the fragment's activity for the popup and the error dialog.
         */
        private final FragmentSettingAbout fragment;

        DownloadProgressListener(FragmentSettingAbout fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDownloadStart() {
            ThreadUtils.runOnUiThread(new ShowPopupTask(this));
        }

        @Override
        public void onDownloadProgress(long currentLength, long totalLength) {
            ThreadUtils.runOnUiThread(new ProgressUpdateTask(this, currentLength, totalLength));
        }

        @Override
        public void onDownloadSuccess(File file) {
            ThreadUtils.runOnUiThread(new DismissAndInstallTask(this));
        }

        @Override
        public void onDownloadException(Exception e) {
            ThreadUtils.runOnUiThread(new DismissPopupTask(this));
            AppMethods.logInfo("FragmentSettingAbout onDownloadException e:" + e);
            // The exception message is appended right after the resource text, with no separator;
            // a null exception leaves only the resource text.
            String errorMsg = AppMethods.getString(R.string.Download_exception);
            if (e != null) {
                errorMsg += e.getMessage();
            }

            // Pressing confirm calls startDownload again with the current appName and appUrl, so
            // the download restarts rather than an install.
            MessageDialogUtils.showMessageDialog(fragment.activity,
                    AppMethods.getString(R.string.Software_download_exception),
                    errorMsg, AppMethods.getString(R.string.confirm), new RetryInstallListener(this),
                    false, null, null);
        }

        private class ShowPopupTask implements Runnable {
            private final DownloadProgressListener listener;

            ShowPopupTask(DownloadProgressListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.popup = new PopupDownloadVersion(fragment.activity);
                listener.popup.bindViews();
                listener.popup.setPopupGravity(Gravity.CENTER);
                // Together with the next line, this stops the user from closing the popup by
                // touching outside it while the download runs.
                listener.popup.setOutSideTouchable(false);
                listener.popup.setOutSideDismiss(false);
                listener.popup.showPopupWindow(0, 0);
            }
        }

        private class ProgressUpdateTask implements Runnable {
            private final DownloadProgressListener listener;
            private final long currentLength;
            private final long totalLength;

            ProgressUpdateTask(DownloadProgressListener listener, long currentLength, long totalLength) {
                this.listener = listener;
                this.currentLength = currentLength;
                this.totalLength = totalLength;
            }

            @Override
            public void run() {
                // The cast applies before the division, and the popup gets integer kilobytes: 5000
                // bytes become 4.
                listener.popup.updateProgress(
                        (int) currentLength / 1024,
                        (int) totalLength / 1024
                );
            }
        }

        private class DismissAndInstallTask implements Runnable {
            private final DownloadProgressListener listener;

            DismissAndInstallTask(DownloadProgressListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.popup.dismiss();
                // Runs on the UI thread; installApk shows its dialog here and moves the shell
                // install onto its own thread.
                installDownloadedFile();
            }
        }

        private class DismissPopupTask implements Runnable {
            private final DownloadProgressListener listener;

            DismissPopupTask(DownloadProgressListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                listener.popup.dismiss();
            }
        }

        private class RetryInstallListener implements MessageDialogUtils.DialogButtonClickListener {
            private final DownloadProgressListener listener;

            RetryInstallListener(DownloadProgressListener listener) {
                this.listener = listener;
            }

            @Override
            public boolean onClick() {
                // Reuses the stored appName and appUrl, so the same tool is downloaded again into
                // the recomputed savePath.
                startDownload();
                return false;
            }
        }
    }
}
