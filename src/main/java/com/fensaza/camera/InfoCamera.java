/*
 * Wraps one device found by ONVIF discovery and serves the camera operations on it. open only
 * stores the configured credentials on the device object. capture runs a snapshot thread that
 * saves to the requested path, and sendProduct hands product data to an OSD manager bound to the
 * same device. close reports success at once, and sensitive operations are ignored.
 */
package com.fensaza.camera;

import com.fensaza.onvif.model.Device;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;
import com.mitator.netcamera.onvif.GetSnapshotInfoThread;
import com.mitator.netcamera.onvif.SetOSDConfigManager;

import java.io.File;

import org.json.JSONObject;

/**
 * ONVIF网络摄像头具体实现类
 * 功能：
 * 1. 打开/关闭摄像头
 * 2. 捕获图片
 * 3. 发送产品信息到摄像头显示
 */
public class InfoCamera extends BaseCameraBrand {
    /**
     * Created by the first sendProduct and reused for all later ones.
     */
    public SetOSDConfigManager osdManager;
    public Device cameraInfo; // 摄像头设备信息
    private SFNetCameraOperCallBack sendProductCallBack;

    public InfoCamera(Device camera)
    {
        cameraInfo = camera;
    }

    /**
     * 重写capture方法，调用抓图接口
     */
    @Override
    public void capture(String imagePath, SFNetCameraOperCallBack callBack) {
        File imageFullPathFile = new File(imagePath);
        // The snapshot thread takes the directory and file name separately, and the directory gets
        // a trailing slash: /data/pic/a.jpg becomes /data/pic/ and a.jpg.
        String fullPath = imageFullPathFile.getParent() + "/";
        String fileName = imageFullPathFile.getName();

        GetSnapshotInfoThread snapshotInfoThread = new GetSnapshotInfoThread(cameraInfo, new GetSnapshotInfoThread.GetSnapshotInfoCallBack() {
            @Override
            public void getSnapshotInfoResult(boolean isGetSuccess, String snapshotInfo) {
                if (callBack != null) {
                    // The caller gets the requested path and the snapshot text joined by a colon,
                    // with data type 0.
                    callBack.handle(isGetSuccess, 0, imagePath + ":" +snapshotInfo);
                }
            }
        });
        snapshotInfoThread.setSavePath(fullPath, fileName);
        // capture returns at once; callBack runs when the thread reports its result.
        snapshotInfoThread.start();
    }

    @Override
    public void close(SFNetCameraOperCallBack callBack) {
        if (callBack != null) {
            callBack.handle(true, 0, "Camera closed successfully");
        }
    }

    @Override
    public void open(JSONObject openConfig, SFNetCameraOperCallBack callBack) {
        String onvifUserName = openConfig.optString("OnvifBrandUserName", "");
        String onvifUserPsw = openConfig.optString("OnvifBrandUserPassword", "");

        // Empty settings keep whatever credentials the device object already holds.
        if (!onvifUserName.isEmpty()) {
            cameraInfo.userName = onvifUserName;
        }
        if (!onvifUserPsw.isEmpty()) {
            cameraInfo.psw = onvifUserPsw;
        }

        // Success is reported without contacting the device, so wrong credentials only show up in
        // later snapshot or OSD results.
        if (callBack != null) {
            callBack.handle(true, 0, "Camera open success");
        }
    }

    @Override
    public void sendProduct(JSONObject productInfo, SFNetCameraOperCallBack callBack) {

        // The OSD manager is built once. Results go to the callBack of the most recent call.
        sendProductCallBack = callBack;
        if(osdManager == null)
        {
            osdManager = new SetOSDConfigManager(cameraInfo, new SetOSDConfigManager.SendProductCallBack() {
                @Override
                public void getSendProductResult(boolean bReuslt, String tmpOSD) {
                    SFNetCameraOperCallBack currentCallBack = sendProductCallBack;
                    if (currentCallBack != null) {
                        currentCallBack.handle(bReuslt, 0, tmpOSD);
                    }
                }
            });
        }

        osdManager.sendProduct(productInfo);
    }

    @Override
    public void sendSensitiveOperation(String operation, JSONObject params, SFNetCameraOperCallBack callBack) {
        // 暂不支持敏感操作
    }
}
