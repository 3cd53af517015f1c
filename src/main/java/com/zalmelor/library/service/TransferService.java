/*
 * Runs the scale data-transfer servers chosen in param and turns what they receive into product,
 * trace-code, append-info and label lists for a single SFTransferListener. A client binds, gets a
 * TransferBinder, and must call setParam and setListener before startTransferServer, because
 * starting reads param.protocolTypes and every handler calls listener without a null check. Each
 * protocol reports through its own inner listener: Toledo through TransferDataListener and
 * BPlusTransferListener, DingJian/RongDa through PluCallback into DingJianTransferListener, DaHua
 * through DaHuaTransferListener buffering into pendingProducts, and ShiTian through
 * TransferStartListener. Most conversions and deliveries hold the service's own monitor, which
 * serializes the server threads. onDestroy stops or closes each server and then reports
 * onServiceStop.
 */
package com.zalmelor.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.fensaza.protocol.DjService;
import com.fensaza.scale.ScaleStartListener;
import com.fensaza.toledo.BPlusDataListener;
import com.fensaza.toledo.RlDataListener;
import com.fensaza.base.Record2;
import com.fensaza.util.DateUtils;
import com.fensaza.aclas.plu.JsonUtils;
import com.fensaza.datatrans.label.LabelInfoListToken;
import com.fensaza.callback.DaHuaTransferCallback;
import com.fensaza.transfer.socket.AcceptLoop;
import com.fensaza.transfer.socket.ServerState;
import com.fensaza.transfer.socket.ProductLabel;
import com.fensaza.util3.Logger;
import com.fensaza.bc.BcTransfer;
import com.fensaza.socketserver.SocketServerTask;
import com.fensaza.events.DataListener;
import com.fensaza.events.StatusListener;
import com.fensaza.listener.ResultCallback;
import com.fensaza.protocol.PluEvents;
import com.fensaza.aclas.plu.AclasPluConverter;
import com.fensaza.plu.PluInfo;
import com.fensaza.protocol2.ResponseData;
import com.fensaza.record.AccRecord;
import com.fensaza.record.PluRecord;
import com.fensaza.record.TraceRecord;
import com.zalmelor.library.SFTransferListener;
import com.zalmelor.library.SFTransferParam;
import com.zalmelor.library.SFTransferProtocolType;
import com.zalmelor.library.config.SFDTConstants;
import com.zalmelor.library.data.SFTransferLabelInfo;
import com.zalmelor.library.data.SFTransferAppendInfo;
import com.zalmelor.library.data.SFTransferProductInfo;
import com.zalmelor.library.data.SFTransferTraceCodeInfo;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.aclas.AclasEventType;
import com.tbruyelle.tld.databean.bplus.BPlusAccBean;
import com.tbruyelle.tld.databean.bplus.BPlusPluBean;
import com.tbruyelle.tld.databean.bplus.BPlusTraceBean;
import com.tbruyelle.tld.enumbean.TDDataEnum;
import com.tbruyelle.tld.enumbean.TDDataType;
import com.tbruyelle.tld.transdata.BPlusDataTransData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class TransferService extends Service {
    public static final int DEFAULT_STATE = 0;
    /**
     * Synchronized lists; producers add while holding the service lock, and both are
     * emptied after each delivery.
     */
    public final List<PluInfo> pendingPlus = Collections.synchronizedList(new ArrayList<PluInfo>());
    /**
     * Filled by DaHuaTransferListener.onProduct and drained by flushProductInfos, which converts
     * it through collectProductInfos and clears it whether or not the conversion succeeds.
     */
    public final List<ProductLabel> pendingProducts = Collections.synchronizedList(new ArrayList<ProductLabel>());
    /**
     * Receives every result and error; it stays null until TransferBinder.setListener, and
     * onDestroy is the only place that checks it for null.
     */
    public SFTransferListener listener;
    /**
     * Set through the binder; startTransferServer reads protocolTypes from it, and the DaHua path
     * reads useDaHuaPlu on each product.
     */
    public SFTransferParam param;
    /**
     * Non-null only while a DjService has started; startTransferServer checks it to avoid a second
     * instance, and it is reset to null on a failed start and in onDestroy.
     */
    public DjService djTransfer;
    
    /**
     * Parses a Toledo trace message and delivers it only when ActionCode is "Update", compared
     * case-insensitively. A malformed string, or a missing Message or ItemTransaction object,
     * throws inside the outer try and is reported as a TOLEDO exception.
     */
    public static void handleTrace(TransferService service, String json) {
        try {
            BPlusTraceBean bPlusTraceBean = JsonUtils.gson.fromJson(json, BPlusTraceBean.class);
            String actionCode = bPlusTraceBean.Message.ItemTransaction.ActionCode;
            if ("Update".equalsIgnoreCase(actionCode)) {
                List<BPlusTraceBean.MessageBean.ItemTransactionBean.TraceInfoBean> list = bPlusTraceBean.Message.ItemTransaction.TraceInfo;
                ArrayList<SFTransferTraceCodeInfo> traceCodeInfos = new ArrayList<>();
                // A null TraceInfo list still leads to a delivery, of an empty list.
                if(list != null) {
                    for (BPlusTraceBean.MessageBean.ItemTransactionBean.TraceInfoBean traceInfoBean:list) {
                        // Each entry is converted on its own, so one bad entry is dropped and the
                        // rest are still delivered.
                        try {
                            traceCodeInfos.add(traceInfoBean.convertToTraceCodeBean());
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                service.listener.onReceiveTraceCodeInfo(traceCodeInfos);
            } else if ("Delete".equalsIgnoreCase(actionCode)) {
                // deleting single trace codes is not handled
            } else if ("DeleteAll".equalsIgnoreCase(actionCode)) {
                // deleting all trace codes is not handled
            }
        } catch (Exception e) {
            Logger.error("scale transfer bp trace exception",e);
            service.listener.onTransferException(SFTransferProtocolType.TOLEDO,e.getMessage());
        }
    }

    /**
     * Deserializes the string into a list using the type from LabelInfoListToken and passes that
     * list straight to onReceiveLabelInfo; any parse failure is reported as a TOLEDO exception.
     */
    public static void handleLabelInfo(TransferService service, String json) {
        try {
            Type type = new LabelInfoListToken(service).getType();
            ArrayList labels = JsonUtils.gson.fromJson(json, type);
            service.listener.onReceiveLabelInfo(labels);
        } catch (Exception e) {
            Logger.error("scale transfer bp label exception",e);
            service.listener.onTransferException(SFTransferProtocolType.TOLEDO,e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        Logger.info("transfer service start");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.info("transfer service onStartCommand :");
        // Returns the base Service result, so the restart behavior after the process is killed is
        // the platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each server is shut down in its own try block, so a failure in one still lets the others
     * close and the listener still gets onServiceStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (this.djTransfer != null) {
                this.djTransfer.stop();
                this.djTransfer = null;
            }
        } catch(Exception e) {
            Logger.error("transfer service destroy dj:",e);
        }
        try {
            // This ServerState, from the socketserver package, is the one handed to the Toledo
            // SocketServerTask. It is distinct from the transfer.socket ServerState that the DaHua
            // AcceptLoop uses.
            com.fensaza.socketserver.ServerState socketServerState = com.fensaza.socketserver.ServerState.InstanceHolder.instance;
            // running is cleared before the close. Closing a ServerSocket makes any thread blocked
            // in accept() on it throw SocketException.
            socketServerState.running = false;
            if (socketServerState.serverSocket != null) {
                try {
                    socketServerState.serverSocket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                socketServerState.serverSocket = null;
            }
        } catch(Exception e) {
            Logger.error("transfer service destroy ex2:",e);
        }
        try {
            // DaHua server state: the same pattern of clearing running and then closing the
            // socket.
            ServerState holder = ServerState.Holder.INSTANCE;
            holder.running = false;
            try {
                ServerSocket socket = holder.serverSocket;
                if (socket != null) {
                    socket.close();
                    holder.serverSocket = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logger.error("transfer service destroy ex3:",e);
        }
        try {
            // BcTransfer is a lazily created singleton; creating it here ensures the serverSocket
            // read below has an instance to read from.
            if (BcTransfer.instance == null) {
                BcTransfer.instance = new BcTransfer();
            }
            BcTransfer instance = BcTransfer.instance;
            if (instance.serverSocket != null) {
                try {
                    instance.serverSocket.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                instance.serverSocket = null;
            }
        } catch (Exception e) {
            Logger.error("transfer service destroy ex4:",e);
        }

        // The service can be destroyed before a client ever called setListener, so this is the one
        // null-guarded delivery.
        if (this.listener != null) {
            this.listener.onServiceStop();
        }

        Logger.info("transfer service destroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is returned on every bind, but each binder writes the fields of this same
        // service.
        return new TransferBinder();
    }

    /**
     * The three delete-all helpers each log and forward one call; dispatchData uses them for
     * delete-all requests.
     */
    public final void deleteAllProducts() {
        Logger.info("transfer service delete all plu");
        this.listener.onDeleteAllProductInfo();
    }

    public final void deleteAllTraces() {
        Logger.info("transfer service delete all trace");
        this.listener.onDeleteAllTraceCodeInfo();
    }

    public final void deleteAllAppendInfo() {
        Logger.info("transfer service delete all append text");
        this.listener.onDeleteAllAppendInfo();
    }

    /**
     * Holds the service monitor, which is reentrant, so DingJianTransferListener.onEvent can call
     * this while already holding it. A null input gives an empty list, and items that convert to
     * null or throw are skipped.
     */
    public static ArrayList convertProductInfos(TransferService service, List plus) {
        synchronized (service) {
            ArrayList list = new ArrayList<>();
            if (plus != null) {
                Iterator productInfoIterator = plus.iterator();
                while (productInfoIterator.hasNext()) {
                    PluInfo product = (PluInfo) productInfoIterator.next();
                    try {
                        SFTransferProductInfo sfPlu = product.toTransferProductInfo();
                        if (sfPlu != null) {
                            list.add(sfPlu);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return list;
        }
    }

    /**
     * Unlike convertPluBeans, this neither takes the service monitor nor filters nulls, so a null
     * conversion result is added to the list. Its only caller, BPlusTransferListener.onData,
     * already holds the monitor.
     */
    public static ArrayList convertAccBeans(TransferService service, BPlusDataTransData bPlusDataTransData) {
        ArrayList list = new ArrayList();
        Iterator it = bPlusDataTransData.beanList.iterator();
        while (it.hasNext()) {
            BPlusAccBean bPlusAccBean = (BPlusAccBean) it.next();
            try {
                list.add(bPlusAccBean.convertToAccBean());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Converts each B-plus PLU bean into a product for writing, skipping beans that convert to
     * null or throw.
     */
    public static ArrayList convertPluBeans(TransferService service, BPlusDataTransData bPlusDataTransData) {
        synchronized (service) {
            ArrayList list = new ArrayList();
            Iterator it = bPlusDataTransData.beanList.iterator();
            while (it.hasNext()) {
                BPlusPluBean bPlusPluBean = (BPlusPluBean) it.next();
                try {
                    SFTransferProductInfo sfPlu = bPlusPluBean.convertToWritePluBean();
                    if (sfPlu != null) {
                        list.add(sfPlu);
                    }
                } catch (Exception e) {
                e.printStackTrace();
                }
            }
            return list;
        }
    }

    /**
     * Routes an RL ResponseData first by operation (write, delete or delete-all) and then by
     * header.dataEnum (ACC, PLU or TRACE) to the matching listener callback. Items that are not
     * the expected record class are ignored. For example, a write with a PLU header and items
     * [PluRecord, AccRecord] delivers one product. A null response, or a write or delete with no
     * items, does nothing, and other dataEnum values are ignored.
     */
    public static void dispatchData(TransferService service, ResponseData responseData) {
        if (responseData != null) {
            if (responseData.isWrite()) {
                if (responseData.items.size() > 0) {
                    // The whole write branch runs under the service monitor, so its listener
                    // callbacks happen under the monitor as well. Because the monitor is
                    // reentrant, the inner synchronized blocks on the same object do not block.
                    synchronized (service) {
                        if (TDDataEnum.ACC == responseData.header.dataEnum) {
                            ArrayList<SFTransferAppendInfo> appendInfos;
                            synchronized (service) {
                                appendInfos = new ArrayList<>();
                                for (Record2 record : responseData.items) {
                                    if (record instanceof AccRecord) {
                                        AccRecord accRecord = (AccRecord) record;
                                        SFTransferAppendInfo appendInfo = new SFTransferAppendInfo(accRecord);
                                        appendInfos.add(appendInfo);
                                    }
                                }
                            }
                            service.listener.onReceiveAppendInfo(appendInfos);
                        } else if (TDDataEnum.PLU == responseData.header.dataEnum) {
                            ArrayList<SFTransferProductInfo> productInfos;
                            synchronized (service) {
                                productInfos = new ArrayList<>();
                                for (Record2 record : responseData.items) {
                                    if (record instanceof PluRecord) {
                                        PluRecord pluRecord = (PluRecord) record;
                                        SFTransferProductInfo sfPlu = new SFTransferProductInfo(pluRecord);
                                        productInfos.add(sfPlu);
                                    }
                                }
                            }
                            service.listener.onReceiveProductInfo(productInfos);
                        } else if (TDDataEnum.TRACE == responseData.header.dataEnum) {
                            ArrayList<SFTransferTraceCodeInfo> traceInfos;
                            synchronized (service) {
                                traceInfos = new ArrayList<>();
                                for (Record2 record : responseData.items) {
                                    if (record instanceof TraceRecord) {
                                        TraceRecord traceRecord = (TraceRecord) record;
                                        SFTransferTraceCodeInfo traceInfo = new SFTransferTraceCodeInfo(traceRecord);
                                        traceInfos.add(traceInfo);
                                    }
                                }
                            }
                            service.listener.onReceiveTraceCodeInfo(traceInfos);
                        }
                    }
                }
            } else if (responseData.isDelete()) {
                if (responseData.items.size() > 0) {
                    if (TDDataEnum.ACC == responseData.header.dataEnum) {
                        Logger.info("trans service delete acc");
                        ArrayList<SFTransferAppendInfo> appendInfos = new ArrayList<>();
                        for (Record2 record : responseData.items) {
                            if (record instanceof AccRecord) {
                                AccRecord accRecord = (AccRecord) record;
                                SFTransferAppendInfo appendInfo = new SFTransferAppendInfo(accRecord);
                                appendInfos.add(appendInfo);
                            }
                        }
                        service.listener.onDeleteAppendInfo(appendInfos);
                    } else if (TDDataEnum.PLU == responseData.header.dataEnum){
                        Logger.info("trans service delete plu");
                        ArrayList<SFTransferProductInfo> productInfos;
                        synchronized (service) {
                            productInfos = new ArrayList<>();
                            for (Record2 record : responseData.items) {
                                if (record instanceof PluRecord) {
                                    PluRecord pluRecord = (PluRecord) record;
                                    SFTransferProductInfo sfPlu = new SFTransferProductInfo(pluRecord);
                                    productInfos.add(sfPlu);
                                }
                            }
                        }
                        service.listener.onDeleteProductInfo(productInfos);
                    } else if (TDDataEnum.TRACE == responseData.header.dataEnum){
                        Logger.info("trans service delete trace");
                        ArrayList<SFTransferTraceCodeInfo> traceInfos = new ArrayList<>();
                        for (Record2 record : responseData.items) {
                            if (record instanceof TraceRecord) {
                                TraceRecord traceRecord = (TraceRecord) record;
                                SFTransferTraceCodeInfo traceInfo = new SFTransferTraceCodeInfo(traceRecord);
                                traceInfos.add(traceInfo);
                            }
                        }
                        service.listener.onDeleteTraceCodeInfo(traceInfos);
                    }
                }
            } else if (responseData.isDeleteAll()) {
                if (TDDataEnum.ACC == responseData.header.dataEnum) {
                    service.deleteAllAppendInfo();
                } else if (TDDataEnum.PLU == responseData.header.dataEnum){
                    service.deleteAllProducts();
                } else if (TDDataEnum.TRACE == responseData.header.dataEnum){
                    service.deleteAllTraces();
                }
            }
        }
    }

    /**
     * Synchronized, so it cannot interleave with onProduct's add or with another flush. An empty
     * buffer produces no delivery at all.
     */
    public final synchronized void flushProductInfos() {
        if (!pendingProducts.isEmpty()) {
            try {
                // collectProductInfos clears the list it is given; the finally clear also covers
                // an exception thrown before that clear is reached.
                ArrayList<SFTransferProductInfo> productInfos = collectProductInfos(pendingProducts);
                this.listener.onReceiveProductInfo(productInfos);
            } catch (Exception e) {
                Logger.info("transfer service dh01 exception:" + e.getMessage());
                this.listener.onTransferException(SFTransferProtocolType.DAHUA, e.getMessage());
            } finally {
                pendingProducts.clear();
            }
        }
    }

    /**
     * When param.useDaHuaPlu is set and the label's sequence is positive, the sequence overrides
     * the converted PLU number. For example, sequence 12 gives setPluNo(12), while sequence 0
     * keeps the number from toProductInfo. Failed items are skipped, a null input gives an empty
     * list, and the caller's list is emptied.
     */
    public final synchronized ArrayList<SFTransferProductInfo> collectProductInfos(List<ProductLabel> products) {
        ArrayList<SFTransferProductInfo> list = new ArrayList<>();
        if (products != null) {
            for (ProductLabel product : products) {
                try {
                    SFTransferProductInfo sfPlu = product.toProductInfo();
                    if (this.param.useDaHuaPlu && product.sequence > 0) {
                        sfPlu.setPluNo(product.sequence);
                    }
                    list.add(sfPlu);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            products.clear();
        }
        return list;
    }

    /**
     * Starts the server of each protocol in param (AUTO: all of them): Toledo B-plus/RL on TCP
     * 3001, DingJian/RongDa on UDP, DaHua on TCP, ShiTian on TCP 7061. The TCP servers accept on
     * the shared executor; a server that can't start is reported through onTransferInitError or
     * logged by its accept loop.
     */
    public synchronized void startTransferServer() {
        List<SFTransferProtocolType> types = param.protocolTypes;
        // AUTO anywhere in the list starts every protocol; protocolTypes must not be null.
        boolean all = types.contains(SFTransferProtocolType.AUTO);
        Logger.info("transfer service start servers:" + param);
        if (all || types.contains(SFTransferProtocolType.TOLEDO)) {
            // The Toledo server runs on the shared executor with two listeners:
            // TransferDataListener for RL packets and BPlusTransferListener for B-plus JSON.
            AclasPluConverter.getExecutor().execute(new SocketServerTask(com.fensaza.socketserver.ServerState.InstanceHolder.instance,
                    new TransferDataListener(), new BPlusTransferListener(), SFTransferProtocolType.TOLEDO));
        }
        // DINGJIAN and RONGDA share one DjService, and the null check keeps a repeated start call
        // from creating a second one. One PluCallback is passed in both callback positions, since
        // it implements both interfaces.
        if ((all || types.contains(SFTransferProtocolType.DINGJIAN) || types.contains(SFTransferProtocolType.RONGDA)) && djTransfer == null) {
            PluCallback callback = new PluCallback(new DingJianTransferListener());
            djTransfer = new DjService(SFDTConstants.DINGJIAN_PORT, callback, callback);
            try {
                djTransfer.start();
            } catch (Exception e) {
                Logger.error("transfer service start dj exception:", e);
                // Clearing the field lets a later startTransferServer call try again. The error is
                // reported as DINGJIAN with a "DJ-" prefix, even when only RONGDA was requested.
                djTransfer = null;
                listener.onTransferInitError(SFTransferProtocolType.DINGJIAN, "DJ-" + e.getMessage());
            }
        }
        if (all || types.contains(SFTransferProtocolType.DAHUA)) {
            // The DaHua AcceptLoop runs on the same shared executor, using the transfer.socket
            // ServerState that onDestroy closes.
            AclasPluConverter.getExecutor().execute(new AcceptLoop(ServerState.Holder.INSTANCE, SFDTConstants.DAHUA_PORT, new DaHuaTransferListener()));
        }
        if (all || types.contains(SFTransferProtocolType.SHITIAN)) {
            if (BcTransfer.instance == null) {
                BcTransfer.instance = new BcTransfer();
            }
            // ShiTian results come back asynchronously through TransferStartListener, which
            // forwards them to the service listener.
            BcTransfer.instance.startBCTransferAsync(new TransferStartListener(), SFTransferProtocolType.SHITIAN);
        }
    }

    /**
     * Exposes the only way for a client to set param and listener. The setters are not
     * synchronized, so they should finish before startTransferServer brings up any server threads.
     */
    public class TransferBinder extends Binder {
        public void setParam(SFTransferParam param) {
            TransferService.this.param = param;
        }

        public void setListener(SFTransferListener listener) {
            TransferService.this.listener = listener;
        }

        public void startTransferServer() {
            TransferService.this.startTransferServer();
        }
    }

    /**
     * Hands the DingJian packets' events (PacketReceiver, PluPacketParser) and the Aclas-framed
     * ones (AclasPluConverter) to a DingJianTransferListener.
     */
    public class PluCallback implements PluEvents.PluListener, DjService.Callback {
        /**
         * All three callbacks forward to this one listener, which in this service is a
         * DingJianTransferListener.
         */
        public final DjService.EventListener eventListener;

        public PluCallback(DjService.EventListener eventListener) {
            this.eventListener = eventListener;
        }

        @Override
        public void onPluReceived(PluInfo plu, AclasEventType event) {
            eventListener.onEvent(plu, event);
        }

        /**
         * Both packet receipt and transfer completion become onStatus calls. A true flag may start
         * a transfer, and a false flag re-arms the start notification.
         */
        @Override
        public void onPacketReceived(boolean pluReported, String addr) {
            eventListener.onStatus(pluReported, addr);
        }

        @Override
        public void onTransferFinished(boolean status, String msg) {
            eventListener.onStatus(status, msg);
        }
    }

    /**
     * What the Toledo server's connections report: RL packets go to an RlTransferListener.
     */
    public class TransferDataListener implements DataListener, RlDataListener {
        public final TransferService transferService = TransferService.this;
        /**
         * Each TransferDataListener owns its own RlTransferListener, and both of its callbacks
         * delegate to it.
         */
        public final RlTransferListener rlListener = new RlTransferListener();

        @Override
        public void onStart() {
            rlListener.onStart();
        }

        @Override
        public void onData(ResponseData responseData) {
            rlListener.onData(responseData);
        }
    }

    /**
     * Handles PLU events and status changes reported by the DjService.
     */
    public class DingJianTransferListener implements DjService.EventListener {
        // true while waiting for the next transfer to start
        public boolean started = true;
        /**
         * Only EVENT_PLU with a non-null plu delivers anything, and it is handled under the
         * service monitor. Because pendingPlus is cleared in finally and only this method adds to
         * it, every delivery holds exactly one product. For example, a transfer of three PLUs
         * gives three single-item onReceiveProductInfo calls, each followed by onTransferEnd.
         */
        @Override
        public void onEvent(PluInfo plu, AclasEventType event) {
            synchronized (TransferService.this) {
                if (event == AclasEventType.EVENT_PLU) {
                    try {
                        if(plu != null) {
                            pendingPlus.add(plu);
                            ArrayList productInfos = convertProductInfos(TransferService.this, pendingPlus);
                            listener.onReceiveProductInfo(productInfos);
                            listener.onTransferEnd();
                        }
                    } catch (Exception e) {
                        Logger.info("transfer service dj exception:" + e.getMessage());
                        listener.onTransferException(SFTransferProtocolType.DINGJIAN, e.getMessage());
                    } finally {
                        pendingPlus.clear();
                    }
                }
            }
        }

        /**
         * Fires onTransferStart once on the first true after construction or after a false;
         * further true flags are ignored. For example, the sequence true, true, false, true gives
         * two onTransferStart calls.
         */
        @Override
        public void onStatus(boolean status, String msg) {
            if (status) {
                if (started) {
                    started = false;
                    listener.onTransferStart();
                    SimpleDateFormat format = DateUtils.timestampFormat;
                }
            } else {
                started = true;
            }
        }
    }

    public final class RlTransferListener implements RlDataListener {
        @Override
        public void onStart() {
            Logger.info("scale transfer listener onStart rl");
            listener.onTransferStart();
        }

        /**
         * Catches Throwable rather than Exception, so even Errors thrown from dispatchData or
         * listener code are reported as a TOLEDO exception.
         */
        @Override
        public void onData(final ResponseData responseData) {
            try {
                dispatchData(TransferService.this, responseData);
            } catch (Throwable throwable) {
                Logger.error("scale transfer rl00 listener ex",throwable);
                listener.onTransferException(SFTransferProtocolType.TOLEDO,throwable.getMessage());
            }
        }
    }

    /**
     * Without useDaHuaPlu, products accumulate until onFinish delivers them as one batch; three
     * products give one three-item delivery and one onTransferEnd. With useDaHuaPlu, each product
     * is flushed and ended on its own, so the later onFinish finds an empty buffer, delivers
     * nothing, and still calls onTransferEnd.
     */
    public final class DaHuaTransferListener implements DaHuaTransferCallback {

        @Override
        public void onStart() {
            Logger.info("listener dh start, usedhplu:"+param.useDaHuaPlu );
            listener.onTransferStart();
        }

        @Override
        public void onProduct(ProductLabel product) {
            synchronized (TransferService.this) {
                // The add takes the monitor so it cannot slip between a flush's conversion and its
                // clear.
                pendingProducts.add(product);
            }
            if(param.useDaHuaPlu) {
                flushProductInfos();
                listener.onTransferEnd();
            }
        }

        @Override
        public void onError(String msg) {
            listener.onTransferException(SFTransferProtocolType.DAHUA,msg);
            Logger.warn("listener dh ex 1:"+msg);
        }

        @Override
        public void onFinish() {
            flushProductInfos();
            listener.onTransferEnd();
        }
    }

    public final class BPlusTransferListener implements BPlusDataListener, StatusListener {

        @Override
        public void onStart() {
            Logger.info("scale transfer listener onStart bp");
            listener.onTransferStart();
        }

        /**
         * The whole method runs under the service monitor. TRACE and LABEL payloads go to the
         * static helpers. Anything else is read as an inHeader plus beanList, and only a WRITE of
         * PLU or ACC beans is delivered.
         */
        @Override
        public void onData(TDDataType type, String json) {
            synchronized (TransferService.this) {
                if (type == TDDataType.TRACE) {
                    handleTrace(TransferService.this, json);
                    return;
                }

                if (type == TDDataType.LABEL) {
                    handleLabelInfo(TransferService.this, json);
                    return;
                }

                try {
                    // A missing inHeader object or header field throws JSONException, which is
                    // reported as a TOLEDO exception.
                    JSONObject rawJson = new JSONObject(json);
                    JSONObject template = rawJson.getJSONObject("inHeader");
                    BPlusDataTransData.InHeaderBean inHeader = new BPlusDataTransData.InHeaderBean();
                    inHeader.scaleType = template.getString("scaleType");
                    inHeader.dataType = template.getString("dataType");
                    inHeader.controlType = template.getString("controlType");
                    inHeader.pageNum = template.getInt("pageNum");

                    // controlType must be exactly "WRITE", while dataType is matched
                    // case-insensitively. A WRITE of any other dataType is dropped without a log.
                    if ("WRITE".equals(inHeader.controlType)) {
                        if ("PLU".equalsIgnoreCase(inHeader.dataType)) {
                            // The array is turned back into a string so that Gson, given the
                            // TypeToken's captured generic type, builds typed beans instead of
                            // maps.
                            String beanList = rawJson.getJSONArray("beanList").toString();
                            Type beanListType = new TypeToken<List<BPlusPluBean>>() {}.getType();
                            List<BPlusPluBean> pluList = JsonUtils.gson.fromJson(beanList,beanListType);
                            BPlusDataTransData<BPlusPluBean> pluTransData = new BPlusDataTransData<>();
                            pluTransData.inHeader = inHeader;
                            pluTransData.beanList = pluList;

                            ArrayList productInfos = convertPluBeans(TransferService.this, pluTransData);
                            listener.onReceiveProductInfo(productInfos);
                        } else if ("ACC".equalsIgnoreCase(inHeader.dataType)) {
                            String beanList = rawJson.getJSONArray("beanList").toString();
                            Type beanListType = new TypeToken<List<BPlusAccBean>>() {}.getType();
                            List<BPlusAccBean> accList = JsonUtils.gson.fromJson(beanList,beanListType);
                            BPlusDataTransData<BPlusAccBean> accTransData = new BPlusDataTransData<>();
                            accTransData.inHeader = inHeader;
                            accTransData.beanList = accList;
                            ArrayList appendInfos = convertAccBeans(TransferService.this, accTransData);
                            listener.onReceiveAppendInfo(appendInfos);
                        }
                    } else {
                        // Every non-WRITE controlType is only logged here; deletions are not
                        // delivered to the listener.
                        Logger.warn("scale transfer bp DELETE");
                    }
                } catch (Exception e) {
                    Logger.error("scale transfer bp listener ex",e);
                    listener.onTransferException(SFTransferProtocolType.TOLEDO,e.getMessage());
                }
            }
        }

    }

    /**
     * Every callback forwards unchanged to the service's listener field, which is read at call
     * time, so a listener replaced through the binder receives later events. onStart and
     * onTransferStart both end up as onTransferStart.
     */
    public final class TransferStartListener implements ScaleStartListener, ResultCallback {
        @Override
        public void onStart() {
            Logger.info("scale onTransferStart");
            listener.onTransferStart();
        }

        // What a ShiTian connection reports goes on to the service's listener.

        @Override
        public void onTransferInitError(SFTransferProtocolType protocolType, String message) {
            listener.onTransferInitError(protocolType, message);
        }

        @Override
        public void onTransferStart() {
            listener.onTransferStart();
        }

        @Override
        public void onReceiveProductInfo(ArrayList<SFTransferProductInfo> productInfos) {
            listener.onReceiveProductInfo(productInfos);
        }

        @Override
        public void onReceiveTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> traceCodeInfos) {
            listener.onReceiveTraceCodeInfo(traceCodeInfos);
        }

        @Override
        public void onReceiveAppendInfo(ArrayList<SFTransferAppendInfo> appendInfos) {
            listener.onReceiveAppendInfo(appendInfos);
        }

        @Override
        public void onReceiveLabelInfo(ArrayList<SFTransferLabelInfo> labels) {
            listener.onReceiveLabelInfo(labels);
        }

        @Override
        public void onTransferEnd() {
            listener.onTransferEnd();
        }

        @Override
        public void onTransferException(SFTransferProtocolType protocolType, String message) {
            listener.onTransferException(protocolType, message);
        }

        @Override
        public void onServiceStart() {
            listener.onServiceStart();
        }

        @Override
        public void onServiceStop() {
            listener.onServiceStop();
        }

        @Override
        public void onDeleteProductInfo(ArrayList<SFTransferProductInfo> deleteProductInfos) {
            listener.onDeleteProductInfo(deleteProductInfos);
        }

        @Override
        public void onDeleteTraceCodeInfo(ArrayList<SFTransferTraceCodeInfo> deleteTraceCodeInfos) {
            listener.onDeleteTraceCodeInfo(deleteTraceCodeInfos);
        }

        @Override
        public void onDeleteAppendInfo(ArrayList<SFTransferAppendInfo> deleteAppendInfos) {
            listener.onDeleteAppendInfo(deleteAppendInfos);
        }

        @Override
        public void onDeleteAllProductInfo() {
            listener.onDeleteAllProductInfo();
        }

        @Override
        public void onDeleteAllTraceCodeInfo() {
            listener.onDeleteAllTraceCodeInfo();
        }

        @Override
        public void onDeleteAllAppendInfo() {
            listener.onDeleteAllAppendInfo();
        }
    }
}
