package com.fensaza.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fensaza.json.JsonCodec;
import com.fensaza.common.ToastUtil;
import com.fensaza.event.GetLabelsEvent;
import com.fensaza.product.ProductFlags;
import com.google.gson.Gson;
import com.torlafen.qhlog.R;
import com.mitator.cameralibrary.bean.SFCameraCropPoint;
import com.mitator.cameralibrary.camera.SFCameraConfig;
import com.mitator.cameralibrary.camera.view.SFCameraPointCropView;
import com.mitator.label_engine.library.bean.SFLabelList;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.base.BaseSFFragment;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.ConfingurationBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeManager;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeSetInfo;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.BarCodeType;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeField;
import com.mitator.mealrecognition.mvp.model.BarcodeSet.CodeFieldType;
import com.mitator.mealrecognition.utils.ClickThrottle;
import com.mitator.mealrecognition.utils.NetworkUtils;
import com.mitator.saas.fresh.bean.DeviceInfoReq;
import com.mitator.scale.weight_printer.library.SFScaleWeightInfo;
import com.mitator.scale.weight_printer.library.devices.SFDeviceType;
import com.mitator.scale.weight_printer.library.devices.SFPrinterType;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class FragmentNavigator {
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        byte[] array = bytes;
        int length = bytes.length;

        for(int i = 0; i < length; ++i) {
            byte value = array[i];
            builder.append(String.format("%02X", value));
        }

        return builder.toString().trim();
    }

    public static void addFragment(FragmentActivity activity, BaseSFFragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.container, fragment, (String)null).addToBackStack((String)null).commit();
    }

    public static void replaceFragment(FragmentActivity activity, BaseSFFragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment, (String)null).addToBackStack((String)null).commit();
    }

    public static void popFragment(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 1) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];

        for(int i = 0; i < hex.length(); i += 2) {
            bytes[i / 2] = (byte)((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }

        return bytes;
    }

    public static Map<Character, Integer> countCharFrequency(String text) {
        if (text != null && text.length() != 0) {
            Map<Character, Integer> frequency = new LinkedHashMap<>();
            char[] chars = text.toCharArray();
            int length = chars.length;

            for(int i = 0; i < length; ++i) {
                char c = chars[i];
                frequency.put(c, frequency.getOrDefault(c, 0) + 1);
            }

            return frequency;
        } else {
            System.out.println("输入字符串为空");
            return null;
        }
    }

    public static File saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, fileName);

        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    public static boolean isInTimeRange(String startTime, String endTime) {
        boolean inRange = false;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        try {
            Date startDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            Date nowDate = format.parse(format.format(new Date()));
            Calendar start = Calendar.getInstance();
            start.setTime(startDate);
            Calendar end = Calendar.getInstance();
            end.setTime(endDate);
            Calendar now = Calendar.getInstance();
            now.setTime(nowDate);
            if (now.after(start) && now.before(end)) {
                inRange = true;
            } else {
                inRange = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return inRange;
    }

    public static boolean containsChinese(String text) {
        return text.matches(".*[\u4e00-\\u9fa5]+.*");
    }

    public static float parseFloatOrZero(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0.0F;
        } else {
            float result;
            try {
                String plain = new BigDecimal("" + text).stripTrailingZeros().toPlainString();
                result = Float.parseFloat(plain);
            } catch (Exception e) {
                result = 0.0F;
            }

            return result;
        }
    }

    public static String convertWeight(String value, String fromUnit, String toUnit) {
        double result = Double.parseDouble(value);
        String from = fromUnit.toUpperCase();
        String to = toUnit.toUpperCase();
        if ((from.contains("KG") && to.contains("100G")) ) {
            result *= 0.1D;
        } else if ((from.contains("KG") && to.contains("500G")) ) {
            result *= 0.5D;
        } else if ((from.contains("100G") && to.contains("KG")) ) {
            result *= 10.0D;
        } else if ((from.contains("100G") && to.contains("500G")) ) {
            result *= 5.0D;
        } else if ((from.contains("500G") && to.contains("KG")) ) {
            result *= 2.0D;
        } else if ((from.contains("500G") && to.contains("100G")) ) {
            result *= 0.2D;
        }

        return AppMethods.formatPrice(result);
    }

    public static int countDecimalPlaces(double value) {
        String text = Double.toString(Math.abs(value));
        int dotIndex = text.indexOf(46);
        return text.length() - dotIndex - 1;
    }

    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();

            for(int i = 0; i < children.length; ++i) {
                deleteRecursively(new File(file, children[i]));
            }
        }

        file.delete();
    }

    public static Bitmap downloadBitmap(String imageUrl) {
        Bitmap[] result = new Bitmap[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(imageUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    try (InputStream inputStream = connection.getInputStream()) {
                        result[0] = BitmapFactory.decodeStream(inputStream);
                    }
                } catch (MalformedURLException e) {
                    Log.e("ImageLoader", "Invalid URL: " + imageUrl, e);
                } catch (IOException e) {
                    Log.e("ImageLoader", "Failed to open connection or read data from URL: " + imageUrl, e);
                } catch (OutOfMemoryError e) {
                    Log.e("ImageLoader", "Failed to decode image due to insufficient memory", e);
                } catch (Exception e) {
                    Log.e("ImageLoader", "Unexpected error occurred while loading image from URL: " + imageUrl, e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }

            }
        });
        thread.start();

        try {
            thread.join();
        } catch (InterruptedException e) {
            Log.e("ImageLoader", "Thread interrupted", e);
        }

        return result[0];
    }

    public static boolean syncConfigurationJson(String json) {
        try {
            if (json == null) {
                ToastUtil.showLongToast("局域网缺少同步配置");
                return false;
            } else {
                ConfingurationBean bean = new JsonCodec().fromJson(json, ConfingurationBean.class);
                applyConfiguration(bean);
                return true;
            }
        } catch (Exception e) {
            AppMethods.logError("sync Confinguration success parse exception:" + e.getMessage() + ", Confinguration json:" + json);
            ToastUtil.showLongToast(AppMethods.getStringRes(com.mitator.fresh_v3.R.string.Received_new_configuration_style3) + e.getMessage());
            return false;
        }
    }

    public static boolean applyConfiguration(ConfingurationBean bean) {
        try {
            if (bean == null) {
                ToastUtil.showLongToast("云端缺少同步配置，请先上传");
                return false;
            } else {
                String beanJson = new JsonCodec().toJson(bean);
                Log.e("confingurationBean收到数据", beanJson);
                if (!"3.12.236".equals(bean.getProduct_version())) {
                    ToastUtil.showLongToast("APP的版本号不一致,不可以同步软件配置信息");
                    return false;
                }

                if (!"32100".equals(bean.getProduct_no())) {
                    ToastUtil.showLongToast("APP的产品号不一致,不可以同步软件配置信息");
                    return false;
                }

                if (bean.getCamera_id() != null && bean.getCamera_type() != null) {
                    int cameraType = 1;
                    SFCameraConfig cameraConfig = new SFCameraConfig(App.getInstance());
                    if (bean.getCamera_type().toUpperCase().contains("CAMERA2")) {
                        cameraType = 2;
                    } else if (bean.getCamera_type().toUpperCase().contains("UVC")) {
                        cameraType = 3;
                    } else {
                        cameraType = 1;
                    }

                    int cameraId = Integer.valueOf(bean.getCamera_id());
                    String json;
                    if (cameraType == 1) {
                        if (Camera.getNumberOfCameras() != 0) {
                            int numberOfCameras = Camera.getNumberOfCameras();
                            Integer[] cameraIds = new Integer[numberOfCameras];
                            for (int i = 0; i < numberOfCameras; ++i) {
                                cameraIds[i] = i;
                            }
                            json = new JsonCodec().toJson(cameraIds);
                            Log.e("TYPE_CAMERA1  sNormalCameraIdArray", "" + json);
                            if (!isEmptyValue(new JsonCodec().toJson(cameraIds)) && numberOfCameras > 0) {
                                boolean found = false;

                                for(int i = 0; i < numberOfCameras; ++i) {
                                    if (!isEmptyValue(new JsonCodec().toJson(cameraIds[i]))) {
                                        int candidate = cameraIds[i];
                                        if (cameraId == candidate) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }

                                if (found) {
                                    cameraConfig.configSp.saveCameraId(cameraId);
                                } else if (!isEmptyValue(new JsonCodec().toJson(cameraIds[0]))) {
                                    cameraConfig.configSp.saveCameraId(cameraIds[0]);
                                } else {
                                    cameraConfig.configSp.saveCameraId(0);
                                }

                                cameraConfig.configSp.saveCameraType(1);
                            }
                        }
                    } else if (cameraType == 2) {
                        CameraManager cameraManager = (CameraManager) App.getInstance().getSystemService("camera");
                        String[] cameraIdList = cameraManager.getCameraIdList();
                        json = "" + cameraIdList;
                        if (!isEmptyValue(json) && cameraIdList.length > 0) {
                            int length = cameraIdList.length;
                            Integer[] cameraIds = new Integer[length];
                            for (int i = 0; i < length; ++i) {
                                try {
                                    cameraIds[i] = Integer.valueOf(cameraIdList[i]);
                                } catch (NumberFormatException e) {
                                    cameraIds[i] = null;
                                }
                            }
                            json = new JsonCodec().toJson(cameraIds);
                            if (!isEmptyValue(json) && length > 0) {
                                boolean found = false;

                                for(int i = 0; i < length; ++i) {
                                    if (!isEmptyValue(new JsonCodec().toJson(cameraIds[i]))) {
                                        int candidate = cameraIds[i];
                                        if (cameraId == candidate) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }

                                if (found) {
                                    cameraConfig.configSp.saveCameraId(cameraId);
                                } else if (!isEmptyValue(new JsonCodec().toJson(cameraIds[0]))) {
                                    cameraConfig.configSp.saveCameraId(cameraIds[0]);
                                } else {
                                    cameraConfig.configSp.saveCameraId(0);
                                }

                                cameraConfig.configSp.saveCameraType(2);
                            }
                        }
                    } else if (cameraType == 3) {
                        cameraConfig.configSp.saveCameraId(0);
                        cameraConfig.configSp.saveCameraType(3);
                    }

                    SFCameraCropPoint cropPoint = new JsonCodec().fromJson(bean.getCamera_crop_point(), SFCameraCropPoint.class);
                    String cropPointJson = new JsonCodec().toJson(cropPoint);
                    Log.e("sfCameraCropPoint", cropPointJson);
                    SFCameraPointCropView cropView = new SFCameraPointCropView(App.getInstance());
                    cropView.setSharedPreferenceKey("sp_crop_pt_view");
                    cropView.resetCropPoints(cropPoint);
                }

                SettingsConfig2.getInstance().getProductsSetting().setProductServiceStoreId(bean.getProduct_service_store_id());
                SettingsConfig2.getInstance().getProductsSetting().setProductServiceSyncInterval(SettingConfig2Emun.lanSyncServiceInterva2.getLanSyncServiceInterva2Code(bean.getProduct_service_sync_interval()));
                SettingsConfig2.getInstance().getProductsSetting().setProductServiceIp(bean.getProduct_service_ip());
                SettingsConfig2.getInstance().getAppDataSetting().setUpdateLabelsTime(bean.getUpdate_labels_time());
                SettingsConfig2.getInstance().getDisplaySetting().setMinSpecifiedWeight(Integer.valueOf(bean.getMin_specified_weight()));
                SettingsConfig2.getInstance().getDisplaySetting().setWeightUnit(SettingConfig2Emun.weightUnit.getWeightUnitCode(bean.getWeight_unit()));
                SettingsConfig2.getInstance().getProductsSetting().setProductTransferProtocol(bean.getProduct_transfer_protocol());
                SettingsConfig2.getInstance().getProductsSetting().setProductService(bean.getProduct_service());
                SettingsConfig2.getInstance().getStoreInfo().setPrinterBrand(bean.getPrinter_brand());
                SettingsConfig2.getInstance().getStoreInfo().setScaleSerialPort(bean.getScale_serial_port());
                SettingsConfig2.getInstance().getStoreInfo().setScaleBrand(bean.getScale_brand());
                if (bean.getBarcode_by_500g().equals("kg")) {
                    SettingsConfig2.getInstance().getHelperSetting().setBarcodeBy500g(false);
                } else {
                    SettingsConfig2.getInstance().getHelperSetting().setBarcodeBy500g(true);
                }

                if (bean.getAdditional_info_equal_plu().equals("是")) {
                    SettingsConfig2.getInstance().getProductsSetting().setAdditionalInfoEqualPlu(true);
                } else {
                    SettingsConfig2.getInstance().getProductsSetting().setAdditionalInfoEqualPlu(false);
                }

                if (bean.getUse_dahua_plu().equals("是")) {
                    SettingsConfig2.getInstance().getHelperSetting().setUseDaHuaPlu(true);
                } else {
                    SettingsConfig2.getInstance().getHelperSetting().setUseDaHuaPlu(false);
                }

                SettingsConfig2.getInstance().getProductsSetting().setErpPriceUnit(bean.getErp_price_unit());
                SettingsConfig2.getInstance().getProductsSetting().setAppPriceUnit(bean.getApp_price_unit());
                SettingsConfig2.getInstance().getStoreInfo().setMinPricingUnit(SettingConfig2Emun.minPricingUnit.getMinPricingUnitCode(bean.getMin_pricing_unit()));
                SettingsConfig2.getInstance().getStoreInfo().setMinPrintWeight(Integer.valueOf(bean.getMin_print_weight()));
                SettingsConfig2.getInstance().getStoreInfo().setTradeOffSetting(SettingConfig2Emun.tradeOff.getTradeOffCode(bean.getTrade_off_setting()));
                String productCodeFormat2 = bean.getProduct_code_format2();
                SettingsConfig2.getInstance().getStoreInfo().setProductCodeFormat(productCodeFormat2);
                if (!isEmptyValue(bean.getLabels())) {
                    Log.e("++++labels++++", bean.getLabels());
                    EventBusManager.postStickyEvent(new GetLabelsEvent(bean.getLabels()));
                }

                ToastUtil.showLongToast("配置数据同步成功");
                return true;
            }
        } catch (Exception e) {
            AppMethods.logError("sync Confinguration success parse exception:" + e.getMessage() + ", Confinguration json:" + bean);
            ToastUtil.showLongToast(AppMethods.getStringRes(com.mitator.fresh_v3.R.string.Received_new_configuration_style3) + e.getMessage());
            return false;
        }
    }

    public static void bindDeviceInfo() {
        if (isNetworkAvailable()) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        DeviceInfoReq req = new DeviceInfoReq();
                        String ip = NetworkUtils.getIpAddress(true);
                        if (TextUtils.isEmpty(ip)) {
                            ip = NetworkUtils.getIpAddressFromContext(App.getInstance());
                        }

                        req.setIp(ip);
                        req.setDeviceNo(ProductCache.deviceNo);
                        req.setStoreNo(AppMethods.getStoreNo());
                        req.setLicenseNo(AppMethods.getLicenseNo());
                        req.setSerialNumber(ClickThrottle.getSerialNumber());
                        req.setMac(ClickThrottle.getMac());
                        req.setProductVersion("3.12.236");
                        req.setScaleNo(SettingsConfig2.getInstance().getRecognizeSetting().getPosNum());
                        req.setStoreName(SettingsConfig2.getInstance().getRecognizeSetting().getStoreName());
                        ProductCache.deviceService.devices(req);
                    } catch (Exception e) {
                        AppMethods.logError("绑定设备信息异常" + e.getMessage());
                    }

                }
            })).start();
        }

    }

    public static boolean isSmallScreen() {
        WindowManager windowManager = (WindowManager)App.getInstance().getSystemService("window");
        return windowManager.getDefaultDisplay().getHeight() <= 600;
    }

    public static boolean isChineseLocale() {
        Locale locale = App.getInstance().getResources().getConfiguration().locale;
        boolean chinese = false;
        if (locale.getCountry().equals("CN")) {
            chinese = true;
        }

        return chinese;
    }

    public static boolean checkProductPermission(MarketProductBean product) {
        boolean allowed = true;
        if (SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement()) {
            ProductFlags flags;
            if (SettingsConfig2.getInstance().getHelperSetting().getPermissionType() == 0) {
                flags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
                Log.e("permissionManagentBean:Admin", new JsonCodec().toJson(flags));
                if (flags.getShowDate() && product.getPriceUnitA() != 1) {
                    allowed = false;
                }

                if (flags.getShowOrigin()) {
                    allowed = false;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getCollection()) {
                    allowed = false;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getQuickLearning()) {
                    allowed = false;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getRecognizePageShowProductEnableWhenRightClick()) {
                    return false;
                }
            } else {
                flags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(), ProductFlags.class);
                Log.e("permissionManagentBean:User", new JsonCodec().toJson(flags));
                if (flags.getShowDate() && product.getPriceUnitA() != 1) {
                    allowed = false;
                }

                if (flags.getShowOrigin()) {
                    allowed = false;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getCollection()) {
                    allowed = false;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getQuickLearning()) {
                    allowed = false;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getRecognizePageShowProductEnableWhenRightClick()) {
                    return false;
                }
            }
        } else {
            if (SettingsConfig2.getInstance().getHelperSetting().getCopyTheWeightMeasurementProductLabel() && product.getPriceUnitA() != 1) {
                allowed = false;
            }

            if (SettingsConfig2.getInstance().getHelperSetting().getQuickSwitchingWeightAndPcs()) {
                allowed = false;
            }

            if (SettingsConfig2.getInstance().getHelperSetting().getCollection()) {
                allowed = false;
            }

            if (SettingsConfig2.getInstance().getHelperSetting().getQuickLearning()) {
                allowed = false;
            }

            if (SettingsConfig2.getInstance().getHelperSetting().getRecognizePageShowProductEnableWhenRightClick()) {
                return false;
            }
        }

        return allowed;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo(packageName, 8192);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static Boolean checkPrinterMode() {
        if (SFDeviceType.getCurrentDevice().printerType != SFPrinterType.UNKNOW && !SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode()) {
            return true;
        } else if (SFDeviceType.getCurrentDevice().printerType == SFPrinterType.UNKNOW && SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode() && !SettingsConfig2.getInstance().getHelperSetting().getCashRegisterModeType()) {
            ToastUtil.showLongToast("当前为标签模式：请先配置打印机");
            return false;
        } else {
            return SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode() && !SettingsConfig2.getInstance().getHelperSetting().getCashRegisterModeType();
        }
    }

    public static Boolean checkCashRegisterMode() {
        boolean posTransferEnabled = AppConfig.PosSettings.isNotNormalSendType();
        if (posTransferEnabled && !SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode()) {
            return true;
        } else if (SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode() && SettingsConfig2.getInstance().getHelperSetting().getCashRegisterModeType() && !posTransferEnabled) {
            ToastUtil.showLongToast("当前为收银模式：请先开启POS传输");
            return false;
        } else {
            return SettingsConfig2.getInstance().getHelperSetting().getCashRegisterMode() && SettingsConfig2.getInstance().getHelperSetting().getCashRegisterModeType() && posTransferEnabled;
        }
    }

    public static boolean isAppRunningForeground(Context context) {
        ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
        if (activityManager == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null && !processes.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // 100 is IMPORTANCE_FOREGROUND
                if (info.importance == 100 && info.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    public static boolean isValidVersionNumber(String text) {
        if (text.contains(".")) {
            String[] parts = text.split("\\.");
            if (parts.length > 2) {
                return false;
            }

            if (parts.length == 2 && parts[1].length() > 1) {
                return false;
            }
        }

        return true;
    }

    public static boolean[] buildPermissionFlags(MarketProductBean product) {
        boolean[] flagsResult = new boolean[]{true, false, false, false, false, false};
        ProductFlags flags;
        if (SettingsConfig2.getInstance().getHelperSetting().getPermissionManagement()) {
            if (SettingsConfig2.getInstance().getHelperSetting().getPermissionType() == 0) {
                flags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementAdmin(), ProductFlags.class);
                if (flags.getShowOrigin()) {
                    flagsResult[1] = true;
                }

                if (flags.getShowDate() && product.getPriceUnitA() != 1) {
                    flagsResult[2] = true;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getCollection()) {
                    flagsResult[3] = true;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getQuickLearning()) {
                    flagsResult[4] = true;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getRecognizePageShowProductEnableWhenRightClick()) {
                    flagsResult[5] = true;
                }
            } else {
                flags = new JsonCodec().fromJson(SettingsConfig2.getInstance().getHelperSetting().getPermissionManagementUser(), ProductFlags.class);
                if (flags.getShowOrigin()) {
                    flagsResult[1] = true;
                }

                if (flags.getShowDate() && product.getPriceUnitA() != 1) {
                    flagsResult[2] = true;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getCollection()) {
                    flagsResult[3] = true;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getQuickLearning()) {
                    flagsResult[4] = true;
                }

                if (SettingsConfig2.getInstance().getHelperSetting().getRecognizePageShowProductEnableWhenRightClick()) {
                    flagsResult[5] = true;
                }
            }
        } else {
            if (SettingsConfig2.getInstance().getHelperSetting().getQuickSwitchingWeightAndPcs()) {
                flagsResult[1] = true;
            }

            if (SettingsConfig2.getInstance().getHelperSetting().getCopyTheWeightMeasurementProductLabel() && product.getPriceUnitA() != 1) {
                flagsResult[2] = true;
            }

            if (SettingsConfig2.getInstance().getHelperSetting().getCollection()) {
                flagsResult[3] = true;
            }

            if (SettingsConfig2.getInstance().getHelperSetting().getQuickLearning()) {
                flagsResult[4] = true;
            }

            if (SettingsConfig2.getInstance().getHelperSetting().getRecognizePageShowProductEnableWhenRightClick()) {
                flagsResult[5] = true;
            }
        }

        Log.e("aar", new JsonCodec().toJson(flagsResult));
        return flagsResult;
    }

    public static boolean fileExists(String path) {
        boolean exists = false;

        try {
            File file = new File(path);
            exists = file.exists();
        } catch (Exception e) {
            return false;
        }

        if (!exists) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isFeatureOffA() {
        return false;
    }

    public static boolean isFeatureOffB() {
        return false;
    }

    public static boolean isFeatureOffC() {
        return false;
    }

    public static boolean isFeatureOffD() {
        return false;
    }

    public static boolean isFeatureOffE() {
        return false;
    }

    public static boolean isFeatureOnE() {
        return true;
    }

    /** Treats null, blank and serialized empty/null values as empty. */
    public static boolean isEmptyValue(String text) {
        if(text == null){
            return true;
        }else if ("".equals(text)) {
            return true;
        } else if ("null".equals(text)) {
            return true;
        } else if ("[null]".equals(text)) {
            return true;
        } else if ("{null}".equals(text)) {
            return true;
        } else if ("{}".equals(text)) {
            return true;
        } else if ("[]".equals(text)) {
            return true;
        } else {
            return text.trim().isEmpty();
        }
    }

    public static Bitmap loadBitmapFile(String path) {
        Bitmap bitmap = null;

        try {
            BufferedInputStream stream = new BufferedInputStream(new FileInputStream(path));
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static SFLabelList sortLabelsByStatus(SFLabelList source) {
        if (source != null && source.labels != null) {
            SFLabelList sorted = new SFLabelList();
            SFLabelList defaultLabels = new SFLabelList();
            SFLabelList weightLabels = new SFLabelList();
            SFLabelList pcsLabels = new SFLabelList();
            SFLabelList otherLabels = new SFLabelList();
            SFLabelList multiLabels = new SFLabelList();
            SFLabelList forbiddenLabels = new SFLabelList();

            for(int i = 0; i < source.labels.size(); ++i) {
                int status = AppMethods.parseIntOrDefault(source.labels.get(i).labelNo, -100);
                if (status == SettingConfig2Emun.printLableStatus.FORBIDDEN.getCode()) {
                    forbiddenLabels.labels.add(0, source.labels.get(i));
                } else if (status == SettingConfig2Emun.printLableStatus.MULTY.getCode()) {
                    multiLabels.labels.add(0, source.labels.get(i));
                } else if (status == SettingConfig2Emun.printLableStatus.PCS.getCode()) {
                    pcsLabels.labels.add(0, source.labels.get(i));
                } else if (status == SettingConfig2Emun.printLableStatus.WEIGHT.getCode()) {
                    weightLabels.labels.add(0, source.labels.get(i));
                } else if (status == SettingConfig2Emun.printLableStatus.DEFAULT.getCode()) {
                    defaultLabels.labels.add(0, source.labels.get(i));
                } else {
                    otherLabels.labels.add(0, source.labels.get(i));
                }
            }

            sorted.labels.addAll(defaultLabels.labels);
            sorted.labels.addAll(weightLabels.labels);
            sorted.labels.addAll(pcsLabels.labels);
            sorted.labels.addAll(otherLabels.labels);
            sorted.labels.addAll(multiLabels.labels);
            sorted.labels.addAll(forbiddenLabels.labels);
            Gson gson = new Gson();
            Log.e("labelList", gson.toJson(sorted));
            return sorted;
        } else {
            return null;
        }
    }

    public static CodeField putCodeField(BarCodeSetInfo info, int index, String fieldCode, int start, int length) {
        if (fieldCode.contains("P")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_P, start, length));
        }
        if (fieldCode.contains("A")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_A, start, length));
        }
        if (fieldCode.contains("B")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_B, start, length));
        }
        if (fieldCode.contains("U")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_U, start, length));
        }
        if (fieldCode.contains("D")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_D, start, length));
        }
        if (fieldCode.contains("S")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_S, start, length));
        }
        if (fieldCode.contains("Q")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_Q, start, length));
        }
        if (fieldCode.contains("0")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER0, start, length));
        }
        if (fieldCode.contains("1")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER1, start, length));
        }
        if (fieldCode.contains("2")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER2, start, length));
        }
        if (fieldCode.contains("3")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER3, start, length));
        }
        if (fieldCode.contains("4")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER4, start, length));
        }
        if (fieldCode.contains("5")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER5, start, length));
        }
        if (fieldCode.contains("6")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER6, start, length));
        }
        if (fieldCode.contains("7")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER7, start, length));
        }
        if (fieldCode.contains("8")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER8, start, length));
        }
        if (fieldCode.contains("9")) {
            return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NUMBER9, start, length));
        }
        return info.getCodeFieldMap().put(index, new CodeField(CodeFieldType.TYPE_NULL, start, length));
    }

    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    public static int convertUnitPrice(MarketProductBean product) {
        String currentUnit = product.getPriceUnitDesA().toUpperCase();
        String appUnit = AppConfig.PriceSettings.getAppPriceUnit2();
        String transferUnit = AppConfig.PriceSettings.getErpPriceUnit2();
        Log.e("currentUnit", currentUnit);
        Log.e("transferUnit", transferUnit);
        Log.e("appUnit", appUnit);
        if (currentUnit.contains("KG")) {
            if (transferUnit.equals("kg")) {
                if (appUnit.equals("kg")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("500g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("100g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                }
            } else if (transferUnit.equals("500g")) {
                if (appUnit.equals("kg")) {
                    product.setUnitPriceA(product.getUnitPriceA() * 2);
                } else if (appUnit.equals("500g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("100g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                }
            }
        } else if (currentUnit.contains("500G")) {
            if (transferUnit.equals("kg")) {
                if (appUnit.equals("kg")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("500g")) {
                    product.setUnitPriceA(product.getUnitPriceA() / 2);
                } else if (appUnit.equals("100g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                }
            } else if (transferUnit.equals("500g")) {
                if (appUnit.equals("kg")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("500g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("100g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                }
            }
        } else if (currentUnit.contains("100G")) {
            if (transferUnit.equals("kg")) {
                if (appUnit.equals("kg")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("500g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("100g")) {
                    product.setUnitPriceA(product.getUnitPriceA() / 10);
                }
            } else if (transferUnit.equals("500g")) {
                if (appUnit.equals("kg")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("500g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("100g")) {
                    product.setUnitPriceA(product.getUnitPriceA() / 5);
                }
            }
        } else if (currentUnit.contains("PCS")) {
            if (transferUnit.equals("kg")) {
                if (appUnit.equals("kg")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("500g")) {
                    product.setUnitPriceA(product.getUnitPriceA() * 2);
                } else if (appUnit.equals("100g")) {
                    product.setUnitPriceA(product.getUnitPriceA() * 10);
                }
            } else if (transferUnit.equals("500g")) {
                if (appUnit.equals("kg")) {
                    product.setUnitPriceA(product.getUnitPriceA() / 2);
                } else if (appUnit.equals("500g")) {
                    product.setUnitPriceA(product.getUnitPriceA());
                } else if (appUnit.equals("100g")) {
                    product.setUnitPriceA(product.getUnitPriceA() * 5);
                }
            }
        }

        return product.getUnitPriceA();
    }

    public static Map<String, Object> buildUploadParams() {
        HashMap params = new HashMap();
        params.put("product_no", "32100");
        params.put("product_version", "3.12.236");
        params.put("printer_brand", SettingsConfig2.getInstance().getStoreInfo().getPrinterBrand());
        params.put("scale_serial_port", SettingsConfig2.getInstance().getStoreInfo().getScaleSerialPort());
        params.put("scale_brand", SettingsConfig2.getInstance().getStoreInfo().getScaleBrand());
        params.put("app_price_unit", SettingsConfig2.getInstance().getProductsSetting().getAppPriceUnit());
        params.put("erp_price_unit", SettingsConfig2.getInstance().getProductsSetting().getErpPriceUnit());
        params.put("min_pricing_unit", "" + SettingConfig2Emun.minPricingUnit.getMinPricingUnitName(SettingsConfig2.getInstance().getStoreInfo().getMinPricingUnit()));
        params.put("min_print_weight", "" + SettingsConfig2.getInstance().getStoreInfo().getMinPrintWeight());
        BarCodeSetInfo barCodeSetInfo = BarCodeManager.getInstance().getCurrentBarCodeSetInfo();
        String barCodeTypeName = "13位条形码(金额)";
        if (barCodeSetInfo != null) {
            if (barCodeSetInfo.getBarCodeType() == BarCodeType.TYPE_13_AMOUNT) {
                barCodeTypeName = "13位条形码(金额)";
            } else if (barCodeSetInfo.getBarCodeType() == BarCodeType.TYPE_13_WEIGHT) {
                barCodeTypeName = "13位条形码(重量)";
            } else if (barCodeSetInfo.getBarCodeType() == BarCodeType.TYPE_18_WEIGHT_AMOUNT) {
                barCodeTypeName = "18位条形码(重量+金额)";
            } else if (barCodeSetInfo.getBarCodeType() == BarCodeType.TYPE_18_WEIGHT_AMOUNT_UNIT) {
                barCodeTypeName = "18位条形码(重量+单价)";
            } else if (barCodeSetInfo.getBarCodeType() == BarCodeType.TYPE_CUSTOM) {
                barCodeTypeName = "自定义";
            } else if (barCodeSetInfo.getBarCodeType() == BarCodeType.TYPE_UNCONVENTIONAL) {
                barCodeTypeName = "非常规条码格式";
            }
        }

        params.put("product_code_format", barCodeTypeName + ":" + (barCodeSetInfo != null ? barCodeSetInfo.getBarCodeExp(0) : ""));
        params.put("product_code_format2", SettingsConfig2.getInstance().getStoreInfo().getProductCodeFormat());
        if (SettingsConfig2.getInstance().getHelperSetting().getBarcodeBy500g()) {
            params.put("barcode_by_500g", "500");
        } else {
            params.put("barcode_by_500g", "kg");
        }

        if (SettingsConfig2.getInstance().getProductsSetting().getAdditionalInfoEqualPlu()) {
            params.put("additional_info_equal_plu", "是");
        } else {
            params.put("additional_info_equal_plu", "否");
        }

        params.put("product_service", SettingsConfig2.getInstance().getProductsSetting().getProductService());
        params.put("product_transfer_protocol", SettingsConfig2.getInstance().getProductsSetting().getProductTransferProtocol());
        params.put("product_service_store_id", SettingsConfig2.getInstance().getProductsSetting().getProductServiceStoreId());
        params.put("product_service_sync_interval", SettingConfig2Emun.lanSyncServiceInterva2.getLanSyncServiceInterva2Name(SettingsConfig2.getInstance().getProductsSetting().getProductServiceSyncInterval()));
        params.put("product_service_ip", SettingsConfig2.getInstance().getProductsSetting().getProductServiceIp());
        if (SettingsConfig2.getInstance().getHelperSetting().getUseDaHuaPlu()) {
            params.put("use_dahua_plu", "是");
        } else {
            params.put("use_dahua_plu", "否");
        }

        params.put("min_specified_weight", "" + SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight());
        params.put("weight_unit", "" + SettingConfig2Emun.weightUnit.getWeightUnitName(SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit()));
        params.put("trade_off_setting", SettingConfig2Emun.tradeOff.getTradeOffName(SettingsConfig2.getInstance().getStoreInfo().getTradeOffSetting()));
        if (isEmptyValue(SettingsConfig2.getInstance().getAppDataSetting().getUpdateLabelsTime())) {
            params.put("update_labels_time", formatCurrentDate("yyyy-MM-dd HH:mm:ss"));
        } else {
            params.put("update_labels_time", "" + SettingsConfig2.getInstance().getAppDataSetting().getUpdateLabelsTime());
        }

        SFCameraConfig cameraConfig = new SFCameraConfig(App.getInstance());
        if (isEmptyValue("" + cameraConfig.configSp.getCameraId())) {
            params.put("camera_id", "0");
        } else {
            params.put("camera_id", "" + cameraConfig.configSp.getCameraId());
        }

        if (isEmptyValue("" + cameraConfig.configSp.getCameraType())) {
            params.put("camera_type", SFCameraConfig.SFCameraType.getCameraTypeDesc(1));
        } else {
            params.put("camera_type", "" + SFCameraConfig.SFCameraType.getCameraTypeDesc(cameraConfig.configSp.getCameraType()));
        }

        SFCameraPointCropView cropView = new SFCameraPointCropView(App.getInstance());
        cropView.setSharedPreferenceKey("sp_crop_pt_view");
        params.put("camera_crop_point", new JsonCodec().toJson(cropView.getCurrentSavedPoints()));
        String paramsJson = new JsonCodec().toJson(params);
        Log.e("confingurationBean发送数据", paramsJson);
        return params;
    }

    public static Boolean isPortrait(Context context) {
        if (context.getResources().getConfiguration().orientation == 1) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static void setLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= 17) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static void setTempProduct() {
        MarketProductBean product = new MarketProductBean();
        product.setPluNo(0);
        product.setCode("0");
        product.setNameTextA("临时商品");
        product.setIsSale(false);
        product.setUnitPriceA(0);
        ConcurrentHashMap productMap = ProductCache.ProductMap;
        if (isEmptyValue("" + productMap.get("0"))) {
            product.setPriceUnitA(0);
            product.setPriceUnitDesA("kg");
        } else {
            product.setPriceUnitA(((MarketProductBean)productMap.get("0")).getPriceUnitA());
            product.setPriceUnitDesA(((MarketProductBean)productMap.get("0")).getPriceUnitDesA());
        }

        productMap.put("0", product);
        App.updateProduct(product);
    }

    public static int getProductCount() {
        synchronized(App.getInstance()) {
            ConcurrentHashMap productMap = ProductCache.ProductMap;
            if (isEmptyValue("" + productMap.get("0"))) {
                setTempProduct();
            }

            // The temporary product under key "0" is not counted
            return productMap.size() == 0 ? 0 : productMap.size() - 1;
        }
    }

    /** Builds a frame: header AA BB 0D, then three tagged lines each ending with CR. */
    public static byte[] buildTextPacket(String firstLine, String secondLine, String thirdLine) {
        byte[] lineEnd = {13};
        byte[] firstTag = {1};
        byte[] secondTag = {2};
        byte[] thirdTag = {3};
        try {
            byte[] firstBytes = firstLine.getBytes("GBK");
            byte[] secondBytes = secondLine.getBytes("ASCII");
            byte[] thirdBytes = thirdLine.getBytes("ASCII");
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.write(new byte[]{-86, -69, 13});
            stream.write(firstTag);
            stream.write(firstBytes);
            stream.write(lineEnd);
            stream.write(secondTag);
            stream.write(secondBytes);
            stream.write(lineEnd);
            stream.write(thirdTag);
            stream.write(thirdBytes);
            stream.write(lineEnd);
            return stream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatCurrentDate(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date now = new Date();
        return format.format(now);
    }

    public static int countFilesInDir(String dirName) {
        String imageDir = AppMethods.getImageDir();
        File dir = new File(imageDir + dirName);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            return files.length;
        } else {
            return 0;
        }
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        Date date = new Date(timestamp);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static List<File> listRecentImages(String dirName, int maxCount) {
        String imageDir = AppMethods.getImageDir();
        File dir = new File(imageDir + dirName);
        File[] files = dir.listFiles();
        if (files == null) {
            return new ArrayList();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });
        ArrayList result = new ArrayList();
        File[] selected = Arrays.copyOfRange(files, 0, Math.min(maxCount, files.length));
        int count = selected.length;

        for (int i = 0; i < count; ++i) {
            File file = selected[i];

            try {
                String name = file.getName();
                Bitmap bitmap = null;
                if (name.endsWith(".jpg")) {
                    bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                } else if (name.endsWith(".ept") || name.endsWith(".sfjpg")) {
                    byte[] bytes = ImageUtils2.decryptImageToBytes(file);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                }

                if (bitmap != null) {
                    Log.e("bitmap", "!=null");
                    File saved = saveBitmap(bitmap, Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mitator/featureImageTemp/", name);
                    if (saved != null) {
                        result.add(saved);
                    }
                } else {
                    Log.e("bitmap", "==null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static List<String> listRecentFilePaths(String dirPath, int maxCount) {
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File first, File second) {
                        return Long.compare(second.lastModified(), first.lastModified());
                    }
                });
                List<String> paths = new ArrayList<>();

                for(int i = 0; i < Math.min(maxCount, files.length); ++i) {
                    paths.add(files[i].getAbsolutePath());
                }

                return paths;
            } else {
                return new ArrayList<>();
            }
        } else {
            throw new IllegalArgumentException("Invalid directory path");
        }
    }

    public static boolean isValidIp(String ip) {
        String regex = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        return Pattern.compile(regex).matcher(ip).matches();
    }

    public static Map<String, String> buildWeightInfo(SFScaleWeightInfo weightInfo) {
        Map<String, String> result = new HashMap<>();
        int unit = SettingsConfig2.getInstance().getDisplaySetting().getWeightUnit();
        if (unit == SettingConfig2Emun.weightUnit.G.getCode()) {
            result.put("weight", AppMethods.formatRoundedInt(weightInfo.getWeight() * 1000.0));
            result.put("weightUnit", AppMethods.getStringRes(com.mitator.fresh_v3.R.string.g));
            result.put("weightUnitDes", "克");
        } else if (unit == SettingConfig2Emun.weightUnit.JIN.getCode()) {
            result.put("weight", AppMethods.format3Decimals(weightInfo.getWeight() * 2.0));
            result.put("weightUnit", AppMethods.getStringRes(com.mitator.fresh_v3.R.string.jin));
            result.put("weightUnitDes", "斤");
        } else if (unit == SettingConfig2Emun.weightUnit.G_500.getCode()) {
            result.put("weight", AppMethods.format3Decimals(weightInfo.getWeight() * 2.0));
            result.put("weightUnit", AppMethods.getStringRes(com.mitator.fresh_v3.R.string.g_500));
            result.put("weightUnitDes", "500g");
        } else if (SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight() > 0 && SettingsConfig2.getInstance().getDisplaySetting().getMinSpecifiedWeight() > weightInfo.getWeight() * 1000.0) {
            result.put("weight", AppMethods.formatRoundedInt(weightInfo.getWeight() * 1000.0));
            result.put("weightUnit", AppMethods.getStringRes(com.mitator.fresh_v3.R.string.g));
            result.put("weightUnitDes", "克");
        } else {
            result.put("weight", weightInfo.getWeightStr());
            result.put("weightUnit", AppMethods.getStringRes(com.mitator.fresh_v3.R.string.kg2));
            result.put("weightUnitDes", "千克");
        }

        return result;
    }

    public static List<Map<String, String>> getRemoteAppList() {
        List<Map<String, String>> apps = new ArrayList<>();
        Map<String, String> sunlogin = new HashMap<>();
        sunlogin.put("Name", "向日葵远程客户端");
        sunlogin.put("APP_URL", "http://apps.example/scale/app/");
        sunlogin.put("Package_NAME", "com.oray.sunlogin.customize");
        sunlogin.put("APP_NAME", "Remotecontrolled.apk");
        apps.add(sunlogin);
        if (SFDeviceType.getCurrentDevice() == SFDeviceType.DEVICE_SANYU) {
            Map<String, String> posLink = new HashMap<>();
            posLink.put("Name", "PosLink");
            posLink.put("APP_URL", "http://apps.example/scale/app/");
            posLink.put("Package_NAME", "xm.mdd.it.link.android");
            posLink.put("APP_NAME", "PosLink.apk");
            apps.add(posLink);
        }

        return apps;
    }

    public static Map<String, String> getIflytekAppInfo() {
        new ArrayList<>();
        Map<String, String> app = new HashMap<>();
        app.put("Name", "科大讯飞语音包");
        app.put("APP_URL", "http://apps.example/scale/app/");
        app.put("Package_NAME", "com.iflytek.speechcloud");
        app.put("APP_NAME", "科大讯飞语音包.apk");
        return app;
    }

    public static synchronized boolean isNetworkAvailable() {
        final CountDownLatch latch = new CountDownLatch(1);
        final boolean[] available = new boolean[]{false};
        (new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isAvailable = com.blankj.utilcode.util.NetworkUtils.isAvailable();
                    boolean isConnected = com.blankj.utilcode.util.NetworkUtils.isConnected();
                    if (isAvailable && isConnected) {
                        available[0] = true;
                    }
                } catch (Exception e) {
                    AppMethods.logInfo("ToolUtils isNetworkAvailable exception:" + e.getMessage());
                } finally {
                    latch.countDown();
                }

            }
        })).start();

        try {
            // Wait at most one second for the check
            latch.await(1L, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return available[0];
    }

    // The names below are the ones the callers use for the helpers above (and for a few build
    // flags); each hands on to the helper that does the work.

    public static boolean isEmpty(CharSequence text) {
        return text == null || isEmptyValue(text.toString());
    }

    public static boolean isStringEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyText(String text) {
        return isEmptyValue(text);
    }

    public static boolean isEmptyInput(String text) {
        return isEmptyValue(text);
    }

    public static boolean isEmptyList(String text) {
        return isEmptyValue(text);
    }

    public static boolean isLicenseEmpty(String licenseNo) {
        return isEmptyValue(licenseNo);
    }

    public static boolean isBlank(CharSequence text) {
        return isEmpty(text);
    }

    public static float parseFloat(String text) {
        return parseFloatOrZero(text);
    }

    public static float parseFloatInput(String text) {
        return parseFloatOrZero(text);
    }

    public static float toFloat(String text) {
        return parseFloatOrZero(text);
    }

    /** At most one digit after the decimal point. */
    public static boolean hasOneDecimal(String text) {
        return isValidVersionNumber(text);
    }

    public static boolean isOneDecimalAtMost(String text) {
        return isValidVersionNumber(text);
    }

    public static boolean hasAtMostOneDecimal(String text) {
        return isValidVersionNumber(text);
    }

    public static int decimalPlaces(double value) {
        return countDecimalPlaces(value);
    }

    public static byte[] hexStringToBytes(String hex) {
        return hexToBytes(hex);
    }

    public static void deleteDir(File dir) {
        deleteRecursively(dir);
    }

    public static String formatTime(long timestamp, String pattern) {
        return formatTimestamp(timestamp, pattern);
    }

    public static String formatDateTime(long timestamp, String pattern) {
        return formatTimestamp(timestamp, pattern);
    }

    public static List<String> listImagePaths(String dirPath, int maxCount) {
        return listRecentFilePaths(dirPath, maxCount);
    }

    public static Bitmap loadBitmap(String path) {
        return loadBitmapFile(path);
    }

    public static boolean isFileExists(String path) {
        return fileExists(path);
    }

    public static boolean isIp(String ip) {
        return isValidIp(ip);
    }

    public static boolean isIpAddress(String ip) {
        return isValidIp(ip);
    }

    public static int calcUnitPrice(MarketProductBean product) {
        return convertUnitPrice(product);
    }

    public static int computeUnitPrice(MarketProductBean product) {
        return convertUnitPrice(product);
    }

    public static boolean[] getActionFlags(MarketProductBean product) {
        return buildPermissionFlags(product);
    }

    public static boolean[] getActionStates(MarketProductBean product) {
        return buildPermissionFlags(product);
    }

    public static boolean[] getMenuFlags(MarketProductBean product) {
        return buildPermissionFlags(product);
    }

    public static boolean[] getMenuOptions(MarketProductBean product) {
        return buildPermissionFlags(product);
    }

    public static boolean[] getProductMenuFlags(MarketProductBean product) {
        return buildPermissionFlags(product);
    }

    /** True when no menu entry but the photo change is enabled, so the photo editor opens directly. */
    public static boolean isDirectPhotoEdit(MarketProductBean product) {
        return checkProductPermission(product);
    }

    public static boolean isMenuProduct(MarketProductBean product) {
        return checkProductPermission(product);
    }

    public static boolean isPhotoMenuOnly(MarketProductBean product) {
        return checkProductPermission(product);
    }

    public static boolean isPhotoOnlyProduct(MarketProductBean product) {
        return checkProductPermission(product);
    }

    public static boolean onlySupportsPhotoChange(MarketProductBean product) {
        return checkProductPermission(product);
    }

    public static boolean isPrinterEnabled() {
        return checkPrinterMode();
    }

    public static boolean isPosEnabled() {
        return checkCashRegisterMode();
    }

    public static Map<String, String> toMap(SFScaleWeightInfo weightInfo) {
        return buildWeightInfo(weightInfo);
    }

    public static Map<String, String> toWeightMap(SFScaleWeightInfo weightInfo) {
        return buildWeightInfo(weightInfo);
    }

    public static String getLabelBackupDirForVersion(String version) {
        return AppMethods.getLabelBackupDirForVersion(version);
    }

    /** Puts back the temporary product after the product caches were emptied. */
    public static void clearCaches() {
        setTempProduct();
    }

    public static int getTransferCount() {
        return getProductCount();
    }

    public static int getTransactionCount() {
        return getProductCount();
    }

    public static int getPinyinCount() {
        return getProductCount();
    }

    public static int getMaxProductNum() {
        return getProductCount();
    }

    public static Map<String, String> getAppConfig() {
        return getIflytekAppInfo();
    }

    public static List<Map<String, String>> getRemoteTools() {
        return getRemoteAppList();
    }

    public static Map<String, Object> getStoreConfiguration() {
        return buildUploadParams();
    }

    public static boolean isOnline() {
        return isNetworkAvailable();
    }

    public static boolean isOnlineMode() {
        return isNetworkAvailable();
    }

    /** Sends the changed scale number and store name to the device service. */
    public static void syncSettings() {
        bindDeviceInfo();
    }

    public static boolean isCnVersion() {
        return isChineseLocale();
    }

    public static boolean isTabletMode() {
        return isSmallScreen();
    }

    public static boolean isReadyState(Context context) {
        return isAppRunningForeground(context);
    }

    public static boolean isActivityAlive(Context activity) {
        return isAppRunningForeground(activity);
    }

    public static boolean isRootFragment(Context activity) {
        return isAppRunningForeground(activity);
    }

    public static boolean isTopLevelPage(Context activity) {
        return isAppRunningForeground(activity);
    }

    public static boolean shouldShowLeftState(Context activity) {
        return isAppRunningForeground(activity);
    }

    public static boolean isLargeScreen(Context activity) {
        return isAppRunningForeground(activity);
    }

    /** Opens a sub page on top of the current one; back returns to it. */
    public static void navigateTo(FragmentActivity activity, BaseSFFragment fragment) {
        addFragment(activity, fragment);
    }

    /** Shows a page in place of the current one. */
    public static void navigate(FragmentActivity activity, BaseSFFragment fragment) {
        replaceFragment(activity, fragment);
    }

    public static boolean isDualScreenMode() {
        return SettingsConfig2.getInstance().getAppDataSetting().getSendDataToSecondScreen();
    }

    public static boolean isSecondScreenShowing() {
        return SettingsConfig2.getInstance().getAppDataSetting().isContraction();
    }

    // Second-screen frames: the three tagged lines of buildTextPacket, then the AA BB 0D header.

    public static String buildDisplayContent(String firstLine, String secondLine, String thirdLine) {
        return "\u0001" + firstLine + "\r" + "\u0002" + secondLine + "\r" + "\u0003" + thirdLine + "\r";
    }

    public static String buildDisplayText(String firstLine, String secondLine, String thirdLine) {
        return buildDisplayContent(firstLine, secondLine, thirdLine);
    }

    public static String buildScreenContent(String firstLine, String secondLine, String thirdLine) {
        return buildDisplayContent(firstLine, secondLine, thirdLine);
    }

    public static byte[] toBytes(String content) {
        try {
            return content.getBytes("GBK");
        } catch (java.io.UnsupportedEncodingException e) {
            return content.getBytes();
        }
    }

    public static byte[] stringToBytes(String content) {
        return toBytes(content);
    }

    public static byte[] buildDisplayPayload(String content) {
        return toBytes(content);
    }

    public static byte[] wrapPacket(byte[] data) {
        byte[] packet = new byte[data.length + 3];
        packet[0] = -86;
        packet[1] = -69;
        packet[2] = 13;
        System.arraycopy(data, 0, packet, 3, data.length);
        return packet;
    }

    public static byte[] packScreenData(byte[] data) {
        return wrapPacket(data);
    }

    public static byte[] encodeBytes(byte[] data) {
        return wrapPacket(data);
    }

    // Build flags of this edition (the scale edition); the feature switches above are the same kind.

    public static boolean isFeatureOnA() {
        return !isFeatureOffA();
    }

    public static boolean isScaleEdition() {
        return isFeatureOnE();
    }

    public static boolean isCashierEdition() {
        return isFeatureOffA();
    }

    public static boolean isEdgeEdition() {
        return isFeatureOffB();
    }

    public static boolean isTouchEdition() {
        return isFeatureOffC();
    }

    public static boolean isScaleEnabled() {
        return isFeatureOnE();
    }

    public static boolean isAdvancedDevice() {
        return isFeatureOnE();
    }

    public static boolean isHandRecognizeEnabled() {
        return isFeatureOnE();
    }

    public static boolean isPluginEnabled() {
        return isFeatureOnE();
    }

    public static boolean isThresholdEnabled() {
        return isFeatureOffD();
    }

    public static boolean isTempStopRecognizeAllowed() {
        return isFeatureOnE();
    }

    public static boolean isTempStopRecognizeEnabled() {
        return isFeatureOnE();
    }

    public static boolean isMicroProgramEnabled() {
        return isFeatureOnE();
    }

    public static boolean isNewVersion() {
        return isFeatureOnE();
    }

    public static boolean isDevBuild() {
        return isFeatureOffB();
    }

    /** The edition whose settings show the special (DMall) entry, see SettingsActivity2. */
    public static boolean isSpecialMode() {
        return isFeatureOffA();
    }

    public static boolean isSpecialDevice() {
        return isFeatureOffD();
    }

    public static boolean isHideLabelMode() {
        return isFeatureOffE();
    }

    public static boolean isLayoutStyle3() {
        return isFeatureOffE();
    }

    public static boolean isExternalStorage() {
        return isFeatureOffA();
    }

    public static boolean isImmersiveMode() {
        return isFeatureOffB();
    }

    public static boolean isNavigationBarVisible() {
        return isFeatureOffB();
    }

    public static boolean isLocked() {
        return isFeatureOffC();
    }

    public static boolean isLoggedIn() {
        return isFeatureOffC();
    }

    public static boolean isPasswordVerified() {
        return isFeatureOffD();
    }

    public static boolean isResultNeeded() {
        return isFeatureOffD();
    }

    public static Map<String, String> formatWeightMap(SFScaleWeightInfo weightInfo) {
        return buildWeightInfo(weightInfo);
    }

    public static Map<String, String> getWeightInfoMap(SFScaleWeightInfo weightInfo) {
        return buildWeightInfo(weightInfo);
    }

    public static Map<String, String> toFieldMap(SFScaleWeightInfo weightInfo) {
        return buildWeightInfo(weightInfo);
    }

    public static String getCurrentTime(String pattern) {
        return formatCurrentDate(pattern);
    }

    public static String getNowString(String pattern) {
        return formatCurrentDate(pattern);
    }

    /** Number of feature images stored for the PLU. */
    public static int countImagesForPlu(String plu) {
        return countFilesInDir(plu);
    }

    public static List<File> getFeatureImageFiles(String plu, int maxCount) {
        return listRecentImages(plu, maxCount);
    }

    public static Bitmap decodeBitmap(String imageUrl) {
        return downloadBitmap(imageUrl);
    }

    public static Map<String, Object> getProductOptions() {
        return buildUploadParams();
    }

    /** Applies the configuration; false when it is missing or can't be applied. */
    public static boolean isConfigValid(ConfingurationBean bean) {
        return applyConfiguration(bean);
    }

    public static boolean isPrintBitmapEnabled() {
        return checkPrinterMode();
    }

    public static boolean isReportEnabled() {
        return isFeatureOnE();
    }

    public static boolean useHtmlTotalPrice() {
        return isFeatureOffA();
    }

    public static boolean useWideSingleItemLayout(Context context) {
        return !isPortrait(context);
    }

    public static void startFragment(Context context, BaseSFFragment fragment) {
        addFragment((FragmentActivity) context, fragment);
    }

    public static void switchFragment(FragmentActivity activity, BaseSFFragment fragment) {
        replaceFragment(activity, fragment);
    }

    /** Whether now (HH:mm) lies between the monitoring start and end times. */
    public static boolean isInMonitoringPeriod(String startTime, String endTime) {
        return isInTimeRange(startTime, endTime);
    }
}
