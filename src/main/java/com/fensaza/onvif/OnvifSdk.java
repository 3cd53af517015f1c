/*
 * Gives one shared ONVIF entry point that passes camera commands to a CameraRouter and runs LAN
 * discovery through OnvifDiscovery. init must run first: it stores the context in the static
 * appContext, without which OnvifDiscovery.readAsset throws and the probe message can't load.
 * discover returns what one probe round finds, or null on error, while authenticate runs a
 * credentialed discovery and keeps the device whose address matches.
 */
package com.fensaza.onvif;

import android.content.Context;

import com.fensaza.camera.CameraRouter;
import com.fensaza.onvif.model.Device;
import com.fensaza.onvif.osd.OnvifTemplates;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Singleton ONVIF client.
 * 单例ONVIF客户端
 */
public class OnvifSdk {
    public static OnvifSdk   instance;
    public static final Object lock = new Object();

    /**
     * 获取ONVIF客户端的单例实例。
     *
     * @return OnvifSdk的单例实例
     */
    public static OnvifSdk getInstance() {
        // Locks on every call, so concurrent first calls still create only one instance.
        synchronized (lock) {
            if (instance == null) {
                instance = new OnvifSdk();
            }
            return instance;
        }
    }
    public final CameraRouter client;
    public void sendSensitiveOperation(String sn, JSONObject data, SFNetCameraOperCallBack callBack){
        client.sendSensitiveOperation(sn,data,callBack);;
    }
    public void capture(String deviceId, SFNetCameraOperCallBack callBack){
        client.capture(deviceId,callBack);

    }
    public void close(SFNetCameraOperCallBack callBack) {
        // 关闭Camera客户端
        client.close(callBack);
    }
    /**
     * Static so OnvifDiscovery can read assets without holding an OnvifSdk reference; set by init.
     */
    public static Context appContext;
    public OnvifSdk() {
        this.client=new CameraRouter();
    }
    public void init(Context context, SFNetCameraOperCallBack callBack) {
        try {
            // 保存Context并加载ONVIF模板
            appContext=context;
            // On success no callback is made; on IOException the failure is reported with code 0,
            // after appContext has already been stored.
            OnvifTemplates.loadTemplates();
        } catch (IOException e) {
            callBack.handle(false,0,"初始化ONVIF模板失败: " + e.getMessage());
        }
    }

    public boolean operate(String type, JSONObject data, SFNetCameraOperCallBack operationCallback) {
        return client.openCamera(type, data, operationCallback);
    }

    /**
     * Authenticate an ONVIF device
     *
     * @param ipAddress The IP address of the device
     * @param username  The username for authentication
     * @param password  The password for authentication
     */
    public Device authenticate(String ipAddress, String username,
                               String password, SFNetCameraOperCallBack callBack) {
        try {
            OnvifDiscovery discovery = new OnvifDiscovery();
            // discoverWithCredentials always returns a list, possibly empty, so the loop needs no
            // null check; it takes at least 10.5 seconds, a 500 ms pause plus a 10 second reply
            // window.
            List<Device> devices = discovery.discoverWithCredentials(ipAddress, username,password,callBack);

            boolean isAuthenticated = false;
            Device device = null;
            for (Device d : devices) {
                // Only an exact string match selects a device; with a null ipAddress nothing
                // matches, the callback gets false and null is returned.
                if (d.getIpAddress().equals(ipAddress)) {
                    device = d;
                    isAuthenticated = true;
                    new Device();
                    break;
                }
            }
            if (callBack != null) {
                callBack.handle(isAuthenticated,0, isAuthenticated
                        ? "ONVIF认证失败: 设备鉴权成功" : "ONVIF认证失败: 设备鉴权失败");
            }

            return device;

        } catch (Exception e) {
            e.printStackTrace();
            // 显示错误消息
            if (callBack != null) {
                callBack.handle(false,0, "ONVIF认证失败: " + e.getMessage());
            }
        }
        return null;
    }

    public List<Device> discover(String type, SFNetCameraOperCallBack operationCallback) {
        try {
            OnvifDiscovery discovery = new OnvifDiscovery();
            // Returns null when the socket can't be opened or discovery fails.
            List<Device> devices = discovery.discover(operationCallback);

            return devices;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void sendProduct(JSONObject object, SFNetCameraOperCallBack callBack) {
        client.sendProduct(object,callBack);
    }
}
