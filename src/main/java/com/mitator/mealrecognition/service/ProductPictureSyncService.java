/*
 * Downloads missing product pictures from configured LAN devices once a day, then stops the
 * service. onCreate gathers the devices marked as used and starts a SyncThread that waits for the
 * 14:00–14:30 window and then calls DeviceSyncTask.startSync. The task walks deviceList one device
 * at a time through callbacks. For each device it asks which of the locally missing codes exist
 * there, downloads them, and then moves on. The codes still missing are recomputed before each
 * next device. deviceIndex, deviceCount and syncedPhotoCount are shared across those callbacks,
 * and startSyncAll resets them.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fensaza.syncproduct.ProductSyncApi;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.DeviceBean;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductExistsPhotoCodeListCallback;
import com.mitator.mealrecognition.sync.client.api.callback.GetProductPhotosCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProductPictureSyncService extends Service
{

    /**
     * Only devices marked as used, kept in settings order; deviceIndex walks this list from 0.
     */
    private final List<DeviceBean> deviceList = new ArrayList<>();

    private DeviceSyncTask syncTask;
    private SyncThread syncThread;

    private ProductSyncApi syncClient;

    private void startSync()
    {
        syncTask.startSync();
    }

    @Override
    public void onCreate()
    {
        try
        {
            // Returning here leaves syncTask and syncThread null, which is why onDestroy checks
            // syncThread before stopping it.
            if (!AppConfig.LanSyncSettings.isLanSyncImageAutomatic())
            {
                //只有在自动同步打开时才启动
                AppMethods.logInfo("sync product pic onCreate no need to sync:");
                return;
            }
            for (int i = 0; i < SettingsConfig2.getInstance().getDataManagerSetting().getSyncLanDevices().size(); i++)
            {
                if (SettingsConfig2.getInstance().getDataManagerSetting().getSyncLanDevices().get(i).isUsed())
                {
                    deviceList.add(SettingsConfig2.getInstance().getDataManagerSetting().getSyncLanDevices().get(i));
                }
            }
            // syncTask and syncClient are created before the thread starts because the thread's
            // startSync call goes through both.
            syncTask = new DeviceSyncTask();
            syncClient = ProductSyncApi.getInstance(App.getInstance());

            syncThread = new SyncThread();
            syncThread.start();

        } catch (Exception e)
        {
            AppMethods.logInfo("ProductPictureSyncService onCreate exception:" + e.getMessage());
            // Any failure while reading settings or creating the client ends the service instead
            // of leaving it half set up.
            stopSelf();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (syncThread != null)
            syncThread.stopThread();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return super.onStartCommand(intent, flags, startId);
    }

    private class DeviceSyncTask
    {
        /**
         * deviceIndex is the position in deviceList currently being synced; deviceCount is the
         * number of codes missing when the run began; syncedPhotoCount sums the pictures reported
         * by each finished download.
         */
        private int deviceIndex, deviceCount, syncedPhotoCount;

        // 自动同步仅处理已选主设备下缺失的商品示例图。
        private void syncPhotosToDevice(List<String> photoCodeList, DeviceBean device)
        {
            // Pending requests are cancelled before the client is pointed at the next device, so
            // work for the previous URL does not overlap.
            syncClient.cancelRequests();

            String ip = device.getDeviceIp();
            String url = AppMethods.buildHttpBaseUrl(ip);

            syncClient.setServerUrl(url);
            // The result arrives in photoCodeCallback, which either downloads the returned codes
            // or skips to the next device.
            syncClient.getExistingPhotoCodes(photoCodeList, photoCodeCallback);
        }

        private final GetProductExistsPhotoCodeListCallback photoCodeCallback = new GetProductExistsPhotoCodeListCallback()
        {
            @Override
            public void onGetProductPhotoCodeListStart()
            {
                AppMethods.logInfo("sync product pic onGetProductPhotoCodeListStart :");
            }

            @Override
            public void onGetProductPhotoCodeListSucceed(List<String> totalPhotoCodeList)
            {
                // An empty or null list means this device has nothing to offer, so it is handled
                // as a failure, which advances to the next device.
                if (totalPhotoCodeList == null || totalPhotoCodeList.isEmpty())
                {
                    String errorMsg = "主设备上的商品示例图都已同步";
                    onGetProductPhotoCodeListFailed(errorMsg);
                    return;
                }

                syncClient.downloadPhotos(totalPhotoCodeList, totalPhotoCodeList.size(), photosCallback);
            }

            @Override
            public void onGetProductPhotoCodeListFailed(String errorMsg)
            {
                AppMethods.logError("sync Photos get server list failed exception:" + errorMsg);
                // The device is read before deviceIndex is incremented so that the message names
                // the device that just failed.
                DeviceBean device = deviceList.get(deviceIndex);
                deviceIndex++;
                if (deviceIndex < deviceList.size())
                {
                    // The missing list is rebuilt from the folder, so pictures fetched from
                    // earlier devices are not requested again; if none remain the run ends here.
                    List<String> photoCodeList = listUnsyncedPhotoCodes();
                    if (photoCodeList.size() < 1)
                    {
                        AppMethods.logInfo("sync product pic onGetProductPhotoCodeListFailed sync completed:");
                        return;
                    }

                    errorMsg = String.format(App.getInstance().getResources().getString(R.string.synchronization_error_ip), device.getDeviceIp(), errorMsg);
                    AppMethods.logInfo("sync product pic onGetProductPhotoCodeListFailed sync next:" + errorMsg);
                    syncPhotosToDevice(photoCodeList, deviceList.get(deviceIndex));
                } else
                {
                    errorMsg = String.format(App.getInstance().getResources().getString(R.string.synchronization_error_ip), device.getDeviceIp(), errorMsg);
                    AppMethods.logInfo("sync product pic onGetProductPhotoCodeListFailed hint:" + errorMsg);
                }
            }

            @Override
            public void onGetProductPhotoCodeListComplete()
            {
                AppMethods.logInfo("sync product pic onGetProductPhotoCodeListComplete :");
            }
        };

        private final GetProductPhotosCallback photosCallback = new GetProductPhotosCallback()
        {
            @Override
            public void onGetProductPhotosProgress(int progress, int max)
            {
            }

            @Override
            public void onGetProductPhotosComplete(int real)
            {
                // Each finished device adds its count and advances the index. For example, with
                // three devices, after the first completes deviceIndex becomes 1 and the second is
                // tried.
                syncedPhotoCount = syncedPhotoCount + real;
                deviceIndex++;
                AppMethods.logInfo("sync product pic onGetProductPhotosComplete device index:" + deviceIndex + ", real:" + real);
                if (deviceIndex < deviceList.size())
                {
                    List<String> photoCodeList = listUnsyncedPhotoCodes();
                    if (photoCodeList.size() < 1)
                    {
                        AppMethods.logInfo("sync product pic onGetProductPhotosComplete all completed-1:");
                        return;
                    }
                    syncPhotosToDevice(photoCodeList, deviceList.get(deviceIndex));
                } else
                {
                    // Reached once every device has been tried; the log compares the missing count
                    // at start with the total downloaded.
                    AppMethods.logInfo("sync product pic onGetProductPhotosComplete all completed-2:本机有" + deviceCount + "个商品没有图片，此次同步到了" + syncedPhotoCount + "个商品的图片");
                }
            }
        };

        // Codes of cached products that have no picture file in the local product picture folder.
        private List<String> listUnsyncedPhotoCodes()
        {
            // Copying the keys lets codes be removed without changing the cache map itself.
            List<String> exitsList = new ArrayList<>(ProductCache.ProductMap.keySet());
            File dir = new File(AppMethods.getProductPicDir());
            File exitsFileList[] = dir.listFiles();

            if (null != exitsFileList && exitsFileList.length > 0)
            {
                for (File photoFile : exitsFileList)
                {
                    try
                    {
                        String fileName = photoFile.getName();
                        // The code is the file name up to its last dot, e.g. "A100.jpg" gives
                        // "A100". A name with no dot makes lastIndexOf return -1, so substring
                        // throws; the catch skips that file.
                        String code = fileName.substring(0, fileName.lastIndexOf("."));
                        exitsList.remove(code);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
            return exitsList;

        }

        private void startSyncAll()
        {
            // With no used devices, or nothing missing locally, no request is made and the
            // counters keep their old values.
            if (deviceList.isEmpty())
            {
                AppMethods.logInfo("sync product pic startSync 同步设备列表为空:");
                return;
            }
            List<String> photoCodeList = listUnsyncedPhotoCodes();
            if (photoCodeList.size() < 1)
            {
                return;
            }

            // The counters are reset only when a run really starts, before the first device is
            // contacted.
            deviceCount = photoCodeList.size();
            syncedPhotoCount = 0;
            deviceIndex = 0;
            syncPhotosToDevice(photoCodeList, deviceList.get(deviceIndex));
        }

        public void startSync()
        {
            startSyncAll();
        }
    }

    // Syncs once between 14:00 and 14:30 and stops the service after 15:00.
    private class SyncThread extends Thread
    {
        /**
         * volatile because stopThread writes it from the service's thread while run reads it on
         * this thread.
         */
        private volatile boolean mCtrl = true;

        public void stopThread()
        {
            try
            {
                mCtrl = false;
                // interrupt wakes the thread from its 30‑minute sleep so the loop can see mCtrl is
                // false and exit.
                interrupt();
            } catch (Exception e)
            {
            }
        }

        @Override
        public void run()
        {
            while (mCtrl)
            {
                try
                {
                    SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
                    Date date = new Date();
                    // The clock is read as an HHmm number, e.g. 14:15 becomes 1415, so plain
                    // integer comparisons select the time window.
                    int time = AppMethods.parseIntOrDefault(sdf.format(date), 0);

                    // From 15:01 on, the service stops itself without syncing.
                    if (time > 1500)
                    {
                        //停止服务
                        mCtrl = false;
                        ProductPictureSyncService.this.stopSelf();
                        break;
                    } else if (time >= 1400 && time < 1430)
                    {
                        AppMethods.logInfo("sync product pic thread start");

                        // Only one sync is started, then the loop ends; the callbacks carry the
                        // rest of the run.
                        ProductPictureSyncService.this.startSync();

                        mCtrl = false;

                        break;
                    } else
                    {
                        // Before 14:00, or from 14:30 to 15:00, the thread sleeps and checks
                        // again.
                        TimeUnit.MINUTES.sleep(30);
                        AppMethods.logInfo("sync product pic thread end");
                    }
                } catch (Throwable err)
                {
                    // An interrupt during sleep lands here as InterruptedException; the loop then
                    // exits if stopThread cleared mCtrl.
                    AppMethods.logException("sync product pic thread run exception:", err);
                }
            }
        }
    }
}
