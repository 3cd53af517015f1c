/*
 * Uploads loss-prevention data with Retrofit over OkHttp. Each public method builds a call on the
 * EdgeApi proxy and runs it through execute, which blocks the calling thread, logs failures and
 * reduces the outcome to a boolean. The single instance reads LossPreventManager's server config
 * only once, on the first getInstance call, and keeps that base URL and Authorization header for
 * its lifetime. uploadImages collects JPEG files from the subfolders of the loss-prevention
 * directory by transaction ID prefix and sends them, with the transaction ID and license number,
 * as one multipart request.
 */
package com.mitator.lossprevent.network;

import android.text.TextUtils;
import android.util.Log;

import com.fensaza.config2.PathConstants;
import com.fensaza.lossprevent.LossPreventManager;
import com.mitator.lossprevent.bean.SFServerInfoConfig;
import com.mitator.recognition.config.SFFields;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 防损数据上传：销售流水、异常任务与抓拍图片。服务地址取LossPreventManager的服务配置，未配置时用云端服务地址
 */
public class SFFreshEdgeClient {
    private static final String TAG = "SFFreshEdgeClient";
    /**
     * Only getInstance assigns this field and nothing resets it, so a changed server config takes
     * effect only once the class is loaded again in a new process.
     */
    private static SFFreshEdgeClient instance;
    private final EdgeApi api;

    /**
     * Retrofit generates the implementation, and these relative paths resolve against the base URL
     * given to the builder.
     */
    interface EdgeApi {
        @POST("api/loss-prevent/transactions")
        Call<Void> uploadTransaction(@Body SFTransactionBean transaction);

        @POST("api/loss-prevent/exceptions")
        Call<Void> uploadExceptionTask(@Body SFExceptionTaskBean task);

        @Multipart
        @POST("api/loss-prevent/images")
        Call<Void> uploadImages(@Part List<MultipartBody.Part> parts);
    }

    private SFFreshEdgeClient() {
        SFServerInfoConfig config = LossPreventManager.serverInfoConfig;
        // A config whose URL is empty is treated the same as no config.
        String url = config == null || TextUtils.isEmpty(config.getServerUrl()) ? SFFields.IP_MITATOR : config.getServerUrl();
        // An empty auth string counts as none, because the interceptor adds the header only when
        // auth is non-empty.
        final String auth = config == null ? null : config.getAppAuth();
        // Timeouts are 15 s to connect, 30 s between reads and 60 s between writes; a stall past
        // any of them fails the call, and execute turns that into false.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(auth)) {
                        // Request.Builder.header replaces any Authorization header already on the
                        // request instead of adding a second one.
                        request = request.newBuilder().header("Authorization", auth).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL that cannot be parsed
        // or whose path does not end in '/', so a bad configured URL makes getInstance throw.
        api = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).client(client)
                .build().create(EdgeApi.class);
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one client.
     */
    public static synchronized SFFreshEdgeClient getInstance() {
        if (instance == null) {
            instance = new SFFreshEdgeClient();
        }
        return instance;
    }

    /**
     * Runs the call on the current thread and returns true only for a 2xx response. A non-2xx
     * response is logged with its code and message, and any exception, such as an I/O error or a
     * timeout, is logged and reported as false instead of being thrown.
     */
    private static boolean execute(Call<Void> call) {
        try {
            Response<Void> response = call.execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "upload failed:" + response.code() + " " + response.message());
            }
            return response.isSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "upload exception:" + e.getMessage());
            return false;
        }
    }

    public boolean uploadTransaction(SFTransactionBean transaction) {
        return execute(api.uploadTransaction(transaction));
    }

    public boolean uploadExceptionTask(SFExceptionTaskBean task) {
        return execute(api.uploadExceptionTask(task));
    }

    /**
     * 上传该流水的抓拍图片（防损目录下以流水号开头的jpg）；没有图片时返回true
     */
    public boolean uploadImages(String transactionID, String licenseNo) {
        List<File> images = new ArrayList<>();
        // Only one folder level is searched. listFiles returns null for a missing directory and
        // for entries that are plain files, so the null checks skip those, and JPEG files sitting
        // directly in lossPreventDir are never matched.
        File[] dateDirs = new File(PathConstants.lossPreventDir).listFiles();
        if (dateDirs != null) {
            for (File dir : dateDirs) {
                // The underscore after the ID keeps transaction 12 from picking up images of
                // transaction 123: "12_a.jpg" matches and "123_a.jpg" does not. The suffix test is
                // case-sensitive, so a file named ".JPG" is skipped.
                File[] files = dir.listFiles((d, name) -> name.startsWith(transactionID + "_") && name.endsWith(".jpg"));
                if (files != null) {
                    for (File file : files) {
                        images.add(file);
                    }
                }
            }
        }
        if (images.isEmpty()) {
            return true;
        }
        // Parts go in this order: transactionID, then licenseNo, then one "images" part per file
        // under its own file name.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("transactionID", transactionID));
        // A null license number is sent as an empty field, so the part is always present.
        parts.add(MultipartBody.Part.createFormData("licenseNo", licenseNo == null ? "" : licenseNo));
        for (File file : images) {
            // RequestBody.create(File, MediaType) reads the file only when the request is written,
            // so a file deleted after listing makes the call fail inside execute, which returns
            // false.
            parts.add(MultipartBody.Part.createFormData("images", file.getName(), RequestBody.create(file, MediaType.parse("image/jpeg"))));
        }
        return execute(api.uploadImages(parts));
    }
}
