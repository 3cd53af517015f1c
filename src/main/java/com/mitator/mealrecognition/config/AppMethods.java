/*
 * Static helpers shared across the app: file paths for APKs, labels, backups, product pictures and
 * feedback archives; price rounding and unit conversion; conversion of synced product, label,
 * append and trace data into app beans; and assembly of label print parameters. Product sync goes
 * through sendScaleTransferPluData and its two siblings, which may wipe stores and features on the
 * first send, persist on a background thread, cache each product through App, then match names and
 * push price labels. buildLabelParam runs its fill steps in a fixed order because barcode settings
 * can overwrite offsets set earlier. Shared state sits in static flags here and in ProductCache
 * maps and executors.
 */
package com.mitator.mealrecognition.config;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.fensaza.cache.AccStore;
import com.fensaza.cache.FreshMarketNoPermManager;
import com.fensaza.config2.PathConstants;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.database.GreenDaoManager;
import com.fensaza.debug.DebugLog;
import com.fensaza.product.WeightPrinterBean;
import com.fensaza.event.ProductBeanEvent;
import com.fensaza.event.ProductListEvent;
import com.fensaza.maolink.MaoLinkUploader;
import com.fensaza.network2.HanshowErrorMessages;
import com.fensaza.network2.HttpsClientWrap;
import com.fensaza.helper.IoUtils;
import com.fensaza.helper.ImageUtils2;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.log.AppLog;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.TraceCodeBean;
import com.mitator.mealrecognition.mvp.businessbean.UpdateVersionBean;
import com.mitator.mealrecognition.mvp.controller.DownloadProductImage;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplay;
import com.mitator.mealrecognition.mvp.http.bean.YiJieTong.YiJieTongElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.eRetail.ERetailElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.xiaofei.XiaoFeiElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.xuLong.XuLongElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.yingTai.YingTaiElectronicPriceManager;
import com.mitator.mealrecognition.mvp.http.bean.zhikong.ZhiKongElectronicPriceManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeCheckPattern;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import com.mitator.mealrecognition.network.bean.response.MaoLinkUploadProductsResponse;
import com.mitator.mealrecognition.network.hanshow.HanshowPriceLabelProduct;
import com.mitator.mealrecognition.network.hanshow.HanshowPriceLabelRequestBean;
import com.mitator.mealrecognition.network.hanshow.HanshowPriceLabelResponse;
import com.mitator.mealrecognition.network.maolink.api.callback.MaoLinkCallback;
import com.mitator.mealrecognition.recognize.FreshRecognizeManager;
import com.mitator.mealrecognition.sync.bean.SFProduct;
import com.mitator.mealrecognition.utils.ClickThrottle;
import com.mitator.mealrecognition.utils.NetworkUtils;
import com.mitator.mealrecognition.utils.SFFileUtils;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFErrorCode;
import com.mitator.recognition.bean.SFProductInfo;
import com.mitator.recognition.config.SFConstant;
import com.mitator.recognition.config.SFMethods;
import com.mitator.saas.fresh.domain.ProductVersion;
import com.mitator.saas.fresh.domain.commodity.CommodityResp;
import com.mitator.saas.fresh.domain.edge.EdgeProductVersionResponse;
import com.mitator.saas.fresh.vm.AppUpdateVM;
import com.zalmelor.library.data.SFTransferAppendInfo;
import com.zalmelor.library.data.SFTransferLabelInfo;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.zalmelor.library.data.SFTransferTraceCodeInfo;
import com.mitator.fresh.data.collector.client.sdk.vo.FileUploadVM;
import com.mitator.fresh.image.client.sdk.vo.FreshImageReq;
import com.mitator.fresh.image.client.sdk.vo.FreshImageVM;
import com.mitator.label_engine.library.SFLabelBitmapParam;
import com.mitator.label_engine.library.bean.SFLabelBarcodeRule;
import com.mitator.label_engine.library.bean.SFLabelCheckDigitRule;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.label_engine.library.bean.SFLabelPriceUnit;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App 级别方法
 */
public class AppMethods {

    /**
     * Cancel switch read by every download thread after each chunk; volatile so a write from
     * another thread is seen there. downloadFile never clears it, so once set it also aborts later
     * downloads until some caller sets it back to false.
     */
    public static volatile boolean downloadStopped = false;

    /**
     * Shared MD5 digest created once in the static block below; it stays null if the algorithm
     * lookup throws, because that exception is swallowed there. A MessageDigest keeps internal
     * state between update and digest calls, so users of this one static instance have to
     * coordinate access.
     */
    public static MessageDigest md5Digest;

    public static long lastActionTime = 0L;

    static {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (Exception ex) {
        }
    }

    /**
     * Callbacks from downloadFile, all invoked on its background thread rather than the caller's:
     * start first, then one progress call per chunk read, then success, or exception if any step
     * in that sequence throws. The total passed to progress is the server's content length, which
     * HttpURLConnection reports as -1 when the header is absent.
     */
    public interface FileDownloadListener {
        void onDownloadStart();
        void onDownloadProgress(long current, long total);
        void onDownloadSuccess(File file);
        void onDownloadException(Exception ex);
    }

    //开始下载文件，下载中同步查询下载进度
    public static void downloadFile(final String saveDir, final String fileName, final String baseUrl, final FileDownloadListener downloadListener) {
        // The whole transfer runs on a new thread, so the method returns at once and the result
        // arrives only through the listener. The URL is plain concatenation of baseUrl and
        // fileName, so baseUrl must carry its own trailing slash; for example baseUrl ending in
        // /apk/ and fileName a.apk request .../apk/a.apk and save to saveDir/a.apk.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                OutputStream os = null;
                try {
                    // The start callback sits inside the try, so an exception it throws is
                    // reported through onDownloadException just like a network failure.
                    if (null != downloadListener) {
                        downloadListener.onDownloadStart();
                    }
                    URL url = new URL(baseUrl + fileName);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.connect();
                    int totalSize = httpURLConnection.getContentLength();
                    is = httpURLConnection.getInputStream();
                    // saveDir is created with all parents before the file is opened; the mkdirs
                    // result is not checked, so a failure there surfaces as the FileOutputStream
                    // exception instead.
                    File file = new File(saveDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    file = new File(saveDir, fileName);
                    os = new FileOutputStream(file);
                    // Copies in 1 KB chunks; total counts the bytes written so far and is passed
                    // with the expected size on every chunk, e.g. a 3000-byte body read in full
                    // buffers reports 1024, 2048 and then 3000.
                    byte[] data = new byte[1024];
                    int len = 0;
                    int total = 0;
                    while ((len = is.read(data)) > 0) {
                        total = total += len;
                        os.write(data, 0, len);
                        if (null != downloadListener) {
                            downloadListener.onDownloadProgress(total, totalSize);
                        }
                        //取消下载
                        if (downloadStopped) {
                            throw new IOException("download cancelled");
                        }
                    }
                    if (null != downloadListener) {
                        downloadListener.onDownloadSuccess(file);
                    }
                } catch (Exception ex) {
                    AppMethods.logInfo("AppMethods run download file exception:" + ex.getMessage());
                    if (null != downloadListener) {
                        downloadListener.onDownloadException(ex);
                    }
                } finally {
                    // Both streams are handed to closeQuietly whichever path was taken, including
                    // when an early failure left one or both of them null.
                    IoUtils.closeQuietly(os, is);
                }
            }
        }).start();
    }

    /**
     * Keeps a copy of the installed APK at getApkFilePath and skips all work when a readable copy
     * already exists. It tries the package's sourceDir first and publicSourceDir second,
     * re-checking with isApkValid after each attempt; each copy attempt catches and logs its own
     * exception, and only when both fail is an error logged with the target path.
     */
    public static void copyApkFile() throws Exception {
        File file = new File(getApkFilePath());
        if (isApkValid(file)) {
            AppMethods.logInfo(" app method copy file exists");
            return;
        }
        PackageManager pm = App.getInstance().getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            appInfo = pm.getApplicationInfo(App.getInstance().getPackageName(), 0);
            SFFileUtils.copyFile(new File(appInfo.sourceDir), file);
        } catch (Exception ex) {
            AppMethods.logException("app method copy file 1:", ex);
        }
        if (isApkValid(file)) {
            return;
        }
        try {
            SFFileUtils.copyFile(new File(appInfo.publicSourceDir), file);
        } catch (Exception ex) {
            AppMethods.logException("app method copy file 2:", ex);
        }
        if (!isApkValid(file)) {
            AppMethods.logError("app method copy file 3, not found:" + file);
        }
    }

    /**
     * The file name is the built-in version string, so each release writes its copy under its own
     * name inside getApkDir.
     */
    public static String getApkFilePath() {
        return
                getApkDir() + File.separator + "3.12.236.apk";
    }

    /**
     * Builds major.minor.build.apk, e.g. 3, 12 and 236 give 3.12.236.apk; a null argument maps to
     * Product-NULL.apk. The next two methods apply the same rule to their own version types.
     */
    public static String getProductApkFileName(ProductVersion productVersion) {
        return productVersion == null ? "Product-NULL.apk" : productVersion.getMajorVersion() + "." + productVersion.getMinorVersion() + "." + productVersion.getBuildNumber() + ".apk";
    }

    public static String getUpdateApkFileName(UpdateVersionBean updateBean) {
        return updateBean == null ? "Product-NULL.apk" : updateBean.getMajorVersion() + "." + updateBean.getMinorVersion() + "." + updateBean.getBuildNumber() + ".apk";
    }

    public static String getEdgeApkFileName(EdgeProductVersionResponse response) {
        return response == null ? "Product-NULL.apk" : response.getMajorVersion() + "." + response.getMinorVersion() + "." + response.getBuildNumber() + ".apk";
    }

    /**
     * Development builds keep APKs under the plugin directory, other builds under the download
     * directory; both values end with apk/ so callers append only a file name.
     */
    public static String getApkDir() {
        return FragmentNavigator.isDevBuild() ?
                PathConstants.pluginDir + "apk/"
                : PathConstants.downloadDir + "apk/";
    }

    /**
     * One fixed temp.jpg inside the product picture directory, so every caller of this path shares
     * the same file.
     */
    public static String getTempPicPath() {
        return getProductPicsDir() + "temp.jpg";
    }

    public static String getStoreNo() {
        return SFMethods.getAuthStoreNo(App.getInstance());
    }

    public static String getLicenseNo() {
        return SFMethods.getAuthLicenseNo(App.getInstance());
    }

    /**
     * A product whose base sample was deleted gets NONE.jpg; otherwise the name comes from
     * ProductCache.sampleNameMap keyed by the product's first name text, and a missing entry turns
     * into null.jpg through string concatenation. Callers decide by whether the resulting file
     * exists, as getProductBitmap and fetchMissingProductPics do.
     */
    public static String getSamplePicPath(MarketProductBean bean) {
        String sampleName = bean.getIsBaseSampleDeleted() ? "NONE" : ProductCache.sampleNameMap.get(bean.getNameTextA());
        return
                getSampleDir() + sampleName + ".jpg";
    }

    /**
     * Samples live under a fixed path on external storage, independent of the PathConstants
     * folders used elsewhere in this class.
     */
    public static String getSampleDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/podcast/data/samples/";
    }

    /**
     * Cuts at the last dot only: archive.tar.gz gives archive.tar, a name without any dot is
     * returned whole, a leading-dot name such as .nomedia gives an empty string, and a null file
     * gives an empty string.
     */
    public static String getFileNameWithoutExtension(File file) {
        if (null == file) {
            return "";
        }
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex < 0) {
            return fileName;
        }
        return fileName.substring(0, dotIndex);
    }

    //获取当前时间字符串
    public static String getCurrentDateString() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads; it uses the default locale and time zone with the pattern from
        // getDateFormatPattern.
        return new SimpleDateFormat(getDateFormatPattern()).format(new Date());
    }

    /**
     * Version text sent with feedback uploads and image requests; the suffix is the same product
     * number passed as productNo elsewhere in this class.
     */
    public static String getProductVersionString() {
        return "v3.12.236_a82b73a7" + "_32100";
    }

    //标签文件目录
    public static String getLabelsDir() {
        return PathConstants.appDir + "/" + "labels/";
    }

    //获取本机IP
    public static String getClientIp() {
        String ip = "0.0.0.0";
        try {
            ip = NetworkUtils.getIpAddress(true);
            if (TextUtils.isEmpty(ip)) {
                ip = NetworkUtils.getWifiIp(App.getInstance());
            }
            if (TextUtils.isEmpty(ip)) {
                ip = "0.0.0.1";
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return ip;
    }

    //标签备份目录，每次升级后都备份在不同目录
    public static String getLabelBackupDir() {
        return getLabelBackupDirForVersion("3.12.236");
    }

    /**
     * Backup folder for one version under the versioned backup root, created on every call so
     * callers can copy into it straight away; getLabelBackupDir passes the running version.
     */
    public static String getLabelBackupDirForVersion(String version) {
        String dir =
                PathConstants.mitator3Dir + version + "/labels/" + "/";
        SFFileUtils.createDirs(dir);
        return dir;
    }

    //按日期目录生成交易图片路径
    public static String getTransactionImagePath(String transactionID, String eventName) {
        // Returns lossPreventDir/<yyyyMMdd>/<transactionID>_<eventName>.jpg, creating both folders
        // on demand, and returns an empty string whenever a folder cannot be created or anything
        // throws. transactionID must be a decimal millisecond timestamp: a value such as abc fails
        // Long.parseLong and is logged under the PathUtil tag. Since the base folder is made
        // before parsing, an invalid ID still leaves it created; the image file itself is never
        // created here.
        try {
            // 1. 定义基础路径
            String baseDir = PathConstants.lossPreventDir;
            File baseDirFile = new File(baseDir);

            // 创建基础目录（如果不存在）
            if (!baseDirFile.exists()) {
                boolean baseDirectoryCreated = baseDirFile.mkdirs();
                if (!baseDirectoryCreated) {
                    AppMethods.logInfo("Failed to create base directory: " + baseDir);
                    return "";
                }
            }

            // 2. 解析时间戳并格式化为日期
            long timestamp = Long.parseLong(transactionID);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // The day folder follows the device's default time zone, so the same timestamp can
            // land in different folders on devices set to different zones.
            sdf.setTimeZone(TimeZone.getDefault()); // 使用设备默认时区
            String dateDir = sdf.format(new Date(timestamp));

            // 3. 创建日期子目录
            File dateDirectory = new File(baseDir, dateDir);
            // exists is checked before mkdirs because mkdirs returns false for a folder that is
            // already present, which would otherwise be taken as a failure and return an empty
            // path.
            if (!dateDirectory.exists()) {
                boolean dateDirectoryCreated = dateDirectory.mkdirs();
                if (!dateDirectoryCreated) {
                    AppMethods.logInfo("Failed to create daily directory: " + dateDirectory.getAbsolutePath());
                    return "";
                }
            }

            // 4. 生成最终文件路径（包含日期目录）
            String fileName = transactionID + "_" + eventName + ".jpg";
            File outputFile = new File(dateDirectory, fileName);
            return outputFile.getAbsolutePath();

        } catch (NumberFormatException e) {
            Log.e("PathUtil", "Invalid transactionID format: " + transactionID, e);
            return "";
        } catch (Exception e) {
            Log.e("PathUtil", "Error creating file path", e);
            return "";
        }
    }

    //获取当前版本的 feature.db 备份目录
    public static String getFedbDir() {
        return getFedbBackupDir("3.12.236");
    }

    /**
     * 获取 feature.db 目录
     *
     * @param version the version
     * @return dir
     */
    public static String getFedbBackupDir(String version) {
        // Same layout as the label backup folder but under fedb/, created on every call;
        // getFedbDir passes the running version, so backup and restore both use the folder of the
        // installed release.
        String dir =
                PathConstants.mitator3Dir + version + "/fedb/" + "/";
        SFFileUtils.createDirs(dir);
        return dir;
    }

    /**
     * Downscales large images in two bands: any side over 700 px requests scaling by 0.5, any side
     * over 400 px by 0.7, and smaller images come back as the same instance. Example: 1000x600
     * asks for 500x300, 600x300 asks for 420x210, 300x300 is returned untouched; null stays null.
     */
    public static Bitmap compressBitmap(Bitmap src) {
        if (null == src) {
            return null;
        }
        if (src.getWidth() > 700 || src.getHeight() > 700) {
            return ImageUtils2.scaleBitmap(src, 0.5f, 0.5f);
        }
        if (src.getWidth() > 400 || src.getHeight() > 400) {
            return ImageUtils2.scaleBitmap(src, 0.7f, 0.7f);
        }
        return src;
    }

    /**
     * Base URL of another device's HTTP service on a fixed port, ending with a slash so request
     * paths can be appended directly; buildHttpBaseUrl is the same call under another name.
     */
    public static String getDeviceHttpUrl(String ip) {
        return "http://" + ip + ":10123/";
    }

    /**
     * Splits the built-in version string on literal dots (split takes a regular expression, hence
     * the escape) into major, minor and build, then asks the update service about a newer release
     * for this device and product. Returns null when FragmentNavigator reports offline, otherwise
     * whatever the service returns.
     */
    public static ProductVersion getLatestVersion() {
        String versionString = "3.12.236";
        String[] items = versionString.split("\\.");
        AppUpdateVM bean = new AppUpdateVM();
        bean.setMajorVersion(Integer.parseInt(items[0]));
        bean.setMinorVersion(Integer.parseInt(items[1]));
        bean.setBuildNumber(Integer.parseInt(items[2]));
        bean.setDeviceNo(ProductCache.deviceNo);
        bean.setProductNo("32100");
        if (FragmentNavigator.isOnline()) {
            return ProductCache.appUpdateService.getLatestVersion(bean);
        }
        return null;
    }

    //反馈压缩包路径
    public static String getFeedbackZipPath(final String currentDate) {
        // Creates the feedback folder as a side effect, so the returned path, <feedback
        // dir>/OnlineFeedback-<currentDate>.zip, can be written immediately.
        File onlineDirectory = new File(getOnlineFeedbackDir());
        onlineDirectory.mkdirs();
        final String zipFileName = "OnlineFeedback-" + currentDate + ".zip";
        return getOnlineFeedbackDir() + zipFileName;
    }

    //上传反馈的目录
    public static String getOnlineFeedbackDir() {
        return PathConstants.appDir + "online/";
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, where the kernel separates arguments with NUL
     * bytes and writes no newline, so that line holds the whole command line; trim removes
     * trailing NULs because it strips every character at or below a space. Returns null for an
     * empty file and on any error.
     */
    public static String readProcessCmdline(int pid) {
        String cmdLine = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            cmdLine = reader.readLine();
            if (!TextUtils.isEmpty(cmdLine)) {
                cmdLine = cmdLine.trim();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cmdLine;
    }

    /**
     * Copies the current feature database file into the version's fedb backup folder under its own
     * file name. A missing source throws a RuntimeException carrying a localized message and
     * copies nothing.
     */
    public static void backupFeatureDb(Context context) {
        File sourceDb = new File(SFConstant.readCurrentFeatureFile(false));
        File destinationDb = new File(getFedbDir(), sourceDb.getName());
        if (!sourceDb.exists()) {
            AppMethods.logInfo("app method backup feature DB 2, feature db not exists:" + sourceDb);
            throw new RuntimeException(
                    getStringRes(R.string.The_learning_file_does_not_exist));
        }
        AppMethods.logInfo("app method backup feature DB 2, backup:" + destinationDb.getAbsolutePath() + ", feature:" + sourceDb.getAbsolutePath());
        SFFileUtils.copyFile(sourceDb, destinationDb);
    }

    /**
     * Copies the whole labels folder into the version's label backup folder; a missing, empty or
     * non-folder source is only logged and skipped, whereas restoreLabels throws in the matching
     * case.
     */
    public static void backupLabels(Context context) {
        File backupDir = new File(getLabelBackupDir());
        File source = new File(getLabelsDir());
        if (isDirEmpty(source)) {
            AppMethods.logInfo("app method backup labels, folder is empty:" + source);
            return;
        }
        AppMethods.logInfo("app method backup labels, backup:" + backupDir.getAbsolutePath() + ", feature:" + source.getAbsolutePath());
        SFFileUtils.copyDir(source, backupDir);
    }

    /**
     * Copies the backup folder's contents into the model directory, then records the restore time
     * in SPUtils under backup_time_fedb. No clearing step runs before the copy, unlike
     * restoreLabels. An empty backup throws IllegalStateException whose message ends with the
     * backup path.
     */
    public static void restoreFeatureDb(Context context) throws IllegalStateException {
        File destinationDir = new File(SFConstant.getModelDir());
        File sourceDb = new File(getFedbDir());
        if (isDirEmpty(sourceDb)) {
            AppMethods.logInfo("app method restore feature DB, backup:" + sourceDb.getAbsolutePath() + ", feature:" + destinationDir.getAbsolutePath());
            throw new IllegalStateException(
                    getStringRes(R.string.The_data_backup_directory_is_empty) + sourceDb.getAbsolutePath());
        }
        AppMethods.logInfo("app method restore feature DB, backup:" + sourceDb.getAbsolutePath() + ", feature:" + destinationDir.getAbsolutePath());
        SFFileUtils.copyDir(sourceDb, destinationDir);
        SPUtils.getInstance().put("backup_time_fedb", System.currentTimeMillis());
    }

    /**
     * Refuses an empty backup with IllegalStateException before touching anything, then clears the
     * live labels folder and copies the backup in, so after success the folder holds only the
     * backed-up labels. If the copy fails after clearDir, the labels folder may be left empty or
     * partly filled.
     */
    public static void restoreLabels(Context context) throws IllegalStateException {
        File backupDir = new File(getLabelBackupDir());
        File destination = new File(getLabelsDir());
        if (isDirEmpty(backupDir)) {
            AppMethods.logInfo("app method restore feature DB, backup:" + backupDir.getAbsolutePath() + ", feature:" + destination.getAbsolutePath());
            throw new IllegalStateException(
                    getStringRes(R.string.The_data_backup_directory_is_empty) + backupDir.getAbsolutePath());
        }
        SFFileUtils.clearDir(destination);
        AppMethods.logInfo("app method restore feature DB, backup:" + backupDir.getAbsolutePath() + ", feature:" + destination.getAbsolutePath());
        SFFileUtils.copyDir(backupDir, destination);
    }

    /**
     * Zips the model, grdb, logs and labels folders, adding only those that exist, into a fresh
     * archive and returns its path, or null when ZipUtils reports failure. A call made while
     * feedbackCompressing is set throws RuntimeException without touching files; the flag is
     * cleared in finally, so a failure during zipping does not leave it set.
     */
    public static String compressFeedbackZipFile() throws IOException {
        if (feedbackCompressing) {
            AppMethods.logInfo("AppMethods compressFeedbackZipFile compress is processing:");
            throw new RuntimeException("回传中...");
        }
        feedbackCompressing = true;
        try {
            // Old archives are removed first, so only the archive built by this call remains for
            // uploadFeedbackZip to send.
            FileUtils.deleteAllInDir(getOnlineFeedbackDir());
            // Minute-precision timestamp for the archive name, built with the default locale and
            // time zone.
            String currentDate = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
            List<String> filePaths = new ArrayList<>();
            File modelDir = new File(SFConstant.getModelDir());
            if (modelDir.exists()) {
                filePaths.add(modelDir.getAbsolutePath());
            }
            File featureDir = new File(PathConstants.appDir + "grdb/");
            if (featureDir.exists()) {
                filePaths.add(featureDir.getAbsolutePath());
            }
            File logsDir = new File(PathConstants.appDir + "logs/");
            if (logsDir.exists()) {
                filePaths.add(logsDir.getAbsolutePath());
            }
            File labelsDir = new File(PathConstants.appDir + "labels/");
            if (labelsDir.exists()) {
                filePaths.add(labelsDir.getAbsolutePath());
            }
            final String zipFileName = getFeedbackZipPath(currentDate);
            boolean isCompress = ZipUtils.zipFiles(filePaths, zipFileName);
            return isCompress ? zipFileName : null;
        } catch (Exception ex) {
            AppMethods.logInfo("AppMethods compressFeedbackZipFile exception:" + ex.getMessage());
            throw ex;
        } finally {
            feedbackCompressing = false;
        }
    }

    /**
     * Busy flag for compressFeedbackZipFile: set just before compression starts and cleared in its
     * finally block, so it is true only while an archive is being built.
     */
    public static boolean feedbackCompressing = false;

    //获取产品原始照片目录
    public static String getProductPicsDir() {
        return PathConstants.appDir + "product_pics/";
    }

    /**
     * 商品匹配的原始图片
     */
    public static String getProductPicFileName(MarketProductBean product) {
        // Products with a negative PLU are named by code with a C suffix, others by PLU: PLU 1001
        // gives 1001.jpg, PLU -1 with code A12 gives A12C.jpg, and a null product gives null.jpg.
        // getProductPicPath and fetchMissingProductPics both rely on this naming.
        return product == null ? "null.jpg" : product.getPluNo() < 0 ? product.getCode() + "C.jpg" : product.getPluNo() + ".jpg";
    }

    /**
     * 默认商品文件夹
     */
    public static String getProductPicDir() {
        return PathConstants.appDir + "product_pics/";
    }

    public static String getProductPicPath(MarketProductBean product) {
        return getProductPicDir() + getProductPicFileName(product);
    }

    /**
     * Names by PLU text only; this matches getProductPicFileName for products with a non-negative
     * PLU, not for the code-named ones.
     */
    public static String getProductPicPathByPlu(String plu) {
        return getProductPicDir() + plu + ".jpg";
    }

    //先读商品图片，没有时读样本图片
    public static Bitmap getProductBitmap(MarketProductBean product) {
        // Returns null without reading any file while product images are hidden by permission
        // settings. Otherwise the product's own picture wins over its sample picture; null also
        // results when neither file exists or decoding fails.
        if (AppConfig.PermissionChecks.isProductImageHidden()) {
            return null;
        }
        File productPicFile = new File(getProductPicPath(product));
        if (productPicFile.exists()) {
            return BitmapFactory.decodeFile(productPicFile.getAbsolutePath());
        }
        File sampleFile = new File(getSamplePicPath(product));
        if (sampleFile.exists()) {
            return BitmapFactory.decodeFile(sampleFile.getAbsolutePath());
        }
        return null;
    }

    //上传反馈压缩包
    public static void uploadFeedbackZip(String zipFileName, String description) {
        AppMethods.logInfo("fragment setting feedback enter zipFile:" + zipFileName);
        // An empty path does nothing; otherwise device, license, store and version details go into
        // the upload request together with the user's description.
        if (TextUtils.isEmpty(zipFileName)) {
            return;
        }
        File zipFile = new File(zipFileName);
        FileUploadVM vm = new FileUploadVM();
        vm.setDeviceNo(ProductCache.deviceNo);
        vm.setLicenseNo(getLicenseNo());
        vm.setStoreNo(getStoreNo());
        vm.setStoreName(AppConfig.PosSettings.getStoreName2());
        vm.setProductNo("32100");
        vm.setProductVersion(AppMethods.getProductVersionString());
        vm.setClientIp(AppMethods.getClientIp());
        vm.setAppFileType("AppData");
        vm.setDescription(description);
        vm.setOriginalFilename(zipFile.getName());
        //开始上传
        ProductCache.fileUploadService.uploadFile(vm, zipFile);
        // The feedback folder and the archive are deleted right after the upload call returns,
        // whatever it returned, so the same archive cannot be sent again.
        FileUtils.deleteAllInDir(getOnlineFeedbackDir());
        zipFile.delete();
        AppMethods.logInfo("fragment setting feedback end");
    }

    //上传至 MaoLink 电子价签
    public static void uploadToMaoLink(List<MarketProductBean> products, final boolean showToast) {
        // Hands the list to the uploader singleton; showToast only decides whether success or
        // failure is also shown to the user, while both outcomes are logged either way.
        MaoLinkUploader.getInstance(App.getInstance()).uploadProducts(products, new MaoLinkCallback() {
            @Override
            public void onUploadStart() {
            }

            @Override
            public void onUploadSucceed(MaoLinkUploadProductsResponse response) {
                if (showToast){
                    ToastUtil.showShortToast(getStringRes(R.string.Electronic_price_sync_update_successful));
                }
                AppMethods.logInfo("app method onUploadSucceed 电子价签更新成功:" + response);
            }

            @Override
            public void onUploadFailed(String errorMsg) {
                if (showToast){
                    ToastUtil.showShortToast(getStringRes(R.string.Electronic_price_sync_update_failed) + ":" + errorMsg);
                }

                AppMethods.logInfo("app method onUploadFailed 电子价签更新失败:" + errorMsg + ", sec_id:" + MaoLinkUploader.secretId);
            }

            @Override
            public void onUploadComplete() {

            }
        });
    }

    /**
     * saveProductBean, saveProductBeanFromList and saveProductBeanFromSync all make the same
     * App.saveProduct call; they differ only by which sync method in this class uses them.
     */
    public static void saveProductBean(MarketProductBean bean) {
        App.saveProduct(bean);
    }

    /**
     * A null product counts as nameless; otherwise only the first name text is checked.
     */
    public static boolean isNameEmpty(MarketProductBean product) {
        if (null == product) {
            return true;
        }
        return TextUtils.isEmpty(product.getNameTextA());
    }

    /**
     * Flag kept in the default SPUtils preferences under sp_is_qs_enter with default false;
     * setQsEnter writes the same key.
     */
    public static boolean isQsEnter() {
        return SPUtils.getInstance().getBoolean("sp_is_qs_enter", false);
    }

    public static void setQsEnter(boolean isEnter){
        SPUtils.getInstance().put("sp_is_qs_enter",isEnter);
    }

    //特殊测试模式
    public static boolean isSpecialModeOn() {
        return FragmentNavigator.isSpecialMode();
    }

    /**
     * Keys the append-info cache by accNo, which fillAppendInfo later reads by ET number or PLU; a
     * second bean with the same accNo replaces the first.
     */
    public static void cacheAccBean(AccBean bean) {
        ProductCache.accCache.put(bean.getAccNo(), bean);
    }

    public static void saveProductBeanFromList(MarketProductBean bean) {
        App.saveProduct(bean);
    }

    public static void saveProductBeanFromSync(MarketProductBean bean) {
        App.saveProduct(bean);
    }

    //商品名称与基础库匹配
    public static void matchBaseProduct(Collection<MarketProductBean> products) {
        // Does nothing unless the basic library setting is on. Each product becomes a pair of its
        // PLU as text and its first name, built on a parallel stream, and the whole list goes to
        // the recognizer in one call; any exception is logged and swallowed so the sync methods
        // calling this carry on.
        try {
            if (SettingsConfig2.getInstance().getRecognizeSetting().isUsedBasicLibrary()) {
                List<SFProductInfo> productInfos = products.parallelStream()
                        .map(new Function<MarketProductBean, SFProductInfo>() {
                            @Override
                            public SFProductInfo apply(MarketProductBean productBean) {
                                return new SFProductInfo(String.valueOf(productBean.getPluNo()), productBean.getNameTextA());
                            }
                        }).collect(Collectors.toList());
                SFAiFreshManager.getInstance(App.getInstance()).matchProductNameWithBasicModel(productInfos);
            }
        } catch (Exception ex) {
            AppMethods.logInfo("app methods matchBaseProduct exception:" + ex.getMessage());
        }
    }

    /**
     * Copies POS number, store name and license number into the label's device section.
     */
    public static void fillDeviceInfo(SFLabelBitmapParam labelParam, WeightPrinterBean printerBean) {
        labelParam.deviceInfo.scaleNo = SettingsConfig2.getInstance().getStoreInfo().getPosNum();
        labelParam.deviceInfo.storeName = SettingsConfig2.getInstance().getStoreInfo().getStoreName();
        labelParam.deviceInfo.licenseNo = getLicenseNo();
    }

    /**
     * Fills the label's product section from the product bean, the current weight reading and
     * settings. calculationMethod is 1 when the shelf-life setting is true and 2 otherwise. Price
     * unit 1 selects piece pricing; any other value is treated as weighed.
     */
    public static void fillProductInfo(SFLabelBitmapParam labelParam, WeightPrinterBean printerBean) {
        boolean isPackDate = SettingsConfig2.getInstance().getHelperSetting().getShelfLifeMethod();
        labelParam.productInfo.calculationMethod = isPackDate ? 1 : 2;
        labelParam.productInfo.code = printerBean.productBean.getCode();
        labelParam.productInfo.plu = printerBean.productBean.getPluNo();
        labelParam.productInfo.labelNo = printerBean.productBean.getLabelNoA();
        if (printerBean.productBean.getPriceUnitA() == 1) {
            labelParam.productInfo.productPriceUnit = SFLabelPriceUnit.PCS;
        } else {
            labelParam.productInfo.productPriceUnit = SFLabelPriceUnit.WEIGHT;
        }
        labelParam.productInfo.name1 = printerBean.productBean.getNameTextA();
        labelParam.productInfo.name2 = printerBean.productBean.getNameTextB();
        //价格描述为pcs时，项目配置是否显示自定义信息
        //为空显示Pcs
        if (printerBean.productBean.getPriceUnitA() == 1) {
            // For piece items the custom unit is printed only when the setting is on and the
            // item's own unit is present and not KGM; every other piece case prints pcs. Weighed
            // items use their price unit description unchanged.
            if (SettingsConfig2.getInstance().getHelperSetting().getIsShowCustomUnit()) {
                if (printerBean.productBean.getItemKilo() != null && !printerBean.productBean.getItemKilo().equals("KGM"))
                    labelParam.productInfo.priceUnitDes = printerBean.productBean.getItemKilo();
                else {
                    labelParam.productInfo.priceUnitDes = "pcs";
                }
            } else {
                labelParam.productInfo.priceUnitDes = "pcs";
            }
        } else {
            labelParam.productInfo.priceUnitDes = printerBean.productBean.getPriceUnitDesA();
        }
        labelParam.productInfo.sellByDate = printerBean.productBean.getSellByDate();
        labelParam.productInfo.tareWeight = printerBean.weightInfo.getTareWeight();
        labelParam.productInfo.weight = printerBean.weightInfo.getWeight();
        labelParam.productInfo.totalPrice = printerBean.getTotalPrice();
        int weightUnit = SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit();

        //会员价格
        if (!FragmentNavigator.isNullOrEmpty(printerBean.productBean.getPriceUnitDesB())) {
            // The member price text is in hundredths, e.g. 850 becomes 8.50; an unparsable value
            // prints a single space instead of failing the whole label.
            try {
                labelParam.productInfo.vipPrice = AppMethods.formatPrice(Double.valueOf(printerBean.productBean.getPriceUnitDesB()) / 100);
            } catch (Exception ex) {
                labelParam.productInfo.vipPrice = " ";
                logInfo("会员价出错=="+printerBean.productBean.getPriceUnitDesB());
            }
            try {
                // Member total: pieces times member price for counted items; for weighed items a
                // per-100g price is multiplied by ten and a per-500g price by two before
                // multiplying by weight, any other unit by weight directly. Example: 850 per 100g
                // at weight 0.25 gives 8.5 × 0.25 × 10 = 21.25. A missing unit description throws
                // and also yields a blank total.
                if (printerBean.productBean.getPriceUnitA() == 1) {
                    //会员总价
                    labelParam.productInfo.vipPriceTotal = AppMethods.formatPrice(Double.valueOf(printerBean.productBean.getPriceUnitDesB()) / 100 * printerBean.weightInfo.getPcsCount());

                } else {
                    //会员总价
                    if (printerBean.productBean.getPriceUnitDesA().equals("100g")) {
                        labelParam.productInfo.vipPriceTotal = AppMethods.formatPrice(Double.valueOf(printerBean.productBean.getPriceUnitDesB()) / 100 * printerBean.weightInfo.getWeight() * 10);
                    } else if (printerBean.productBean.getPriceUnitDesA().equals("500g")) {
                        labelParam.productInfo.vipPriceTotal = AppMethods.formatPrice(Double.valueOf(printerBean.productBean.getPriceUnitDesB()) / 100 * printerBean.weightInfo.getWeight() * 2);
                    } else {
                        labelParam.productInfo.vipPriceTotal = AppMethods.formatPrice(Double.valueOf(printerBean.productBean.getPriceUnitDesB()) / 100 * printerBean.weightInfo.getWeight());
                    }
                }
            } catch (Exception ex) {
                labelParam.productInfo.vipPriceTotal = " ";
                logInfo("会员总价出错=="+printerBean.productBean.getPriceUnitDesB());
            }
        } else {
            // Without a member price both fields get a single space, the same blank used on parse
            // errors.
            labelParam.productInfo.vipPrice = " ";
            labelParam.productInfo.vipPriceTotal = " ";
        }

        // Weight unit text: piece items follow the same custom-unit rule as the price unit;
        // weighed items follow the display weight unit setting and raise the matching flag for g,
        // jin or 500 g.
        if (printerBean.productBean.getPriceUnitA() == 1) {
            if (SettingsConfig2.getInstance().getHelperSetting().getIsShowCustomUnit()) {
                if (printerBean.productBean.getItemKilo() != null && !printerBean.productBean.getItemKilo().equals("KGM"))
                    labelParam.productInfo.weightUnitDes = printerBean.productBean.getItemKilo();
                else {
                    labelParam.productInfo.weightUnitDes = "pcs";
                }
            } else {
                labelParam.productInfo.weightUnitDes = "pcs";
            }
        } else {
            if (weightUnit == SettingConfig2Emun.weightUnit.G.getCode()) {
                labelParam.productInfo.isGWeightUnit = true;
                labelParam.productInfo.weightUnitDes = App.getInstance().getResources().getString(R.string.g);
            } else if (weightUnit == SettingConfig2Emun.weightUnit.JIN.getCode()) {
                labelParam.productInfo.isJinWeightUnit = true;
                labelParam.productInfo.weightUnitDes = App.getInstance().getResources().getString(R.string.jin);
            } else if (weightUnit == SettingConfig2Emun.weightUnit.G_500.getCode()) {
                labelParam.productInfo.is500GWeightUnit = true;
                labelParam.productInfo.weightUnitDes = App.getInstance().getResources().getString(R.string.g_500);
            } else {
                // Default unit: a positive minimum specified weight switches the label to grams
                // when weight times 1000 is below it. Example: minimum 50 with weight 0.03 gives
                // 30 < 50, so g; weight 0.08 gives 80, so the kg text.
                if (SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight() > 0 && SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight() > (printerBean.weightInfo.getWeight() * 1000)) {
                    labelParam.productInfo.isGWeightUnit = true;
                    labelParam.productInfo.weightUnitDes = App.getInstance().getResources().getString(R.string.g);
                } else {
                    labelParam.productInfo.weightUnitDes = App.getInstance().getResources().getString(R.string.kg2);
                }
            }
        }
        labelParam.productInfo.pcsCount = printerBean.weightInfo.getPcsCount();
        labelParam.productInfo.unitPrice = printerBean.productBean.getPriceYuan();
        labelParam.productInfo.appendNo = printerBean.productBean.getEtNo();
        // The modified and original unit prices come from shared ProductCache fields rather than
        // from the bean, so they reflect whatever was stored there last.
        labelParam.productInfo.unitPriceModified = ProductCache.unitPriceModified;
        labelParam.productInfo.unitPriceOriginal = ProductCache.unitPriceOriginal;
        // The trace code is looked up by the product's nutrition number; when the
        // trace-code-equals-PLU setting is on, the PLU text replaces any code found.
        int nutritionNo = printerBean.productBean.getNutritionNo();
        TraceCodeBean traceCodeBean = ProductCache.traceCodeMap.get(nutritionNo);
        if (traceCodeBean != null) {
            labelParam.productInfo.traceCode = traceCodeBean.traceCode;
        }
        if (SettingsConfig2.getInstance().getProductsSetting().getTraceCodeEqualPLU()) {
            labelParam.productInfo.traceCode = printerBean.productBean.getPluNo() + "";
        }
    }

    /**
     * 添加标签打印参数
     */
    public static void fillLabelParamInfo(SFLabelBitmapParam labelParams, WeightPrinterBean printerBean) {
        // Default offsets and original-price switches from settings; fillBarcodeInfo runs after
        // this and may replace pcsMove and priceMove with offsets from the active barcode set.
        labelParams.labelParamInfo.pcsMove = AppConfig.PosSettings.getPcsMove2();
        labelParams.labelParamInfo.priceMove = AppConfig.PosSettings.getTotalAmountMove2();
        labelParams.labelParamInfo.isAppendNoEqProductPlu = AppConfig.PosSettings.isAdditionalInfoEqualPlu();
        labelParams.labelParamInfo.isHideOriginalUnitPrice = SettingsConfig2.getInstance().getPrinterCenterSetting().isHideOriginalPrice();
        labelParams.labelParamInfo.isDeleteOriginalUnitPrice = SettingsConfig2.getInstance().getPrinterCenterSetting().isModifyAmountSupprimerLine();
    }

    /**
     * 添加附加信息
     */
    public static void fillAppendInfo(SFLabelBitmapParam labelParams, WeightPrinterBean printerBean) {

        // The append key is the ET number, or the PLU when that setting is on; a key absent from
        // accCache leaves the four contents as the new SFLabelBitmapParam created them.
        labelParams.appendInfo.accNo = printerBean.productBean.getEtNo();
        if (SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu()) {
            labelParams.appendInfo.accNo = printerBean.productBean.getPluNo();
        }
        AccBean appendInfo = ProductCache.accCache.get(labelParams.appendInfo.accNo);
        if (null != appendInfo) {
            labelParams.appendInfo.content1 = appendInfo.content1;
            labelParams.appendInfo.content2 = appendInfo.content2;
            labelParams.appendInfo.content3 = appendInfo.content3;
            labelParams.appendInfo.content4 = appendInfo.content4;
        }
    }

    /**
     * 添加条码信息
     */
    public static void fillBarcodeInfo(SFLabelBitmapParam labelParams, WeightPrinterBean printerBean) {
        // The check digit rule first comes from the POS verification setting; an active barcode
        // set whose type is not TYPE_NONE overrides it together with prefix, format, symbology and
        // offsets.
        labelParams.barcodeInfo.checkDigitRule = checkDigitRuleForCode(AppConfig.PosSettings.getLabelCodeVerification());
        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        if (null != barCodeSetInfo) {
            if (barCodeSetInfo.getBarCodeType() != BarCodeType.TYPE_NONE) {
                CodeCheckPattern codeCheckPattern = barCodeSetInfo.getCodeCheckPattern();
                labelParams.barcodeInfo.checkDigitRule = checkDigitRuleForPattern(codeCheckPattern);
                labelParams.barcodeInfo.barcodePreStr = "";
                // Prefix and format depend on piece versus weight pricing; the format is
                // expression 0 with the prefix's length cut from the front, e.g. a 2-character
                // prefix and a 13-character expression leave an 11-character format. An expression
                // of exactly 13 characters selects EAN-13, any other length Code 128.
                if (printerBean.productBean.getPriceUnitA() == 1) {
                    //计件
                    labelParams.barcodeInfo.barcodePreStr = barCodeSetInfo.getPre_count();
                    labelParams.barcodeInfo.barcodeFormat = barCodeSetInfo.getBarCodeExp(0).substring(barCodeSetInfo.getPre_count().length());
                    if (barCodeSetInfo.getBarCodeExp(BarCodeSetInfo.SETT_COUNT).length() == 13) {
                        labelParams.barcodeInfo.rule = (SFLabelBarcodeRule.kEAN13);
                    } else {
                        labelParams.barcodeInfo.rule = (SFLabelBarcodeRule.kCode128);
                    }
                } else {
                    //计重
                    labelParams.barcodeInfo.barcodePreStr = barCodeSetInfo.getPre_weight();
                    labelParams.barcodeInfo.barcodeFormat = barCodeSetInfo.getBarCodeExp(0).substring(barCodeSetInfo.getPre_weight().length());
                    if (barCodeSetInfo.getBarCodeExp(BarCodeSetInfo.SETT_WEIGHT).length() == 13) {
                        labelParams.barcodeInfo.rule = (SFLabelBarcodeRule.kEAN13);
                    } else {
                        labelParams.barcodeInfo.rule = (SFLabelBarcodeRule.kCode128);
                    }
                }
                // Field offsets replace the defaults: a TYPE_B field sets priceMove and a TYPE_Q
                // field sets pcsMove; if several fields share a type, the last one iterated wins.
                for (CodeField codeField : barCodeSetInfo.getCodeFieldMap().values()) {
                    if (codeField.getCodeFieldType() == CodeFieldType.TYPE_B) {
                        labelParams.labelParamInfo.priceMove = codeField.getOffset();
                    } else if (codeField.getCodeFieldType() == CodeFieldType.TYPE_Q) {
                        labelParams.labelParamInfo.pcsMove = codeField.getOffset();
                    }
                }
            }
        }
    }

    /**
     * Left and right check patterns map to the even-times-three rule on that side; every other
     * pattern, null included, gives no check digit. checkDigitRuleForCode applies the same mapping
     * to the setting's integer code.
     */
    public static SFLabelCheckDigitRule checkDigitRuleForPattern(CodeCheckPattern pattern) {
        SFLabelCheckDigitRule checkDigitRule = SFLabelCheckDigitRule.kCDRNone;
        if (pattern == CodeCheckPattern.CHECK_LEFT) {
            checkDigitRule = SFLabelCheckDigitRule.kCDRLeftEvenX3;
        } else if (pattern == CodeCheckPattern.CHECK_RIGHT) {
            checkDigitRule = SFLabelCheckDigitRule.kCDRRightEvenX3;
        }
        return checkDigitRule;
    }

    /**
     * 条码校验规则
     */
    public static SFLabelCheckDigitRule checkDigitRuleForCode(int value) {
        //条码校验规则
        SFLabelCheckDigitRule checkDigitRule = SFLabelCheckDigitRule.kCDRNone;
        if (value == SettingConfig2Emun.labelVerification.LEFT.getCode()) {
            checkDigitRule = SFLabelCheckDigitRule.kCDRLeftEvenX3;
        } else if (value == SettingConfig2Emun.labelVerification.RIGHT.getCode()) {
            checkDigitRule = SFLabelCheckDigitRule.kCDRRightEvenX3;
        }
        return checkDigitRule;
    }

    /**
     * 创建标签打印参数
     */
    public static SFLabelBitmapParam buildLabelParam(WeightPrinterBean printerBean) {
        SFLabelBitmapParam labelParam = new SFLabelBitmapParam();
        try {
            // Optional offset stored as x,y text, each part parsed as a float and truncated toward
            // zero: 3.7,-2.2 gives 3 and -2. An unparsable part falls back to 0; text without a
            // comma sets X, then throws on the missing second part, which is caught here, leaving
            // Y at its default.
            String offset = SettingsConfig2.getInstance().getPrinterCenterSetting().getLableOffset();
            if (!TextUtils.isEmpty(offset)) {
                String[] offsetArr = offset.split(",");
                labelParam.offsetX = (int) parseFloatOrDefault(offsetArr[0], 0);
                labelParam.offsetY = (int) parseFloatOrDefault(offsetArr[1], 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        labelParam.labelNo = printerBean.productBean.getLabelNoA();

        //设备信息
        fillDeviceInfo(labelParam, printerBean);
        //商品信息
        fillProductInfo(labelParam, printerBean);
        //标签打印机参数
        fillLabelParamInfo(labelParam, printerBean);
        //附加信息
        fillAppendInfo(labelParam, printerBean);
        //条码信息
        fillBarcodeInfo(labelParam, printerBean);
        // Runs after every fill step because fillBarcodeInfo can set priceMove. With priceMove -1
        // the total is rounded to one decimal by adding 0.05 and truncating: 12.34 becomes 12.3
        // and 12.36 becomes 12.4. new BigDecimal takes the double's exact binary value, so a total
        // sitting right on a .x5 boundary can land either way.
        if (labelParam.labelParamInfo.priceMove == -1) {
            BigDecimal b2 = new BigDecimal(labelParam.productInfo.totalPrice + 0.05);
            labelParam.productInfo.totalPrice = b2.setScale(1, RoundingMode.DOWN).doubleValue();
        }
        return labelParam;
    }

    /**
     * 调整显示密度
     */
    public static void adjustDisplayDensity(Activity activity) {
        // Overwrites density and scaledDensity in place on both the application's and this
        // activity's DisplayMetrics, so dp and sp values resolved afterwards use the new factor.
        // One device type is forced to 1.25; portrait orientation and three other device types are
        // forced to 1.0; otherwise the app's current values are copied onto the activity.
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        DisplayMetrics appMetrics = App.getInstance().getResources().getDisplayMetrics();
        float scaledDensity = appMetrics.scaledDensity;
        float density = appMetrics.density;
        if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_SUN_MI) {
            scaledDensity = 1.25f;
            density = 1.25f;
        } else {
            if (isPortrait(activity.getResources()) || SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_ZHONG_KE || SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_UNION_ZKYT
                    || SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_PDW) {
                scaledDensity = 1.0f;
                density = 1.0f;
            }
        }
        appMetrics.scaledDensity = scaledDensity;
        appMetrics.density = density;

        activityMetrics.scaledDensity = scaledDensity;
        activityMetrics.density = density;
    }

    public static boolean isPortrait(Resources resources) {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 屏幕信息
     */
    public static String getScreenInfo(Activity context) {
        // Builds a multi-line diagnostic text comparing window metrics, resource metrics and
        // configuration values.
        StringBuilder builder = new StringBuilder();
        //应用下
        DisplayMetrics metricsOut = new DisplayMetrics();
        // metricsOut is filled from the display itself rather than from resources, so it can
        // differ from the resource metrics that adjustDisplayDensity overwrites.
        context.getWindowManager().getDefaultDisplay().getMetrics(metricsOut);

        //资源
        DisplayMetrics displaymetrics = context.getResources().getDisplayMetrics();
        Configuration config = context.getResources().getConfiguration();
        // minDP holds the smaller side in pixels; dividing by densityDpi/160 converts it to dp,
        // e.g. 800 px at 240 dpi gives 800 / 1.5 = 533.333dp.
        int minDP = Math.min(displaymetrics.widthPixels, displaymetrics.heightPixels);
        builder.append("\n").append("  dpi:").append(displaymetrics.densityDpi).append(", smallest min pixels:").append(minDP);
        double smallestWidthDP = minDP / (displaymetrics.densityDpi / 160d);
        builder.append("\n").append("  ").append("calc sc:").append(format3Decimals(smallestWidthDP)).append("dp")
                .append(", ").append("cfg-min:").append(config.smallestScreenWidthDp).append(", ")
                .append("actual sc:").append(context.getResources().getString(R.string.base_dpi));
        builder.append("\n").append("  ")
                .append("density:").append(displaymetrics.density).append(", ")
                .append("densityDpi:").append(displaymetrics.densityDpi).append(", ")
                .append("heightPixels:").append(displaymetrics.heightPixels).append(", ")
                .append("widthPixels:").append(displaymetrics.widthPixels).append(", ")
                .append("scaledDensity:").append(displaymetrics.scaledDensity).append(", ")
                .append("cfg-font:").append(config.fontScale).append(", ")
                .append("cfg-dpi:").append(config.densityDpi).append(", ")

                .append("xdpi:").append(displaymetrics.xdpi).append(", ")
                .append("ydpi:").append(displaymetrics.ydpi);
        builder.append("\n").append("  ")
                .append("win density:").append(metricsOut.density).append(", ")
                .append("scale:").append(metricsOut.scaledDensity);

        return builder.toString();
    }

    /**
     * 自定义壁纸
     *
     * @throws RuntimeException
     */
    public static void setCustomWallpaper(Resources resources, View ll_main) throws RuntimeException {

        // The OEM wallpaper file takes precedence over the user's custom file in the same folder.
        // A missing or undecodable file throws RuntimeException with a localized message; an image
        // over 2560 px on either side only shows a toast and leaves the background unchanged.
        File customWallpaper = new File(FragmentSettingDisplay.wallpaperDir, FragmentSettingDisplay.oemWallpaperName);
        if (!customWallpaper.exists()) {
            customWallpaper = new File(FragmentSettingDisplay.wallpaperDir, FragmentSettingDisplay.customWallpaperName);
        }
        if (!customWallpaper.exists()) {
            throw new RuntimeException("" +
                    App.getInstance().getResources().getString(R.string.custom_wallpaper_not_found));
        }
        Bitmap bmp = BitmapFactory.decodeFile(customWallpaper.getAbsolutePath());
        if (bmp == null) {
            throw new RuntimeException("" +
                    App.getInstance().getResources().getString(R.string.custom_wallpaper_not_found));
        }
        if (bmp.getWidth() > 2560 || bmp.getHeight() > 2560) {
            ToastUtil.showLongToast("" + String.format(
                    App.getInstance().getResources().getString(R.string.select_image_too_large2),
                    bmp.getWidth() + "",
                    bmp.getHeight() + ""));
            return;
        }
        Drawable drawable = new BitmapDrawable(resources, bmp);
        ll_main.setBackground(drawable);
    }


    //创建商品信息
    public static MarketProductBean toMarketProductBean(SFProduct bean) {
        // Maps a synced product to the app bean: PCS price unit becomes 1 and every other unit 0,
        // an unparsable label number becomes 0, and the received time is now.
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(bean.getPlu());
        product.setNameTextA(bean.getName());
        product.setCode(bean.getCode());
        product.setIsSale(bean.isCanSale());
        product.setLabelNoA(parseIntOrDefault(bean.getLabelNo(), 0));
        product.setSellByDate(bean.getShelfLife());
        product.setPriceChangeFlagA(bean.isPriceChangeFlag());
        product.setPriceUnitA(bean.getPriceUnit() == SFProduct.PriceUnit.PCS ? 1 : 0);
        product.setUnitPriceA(bean.getPrice());
        product.setReceivedTimestamp(System.currentTimeMillis());
        return product;
    }

    /**
     * Left maps to 1 and right to 2, case-insensitively; anything else, null included, maps to
     * 132, the same value toLabel uses for barcode text.
     */
    public static int parseAlignment(String value) {
        int alignment;
        if ("left".equalsIgnoreCase(value)) {
            alignment = 1;
        } else if ("right".equalsIgnoreCase(value)) {
            alignment = 2;
        } else {
            alignment = 132;
        }
        return alignment;
    }

    /**
     * Translates a source field descriptor into a label placeholder by substring tests in a fixed
     * order, so the first matching keyword wins. Empty text gives the localized empty-text
     * message, an unrecognized one the cannot-parse message.
     */
    public static String mapFieldToLabelText(String text, String name) {
        String labelText;
        if (TextUtils.isEmpty(text)) {
            return getStringRes(R.string.text_is_empty);
        }
        if (text.contains("TransactionItemID")) {
            labelText = "@PLU";
        } else if (text.contains("ItemUAN")) {
            labelText = "@货号";
        } else if (text.contains("ItemDescription")) {
            labelText = "@商品名称";
        } else if (text.contains("TransactionNetWeight")) {
            labelText = "@重量/数量";
        } else if (text.contains("TransactionDate")) {
            labelText = "@当前日期";
        } else if (text.contains("UnitMainWeight")) {
            labelText = "@重量/数量单位";
        } else if (text.contains("TransactionUnitPrice")) {
            labelText = "@单价";
        } else if (text.contains("UnitBasePriceSymbol")) {
            labelText = "@单价单位";
        } else if (text.contains("TransactionTotalPrice")) {
            labelText = "@总价";
        } else if (text.contains("DescriptionText")) {
            labelText = "@附加信息1";
        } else if (text.contains("DateWrapping")) {
            labelText = "@包装日期";
        } else if (text.contains("DeviceID")) {
            labelText = "@秤号";
        } else if (text.contains("DeviceStoreName")) {
            labelText = "@店名";
        } else if (text.contains("Static text")) {
            // Static text takes the part of name after chi=, e.g. a name ending in chi=热销 yields
            // 热销; a name without chi= loses its first three characters because indexOf returns -1.
            labelText = name.substring(name.indexOf("chi=") + 4);
        } else {
            labelText = getStringRes(R.string.text_cannot_be_parsed);
        }
        return labelText;
    }

    /**
     * Field-by-field copy; the response id is widened to long.
     */
    public static ProductVersion toProductVersion(EdgeProductVersionResponse item) {
        ProductVersion itemVersion = new ProductVersion();
        itemVersion.setMajorVersion(item.getMajorVersion());
        itemVersion.setMinorVersion(item.getMinorVersion());
        itemVersion.setBuildNumber(item.getBuildNumber());
        itemVersion.setDescription(item.getDescription());
        itemVersion.setId((long) item.getId());
        itemVersion.setName(item.getName());
        return itemVersion;
    }

    /**
     * Builds a product from a commodity response and converts its price into the unit set as the
     * ERP price unit. The source unit is detected by substring in the upper-cased unit, tested in
     * the order PCS, KG, 500G, 100G; PCS sets piece pricing and keeps the price. Prices are
     * truncated to int first, so divisions truncate too: a 500G price of 999 with a 100g setting
     * becomes 199.
     */
    public static MarketProductBean toMarketProductBeanFromCommodity(CommodityResp data) {
        MarketProductBean marketProduct = new MarketProductBean();
        marketProduct.setNameTextA(data.getName());
        marketProduct.setCode(data.getCode());
        marketProduct.setIsSale(data.getSaleFlag());
        marketProduct.setPriceUnitA(0);
        String price2 = AppConfig.PriceSettings.getErpPriceUnit2();
        String upper = data.getPriceUnit().toUpperCase();
        if (upper.contains("PCS")) {
            marketProduct.setPriceUnitA(1);
            marketProduct.setUnitPriceA(data.getPrice().intValue());
        } else if (upper.contains("KG")) {
            // Kilogram prices: kept for kg, halved for 500g, divided by ten for 100g, kept for any
            // other setting; e.g. 1000 becomes 1000, 500 or 100.
            if (price2.equals("kg")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue());
            } else if (price2.equals("500g")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue() / 2);
            } else if (price2.equals("100g")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue() / 10);
            } else {
                marketProduct.setUnitPriceA(data.getPrice().intValue());
            }
        } else if (upper.contains("500G")) {
            // Per-500 g prices: doubled for kg, kept for 500g, divided by five for 100g.
            if (price2.equals("kg")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue() * 2);
            } else if (price2.equals("500g")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue());
            } else if (price2.equals("100g")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue() / 5);

            } else {
                marketProduct.setUnitPriceA(data.getPrice().intValue());
            }
        } else if (upper.contains("100G")) {
            // Per-100 g prices: times ten for kg, times five for 500g, unchanged otherwise.
            if (price2.equals("kg")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue() * 10);

            } else if (price2.equals("500g")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue() * 5);

            } else if (price2.equals("100g")) {
                marketProduct.setUnitPriceA(data.getPrice().intValue());
            } else {
                marketProduct.setUnitPriceA(data.getPrice().intValue());
            }
        } else {
            marketProduct.setUnitPriceA(data.getPrice().intValue());
        }
        // An unparsable PLU becomes 0. The tare number is carried over from the product already
        // cached under the same PLU, keeping a locally set tare across refreshes; transUnitPrice
        // is set only when the response carries an original price.
        marketProduct.setPluNo(parseIntOrDefault(data.getPlu(), 0));
        marketProduct.setReceivedTimestamp(System.currentTimeMillis());
        BigDecimal originalPrice = data.getOriginalPrice();
        ConcurrentHashMap<String, MarketProductBean> map = ProductCache.productMap;
        if (map.get(marketProduct.getPluNo() + "") != null) {
            marketProduct.setTareNoA(map.get(marketProduct.getPluNo() + "").getTareNoA());
        }
        if (originalPrice != null) {
            marketProduct.setTransUnitPrice(originalPrice.intValue());
        }
        return marketProduct;
    }

    /**
     * Converts each transfer label with toLabel; a label that throws is logged with its JSON and
     * skipped, so the result can be shorter than the input. Null or empty input returns null
     * rather than an empty list.
     */
    public static synchronized List<SFLabelList.Label> toWriteLabels(ArrayList<SFTransferLabelInfo> labelInfoList) {
        if (null == labelInfoList || labelInfoList.isEmpty()) {
            return null;
        }
        List<SFLabelList.Label> writeLabels = new ArrayList<>();
        for (int i = 0; i < labelInfoList.size(); i++) {
            try {
                writeLabels.add(AppMethods.toLabel(labelInfoList.get(i).Label));
            } catch (Exception ex) {
                AppMethods.logInfo("RecognizeViewModel convertToWriteLabelInfo exception:" +
                        ex.getMessage() + ", label:" + GsonUtils.toJson(labelInfoList.get(i)));
            }
        }
        return writeLabels;
    }

    /**
     * Rebuilds one transfer label as a label-engine layout: a barcode item and its human-readable
     * line, then one text item per text field. The label number doubles as guid, and the label
     * itself is unrotated at the origin.
     */
    public static synchronized SFLabelList.Label toLabel(SFTransferLabelInfo.LabelBean labelBean) {
        SFLabelList.Label label = new SFLabelList.Label();
        label.labelNo = label.guid = labelBean.id;
        label.name = labelBean.Name;
        label.width = labelBean.Size.Width;
        label.height = labelBean.Size.Height;
        label.rotation = 0;
        label.x = label.y = 0;
        SFTransferLabelInfo.LabelBean.FrameBean.BarcodeFieldBean barcodeField = labelBean.Frame.BarcodeField;
        SFLabelList.LabelItemBarcode labelItemBarcode = new SFLabelList.LabelItemBarcode();
        // For a barcode turned 90 or 270 degrees, width and height swap and 25 units go to the
        // text line; the item is stored as 90 either way. Example: Left 300, Top 50, Width 100,
        // Height 200 give x 175, y 150, width 200, height 75.
        if (barcodeField.Rotation == 90 || barcodeField.Rotation == 270) {
            labelItemBarcode.rotation = 90;
            labelItemBarcode.x = (barcodeField.Left - barcodeField.Width - 25);
            labelItemBarcode.y = (barcodeField.Top + barcodeField.Height / 2);
            labelItemBarcode.width = (barcodeField.Height);
            labelItemBarcode.height = (barcodeField.Width - 25);
        } else {
            // Unrotated, the bar area gives up 25 units of height to the text line; e.g. Height
            // 100 leaves bars 75 high.
            labelItemBarcode.rotation = 0;
            labelItemBarcode.width = barcodeField.Width;
            labelItemBarcode.height = barcodeField.Height - 25;
            labelItemBarcode.x = barcodeField.Left;
            labelItemBarcode.y = barcodeField.Top;
        }
        // Type, symbology, check rule and format are fixed here whatever the source label
        // specified.
        labelItemBarcode.type = 3;
        labelItemBarcode.rule = SFLabelBarcodeRule.kEAN13.ordinal();
        labelItemBarcode.checkDigitRule = (SFLabelCheckDigitRule.kCDRLeftEvenX3);
        labelItemBarcode.format = ("21PPPPPBBBBBC");
        labelItemBarcode.text = new SFLabelList.LabelItemText();
        labelItemBarcode.text.alignment = 132;
        labelItemBarcode.text.width = (labelItemBarcode.width);
        labelItemBarcode.text.height = 25;
        labelItemBarcode.text.rotation = (labelItemBarcode.rotation);
        labelItemBarcode.text.text = (labelItemBarcode.format);
        labelItemBarcode.text.isBarcode = true;
        labelItemBarcode.text.fontSize = 21;
        // The text line sits just past the bars, offset by the bar height: to the right when
        // rotated, below otherwise; an unrotated barcode at Top 20 with bars 75 high puts its text
        // at y 95.
        if (labelItemBarcode.rotation == 90 || labelItemBarcode.rotation == 270) {
            labelItemBarcode.text.x = (labelItemBarcode.x + labelItemBarcode.height);
            labelItemBarcode.text.y = (labelItemBarcode.y);
        } else {
            labelItemBarcode.text.x = (labelItemBarcode.x);
            labelItemBarcode.text.y = (labelItemBarcode.y + labelItemBarcode.height);
        }
        label.addLabelItem(labelItemBarcode);
        label.addLabelItem(labelItemBarcode.text);
        // 文本
        for (SFTransferLabelInfo.LabelBean.FrameBean.TextFieldBean textFieldBean : labelBean.Frame.TextField) {
            SFLabelList.LabelItemText labelItemText = new SFLabelList.LabelItemText();
            // Text width is always the longer side and height the shorter, whatever the source
            // orientation; the font size is doubled and bold is set only for the value 1.
            labelItemText.width = Math.max(textFieldBean.Width, textFieldBean.Height);
            labelItemText.height = Math.min(textFieldBean.Width, textFieldBean.Height);
            labelItemText.x = (textFieldBean.Left);
            labelItemText.y = (textFieldBean.Top);
            labelItemText.rotation = (textFieldBean.Rotation);
            labelItemText.isBarcode = false;
            labelItemText.fontSize = (textFieldBean.FontSize * 2);
            labelItemText.fontBold = (textFieldBean.Bold == 1);
            labelItemText.alignment = (parseAlignment(textFieldBean.Alignment));
            labelItemText.name = (textFieldBean.FieldName);
            labelItemText.text = (mapFieldToLabelText(textFieldBean.Text, labelItemText.name));
            labelItemText.dateFormat = "yyyy/MM/dd";
            label.addLabelItem(labelItemText);
        }
        return label;
    }

    //收集数据
    public static ArrayList<MarketProductBean> toMarketProductBeansFromCommodities(List<CommodityResp> list) {
        // Null or empty input returns a new empty list; each element goes through
        // toMarketProductBeanFromCommodity in order, so every one also reads the ERP unit setting
        // and the product cache.
        ArrayList<MarketProductBean> productList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return productList;
        }
        for (CommodityResp pluDataBean : list) {
            MarketProductBean marketProductBean = toMarketProductBeanFromCommodity(pluDataBean);
            productList.add(marketProductBean);
        }
        return productList;
    }
    public static ArrayList<MarketProductBean> toMarketProductBeans(List<SFProduct> list) {
        // Same shape for synced products: an empty list for null or empty input, otherwise one
        // bean per element in order.
        ArrayList<MarketProductBean> results = new ArrayList<>();
        if (null == list || list.isEmpty()) {
            return results;
        }
        for (SFProduct product : list) {
            MarketProductBean bean = AppMethods.toMarketProductBean(product);
            results.add(bean);
        }
        return results;
    }
    //收集数据
    public static synchronized ArrayList<MarketProductBean> toMarketProductBeansFromTransfer(ArrayList<SFTransferProductInfo> products) {
        ArrayList<MarketProductBean> productList = new ArrayList<>();
        if (products == null || products.isEmpty()) {
            return productList;
        }
        for (SFTransferProductInfo pluDataBean : products) {
            // When that helper flag is on, a unit of measure containing PCS forces piece pricing
            // on the incoming transfer object itself before it is copied, so the caller's list is
            // changed as well.
            if(SettingsConfig2.getInstance().getHelperSetting().getToledoBPlusFlag() && !FragmentNavigator.isNullOrEmpty(pluDataBean.getUnitOfMeasureCode())){
                if(pluDataBean.getUnitOfMeasureCode().toUpperCase().contains("PCS")){
                    pluDataBean.setPriceUnitA(1);
                }
            }
            MarketProductBean marketProductBean = new MarketProductBean(pluDataBean);
            // A positive second price is stored as text in priceUnitDesB, which fillProductInfo
            // later parses and divides by 100 as the member price; zero or negative leaves it
            // unset.
            if (!FragmentNavigator.isNullOrEmpty(pluDataBean.getUnitPriceB()+"")){
                if(pluDataBean.getUnitPriceB()>0){
                    marketProductBean.setPriceUnitDesB(pluDataBean.getUnitPriceB() +"");
                }

            }
            // With the reserve setting on, the sale flag already stored for the same PLU replaces
            // the incoming one, so local sale switches survive a new transfer.
            if(SettingsConfig2.getInstance().getHelperSetting().getReserveProductScaleStatus()){
                MarketProductBean storedProduct = MarketProductStore.getInstance().getByPluNo(marketProductBean.getPluNo());
                if(storedProduct!=null){
                    marketProductBean.setIsSale(storedProduct.getIsSale());
                }
            }
            productList.add(marketProductBean);
        }
        return productList;
    }

    /**
     * One AccBean per append record, in order; an empty list for null or empty input.
     */
    public static synchronized ArrayList<AccBean> toAccBeansFromTransfer(ArrayList<SFTransferAppendInfo> appendInfos) {
        ArrayList<AccBean> productList = new ArrayList<>();
        if (appendInfos == null || appendInfos.isEmpty()) {
            return productList;
        }
        for (SFTransferAppendInfo pluDataBean : appendInfos) {
            AccBean bean = new AccBean(pluDataBean);
            productList.add(bean);
        }
        return productList;
    }

    //创建商品信息
    public static ArrayList<AccBean> toAccBeans(List<SFProduct> mProducts) {
        ArrayList<AccBean> accProducts = new ArrayList<>();
        if (null != mProducts && !mProducts.isEmpty()) {
            for (SFProduct product : mProducts) {
                // Only products with at least one non-empty append text produce an AccBean, keyed
                // by PLU; products whose four texts are all empty are dropped.
                if (!TextUtils.isEmpty(product.getAppendInfo1()) || !TextUtils.isEmpty(product.getAppendInfo2())
                        || !TextUtils.isEmpty(product.getAppendInfo3()) || !TextUtils.isEmpty(product.getAppendInfo4())) {
                    AccBean bean = new AccBean();
                    bean.setAccNo(product.getPlu());
                    bean.setContent1(product.getAppendInfo1());
                    bean.setContent2(product.getAppendInfo2());
                    bean.setContent3(product.getAppendInfo3());
                    bean.setContent4(product.getAppendInfo4());
                    accProducts.add(bean);
                }
            }
        }
        return accProducts;
    }

    //收集数据
    public static synchronized ArrayList<TraceCodeBean> toTraceCodeBeans(ArrayList<SFTransferTraceCodeInfo> list) {
        // One TraceCodeBean per transfer record, in order; an empty list for null or empty input.
        ArrayList<TraceCodeBean> traceCodes = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return traceCodes;
        }
        for (SFTransferTraceCodeInfo pluDataBean : list) {
            TraceCodeBean product = new TraceCodeBean(pluDataBean);
            traceCodes.add(product);
        }
        return traceCodes;
    }

    /**
     * Rounds half up to 4 decimals, then applies the fen, jiao and yuan settings at 2, 1 and 0
     * decimals. Each setting is a legacy BigDecimal rounding-mode constant (0 up, 1 down, 4 half
     * up, and so on; values outside 0 to 7 throw); a negative setting truncates to 3 decimals for
     * the first two stages and rounds half up to 2 for the yuan stage. roundDownToJiao then
     * truncates to one decimal. Example, all negative: 12.3456 becomes 12.345, stays 12.345, then
     * 12.35, or 12.3 with roundDownToJiao.
     */
    public static double roundPrice(double v) {
        double price = BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).doubleValue();
        int num = AppConfig.PriceSettings.getFenTradeOff();
        if (num < 0) {
            price = BigDecimal.valueOf(price).setScale(3, RoundingMode.DOWN).doubleValue();
        } else {
            price = BigDecimal.valueOf(price).setScale(2, num).doubleValue();
        }
        num = AppConfig.PriceSettings.getJiaoTradeOff();

        if (num < 0) {
            price = BigDecimal.valueOf(price).setScale(3, RoundingMode.DOWN).doubleValue();
        } else {
            price = BigDecimal.valueOf(price).setScale(1, num).doubleValue();
        }

        num = AppConfig.PriceSettings.getYuanTradeOff();
        if (num < 0) {
            price = BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } else {
            price = BigDecimal.valueOf(price).setScale(0, num).doubleValue();
        }
        if (ProductCache.roundDownToJiao) {
            price =  BigDecimal.valueOf(price).setScale(1, RoundingMode.DOWN).doubleValue();
        }
        return price;
    }

    /**
     * Rounds half up to cents, then formats two decimals in the default locale: 2.345 gives 2.35
     * and 3 gives 3.00, while a locale using a decimal comma prints 3,00.
     */
    public static String formatPrice(double v) {
        return String.format("%.2f", roundToCents(v));
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds to 2.68
     * here, where rounding the binary value times 100 would give 2.67.
     */
    public static double roundToCents(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundTo3Decimals(double v) {
        return BigDecimal.valueOf(v).setScale(3, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
     */
    public static String formatRoundedInt(double v) {
        return "" + (int) Math.round(v);
    }

    /**
     * Three decimals, rounded half up first and formatted in the default locale: 1.23456 gives
     * 1.235.
     */
    public static String format3Decimals(double v) {
        return String.format("%.3f", roundTo3Decimals(v));
    }

    /**
     * Rounds to 3 decimals first, then %.0f rounds half up again: 2.5 gives 3, and 2.4996 becomes
     * 2.500 and then 3.
     */
    public static String formatZeroDecimals(double v) {
        return String.format("%.0f", roundTo3Decimals(v));
    }

    /**
     * Drops the span from the first opening bracket to the last closing bracket, ASCII or
     * full-width, then keeps only CJK ideographs in U+4E00 to U+9FA5. Example: 苹果(大)梨(小)500g loses
     * (大)梨(小) and then 500g, leaving 苹果; null or empty gives an empty string.
     */
    public static String extractChineseName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.replaceAll("[\\[{(（【].*[\\]})）】]", "").replaceAll("[^\u4E00-\u9FA5]", "");
    }

    /**
     * Compares decimal values through BigDecimal.valueOf and compareTo, which ignores scale, so
     * 1.0 equals 1.00; 0.1 + 0.2 still differs from 0.3 because its double text is
     * 0.30000000000000004.
     */
    public static boolean isEqualDouble(double i, double j) {
        return BigDecimal.valueOf(i).compareTo(BigDecimal.valueOf(j)) == 0;
    }

    /**
     * A file counts as valid only when it exists and AppUtils returns package info with a
     * non-empty version name; copyApkFile uses this both to skip work and to decide whether a copy
     * attempt succeeded.
     */
    public static boolean isApkValid(File apkFile) {
        if (null != apkFile && apkFile.exists()) {
            AppUtils.AppInfo info = AppUtils.getApkInfo(apkFile);
            if (info != null && !TextUtils.isEmpty(info.getVersionName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the transaction unit price in hundredths and the app price unit setting: for 500g the
     * per-unit price is doubled and for 100g multiplied by ten before multiplying by weight and
     * passing through roundPrice. Example: weight 0.5 and price 1200 give 6.0 for kg, 12.0 for
     * 500g and 60.0 for 100g before rounding.
     */
    public static double calcWeightPrice(double weight, MarketProductBean product) {
        String price2 = AppConfig.PriceSettings.getAppPriceUnit2();
        if (price2.equals("500g")) {
            return roundPrice(weight * (product.getTransUnitPrice() * 2 / 100f));
        } else if (price2.equals("100g")) {
            return roundPrice(weight * (product.getTransUnitPrice() * 10 / 100f));
        }
        return roundPrice(weight * (product.getTransUnitPrice() / 100f));
    }

    /**
     * Same scaling as calcWeightPrice but from the bean's price in yuan, so there is no division
     * by 100.
     */
    public static double calcWeightPriceByYuan(double weight, MarketProductBean product) {
        String price2 = AppConfig.PriceSettings.getAppPriceUnit2();
        if (price2.equals("500g")) {
            return roundPrice(weight * (product.getPriceYuan() * 2));
        } else if (price2.equals("100g")) {
            return roundPrice(weight * (product.getPriceYuan() * 10));
        }
        return roundPrice(weight * product.getPriceYuan());
    }

    /**
     * 计算商品价格
     */
    public static double calcTransactionPrice(@NonNull SFScaleWeightInfo weightInfo, @NonNull MarketProductBean product) {
        // Piece pricing here is decided by the exact, case-sensitive description pcs; the count
        // then multiplies the unit price in hundredths divided by 100, e.g. 250 and 4 pieces give
        // 10.0 before roundPrice.
        if ("pcs".equals(product.getPriceUnitDesA())) {
            return roundPrice((product.getTransUnitPrice() / 100f) * weightInfo.getPcsCount());
        }
        double weight = weightInfo.getWeight();
        return calcWeightPrice(weight, product);
    }

    /**
     * 计算商品价格
     */
    public static double calcYuanPrice(@NonNull SFScaleWeightInfo weightInfo, @NonNull MarketProductBean product) {
        // Yuan-based counterpart of calcTransactionPrice with the same pcs test.
        if ("pcs".equals(product.getPriceUnitDesA())) {
            return roundPrice(product.getPriceYuan() * weightInfo.getPcsCount());
        }
        double weight = weightInfo.getWeight();
        return calcWeightPriceByYuan(weight, product);
    }

    public static String getImageDir() {
        return SFConstant.getImageDir();
    }

    /**
     * Falls back to the launcher icon when the lookup throws, logging the failure first.
     */
    public static Drawable getDrawableRes(int res) {
        try {
            return App.getInstance().getResources().getDrawable(res);
        } catch (Exception ex) {
            AppMethods.logException("app method getResourceDrawable exception:", ex);
            return App.getInstance().getResources().getDrawable(R.mipmap.ic_launcher_mitator);
        }
    }

    /**
     * Falls back to black when the lookup throws, logging the failure first.
     */
    public static int getColorRes(int res) {
        try {
            return App.getInstance().getResources().getColor(res);
        } catch (Exception ex) {
            AppMethods.logException("app method getResourceColor exception:", ex);
            return App.getInstance().getResources().getColor(R.color.black);
        }
    }

    /**
     * Reads through the app's localized context so text follows the in-app language setting;
     * failures are logged and give an empty string.
     */
    public static String getStringRes(int res) {
        try {
            return App.getInstance().getLocalizedContext().getString(res);
        } catch (Exception ex) {
            AppMethods.logException("app method getResourceString exception:", ex);
            return "";
        }
    }

    public static String getDateFormatPattern() {
        return "yyyyMMdd";
    }

    /**
     * Returns defValue for null or unparsable text after printing the stack trace; 12.5 parses,
     * abc gives defValue.
     */
    public static double parseDoubleOrDefault(String str, double defValue) {
        double v = defValue;
        try {
            v = Double.parseDouble(str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    public static float parseFloatOrDefault(String str, float defValue) {
        float v = defValue;
        try {
            v = Float.parseFloat(str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    /**
     * Integer parsing rejects decimal text too, so 12.5 gives defValue just like null or abc.
     */
    public static int parseIntOrDefault(String str, int defValue) {
        int v = defValue;
        try {
            v = Integer.parseInt(str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }

    /**
     * Routes to AppLog under the traceI tag; logDebug is an alias for this.
     */
    public static final void logTrace(Object message) {
        AppLog.tag("traceI").info(message);
    }

    public static final void logInfo(Object message) {
        AppLog.info(message);
    }

    public static final void logError(Object message) {
        AppLog.error(message);
    }

    /**
     * Writes the tag and the full stack trace as two separate error entries.
     */
    public static final void logException(String tag, Throwable ex) {
        String packTraceString = Log.getStackTraceString(ex);
        AppLog.printError(tag);
        AppLog.printError(packTraceString);
    }

    /**
     * Changes the rectangle in place to lie inside the bitmap, with left and top at least 1; a
     * null bitmap yields the fixed rectangle 1,1 to 2,2. Example: bitmap 100x80 and rect left -5,
     * top 0, right 150, bottom 90 becomes 1, 1, 100, 80.
     */
    public static void clampRect(Rect faceRectangle, Bitmap bitmap) {
        if (null == bitmap) {
            faceRectangle.top = 1;
            faceRectangle.bottom = 2;
            faceRectangle.left = 1;
            faceRectangle.right = 2;
            return;
        }
        if (faceRectangle.left < 1) {
            faceRectangle.left = 1;
        }
        if (faceRectangle.right > bitmap.getWidth()) {
            faceRectangle.right = bitmap.getWidth();
        }
        if (faceRectangle.top < 1) {
            faceRectangle.top = 1;
        }
        if (faceRectangle.bottom > bitmap.getHeight()) {
            faceRectangle.bottom = bitmap.getHeight();
        }
        if ((faceRectangle.right - faceRectangle.left) > bitmap.getWidth()) {
            faceRectangle.right = faceRectangle.left + bitmap.getWidth() - 1;
        }
        if ((faceRectangle.bottom - faceRectangle.top) > bitmap.getHeight()) {
            faceRectangle.bottom = faceRectangle.top + bitmap.getHeight() - 1;
        }
    }

    //目录不存在、是文件或没有内容时返回 true
    public static boolean isDirEmpty(File sourceDb) {
        // A folder whose listing fails, so that list returns null, also counts as empty.
        if (null == sourceDb || !sourceDb.exists() || sourceDb.isFile()) {
            return true;
        }
        String[] list = sourceDb.list();
        return list == null || list.length < 1;
    }

    /**
     * 批量与分组数据
     */
    public static <T> List<List<T>> partitionList(List<T> sourceList, int partitionSize) {
        // Returns null, not an empty list, for null or empty input. The batch count rounds up:
        // 1801 items in batches of 800 give (1801 + 799) / 800 = 3 batches of 800, 800 and 201.
        // Each batch is a subList view of the source list; partitionSize must be positive, as zero
        // throws ArithmeticException.
        if (null == sourceList || sourceList.size() < 1) {
            return null;
        }
        List<List<T>> results = new ArrayList<>();
        int batchCount = (sourceList.size() + partitionSize - 1) / partitionSize; // 向上取整
        for (int i = 0; i < batchCount; i++) {
            int startIndex = i * partitionSize;
            int endIndex = Math.min((i + 1) * partitionSize, sourceList.size());
            List<T> batchList = sourceList.subList(startIndex, endIndex);
            results.add(batchList);
        }
        return results;
    }

    /**
     * Receives the same list that was just saved, on the worker thread that ran saveAll rather
     * than on the caller's thread.
     */
    public interface SendScaleTransferPluDataToDBCallback {
        void onSaveToDbProcess(List<MarketProductBean> products);
    }

    /**
     * Persists on scaleExecutor in the background while the in-memory cache is filled at once on
     * the calling thread, so accCache holds the data before the store save finishes; save errors
     * are only logged.
     */
    public static void sendAccDataToScale(final List<AccBean> accList) {
        if (accList == null || accList.size() == 0) {
            return;
        }
        ProductCache.scaleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AccStore.getInstance().saveAll(accList);
                } catch (Throwable ex) {
                    logException("scale service send acc exception:", ex);
                }
            }
        });
        accList.forEach(product -> {
            cacheAccBean(product);
        });
    }

    /**
     * Collects products that have neither their own picture nor a sample picture and asks the
     * image service for matches in one request on the calling thread. A product that throws while
     * being checked is skipped, and any other failure is logged.
     */
    public static void fetchMissingProductPics(List<MarketProductBean> products) {
        try {
            Iterator<MarketProductBean> iter = products.iterator();
            List<FreshImageVM> fresh_imageList = new ArrayList<>();
            while (iter.hasNext()) {
                try {
                    MarketProductBean product = iter.next();
                    File productPicFile = new File(getProductPicPath(product));
                    if (productPicFile.exists()) {
                        continue;
                    }
                    File sampleFile = new File(getSamplePicPath(product));
                    if (sampleFile.exists()) {
                        continue;
                    }
                    FreshImageVM imageItem = new FreshImageVM();
                    imageItem.setCode(product.getCode());
                    imageItem.setPlu(product.getPluNo() + "");
                    imageItem.setName(AppMethods.extractChineseName(product.getNameTextA()));
                    fresh_imageList.add(imageItem);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            //下载
            if (!fresh_imageList.isEmpty()) {
                AppMethods.matchProductImages(fresh_imageList);
            }
        } catch (Throwable ex) {
            AppMethods.logException("app method match product pics exception:", ex);
        }
    }

    /**
     * Tags the request with device, store, license and version details, then queues a download for
     * each match returned; a null or empty result downloads nothing.
     */
    public static void matchProductImages(List<FreshImageVM> fresh_imageList) {
        if (fresh_imageList.isEmpty()) {
            return;
        }
        FreshImageReq reqBean = new FreshImageReq();
        reqBean.setProducts(fresh_imageList);
        reqBean.setClientIp(AppMethods.getClientIp());
        reqBean.setStoreId("0");
        reqBean.setDeviceNo(ProductCache.deviceNo);
        reqBean.setStoreNo(AppMethods.getStoreNo());
        reqBean.setLicenseNo(AppMethods.getLicenseNo());
        reqBean.setProductNo("32100");
        reqBean.setProductVersion(AppMethods.getProductVersionString());
        reqBean.setStoreName(AppConfig.PosSettings.getStoreName2());
        List<FreshImageVM> matchedResultList = ProductCache.productImageService.matchImage(reqBean);
        if (null != matchedResultList && matchedResultList.size() >= 1) {
            for (int i = 0; i < matchedResultList.size(); i++) {
                AppMethods.downloadProductImage(matchedResultList.get(i));
            }
        }
    }

    /**
     * Only queues a DownloadProductImage task on ProductCache.threadPool with the item's PLU;
     * items without an image URL are ignored.
     */
    public static synchronized void downloadProductImage(FreshImageVM item) {
        if (item == null || TextUtils.isEmpty(item.getImageUrl())) {
            return;
        }
        String imageUrl = item.getImageUrl();
        ProductCache.threadPool.execute(new DownloadProductImage(imageUrl, item.getPlu()));
    }

    /**
     * On the first send, flagged by ProductCache.firstScaleSend, it first empties the product
     * store, the no-permission data and both product maps, and if the first-clear setting is on
     * also deletes product and recognition images and clears all features. This method does not
     * reset firstScaleSend itself. Failures in that reset are logged and the sync continues, and
     * the test database is switched off in every case.
     */
    public static synchronized void sendScaleTransferPluData(final List<MarketProductBean> mProducts, final SendScaleTransferPluDataToDBCallback callback) {
        if (mProducts == null || mProducts.isEmpty()) {
            return;
        }
        final MarketProductStore marketProductDBController = MarketProductStore.getInstance();
        if (ProductCache.firstScaleSend) {
            try {
                //清空数据库
                marketProductDBController.clear();
                FreshMarketNoPermManager.getInstance().deleteAllData();
                ProductCache.productMap.clear();
                ProductCache.secondaryProductMap.clear();
                if (SettingsConfig2.getInstance().getRecognizeSetting().isFirstClearFeature()) {
                    //删除所有商品图片
                    FragmentNavigator.deleteDir(new File(getProductPicDir()));
                    FragmentNavigator.deleteDir(new File(SFConstant.getImageDir()));
                    // In non-AI mode the recognizer is verified first and features are cleared
                    // only when verification succeeds; any other theme clears them directly.
                    if(SettingsConfig2.getInstance().getDisplaySetting().getAppThemeStyle().equals(SettingConfig2Emun.appStyle.NonAIMode.getName())){
                        SFErrorCode code_ = FreshRecognizeManager.getInstance().verify();
                        if(code_.isOk()){
                            SFAiFreshManager.getInstance(App.getInstance()).clearAllProductFeature();
                        }else{
                            logInfo("算法库初始化失败:"+code_);
                        }
                    }else{
                        SFAiFreshManager.getInstance(App.getInstance()).clearAllProductFeature();
                    }
                }
            } catch (Exception ex) {
                AppMethods.logInfo("AppMethods sendScaleTransferPluDataToDB test db remove exception:" + ex.getMessage());
            } finally {
                GreenDaoManager.setTestDbEnabled(false);
            }
        }

        // One device type saves on a dedicated new thread, all others on the shared scaleExecutor.
        // Either way, before saving, a transaction price of zero or below is filled from
        // unitPriceA, e.g. 0 with 1250 becomes 1250, and the callback runs only after saveAll
        // succeeds.
        if (SFDeviceType.getCurrentDevice()==SFDeviceType.DEVICE_YIJIETONGGS3566) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        mProducts.forEach(product -> {
                            if (product.getTransUnitPrice() <= 0) {
                                product.setTransUnitPrice(product.getUnitPriceA());
                            }
                        });
                        marketProductDBController.saveAll(mProducts);
                        if (null != callback) {
                            callback.onSaveToDbProcess(mProducts);
                        }
                    } catch (Exception ex) {
                        AppMethods.logError("scale service send plu exception:" + ex.getMessage());
                    }
                }
            }.start();
        } else {
            ProductCache.scaleExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mProducts.forEach(product -> {
                            if (product.getTransUnitPrice() <= 0) {
                                product.setTransUnitPrice(product.getUnitPriceA());
                            }
                        });
                        marketProductDBController.saveAll(mProducts);
                        if (null != callback) {
                            callback.onSaveToDbProcess(mProducts);
                        }
                    } catch (Exception ex) {
                        AppMethods.logError("scale service send plu exception:" + ex.getMessage());
                    }
                }
            });
        }
        // Caching through App runs on the calling thread right after the save is queued, so it
        // does not wait for the store write.
        mProducts.forEach(product -> {
            saveProductBean(product);
        });
    }

    /**
     * Same first-send reset and background save as sendScaleTransferPluData but always on
     * scaleExecutor; afterwards it also matches names against the basic library and pushes the
     * products to the configured price label system without toasts.
     */
    public static synchronized void sendScaleTransferPluDataToDB(final List<MarketProductBean> mProducts, final SendScaleTransferPluDataToDBCallback callback) {
        if (mProducts == null || mProducts.isEmpty()) {
            return;
        }
        final MarketProductStore marketProductDBController = MarketProductStore.getInstance();
        if (ProductCache.firstScaleSend) {
            try {
                //清空数据库
                marketProductDBController.clear();
                FreshMarketNoPermManager.getInstance().deleteAllData();
                ProductCache.productMap.clear();
                ProductCache.secondaryProductMap.clear();
                if (SettingsConfig2.getInstance().getRecognizeSetting().isFirstClearFeature()) {
                    //删除所有商品图片
                    FragmentNavigator.deleteDir(new File(getProductPicDir()));
                    FragmentNavigator.deleteDir(new File(SFConstant.getImageDir()));
                    if(SettingsConfig2.getInstance().getDisplaySetting().getAppThemeStyle().equals(SettingConfig2Emun.appStyle.NonAIMode.getName())){
                        SFErrorCode code_ = FreshRecognizeManager.getInstance().verify();
                        if(code_.isOk()){
                            SFAiFreshManager.getInstance(App.getInstance()).clearAllProductFeature();
                        }else{
                            logInfo("算法库初始化失败:"+code_);
                        }
                    }else{
                        SFAiFreshManager.getInstance(App.getInstance()).clearAllProductFeature();
                    }
                }
            } catch (Exception ex) {
                AppMethods.logInfo("AppMethods sendScaleTransferPluDataToDB test db remove exception:" + ex.getMessage());
            } finally {
                GreenDaoManager.setTestDbEnabled(false);
            }
        }
        ProductCache.scaleExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mProducts.forEach(product -> {
                        if (product.getTransUnitPrice() <= 0) {
                            product.setTransUnitPrice(product.getUnitPriceA());
                        }
                    });
                    marketProductDBController.saveAll(mProducts);
                    if (null != callback) {
                        callback.onSaveToDbProcess(mProducts);
                    }
                } catch (Exception ex) {
                    AppMethods.logError("scale service send plu exception:" + ex.getMessage());
                }
            }
        });
        mProducts.forEach(product -> {
            saveProductBeanFromList(product);
        });
        matchBaseProduct(mProducts);
        uploadElectronicPriceLabels(mProducts, false);
    }

    /**
     * Same as sendScaleTransferPluData, including the per-device thread choice, plus base-library
     * matching and a silent price label upload afterwards; it also logs the first-send flag.
     */
    public static synchronized void syncScaleTransferPluData(final List<MarketProductBean> mProducts, final SendScaleTransferPluDataToDBCallback callback) {
        if (mProducts == null || mProducts.isEmpty()) {
            return;
        }
        final MarketProductStore marketProductDBController = MarketProductStore.getInstance();
        if (ProductCache.firstScaleSend) {
            Log.e("第一次传秤：", "" + ProductCache.firstScaleSend);
            try {
                //清空数据库
                marketProductDBController.clear();
                FreshMarketNoPermManager.getInstance().deleteAllData();
                ProductCache.productMap.clear();
                ProductCache.secondaryProductMap.clear();
                if (SettingsConfig2.getInstance().getRecognizeSetting().isFirstClearFeature()) {
                    //删除所有商品图片
                    FragmentNavigator.deleteDir(new File(getProductPicDir()));
                    FragmentNavigator.deleteDir(new File(SFConstant.getImageDir()));
                    if(SettingsConfig2.getInstance().getDisplaySetting().getAppThemeStyle().equals(SettingConfig2Emun.appStyle.NonAIMode.getName())){
                        SFErrorCode code_ = FreshRecognizeManager.getInstance().verify();
                        if(code_.isOk()){
                            SFAiFreshManager.getInstance(App.getInstance()).clearAllProductFeature();
                        }else{
                            logInfo("算法库初始化失败:"+code_);
                        }
                    }else{
                        SFAiFreshManager.getInstance(App.getInstance()).clearAllProductFeature();
                    }
                }
            } catch (Exception ex) {
                AppMethods.logInfo("AppMethods sendScaleTransferPluDataToDB test db remove exception:" + ex.getMessage());
            } finally {
                GreenDaoManager.setTestDbEnabled(false);
            }
        }

        if (SFDeviceType.getCurrentDevice()==SFDeviceType.DEVICE_YIJIETONGGS3566) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        mProducts.forEach(product -> {
                            if (product.getTransUnitPrice() <= 0) {
                                product.setTransUnitPrice(product.getUnitPriceA());
                            }
                        });
                        marketProductDBController.saveAll(mProducts);
                        if (null != callback) {
                            callback.onSaveToDbProcess(mProducts);
                        }
                    } catch (Exception ex) {
                        AppMethods.logError("scale service send plu exception:" + ex.getMessage());
                    }
                }
            }.start();
        } else {
            ProductCache.scaleExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        mProducts.forEach(product -> {
                            if (product.getTransUnitPrice() <= 0) {
                                product.setTransUnitPrice(product.getUnitPriceA());
                            }
                        });
                        DebugLog.log("dev  marketProductDBController insertOrReplace: ");
                        marketProductDBController.saveAll(mProducts);
                        if (null != callback) {
                            callback.onSaveToDbProcess(mProducts);
                        }
                    } catch (Exception ex) {
                        AppMethods.logError("scale service send plu exception:" + ex.getMessage());
                    }
                }
            });
        }
        mProducts.forEach(product -> {
            saveProductBeanFromSync(product);
        });
        matchBaseProduct(mProducts);
        uploadElectronicPriceLabels(mProducts, false);
    }

    /**
     * Sets the sale flag on the product cached under the bean's PLU and saves that cached bean,
     * then posts a list event and a single-product event carrying the passed bean. Turning sale
     * off first clears the recognition feature and image folder for that PLU. Any exception,
     * including a PLU missing from productMap, is logged and returns false; a null bean returns
     * false at once.
     */
    public static boolean setProductSaleState(MarketProductBean productBean, boolean isCanSale) {
        if (null == productBean) return false;
        //保存到数据库
        try {
            if (isCanSale) {
                String plu = productBean.getPluNo() + "";
                MarketProductBean cachedProduct = ProductCache.productMap.get(plu);
                cachedProduct.setIsSale(true);
                MarketProductStore.getInstance().save(cachedProduct);
                List<MarketProductBean> collectList = new ArrayList<>();
                collectList.add(productBean);
                //刷新列表
                EventBusManager.postEvent(new ProductListEvent(collectList));
                EventBusManager.postEvent(new ProductBeanEvent(productBean));
            } else {
                //清理特征与图片
                String plu = productBean.getPluNo() + "";
                SFAiFreshManager.getInstance(App.getInstance()).clearProductFeature(plu);
                FileUtils.deleteAllInDir(getImageDir() + plu);
                MarketProductBean cachedProduct = ProductCache.productMap.get(plu);
                cachedProduct.setIsSale(false);
                MarketProductStore.getInstance().save(cachedProduct);
                List<MarketProductBean> collectList = new ArrayList<>();
                collectList.add(productBean);
                //刷新列表
                EventBusManager.postEvent(new ProductListEvent(collectList));
                EventBusManager.postEvent(new ProductBeanEvent(productBean));
            }
            return true;
        } catch (Exception ex) {
            AppMethods.logError("setProductSaleState error:" + ex.getMessage());
            return false;
        }
    }

    /**
     * Picks the price label system by comparing the stored brand setting with localized resource
     * strings, so the setting must equal the text for the current language; the first match wins
     * and the none value or any unknown value sends nothing. Only some targets receive showToast.
     */
    public static void uploadElectronicPriceLabels(List<MarketProductBean> products, final boolean showToast) {
        //电子价签品牌
        String electPriceLabelBrand = SettingsConfig2.getInstance().getAppDataSetting().getElectPriceLabelBrand();
        if (AppMethods.getStringRes(R.string.electronic_price_label_brand_none).equals(electPriceLabelBrand)) {
            return;
        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_sanyu).equals(electPriceLabelBrand)) {
            uploadToMaoLink(products, showToast);
        } else if (AppMethods.getStringRes(R.string.electronic_price_label_brand_hanshow).equals(electPriceLabelBrand)) {
            uploadToHanshow(products, showToast);
        }else if(AppMethods.getStringRes(R.string.electronic_price_label_brand_zhikong).equals(electPriceLabelBrand)){
            //智控电子价签
            ZhiKongElectronicPriceManager.getInstance().batchImportItem(products);
        }else if(AppMethods.getStringRes(R.string.electronic_price_label_brand_eRetail).equals(electPriceLabelBrand)){
            ERetailElectronicPriceManager.getInstance().uploadERetailGoodsList(products);
        }else if(AppMethods.getStringRes(R.string.electronic_price_label_brand_YiJieTong).equals(electPriceLabelBrand)){
            //易捷通电子价签
            YiJieTongElectronicPriceManager.getInstance().upYiJieTongERetailGoodsList(products);
        }else if(AppMethods.getStringRes(R.string.electronic_price_label_brand_XiaoFei).equals(electPriceLabelBrand)){
            XiaoFeiElectronicPriceManager.getInstance().upGoodsList(products,showToast);
        }else if(AppMethods.getStringRes(R.string.electronic_price_label_brand_XuLong).equals(electPriceLabelBrand)){
            XuLongElectronicPriceManager.getInstance().batchImportItem(products);
        } else if (AppMethods.getStringRes(R.string.PRINTER_ZKYT).equals(electPriceLabelBrand)){
            YingTaiElectronicPriceManager.getInstance().batchImportItem(products);
        }
    }

    public static void uploadToHanshow(List<MarketProductBean> products, boolean showToast) {
        if (null == products || products.isEmpty()) {
            return;
        }
        // Runs on ProductCache.threadPool. The HTTPS client is built from client.p12 in hsDir and
        // the configured auth setting, and every batch is posted to
        // host/customerStoreCode/storeCode taken from settings.
        ProductCache.threadPool.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    SettingsConfig2.AppDataSetting appDataSetting = SettingsConfig2.getInstance().getAppDataSetting();
                    HttpsClientWrap httpsClient = HttpsClientWrap.getInstance();
                    String hsDir = PathConstants.hsDir;
                    String clientP12Path = hsDir + "client.p12";
                    String electProfilePath = appDataSetting.getElectPriceLabelParamHSAuth();

                    String customerStoreCode = appDataSetting.getElectPriceLabelParamHSCustomCode();
                    String storeCode = appDataSetting.getElectPriceLabelParamHSStoreCode();
                    String electHSHost = appDataSetting.getElectronicPriceLabelParamHSIp();
                    final String electronicPriceLabelParamHSIp = electHSHost + "/" + customerStoreCode + "/" + storeCode;
                    OkHttpClient okHttpClient = httpsClient.createClient(clientP12Path, electProfilePath);
                    // Products go out in batches of 800, one synchronous request after another;
                    // batch numbers are BATCH00 plus a 1-based index, so the tenth batch is
                    // BATCH0010. An exception in any batch stops the remaining ones and, with
                    // showToast, shows the failure.
                    final int batchSize = 800;
                    List<List<MarketProductBean>> batches = partitionList(products, batchSize);

                    for (int i = 0; i < batches.size(); i++) {
                        final List<MarketProductBean> batch = batches.get(i);
                        final List<HanshowPriceLabelProduct> dataItemList = batch
                                .stream()
                                .map(new Function<MarketProductBean, HanshowPriceLabelProduct>() {
                                    @Override
                                    public HanshowPriceLabelProduct apply(MarketProductBean productBean) {
                                        return HanshowPriceLabelProduct.convertProduct(productBean);
                                    }
                                }).collect(Collectors.toList());
                        HanshowPriceLabelRequestBean requestBean = new HanshowPriceLabelRequestBean();
                        requestBean.setBatchNo("BATCH00" + (i + 1));
                        requestBean.setCustomerStoreCode(customerStoreCode);
                        requestBean.setStoreCode(storeCode);
                        requestBean.setItems(dataItemList);
                        String jsonBody = GsonUtils.toJson(requestBean);
                        RequestBody requestBody = HttpsClientWrap.toJsonBody(jsonBody);
                        final Request request = new Request.Builder().url(electronicPriceLabelParamHSIp).post(requestBody).build();
                        final Response response = okHttpClient.newCall(request).execute();
                        ResponseBody respBody = response.body();
                        int statusCode = response.code();

                        String message = "";
                        // A 2xx status with a body is parsed: result code 1001 counts as success,
                        // any other code goes through the error-message table, falling back to the
                        // raw body, and unparsable JSON reports status and body. The toast appears
                        // only with showToast, while the log line is written either way.
                        if (statusCode >= 200 && statusCode <= 299) {
                            if (respBody != null) {
                                String responseBodyString = respBody.string();
                                try {
                                    HanshowPriceLabelResponse labelResponse = GsonUtils.fromJson(responseBodyString, HanshowPriceLabelResponse.class);
                                    if (labelResponse.getResultCode() == 1001) {
                                        message = ("电子价签更新成功");
                                    } else {
                                        String errorMessage = HanshowErrorMessages.getErrorMessage(labelResponse);
                                        if (errorMessage != null) {
                                            message = ("电子价签更新失败:" + errorMessage);
                                        } else {
                                            message = ("电子价签更新失败:" + responseBodyString);
                                        }
                                    }
                                } catch (Exception e1) {
                                    AppMethods.logInfo("AppMethods modifyElectronicPriceLabelHanshow exception1:" + e1.getMessage());
                                    message = ("电子价签更新失败, msg1:" + response.message() + "(" + statusCode + ")" +
                                            ", msg2:" + responseBodyString);
                                }
                                if (showToast) {
                                    ToastUtil.showShortToast(message);
                                }
                                AppMethods.logInfo("AppMethods modifyElectronicPriceLabelHanshow 电子价签更新完成:" + responseBodyString + ", tips:" + message);
                            } else {
                                AppMethods.logInfo("AppMethods modifyElectronicPriceLabelHanshow responseBody is null:" + response.toString());
                            }
                        } else {
                            // Non-2xx statuses are reported with a dedicated message for 404 and
                            // with the HTTP reason and code otherwise.
                            if (statusCode == 404) {
                                message = ("电子价签IP地址设置有误(404)");
                            } else {
                                message = (response.message() + "(" + statusCode + ")");
                            }
                            if (showToast) {
                                ToastUtil.showLongToast("电子价签更新失败:" + message);
                            }
                            AppMethods.logInfo("AppMethods modifyElectronicPriceLabelHanshow 电子价签更新完成, else message:" + message);
                        }
                        // Each response is closed before the next batch so its connection can be
                        // released.
                        response.close();
                    }
                } catch (Exception ex) {
                    AppMethods.logInfo("AppMethods modifyElectronicPriceLabelHanshow exception:" + ex.getMessage());
                    if (showToast) {
                        ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Electronic_price_sync_update_failed) + ":" + ex.getMessage());
                    }
                }
            }
        });
    }

    // region Other names under which callers use the methods above

    public static String buildHttpBaseUrl(String ip) {
        // This method and the others down to writeLog only delegate to methods above, so behavior
        // changes belong in those targets.
        return getDeviceHttpUrl(ip);
    }

    public static void fitRectToBitmap(Rect rect, Bitmap bitmap) {
        clampRect(rect, bitmap);
    }

    public static String getProductImagePath(String plu) {
        return getProductPicPathByPlu(plu);
    }

    public static String getCustomImagePath() {
        return getTempPicPath();
    }

    public static String getIpAddress() {
        return getClientIp();
    }

    public static String getVersionName() {
        return getProductVersionString();
    }

    public static String getCurrentDateTime() {
        return getCurrentDateString();
    }

    public static String getDeviceSn() {
        return ClickThrottle.getSerialNumber();
    }

    public static String getString(int res) {
        return getStringRes(res);
    }

    public static String getResString(int res) {
        return getStringRes(res);
    }

    public static Drawable getResDrawable(int res) {
        return getDrawableRes(res);
    }

    public static Bitmap loadProductBitmap(MarketProductBean product) {
        return getProductBitmap(product);
    }

    public static void matchBaseProductNames(Collection<MarketProductBean> products) {
        matchBaseProduct(products);
    }

    public static void prepareActivity(Activity activity) {
        adjustDisplayDensity(activity);
    }

    public static void logDebug(Object message) {
        logTrace(message);
    }

    public static void writeLog(Object message) {
        logInfo(message);
    }

    /**
     * Stores the products, matches them against the base library and sends them to the price
     * label system.
     */
    public static void resetAndSendPluData(List<MarketProductBean> products, SendScaleTransferPluDataToDBCallback callback) {
        // Delegates to sendScaleTransferPluDataToDB, so the first-send reset of stores, maps,
        // images and features applies here too.
        sendScaleTransferPluDataToDB(products, callback);
    }

    public static void resetAndSendPluDataWithLog(List<MarketProductBean> products, SendScaleTransferPluDataToDBCallback callback) {
        // Delegates to syncScaleTransferPluData, which also saves on a dedicated thread for one
        // device type and logs the first-send flag.
        syncScaleTransferPluData(products, callback);
    }

    /**
     * Settings need a password while permission management is on.
     */
    public static boolean isSettingsPasswordEnabled() {
        return SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement();
    }

    /**
     * Set while the settings screen is shown.
     */
    public static boolean inSettingsPage = false;

    public static void setInSettingsPage(boolean inSettings) {
        inSettingsPage = inSettings;
    }

    // endregion
}
