/*
 * Copies learned feature images for each cached product from a remote host into the local
 * recognition store through SFAiUpdateManager. When isSyncNow is set, onStartCommand runs
 * syncFeatureImages at once on a new thread. Otherwise, after a 3-second delay, it starts
 * FeatureSyncThread, which waits for the configured hour and runs the sync once. syncFeatureImages
 * pings the host, then walks the product cache on ProductCache.executor and requests images, one
 * request at a time, for each product with 8 or fewer stored features, saving the decoded bitmaps.
 * Progress goes out as UpgradeModelEvent posts and toasts, and comparing count with maxProductNum
 * decides when completion is announced.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fensaza.event.UpgradeModelEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.common.ToastUtil;
import com.fensaza.network.RetrofitClient;
import com.fensaza.rx.RxSchedulers;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingConfig2Emun;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.mvp.http.API;
import com.mitator.mealrecognition.mvp.http.bean.WinsFeatureImageBean;
import com.mitator.recognition.SFAiFreshManager;
import com.mitator.recognition.SFAiUpdateManager;
import com.mitator.recognition.bean.SFProductInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class winsSyncFeatureImagesService extends Service {
    /**
     * Read in onStartCommand to choose between the immediate sync and the scheduled thread; public
     * and static, so it can be set without a service instance.
     */
    public static boolean isSyncNow = false;
    private SFAiUpdateManager updateManager;
    private FeatureSyncThread syncThread;
    /**
     * Expected number of products, taken from FragmentNavigator.getMaxProductNum on every start
     * command; the completion toast fires only when count equals it.
     */
    private volatile int maxProductNum = 0;
    /**
     * Products handled in the current sync. It is reset to 0 at the start of syncFeatureImages and
     * incremented on the executor thread for each non-temporary product, whether or not it is
     * requested.
     */
    private volatile int count = 0;
    private API api;

    public winsSyncFeatureImagesService() {
    }

    /**
     * Strips a data-URI header such as "data:image/png;base64," by cutting at the first comma,
     * then decodes with Base64.DEFAULT. Returns null when decoding fails, including for a null
     * argument, which throws inside the try; BitmapFactory also yields null for bytes that are not
     * an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            // 去除Base64字符串的前缀（如果有）
            if (base64.startsWith("data:image/")) {
                int index = base64.indexOf(',');
                if (index != -1) {
                    base64 = base64.substring(index + 1);
                }
            }

            // 解码Base64字符串为字节数组
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);

            // 将字节数组转换为Bitmap对象
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } catch (Exception e) {
            AppMethods.logInfo("base转bitmap出错:" + e.getMessage());
            return null;
        }
    }

    /**
     * wins-学习模型同步线程
     */
    private class FeatureSyncThread extends Thread {
        private volatile boolean running = true;

        public void stopRunning() {
            try {
                this.running = false;
                interrupt();
            } catch (Exception e) {
            }
        }

        @Override
        public void run() {
            // Each pass compares the clock as an HHmm integer with the configured hour times 100.
            // Example with hour 2 (time 200): at 00:45 (45) the thread sleeps 30 minutes; at 01:15
            // (115) the value is above 100 and below 270, so it syncs once and ends; at 02:10
            // (210) it is past 200, so it stops the service. Because the first test catches
            // anything after time, the window that syncs runs from 01:01 to 02:00.
            while (this.running) {
                try {
                    // 获取当前时间的 整数 格式
                    SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
                    String currentTime = sdf.format(new Date());
                    int currentTimeInt = AppMethods.parseIntOrDefault(currentTime, 0);
                    // 计算设置的时间
                    int time = SettingsConfig2.getInstance().getDataManagerSetting().getWinsSyncFeatureImageCustomTime() * 100;
                    Log.e("winsSyncFeatureImagesService:currentTimeInt=", currentTimeInt + "\ttime=" + time);
                    if (currentTimeInt > time) {
                        this.running = false;//不允许线程启动了
                        // Past today's target, so the whole service is stopped instead of waiting
                        // for the next day.
                        stopSelf();
                        break;
                    } else if (currentTimeInt > time - 100 && currentTimeInt < time + 70) {
                        AppMethods.logInfo("sync winsSyncFeatureImagesService  thread start");
                        // syncFeatureImages blocks this thread only for the ping and then queues
                        // the per-product work on ProductCache.executor, so this thread ends while
                        // the download may still be running.
                        syncFeatureImages();
                        this.running = false;//不允许线程启动了
                        break;
                    } else {
                        // With 30-minute steps the window can be reached up to 30 minutes after it
                        // opens, e.g. a check at 00:31 is followed by one at 01:01.
                        TimeUnit.MINUTES.sleep(30);
                    }
                    AppMethods.logInfo("sync winsSyncFeatureImagesService  thread end");
                } catch (Throwable ex) {
                    // Any Throwable, including an interrupt during the sleep, is logged and the
                    // loop rechecks running; stopRunning clears the flag before interrupting, so a
                    // stop ends the thread.
                    AppMethods.logException("sync winsSyncFeatureImagesService  thread run exception:", ex);
                }

            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new FeatureSyncBinder();
    }

    /**
     * Has no methods; the sync is driven by onStartCommand, not through the binder.
     */
    public class FeatureSyncBinder extends Binder {
    }

    /**
     * Sends one ICMP echo with the system ping. Returns true only if an output line contains
     * "icmp_seq", which ping prints per reply. Blocks the calling thread.
     */
    public static boolean pingHost(String host) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("icmp_seq")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Destroyed in finally, including after the early true return, so a ping still
                // running is ended.
                process.destroy();
            }
        }
        return false;
    }

    /**
     * The ping runs on the calling thread; both callers in this class call this from a worker
     * thread. If the ping fails, the method posts an event with empty text, shows a toast and
     * queues nothing.
     */
    private void syncFeatureImages() {
        Log.e("ip", SettingsConfig2.getInstance().getDataManagerSetting().getWinsSyncFeatureImageIp());
        if (!pingHost(SettingsConfig2.getInstance().getDataManagerSetting().getWinsSyncFeatureImageIp())) {
            EventBusManager.postEvent(
                    new UpgradeModelEvent(
                            8195,
                            ""
                    )
            );
            ToastUtil.showLongToast("与wins同步学习的ip地址不正确,设备无法连接");
            return;
        }
        count = 0;
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Iterates the live values view of the shared cache map; the temporary entry (PLU
                // 0 with the temporary-product name) is skipped and not counted.
                Collection<MarketProductBean> values = ProductCache.productMap.values();
                for (MarketProductBean marketProductBean : values) {
                    if (marketProductBean.getPluNo() == 0 && marketProductBean.getNameTextA().equals("临时商品")) {
                        Log.e("winsSyncFeatureImagesService", marketProductBean.getPluNo() + "临时商品不需要同步");
                    } else {
                        Log.e("maxProductNum", maxProductNum+"\tcount:"+count);
                        count++;
                        // Products already holding more than 8 stored features are not requested,
                        // but they still count, so one of them can trigger the completion toast
                        // when it brings count to maxProductNum.
                        if (updateManager.findProductFeature("" + marketProductBean.getPluNo()).size() > 8) {
                            //如果这个plu的学习模型超过了8个（认为）数据已经学习完,就跳过,不再同步
                            EventBusManager.postEvent(
                                    new UpgradeModelEvent(
                                            8195,
                                            ""
                                    )
                            );
                            if(maxProductNum==count){
                                ToastUtil.showLongToast("与wins同步学习数据完成");
                            }
                            Log.e("winsSyncFeatureImagesService", marketProductBean.getPluNo() + "已经满足不需要再同步");
                        } else {
                            //如果这个plu的学习模型少于或者等于8个  就同步
                            api.winsSyncFeatureImages("" + marketProductBean.getPluNo()).subscribeOn(RxSchedulers.getScheduler())
                                    .observeOn(RxSchedulers.getScheduler()).blockingSubscribe(new Observer<WinsFeatureImageBean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(WinsFeatureImageBean winsFeatureImageBean) {
                                            // On state 0 every string in content is decoded and
                                            // saved with the product's PLU as code and its
                                            // nameTextA as name; entries that do not decode are
                                            // logged and skipped.
                                            if (winsFeatureImageBean.getState() == 0) {
                                                List<String> content = winsFeatureImageBean.getContent();
                                                for (int i = 0; i < content.size(); i++) {
                                                    SFProductInfo sfProductInfo = new SFProductInfo();
                                                    sfProductInfo.setCode("" + marketProductBean.getPluNo());
                                                    sfProductInfo.setName(marketProductBean.getNameTextA());
                                                    Bitmap bitmap = base64ToBitmap(content.get(i));
                                                    if (null != bitmap) {
                                                        updateManager.saveImageFeature(bitmap, sfProductInfo);
                                                    } else {
                                                        AppMethods.logInfo("与wins同步学习数据时,商品plu:" + winsFeatureImageBean.getPlu() + "非正常bitmap");
                                                    }

                                                }
                                                EventBusManager.postEvent(
                                                        new UpgradeModelEvent(
                                                                8195,
                                                                "与wins学习数据同步中：" + marketProductBean.getPluNo()
                                                        )
                                                );
                                            } else {
                                                // Any other state posts a failure event; the "未找到文件"
                                                // (file not found) message gets its own text saying
                                                // the remote device has no learned data for this
                                                // PLU.
                                                if (winsFeatureImageBean.getMsg().equals("未找到文件")) {
                                                    EventBusManager.postEvent(
                                                            new UpgradeModelEvent(
                                                                    8195,
                                                                    "商品(Plu = " + marketProductBean.getPluNo() + ")同步失败：Wins设备中无商品(Plu =" + marketProductBean.getPluNo() + ")的学习数据"
                                                            )
                                                    );
                                                } else {
                                                    EventBusManager.postEvent(
                                                            new UpgradeModelEvent(
                                                                    8195,
                                                                    "与wins学习数据同步商品：" + marketProductBean.getPluNo() + "出错，" + winsFeatureImageBean.getMsg()
                                                            )
                                                    );
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            AppMethods.logInfo("与wins同步学习数据时,商品plu:" + marketProductBean.getPluNo() + "出错," + e.getMessage());
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                            // Runs once this product's request has ended; the earlier ones
                            // ended before it.
                            if(maxProductNum==count){
                                ToastUtil.showLongToast("与wins同步学习数据完成");
                                EventBusManager.postEvent(
                                        new UpgradeModelEvent(
                                                8195,
                                                ""
                                        )
                                );
                            }
                        }


                    }
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.e("winsSyncFeatureImagesService", "onCreate");
        //创建AI模型库
        this.updateManager = (SFAiUpdateManager) SFAiFreshManager.getInstance(App.getContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // maxProductNum and api are refreshed on every start command, before either sync path
        // runs, because syncFeatureImages uses both.
        maxProductNum = FragmentNavigator.getMaxProductNum();
        Log.e("winsSyncFeatureImagesService", "onStartCommand,isSyncNow:" + isSyncNow);
        api = RetrofitClient.getInstance().getRetrofit().create(API.class);
        if (isSyncNow) {
            // A separate thread is used because pingHost blocks until the ping ends.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    syncFeatureImages();
                }
            }).start();
        } else {
            // Handler() binds to the looper of the thread running onStartCommand, which for a
            // Service is the main thread, and the runnable runs after 3000 ms. The thread starts
            // only when the sync time setting is not None and an IP is set; any existing thread is
            // told to stop before the new one replaces it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //如果设置不是None并且IP地址不为空
                    if (SettingsConfig2.getInstance().getDataManagerSetting().getWinsSyncFeatureImageTime() != SettingConfig2Emun.winsSyncFeatureImageType.None.getCode() && !FragmentNavigator.isEmpty(SettingsConfig2.getInstance().getDataManagerSetting().getWinsSyncFeatureImageIp())) {
                        if (syncThread != null) {
                            syncThread.stopRunning();
                        }
                        syncThread = new FeatureSyncThread();
                        syncThread.start();
                    }
                }
            }, 3000);

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e("winsSyncFeatureImagesService", "onDestroy");
        // Stops only the scheduling thread; work already queued on ProductCache.executor is not
        // cancelled here.
        if (syncThread != null) {
            syncThread.stopRunning();
        }
        super.onDestroy();
    }
}
