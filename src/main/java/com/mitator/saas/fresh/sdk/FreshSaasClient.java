/*
 * Blocking client over FreshSaasApi. The constructor builds one OkHttp client and one Retrofit
 * instance from the config, and each public method creates a Call and hands it to execute, which
 * runs it on the caller's thread. Replies that are text pass through string, which reads and
 * closes the body. The device check stores its running call in checkCall so that stopCheck on
 * another thread can cancel it. download streams a body into a file and reports to an optional
 * listener; when a listener is present, failures go to it instead of being thrown.
 */
package com.mitator.saas.fresh.sdk;

import com.mitator.fresh.model.sync.client.model.UpdatedFeatureDistributionReq;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mitator.fresh.data.collector.client.sdk.vo.FileUploadVM;
import com.mitator.fresh.image.client.sdk.vo.FreshFuzzyResp;
import com.mitator.fresh.image.client.sdk.vo.FreshImageReq;
import com.mitator.fresh.image.client.sdk.vo.FreshImageVM;
import com.mitator.saas.fresh.bean.DeviceInfoReq;
import com.mitator.saas.fresh.config.FreshSaasClientConfig;
import com.mitator.saas.fresh.domain.ProductVersion;
import com.mitator.saas.fresh.domain.commodity.CommodityReq;
import com.mitator.saas.fresh.domain.commodity.CommodityResp;
import com.mitator.saas.fresh.domain.edge.EdgeAppUpdatedRecordRequest;
import com.mitator.saas.fresh.domain.edge.EdgeProductBean;
import com.mitator.saas.fresh.domain.edge.EdgeProductVersionRequest;
import com.mitator.saas.fresh.domain.edge.EdgeProductVersionResponse;
import com.mitator.saas.fresh.domain.modelupdate.LatestVersionDTO;
import com.mitator.saas.fresh.domain.modelupdate.ModelVersionVO;
import com.mitator.saas.fresh.domain.modelupdate.UpgModelradeRecordVO;
import com.mitator.saas.fresh.exception.ExceptionCode;
import com.mitator.saas.fresh.response.LicenseNoBean;
import com.mitator.saas.fresh.response.ProductLossConfig;
import com.mitator.saas.fresh.response.TokenBean;
import com.mitator.saas.fresh.vm.AndroidDeviceVM;
import com.mitator.saas.fresh.vm.AppUpdateVM;
import com.mitator.saas.fresh.vm.AppUpdatedRecordVM;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 云端服务客户端：授权激活与校验、应用与模型升级、商品与图片同步、文件上传。
 * 请求同步执行，失败时抛出RuntimeException（含HTTP状态码与服务端信息）
 */
public class FreshSaasClient {

    /**
     * Shared instance for getInstance, guarded by LOCK. The public constructor still allows extra
     * clients outside it.
     */
    private static FreshSaasClient instance;
    private static final Object LOCK = new Object();

    private final FreshSaasClientConfig config;
    private final FreshSaasApi api;
    private FreshDownloadListener freshDownloadListener;
    /**
     * The check call in flight, or null. It is volatile so that stopCheck on another thread sees
     * the latest value.
     */
    private volatile Call<ResponseBody> checkCall;

    public FreshSaasClient(FreshSaasClientConfig config) {
        this.config = config;
        // All three timeouts use the connect setting; for example, 30 gives 30 s to connect and 30
        // s for each read or write. The read timeout applies between reads, so a long download may
        // take longer overall.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeOutInSeconds(), TimeUnit.SECONDS)
                .readTimeout(config.getConnectTimeOutInSeconds(), TimeUnit.SECONDS)
                .writeTimeout(config.getConnectTimeOutInSeconds(), TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // Only fills a missing header: the token call keeps its explicit Basic
                    // credentials, and a null appAuth leaves requests without authorization.
                    if (request.header("Authorization") == null && config.getAppAuth() != null) {
                        request = request.newBuilder().header("Authorization", config.getAppAuth()).build();
                    }
                    return chain.proceed(request);
                });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        this.api = retrofit.create(FreshSaasApi.class);
    }

    /**
     * 进程内共用一个实例，第一次调用的配置生效
     */
    public static FreshSaasClient getInstance(FreshSaasClientConfig config) {
        // Locking makes concurrent first calls share one client.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FreshSaasClient(config);
            }
            return instance;
        }
    }

    /**
     * Runs the call synchronously and returns its decoded body. A 2xx reply with no content, such
     * as 204 or any Call<Void>, yields null.
     */
    private static <T> T execute(Call<T> call) {
        Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // Network failures, timeouts and cancellation arrive as IOException and are rethrown
            // unchecked, with the cause kept.
            throw new RuntimeException("request failed:" + e.getMessage(), e);
        }
        if (!response.isSuccessful()) {
            // The reason phrase is the fallback, and an error body replaces it; for example, a 404
            // with body not found gives "server error 404:not found".
            String message = response.message();
            // The error body is closed here, and a failure to read it keeps the reason phrase.
            try (ResponseBody errorBody = response.errorBody()) {
                if (errorBody != null) {
                    message = errorBody.string();
                }
            } catch (IOException ignored) {
            }
            throw new RuntimeException("server error " + response.code() + ":" + message);
        }
        return response.body();
    }

    /**
     * Reads the whole body into memory as text, with OkHttp decoding by the Content-Type charset
     * (UTF-8 by default), and closes it. A null body gives an empty string.
     */
    private static String string(ResponseBody body) {
        if (body == null) {
            return "";
        }
        try (ResponseBody b = body) {
            return b.string();
        } catch (IOException e) {
            throw new RuntimeException("read body failed:" + e.getMessage(), e);
        }
    }

    // region 授权

    /**
     * 激活设备
     *
     * @return 授权文件内容
     */
    public String activate(AndroidDeviceVM device, boolean trial) {
        // The body text is returned unchanged; a non-2xx status throws instead.
        return string(execute(api.activate(device, trial)));
    }

    /**
     * @return 0表示已停用
     */
    public int deactivate(AndroidDeviceVM device) {
        // The reply is read only so that it gets closed. Success returns 0 and failures throw, so
        // the result carries no other information.
        string(execute(api.deactivate(device)));
        return 0;
    }

    /**
     * 在线查询设备是否已被停用；可被stopCheck中断
     */
    public ExceptionCode checkDeactivation(AndroidDeviceVM device) {
        Call<ResponseBody> call = api.check(device);
        // Stored before executing so that stopCheck can cancel it; a cancelled call makes execute
        // throw RuntimeException.
        checkCall = call;
        try {
            JsonObject json = new Gson().fromJson(string(execute(call)), JsonObject.class);
            // A code outside ExceptionCode makes valueOf throw IllegalArgumentException.
            return ExceptionCode.valueOf(json.get("code").getAsString());
        } finally {
            // Cleared on every outcome, so a later stopCheck cannot touch a finished call.
            checkCall = null;
        }
    }

    /**
     * Has no effect when no check is running.
     */
    public void stopCheck() {
        Call<ResponseBody> call = checkCall;
        if (call != null) {
            call.cancel();
        }
    }

    public LicenseNoBean getLicenseNo(String licenseNo) {
        return execute(api.getLicenseNo(licenseNo));
    }

    /**
     * 用客户端凭证换取访问令牌
     */
    public TokenBean getToken(String credentials) {
        // Only the scheme prefix is added, so credentials must already be the encoded value of an
        // HTTP Basic header.
        return execute(api.token("Basic " + credentials));
    }

    public void devices(DeviceInfoReq req) {
        execute(api.devices(req));
    }

    // endregion

    // region 消息推送与防损配置

    /**
     * 消息服务的连接密码
     */
    public String getMqttTokenByLicenseNo(String licenseNo) {
        return string(execute(api.getMqttToken(licenseNo)));
    }

    /**
     * 告知服务端本机已取到该时间之前的商品变更
     */
    public void updateMqttFetchProductTime(String licenseNo, String storeNo, long time) {
        execute(api.updateMqttFetchProductTime(licenseNo, storeNo, time));
    }

    public ProductLossConfig getProductLossConfig(String licenseNo) {
        return execute(api.getProductLossConfig(licenseNo));
    }

    // endregion

    // region 应用升级

    public ProductVersion getLatestVersion(AppUpdateVM vm) {
        return execute(api.getLatestVersion(vm));
    }

    /**
     * Overload for edge products; it posts to the edge endpoint and returns that endpoint's own
     * reply type.
     */
    public EdgeProductVersionResponse getLatestVersion(EdgeProductVersionRequest request) {
        return execute(api.getEdgeLatestVersion(request));
    }

    public void createUpdateHistory(AppUpdatedRecordVM vm, String deviceNo) {
        execute(api.createUpdateHistory(vm, deviceNo));
    }

    public void createUpdateHistory(EdgeAppUpdatedRecordRequest request) {
        execute(api.createEdgeUpdateHistory(request));
    }

    public void setFreshDownloadListener(FreshDownloadListener listener) {
        this.freshDownloadListener = listener;
    }

    /**
     * 下载应用安装包到filePath，进度通过FreshDownloadListener报告
     */
    public void downloadProgram(Long id, String filePath) {
        // Uses whichever listener was set before this call. With a listener set, failures reach
        // the listener and this method does not throw.
        download(api.downloadProgram(id), filePath, freshDownloadListener);
    }

    /**
     * 下载服务端文件（如模型文件）到filePath
     */
    public void downloadServerFile(String path, String filePath) {
        // There is no listener here, so progress is not reported and failures are thrown.
        download(api.download(path), filePath, null);
    }

    /**
     * Shared by both downloads: it requests the body, then copies it into filePath in 8 KB chunks.
     */
    private static void download(Call<ResponseBody> call, String filePath, FreshDownloadListener listener) {
        if (listener != null) {
            // Start is reported before the request, so a failed request still produces a start
            // followed by an exception.
            listener.onDownloadStart();
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ResponseBody body = execute(call)) {
            // The length is -1 when the server sends none, and listeners then see totalSize -1.
            long total = body.contentLength();
            long done = 0;
            // append is false, so an existing file is overwritten from the start.
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file, false)) {
                byte[] buffer = new byte[8192];
                int len;
                // read returns -1 at the end. For example, a 20000-byte body read in full buffers
                // reports progress at 8192, 16384 and 20000.
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                    done += len;
                    if (listener != null) {
                        listener.onDownloadProgress(done, total);
                    }
                }
            }
            // Reported after the streams close, so the file is fully written by the time listeners
            // hear of it.
            if (listener != null) {
                listener.onDownloadSuccess();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onDownloadException(e);
            } else {
                // Checked exceptions such as IOException from the streams are wrapped; a
                // RuntimeException from execute passes through unchanged.
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
    }

    // endregion

    // region 模型升级

    public LatestVersionDTO getLatestModelVersion(ModelVersionVO vo) {
        return execute(api.getLatestModelVersion(vo));
    }

    public void createUpdateModelHistory(UpgModelradeRecordVO vo) {
        execute(api.createUpdateModelHistory(vo));
    }

    // endregion

    // region 商品、图片与文件

    public List<CommodityResp> fetchProduct(String storeNo, long lastTime) {
        return execute(api.fetchProduct(storeNo, lastTime));
    }

    public void uploadProduct(List<CommodityReq> commodities) {
        execute(api.uploadProduct(commodities));
    }

    public List<EdgeProductBean> getAllProducts(long lastSyncTime) {
        return execute(api.getAllProducts(lastSyncTime));
    }

    public List<FreshImageVM> matchImage(FreshImageReq req) {
        return execute(api.matchImage(req));
    }

    public List<FreshImageVM> matchAndCreateIfNoImage(FreshImageReq req) {
        return execute(api.matchAndCreateIfNoImage(req));
    }

    public List<FreshFuzzyResp> queryFuzzy(FreshImageReq req) {
        return execute(api.queryFuzzy(req));
    }

    public void syncFeatures(String licenseNo) {
        execute(api.syncFeatures(licenseNo));
    }

    public void updatedFeatureDistribution(UpdatedFeatureDistributionReq req) {
        execute(api.updatedFeatureDistribution(req));
    }

    public void uploadFeatureImages(List<MultipartBody.Part> parts) {
        execute(api.uploadFeatureImages(parts));
    }

    /**
     * 上传文件，文件说明以json放在info字段
     */
    public void uploadFile(FileUploadVM vm, File file) {
        // Changes the caller's vm by setting the original name from the file before the vm is
        // serialized.
        vm.setOriginalFilename(file.getName());
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("info", new Gson().toJson(vm)));
        // The file part streams the content from disk at send time as application/octet-stream,
        // under the file's own name.
        parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("application/octet-stream"))));
        execute(api.uploadFile(parts));
    }

    // endregion

    /**
     * 下载进度回调，在下载线程中调用
     */
    public interface FreshDownloadListener {
        void onDownloadStart();

        /**
         * downloadSize is the cumulative byte count so far; totalSize is the content length, or -1
         * when unknown.
         */
        void onDownloadProgress(long downloadSize, long totalSize);

        void onDownloadSuccess();

        /**
         * Receives the failure in place of the caller, and onDownloadSuccess is not called
         * afterwards.
         */
        void onDownloadException(Exception e);
    }
}
