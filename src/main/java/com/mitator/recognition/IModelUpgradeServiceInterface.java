/*
 * Binder interface of the model upgrade service. Callers set the auth string, product number and
 * trial flag, then start, force or stop feature extraction. asInterface returns the local object
 * registered under DESCRIPTOR, and null for anything else, because Stub has no proxy for another
 * process.
 */
package com.mitator.recognition;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * 模型升级服务的接口：设置授权参数后开始或强制开始特征重提取
 */
public interface IModelUpgradeServiceInterface extends IInterface {

    void setAppAuth(String appAuth) throws RemoteException;

    void setProductNo(String productNo) throws RemoteException;

    void setIsTrial(boolean trial) throws RemoteException;

    /** 有需要时重提取特征 */
    void startExtract() throws RemoteException;

    /** 无条件重提取全部特征 */
    void forceExtract() throws RemoteException;

    void stopExtract() throws RemoteException;

    /**
     * 服务端的Binder，服务与调用方在同一进程
     */
    abstract class Stub extends Binder implements IModelUpgradeServiceInterface {
        private static final String DESCRIPTOR = "com.mitator.recognition.IModelUpgradeServiceInterface";

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface on it returns itself.
            attachInterface(this, DESCRIPTOR);
        }

        public static IModelUpgradeServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IModelUpgradeServiceInterface) {
                return (IModelUpgradeServiceInterface) local;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
