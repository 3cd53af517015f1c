package com.mitator.mealrecognition.mvp.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.alertdialog.AlertDialogBuilder2;
import com.fensaza.command.BindingCommand;
import com.fensaza.config2.PathConstants;
import com.fensaza.database.DatabaseConfig;
import com.fensaza.database.ProductDatabase;
import com.fensaza.event.DataAcquisitionEvent;
import com.fensaza.event.UpdateMessageEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.ProgressDialogUtils;
import com.fensaza.common.ToastUtil;
import com.fensaza.network.RetrofitClient;
import com.fensaza.observer.RxObserver;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.scheduler.MainSchedulers;
import com.google.gson.Gson;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.exception.DeleteProductDBException;
import com.mitator.mealrecognition.exception.FeatureDBNotFoundException;
import com.mitator.mealrecognition.exception.LabelFileNotFoundException;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.http.API;
import com.mitator.mealrecognition.mvp.http.bean.BaseBean;
import com.mitator.mealrecognition.service.BackupService;
import com.mitator.mealrecognition.service.UpdateService;
import com.mitator.mealrecognition.service.UploadProductInformationService;
import com.mitator.mealrecognition.utils.SFFileUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.mitator.mvvm.base.BaseViewModel;
import com.mitator.recognition.config.SFConstant;
import com.mitator.saas.fresh.domain.ProductVersion;
import com.mitator.saas.fresh.sdk.FreshSaasClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * The activity field used by every dialog, popup, service binding and AppCompatActivity cast here
 * is not declared in this class, so it comes from BaseViewModel and must be set before any of
 * these actions run.
 */
public class FragmentSettingAboutViewModel extends BaseViewModel {
    public FragmentSettingAboutViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Both start empty for data binding and are filled from AppMethods.getProductVersionString()
     * and ProductCache.appFlavor in initBundleData.
     */
    public final ObservableField<String> appVersion = new ObservableField<>("");
    public final ObservableField<String> appFlavor = new ObservableField<>("");

    /**
     * initBundleData sets these to "-" when no license is present; the save handlers overwrite
     * them with whatever the dialog returned, including null.
     */
    public final ObservableField<String> storeName = new ObservableField<>("");
    public final ObservableField<String> posNum = new ObservableField<>("");

    /**
     * Commands exposed to the layout; each one is created in the instance initializer below and
     * forwards to one run* wrapper.
     */
    public BindingCommand storeNameAction;
    public BindingCommand posNumAction;
    public BindingCommand checkUpdateAction;
    public BindingCommand rollbackAction;
    public BindingCommand authorizeAction;
    public BindingCommand feedbackAction;

    {
        // Instance initializers run right after the BaseViewModel constructor returns and before
        // the constructor body, so all six commands exist before the layout can bind them.
        storeNameAction = new BindingCommand<>(() -> {
            runStoreNameDialog();
        });
        posNumAction = new BindingCommand<>(() -> {
            runPosNumDialog();
        });
        checkUpdateAction = new BindingCommand<>(() -> {
            runCheckUpdate();
        });
        rollbackAction = new BindingCommand<>(() -> {
            runShowRollback();
        });
        authorizeAction = new BindingCommand<>(() -> {
            runAuthorize();
        });
        feedbackAction = new BindingCommand<>(() -> {
            runFeedbackAction();
        });
    }

    /**
     * Last requested backup state; BackupServiceConnection reads it when a bind completes, so it
     * has to be written before toggleBackup starts a bind.
     */
    public boolean backupEnabled;

    /**
     * These run* methods only forward to the public actions, giving each BindingCommand lambda a
     * single private target.
     */
    private void runShowRollback() {
        showRollbackDialog();
    }

    private void runCheckUpdate() {
        checkUpdate();
    }

    private void runStoreNameDialog() {
        openStoreNameDialog();
    }

    private void runAuthorize() {
        authorize();
    }

    private void runFeedbackAction() {
        startFeedback();
    }

    private void runPosNumDialog() {
        openPosNumDialog();
    }

    /**
     * The field is assigned before toggleBackup so that, when the service is not bound yet,
     * onServiceConnected later starts it with this value rather than an older one.
     */
    public final void setBackupEnabled(boolean enabled) {
        this.backupEnabled = enabled;
        toggleBackup(enabled);
    }

    /**
     * Empty static handler used as the pos-number dialog's cancel callback through a method
     * reference; onNoOpClick plays the same part for the store-name dialog.
     */
    public static void onCancelClick(View view) {
    }

    public static void onNoOpClick(View view) {
    }

    /**
     * The value is written to the observable and to SettingsConfig2 before the null check, so a
     * null input still clears both; only non-null input is sent or posted, and only the pos number
     * triggers FragmentNavigator.syncSettings afterwards.
     */
    private void savePosNum(InputDialog dialog, View v) {
        posNum.set(dialog.getText());
        SettingsConfig2.getInstance().getStoreInfo().setPosNum(dialog.getText());
        if (dialog.getText() != null) {
            // Online mode sends the value through uploadPosNum; otherwise a sticky
            // DataAcquisitionEvent keyed "pos_num" carries it, the "" + prefix turning the text
            // into a String.
            if (FragmentNavigator.isOnlineMode()) {
                uploadPosNum(dialog.getText());
            } else {
                //推送秤号
                EventBusManager.postStickyEvent(
                        new DataAcquisitionEvent("pos_num", "" + dialog.getText(),
                                SettingConfig2Emun.dataAcquisitionType.getAppStyleName(0)
                                        , true)
                );
            }
            //更新配置
            FragmentNavigator.syncSettings();
        }
        // Dismissal sits outside the null check, so the dialog closes whichever branch ran.
        dialog.dismissDialog();

    }

    /**
     * Same flow as savePosNum under the key "store_name", except that no
     * FragmentNavigator.syncSettings call follows the upload or the event.
     */
    private void saveStoreName(InputDialog dialog, View v) {
        storeName.set(dialog.getText());
        SettingsConfig2.getInstance().getStoreInfo().setStoreName(dialog.getText());
        if (dialog.getText() != null) {
            if (FragmentNavigator.isOnlineMode()) {
                uploadStoreName(dialog.getText());
            } else {
                //推送店名
                EventBusManager.postStickyEvent(
                        new DataAcquisitionEvent("store_name", "" + dialog.getText(),
                                SettingConfig2Emun.dataAcquisitionType.getAppStyleName(0)
                                        , true)
                );
            }
        }
        dialog.dismissDialog();
    }

    /**
     * Refuses to open until a license number exists, showing a toast instead; the dialog accepts
     * digits only, at most 30 characters, and is prefilled with the current pos number, so
     * confirming without edits resends it.
     */
    public final void openPosNumDialog() {
        String licenseNo = AppMethods.getLicenseNo();
        if (FragmentNavigator.isLicenseEmpty(licenseNo)) {
            ToastUtil.showLongToast("请先激活设备");
            return;
        }
        // The positive-button lambda captures this dialog instance so savePosNum can read its text
        // and dismiss it.
        InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.modify_scale_number))
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_scale_number))
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setText(posNum.get())
                .setMaxLength(30)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAboutViewModel::onCancelClick)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> savePosNum(dialog, v))
                .show();
    }

    /**
     * UpdateService.isUpdating is a static flag, so a download already running blocks a second
     * check here and the user only gets a toast.
     */
    public final void checkUpdate() {
        if (UpdateService.isUpdating) {
            ToastUtil.showLongToastRes(R.string.soft_update_already_downloading);
        } else {
            checkNewVersion();
        }
    }

    public final void startFeedback() {
        onlineFeedback();
    }

    /**
     * Mirrors openPosNumDialog, with free text input and the current store name as the starting
     * value.
     */
    public final void openStoreNameDialog() {
        String licenseNo = AppMethods.getLicenseNo();
        if (FragmentNavigator.isLicenseEmpty(licenseNo)) {
            ToastUtil.showLongToast("请先激活设备");
            return;
        }
        InputDialog dialog = new InputDialog(activity).build();
        dialog.setTitle(AppMethods.getStringRes(R.string.modify_store_name))
                .setHint(AppMethods.getStringRes(R.string.please_enter_the_store_name))
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setText(storeName.get())
                .setMaxLength(30)
                .setCancelable(true)
                .setNegativeButton(AppMethods.getStringRes(R.string.cancel), FragmentSettingAboutViewModel::onNoOpClick)
                .setPositiveButton(AppMethods.getStringRes(R.string.confirm), v -> saveStoreName(dialog, v))
                .show();
    }

    public final void showRollbackDialog() {
        loadRollbackVersions();
    }

    /**
     * Opens the authorization screen through FragmentNavigator with a new
     * FragmentSettingAboutAuthorizationManager each time.
     */
    public final void authorize() {
        FragmentNavigator.navigateTo(activity, new FragmentSettingAboutAuthorizationManager());
    }

    /**
     * Third rollback step; the boolean result of FileUtils.delete is not checked, so a failed
     * delete does not stop the rollback.
     */
    public final void deleteCurrentVersionFile() {
        FileUtils.delete(new File(SFConstant.getCurrentVersionFile()));
    }

    /**
     * Renames the product database to a ".bak" file so the old version starts without it.
     */
    public final void backupProductDatabase() {
        try {
            // FileUtils.rename keeps the file in DatabaseConfig.dbDir and only changes its name,
            // from dbName to dbName + ".bak"; a false result is turned into an exception so the
            // catch below handles it like any other failure.
            if (!FileUtils.rename(new File(DatabaseConfig.dbDir, ProductDatabase.dbName),
                    ProductDatabase.dbName + ".bak")) {
                throw new RuntimeException("rename product database failed");
            }
        } catch (Exception e) {
            AppMethods.logException(" settings app delete product delete exception :", e);
            // Every failure, from rename itself or from the check above, leaves as
            // DeleteProductDBException, which rollbackVersion catches to show its own dialog.
            throw new DeleteProductDBException(e);
        }
    }

    /**
     * Set in initBundleData, recreated by checkNewVersion if it is null, and cleared in onDestroy.
     */
    public ApkDownloadListener downloadListener;
    /**
     * Created once in initBundleData; showRollbackPopup dereferences it, so a rollback listing
     * must not start before initBundleData has run.
     */
    public RollbackPopup rollbackPopup;

    @Override
    public void initBundleData() {
        // Without a license the two store fields show "-" instead of reading SettingsConfig2; the
        // version, flavor, backup connection, popup and download listener are set up either way.
        String licenseNo = AppMethods.getLicenseNo();
        if (FragmentNavigator.isLicenseEmpty(licenseNo)) {
            posNum.set("-");
            storeName.set("-");
        } else {
            posNum.set(SettingsConfig2.getInstance().getStoreInfo().getPosNum());
            storeName.set(SettingsConfig2.getInstance().getStoreInfo().getStoreName());
        }
        appVersion.set(AppMethods.getProductVersionString());
        appFlavor.set(ProductCache.appFlavor);
        // backupConnection has to exist before toggleBackup can pass it to bindService.
        backupConnection = new BackupServiceConnection();
        // The popup needs the activity, and initRecyclerView must follow construction because it
        // looks up the RecyclerView inside the content view set there.
        rollbackPopup = new RollbackPopup(activity);
        rollbackPopup.setPopupGravity(Gravity.CENTER);
        rollbackPopup.initRecyclerView();
        downloadListener = new ApkDownloadListener();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Shows a cancelable loading dialog, points the shared ProductCache.freshClient download
     * callbacks at this view model's listener, then runs CheckVersionSubscriber on an IO thread
     * and handles its result on the main thread.
     */
    public final void checkNewVersion() {
        ProgressDialogUtils.showCancelableLoading((AppCompatActivity) activity,
                AppMethods.getStringRes(R.string.setting_about_check_newVersion) + "...", false);
        if (downloadListener == null) {
            downloadListener = new ApkDownloadListener();
        }
        // freshClient is shared, so this registration replaces any earlier listener; onDestroy
        // sets it back to null.
        ProductCache.freshClient.setFreshDownloadListener(downloadListener);
        // CheckVersionSubscriber is given this view model so its static nested runnables can reach
        // the activity and forceCheckUpdate.
        Observable.create(new CheckVersionSubscriber(this))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new RxObserver<ProductVersion>() {
                    @Override
                    public void onComplete() {
                        // CheckVersionSubscriber also dismisses the loading dialog in its finally
                        // block, so the success path dismisses twice.
                        ProgressDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ProgressDialogUtils.dismissLoading();
                        AppMethods.logInfo("FragmentSettingAboutViewModel onError e:" + e);
                        // The error text is the resource string followed directly by the exception
                        // message, then placed into the Check_for_new_version_exceptions template;
                        // a message of "timeout" is appended as-is, and a null throwable adds
                        // nothing.
                        String message = AppMethods.getStringRes(R.string.Version_upgrade_detection_exception);
                        if (e != null) {
                            message += e.getMessage();
                        }
                        final String finalMessage = String.format(
                                AppMethods.getStringRes(R.string.Check_for_new_version_exceptions)
                                , message);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialogBuilder2(activity)
                                        .build()
                                        .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                                        .setMsg(finalMessage)
                                        .setCancelable(true)
                                        .setPosButton(
                                                AppMethods.getStringRes(R.string.confirm),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Confirming the error dialog does not repeat the
                                                        // check; it asks UpdateService for a forced update
                                                        // instead.
                                                        forceCheckUpdate();
                                                    }
                                                })
                                        .show();
                            }
                        });
                        AppMethods.logException("FragmentSettingApp error:", e);
                    }
                });
    }

    /**
     * Hands the list to the popup, which shows itself and then swaps the adapter's data.
     */
    public final void showRollbackPopup(List<File> files) {
        rollbackPopup.showRollbackList(files);
    }

    /**
     * Runs on the main thread from the rollback notice; a file counts as usable only if it exists
     * and AppUtils can read a non-empty version name from it.
     */
    public final void rollbackFromApk(final File file) {
        boolean fileExistsWithVersion = false;
        if (file != null && file.exists()) {
            AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(file);
            if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getVersionName())) {
                fileExistsWithVersion = true;
            }
        }
        if (!fileExistsWithVersion) {
            // file + "" prints the text null for a null file, so the format slot always gets a
            // value.
            final String message = String.format(
                    AppMethods.getStringRes(R.string.goback_failed)
                    , file + "");
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialogBuilder2(activity)
                            .build()
                            .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                            .setMsg(message)
                            .setCancelable(true)
                            .setPosButton(
                                    AppMethods.getStringRes(R.string.confirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                            .show();
                }
            });
            return;
        }
        // The rollback itself runs on ProductCache.executor, so the file copying, database rename
        // and pm install stay off the main thread.
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                rollbackVersion(file);
            }
        });
    }

    /**
     * Rollback order: stop backup, copy the old version's feature database, copy its label file,
     * delete the current-version file, rename the product database, then install; the first
     * failure skips the remaining steps and picks a dialog by exception type, and each of those
     * dialogs' confirm buttons goes straight to installOldVersion.
     */
    public final void rollbackVersion(File file) {
        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(file);
        try {
            ProgressDialogUtils.showLoading((AppCompatActivity) activity, AppMethods.getStringRes(R.string.preparing_fallback_data));
            // Backup is switched off before any model, label or database file is touched.
            setBackupEnabled(false);
            prepareFeatureFiles(apkInfo.getVersionName());
            prepareLabelFiles(apkInfo.getVersionName());
            deleteCurrentVersionFile();
            backupProductDatabase();
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_preparation_of_the_old_version_data_is_completed_and_the_installation_work_for_the_old_version_begins));
            // installOldVersion runs inside the try, so the loading dialog stays up until pm
            // install returns and the finally then dismisses it.
            installOldVersion(file);
        } catch (FeatureDBNotFoundException e) {
            AppMethods.logException("settings app roll back exception feature:", e);
            ThreadUtils.runOnUiThread(new FeatureDbFailedRunnable(this, apkInfo, e, file));
        } catch (LabelFileNotFoundException e) {
            AppMethods.logException("settings app roll back exception label:", e);
            ThreadUtils.runOnUiThread(new LabelFailedRunnable(this, apkInfo, e, file));
        } catch (DeleteProductDBException e) {
            AppMethods.logException("settings app roll back exception label:", e);
            ThreadUtils.runOnUiThread(new DeleteDbFailedRunnable(this, e, file));
        } catch (Exception e) {
            AppMethods.logException("settings app roll back exception other:", e);
            ThreadUtils.runOnUiThread(new RollbackFailedRunnable(this, apkInfo, e, file));
        } finally {
            // Runs on every path, including after installOldVersion has run the install.
            ProgressDialogUtils.dismissLoading();
        }
    }

    /**
     * listFiles returns null when the version's label backup directory is missing, which is
     * treated like an empty directory and raised as LabelFileNotFoundException.
     */
    public final void prepareLabelFiles(String versionName) throws LabelFileNotFoundException {
        AppMethods.logInfo(" settings app check label file version:" + versionName);
        File article = new File(AppMethods.getLabelBackupDirForVersion(versionName));
        File[] fedbFiles = article.listFiles();
        if (fedbFiles == null || fedbFiles.length < 1) {
            String message = String.format(AppMethods.getStringRes(R.string.has_no_lables), versionName);
            throw new LabelFileNotFoundException(message);
        }
        // Only the first entry is used and no name filter is applied; File.listFiles gives no
        // ordering guarantee, so with several files the chosen one is not fixed.
        File file = fedbFiles[0];
        File targetLabelFile = new File(
                AppMethods.getLabelsDir(),
                file.getName()
        );
        AppMethods.logDebug(" prepareTargetLabelFile :" + targetLabelFile.getAbsolutePath());
        AppMethods.logInfo("settings app app feature file:" + targetLabelFile.exists());
        // An existing target with the same name is left untouched and only a missing one is
        // copied, so a backup file named A becomes getLabelsDir()/A.
        if (!targetLabelFile.exists()) {
            try {
                SFFileUtils.copyFile(file, targetLabelFile);
            } catch (Exception e) {
                AppMethods.logException(" settings app app copy label file exception:", e);
                // Copy failures are rethrown as LabelFileNotFoundException so rollbackVersion
                // shows the label dialog rather than the generic one.
                throw new LabelFileNotFoundException(AppMethods.getStringRes(R.string.label_style_file_rollback_failed) + e.getMessage());
            }
        }
    }

    /**
     * Same scheme as prepareLabelFiles, but only names ending in ".db" (case-sensitive) are
     * considered and the target directory is SFConstant.getModelDir().
     */
    public final void prepareFeatureFiles(String versionName) throws FeatureDBNotFoundException {
        AppMethods.logInfo(" settings app check feature file version:" + versionName);
        File article = new File(AppMethods.getFedbBackupDir(versionName));
        File[] fedbFiles = article.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.endsWith(".db")) {
                    return true;
                }
                return false;
            }
        });
        if (fedbFiles == null || fedbFiles.length < 1) {
            String message = String.format(AppMethods.getStringRes(R.string.has_no_feedback_db), versionName);
            throw new FeatureDBNotFoundException(message);
        }
        // The first matching .db file is the one restored; any others are ignored.
        File dbFile = fedbFiles[0];
        File targetVersionFeatureFile = new File(
                SFConstant.getModelDir(),
                dbFile.getName()
        );
        AppMethods.logDebug(" prepareTargetVersionFeatureFile :" + targetVersionFeatureFile.getAbsolutePath());
        AppMethods.logInfo("settings app app feature file:" + targetVersionFeatureFile.exists());
        // A model-directory file with the same name is kept and not overwritten, so a version
        // whose database is already present copies nothing.
        if (!targetVersionFeatureFile.exists()) {
            try {
                SFFileUtils.copyFile(dbFile, targetVersionFeatureFile);
            } catch (Exception e) {
                AppMethods.logException(" settings app app copy feature file exception:", e);
                throw new FeatureDBNotFoundException(AppMethods.getStringRes(R.string.learning_data_file_rollback_failed) + e.getMessage());
            }
        }
    }

    /**
     * Lists .apk files in the app's APK directory and keeps one file per readable version name; a
     * missing directory or no .apk files throws a RuntimeException whose message
     * loadRollbackVersions shows to the user.
     */
    public final List<File> getRollbackApks() {
        File article = new File(AppMethods.getApkDir());
        if (!article.exists()) {
            throw new RuntimeException(AppMethods.getStringRes(R.string.Version_rollback_failed));
        }
        File[] apkFiles = article.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.endsWith(".apk")) {
                    return true;
                }
                return false;
            }
        });
        if (apkFiles == null || apkFiles.length < 1) {
            String message = String.format(AppMethods.getStringRes(R.string.Version_rollback_failed_No_historical_version), article.getAbsolutePath());
            throw new RuntimeException(message);
        }
        // Keying by version name collapses duplicates: with a.apk and b.apk both at version 1.0
        // and c.apk at 2.0, two files come back, the 1.0 one being whichever was iterated later.
        List<File> apkList = new ArrayList<>(Arrays.asList(apkFiles));
        HashMap<String, File> apkMap = new HashMap<>();
        for (File file : apkList) {
            AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(file);
            // Files AppUtils cannot parse, files without a version name, and files carrying the
            // one version name written here are left out of the rollback list.
            if (apkInfo == null || TextUtils.isEmpty(apkInfo.getVersionName())
                    || "3.12.236".equals(apkInfo.getVersionName())) {
                continue;
            }
            apkMap.put(apkInfo.getVersionName(), file);
        }
        // Order follows HashMap iteration, so the list is not sorted by version; a directory whose
        // APKs are all filtered out yields an empty list rather than an exception.
        return new ArrayList<>(apkMap.values());
    }

    /**
     * Hands each user-supplied APK to SFFileUtils.transferFile with a same-named target in
     * AppMethods.getApkDir(); the source is PathConstants.pluginDir on external storage and
     * PathConstants.downloadDir otherwise.
     */
    public final void copyRollbackApks() {
        File userApkDir;
        if (FragmentNavigator.isExternalStorage()) {
            userApkDir = new File(PathConstants.pluginDir);
        } else {
            userApkDir = new File(PathConstants.downloadDir);
        }
        // A missing source directory, or one without .apk files, returns silently and leaves
        // getRollbackApks to report on the APK directory alone.
        if (!userApkDir.exists()) {
            return;
        }
        File[] apkFiles = userApkDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name.endsWith(".apk")) {
                    return true;
                }
                return false;
            }
        });
        if (apkFiles == null || apkFiles.length < 1) {
            return;
        }
        for (File apk : apkFiles) {
            SFFileUtils.transferFile(apk, new File(AppMethods.getApkDir(), apk.getName()));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Android throws when unbinding a connection that was never bound, so backupBound gates
        // the call; the binder reference is dropped with it so a later toggleBackup would bind
        // again.
        if (backupBound) {
            activity.unbindService(backupConnection);
            backupBound = false;
            backupService = null;
        }
        super.onDestroy();
        // Both this reference and the shared client's reference to the listener are cleared so
        // later download callbacks no longer reach this view model's activity.
        downloadListener = null;
        // UploadProductInformationService is stopped on leaving the screen, but only when
        // ServiceUtils reports it running.
        if (ServiceUtils.isServiceRunning(UploadProductInformationService.class)) {
            App.getContext().stopService(new Intent(App.getContext(), UploadProductInformationService.class));
        }
        ProductCache.freshClient.setFreshDownloadListener(null);
    }

    /**
     * Shows a loading dialog, then on an IO thread compresses the feedback archive and uploads it;
     * success shows a toast, and any failure shows a dialog whose confirm button starts the whole
     * feedback again.
     */
    public final void onlineFeedback() {
        ProgressDialogUtils.showLoading((AppCompatActivity) activity, AppMethods.getStringRes(R.string.processing));
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Without network the compression is skipped entirely and a network error is
                // reported through onError.
                if (NetworkUtils.isAvailable()
                        && NetworkUtils.isConnected()) {
                    String feedbackFile;
                    try {
                        feedbackFile = AppMethods.compressFeedbackZipFile();
                        AppMethods.uploadFeedbackZip(feedbackFile, AppMethods.getStringRes(R.string.Product_learning_database_backup));
                    } catch (Exception e) {
                        AppMethods.logException("FragmentSettingApp subscribe exception:", e);
                        // Errors from compressing or uploading end the stream here; the return
                        // keeps the null check below from emitting a second terminal event.
                        emitter.onError(e);
                        return;
                    }
                    // The path is checked only after uploadFeedbackZip has returned; a null path
                    // ends as an error rather than a success.
                    if (feedbackFile != null) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(new RuntimeException("online feedback zip file is null"));
                    }
                } else {
                    emitter.onError(new RuntimeException(AppMethods.getStringRes(R.string.The_device_is_not_connected_to_the_etwork)));
                }
            }
        })
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onComplete() {
                        ProgressDialogUtils.dismissLoading();
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Feedback_successful));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ProgressDialogUtils.dismissLoading();
                        // A null throwable leaves the message empty; otherwise it is getMessage(),
                        // which may itself be null.
                        String message = "";
                        if (e != null) {
                            message = e.getMessage();
                        }
                        AppMethods.logException("FragmentSettingApp onError feedback exception:", e);
                        final String finalMessage = message;
                        // Results are observed on an IO thread, not the main thread, so the retry
                        // dialog is posted to the UI thread explicitly.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialogBuilder2(activity)
                                        .build()
                                        .setTitle(AppMethods.getStringRes(R.string.do_you_want_to_provide_new_feedback))
                                        .setMsg(finalMessage)
                                        .setCancelable(true)
                                        .setPosButton(
                                                AppMethods.getStringRes(R.string.confirm),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        onlineFeedback();
                                                    }
                                                })
                                        .show();
                            }
                        });
                    }
                });
    }

    /**
     * Created in initBundleData and reused for every bind and for the unbind in onDestroy.
     */
    public BackupServiceConnection backupConnection;
    /**
     * Binder cached by onServiceConnected; while it is non-null, toggleBackup talks to it directly
     * instead of binding again.
     */
    public BackupService.BackupBinder backupService;
    /**
     * True only when bindService reported success; onDestroy unbinds only in that case.
     */
    private boolean backupBound;

    /**
     * On an IO thread, copies user APKs into the APK directory, ignoring any failure there, then
     * emits the filtered APK list; the main thread shows it in the popup, and an exception from
     * getRollbackApks reaches onError because Observable.create routes exceptions thrown in
     * subscribe to the observer.
     */
    public final void loadRollbackVersions() {
        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(ObservableEmitter<List<File>> emitter) {
                ProgressDialogUtils.showLoading((AppCompatActivity) activity, AppMethods.getStringRes(R.string.Preparing_for_rollback_work));
                try {
                    copyRollbackApks();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Only onNext is emitted, never onComplete, and the loading dialog is dismissed in
                // onNext or onError.
                emitter.onNext(getRollbackApks());
            }
        })
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new RxObserver<List<File>>() {
                    @Override
                    public void onNext(@NonNull List<File> files) {
                        ProgressDialogUtils.dismissLoading();
                        showRollbackPopup(files);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ProgressDialogUtils.dismissLoading();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "" + e.getMessage() shows the RuntimeException text from
                                // getRollbackApks, or the word null when the exception has no
                                // message.
                                new AlertDialogBuilder2(activity)
                                        .build()
                                        .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                                        .setMsg("" + e.getMessage())
                                        .setCancelable(true)
                                        .setPosButton(
                                                AppMethods.getStringRes(R.string.confirm),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                })
                                        .show();
                            }
                        });
                    }
                });
    }

    /**
     * Starts UpdateService with the boolean extra sp_force_check_update set to true; the error
     * dialogs, the download exception dialog and CheckVersionSubscriber's re-download branches all
     * end here.
     */
    public final void forceCheckUpdate() {
        Intent intent = new Intent(activity, UpdateService.class);
        intent.putExtra("sp_force_check_update", true);
        activity.startService(intent);
    }

    /**
     * Posts a sticky UpdateMessageEvent with code 12289 carrying the already-downloaded APK and
     * its version, after a 500 ms delay on the UI thread.
     */
    public final void postDownloadedVersion(File file, ProductVersion version) {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateMessageEvent item = new UpdateMessageEvent(12289);
                item.apkFile = file;
                item.productVersion = version;
                EventBusManager.postStickyEvent(item);
            }
        }, 500);
    }

    /**
     * POSIX single-quote escaping: the argument is wrapped in single quotes and each embedded
     * quote becomes '\'' (close, escaped quote, reopen), so /sdcard/it's.apk becomes
     * '/sdcard/it'\''s.apk' and spaces or shell characters in a path pass through literally.
     */
    private static String quoteShellArg(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    /**
     * Shows a do-not-operate dialog, then runs pm install through a root shell; -r replaces the
     * installed app and -t permits test packages.
     */
    public final void installOldVersion(File file) {
        AppMethods.logInfo("settings installOldVersion :" + file.getName());
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialogBuilder2(activity)
                        .build()
                        .setTitle(AppMethods.getStringRes(R.string.do_not_operate))
                        .setMsg(AppMethods.getStringRes(R.string.install_aap))
                        .setCancelable(true)
                        .setPosButton(
                                AppMethods.getStringRes(R.string.confirm),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                        .show();
            }
        });
        // The call waits until pm exits; the quoted path keeps spaces or quotes in the file name
        // from splitting the command.
        ShellUtils.CommandResult result = ShellUtils.execCmd("pm install -t -r " + quoteShellArg(file.getAbsolutePath()), true);
        AppMethods.logInfo("settings installOldVersion result:" + result.result);
        // A non-zero result is treated as failure, and the confirm button then falls back to
        // AppUtils.installApp, the system installer.
        if (result.result != 0) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialogBuilder2(activity)
                            .build()
                            .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                            .setMsg(AppMethods.getStringRes(R.string.app_may_not_have_been_installed_correctly))
                            .setCancelable(true)
                            .setPosButton(
                                    AppMethods.getStringRes(R.string.confirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AppUtils.installApp(file);
                                        }
                                    })
                            .show();
                }
            });
        }
    }

    /**
     * Sends the new store name to the options endpoint with a bearer token from the shared
     * freshClient; the JSON body is
     * {"option":"store_name","optionValue":name,"licenseNo":license}, and the response or error is
     * only logged.
     */
    public final void uploadStoreName(String storeName) {
        try {
            API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
            // getToken runs on the calling thread; if it or the request setup throws, the catch
            // below logs the message and no request is sent.
            String token = "Bearer " + ProductCache.freshClient.getToken("CLIENT_CREDENTIALS_PLACEHOLDER").getAccess_token();
            HashMap<String, Object> map = new HashMap<>();
            map.put("option", "store_name");
            map.put("optionValue", storeName);
            map.put("licenseNo", AppMethods.getLicenseNo());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(map));
            // throttleFirst passes the first emission and drops any others that arrive within the
            // following second.
            api.options(token, requestBody)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean baseRespose) {
                            Log.e("TAG", "response == " + new Gson().toJson(baseRespose));


                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG", "e == " + new Gson().toJson(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            AppMethods.logInfo("FragmentSettingAbout run exception:" + e.getMessage());
        }
    }

    /**
     * Same request as uploadStoreName with option "pos_num", except that the value travels under
     * the key "value" rather than "optionValue".
     */
    public final void uploadPosNum(String posNum) {
        try {
            API api = RetrofitClient.getInstance().getRetrofit().create(API.class);
            String token = "Bearer " + ProductCache.freshClient.getToken("CLIENT_CREDENTIALS_PLACEHOLDER").getAccess_token();
            HashMap<String, Object> map = new HashMap<>();
            map.put("option", "pos_num");
            map.put("value", posNum);
            map.put("licenseNo", AppMethods.getLicenseNo());
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    new Gson().toJson(map));
            api.options(token, requestBody)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(new Observer<BaseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseBean baseRespose) {
                            Log.e("TAG", "response == " + new Gson().toJson(baseRespose));


                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("TAG", "e == " + new Gson().toJson(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            AppMethods.logInfo("FragmentSettingAbout run exception:" + e.getMessage());
        }
    }

    /**
     * Stores the backup service's binder in backupService and at once applies backupEnabled, which
     * carries whatever state was requested before the bind finished.
     */
    public class BackupServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppMethods.logInfo("BackupServiceConnection onServiceConnected service:" + service);
            backupService = ((BackupService.BackupBinder) service);
            backupService.startBackup(backupEnabled);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppMethods.logInfo("BackupServiceConnection onServiceDisconnected name:" + name);
        }
    }

    /**
     * With a cached binder the state is applied immediately; otherwise the service is bound with
     * BIND_AUTO_CREATE and the state is applied later in onServiceConnected from backupEnabled,
     * not from this parameter.
     */
    public final void toggleBackup(boolean enabled) {
        if (backupService != null) {
            backupService.startBackup(enabled);
        } else {
            Intent intent = new Intent(activity, BackupService.class);
            // The bindService result is kept so onDestroy knows whether an unbind is owed.
            backupBound = activity.bindService(intent, backupConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Popup listing the APKs available for rollback.
     */
    public class RollbackPopup extends BasePopupWindow {

        /**
         * Looked up by initRecyclerView and null until that runs.
         */
        public RecyclerView recyclerView;
        /**
         * Starts as the same list instance the adapter holds; showRollbackList replaces both
         * references together.
         */
        public List<File> files = new ArrayList<>();
        public RecyclerAdapter adapter;

        /**
         * Field initializers run after super(context) but before the rest of the constructor, so
         * this listener already exists when the adapter is wired to it below.
         */
        public RecyclerAdapter.OnItemClickListener itemClickListener = new RollbackItemClickListener();

        public RollbackPopup(Context context) {
            super(context);
            // BasePopup 3 takes the content view from the constructor
            setContentView(onCreateContentView());
            // The content view is set before the adapter is built, and initRecyclerView relies on
            // it being in place to find drv_rv_content.
            adapter = new RecyclerAdapter(files);
            adapter.setItemClickListener(itemClickListener);
        }

        /**
         * Called once after construction; it wires a vertical LinearLayoutManager and the adapter
         * into the layout's RecyclerView.
         */
        public void initRecyclerView() {
            recyclerView = (RecyclerView) findViewById(R.id.drv_rv_content);
            LinearLayoutManager layoutManager = new LinearLayoutManager(App.getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        /**
         * Shows the popup first, then replaces the data; setFiles calls notifyDataSetChanged so
         * the list redraws with the new APKs.
         */
        public void showRollbackList(List<File> files) {
            super.showPopupWindow();
            this.files = files;
            adapter.setFiles(files);
        }
        /**
         * Inflates dialog_rollback_version through BasePopupWindow's createPopupById; the
         * constructor passes the result to setContentView.
         */
        public View onCreateContentView() {
            return createPopupById(R.layout.dialog_rollback_version);
        }

        @Override
        public Animator onCreateShowAnimator() {
            // Slides in from twice the popup height below its place up to 0 over 200 ms; with
            // tension 0 the OvershootInterpolator reduces to the cubic ease-out 1 + (t-1)^3, which
            // is 0.875 of the way at half time and never passes the end.
            ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, getHeight() * 2, 0).setDuration(200);
            animator.setInterpolator(new OvershootInterpolator(0));
            return animator;
        }

        @Override
        public Animator onCreateDismissAnimator() {
            // Reverses the show path over 300 ms, from 0 down to twice the height and slowing
            // toward the end; a 400 px tall popup finishes 800 px below its place.
            ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0, getHeight() * 2).setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            return animator;
        }

        /**
         * Closes the list, then asks for confirmation with the file name, minus its extension, in
         * the title; only the confirm button leads on to rollbackFromApk.
         */
        public class RollbackItemClickListener extends RecyclerAdapter.OnItemClickListener {

            @Override
            public void onItemClick(int position, File file) {
                rollbackPopup.dismiss();
                String title = String.format(AppMethods.getStringRes(R.string.Version_Rollback_Notice_Title)
                        , AppMethods.getFileNameWithoutExtension(file));
                String message = AppMethods.getStringRes(R.string.Version_Rollback_Notice_Message);
                ThreadUtils.runOnUiThread(new RollbackNoticeRunnable(title, message, file));
            }

            /**
             * Holds the title, message and file for the confirmation dialog; "" + title turns a
             * null title into the text null.
             */
            public class RollbackNoticeRunnable implements Runnable {

                private final String title;
                private final String message;
                private final File file;

                public RollbackNoticeRunnable(String title, String message, File file) {
                    this.title = title;
                    this.message = message;
                    this.file = file;
                }

                @Override
                public void run() {
                    new AlertDialogBuilder2(activity)
                            .build()
                            .setTitle("" + title)
                            .setMsg(message)
                            .setCancelable(true)
                            .setPosButton(
                                    AppMethods.getStringRes(R.string.confirm),
                                    new RollbackNoticeClickListener())
                            .show();
                }

                public class RollbackNoticeClickListener implements View.OnClickListener {

                    @Override
                    public void onClick(View v) {
                        // Re-checks the file and moves the rollback work to the executor through
                        // rollbackFromApk.
                        rollbackFromApk(file);
                    }
                }
            }
        }
    }

    /**
     * Static adapter over a list of APK files; it keeps the caller's list reference rather than a
     * copy, and a null list counts as zero items.
     */
    public static class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<File> files;

        public RecyclerAdapter(List<File> files) {
            this.files = files;
        }

        /**
         * Replaces the list reference and redraws every row; there is no per-item diff.
         */
        public void setFiles(List<File> files) {
            this.files = files;
            notifyDataSetChanged();
        }

        /**
         * RollbackItemClickListener extends this to start the rollback notice.
         */
        public static abstract class OnItemClickListener {
            public abstract void onItemClick(int position, File file);
        }

        /**
         * Clicks are ignored while this is null.
         */
        public OnItemClickListener itemClickListener;

        public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public int getItemCount() {
            return files == null ? 0 : files.size();
        }

        public class ViewHolderContent extends RecyclerView.ViewHolder {

            public TextView nameText;

            /**
             * The click handler reads getLayoutPosition at click time, so the file is looked up in
             * the current list even after setFiles has replaced it.
             */
            public ViewHolderContent(View view) {
                super(view);
                nameText = view.findViewById(R.id.isarl_tv_name);
                nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            File file = files.get(getLayoutPosition());
                            itemClickListener.onItemClick(getLayoutPosition(), file);
                        }
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The label is "V_" plus the APK's version name when AppUtils can read one, otherwise
            // "F_" plus the file name without extension; version 2.1.0 shows V_2.1.0, an
            // unreadable old.apk shows F_old, and any exception leaves the label empty.
            String showName = "";
            try {
                File file = files.get(position);
                AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(file);
                if (apkInfo != null && !TextUtils.isEmpty(apkInfo.getVersionName())) {
                    showName = "V_" + apkInfo.getVersionName();
                } else {
                    showName = "F_" + AppMethods.getFileNameWithoutExtension(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((ViewHolderContent) holder).nameText.setText(showName);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself, while
            // parent still supplies its layout parameters.
            View view = LayoutInflater.from(App.getContext())
                    .inflate(R.layout.item_settings_app_rollback_list, parent, false);
            return new ViewHolderContent(view);
        }
    }

    /**
     * Shown when the product database rename fails; the message is the resource text followed by
     * the exception message, and confirm still goes on to install the old APK.
     */
    public static class DeleteDbFailedRunnable implements Runnable {

        /**
         * Being a static nested class, it reaches the view model and its activity only through
         * this field.
         */
        private final FragmentSettingAboutViewModel model;
        private final File file;
        private final DeleteProductDBException exception;

        public DeleteDbFailedRunnable(FragmentSettingAboutViewModel model, DeleteProductDBException e, File file) {
            this.model = model;
            exception = e;
            this.file = file;
        }

        @Override
        public void run() {
            new AlertDialogBuilder2(model.activity)
                    .build()
                    .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                    .setMsg(AppMethods.getStringRes(R.string.the_deletion_of_the_product_database_failed) + exception.getMessage())
                    .setCancelable(true)
                    .setPosButton(
                            AppMethods.getStringRes(R.string.confirm),
                            new DeleteDbFailedClickListener(this))
                    .show();
        }

        /**
         * Confirm continues with installOldVersion; the preparation steps that already ran are not
         * undone.
         */
        public static class DeleteDbFailedClickListener implements View.OnClickListener {
            private final DeleteDbFailedRunnable runnable;

            public DeleteDbFailedClickListener(DeleteDbFailedRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onClick(View v) {
                runnable.model.installOldVersion(runnable.file);
            }
        }
    }

    /**
     * Shown when the label file could not be restored; the message runs together the version name,
     * the fixed resource text and the exception message with no separators.
     */
    public static class LabelFailedRunnable implements Runnable {
        private final FragmentSettingAboutViewModel model;
        private final AppUtils.AppInfo info;
        private final LabelFileNotFoundException exception;
        private final File file;

        public LabelFailedRunnable(FragmentSettingAboutViewModel model, AppUtils.AppInfo apkInfo, LabelFileNotFoundException e, File file) {
            this.model = model;
            info = apkInfo;
            exception = e;
            this.file = file;
        }

        /**
         * Confirm installs the old APK even though its label file was not restored.
         */
        public static class LabelFailedClickListener implements View.OnClickListener {
            private final LabelFailedRunnable runnable;

            public LabelFailedClickListener(LabelFailedRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onClick(View v) {
                runnable.model.installOldVersion(runnable.file);
            }
        }

        @Override
        public void run() {
            new AlertDialogBuilder2(model.activity)
                    .build()
                    .setTitle(AppMethods.getStringRes(R.string.do_you_want_to_continue))
                    .setMsg(info.getVersionName()
                            + AppMethods.getStringRes(R.string.the_required_label_style_file_for_the_version_failed_to_rollback)
                            + exception.getMessage())
                    .setCancelable(true)
                    .setPosButton(
                            AppMethods.getStringRes(R.string.confirm),
                            new LabelFailedClickListener(this))
                    .show();
        }
    }

    /**
     * Same pattern for the feature database; that step runs first, so a failure here also skips
     * the labels, the current-version file delete and the database rename.
     */
    public static class FeatureDbFailedRunnable implements Runnable {

        private final FragmentSettingAboutViewModel model;
        private final AppUtils.AppInfo info;
        private final FeatureDBNotFoundException exception;
        private final File file;

        public FeatureDbFailedRunnable(FragmentSettingAboutViewModel model, AppUtils.AppInfo apkInfo, FeatureDBNotFoundException e, File file) {
            this.model = model;
            this.info = apkInfo;
            this.exception = e;
            this.file = file;
        }

        @Override
        public void run() {
            new AlertDialogBuilder2(model.activity)
                    .build()
                    .setTitle(AppMethods.getStringRes(R.string.do_you_want_to_continue))
                    .setMsg(info.getVersionName()
                            + AppMethods.getStringRes(R.string.the_required_learning_data_for_the_version_failed_to_rollback)
                            + exception.getMessage())
                    .setCancelable(true)
                    .setPosButton(
                            AppMethods.getStringRes(R.string.confirm),
                            new FeatureDbFailedClickListener(this))
                    .show();
        }

        /**
         * Confirm installs the old APK without its learning data.
         */
        public static class FeatureDbFailedClickListener implements View.OnClickListener {

            private final FeatureDbFailedRunnable runnable;

            public FeatureDbFailedClickListener(FeatureDbFailedRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onClick(View v) {
                runnable.model.installOldVersion(runnable.file);
            }
        }
    }

    /**
     * Catch-all dialog for any other rollback failure; info.getVersionName() relies on apkInfo
     * being readable, which rollbackFromApk checked before scheduling the work.
     */
    public static class RollbackFailedRunnable implements Runnable {

        private final FragmentSettingAboutViewModel model;
        private final AppUtils.AppInfo info;
        private final Exception exception;
        private final File file;

        public RollbackFailedRunnable(FragmentSettingAboutViewModel model, AppUtils.AppInfo apkInfo, Exception e, File file) {
            this.model = model;
            this.info = apkInfo;
            exception = e;
            this.file = file;
        }

        @Override
        public void run() {
            new AlertDialogBuilder2(model.activity)
                    .build()
                    .setTitle(AppMethods.getStringRes(R.string.do_you_want_to_continue))
                    .setMsg(info.getVersionName()
                            + AppMethods.getStringRes(R.string.the_required_data_for_version_rollback_failed)
                            + exception.getMessage())
                    .setCancelable(true)
                    .setPosButton(
                            AppMethods.getStringRes(R.string.confirm),
                            new RollbackFailedClickListener(this))
                    .show();
        }

        /**
         * Confirm also proceeds to installOldVersion.
         */
        public static class RollbackFailedClickListener implements View.OnClickListener {

            private final RollbackFailedRunnable runnable;

            public RollbackFailedClickListener(RollbackFailedRunnable runnable) {
                this.runnable = runnable;
            }

            @Override
            public void onClick(View v) {
                runnable.model.installOldVersion(runnable.file);
            }
        }
    }

    /**
     * Runs on an IO thread and decides what an update check does by comparing the server's latest
     * version with the running build and with any APK already in AppMethods.getApkDir().
     */
    public static class CheckVersionSubscriber implements ObservableOnSubscribe<ProductVersion> {

        private final FragmentSettingAboutViewModel model;

        public CheckVersionSubscriber(FragmentSettingAboutViewModel model) {
            this.model = model;
        }

        @Override
        public void subscribe(ObservableEmitter<ProductVersion> emitter) {
            try {
                // Without network a dialog is shown and the emitter neither completes nor errors;
                // the finally block still dismisses the loading dialog.
                if (NetworkUtils.isAvailable()
                        && NetworkUtils.isConnected()) {
                    // The expected local APK path is built from the server's version before the
                    // null check below.
                    ProductVersion newVersion = AppMethods.getLatestVersion();
                    File apkFile = new File(AppMethods.getApkDir());
                    String apkFileName = AppMethods.getProductApkFileName(newVersion);
                    File apk = new File(apkFile, apkFileName);
                    AppMethods.logInfo("fragment settings checkNewVersion newVersion:" + GsonUtils.toJson(newVersion));
                    // Decision order: no version means already latest; a server filename
                    // containing the running version string offers a re-download; a local APK
                    // whose version name appears in the server filename offers reuse; a
                    // non-matching local APK is deleted and an update forced; no local APK forces
                    // an update. Tests are substring containment, so running version 2.0.1 matches
                    // a filename such as app-2.0.1.apk.
                    if (newVersion == null) {
                        ThreadUtils.runOnUiThread(new LatestVersionRunnable(this));
                    } else if (newVersion.getOriginalFilename().contains(AppMethods.getProductVersionString())) {
                        ThreadUtils.runOnUiThread(new RedownloadRunnable(this, apk));
                    } else if (apk.exists()) {
                        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(apk);
                        AppMethods.logInfo("fragment settings checkNewVersion apkInfo:" + apkInfo
                                + ", file:" + apk.getAbsolutePath());
                        if (apkInfo != null
                                && !TextUtils.isEmpty(apkInfo.getVersionName())
                                && newVersion.getOriginalFilename()
                                .contains(apkInfo.getVersionName())) {
                            ThreadUtils.runOnUiThread(new ExistingPackageRunnable(this, apk, newVersion));
                        } else {
                            // An unreadable or mismatched APK under the expected name is removed
                            // before UpdateService is asked to fetch a new one.
                            FileUtils.delete(apk);
                            model.forceCheckUpdate();
                        }
                    } else {
                        model.forceCheckUpdate();
                    }
                    // onComplete reaches checkNewVersion's observer, which dismisses the loading
                    // dialog a second time.
                    emitter.onComplete();
                } else {
                    ThreadUtils.runOnUiThread(new NotConnectedRunnable(this));
                }
            } catch (Exception e) {
                // Any exception, including one from getLatestVersion, goes to onError, which shows
                // the error dialog with its force-update button.
                emitter.onError(e);
            } finally {
                ProgressDialogUtils.dismissLoading();
            }
        }

        /**
         * Tells the user the device has no network; the confirm listener's body is empty.
         */
        public static class NotConnectedRunnable implements Runnable {
            private final CheckVersionSubscriber subscriber;

            public NotConnectedRunnable(CheckVersionSubscriber subscriber) {
                this.subscriber = subscriber;
            }

            @Override
            public void run() {
                new AlertDialogBuilder2(subscriber.model.activity)
                        .build()
                        .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                        .setMsg(AppMethods.getStringRes(R.string.The_device_is_not_connected_to_the_etwork))
                        .setCancelable(true)
                        .setPosButton(
                                AppMethods.getStringRes(R.string.confirm),
                                new NotConnectedClickListener(this))
                        .show();
            }

            public static class NotConnectedClickListener implements View.OnClickListener {

                private final NotConnectedRunnable runnable;

                public NotConnectedClickListener(NotConnectedRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {

                }
            }

        }

        /**
         * Shown when the server returns no version; the confirm listener's body is empty.
         */
        public static class LatestVersionRunnable implements Runnable {

            private final CheckVersionSubscriber subscriber;

            public LatestVersionRunnable(CheckVersionSubscriber subscriber) {
                this.subscriber = subscriber;
            }

            @Override
            public void run() {
                new AlertDialogBuilder2(subscriber.model.activity)
                        .build()
                        .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                        .setMsg(AppMethods.getStringRes(R.string.Currently_the_latest_version))
                        .setCancelable(true)
                        .setPosButton(
                                AppMethods.getStringRes(R.string.confirm),
                                new LatestVersionClickListener(this))
                        .show();
            }

            public static class LatestVersionClickListener implements View.OnClickListener {
                private final LatestVersionRunnable runnable;

                public LatestVersionClickListener(LatestVersionRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {

                }
            }
        }

        /**
         * Offered when the server's package matches the running version; confirm deletes any local
         * copy at the expected path and forces a new download, while cancel does nothing.
         */
        public static class RedownloadRunnable implements Runnable {
            private final CheckVersionSubscriber subscriber;
            private final File file;

            public RedownloadRunnable(CheckVersionSubscriber subscriber, File apk) {
                this.subscriber = subscriber;
                file = apk;
            }

            @Override
            public void run() {
                new AlertDialogBuilder2(subscriber.model.activity)
                        .build()
                        .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                        .setMsg(AppMethods.getStringRes(R.string.Click_the_OK_button_to_download_again))
                        .setPosButton(AppMethods.getStringRes(R.string.confirm),
                                new RedownloadConfirmListener(this))
                        .setNegButton(AppMethods.getStringRes(R.string.cancel),
                                new RedownloadCancelListener(this))
                        .show();
            }

            public static class RedownloadCancelListener implements View.OnClickListener {
                private final RedownloadRunnable runnable;

                public RedownloadCancelListener(RedownloadRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {

                }
            }

            public static class RedownloadConfirmListener implements View.OnClickListener {
                private final RedownloadRunnable runnable;

                public RedownloadConfirmListener(RedownloadRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {
                    FileUtils.delete(runnable.file);
                    runnable.subscriber.model.forceCheckUpdate();
                }
            }

        }

        /**
         * Offered when a matching APK is already downloaded; confirm reuses it through
         * postDownloadedVersion, while cancel deletes it and forces a new download.
         */
        public static class ExistingPackageRunnable implements Runnable {
            private final CheckVersionSubscriber subscriber;
            private final File file;
            private final ProductVersion version;

            public ExistingPackageRunnable(CheckVersionSubscriber subscriber, File apk, ProductVersion newVersion) {
                this.subscriber = subscriber;
                this.file = apk;
                this.version = newVersion;
            }

            @Override
            public void run() {
                new AlertDialogBuilder2(subscriber.model.activity)
                        .build()
                        .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                        .setMsg(AppMethods.getStringRes(R.string.version_installation_package_already_exists))
                        .setNegButton(AppMethods.getStringRes(R.string.cancel),
                                new ExistingPackageCancelListener(this))
                        .setPosButton(AppMethods.getStringRes(R.string.confirm),
                                new ExistingPackageConfirmListener(this))
                        .show();
            }

            public static class ExistingPackageCancelListener implements View.OnClickListener {
                private final ExistingPackageRunnable runnable;

                public ExistingPackageCancelListener(ExistingPackageRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {
                    // Cancel does more than close: the local APK is deleted and a forced update
                    // starts.
                    FileUtils.delete(runnable.file);
                    runnable.subscriber.model.forceCheckUpdate();
                }
            }

            public static class ExistingPackageConfirmListener implements View.OnClickListener {
                private final ExistingPackageRunnable runnable;

                public ExistingPackageConfirmListener(ExistingPackageRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {
                    // Skips downloading and hands the existing file and version to the update
                    // event after the 500 ms delay.
                    runnable.subscriber.model.postDownloadedVersion(runnable.file, runnable.version);
                }
            }
        }
    }

    /**
     * Receives download callbacks from ProductCache.freshClient and mirrors them in a horizontal
     * progress dialog; every UI change is posted to the UI thread, and progressDialog is created
     * only in onDownloadStart, so progress, success and exception callbacks expect the start
     * callback to have come first.
     */
    public class ApkDownloadListener implements FreshSaasClient.FreshDownloadListener {
        public ProgressDialog progressDialog;

        @Override
        public void onDownloadProgress(final long downloadSize, final long totalSize) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sizes are narrowed to int, so the bar tracks byte counts up to
                    // Integer.MAX_VALUE; with 5,242,880 total and 1,048,576 downloaded it shows
                    // one fifth.
                    progressDialog.setMax((int) totalSize);
                    progressDialog.setProgress((int) downloadSize);
                }
            });
        }

        @Override
        public void onDownloadStart() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A new dialog is created for each download; it cannot be dismissed by touch
                    // or back, only by onDownloadSuccess or onDownloadException.
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setProgress(0);
                    progressDialog.setTitle(AppMethods.getStringRes(R.string.Upgrading_package_download_in_progress));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }
            });
        }

        @Override
        public void onDownloadSuccess() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.cancel();
                }
            });
        }

        @Override
        public void onDownloadException(final Exception e) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.cancel();
                }
            });
            AppMethods.logInfo("ApkDownloadListener onDownloadException e:" + e);
            // The message is built the same way as in checkNewVersion's onError, and confirm
            // likewise calls forceCheckUpdate to try again.
            String message = AppMethods.getStringRes(R.string.Version_upgrade_detection_exception);
            if (e != null) {
                message += e.getMessage();
            }
            final String finalMessage = String.format(
                    AppMethods.getStringRes(R.string.Check_for_new_version_exceptions)
                    , message);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialogBuilder2(activity)
                            .build()
                            .setTitle(AppMethods.getStringRes(R.string.weight_label_tips))
                            .setMsg(finalMessage)
                            .setCancelable(true)
                            .setPosButton(
                                    AppMethods.getStringRes(R.string.confirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            forceCheckUpdate();
                                        }
                                    })
                            .show();
                }
            });
            AppMethods.logException("FragmentSettingApp onDownloadException error:", e);
        }
    }
}
