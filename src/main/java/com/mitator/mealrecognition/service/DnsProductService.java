/*
 * Runs a background loop that regularly asks a server, through DnsManager, for the stamps of one
 * product data set and four note data sets. It downloads only the sets whose server stamp is newer
 * than the one saved in preferences. Each cycle the worker thread sets five pending flags, and
 * checkDataUpdate clears those whose stamps have not changed. syncProductInfo and syncAppendInfo
 * then fetch whatever is still pending. Products are converted and handed to AppMethods, notes are
 * merged into the shared ProductCache.accMap and saved through AccStore, and each finished fetch
 * stores the returned stamp for the next comparison.
 */
package com.mitator.mealrecognition.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.fensaza.cache.AccStore;
import com.fensaza.cache.MarketProductStore;
import com.fensaza.dns.DnsManager;
import com.fensaza.dnsmodel.DataCommonRequest;
import com.fensaza.event.MessageEvent;
import com.fensaza.common.ToastUtil;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.App;
import com.mitator.mealrecognition.config.AppConfig;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.config.ProductCache;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.businessbean.AccBean;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mealrecognition.network.dns.entity.DnsGeneralResponse;
import com.mitator.mealrecognition.network.dns.entity.LiveResponseBean;
import com.mitator.mealrecognition.network.dns.entity.NoteResponse;
import com.mitator.mealrecognition.network.dns.entity.PluResponse;
import com.mitator.recognition.SFAiFreshManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class DnsProductService extends Service {
    private MarketProductStore dnsConfig;
    private int clientType;
    private SFAiFreshManager freshManager;
    private String clientId;
    /**
     * Set by the worker thread at the start of run and read by every request method, so those
     * methods only run on that thread after creation succeeded.
     */
    private DnsManager apiService;
    private SyncThread syncThread;
    private AccStore appendStore;
    /**
     * Minutes from the product settings times 60000. Because the product is an int, a setting
     * above 35791 minutes overflows.
     */
    private int syncIntervalMs;
    /**
     * Static so that syncProducts can reach the same preferences file without a service
     * instance. Both places open it under the class's simple name.
     */
    private static SPUtils spUtils;
    /**
     * Written only by the worker thread. They are set true before checkDataUpdate, cleared there
     * for unchanged sets, and then read by the run loop and syncAppendInfo to decide which
     * requests to make.
     */
    private boolean pluPending, apd1Pending,apd2Pending,apd3Pending,apd4Pending;

    @Override
    public void onCreate() {
        AppMethods.logInfo("sync dns product service start:"+ AppConfig.dnsSettings.isEnabled());
        // Opened before the thread starts, since every sync method reads or writes stored stamps
        // through it.
        spUtils = SPUtils.getInstance(this.getClass().getSimpleName());
        // Runs before startSyncThread so that syncIntervalMs is already set when the loop first
        // reads it.
        initSyncState();
        startSyncThread();
    }

    private  void initSyncState(){
        appendStore = AccStore.getInstance();
        dnsConfig=MarketProductStore.getInstance();
        clientType=dnsConfig.count();
        freshManager=SFAiFreshManager.getInstance(App.getContext());
        clientId=AppConfig.dnsSettings.getStoreId3();
        int minutes = SettingsConfig2.getInstance().getProductsSetting().getProductServiceSyncInterval();
        // Example: a setting of 5 gives 300000 ms between cycles, while 0 gives 0, which makes the
        // loop end without syncing.
        syncIntervalMs = 60000 * minutes;
        AppMethods.logInfo("sync dns product init client id:" + clientId + ", ms:" + syncIntervalMs);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSyncThread();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service can only be used as a started service.
        return null;
    }

    public void startSyncThread() {
        // A running worker is asked to stop before it is replaced. It is not joined, so it can
        // still finish its current cycle alongside the new thread.
        if (syncThread != null && syncThread.running) {
            syncThread.requestStop();
        }
        syncThread = new SyncThread();
        syncThread.start();
    }

    public void stopSyncThread() {
        if (syncThread != null) {
            syncThread.requestStop();
        }
    }

    private class SyncThread extends Thread {
        /**
         * Volatile so that a stop request made from another thread is seen by the loop.
         */
        private volatile boolean running = true;

        public void requestStop() {
            running = false;
            try {
                // Interrupting wakes the worker from Thread.sleep. The exception is caught in
                // run's finally block, after which the loop sees running as false and ends.
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                apiService = DnsManager.getInstance(DnsProductService.this);
            } catch (Exception e) {
                // Without an API instance no request can be made, so the loop below never runs.
                running = false;
                ToastUtil.showLongToast(AppMethods.getStringRes(R.string.Service_API_creation_failed)+ e.getMessage());
                AppMethods.logException("dns product service run exception:", e);
            }
            while (running) {
                try {
                    AppMethods.logInfo("sync dns thread start");
                    if(!running){
                        break;
                    }
                    // A zero or negative interval ends the worker before any request. The finally
                    // block still runs once, and a negative sleep time throws an exception that is
                    // caught there.
                    if(syncIntervalMs<1){
                        break;
                    }
                    // All five flags start true, so a set is skipped only when checkDataUpdate
                    // shows that its stamp is unchanged.
                    pluPending=true;
                    apd1Pending=true;
                    apd2Pending=true;
                    apd3Pending=true;
                    apd4Pending=true;
                    // the flags are cleared by checkDataUpdate for every data set the server has no newer stamp for
                    if(checkDataUpdate()&&(pluPending||apd1Pending||apd2Pending||apd3Pending||apd4Pending)){
                        EventBusManager.postEvent(new MessageEvent(4097,AppMethods.getStringRes(R.string.Receiving_data)));
                        // An exception from syncProductInfo goes to the outer catch, so the note
                        // sets are not fetched in that cycle.
                        if(pluPending){
                            syncProductInfo();
                        }
                        if(apd1Pending||apd2Pending||apd3Pending||apd4Pending){
                            syncAppendInfo();
                        }
                        AppMethods.logInfo("sync dns thread end");
                    }
                } catch (Throwable e) {
                    AppMethods.logException("sync dns thread run exception:",e);
                    EventBusManager.postEvent(new MessageEvent(4099,"示例商超"+AppMethods.getStringRes(R.string.Received_data_with_exception)+e.getMessage()));
                } finally {
                    if (running) {
                        try {
                            Thread.sleep(syncIntervalMs);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares each server stamp with the stamp saved after the last download of that set. A set
     * stays pending only if its server stamp is strictly later, and an equal or earlier stamp
     * clears its flag. Returns false when there is no response or any stamp fails to parse, and
     * the caller then skips the whole cycle.
     */
    private boolean checkDataUpdate() {
        DataCommonRequest commonRequest=new DataCommonRequest();
        commonRequest.method = "live";
        commonRequest.sn = getDeviceSerial();
        commonRequest.version = "3.12.236";
        commonRequest.print = 0;
        LiveResponseBean liveResult = apiService.getLiveData(commonRequest);
        if(liveResult==null){
            return false;
        }
        String pluStamp=liveResult.getPlustamp();
        String note1Stamp=liveResult.getNote1stamp();
        String note2Stamp=liveResult.getNote2stamp();
        String note3Stamp=liveResult.getNote3stamp();
        String note4Stamp=liveResult.getNote4stamp();

        // Keys that have never been written default to the same stamp that syncProducts writes, so
        // a fresh install and a reset compare against the same value.
        String lastUpdatedProStamp = spUtils.getString("sp_dns_last_pro_sync", "2000-01-01 00:00:00");
        String lastUpdatedApd1Stamp = spUtils.getString("sp_dns_last_apd1_sync", "2000-01-01 00:00:00");
        String lastUpdatedApd2Stamp = spUtils.getString("sp_dns_last_apd2_sync", "2000-01-01 00:00:00");
        String lastUpdatedApd3Stamp = spUtils.getString("sp_dns_last_apd3_sync", "2000-01-01 00:00:00");
        String lastUpdatedApd4Stamp = spUtils.getString("sp_dns_last_apd4_sync", "2000-01-01 00:00:00");

        // Stamps are parsed with this pattern. A null stamp, or one whose start does not fit the
        // pattern, throws and lands in the catch below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date newDate = sdf.parse(pluStamp);
            Date oldDate = sdf.parse(lastUpdatedProStamp);
            // Example: if the saved and server product stamps are identical, equals is true and
            // the product set is not fetched.
            if(newDate.before(oldDate)||newDate.equals(oldDate)){
                pluPending=false;
            }
            newDate = sdf.parse(note1Stamp);
            oldDate = sdf.parse(lastUpdatedApd1Stamp);
            if(newDate.before(oldDate)||newDate.equals(oldDate)){
                apd1Pending=false;
            }
            newDate = sdf.parse(note2Stamp);
            oldDate = sdf.parse(lastUpdatedApd2Stamp);
            if(newDate.before(oldDate)||newDate.equals(oldDate)){
                apd2Pending=false;
            }
            newDate = sdf.parse(note3Stamp);
            oldDate = sdf.parse(lastUpdatedApd3Stamp);
            if(newDate.before(oldDate)||newDate.equals(oldDate)){
                apd3Pending=false;
            }
            newDate = sdf.parse(note4Stamp);
            oldDate = sdf.parse(lastUpdatedApd4Stamp);
            if(newDate.before(oldDate)||newDate.equals(oldDate)){
                apd4Pending=false;
            }
            return true;
        } catch (Exception e) {
            AppMethods.logException("dns service checkDataUpdateStatus exception:", e);
            return false;
        }
    }

    /**
     * Requests the products changed since the saved stamp, passes the converted list to
     * AppMethods, then stores the server's new stamp. A null data list becomes an empty list and
     * produces only a log line, but the new stamp is still saved, so those records are not
     * requested again.
     */
    private void syncProductInfo() {
        String lastUpdatedProStamp = spUtils.getString("sp_dns_last_pro_sync", "2000-01-01 00:00:00");
        DataCommonRequest commonRequest=new DataCommonRequest();
        commonRequest.method = "plu";
        commonRequest.sn = getDeviceSerial();
        commonRequest.version = "3.12.236";
        commonRequest.print = 0;
        commonRequest.stamp = lastUpdatedProStamp;
        DnsGeneralResponse<List<PluResponse>> result = apiService.getProducts(commonRequest);
        ArrayList<MarketProductBean> list =convertPluList(result.getData());
        if (list.isEmpty()) {
            AppMethods.logInfo("sync dns product list empty");
        } else {
            AppMethods.resetAndSendPluDataWithLog(list, null);
            AppMethods.logInfo("sync dns product list size actual:" + list.size()+", receive:"+result.getDatacount());
            // The server count and the converted count differ when entries fail conversion in
            // toMarketProduct.
            String strExtra = String.format( AppMethods.getStringRes(R.string.Product_data_reception_completed),result.getDatacount(), list.size());
            EventBusManager.postEvent(new MessageEvent(65569,strExtra));
        }
        spUtils.put("sp_dns_last_pro_sync",result.getStamp());

    }

    /**
     * Fetches each pending note set in its own try block, so a failure in one set is reported and
     * the other sets still run. A set's stamp is saved only after its notes are merged, so a
     * failed set keeps its old stamp and is requested again in the next cycle. datacount adds up
     * the counts the server reports, while dataLen counts the entries actually received.
     */
    private void syncAppendInfo() {
        String lastUpdatedApd1Stamp = spUtils.getString("sp_dns_last_apd1_sync", "2000-01-01 00:00:00");
        String lastUpdatedApd2Stamp = spUtils.getString("sp_dns_last_apd2_sync", "2000-01-01 00:00:00");
        String lastUpdatedApd3Stamp = spUtils.getString("sp_dns_last_apd3_sync", "2000-01-01 00:00:00");
        String lastUpdatedApd4Stamp = spUtils.getString("sp_dns_last_apd4_sync", "2000-01-01 00:00:00");

        int datacount=0;
        int dataLen=0;
        DnsGeneralResponse<List<NoteResponse>> result;
        // One request object is reused, with method and stamp overwritten before each call.
        DataCommonRequest commonRequest=new DataCommonRequest();
        commonRequest.method = "note1";
        commonRequest.sn = getDeviceSerial();
        commonRequest.version = "3.12.236";
        commonRequest.print = 0;
        commonRequest.stamp = lastUpdatedApd1Stamp;
        try {
            if(apd1Pending){
                commonRequest.method = "note1";
                commonRequest.stamp = lastUpdatedApd1Stamp;
                result = apiService.getNotes(commonRequest);
                datacount+=result.getDatacount();
                List<NoteResponse> data1=result.getData();
                if(data1!=null&&!data1.isEmpty()){
                    dataLen += data1.size();
                    // Merges into the shared accMap, where note1 values fill content slot 1 of
                    // each entry.
                    data1.stream().forEach(note->applyNote1(note));
                }
                spUtils.put("sp_dns_last_apd1_sync", result.getStamp());
            }
        } catch (Exception e) {
            AppMethods.logException("sync dns syncAppendInfo1 exception:", e);
            EventBusManager.postEvent(new MessageEvent(4099,AppMethods.getStringRes(R.string.Exception_in_receiving_additional_information)+e.getMessage()));
        }
        try {
            if(apd2Pending){
                commonRequest.method = "note2";
                commonRequest.stamp = lastUpdatedApd2Stamp;
                result = apiService.getNotes(commonRequest);
                datacount+=result.getDatacount();
                List<NoteResponse> data2=result.getData();
                if(data2!=null&&!data2.isEmpty()){
                    dataLen += data2.size();
                    data2.stream().forEach(note->applyNote2(note));
                }
                spUtils.put("sp_dns_last_apd2_sync", result.getStamp());
            }
        } catch (Exception e) {
            AppMethods.logException("sync dns syncAppendInfo2 exception:", e);
            EventBusManager.postEvent(new MessageEvent(4099,AppMethods.getStringRes(R.string.Exception_in_receiving_additional_information2)+e.getMessage()));
        }
        try {
            if(apd3Pending){
                commonRequest.method = "note3";
                commonRequest.stamp = lastUpdatedApd3Stamp;
                result = apiService.getNotes(commonRequest);
                datacount+=result.getDatacount();
                List<NoteResponse> data3=result.getData();
                if(data3!=null&&!data3.isEmpty()){
                    dataLen += data3.size();
                    data3.stream().forEach(note->applyNote3(note));
                }
                spUtils.put("sp_dns_last_apd3_sync", result.getStamp());
            }
        } catch (Exception e) {
            AppMethods.logException("sync dns syncAppendInfo3 exception:", e);
            EventBusManager.postEvent(new MessageEvent(4099,AppMethods.getStringRes(R.string.Exception_in_receiving_additional_information3)+e.getMessage()));
        }
        try {
            if(apd4Pending){
                commonRequest.method = "note4";
                commonRequest.stamp = lastUpdatedApd4Stamp;
                result = apiService.getNotes(commonRequest);
                datacount+=result.getDatacount();
                List<NoteResponse> data4=result.getData();
                if(data4!=null&&!data4.isEmpty()){
                    dataLen += data4.size();
                    data4.stream().forEach(note->applyNote4(note));
                }
                spUtils.put("sp_dns_last_apd4_sync", result.getStamp());
            }
        } catch (Exception e) {
            AppMethods.logException("sync dns syncAppendInfo4 exception:", e);
            EventBusManager.postEvent(new MessageEvent(4099,AppMethods.getStringRes(R.string.Exception_in_receiving_additional_information4)+e.getMessage()));
        }

        if(dataLen>0){
            // Saves every entry currently in accMap, including entries not touched in this call.
            List<AccBean> dnsAppendList = ProductCache.accMap.values().parallelStream().collect(Collectors.toList());
            saveAppendList(dnsAppendList);
            String strExtra = String.format( AppMethods.getStringRes(R.string.Additional_information_received_completed),datacount, dataLen);
            EventBusManager.postEvent(new MessageEvent(65569,strExtra));
            AppMethods.logInfo("sync dns append list size actual:" + dataLen+", receive:"+datacount);
        } else  {
            AppMethods.logInfo("sync dns append list empty");
        }
    }

    /**
     * Entries whose conversion throws come back as null and are dropped, so the result can be
     * shorter than the input. Null or empty input gives an empty list.
     */
    private ArrayList<MarketProductBean> convertPluList(List<PluResponse> products) {
        ArrayList<MarketProductBean> plus = new ArrayList<>();
        if (products == null || products.isEmpty()) {
            return plus;
        }
        for (PluResponse pro : products) {
            MarketProductBean pluBean = toMarketProduct(pro);
            if (pluBean != null) {
                plus.add(pluBean);
            }
        }
        return plus;
    }

    private MarketProductBean toMarketProduct(PluResponse plu) {
        try {
            MarketProductBean product = new MarketProductBean();
            product.setNameTextA(plu.getName1());
            product.setPluNo(plu.getId());
            product.setCode(plu.getItemcode());
            product.setDeptNo(plu.getDepartmentid());
            // price in cents, rounded
            int price=(int) (plu.getPrice()*100.0+0.5);
            product.setUnitPriceA(price);
            // Unit id 0 maps to price unit 0, and every other id maps to 1.
            if(plu.getUnitid()==0){
                product.setPriceUnitA(0);
            }else{
                product.setPriceUnitA(1);
            }
            product.setLabelNoA(plu.getLabel1id());
            product.setLabelNoB(plu.getLabel2id());
            product.setBarcodeNo(plu.getBarcode1id());
            product.setSellByDate(String.valueOf(plu.getValiddays()));
            return product;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveAppendList(List<AccBean> list) {
        // A null or empty list is only logged, and nothing is written to the store.
        if (list != null && !list.isEmpty()) {
            AppMethods.logInfo("sync dns append list size:" + list.size());
            appendStore.saveAll(list);
        } else {
            AppMethods.logInfo("sync dns append list empty");
        }
    }


    @SuppressLint("HardwareIds")
    private String getDeviceSerial() {
        String baseSerialNo = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            baseSerialNo = Build.getSerial();
        }
        if(TextUtils.isEmpty(baseSerialNo)){
            baseSerialNo = Build.SERIAL;
        }
        return baseSerialNo;
    }

    /**
     * Can run before onCreate, so it opens the same preferences file itself when spUtils is still
     * null. Writing the default stamp to all five keys makes any later server stamp count as
     * newer, so the worker's next cycle downloads every set in full. It does not start a download
     * itself.
     */
    public static void syncProducts() {
        if(spUtils==null){
            spUtils = SPUtils.getInstance(DnsProductService.class.getSimpleName());
        }
        spUtils.put("sp_dns_last_pro_sync", "2000-01-01 00:00:00");
        spUtils.put("sp_dns_last_apd1_sync", "2000-01-01 00:00:00");
        spUtils.put("sp_dns_last_apd2_sync", "2000-01-01 00:00:00");
        spUtils.put("sp_dns_last_apd3_sync", "2000-01-01 00:00:00");
        spUtils.put("sp_dns_last_apd4_sync", "2000-01-01 00:00:00");
    }


    /**
     * Looks up or creates the entry for the note id, sets content slot 1 and puts the entry back
     * under that id. A repeated id overwrites slot 1 again. The other three applyNote methods do
     * the same for slots 2 to 4, so one entry can collect values from all four sets.
     */
    private static void applyNote1(NoteResponse note) {
        AccBean appendInfo= ProductCache.accMap.get(note.getId());
        if(appendInfo==null){
            appendInfo=new AccBean();
        }
        appendInfo.setAccNo(note.getId());
        appendInfo.setContent1(note.getValue());
        ProductCache.accMap.put(appendInfo.getAccNo(),appendInfo);
    }
    private static void applyNote2(NoteResponse note) {
        AccBean appendInfo=ProductCache.accMap.get(note.getId());
        if(appendInfo==null){
            appendInfo=new AccBean();
        }
        appendInfo.setAccNo(note.getId());
        appendInfo.setContent2(note.getValue());
        ProductCache.accMap.put(appendInfo.getAccNo(),appendInfo);
    }
    private static void applyNote3(NoteResponse note) {
        AccBean appendInfo=ProductCache.accMap.get(note.getId());
        if(appendInfo==null){
            appendInfo=new AccBean();
        }
        appendInfo.setAccNo(note.getId());
        appendInfo.setContent3(note.getValue());
        ProductCache.accMap.put(appendInfo.getAccNo(),appendInfo);
    }
    /**
     * Runs last in a cycle, after the note1 to note3 sets have been merged into the same entries.
     */
    private static void applyNote4(NoteResponse note) {
        AccBean appendInfo=ProductCache.accMap.get(note.getId());
        if(appendInfo==null){
            appendInfo=new AccBean();
        }
        appendInfo.setAccNo(note.getId());
        appendInfo.setContent4(note.getValue());
        ProductCache.accMap.put(appendInfo.getAccNo(),appendInfo);
    }

}
