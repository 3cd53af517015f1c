/*
 * Chooses and builds a concrete camera object from a camera name, keeps it as the current camera
 * and forwards capture, close, product and sensitive-operation calls to it. openCamera has to run
 * first, because the forwarding methods do nothing until it sets curCameraBrand. USB controllers
 * are cached in a list, so a later open of the same device returns the same controller. close
 * shuts the current camera and then every cached USB controller.
 */
package com.fensaza.camera;

import com.fensaza.onvif.OnvifDiscovery;
import com.fensaza.onvif.model.Device;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 摄像头路由器
 * 功能：
 * 1. 根据摄像头类型创建对应的摄像头实例
 * 2. 管理所有摄像头的生命周期
 * 3. 提供统一的操作接口，委托给具体的摄像头实例
 */
public class CameraRouter extends BaseCameraBrand {

    /**
     * Camera that every forwarding method acts on; it is set by openCamera, cleared by close, and
     * null when none is open.
     */
    public BaseCameraBrand curCameraBrand = null;
    /**
     * Controllers created by createCamera, searched by device name before a new one is built and
     * closed as a whole by close.
     */
    public List<UsbCameraController> curUsbCamera = new ArrayList<>();

    /**
     * 工厂方法：根据摄像头名称创建对应的摄像头实例
     * @param cameraName 摄像头名称
     *                   - 特定品牌名称: ProductLossCamera
     *                   - IP地址: ONVIF网络摄像头
     *                   - "SFDoubleEyeUVCCamera": 双目摄像头
     *                   - "USB Camera...": 单目摄像头
     * @return 对应的摄像头实例，失败返回null
     */
    public final BaseCameraBrand createCamera(String cameraName, JSONObject openConfig, SFNetCameraOperCallBack callBack)
    {
        // Names are tested in this order: two fixed brand names, an IPv4 address, the dual-eye
        // name, then the USB prefix. cameraName must not be null, since equals is called on it.
        if (cameraName.equals("商誉") || cameraName.equals("讯猫"))
        {
            return new ProductLossCamera();
        }
        else if (isIpAddress(cameraName))
        {
            // ONVIF网络摄像头
            String userName = openConfig.optString("OnvifBrandUserName", "");
            String userPsw = openConfig.optString("OnvifBrandUserPassword", "");
            OnvifDiscovery discover = new OnvifDiscovery();
            // Discovery gets the target address and the credentials from openConfig, which default
            // to empty strings when the keys are absent.
            List<Device> allDevices = discover.discoverWithCredentials(cameraName, userName, userPsw, callBack);
            // Only a device whose reported address equals cameraName exactly is wrapped; an empty
            // or unmatched result gives null, which openCamera reports as a failure.
            for (Device camera : allDevices) {
                if (camera.getIpAddress().equals(cameraName))
                {
                    return new InfoCamera(camera);
                }
            }
            return null;
        }
        else if (cameraName.equals("SFDoubleEyeUVCCamera"))
        {
            // 双目摄像头
            for (UsbCameraController camera : curUsbCamera) {
                // A dual-eye controller already in the cache is returned, so repeated opens share
                // one instance and its sub-cameras.
                if (camera.getDeviceName().equals("SFDoubleEyeUVCCamera"))
                {
                    return camera;
                }
            }
            DoubleEyeUvcCamera tmp = new DoubleEyeUvcCamera();
            curUsbCamera.add(tmp);
            return tmp;
        }
        else if (cameraName.startsWith("USB Camera"))
        {
            // 单目摄像头
            String usbCamera = openConfig.optString("productLossUSBCameraId", "");
            // With no productLossUSBCameraId in openConfig, this branch builds nothing and the
            // method falls through to return null.
            if (usbCamera != null && usbCamera.length() > 0) {
                for (UsbCameraController camera : curUsbCamera) {
                    if (camera.getDeviceName().equals(usbCamera))
                    {
                        return camera;
                    }
                }

                UsbCameraController tmp = new UsbCameraController();
                curUsbCamera.add(tmp);
                return tmp;
            }
        }

        return null;
    }

    public boolean isIpAddress(String ip) {
        String ipPattern = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        return Pattern.compile(ipPattern).matcher(ip).matches();
    }

    /**
     * 打开指定的摄像头
     * @param cameraName 摄像头名称
     * @param openConfig 打开摄像头的配置信息
     * @param callBack 打开完成后回调（异步）
     * @return true - 已开始打开流程，false - 无法打开（摄像头类型不支持）
     */
    public boolean openCamera(String cameraName, JSONObject openConfig, SFNetCameraOperCallBack callBack)
    {
        // 创建对应的摄像头实例
        curCameraBrand = createCamera(cameraName, openConfig, callBack);

        // curCameraBrand is overwritten even when createCamera returned null, so a failed open
        // leaves no current camera and later forwarding calls do nothing.
        if (curCameraBrand != null)
        {
            // 创建成功，委托给具体的摄像头实例进行打开操作
            // 具体的成功/失败结果由callBack回调处理
            curCameraBrand.open(openConfig, callBack);
            return true;
        }
        else
        {
            // 创建失败，无法打开该类型的摄像头
            if (callBack != null)
            {
                // 通知调用者打开失败
                callBack.handle(false, 0, "未能找到打开该摄像头");
            }
            return false;
        }
    }

    /**
     * 捕获摄像头画面并保存为图片
     * @param imageFullPath 保存图片的完整路径
     * @param callBack 完成后的回调
     */
    @Override
    public void capture(String imageFullPath, SFNetCameraOperCallBack callBack)
    {
        // With no open camera, the call returns without invoking callBack.
        if (curCameraBrand != null)
        {
            curCameraBrand.capture(imageFullPath, callBack);
        }
    }

    /**
     * 关闭摄像头
     * @param callBack 完成后的回调
     */
    @Override
    public void close(SFNetCameraOperCallBack callBack)
    {
        if (curCameraBrand != null)
        {
            curCameraBrand.close(callBack);
            // Clearing the reference makes capture, sendProduct and sendSensitiveOperation no-ops
            // until the next openCamera.
            curCameraBrand = null;
        }

        // The same callBack is passed to each cached USB controller's close; the list itself is
        // kept, so these controllers are reused on later opens.
        for (UsbCameraController camera : curUsbCamera) {
            camera.close(callBack);
        }
    }

    /**
     * 发送产品信息到摄像头显示
     * @param productInfo 产品信息
     * @param callBack 完成后的回调
     */
    @Override
    public void sendProduct(JSONObject productInfo, SFNetCameraOperCallBack callBack)
    {
        if (curCameraBrand != null)
        {
            curCameraBrand.sendProduct(productInfo, callBack);
        }
    }

    /**
     * 发送敏感操作（如云台控制）
     * @param type 操作类型
     * @param data 操作数据
     * @param callBack 完成后的回调
     */
    @Override
    public void sendSensitiveOperation(String type, JSONObject data, SFNetCameraOperCallBack callBack)
    {
        if (curCameraBrand != null)
        {
            curCameraBrand.sendSensitiveOperation(type, data, callBack);
        }
    }
}
