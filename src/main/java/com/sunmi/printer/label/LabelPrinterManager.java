/*
 * Keeps one process-wide connection to the label printer service and forwards requests to it.
 * Creating the singleton binds to the service. The ServiceConnection stores the ILabelPrinter
 * proxy, and a death recipient rebinds if the service process dies. Each public call is skipped
 * silently while no connection exists. release unbinds and clears the singleton, so the next
 * getInstance binds again.
 */
package com.sunmi.printer.label;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.printer.label.callback.IDetectLabelTakeAwayCallback;

public class LabelPrinterManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static LabelPrinterManager instance;
    private final Context mContext;
    private ILabelPrinter labelPrinter;

    public static final String BIND_ACTION = "woyou.aidlservice.jiuiv5.LabelPrinterService";
    public static final String TAG="LabelPrinterManager";

    private ServiceConnectListener connectListener;


    private LabelPrinterManager(Context context) {
        // Holding only the application context keeps the singleton from holding on to the caller's
        // context, such as an Activity.
        this.mContext = context.getApplicationContext();
        connectService();
    }


    public static LabelPrinterManager getInstance(Context context) {
        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating a manager and binding. The
        // context passed on later calls is ignored.
        if (instance == null) {
            synchronized (LabelPrinterManager.class) {
                if (instance == null) {
                    instance = new LabelPrinterManager(context);
                }
            }
        }
        return instance;
    }

    private synchronized void connectService() {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("woyou.aidlservice.jiuiv5",
                "woyou.aidlservice.jiuiv5.LabelPrinterService");
        intent.setComponent(cn);
        intent.setAction(BIND_ACTION);
        // Binding is asynchronous. labelPrinter stays null until onServiceConnected runs, so calls made
        // straight after getInstance do nothing.
        mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the field cleared, every forwarding method skips its call until the service
            // connects again.
            labelPrinter = null;
            if (connectListener != null) {
                connectListener.onConnect(false);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            labelPrinter = ILabelPrinter.Stub.asInterface(service);
            try {
                // linkToDeath lets binderDied rebind if the service process dies. If it throws
                // because the binder is already dead, the listener is not told about this
                // connection.
                labelPrinter.asBinder().linkToDeath(deathRecipient, 0);
                if(connectListener!=null){
                    connectListener.onConnect(labelPrinter==null?false:true);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    };

    private final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            ILabelPrinter binder = labelPrinter;
            if (binder != null) {
                binder.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            labelPrinter = null;
            // conn becomes null only in release, so a dead service is rebound only while the
            // manager is still in use.
            if (conn != null) {
                connectService();
            }
        }
    };



    public void initPrinter(){
        try {
            if(labelPrinter!=null) {
                labelPrinter.initPrinter();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void feedLabel(){
        try {
            if(labelPrinter!=null){
                labelPrinter.feedLabel();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param oneLabelHeightMm 单张一个标签的高度
     */
    public void printLabel(Bitmap bitmap, float oneLabelHeightMm){
        try {
            if(labelPrinter!=null){
                labelPrinter.printLabel(bitmap,oneLabelHeightMm);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onTakeAwayLabelDetectListener(IDetectLabelTakeAwayCallback callback){
        try {
            if(labelPrinter!=null){
                labelPrinter.onTakeUpLabelListener(callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void release() {
        if (conn != null) {
            ILabelPrinter binder = labelPrinter;
            if (binder != null) {
                binder.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            // unbindService must receive the same ServiceConnection, so it runs before conn is
            // cleared. Clearing conn then stops binderDied from rebinding, and clearing instance
            // lets getInstance build a new manager.
            mContext.unbindService(conn);
            conn = null;
            instance = null;
        }
    }

    public void setConnectListener(ServiceConnectListener connectListener) {
        // Only later connect and disconnect events reach the listener; a connection made before
        // this call is not reported.
        this.connectListener = connectListener;
    }

    public static interface ServiceConnectListener {
        void onConnect(boolean isConnect);
    }


}
