/*
 * Wraps starting, binding and stopping TransferService behind one shared instance. Callers store a
 * param and listener, then call startTransfer, which both starts and binds the service. When the
 * binding connects, TransferConnection pushes the stored param and listener into the binder and
 * starts the transfer server. Setting either value after that also forwards it to the live binder,
 * and stopTransfer stops and unbinds the service.
 */
package com.fensaza.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.fensaza.util3.Logger;
import com.zalmelor.library.SFTransferErrorCode;
import com.zalmelor.library.SFTransferListener;
import com.zalmelor.library.SFTransferParam;
import com.zalmelor.library.service.TransferService;

public class TransferManager {

    public SFTransferListener listener;

    public SFTransferParam param;

    public static TransferManager instance;

    public TransferService.TransferBinder binder;

    public static final Object lock = new Object();

    public Context context;

    public TransferManager(Context context){
        // Keeps the application context, so the shared instance holds no reference to the caller's
        // own component.
        this.context = context.getApplicationContext();
        this.connection = new TransferConnection();
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever they
     * pass, and the lock keeps concurrent first calls from creating two.
     */
    public static TransferManager getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new TransferManager(context);
            }
        }
        return instance;
    }

    public SFTransferParam getParam() {
        return param;
    }

    public void setListener(SFTransferListener listener) {
        this.listener = listener;
        // binder stays null until the service connects; before that, onServiceConnected applies
        // the stored value instead.
        if(this.binder != null) {
            this.binder.setListener(listener);
        }
    }

    public void setParam(SFTransferParam param) {
        this.param = param;
        if(this.binder != null) {
            this.binder.setParam(param);
        }
    }

    /**
     * 停止服务
     */
    public void stopTransfer(){
        try {
            Intent intent = new Intent(this.context, TransferService.class);
            this.context.stopService(intent);
            // Calling this without an active binding makes unbindService throw, which is caught
            // and logged here.
            this.context.unbindService(this.connection);
        }catch (Exception e){
            Logger.error("transfer manager stop transfer service exception:",e);
        }

    }

    /**
     * 开始数据的传送
     * 说明:
     *     执行绑定操作
     */
    public SFTransferErrorCode startTransfer(){

        // Returns PARAM_EMPTY without touching the service when no param is set or it lists no
        // protocol types.
        if(this.param == null || this.param.protocolTypes.isEmpty()){
            return SFTransferErrorCode.PARAM_EMPTY;
        }

        Intent intent = new Intent(this.context, TransferService.class);
        // startService keeps the service alive independently of the binding, and BIND_AUTO_CREATE
        // delivers the binder to connection once it is created.
        this.context.startService(intent);
        this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);
        return SFTransferErrorCode.SUCCESS;
    }

    public TransferConnection connection;

    public class TransferConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Param and listener are pushed before startTransferServer, so the server starts with
            // whatever setParam and setListener stored earlier.
            binder = (TransferService.TransferBinder) service;
            binder.setParam(param);
            binder.setListener(listener);
            binder.startTransferServer();
            if(listener != null) {
                listener.onServiceStart();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service is lost unexpectedly, not after unbindService.
            if(listener != null) {
                listener.onServiceStop();
            }
        }

    }
}
