/*
 * Runs a TCP listener inside an Android service that takes product lists pushed by a scale, turns
 * them into MarketProductBean records, stores them, and refreshes the in-memory product map and
 * the pinyin search list. onCreate starts the listener only when
 * FragmentNavigator.isScaleEnabled() returns true, and onDestroy closes the server socket, which
 * ends the accept loop. Each connection is read to end of stream, the FEEE_/_EEEF wrappers are
 * stripped, and the JSON is parsed with Gson. Progress and failures go out as EventBus messages
 * and toasts. After each save, loadAllPinyin rebuilds the pinyin list on ProductCache.executor.
 */
package com.mitator.mealrecognition.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.fensaza.cache.HotSearchStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.database.GreenDaoManager;
import com.fensaza.event.MessageEvent;
import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.PinyinUtils;
import com.fensaza.common.ToastUtil;
import com.google.gson.Gson;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.businessbean.ProductPinYin;
import com.mitator.mealrecognition.mvp.businessbean.MitaTorTransferScaleBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class MitatorFangTransferScaleService extends Service {
    /**
     * Fixed listening port that the sender must connect to; if binding fails, startScaleServer
     * returns without a listener.
     */
    public final int port = 5001;

    /**
     * Assigned only in onCreate when the scale is enabled, before startScaleServer runs, so the
     * listener thread sees it set; otherwise it stays null.
     */
    public MarketProductStore scaleDevice;

    /**
     * Written by the listener thread and closed by onDestroy on the main thread; closing it is
     * what stops the accept loop.
     */
    public ServerSocket serverSocket;

    public static void reloadPinyin(MitatorFangTransferScaleService mitatorFangTransferScaleService) {
        mitatorFangTransferScaleService.loadAllPinyin();
    }

    public final void loadAllPinyin() {
        // The rebuild runs on the shared executor, so the caller returns at once and the listener
        // can accept the next transfer while pinyin is still being built.
        ProductCache.executor.execute(new Runnable() {
            @Override
            public void run() {
                AppMethods.logInfo("auth activity load all pinyin size:" + FragmentNavigator.getPinyinCount());


                // Both flags stay true only while the rebuild runs; the finally block resets them
                // to false even when mapping throws.
                ProductCache.AutoSyncSettings = ProductCache.isAutoSyncSettings = true;
                try {
                    // When the count is zero or less, App keeps whatever pinyin list it already
                    // had.
                    if (FragmentNavigator.getPinyinCount() > 0) {
                        // Each cached product becomes one (PLU, name, pinyin) entry, so the new
                        // list has the same size as ProductMap at the moment it is streamed.
                        List<ProductPinYin> productPinYinList = ProductCache.ProductMap.values().parallelStream().map(new Function<MarketProductBean,
                                ProductPinYin>() {
                            @Override
                            public ProductPinYin apply(MarketProductBean marketProductBean) {
                                String name = marketProductBean.getNameTextA();
                                String py = PinyinUtils.toPinyin(name);
                                ProductPinYin productPinYin = new ProductPinYin(marketProductBean.getPluNo(), name,
                                        py);
                                return productPinYin;
                            }
                        }).collect(Collectors.toList());
                        App.setProductPinYinList(productPinYinList);

                    }
                } catch (Exception e) {
                    ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Pinyin_loading_error) + e.getMessage());

                    AppMethods.logException("auth activity load all pinyin exception:", e);
                } finally {
                    ProductCache.AutoSyncSettings = ProductCache.isAutoSyncSettings = false;
                    AppMethods.logInfo("auth activity load all pinyin finish");
                }


            }
        });
    }

    /**
     * Declares no methods, so a bound client gets a handle but cannot call into the service
     * through it.
     */
    public class ScaleBinder extends Binder {

    }


    public void startScaleServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 创建一个 ServerSocket 并指定端口号
                try {
                    serverSocket = new ServerSocket(port);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (serverSocket == null) return;

                // Connections are handled one at a time: a second sender waits in the backlog
                // until the current payload has been read, parsed and saved.
                while (!serverSocket.isClosed()) {
                    InputStream inputStream = null;
                    ByteArrayOutputStream result = null;
                    Socket clientSocket = null;
                    try {

                        clientSocket = serverSocket.accept();

                        // 获取客户端的输入流并读取数据
                        inputStream = clientSocket.getInputStream();
                        result = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        // Reads until the sender closes its side; a sender that keeps the
                        // connection open without closing it holds this loop here.
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            result.write(buffer, 0, bytesRead);
                        }
                        // 输出收到的数据
                        String mitaTorTransferScaleBeanJson = result.toString().replace("FEEE_", "").replace("_EEEF", "");
                        Log.e("mitaTorTransferScaleBean", mitaTorTransferScaleBeanJson);

                        // A payload that is empty or lacks "cmd" after the markers are stripped
                        // gets only a toast, and the loop waits for the next connection; continue
                        // still runs the finally block, so the streams are closed.
                        if (FragmentNavigator.isEmpty(mitaTorTransferScaleBeanJson) || !mitaTorTransferScaleBeanJson.contains("cmd")) {
                            ToastUtil.showLongToast(AppMethods.getStringRes(R.string.No_product_data_obtained));
                            continue;
                        }
                        // Posted before parsing, so listeners get this message even when parsing
                        // fails afterwards.
                        EventBusManager.postEvent(new MessageEvent(4097,
                                AppMethods.getStringRes(R.string.received_weighing_data)));

                        // Malformed JSON makes Gson throw JsonSyntaxException, a RuntimeException,
                        // which the catch below swallows; nothing is saved for that connection.
                        MitaTorTransferScaleBean mitaTorTransferScaleBean = new Gson().fromJson(mitaTorTransferScaleBeanJson, MitaTorTransferScaleBean.class);

                        Log.e("mitaTorTransferScaleBean", new Gson().toJson(mitaTorTransferScaleBean));

                        // Only cmd 100 is accepted; for example, cmd 101 posts event 4099 with
                        // "101" appended and skips saving.
                        if (FragmentNavigator.isEmpty(mitaTorTransferScaleBean + "") || mitaTorTransferScaleBean.getCmd() != 100) {
                            EventBusManager.postEvent(new MessageEvent(4099,
                                    AppMethods.getStringRes(R.string.Error_in_parsing_weighing_data) + mitaTorTransferScaleBean.getCmd()));
                            continue;
                        }

                        List<MarketProductBean> marketProductBeanList = new ArrayList<>();

                        // A missing data list throws NullPointerException here, which the
                        // RuntimeException catch absorbs, so nothing is stored.
                        for (int i = 0; i < mitaTorTransferScaleBean.getData().size(); i++) {
                            MarketProductBean marketProductBean = new MarketProductBean();

                            marketProductBean.setCode(mitaTorTransferScaleBean.getData().get(i).getItemNo());


                            // Gathers PLU and price parse failures; an entry with either failure
                            // is reported and left out of the saved list.
                            boolean hasError = false;

                            boolean getPluNoSuccess = false;
                            try {
                                // "12" gives PLU 12; "12a", an empty string or null throws and
                                // marks the entry as bad.
                                marketProductBean.setPluNo(Integer.parseInt(mitaTorTransferScaleBean.getData().get(i).getPlu()));
                                getPluNoSuccess = true;
                            } catch (Exception e) {
                                hasError = true;

                            }
                            boolean getPriceSuccess = false;
                            try {
                                // The price is rounded to the nearest whole number: "3.4" becomes
                                // 3 and "3.5" becomes 4; a null or non-numeric price marks the
                                // entry as bad.
                                marketProductBean.setUnitPriceA(Math.round(Float.valueOf(mitaTorTransferScaleBean.getData().get(i).getPrice())));
                                getPriceSuccess = true;
                            } catch (Exception e) {
                                hasError = true;

                            }
                            // Appending "" turns a null name into the text "null" instead of
                            // storing null.
                            marketProductBean.setNameTextA(mitaTorTransferScaleBean.getData().get(i).getName() + "");
                            marketProductBean.setIsSale(mitaTorTransferScaleBean.getData().get(i).getCanSale());
                            // Traced cases: "PCS" gives unit 1 with "pcs", "KGM" gives 0 with
                            // "kg", an empty or missing type gives 0 with "kg", and any other type
                            // such as "LBS" gives 0 with "500g".
                            if (FragmentNavigator.isEmpty(mitaTorTransferScaleBean.getData().get(i).getPriceType()) || !mitaTorTransferScaleBean.getData().get(i).getPriceType().equals("PCS")) {
                                marketProductBean.setPriceUnitA(0);

                                if (!FragmentNavigator.isEmpty(mitaTorTransferScaleBean.getData().get(i).getPriceType())) {
                                    if (mitaTorTransferScaleBean.getData().get(i).getPriceType().equals("KGM")) {
                                        marketProductBean.setPriceUnitDesA("kg");
                                    } else {
                                        marketProductBean.setPriceUnitDesA("500g");
                                    }
                                } else {
                                    marketProductBean.setPriceUnitDesA("kg");
                                }

                            } else {
                                marketProductBean.setPriceUnitA(1);
                                marketProductBean.setPriceUnitDesA("pcs");
                            }

                            marketProductBean.setReceivedTimestamp(System.currentTimeMillis());

                            // Each dropped entry shows at most one toast naming the product.
                            if (hasError) {
                                // a price error takes precedence over a PLU error
                                if (!getPluNoSuccess && getPriceSuccess) {
                                    ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.Plu_type_error), mitaTorTransferScaleBean.getData().get(i).getName()));
                                }

                                if (!getPriceSuccess) {
                                    ToastUtil.showLongToast(String.format(AppMethods.getStringRes(R.string.Price_type_error), mitaTorTransferScaleBean.getData().get(i).getName()));
                                }
                            } else {
                                marketProductBeanList.add(marketProductBean);
                            }

                        }
                        Log.e("marketProductBeanList", new Gson().toJson(marketProductBeanList));

                        // When the test database flag reports true, the store, the product map and
                        // hot search are cleared, so this transfer replaces them; otherwise new
                        // products are added on top of the existing ones.
                        if (GreenDaoManager.isTestDbExists()) {
                            scaleDevice.clear();
                            ProductCache.ProductMap.clear();
                            HotSearchStore.getInstance().clear();

                        }


                        // Runs even when every entry was dropped and the list is empty; the test
                        // database flag is then turned off, so later transfers add to the data
                        // instead of clearing it.
                        scaleDevice.saveAll(marketProductBeanList);
                        GreenDaoManager.setTestDbEnabled(false);

                        for (MarketProductBean marketProductBean : marketProductBeanList) {


                            // Keyed by PLU text; when one transfer repeats a PLU, the later entry
                            // overwrites the earlier one in the map.
                            ProductCache.ProductMap.put(String.valueOf(marketProductBean.getPluNo()), marketProductBean);
                        }


                        // The rebuild is asynchronous, so the completion event below can reach
                        // listeners before the pinyin list reflects the new products.
                        reloadPinyin(MitatorFangTransferScaleService.this);

                        EventBusManager.postEvent(new MessageEvent(65571,
                                AppMethods.getStringRes(R.string.Scale_transfer_completed)));


                    } catch (IOException | RuntimeException e) {
                        // The error is only printed and the loop goes on; after onDestroy closes
                        // the server socket, accept throws here and the isClosed check then ends
                        // the loop.
                        e.printStackTrace();
                    } finally {
                        // 关闭客户端 Socket
                        try {
                            if (!FragmentNavigator.isEmpty(result + "")) {
                                result.close();
                            }
                            if (!FragmentNavigator.isEmpty(inputStream + "")) {
                                inputStream.close();
                            }
                            if (!FragmentNavigator.isEmpty(clientSocket + "")) {
                                clientSocket.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }


            }
        }).start();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder instance; nothing in the service tracks bound clients.
        return new ScaleBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When the scale is disabled, no listener starts and onDestroy has no socket to close.
        if (FragmentNavigator.isScaleEnabled()) {
            scaleDevice = MarketProductStore.getInstance();
            startScaleServer();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (serverSocket != null) {
                // Closing the socket unblocks the pending accept on the listener thread so that
                // thread can exit.
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
