/*
 * Gathers device identity and load figures into DeviceInfo and DeviceStats. getInstance must run
 * first, because it stores the context and system services in static fields that every other
 * method reads; only the first call's context is kept. buildDeviceInfo combines Build values, the
 * Android ID, a device id from resolveDeviceId and the printer id, and adds wifi, uptime and app
 * details on request. buildDeviceStats samples memory from ActivityManager and /proc/meminfo, and
 * CPU load from two rounds of /proc reads. The CPU readers rethrow IO failures as
 * RuntimeException, while the memory percentage falls back to 0.
 */
package com.fensaza.device;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fensaza.data.DeviceInfo;
import com.fensaza.data.DeviceStats;
import com.fensaza.printer.PrinterIdResolver;
import com.gprinter.service.GpPrintService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class DeviceUtils2 {

    public static DeviceUtils2 instance = null;
    public static Context context;
    public static ActivityManager activityManager;
    public static TelephonyManager telephonyManager;
    public static LocationManager locationManager;

    /**
     * Lazily creates the singleton; a later call with another context changes nothing, since the
     * statics are filled only while instance is null.
     */
    public static DeviceUtils2 getInstance(Context context) {
        if (instance == null) {
            DeviceUtils2.context = context;
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            instance = new DeviceUtils2();
        }
        return instance;
    }

    /**
     * 采集获取设备信息
     *
     * @param isDetail 是否详细信息 true是，反之否
     */
    public DeviceInfo buildDeviceInfo(Boolean isDetail) {
        // isDetail must not be null, because the branch below unboxes it; the base fields gathered
        // first are set in both branches.
        DeviceInfo deviceInfo = new DeviceInfo();
        String model = Build.MODEL;
        String brand = Build.BRAND;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String osVersion = Build.VERSION.RELEASE;
        // Only a null result from the telephony service is replaced by resolveDeviceId; any other
        // value passes through unchanged.
        @SuppressWarnings("deprecation") String deviceId = resolveDeviceId(telephonyManager.getDeviceId());
        // The printer id is looked up for GpPrintService.DEFAULT_PORT, the same port
        // PrinterConnector uses.
        String printerId = new PrinterIdResolver(context).getPrinterId(GpPrintService.DEFAULT_PORT);
        String uuid = UUID.randomUUID().toString();

        deviceInfo.setBrand(brand);
        deviceInfo.setModel(model);
        deviceInfo.setAndroidId(androidId);
        deviceInfo.setOsVersion(osVersion);
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setUuid(uuid);
        deviceInfo.setPrinterId(printerId);

        // 采集详细信息
        if (isDetail) {
            @SuppressWarnings("deprecation") String simSerial = telephonyManager.getSimSerialNumber();
            String macAddress = getWifiMacAddress();
            String ipAddress = getWifiIpAddress();
            String uptime = getUptime();
            getInstalledAppCount();
            int userAppCount = getUserAppCount();
            String installedAppNames = getInstalledAppNames();
            // Stamped after all detail collection, so the time marks the end of gathering.
            Date date = new Date();

            deviceInfo.setSimSerial(simSerial);
            deviceInfo.setMacAddress(macAddress);
            deviceInfo.setIpAddress(ipAddress);
            deviceInfo.setUptime(uptime);
            deviceInfo.setUserAppCount(userAppCount);
            deviceInfo.setInstalledAppNames(installedAppNames);
            deviceInfo.setTime(date);
        } else {
            // Without detail, only the time is added; the detail fields stay null and the app
            // count stays 0.
            @SuppressWarnings("deprecation") Date date = new Date();
            deviceInfo.setDeviceId(deviceId);
            deviceInfo.setTime(date);
        }
        return deviceInfo;
    }

    /**
     * 采集设备状态
     */
    public DeviceStats buildDeviceStats() {
        DeviceStats deviceStats = new DeviceStats();
        // The time is taken before sampling; getCpuUsage then blocks about 360 ms.
        Date date = new Date();
        int availableMemory = getAvailableMemoryMb();
        // getMemoryUsagePercent reads available memory again, so freeMemory and the percentage
        // come from two separate readings.
        int memoryUsagePercent = getMemoryUsagePercent();
        int appMemory = getAppPrivateDirtyMemory();
        double cpuUsage = getCpuUsage();
        deviceStats.setTime(date);
        deviceStats.setFreeMemory(availableMemory);
        deviceStats.setMemoryUsagePercent(memoryUsagePercent);
        deviceStats.setAppMemory(appMemory);
        deviceStats.setCpuUsage(cpuUsage);
        return deviceStats;
    }

    /**
     * 判断设备ID是否为空，为空则通过wifi的mac地址或蓝牙地址生成，都取不到时使用随机生成并保存的ID
     */
    public final String resolveDeviceId(String deviceId) {
        // Fallback order is wifi MAC, then Bluetooth address, then a random id stored in
        // preferences.
        if (null == deviceId) {
            // getWifiMacAddress gives either "Fail" or the MAC; removing the colons from a
            // 17-character MAC leaves 12 characters.
            String mac = getWifiMacAddress().replaceAll(":", "");
            if (mac.equals("Fail")) {
                // The Bluetooth address is used as returned, with its colons kept.
                mac = getBluetoothAddress();
                // With no Bluetooth address either, or only the platform's placeholder, an ID kept
                // in prefs is reused, so it stays the same across runs.
                if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
                    SharedPreferences preferences = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
                    // The default is deviceId, which is null on this path, so a missing key yields
                    // null and falls into the isEmpty check.
                    String preDeviceId = preferences.getString("device_id", deviceId);
                    if (TextUtils.isEmpty(preDeviceId)) {
                        // Math.random() lies in [0, 1), so the id lies between 1 and 1E15; for
                        // example, 0.25 gives 250000000000001.
                        long deviceDig = (long) (1 + Math.random() * 1E15);
                        preDeviceId = String.valueOf(deviceDig);
                        // commit writes synchronously, so the id is stored before it is returned.
                        preferences.edit().putString("device_id", preDeviceId).commit();
                    }
                    return preDeviceId;
                }
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            //获取Android ID的后三位
            deviceId = new StringBuilder(String.valueOf(mac)).append(androidId.substring(androidId.length() - 3, androidId.length())).toString();
        }
        return deviceId;
    }

    /**
     * 获取ipv4地址
     */
    public final String formatIpAddress(int ipAddr) {
        return new StringBuilder(String.valueOf(ipAddr & 0xFF)).append(".").append((ipAddr >> 8) & 0xFF)
                .append(".").append((ipAddr >> 16) & 0xFF).append(".").append((ipAddr >> 24) & 0xFF).toString();
    }

    /**
     * 获取cpu使用比率
     */
    public final double getCpuUsage() {
        // Takes two samples of system and process ticks 360 ms apart; usage is the process delta
        // over the system delta times 100. For example, 9 process ticks out of 360 gives 2.5.
        float cpuTime1 = getTotalCpuTime();
        float appTime1 = getProcessCpuTime();

        try {
            // An interrupted sleep is ignored, which only shortens the sampling interval.
            Thread.sleep(360);
        } catch (Exception e) {
            //ignore
        }

        float cpuTime2 = getTotalCpuTime();
        float appTime2 = getProcessCpuTime();
        float pcpu = 100 * (appTime2 - appTime1) / (cpuTime2 - cpuTime1);
        BigDecimal bg = new BigDecimal(pcpu);
        // Rounded half up to two decimal places.
        return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取App消耗的CPU时间
     */
    public final long getProcessCpuTime() {
        // Reads this process's /proc/<pid>/stat line; after splitting on spaces, indexes 13 to 16
        // are utime, stime, cutime and cstime in clock ticks.
        int pid = android.os.Process.myPid();
        String[] result = null;
        try {
            BufferedReader cpuInfoReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = cpuInfoReader.readLine();
            cpuInfoReader.close();
            result = load.split(" ");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The sum covers the process's own CPU time plus that of children it has waited for.
        long cpuTime = Long.parseLong(result[13])
                + Long.parseLong(result[14]) + Long.parseLong(result[15])
                + Long.parseLong(result[16]);
        return cpuTime;
    }

    /**
     * 获取系统总的CPU时间
     */
    public final long getTotalCpuTime() {
        String[] result = null;
        try {
            // The first line of /proc/stat is the aggregate "cpu" line, which has two spaces after
            // the label, so split(" ") leaves an empty token at index 1 and the counters start at
            // index 2.
            BufferedReader cpuInfoReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String load = cpuInfoReader.readLine();
            cpuInfoReader.close();
            result = load.split(" ");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Indexes 2 to 8 are user, nice, system, idle, iowait, irq and softirq. Idle is included,
        // so the sum tracks elapsed time across all cores, not busy time.
        long totalCpu = Long.parseLong(result[2])
                + Long.parseLong(result[3]) + Long.parseLong(result[4])
                + Long.parseLong(result[6]) + Long.parseLong(result[5])
                + Long.parseLong(result[7]) + Long.parseLong(result[8]);
        return totalCpu;
    }

    /**
     * 获取用户安装应用数量
     */
    public final int getUserAppCount() {
        int count = 0;
        PackageManager localPackageManager = context.getPackageManager();
        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data.
        List<ApplicationInfo> localList = localPackageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (ApplicationInfo localApplicationInfo : localList) {
            // Apps carrying FLAG_SYSTEM, including updated system apps, are skipped.
            if ((ApplicationInfo.FLAG_SYSTEM & localApplicationInfo.flags) != 0) {
                continue;
            }
            count += 1;
        }

        return count;
    }

    /**
     * 获取安装的应用数量
     *
     * @return 应用数量
     */
    public final int getInstalledAppCount() {
        // Counts every listed package, system ones included, unlike getUserAppCount.
        PackageManager localPackageManager = context.getPackageManager();
        List<ApplicationInfo> localList = localPackageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        return localList.size();
    }

    /**
     * 获取安装的应用名称
     *
     * @return 应用名,可能会很长
     */
    public final String getInstalledAppNames() {
        StringBuilder installedAppNames = new StringBuilder("");

        PackageManager localPackageManager = context.getPackageManager();
        List<ApplicationInfo> localList = localPackageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        for (ApplicationInfo localApplicationInfo : localList) {
            // 跳过系统应用
            if ((ApplicationInfo.FLAG_SYSTEM & localApplicationInfo.flags) != 0) {
                continue;
            }
            // loadLabel gives the user-visible label, and labels are joined in the order the
            // package manager lists them.
            String appLabel = localApplicationInfo.loadLabel(localPackageManager).toString();
            installedAppNames.append(new StringBuilder(String.valueOf(appLabel)).append(",").toString());
        }

        // 删去最后的逗号
        if (installedAppNames.length() > 1)
            installedAppNames.deleteCharAt(installedAppNames.length() - 1);

        // With no user apps, the result is an empty string.
        return installedAppNames.toString();
    }

    /**
     * 获取从设备最后一次启动至今的运行时间
     *
     * @return 格式化了的可用运行时间，如“2h3m”
     */
    public final String getUptime() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep; it is truncated to
        // whole seconds.
        long uptimeSeconds = SystemClock.elapsedRealtime() / (long) 1000;

        if (uptimeSeconds == 0)
            uptimeSeconds = 1;

        // For example, 7380 s gives 7380 / 60 = 123 and 123 % 60 = 3 minutes, and 7380 / 3600 = 2
        // hours, so the result is "2h3m"; leftover seconds are dropped.
        int uptimeMinutes = (int) (uptimeSeconds / (long) 60 % (long) 60);
        int uptimeHours = (int) (uptimeSeconds / (long) 3600);
        String uptime = new StringBuilder(String.valueOf(uptimeHours)).append("h").append(uptimeMinutes)
                .append("m").toString();

        return uptime;
    }

    /**
     * 获取设备可用内存
     *
     * @return 可用内存，单位M
     */
    public final int getAvailableMemoryMb() {
        android.app.ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long availMem = memoryInfo.availMem;

        // availMem is in bytes, and dividing by 1048576 truncates to whole megabytes, so 1.9 MB
        // becomes 1.
        return (int) (availMem / (1024 * 1024));
    }

    /**
     * 获取内存使用率
     */
    public final int getMemoryUsagePercent() {
        try {
            File memFile = new File("/proc/meminfo");
            FileInputStream meminfoFileIS = new FileInputStream(memFile);
            BufferedReader meminfoReader = new BufferedReader(new InputStreamReader(meminfoFileIS));

            // Only the first line is read, which relies on MemTotal being listed first.
            String memTotalString = meminfoReader.readLine(); //一行，形如 MemTotal： xxx kB
            meminfoReader.close();

            //提取内存大小数据
            StringBuffer memSizeSB = new StringBuffer();
            // Keeps only the digits, so "MemTotal: 2048000 kB" yields 2048000.
            for (char ch : memTotalString.toCharArray()) {
                if (ch >= '0' && ch <= '9')
                    memSizeSB.append(ch);
            }

            // Multiplying kilobytes by 1024 and dividing by 1048576 gives megabytes; 2048000 kB
            // becomes 2000 MB.
            int totalMem = (int) (Long.parseLong(memSizeSB.toString()) * 1024 / 1048576); //精准到M
            // With 500 MB available, (2000 - 500) * 100 / 2000 = 75; integer division truncates
            // any fraction.
            return (totalMem - getAvailableMemoryMb()) * 100 / totalMem;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a parse error, gives 0.
        return 0;
    }

    /**
     * 获取wifi mac地址
     */
    public final String getWifiMacAddress() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        // 'Fail' is the value resolveDeviceId tests for; both must stay in step. The platform's
        // placeholder address is no MAC of this device.
        macAddress = macAddress != null && !macAddress.equals("02:00:00:00:00:00") ? macAddress : "Fail";
        return macAddress;
    }

    /**
     * 获取wifi ip地址
     */
    public final String getWifiIpAddress() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // With wifi off, the result is a Chinese notice text instead of an address, so callers
        // cannot assume a dotted quad.
        if (!(wifiManager.isWifiEnabled())) {
            return "未开启wifi";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A zero value formats as 0.0.0.0.
        int ipAddress = wifiInfo.getIpAddress();
        return formatIpAddress(ipAddress);
    }

    /**
     * 获取本应用各进程占用的dalvik私有内存之和
     */
    public final int getAppPrivateDirtyMemory() {
        int uid = android.os.Process.myUid();
        int memSize = 0;

        // Only processes whose uid equals this app's uid are counted; each is queried on its own
        // and its dalvikPrivateDirty, in kilobytes, is added.
        for (ActivityManager.RunningAppProcessInfo rapi : activityManager.getRunningAppProcesses()) {
            if (rapi.uid == uid) {
                int[] pids = {rapi.pid};
                memSize += activityManager.getProcessMemoryInfo(pids)[0].dalvikPrivateDirty;
            }
        }

        return memSize;
    }

    /**
     * 获取蓝牙地址
     *
     * @return 格式:mac
     */
    public final String getBluetoothAddress() {
        // The result is null when the device has no Bluetooth adapter; resolveDeviceId treats null
        // the same as empty.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null ? adapter.getAddress() : null;
    }
}
