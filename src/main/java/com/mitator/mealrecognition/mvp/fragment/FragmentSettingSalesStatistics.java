/*
 * Shows the sales statistics entry page with the header back and more controls hidden. Tapping the
 * scale table row checks the network first. With a connection, it requests an access token on a
 * new thread, stores it in the app data settings and then opens SalesStatisticsDetialActivity.
 * Without a connection, it only shows a toast.
 */
package com.mitator.mealrecognition.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.activity.SalesStatisticsDetialActivity;
import com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsSalesStatisticsBinding;

public class FragmentSettingSalesStatistics extends BaseSFFragment<ActivitySettingsSalesStatisticsBinding, FragmentSettingSalesStatisticsViewModel> {


    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.activity_settings_sales_statistics;
    }

    @Override
    public void initView() {
        // INVISIBLE hides these header controls but keeps their space in the layout. No back
        // action is wired on this page.
        binding.llHeader.llGoback.setVisibility(View.INVISIBLE);
        binding.llHeader.llMore.setVisibility(View.INVISIBLE);
        binding.llHeader.tvTitle.setText(AppMethods.getStringRes(R.string.sales_statistics));
        binding.llScaleTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FragmentNavigator.isNetworkAvailable()){
                    // The token is fetched on a worker thread. The detail activity is started
                    // there once the fetch has ended, so it never opens before the token is saved.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String tokenStr = "d0hZUHMzOGV3ZHhpQWlGbG9DVDZwdGpTVEZOUHdHSHY6eDd0b1FYQ0Q2WGY2WjVIUnNGVkdSRGszU0EwSDFMUXE=";
                                // The "" + prefix turns a null access token into the text "null",
                                // and that text is what gets stored. If getToken or
                                // getAccess_token throws, setToken is skipped and the stored token
                                // keeps its previous value.
                                String token= "" + ProductCache.tokenApi.getToken(tokenStr)
                                        .getAccess_token();
                                SettingsConfig2.getInstance().getAppDataSetting().setToken(token);
                            } catch (Exception e) {
                                AppMethods.logInfo("FragmentSettingSalesStatistics run exception:" + e.getMessage());
                                // After the catch, control continues to the activity start, so the
                                // detail page also opens after a failed fetch, with the token left
                                // as it was.
                                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Abnormal_operation) + ":" + e.getMessage());
                            }
                            Intent intent=new Intent(activity,SalesStatisticsDetialActivity.class);
                            activity.startActivity(intent);
                        }
                    }).start();
                }else{
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.the_current_network_is_not_connected));
                }

            }
        });
    }

    @Override
    public String getTitle() {
        return App.getInstance().getResources().getString(R.string.sales_statistics);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
