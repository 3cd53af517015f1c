/*
 * A singleton client that signs in with OAuth client credentials, sends collected task, exception
 * and image data to a server through Retrofit services, and uploads local files to OSS object
 * storage using temporary STS credentials. Three caches live on the one instance. The bearer token
 * is renewed a minute before its lifetime ends, the server's sync options are refreshed hourly,
 * and the STS response, with the OSS client built from it, is refreshed after 3,200,000 ms. Each
 * server call first obtains a token. Image and file uploads first ask the server for STS
 * credentials and an object name, then put the local file. Token and upload failures are rethrown
 * as BusinessException with an ExceptionCode.
 */
package com.mitator.fresh.data.collector.client;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.mitator.dependence.config.KeepPublic;
import com.mitator.fresh.data.collector.client.util.ClientLog;
import com.mitator.fresh.data.collector.client.util.ResponseUnwrapper;
import com.mitator.fresh.data.collector.client.config.FreshDCClientConfig;
import com.mitator.fresh.data.collector.client.exception.BusinessException;
import com.mitator.fresh.data.collector.client.exception.ExceptionCode;
import com.mitator.fresh.data.collector.client.sdk.service.DCService;
import com.mitator.fresh.data.collector.client.sdk.service.OauthService;
import com.mitator.fresh.data.collector.client.sdk.vo.AssumeRoleResponseVM;
import com.mitator.fresh.data.collector.client.sdk.vo.ExceptionTaskVO;
import com.mitator.fresh.data.collector.client.sdk.vo.FileUploadVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshDataSyncOptionVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshImageSyncVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshSyncBaseEntity;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshTaskSyncVM;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FreshDataCollectorClient implements KeepPublic {

    public static final String BASIC = "Basic ";
    public static final String BEARER = "Bearer ";
    public static final String GRANT_TYPE = "client_credentials";
    /**
     * Set once, by the first getInstance(Context, config) call made under LOCK, and never replaced
     * afterwards.
     */
    private static FreshDataCollectorClient instance;
    private static final Object LOCK = new Object();
    private final FreshDCClientConfig config;
    private OkHttpClient httpClient;
    private OauthService oauthService;
    private DCService dcService;
    /**
     * stsTime and syncOptionTime are read only after their matching cached value is found
     * non-null, so their initial null values are never unboxed.
     */
    private AssumeRoleResponseVM stsResponse;
    private Long stsTime;
    private FreshDataSyncOptionVM syncOption;
    private Long syncOptionTime;
    private Token cachedToken = null;
    /**
     * Rebuilt with new credentials each time stsResponse is refreshed, and shared by syncImages
     * and uploadFile.
     */
    private OSS ossClient;
    private Context context;

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Both service interfaces are created from one Retrofit instance, so they share the base URL,
     * the Gson converter and the OkHttp client built below.
     */
    private FreshDataCollectorClient(Context context, FreshDCClientConfig config) {
        this.context = context;
        this.config = config;
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(config.getServerUrl());
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(this.createHttpClient(config));
        Retrofit retrofit = builder.build();
        this.oauthService = retrofit.create(OauthService.class);
        this.dcService = retrofit.create(DCService.class);
    }
    /**
     * All three timeouts use the same configured number of seconds.
     * retryOnConnectionFailure(false) stops OkHttp from silently retrying a failed connection, so
     * the failure reaches the caller.
     */
    private OkHttpClient createHttpClient(FreshDCClientConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(config.getConnectTimeOutInSeconds(), TimeUnit.SECONDS)
                .writeTimeout(config.getConnectTimeOutInSeconds(), TimeUnit.SECONDS)
                .readTimeout(config.getConnectTimeOutInSeconds(), TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
        this.httpClient = builder.build();
        return this.httpClient;
    }
    /**
     * Only the context and config of the first call are used; later calls return the existing
     * instance and ignore their arguments.
     */
    public static FreshDataCollectorClient getInstance(Context context, FreshDCClientConfig config) {
        synchronized(LOCK) {
            if (instance == null) {
                instance = new FreshDataCollectorClient(context,config);
            }

            return instance;
        }
    }
    /**
     * Cached options are reused for 3,600,000 ms, which is one hour. For example, options fetched
     * at t=0 are fetched again by a call at t=3,600,001. The request carries the entity and a
     * bearer token from getToken.
     */
    public FreshDataSyncOptionVM getSyncOption(FreshSyncBaseEntity entity) {
        if (this.syncOption == null || System.currentTimeMillis() - this.syncOptionTime > 3600000L) {
            this.syncOption = ResponseUnwrapper.unwrap(this.dcService.getSyncOptions(entity, this.getToken()));
            this.syncOptionTime = System.currentTimeMillis();
        }
        return this.syncOption;
    }
    /**
     * Returns "Bearer " plus the cached token value. A new token is requested with Basic app auth
     * only when none is cached or the cached one has expired.
     */
    public String getToken() {
        if (this.cachedToken == null || this.cachedToken.isExpired()) {
            try {
                Response<ResponseBody> response = this.oauthService.token("client_credentials", "Basic " + this.config.getAppAuth()).execute();
                // A non-200 reply is logged and thrown as INVALID_PASSWORD_ERROR. The catch below
                // rethrows it unchanged because it is already a BusinessException.
                if (response.code() != 200) {
                    ClientLog.log("get token server failed code:" + response.code() + ", msg:" + response.message());
                    throw BusinessException.create(ExceptionCode.INVALID_PASSWORD_ERROR, response.message());
                }
                JSONObject responseBody = JSON.parseObject(response.body().string());
                // An id_token gets a fixed 7,200,000 ms lifetime. Otherwise expires_in is given in
                // seconds and converted to milliseconds for Token. If expires_in is missing, the null
                // unboxes here and the exception is rethrown below as CLIENT_ERROR.
                if(responseBody.containsKey("id_token")){
                    this.cachedToken = new Token(responseBody.getString("id_token"), 7200000L);
                }else
                    this.cachedToken = new Token(responseBody.getString("access_token"), responseBody.getLong("expires_in") * 1000L);
            } catch (Exception e) {
                ClientLog.log("get token server exception:" + e.getMessage());
                // Any other failure, such as an I/O error, an unparsable body or a null body,
                // becomes CLIENT_ERROR.
                throw e instanceof BusinessException ? (BusinessException) e : BusinessException.create(ExceptionCode.CLIENT_ERROR, e.getMessage());
            }
        }
        return "Bearer " + this.cachedToken.getAccessToken();
    }
    public void syncExceptionTasks(ExceptionTaskVO exceptionTaskVO) {
        ResponseUnwrapper.unwrap(this.dcService.syncExceptionalTasks(exceptionTaskVO, this.getToken()));
    }

    public void syncImages(FreshImageSyncVM freshImageSyncVM, File image) {
        // When the server's options turn image sync off, the method returns without asking for
        // credentials or uploading.
        if (!this.getSyncOption(freshImageSyncVM).getSyncImage()) {
            return;
        }
        // The original file name is set before the STS and object-name requests, so both requests
        // carry it.
        freshImageSyncVM.setOriginalFilename(image.getName());
        OSS client;
        // Locking on this stops one thread from reading stsResponse, stsTime or ossClient while
        // another thread replaces them. The chosen client is copied to a local variable so the
        // upload below runs outside the lock.
        synchronized (this) {
        // STS credentials are reused for 3,200,000 ms, about 53 minutes. On refresh a new OSS
        // client is built from them with 15,000 ms connection and socket timeouts, at most 5
        // concurrent requests and 2 error retries.
        if (this.stsResponse == null || System.currentTimeMillis() - this.stsTime > 3200000L) {
            this.stsResponse = ResponseUnwrapper.unwrap(this.dcService.getSyncSTS(freshImageSyncVM, this.config.getSessionName(), this.getToken()));
            this.stsTime = System.currentTimeMillis();

            // 填写STS获取访问凭证。
            String akId =stsResponse.getCredentials().getAccessKeyId();
            String akSecret =stsResponse.getCredentials().getAccessKeySecret();
            String securityToken =stsResponse.getCredentials().getSecurityToken();

            // OSS的服务接入地址。
            String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000);
            conf.setSocketTimeout(15000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            OSSLog.disableLog(); //这句话关闭sdk写本地日志的功能
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(akId, akSecret, securityToken);
            ossClient = new OSSClient(this.context, endpoint, credentialProvider, conf);
        }
        client = ossClient;
        }
        // The server supplies the object key for each image, so every upload asks for a new name.
        String objectName = ResponseUnwrapper.unwrap(this.dcService.getSyncImagesObjname(freshImageSyncVM, this.getToken()));
        try {
            // 构造上传请求。
            PutObjectRequest put = new PutObjectRequest("sfkj-release", objectName, image.getAbsolutePath());
             // putObject runs synchronously. Any failure here is logged and rethrown as
             // THIRDPART_SYSTEM_ERROR.
             client.putObject(put);
        }catch (Exception e) {
            ClientLog.log("sync img exception:" + e.getMessage());
            throw BusinessException.create(ExceptionCode.THIRDPART_SYSTEM_ERROR, e.getMessage());
        }
    }
    /**
     * Returns without a request when task sync is off in the server's options. Otherwise the
     * server's reply is passed through ResponseUnwrapper and discarded.
     */
    public void syncTasks(FreshTaskSyncVM taskSyncVM) {
        if (!this.getSyncOption(taskSyncVM).getSyncTask()) {
            return;
        }
        ResponseUnwrapper.unwrap(this.dcService.syncTasks(taskSyncVM, this.getToken()));
    }
    /**
     * Uses and refreshes the same STS cache and OSS client as syncImages. Unlike syncImages it is
     * not gated by the sync options, and it asks for the object key through the files endpoint.
     */
    public void uploadFile(FileUploadVM fileUploadVM, File file) {
        fileUploadVM.setOriginalFilename(file.getName());
        OSS client;
        synchronized (this) {
        if (this.stsResponse == null || System.currentTimeMillis() - this.stsTime > 3200000L) {
            this.stsResponse = ResponseUnwrapper.unwrap(this.dcService.getSyncSTS(fileUploadVM, this.config.getSessionName(), this.getToken()));


            this.stsTime = System.currentTimeMillis();
            // 填写STS获取访问凭证。
            String akId =stsResponse.getCredentials().getAccessKeyId();
            String akSecret =stsResponse.getCredentials().getAccessKeySecret();
            String securityToken =stsResponse.getCredentials().getSecurityToken();

            // OSS的服务接入地址。
            String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15000);
            conf.setSocketTimeout(15000);
            conf.setMaxConcurrentRequest(5);
            conf.setMaxErrorRetry(2);
            OSSLog.disableLog(); //这句话关闭sdk写本地日志的功能
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(akId, akSecret, securityToken);
            ossClient = new OSSClient(this.context, endpoint, credentialProvider, conf);
        }
        client = ossClient;
        }
        String objectName = ResponseUnwrapper.unwrap(this.dcService.getSyncFilesObjname(fileUploadVM, this.getToken()));
        try {
            // 构造上传请求。
            PutObjectRequest put = new PutObjectRequest("sfkj-release", objectName, file.getAbsolutePath());

            client.putObject(put);
        } catch (Exception e) {
            ClientLog.log("upload exception:" + e.getMessage());
            throw BusinessException.create(ExceptionCode.THIRDPART_SYSTEM_ERROR, e.getMessage());
        }
    }
    /**
     * Holds a token value and its lifetime in milliseconds. isExpired compares against
     * expiredTime, which is computed in the constructor.
     */
    public static class Token implements Serializable {
        private String tokenType = "Bearer";
        private String accessToken;
        private Long expiresIn;
        private Long expiredTime = System.currentTimeMillis();

        public Token(String accessToken, Long expiresIn) {
            this.accessToken = accessToken;
            this.expiresIn = expiresIn;
            // Expiry is set one minute early, so the token is renewed before its stated lifetime
            // ends. For example, expires_in of 3600 s gives 3,600,000 ms, and the token expires
            // 3,540,000 ms after creation.
            this.expiredTime = System.currentTimeMillis() + (this.expiresIn - 60000L);
        }

        public String getAccessToken() {
            return this.accessToken;
        }

        public Long getExpiredTime() {
            return this.expiredTime;
        }

        public Long getExpiresIn() {
            return this.expiresIn;
        }

        public String getTokenType() {
            return this.tokenType;
        }

        /**
         * The comparison is strict, so at exactly expiredTime the token still counts as valid.
         */
        public Boolean isExpired() {
            return this.expiredTime < System.currentTimeMillis();
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setExpiredTime(Long expiredTime) {
            this.expiredTime = expiredTime;
        }

        public void setExpiresIn(Long expiresIn) {
            this.expiresIn = expiresIn;
        }

        public void setTokenType(String tokenType) {
            this.tokenType = tokenType;
        }

        @Override
        public String toString() {
            return "FreshDataCollectorClient.Token(accessToken=" + this.getAccessToken() + ", tokenType=" + this.getTokenType() + ", expiresIn=" + this.getExpiresIn() + ", expiredTime=" + this.getExpiredTime() + ")";
        }
    }


    /**
     * Takes no lock and no config; it only returns an instance already created by
     * getInstance(Context, config), and throws otherwise.
     */
    public static FreshDataCollectorClient getInstance() {
        if (instance == null) {
            throw new RuntimeException("FreshDataCollectorClient.getInstance(FreshDCClientConfig) should be called first.");
        } else {
            return instance;
        }
    }



}
