/*
 * Runnable that fetches an image URL over HTTP and writes the response bytes as the picture file
 * for one PLU, at the path from AppMethods.getProductPicPathByPlu. run() blocks on the network, so
 * callers hand it to an executor. HTTP errors and exceptions are logged rather than thrown.
 */
package com.mitator.mealrecognition.mvp.controller;

import android.text.TextUtils;

import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.utils.SFFileUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载商品图片，保存为该 PLU 的商品图片
 */
public class DownloadProductImage implements Runnable {

    /**
     * One client is shared by every task, so OkHttp can pool connections; a connect gives up after
     * 15 s and each read waits up to 30 s.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public final String imageUrl;
    public final String plu;

    public DownloadProductImage(String imageUrl, String plu) {
        this.imageUrl = imageUrl;
        this.plu = plu;
    }

    @Override
    public void run() {
        // Without a URL there is nothing to fetch, and without a PLU there is no path to write to,
        // so it returns quietly.
        if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(plu)) {
            return;
        }
        Request request = new Request.Builder().url(imageUrl).build();
        // try-with-resources closes the response, which returns the connection to the shared
        // client's pool even on the early returns.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                AppMethods.logError("download product image failed plu:" + plu + ", code:" + response.code());
                return;
            }
            byte[] bytes = response.body().bytes();
            // An empty body is skipped, so no zero-length picture file is written.
            if (bytes.length == 0) {
                return;
            }
            SFFileUtils.writeBytesToFile(bytes, AppMethods.getProductPicPathByPlu(plu));
        } catch (Exception e) {
            AppMethods.logException("download product image exception plu:" + plu + ", ", e);
        }
    }
}
