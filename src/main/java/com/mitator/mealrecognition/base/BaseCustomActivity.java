/*
 * Gives data-binding activities a shared set of features: an overflow menu, update checking and
 * download, remote tool downloads, online feedback upload, a lock screen and a double-press back
 * exit. initData must run before any of these features, because it creates the preferences store,
 * both download listeners and the menu popup that the later methods use. onResume creates the
 * shared SDK client in ProductCache if it is missing and reattaches the update listener to it. The
 * flags versionChecking, remoteDownloading and feedbackRunning are shared by the menu actions, the
 * download listeners and the Rx callbacks. When a job of that kind is already running, a new
 * request reopens its progress popup or shows a toast instead of starting the job again.
 */
package com.mitator.mealrecognition.base;

import android.hardware.display.DisplayManager;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DangerousUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.fensaza.event.ChangeRoleEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.ProgressDialogUtils;
import com.fensaza.common.ToastUtil;
import com.fensaza.rx.RxSchedulers;
import com.fensaza.observer.RxObserver;
import com.fensaza.mainthread.MainScheduler;
import com.fensaza.presentation.ProductPresentation;
import com.mitator.check.jni.ImageProc;
import com.mitator.dialoglibrary.ActionSheetDialog;
import com.mitator.dialoglibrary.DownRemoteToolsDialog;
import com.mitator.dialoglibrary.InputDialog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SettingsActivity2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.popup.LockScreenPopup;
import com.mitator.mealrecognition.mvp.popup.MoreFunctionPopup;
import com.mitator.mealrecognition.mvp.popup.PopupDownloadVersion;
import com.mitator.mealrecognition.mvp.presentation.BasePresentation;
import com.mitator.mealrecognition.service.UpdateService;
import com.mitator.mealrecognition.utils.MessageDialogUtils;
import com.mitator.saas.fresh.domain.ProductVersion;
import com.mitator.saas.fresh.sdk.FreshSaasClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.Locale;
import java.util.Map;

/**
 * Subclasses choose the binding and view model types and must implement refreshUi. The menu,
 * dialogs and listeners below use the inherited activity and viewModel fields.
 */
public abstract class BaseCustomActivity<V extends ViewDataBinding, VM extends BaseCustomViewModel> extends BaseSFActivity<V, VM> {

    /**
     * Preferences store named after the concrete subclass's simple name, so each subclass keeps
     * its own values apart from the others.
     */
    public SPUtils spUtils;

    /**
     * Created once in initData and reused. showMoreFunction passes it freshly built info each time
     * it opens.
     */
    public MoreFunctionPopup moreFunctionPopup;

    /**
     * Receives update download events from the SDK client. It also owns the progress popup that
     * checkNewVersion reopens when a check or download is already running.
     */
    public NewVersionDownloadListener newVersionDownloadListener;
    /**
     * Receives remote tool download events. showRemoteTools reopens its popup while
     * remoteDownloading is true.
     */
    public RemoteDownloadListener remoteDownloadListener;
    /**
     * Set at the start of checkNewVersion and cleared when the check ends. The update listener
     * sets it again while a download runs, so a second check is refused during that time.
     */
    public boolean versionChecking;
    /**
     * Name and URL of the remote tool last picked in showRemoteTools. downloadRemoteApp, its retry
     * and installRemoteApp all read these fields, so they always refer to the latest selection.
     */
    public String appUrl, appName;
    /**
     * Package of the picked tool, used to test whether it is installed and to launch it.
     */
    public String remotePackageName;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. The starting value of
     * zero makes the first press always show the hint.
     */
    public long lastBackPressTime = 0;
    /**
     * Set by downloadRemoteApp. installRemoteApp joins it with appName to locate the downloaded
     * APK.
     */
    public String downloadDir;
    /**
     * True from downloadRemoteApp until the remote listener reports success or failure.
     */
    public boolean remoteDownloading;

    /**
     * Called from onResume on every return to the foreground, before the SDK listener is
     * reattached.
     */
    public abstract void refreshUi();

    @Override
    public int initVariableId() {
        return 6;
    }

    @Override
    public VM initViewModel() {
        return null;
    }

    public boolean initialized;
    /**
     * Guards startOnlineFeedback so only one upload runs at a time. Both the completion callback
     * and the error callback clear it.
     */
    public boolean feedbackRunning;

    /**
     * Subclasses that override this must call super, because the menu popup, both listeners and
     * the preferences store are created only here. Methods such as checkNewVersion and
     * showRemoteTools need them.
     */
    @CallSuper
    @Override
    public void initData() {
        feedbackRunning = false;
        versionChecking = false;
        remoteDownloading = false;
        spUtils = SPUtils.getInstance(this.getClass().getSimpleName());
        newVersionDownloadListener = new NewVersionDownloadListener();
        remoteDownloadListener = new RemoteDownloadListener();
        moreFunctionPopup = new MoreFunctionPopup(this);
        moreFunctionPopup.setPopupGravity(Gravity.TOP | Gravity.RIGHT);
        // Each menu callback does one of three things: toggles a helper setting, opens a dialog,
        // or forwards to a method of this class.
        moreFunctionPopup.setMenuClickListener(new MoreFunctionPopup.PopupMenuClickListener() {
            @Override
            public void onChangeCaseModeClick() {
                // Flips the cash-register mode flag and then reads it back to choose the toast.
                // The message therefore always shows the new state: cashier mode when true,
                // label-printing mode when false.
                SettingsConfig2.getInstance().getHelperSetting()
                        .setCashRegisterModeType(!SettingsConfig2.getInstance().getHelperSetting().getCashRegisterModeType());
                if(SettingsConfig2.getInstance().getHelperSetting().getCashRegisterModeType()){
                    ToastUtil.showLongToast("已切换为：收银模式");
                } else {
                    ToastUtil.showLongToast("已切换为：打签模式");
                }
            }

            @Override
            public void onChangeRoleClick() {
                // Role switching is refused with a toast unless permission management is enabled
                // in the helper settings.
                if(!SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement()){
                    ToastUtil.showLongToast("当前未启用角色");
                    return;
                }

                // Permission type 0 is the administrator role and 1 is the ordinary employee role,
                // as the toasts show. Dropping to employee happens at once without a password.
                // Returning to administrator needs the password dialog below.
                if(SettingsConfig2.getInstance().getHelperSetting().getPermissionType()==0) {
                    SettingsConfig2.getInstance().getHelperSetting().setPermissionType(1);
                    ToastUtil.showLongToast("角色切换为：普通员工");
                    EventBusManager.postStickyEvent(new ChangeRoleEvent(1));
                } else {
                    // Password entry for going back to the administrator role. The input type
                    // hides the characters and turns off suggestions, and tapping the title clears
                    // the typed text.
                    InputDialog inputDialog = new InputDialog(activity).build();
                    inputDialog.setTitle(AppMethods.getStringRes(R.string.Please_enter_the_password))
                            .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                            .setCancelable(false)
                            .setNegativeButton(AppMethods.getStringRes(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            })
                            .setTitleClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    inputDialog.setText("");
                                }
                            })
                            .setPositiveButton(AppMethods.getStringRes(R.string.confirm), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Input is checked in a fixed order: first for emptiness, then
                                    // for Chinese characters, then against the effective user
                                    // password from AppConfig. Each failed check shows a toast and
                                    // leaves the dialog open so the user can try again.
                                    String value = inputDialog.getText();
                                    if (FragmentNavigator.isEmpty(value)) {
                                        ToastUtil.showLongToast("密码不能为空");
                                        return;
                                    } else if (FragmentNavigator.containsChinese(value)) {
                                        ToastUtil.showLongToast("密码中不能包含汉字");
                                        return;
                                    } else {
                                        String effectivePwd = AppConfig.PermissionChecks.getEffectiveUserPassword();
                                        if(effectivePwd.equals(value)){
                                            if(!effectivePwd.equals(inputDialog.getText())){
                                                if("860968".equals(value)){
                                                }
                                            }
                                            // On a match, the role becomes administrator, a
                                            // role-change event carrying 0 is posted, and the
                                            // field is cleared before the dialog is dismissed. A
                                            // wrong password only shows an error toast.
                                            SettingsConfig2.getInstance().getHelperSetting().setPermissionType(0);
                                            ToastUtil.showLongToast("角色切换为：管理员");
                                            EventBusManager.postStickyEvent(new ChangeRoleEvent(0));

                                            inputDialog.setText("");
                                            inputDialog.dismissDialog();
                                        } else {
                                            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Password_input_error));
                                        }
                                    }
                                }
                            }).show();
                }
            }

            @Override
            public void onDeviceInfoLongClick() {
                // A long press on the device info shows the screen information from AppMethods in
                // a dialog with a single confirm button.
                MessageDialogUtils.showMessageDialog(BaseCustomActivity.this,
                        AppMethods.getStringRes(R.string.screen_information),
                        AppMethods.getScreenInfo(activity),
                        AppMethods.getStringRes(R.string.confirm), null, false, null, null);
            }

            @Override
            public void onExitAppClick() {
                // Exit asks for confirmation first. The confirm button finishes only this
                // activity; the cancel button does nothing more.
                MessageDialogUtils.showMessageDialog(activity,
                        AppMethods.getStringRes(R.string.weight_label_tips),
                        AppMethods.getStringRes(R.string.Are_you_sure_to_exit),
                        AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                        new MessageDialogUtils.DialogButtonClickListener() {
                            @Override
                            public boolean onClick() {
                                BaseCustomActivity.this.finish();
                                return false;
                            }
                        }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
            }

            @Override
            public void onFeedbackClick() {
                startOnlineFeedback();
            }

            @Override
            public void onLanguageClick() {
                // The stored language is passed in as the selected item. Choosing Chinese or
                // English applies that locale to this activity and saves the matching language
                // name in the app data settings.
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).build()
                        .setTitle(AppMethods.getStringRes(R.string.please_select_language))
                        .setCancelText(AppMethods.getStringRes(R.string.cancel))
                        .setSelectedItem(SettingsConfig2.getInstance().getAppDataSetting().getAppUseLanguage())
                        .addItem(AppMethods.getStringRes(R.string.Chinese), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                FragmentNavigator.setLocale(BaseCustomActivity.this.activity, Locale.SIMPLIFIED_CHINESE);
                                SettingsConfig2.getInstance().getAppDataSetting().setAppUseLanguage(SettingConfig2Emun.translateLanguage.getTranslateLanguageName(Locale.SIMPLIFIED_CHINESE));
                            }
                        })
                        .addItem(AppMethods.getStringRes(R.string.English), ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                FragmentNavigator.setLocale(BaseCustomActivity.this.activity, Locale.ENGLISH);
                                SettingsConfig2.getInstance().getAppDataSetting().setAppUseLanguage(SettingConfig2Emun.translateLanguage.getTranslateLanguageName(Locale.ENGLISH));
                            }
                        });
                actionSheetDialog.show();
            }

            @Override
            public void onLockScreenClick() {
                showLockScreen();
            }

            @Override
            public void onReRecognizeClick() {
                viewModel.reRecognize();
            }

            @Override
            public void onRemoteClick() {
                showRemoteTools();
            }

            @Override
            public void onSettingsClick() {
                // Opens the settings screen and also sets a flag in the app data settings asking
                // for the scale printer listener to be reset.
                transfer(SettingsActivity2.class);
                SettingsConfig2.getInstance().getAppDataSetting().setResetScalePrinterListener(true);
            }

            @Override
            public void onShutdownClick() {
                // Shutdown asks for confirmation. Any exception from the shutdown call becomes a
                // failure toast and a log line instead of reaching the dialog.
                MessageDialogUtils.showMessageDialog(activity,
                        AppMethods.getStringRes(R.string.weight_label_tips),
                        AppMethods.getStringRes(R.string.Are_you_sure_to_shutdown),
                        AppMethods.getStringRes(R.string.weight_text_dialog_ok),
                        new MessageDialogUtils.DialogButtonClickListener() {
                            @Override
                            public boolean onClick() {
                                try {
                                    DangerousUtils.shutdown();
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.The_command_has_been_sent));
                                } catch (Exception ex) {
                                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Shutdown_failed));
                                    AppMethods.logInfo("BaseCustomRecognizeActivity onShutdownClick util exception:" + ex.getMessage());
                                }
                                return false;
                            }
                        }, true, AppMethods.getStringRes(R.string.weight_text_dialog_cancle), null);
            }

            @Override
            public void onUpdateClick() {
                checkNewVersion();
            }
        });
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        refreshUi();
        //确保拥有sdk句柄
        if (ProductCache.freshClient == null) {
            App.initFreshClient();
        }
        //重新声明下监听，保证监听器是存在的。
        ProductCache.freshClient.setFreshDownloadListener(newVersionDownloadListener);
    }

    @Override
    public BasePresentation createPresentation() {
        DisplayManager mDisplayManager = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        if(mDisplayManager == null) return null;
        //获取当前屏幕个数
        Display[] displays = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        AppMethods.logInfo("当前屏幕个数："+displays.length);
        if(displays.length<1) return null;
        Display display = displays[0];
        return new ProductPresentation(this, display);
    }

    @CallSuper
    @Override
    public void initPresentations() {
        super.initPresentations();
        if(!App.authLoaded){
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Waiting_for_program_to_reload));
            AppMethods.logInfo("custom recognize activity onInitFinished auth not loaded");
            App.setAuthLoaded(false);
        }
    }

    /**
     * Runs the version lookup on the IO scheduler. With no network it shows a message. A null
     * latest version means the app is up to date. If the latest file name contains the running
     * version string, the user is offered a forced re-download. Otherwise a cached APK is kept
     * only when its version name appears in the new file name; if not, it is deleted and
     * downloaded again.
     */
    public final void checkNewVersion() {
        // Reattaches the listener first, so the popup that may be reopened below belongs to the
        // listener the SDK is calling.
        ProductCache.freshClient.setFreshDownloadListener(newVersionDownloadListener);
        // A call made while a check or download is running starts nothing new. It reopens the
        // download popup if one exists, or otherwise shows a toast.
        if (versionChecking) {
            if (newVersionDownloadListener != null && newVersionDownloadListener.popupWindow != null) {
                newVersionDownloadListener.popupWindow.showPopupWindow();
            } else {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.new_version_is_already_being_downloaded));
            }
            return;
        }
        versionChecking = true;
        // The loading dialog stays up until the finally block or an observer callback dismisses
        // it.
        ProgressDialogUtils.showCancelableLoading(activity, AppMethods.getStringRes(R.string.setting_about_check_newVersion) + "...", false);
        Observable.create(new ObservableOnSubscribe<ProductVersion>() {
            @Override
            public void subscribe(ObservableEmitter<ProductVersion> emitter) {
                try {
                    // Do some background work
                    if (!NetworkUtils.isAvailable() || !NetworkUtils.isConnected()) {
                        MessageDialogUtils.showMessageDialog(activity,
                                AppMethods.getStringRes(R.string.weight_label_tips),
                                AppMethods.getStringRes(R.string.The_device_is_not_connected_to_the_etwork),
                                AppMethods.getStringRes(R.string.confirm), null, false, null, null);
                        // Returning here skips emitter.onComplete. The finally block still clears
                        // the busy flag and the loading dialog.
                        return;
                    }

                    final ProductVersion newVersion = AppMethods.getLatestVersion();
                    final File apkDirFile = new File(AppMethods.getApkDir());
                    String productApkFileName = AppMethods.getProductApkFileName(newVersion);

                    // Path an APK of the new version would have inside the APK directory. Both the
                    // reuse check and the deletions below use it.
                    final File installFile = new File(apkDirFile, productApkFileName);
                    AppMethods.logInfo("base custom checkNewVersion newVersion:" + GsonUtils.toJson(newVersion));
                    if (newVersion == null) {
                        MessageDialogUtils.showMessageDialog(activity,
                                AppMethods.getStringRes(R.string.weight_label_tips),
                                AppMethods.getStringRes(R.string.Currently_the_latest_version),
                                AppMethods.getStringRes(R.string.confirm), null, false, null, null);
                    } else {
                        // A latest file name that contains the running version string means the
                        // server offers the installed version. Confirming deletes any cached copy
                        // and calls startUpdate with true; cancelling does nothing.
                        if (newVersion.getOriginalFilename().contains(AppMethods.getProductVersionString())) {
                            MessageDialogUtils.showConfirmDialog(activity,
                                    AppMethods.getStringRes(R.string.weight_label_tips),
                                    AppMethods.getStringRes(R.string.Click_the_OK_button_to_download_again),
                                    AppMethods.getStringRes(R.string.confirm),
                                    new MessageDialogUtils.DialogButtonClickListener() {
                                        @Override
                                        public boolean onClick() {
                                            FileUtils.delete(installFile);
                                            startUpdate(newVersion, true);
                                            return false;
                                        }
                                    }, AppMethods.getStringRes(R.string.cancel), new MessageDialogUtils.DialogButtonClickListener() {
                                        @Override
                                        public boolean onClick() {
                                            return false;
                                        }
                                    });
                        } else {
                            // Example: the cached APK reports version name V. If the new file name
                            // contains V, the package is kept and the user is asked whether to
                            // install it. An unreadable APK, an empty version name or a name
                            // missing from the file name deletes the file and starts a download
                            // with false.
                            if (installFile.exists()) {
                                AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(installFile);
                                AppMethods.logInfo("base custom checkNewVersion apkInfo:" + apkInfo + ", file:" + installFile.getAbsolutePath());
                                if (apkInfo == null
                                        || TextUtils.isEmpty(apkInfo.getVersionName())
                                        || !newVersion.getOriginalFilename().contains(apkInfo.getVersionName())) {
                                    FileUtils.delete(installFile);
                                    startUpdate(newVersion, false);
                                } else {
                                    // Confirm passes the existing package to showUpgradeDialog.
                                    // Cancel deletes the package and downloads it again with true.
                                    MessageDialogUtils.showConfirmDialog(activity,
                                            AppMethods.getStringRes(R.string.weight_label_tips),
                                            AppMethods.getStringRes(R.string.version_installation_package_already_exists),
                                            AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                                                @Override
                                                public boolean onClick() {
                                                    showUpgradeDialog(installFile, false);
                                                    return false;
                                                }
                                            }, AppMethods.getStringRes(R.string.cancel), new MessageDialogUtils.DialogButtonClickListener() {
                                                @Override
                                                public boolean onClick() {
                                                    FileUtils.delete(installFile);
                                                    startUpdate(newVersion, true);
                                                    return false;
                                                }
                                            });
                                }
                            } else {
                                // Nothing is cached yet, so the download starts directly without a
                                // prompt.
                                startUpdate(newVersion, false);
                            }
                        }
                    }
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.onError(ex);
                } finally {
                    // Clearing here as well as in the observer resets the flag and dialog even on
                    // the early no-network return, which emits nothing.
                    versionChecking = false;
                    ProgressDialogUtils.dismissLoading();
                }
            }
        }).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new RxObserver<ProductVersion>() {
                    @Override
                    public void onComplete() {
                        versionChecking = false;
                        ProgressDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        versionChecking = false;
                        ProgressDialogUtils.dismissLoading();
                        String error = AppMethods.getStringRes(R.string.Version_upgrade_detection_exception);
                        if (e != null) {
                            error = error + e.getMessage();
                        }
                        AppMethods.logException("base custom checkNewVersion error:", e);
                        MessageDialogUtils.showMessageDialog(activity,
                                AppMethods.getStringRes(R.string.Failed_to_check_for_new_version),
                                error, AppMethods.getStringRes(R.string.confirm),
                                new MessageDialogUtils.DialogButtonClickListener() {
                                    @Override
                                    public boolean onClick() {
                                        checkNewVersion();
                                        return false;
                                    }
                                }, false, null, null);
                    }
                });
    }

    /**
     * Handles the SDK's update download events. The popup work is posted with
     * ThreadUtils.runOnUiThread, while versionChecking is set directly on the calling thread.
     */
    public class NewVersionDownloadListener implements FreshSaasClient.FreshDownloadListener {
        public PopupDownloadVersion popupWindow;

        /**
         * Builds the progress popup lazily and only once, centred and closed only from code,
         * because outside touches neither dismiss it nor pass through. Every event calls this
         * first, so a progress or end event still finds a popup even if the start event was
         * missed.
         */
        public final void createPopupWindow() {
            if (popupWindow == null) {
                popupWindow = new PopupDownloadVersion(BaseCustomActivity.this.activity);
                popupWindow.bindViews();
                popupWindow.setPopupGravity(Gravity.CENTER);
                popupWindow.setOutSideTouchable(false);
                popupWindow.setOutSideDismiss(false);
            }
        }

        @Override
        public void onDownloadStart() {
            // Keeps versionChecking true during the download, so checkNewVersion reopens this
            // popup instead of starting another check.
            versionChecking = true;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createPopupWindow();
                    popupWindow.showPopupWindow(0, 0);
                }
            });
        }

        @Override
        public void onDownloadProgress(final long downloadSize, final long totalSize) {
            versionChecking = true;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createPopupWindow();
                    popupWindow.updateProgress((int) downloadSize / 1024, (int) totalSize / 1024);
                }
            });
        }

        @Override
        public void onDownloadSuccess() {
            // Clearing the flag lets the next checkNewVersion start a new check. The popup object
            // is kept and reused.
            versionChecking = false;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createPopupWindow();
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public void onDownloadException(Exception exception) {
            versionChecking = false;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createPopupWindow();
                    popupWindow.dismiss();
                }
            });
            // Builds an error text from the localized prefix plus the exception message. The retry
            // dialog's confirm button runs checkNewVersion again, and its cancel button does
            // nothing.
            String error = AppMethods.getStringRes(R.string.Version_download_exception);
            if (exception != null) {
                error = error + exception.getMessage();
            }
            AppMethods.logInfo("NewVersionDownloadListener onDownloadException exception:" + Log.getStackTraceString(exception));
            MessageDialogUtils.showConfirmDialog(activity,
                    AppMethods.getStringRes(R.string.Version_download_exception_isTry),
                    error, AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            checkNewVersion();
                            return false;
                        }
                    }, AppMethods.getStringRes(R.string.cancel), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            return false;
                        }
                    });
            AppMethods.logException("base custom onDownloadException error:", exception);
        }
    }

    /**
     * Double-press to exit. A press more than 2000 ms after the last hint shows the hint again and
     * records the time; a press within 2000 ms finishes the activity. Example: a hint at 10000 ms
     * followed by a press at 11500 ms exits, while a press at 12500 ms would only show the hint
     * again.
     */
    public final void handleBackPress() {
        if (System.currentTimeMillis()-lastBackPressTime>2*1000){
            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Press_the_back_button_again_to_exit_the_program));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            this.finish();
        }
    }

    /**
     * Handles remote tool download events. Unlike the update listener, it builds a new popup on
     * every start. Progress, success and failure use that popup, so they rely on onDownloadStart
     * having run before them.
     */
    public class RemoteDownloadListener implements AppMethods.FileDownloadListener {
        public PopupDownloadVersion popupWindow;

        @Override
        public void onDownloadStart() {
            // Set again here in case the download was started by something other than
            // downloadRemoteApp.
            remoteDownloading = true;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow = new PopupDownloadVersion(BaseCustomActivity.this.activity);
                    popupWindow.bindViews();
                    popupWindow.setPopupGravity(Gravity.CENTER);
                    popupWindow.setOutSideTouchable(false);
                    popupWindow.setOutSideDismiss(false);
                    popupWindow.showPopupWindow(0, 0);
                }
            });
        }

        @Override
        public void onDownloadProgress(final long downloadSize, final long totalSize) {
            remoteDownloading = true;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.updateProgress((int) downloadSize / 1024, (int) totalSize / 1024);
                }
            });
        }

        @Override
        public void onDownloadSuccess(File file) {
            // Clears the busy flag, then on the UI thread closes the popup and installs the file
            // found from downloadDir and appName.
            remoteDownloading = false;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                    installRemoteApp();
                }
            });
        }

        @Override
        public void onDownloadException(Exception exception) {
            remoteDownloading = false;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    popupWindow.dismiss();
                }
            });
            // Builds the error text from the localized prefix and the exception message, if any,
            // and logs the stack trace.
            String error = AppMethods.getStringRes(R.string.Download_exception);
            if (exception != null) {
                error = error + exception.getMessage();
            }
            AppMethods.logInfo("RemoteDownloadListener onDownloadException exception:" + Log.getStackTraceString(exception));

            // Confirm retries with the stored appName and appUrl, because downloadRemoteApp reads
            // the fields set by the last selection. Cancel does nothing.
            MessageDialogUtils.showConfirmDialog(activity, AppMethods.getStringRes(R.string.Software_download_exception),
                    error, AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            downloadRemoteApp();
                            return false;
                        }
                    }, AppMethods.getStringRes(R.string.cancel), new MessageDialogUtils.DialogButtonClickListener() {
                        @Override
                        public boolean onClick() {
                            return false;
                        }
                    });
        }
    }

    /**
     * Locates the APK from the fields set by showRemoteTools and downloadRemoteApp, then hands it
     * to the system installer.
     */
    public final void installRemoteApp() {
        File file = new File(downloadDir, appName);
        AppMethods.logInfo("base custom install remote :" + file.getName());
        AppUtils.installApp(file);
    }

    /**
     * Gathers store name, scale number, app version, client IP, device tag and product count for
     * the menu header. It adds the view model's scale transfer time and the update service's
     * new-version flag, which controls the update hint.
     */
    public MoreFunctionPopup.PopupInfo buildMoreFunctionParams() {
        MoreFunctionPopup.PopupInfo info = new MoreFunctionPopup.PopupInfo();
        info.storeName = AppConfig.PosSettings.getStoreName2();
        info.scaleNo = AppConfig.PosSettings.getPosNum2();
        info.versionInfo = AppMethods.getProductVersionString();
        info.deviceIp = AppMethods.getClientIp();
        info.deviceNo = ImageProc.getDeviceTag(App.getAppContext());
        info.productCount = FragmentNavigator.getProductCount();
        info.transTime = viewModel.scaleTransferTime;
        info.showUpdateTips = UpdateService.hasNewVersion;
        return info;
    }

    /**
     * Shows a centred lock popup that outside touches can neither dismiss nor pass through. The
     * popup closes only when the entered value equals the lock password in the helper settings;
     * any other value shows a wrong-password toast and keeps it open.
     */
    public final void showLockScreen() {
        LockScreenPopup lockScreenPopup = new LockScreenPopup(this);
        lockScreenPopup.setPopupGravity(Gravity.CENTER);
        lockScreenPopup.setOutSideDismiss(false);
        lockScreenPopup.setOutSideTouchable(false);
        lockScreenPopup.setMenuClickListener(new LockScreenPopup.PopupMenuClickListener() {
            @Override
            public void onLockScreenClick(String value) {
                String lockScreenPassword = SettingsConfig2.getInstance().getHelperSetting().getLockScreenPassword();
                // A null stored password never matches, because equals returns false for null.
                if (value.equals(lockScreenPassword)) {
                    lockScreenPopup.dismissPopup();
                } else ToastUtil.showLongToast("密码错误");
            }
        });
        lockScreenPopup.showPopupWindow();
    }

    /**
     * Compresses feedback data into a zip and uploads it on the IO scheduler. No network, an
     * exception during compression or upload, or a null zip path all end in onError, and its
     * dialog offers to start the feedback again.
     */
    public final void startOnlineFeedback() {
        if (feedbackRunning) {
            ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Already_in_feedback_please_wait));
            return;
        }
        // Set before subscribing, so taps that arrive while the upload runs hit the guard above.
        feedbackRunning = true;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (NetworkUtils.isAvailable() && NetworkUtils.isConnected()) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Starting_feedback));
                    String zipFile;
                    try {
                        zipFile = AppMethods.compressFeedbackZipFile();
                        AppMethods.uploadFeedbackZip(zipFile, AppMethods.getStringRes(R.string.Product_learning_database_backup));
                    } catch (Exception error) {
                        AppMethods.logException("base custom subscribe exception:", error);
                        emitter.onError(error);
                        return;
                    }
                    // A null path counts as failure even when no exception was thrown.
                    if (zipFile != null) emitter.onComplete();
                    else
                        emitter.onError(new RuntimeException("online feedback zip file is null"));
                } else {
                    emitter.onError(new RuntimeException(AppMethods.getStringRes(R.string.The_device_is_not_connected_to_the_etwork)));
                }
            }
        }).subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.io())
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onComplete() {
                        feedbackRunning = false;
                        MessageDialogUtils.showMessageDialog(activity,
                                AppMethods.getStringRes(R.string.weight_label_tips),
                                AppMethods.getStringRes(R.string.Online_feedback_successful),
                                AppMethods.getStringRes(R.string.confirm), null, false, AppMethods.getStringRes(R.string.cancel), null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        feedbackRunning = false;
                        String error = "";
                        // A null throwable leaves the message empty, so the dialog shows only its
                        // title.
                        if (e != null) error = e.getMessage();
                        AppMethods.logException("base custom onError feedback exception:", e);
                        MessageDialogUtils.showMessageDialog(activity,
                                AppMethods.getStringRes(R.string.do_you_want_to_provide_new_feedback),
                                error,
                                AppMethods.getStringRes(R.string.confirm),
                                new MessageDialogUtils.DialogButtonClickListener() {
                                    @Override
                                    public boolean onClick() {
                                        startOnlineFeedback();
                                        return false;
                                    }
                                }, true, AppMethods.getStringRes(R.string.cancel), null);
                    }
                });
    }

    /**
     * Handler for the menu button. It rebuilds the info so the values are current, then opens the
     * popup anchored to the tapped view.
     */
    public void showMoreFunction(View v) {
        MoreFunctionPopup.PopupInfo popupInfo = buildMoreFunctionParams();
        moreFunctionPopup.showWithInfo(v, popupInfo);
    }

    /**
     * While a remote download runs, this reopens its progress popup, or shows a wait toast if no
     * popup exists yet, instead of listing the tools.
     */
    public final void showRemoteTools() {
        if (remoteDownloading) {
            if (remoteDownloadListener != null
                    && remoteDownloadListener.popupWindow != null) {
                remoteDownloadListener.popupWindow.showPopupWindow();
            } else {
                ToastUtil.showShortToast(AppMethods.getStringRes(R.string.Downloading_please_wait));
            }
            return;
        }
        new DownRemoteToolsDialog(this)
                .build()
                .setTitle(AppMethods.getStringRes(R.string.setting_about_remote_tools))
                .addItems(FragmentNavigator.getRemoteTools())
                .setOnItemClickListener(new DownRemoteToolsDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(View view, int position, Map<String, String> itemInfo) {
                        // Stores the selection in fields so the later download, retry and install
                        // all use it. The keys read here must match those in the maps from
                        // FragmentNavigator.getRemoteTools.
                        appName = itemInfo.get("APP_NAME");
                        appUrl = itemInfo.get("APP_URL");
                        remotePackageName = itemInfo.get("Package_NAME");
                        String name = itemInfo.get("Name");
                        // The ll1 area downloads the tool, asking first if the package is already
                        // installed. The ll2 area launches the installed app, or tells the user it
                        // has not been downloaded yet.
                        if (view.getId() == R.id.ll1) {
                            if (!FragmentNavigator.isAppInstalled(activity, remotePackageName)) {
                                downloadRemoteApp();
                            } else {
                                MessageDialogUtils.showConfirmDialog(activity,
                                        AppMethods.getStringRes(R.string.weight_label_tips),
                                        name + AppMethods.getStringRes(R.string.It_has_been_installed_and_can_be_run_directly),
                                        AppMethods.getStringRes(R.string.confirm), new MessageDialogUtils.DialogButtonClickListener() {
                                            @Override
                                            public boolean onClick() {
                                                downloadRemoteApp();
                                                return false;
                                            }
                                        }, AppMethods.getStringRes(R.string.cancel), new MessageDialogUtils.DialogButtonClickListener() {
                                            @Override
                                            public boolean onClick() {
                                                return false;
                                            }
                                        });
                            }
                        } else if (view.getId() == R.id.ll2) {
                            if (FragmentNavigator.isAppInstalled(activity, remotePackageName)) {
                                FragmentNavigator.launchApp(activity, remotePackageName);
                            } else {
                                ToastUtil.showLongToast(name + AppMethods.getStringRes(R.string.setting_about_remote_tools_not_yet_downloaded));
                            }
                        }
                    }
                })
                .show();
    }

    public final void downloadRemoteApp() {
        // Marks the download busy before it starts and saves it under a hidden .sfdownload folder
        // on external storage. Progress and results arrive through remoteDownloadListener.
        remoteDownloading = true;
        downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.sfdownload/";
        AppMethods.logInfo("basecustomrecognizeactivity downloadDialog :" + downloadDir + "\n" + appUrl + appName);
        AppMethods.downloadFile(downloadDir, appName, appUrl, remoteDownloadListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            handleBackPress();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }
}
