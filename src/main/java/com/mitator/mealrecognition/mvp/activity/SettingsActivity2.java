/*
 * Hosts the settings screen: a left-hand menu of LinearLayout rows, each tied to a fragment
 * created once in initData, and a content area that shows one fragment at a time through the base
 * class's addContent and replaceContent. initView wires the menu, labels each row with its
 * fragment's getTitle(), and shows or hides rows by FragmentNavigator feature checks and by the
 * result of ImageProc.check. Clicking a row highlights it and swaps the content fragment; the
 * contraction toggle flips a flag in SettingsConfig2 that decides whether the menu labels are
 * visible. A sticky LeftShowStateEvent from EventBus drives the menu's width, and onDestroy
 * unregisters from EventBus and calls SettingsConfig2.saveAll.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensaza.event.LeftShowStateEvent;
import com.fensaza.helper.FragmentNavigator;
import com.mitator.check.jni.ImageProc;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseFragmentActivity;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAbout;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAdvanced;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManager;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManager;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplay;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingHelper;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetup;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPricing;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPrintCenter;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetup;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognize;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingSalesStatistics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener itself, so the back views, the contraction toggle and every menu
 * row share the single onClick dispatcher, which tells them apart by view id.
 */
public class SettingsActivity2 extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Menu labels; initView sets each one's text from the matching fragment's getTitle(), and
     * setMenuTextVisible shows or hides all twelve together, the back label included.
     */
    public TextView quickSetupTextView,
    dataTextView, displayTextView, helperTextView, saleTextView, advancedTextView, aboutTextView, recognizeTextView, printTextView, backTextView,pricingTextView,specialTextView;
    /**
     * Clickable menu rows; highlightSelectedMenu resets all eleven of them and then marks at most
     * one as selected.
     */
    public LinearLayout quickSetupLayout, dataLayout, displayLayout, helperLayout, saleLayout, advancedLayout, aboutLayout, recognizeLayout, lablePrintLayout,pricingLayout,specialLayout ;
    public ImageView backImageView;
    public LinearLayout contractionLayout;
    public LinearLayout settingsMenuLayout;

    /**
     * One instance per page, created once in initData and passed again on every later
     * replaceContent, so switching away and back shows the same fragment object.
     */
    public FragmentSettingQuickSetup quickSetupFragment;
    /**
     * Quick-setup page used instead of quickSetupFragment whenever
     * FragmentNavigator.isFeatureOffB() is true, both for the menu title and in initContent and
     * onClick.
     */
    public FragmentSettingLianHuaQuickSetup lianHuaQuickSetupFragment;
    public FragmentSettingDatasManager datasManagerFragment;
    public FragmentSettingDisplay displayFragment;
    public FragmentSettingHelper helperFragment;
    public FragmentSettingSalesStatistics salesStatisticsFragment;
    public FragmentSettingAbout aboutFragment;
    public FragmentSettingAdvanced advancedFragment;
    public FragmentSettingRecognize recognizeFragment;
    public FragmentSettingPrintCenter printCenterFragment;
    public FragmentSettingPricing pricingFragment;
    public FragmentSettingDMallManager dMallManagerFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        printCenterFragment = new FragmentSettingPrintCenter();
        quickSetupFragment = new FragmentSettingQuickSetup();
        lianHuaQuickSetupFragment=new FragmentSettingLianHuaQuickSetup();
        aboutFragment = new FragmentSettingAbout();
        salesStatisticsFragment = new FragmentSettingSalesStatistics();
        helperFragment = new FragmentSettingHelper();
        recognizeFragment = new FragmentSettingRecognize();
        advancedFragment = new FragmentSettingAdvanced();
        displayFragment = new FragmentSettingDisplay();
        datasManagerFragment = new FragmentSettingDatasManager();
        dMallManagerFragment=new FragmentSettingDMallManager();
        pricingFragment=new FragmentSettingPricing();


    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        // Registering subscribes onMessageEvent, and because that subscription is sticky, the last
        // LeftShowStateEvent can be delivered right here, before settingsMenuLayout is looked up;
        // the null check in updateMenuWidth makes that early call do nothing.
        EventBusManager.register(activity);

        backTextView = findViewById(R.id.tv_activity_back);
        backTextView.setOnClickListener(this);
        backImageView = findViewById(R.id.img_activity_back);
        backImageView.setOnClickListener(this);

        contractionLayout = findViewById(R.id.img_contraction);
        contractionLayout.setOnClickListener(this);

        quickSetupTextView = findViewById(R.id.tv_quick_setup);

        // The quick-setup label follows the same isFeatureOffB choice as initContent and onClick,
        // so the title matches the page that is actually shown.
        if(FragmentNavigator.isFeatureOffB()){
            quickSetupTextView.setText(lianHuaQuickSetupFragment.getTitle());
        }else
        {
            quickSetupTextView.setText(quickSetupFragment.getTitle());
        }

        quickSetupLayout = findViewById(R.id.ll_quick_setup);


        pricingTextView = findViewById(R.id.tv_pricing_settings);
        pricingTextView.setText(pricingFragment.getTitle());
        pricingLayout = findViewById(R.id.ll_pricing_settings);

        printTextView = findViewById(R.id.tv_lable_print);
        printTextView.setText(printCenterFragment.getTitle());
        lablePrintLayout = findViewById(R.id.ll_lable_print);

        advancedTextView = findViewById(R.id.tv_advanced_manager);
        advancedTextView.setText(advancedFragment.getTitle());
        advancedLayout = findViewById(R.id.ll_advanced_manager);

        aboutTextView = findViewById(R.id.tv_about_manager);
        aboutTextView.setText(aboutFragment.getTitle());
        aboutLayout = findViewById(R.id.ll_about_manager);

        saleTextView = findViewById(R.id.tv_sale_manager);
        saleTextView.setText(salesStatisticsFragment.getTitle());
        saleLayout = findViewById(R.id.ll_sale_manager);

        helperTextView = findViewById(R.id.tv_helper_manager);
        helperTextView.setText(helperFragment.getTitle());
        helperLayout = findViewById(R.id.ll_helper_manager);


        recognizeTextView = findViewById(R.id.tv_recognize_manager);
        recognizeTextView.setText(recognizeFragment.getTitle());
        recognizeLayout = findViewById(R.id.ll_recognize_manager);

        specialTextView = findViewById(R.id.tv_special_manager);
        specialTextView.setText(dMallManagerFragment.getTitle());
        specialLayout = findViewById(R.id.ll_special_manager);

        displayTextView = findViewById(R.id.tv_display_manager);
        displayTextView.setText(displayFragment.getTitle());
        displayLayout = findViewById(R.id.ll_display_manager);

        dataTextView = findViewById(R.id.tv_data_manager);
        dataTextView.setText(datasManagerFragment.getTitle());
        dataLayout = findViewById(R.id.ll_data_manager);

        // Listeners go on the row layouts, so clicks reach onClick with the ll_* ids rather than
        // the label ids.
        quickSetupLayout.setOnClickListener(this);

        lablePrintLayout.setOnClickListener(this);
        saleLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        advancedLayout.setOnClickListener(this);
        helperLayout.setOnClickListener(this);
        recognizeLayout.setOnClickListener(this);

        pricingLayout.setOnClickListener(this);
        displayLayout.setOnClickListener(this);
        dataLayout.setOnClickListener(this);
        specialLayout.setOnClickListener(this);
        settingsMenuLayout = findViewById(R.id.ll_settings_menu);


        // Label visibility follows the stored contraction flag: true shows the labels and false
        // hides them, the same mapping onClick keeps when it toggles the flag.
        boolean isContraction = SettingsConfig2.getInstance().getAppDataSetting().isContraction();
        updateMenuWidth(true);
        setMenuTextVisible(isContraction);
        // Under isFeatureOffA the special row replaces the display row, so exactly one of the two
        // is visible.
        if(FragmentNavigator.isFeatureOffA()){
            specialLayout.setVisibility(View.VISIBLE);
            displayLayout.setVisibility(View.GONE);
        }else
        {
            specialLayout.setVisibility(View.GONE);
            displayLayout.setVisibility(View.VISIBLE);
        }


        // Posts refreshCheckStatus to the UI thread, where view visibility changes belong; `that`
        // just captures this activity for the lambda.
        SettingsActivity2 that=this;
        activity.runOnUiThread(()->{
            that.refreshCheckStatus();
        });

        // The label-print row is hidden under the same isFeatureOffA condition that shows the
        // special row.
        if(FragmentNavigator.isFeatureOffA()){
            lablePrintLayout.setVisibility(View.GONE);
        }
        else
            lablePrintLayout.setVisibility(View.VISIBLE);
    }


    // 校验通过且条件满足时才显示销售统计菜单
    private void refreshCheckStatus(){
        // Only a return value of 0 can show the sales row; any other value hides it, and the value
        // is logged in either case.
        int checkResult = ImageProc.check(activity);
        Log.e("checkResult",checkResult+"");
        // All three conditions must hold (check result 0, Chinese locale and isFeatureOnA); if any
        // one fails, saleLayout is set to GONE.
        if ( checkResult==0&&FragmentNavigator.isChineseLocale() && FragmentNavigator.isFeatureOnA()){
            saleLayout.setVisibility(View.VISIBLE);
        }else
        {
            saleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initContent() {
        super.initContent();
        if(FragmentNavigator.isFeatureOffB()){
            addContent(lianHuaQuickSetupFragment, false);
        }else {
            addContent(quickSetupFragment, false);
        }
        // No click has happened yet, so the quick-setup row is highlighted here to match the page
        // just added.
        highlightSelectedMenu(quickSetupLayout.getId());
        AppMethods.setInSettingsPage(true);
    }

    /**
     * Shows or hides all twelve labels at once and leaves the row layouts' own visibility
     * unchanged; true means the labels are visible.
     */
    public final void setMenuTextVisible(boolean isOpenText) {
        if (isOpenText) {
            quickSetupTextView.setVisibility(View.VISIBLE);
            saleTextView.setVisibility(View.VISIBLE);
            aboutTextView.setVisibility(View.VISIBLE);
            helperTextView.setVisibility(View.VISIBLE);
            recognizeTextView.setVisibility(View.VISIBLE);
            advancedTextView.setVisibility(View.VISIBLE);
            displayTextView.setVisibility(View.VISIBLE);
            dataTextView.setVisibility(View.VISIBLE);
            pricingTextView.setVisibility(View.VISIBLE);

            backTextView.setVisibility(View.VISIBLE);
            printTextView.setVisibility(View.VISIBLE);
            specialTextView.setVisibility(View.VISIBLE);
        } else {
            quickSetupTextView.setVisibility(View.GONE);
            advancedTextView.setVisibility(View.GONE);
            aboutTextView.setVisibility(View.GONE);
            helperTextView.setVisibility(View.GONE);
            recognizeTextView.setVisibility(View.GONE);
            saleTextView.setVisibility(View.GONE);
            displayTextView.setVisibility(View.GONE);
            dataTextView.setVisibility(View.GONE);
            pricingTextView.setVisibility(View.GONE);

            backTextView.setVisibility(View.GONE);
            printTextView.setVisibility(View.GONE);
            specialTextView.setVisibility(View.GONE);

        }

    }

    /**
     * Clears every row to the white_01000000 color, then gives setting_left_checked_bg only to the
     * row whose id equals resId; an id that matches no row leaves all rows cleared. Example: a
     * click on ll_data_manager passes dataLayout.getId(), so only dataLayout gets the checked
     * drawable.
     */
    public final void highlightSelectedMenu(int resId) {
        quickSetupLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));
        saleLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));
        lablePrintLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));
        aboutLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));
        advancedLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));
        helperLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));

        pricingLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));
        recognizeLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));

        displayLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));

        dataLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));
        specialLayout.setBackgroundColor(getResources().getColor(R.color.white_01000000));


        // Rows are compared by getId(), so resId must be a row layout id, not a label id.
        if (resId == saleLayout.getId()) {
            saleLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        } else if (resId == quickSetupLayout.getId()) {
            quickSetupLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        } else if (resId == aboutLayout.getId()) {
            aboutLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        } else if (resId == helperLayout.getId()) {
            helperLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        } else if (resId == recognizeLayout.getId()) {
            recognizeLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        } else if (resId == displayLayout.getId()) {
            displayLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        } else if (resId == dataLayout.getId()) {
            dataLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        }else if (resId == specialLayout.getId()) {
            specialLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        } else if (resId == advancedLayout.getId()) {
            advancedLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        } else if (resId == lablePrintLayout.getId()) {
            lablePrintLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        }else if (resId == pricingLayout.getId()) {
            pricingLayout.setBackground(getResources().getDrawable(R.drawable.setting_left_checked_bg));
        }

    }

    /**
     * Sets the menu column's layout params from a LeftShowStateEvent tag or from initView. The
     * height is always MATCH_PARENT; false uses the qb_px_0 dimension for the width, and true ends
     * with a WRAP_CONTENT width from the last setLayoutParams call.
     */
    public void updateMenuWidth(boolean isOpenText) {
        // settingsMenuLayout stays null until initView looks it up, and a sticky event delivered
        // at registration can arrive before that.
        if (settingsMenuLayout != null) {
            if (isOpenText) {
                boolean isContraction = SettingsConfig2.getInstance().getAppDataSetting().isContraction();
                if (isContraction) {
                    settingsMenuLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
                } else {
                    settingsMenuLayout.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.qb_px_170), LinearLayout.LayoutParams.MATCH_PARENT));
                }
                settingsMenuLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                settingsMenuLayout.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.qb_px_0), LinearLayout.LayoutParams.MATCH_PARENT));
            }

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_activity_back:
            case R.id.img_activity_back:
                // Under isFeatureOffD the activity returns result code 3333 with an empty Intent;
                // otherwise it sets no result and sets setResetScalePrinterListener(true) in the
                // shared app settings before finishing.
                if(FragmentNavigator.isFeatureOffD()){
                    Intent intent = new Intent();
                    setResult(3333, intent);
                    finish();
                }else {
                    SettingsConfig2.getInstance().getAppDataSetting().setResetScalePrinterListener(true);

                    finish();
                }
                break;
            case R.id.img_contraction: {
                // Toggles the stored flag and applies the new value directly: a stored false
                // becomes true and the labels become visible. Only the in-memory setting changes
                // here; onDestroy later calls saveAll.
                boolean isContraction = SettingsConfig2.getInstance().getAppDataSetting().isContraction();
                SettingsConfig2.getInstance().getAppDataSetting().setContraction(!isContraction);
                setMenuTextVisible(!isContraction);
                break;
            }
            case R.id.ll_quick_setup: {
                highlightSelectedMenu(quickSetupLayout.getId());
                // Uses the same isFeatureOffB choice as initContent, so returning to quick setup
                // shows the same fragment instance that was added first.
                if(FragmentNavigator.isFeatureOffB()){
                    replaceContent(lianHuaQuickSetupFragment, false);
                }else {
                    replaceContent(quickSetupFragment, false);
                }
                break;
            }
            case R.id.ll_data_manager: {
                highlightSelectedMenu(dataLayout.getId());
                replaceContent(datasManagerFragment, false);
                break;
            }
            case R.id.ll_display_manager: {
                highlightSelectedMenu(displayLayout.getId());
                replaceContent(displayFragment, false);
                break;
            }
            case R.id.ll_helper_manager: {
                highlightSelectedMenu(helperLayout.getId());
                replaceContent(helperFragment, false);
                break;
            }
            case R.id.ll_sale_manager: {
                highlightSelectedMenu(saleLayout.getId());
                replaceContent(salesStatisticsFragment, false);
                break;
            }
            case R.id.ll_about_manager: {
                highlightSelectedMenu(aboutLayout.getId());
                replaceContent(aboutFragment, false);
                break;
            }
            case R.id.ll_recognize_manager:
                highlightSelectedMenu(recognizeLayout.getId());
                replaceContent(recognizeFragment, false);
                break;
            case R.id.ll_advanced_manager: {
                highlightSelectedMenu(advancedLayout.getId());
                replaceContent(advancedFragment, false);
                break;
            }
            case R.id.ll_lable_print:{
                highlightSelectedMenu(lablePrintLayout.getId());
                replaceContent(printCenterFragment, false);
                break;
            }
            case R.id.ll_pricing_settings:{
                highlightSelectedMenu(pricingLayout.getId());
                replaceContent(pricingFragment, false);
                break;
            }

            case R.id.ll_special_manager: {
                highlightSelectedMenu(specialLayout.getId());
                replaceContent(dMallManagerFragment, false);
                break;
            }

        }
    }


    @Override
    public void onDestroy() {
        EventBusManager.unregister(activity);
        SettingsConfig2.getInstance().saveAll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * With sticky = true, the most recent LeftShowStateEvent is delivered at registration as well
     * as on later posts; MAIN mode runs it on the UI thread, where updateMenuWidth can change
     * views. The event's tag becomes the isOpenText argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(LeftShowStateEvent event) {
        Log.e("xxx", "xxx" + event.tag);
        updateMenuWidth(event.tag);
    }
}
