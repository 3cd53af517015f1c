/*
 * Shows a menu popup of device details and actions, and reports each tapped action to a
 * PopupMenuClickListener. The layout is inflated in the constructor. setMenuClickListener then
 * binds the views and registers this class as the click handler, so it must run before
 * showWithInfo, which uses several views without null checks. showWithInfo opens the popup and
 * fills its texts from a PopupInfo, ProductCache.appTips and the shared SettingsConfig2 helper
 * settings; those settings also decide which rows are shown. onClick closes the popup first and
 * then notifies the listener.
 */
package com.mitator.mealrecognition.mvp.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;

import razerdp.basepopup.BasePopupWindow;

public class MoreFunctionPopup extends BasePopupWindow implements View.OnClickListener {

    public FrameLayout arrowLayout;
    public LinearLayout reRecognizeLayout,
                        settingsLayout,
                        exitLayout,
                        shutDownLayout,
                        feedbackLayout,
                        remoteLayout,
                        lockScreenLayout,
                        updateLayout,
                        cashModeLayout,
                        roleLayout,
                        languageLayout;
    public TextView productCountText,
                        transTimeText,
                        storeNameText,
                        scaleNoText,
                        versionInfoText,
                        appTipsText,
                        deviceNoText,
                        cashModeText,
                        roleText,
                        deviceInfoText,
                        deviceIpText;
    /**
     * Marker shown when an update is offered. It is set to INVISIBLE rather than GONE, so the
     * layout keeps its space.
     */
    public View updateTipsView;
    /**
     * May be null. Every notification checks it, so without a listener a tap just closes the
     * popup.
     */
    public PopupMenuClickListener menuClickListener;

    /**
     * A null or empty name shows the not_set string. Before bindViews the text view is null and
     * the call does nothing.
     */
    public void setStoreName(String storeName) {
        if (storeNameText != null) {
            if (TextUtils.isEmpty(storeName)) {
                storeName = AppMethods.getStringRes(R.string.not_set);
            }
            storeNameText.setText(storeName);
        }
    }

    /**
     * Reads the cash-register flags on each call. If the mode is off, the row is removed with
     * GONE; if it is on, the type flag picks the cashier-mode label (true) or the
     * label-printing-mode label (false). Needs cashModeLayout and cashModeText to be bound first.
     */
    public final void updateCashModeView() {
        if (SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode()) {
            cashModeLayout.setVisibility(View.VISIBLE);
            if (SettingsConfig2.getInstance().getHelperSetting().getCashRegisterModeType()) {
                cashModeText.setText("收银模式");
            } else {
                cashModeText.setText("打签模式");
            }
        } else {
            cashModeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One callback per menu row, plus onDeviceInfoLongClick for a long press on the device info
     * text. onChangeCaseModeClick is fired by the cash-mode row.
     */
    public interface PopupMenuClickListener {
        void onExitAppClick();
        void onReRecognizeClick();
        void onSettingsClick();
        void onDeviceInfoLongClick();
        void onShutdownClick();
        void onFeedbackClick();
        void onRemoteClick();
        void onLockScreenClick();
        void onUpdateClick();
        void onChangeCaseModeClick();
        void onChangeRoleClick();
        void onLanguageClick();
    }

    /**
     * Binds the views on every call, so it must come before showWithInfo. It also lets a tap
     * outside the popup close it.
     */
    public void setMenuClickListener(PopupMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
        bindViews();
        setOutSideTouchable(true);
        setOutSideDismiss(true);
    }

    /**
     * Finds every view in the inflated content and routes taps on the arrow and on all the action
     * rows to onClick. Running it again finds the same views and replaces the listeners rather
     * than stacking them.
     */
    public final void bindViews() {
        roleText = (TextView) findViewById(R.id.tv_settings_role);
        cashModeText = (TextView) findViewById(R.id.tv_settings_cashMode);
        cashModeLayout = findViewById(R.id.ll_settings_cashMode);
        lockScreenLayout = findViewById(R.id.ll_settings_lockScreen);
        arrowLayout = findViewById(R.id.cpmf_fl_arrow);
        reRecognizeLayout = findViewById(R.id.ll_re_recognize);
        settingsLayout = findViewById(R.id.ll_settings);
        exitLayout = findViewById(R.id.ll_exit);
        shutDownLayout = findViewById(R.id.ll_shut_down);
        feedbackLayout = findViewById(R.id.ll_settings_feedback);
        remoteLayout = findViewById(R.id.ll_settings_remote);
        updateTipsView = findViewById(R.id.view_update_tips);
        updateLayout = findViewById(R.id.ll_settings_update);
        languageLayout=findViewById(R.id.ll_settings_language);
        languageLayout.setOnClickListener(this);


        arrowLayout.setOnClickListener(this);
        reRecognizeLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        exitLayout.setOnClickListener(this);
        shutDownLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        cashModeLayout.setOnClickListener(this);
        remoteLayout.setOnClickListener(this);
        lockScreenLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);

        roleLayout=findViewById(R.id.ll_settings_role);
        roleLayout.setOnClickListener(this);


        transTimeText = (TextView) findViewById(R.id.cpmf_tv_trans_time);
        productCountText = (TextView) findViewById(R.id.cpmf_tv_product_count);
        storeNameText = (TextView) findViewById(R.id.cpmf_tv_dev_store_name);
        scaleNoText = (TextView) findViewById(R.id.cpmf_tv_dev_scale_no);
        versionInfoText = (TextView) findViewById(R.id.cpmf_tv_dev_version_info);
        deviceIpText = (TextView) findViewById(R.id.cpmf_tv_dev_device_ip);
        deviceNoText = (TextView) findViewById(R.id.cpmf_tv_dev_device_no);
        deviceInfoText = (TextView) findViewById(R.id.tv_device_info);
        // Returns false, so the long press is not reported as consumed after the listener has been
        // told.
        deviceInfoText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (menuClickListener != null) {
                    menuClickListener.onDeviceInfoLongClick();
                }
                return false;
            }
        });
        appTipsText = (TextView) findViewById(R.id.cpmf_tv_app_tips);

        // Starts hidden; showWithInfo later sets it from PopupInfo.showUpdateTips.
        updateTipsView.setVisibility(View.INVISIBLE);

        // Sets the cash-mode row from the current settings straight away; showWithInfo refreshes
        // it again on each show.
        updateCashModeView();

    }

    public MoreFunctionPopup(Context context) {
        super(context);
        // BasePopup 3 takes the content view from the constructor
        setContentView(onCreateContentView());
    }

    public void setDeviceNo(String deviceNo) {
        if (deviceNoText != null) {
            deviceNoText.setText(deviceNo);
        }
    }

    public void setAppTips(String appTips) {
        if (appTipsText != null) {
            appTipsText.setText(appTips);
        }
    }

    public void setDeviceIp(String deviceIp) {
        if (deviceIpText != null) {
            deviceIpText.setText(deviceIp);
        }
    }

    /**
     * Uses the same not_set fallback as setStoreName when the scale number is null or empty.
     */
    public void setScaleNo(String scaleNo) {
        if (scaleNoText != null) {
            if (TextUtils.isEmpty(scaleNo)) {
                scaleNo = AppMethods.getStringRes(R.string.not_set);
            }
            scaleNoText.setText(scaleNo);
        }
    }

    /**
     * Appends the species string to the count, so 12 is shown as "12" followed directly by that
     * text, with no space added.
     */
    public void setProductCount(int productCount) {
        if (productCountText != null) {
            productCountText.setText(productCount + AppMethods.getStringRes(R.string.species));
        }
    }

    public void setTransTime(String transTime) {
        if (transTimeText != null) {
            transTimeText.setText(transTime);
        }
    }

    public void setVersionInfo(String versionInfo) {
        if (versionInfoText != null) {
            versionInfoText.setText(versionInfo);
        }
    }

    /**
     * Opens the popup first and then fills it, so the texts change on a window that is already
     * showing. Requires bindViews to have run, because updateTipsView, lockScreenLayout and
     * roleText are used without null checks. The app tips come from ProductCache.appTips, not from
     * info.
     */
    public void showWithInfo(View view, PopupInfo info) {
        super.showPopupWindow();
        setTransTime(info.transTime);
        setProductCount(info.productCount);
        setStoreName(info.storeName);
        setScaleNo(info.scaleNo);
        setVersionInfo(info.versionInfo);
        setDeviceIp(info.deviceIp);
        setDeviceNo(info.deviceNo);
        setAppTips(ProductCache.appTips);
        if (info.showUpdateTips) {
            updateTipsView.setVisibility(View.VISIBLE);
        } else {
            updateTipsView.setVisibility(View.INVISIBLE);
        }

        // The lock-screen row is shown only while the lock-screen setting is on, and is removed
        // with GONE otherwise.
        if (SettingsConfig2.getInstance().getHelperSetting().isLockScreen()) {
            lockScreenLayout.setVisibility(View.VISIBLE);
        } else {
            lockScreenLayout.setVisibility(View.GONE);
        }

        // With permission management off, the role reads as not enabled. With it on, permission
        // type 0 shows the administrator label and any other value, such as 1, shows the
        // ordinary-staff label.
        if (SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement()) {
            if (SettingsConfig2.getInstance().getHelperSetting().getPermissionType() == 0) {
                roleText.setText("管理员");
            } else {
                roleText.setText("普通员工");
            }
        } else {
            roleText.setText("未启用");
        }
        // Re-reads cash mode so that a change made since bindViews appears on every show.
        updateCashModeView();

    }
    
    /**
     * Plain holder for the values that showWithInfo copies into the text views. storeName and
     * scaleNo may be empty, in which case they fall back to not_set.
     */
    public static class PopupInfo {
        public int productCount;
        public String storeName;

        public String scaleNo;
        public String versionInfo;
        public String deviceIp;
        public String transTime;
        public String deviceNo;
        public boolean showUpdateTips;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each action row requests dismiss before the listener is called, so anything the listener
     * opens starts after this menu has begun to close. The arrow only closes the popup, and ids
     * not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cpmf_fl_arrow:
                dismiss();
                break;
            case R.id.ll_exit:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onExitAppClick();
                }
                break;
            case R.id.ll_settings:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onSettingsClick();
                }
                break;
            case R.id.ll_re_recognize:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onReRecognizeClick();
                }
                break;
            case R.id.ll_shut_down:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onShutdownClick();
                }
                break;
            case R.id.ll_settings_feedback:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onFeedbackClick();
                }
                break;
            case R.id.ll_settings_cashMode:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onChangeCaseModeClick();
                }
                break;
            case R.id.ll_settings_remote:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onRemoteClick();
                }
                break;
            case R.id.ll_settings_lockScreen:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onLockScreenClick();
                }
                break;
            case R.id.ll_settings_update:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onUpdateClick();
                }
                break;
            case R.id.ll_settings_role:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onChangeRoleClick();
                }
                break;
            case R.id.ll_settings_language:
                dismiss();
                if (menuClickListener != null) {
                    menuClickListener.onLanguageClick();
                }
                break;
        }
    }

    @Override
    public View onCreateAnimateView() {
        return super.onCreateAnimateView();
    }
    public View onCreateContentView() {
        return createPopupById(R.layout.custom_popup_more_func);
    }

    /**
     * Same slide-in as the lock popup: TRANSLATION_X moves linearly from twice getWidth() to 0 in
     * 150 ms, for example from 800 to 0 for a width of 400.
     */
    @Override
    public Animator onCreateShowAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_X, getWidth() * 2f, 0f);
        animator.setDuration(150);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

}
