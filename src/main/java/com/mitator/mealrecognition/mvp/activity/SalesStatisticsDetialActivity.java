/*
 * Shows a sales statistics web page in a WebView. After the layout is set, initViews titles the
 * screen, wires the back control to finish the activity, enables JavaScript, and loads a fixed
 * address with an Authorization header built from the token held in the app's settings. The
 * WebView is destroyed before the base class's onDestroy runs.
 */
package com.mitator.mealrecognition.mvp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.base.BaseSFRawActivity;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.recognition.config.SFFields;

import java.util.HashMap;
import java.util.Map;

/**
 * 销售统计明细：在网页中打开云端的本秤销售统计，用设置页取得并保存的访问令牌登录
 */
public class SalesStatisticsDetialActivity extends BaseSFRawActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_statistics_detial;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        TextView title = findViewById(R.id.tv_title);
        title.setText(AppMethods.getStringRes(R.string.sales_statistics));
        findViewById(R.id.ll_goback).setOnClickListener(v -> finish());

        webView = findViewById(R.id.ssd_wv_content);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this view rather than opening an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SettingsConfig2.getInstance().getAppDataSetting().getToken());
        webView.loadUrl(SFFields.IP_MITATOR, headers);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
