/*
 * Drives a network camera through the shared instance returned by CameraAddUtil.getInstance().
 * open sets an error callback, configures the camera type and IP from JSON, and registers the
 * device with a license and serial if it is not yet registered. sendProduct and
 * sendSensitiveOperation build lists of CameraBean text commands and pass them to processCommands,
 * and close shuts the instance down. Exceptions are caught and logged with FileLogger rather than
 * thrown, and open also reports outcomes through the optional callback.
 */
package com.fensaza.camera;

import android.os.Build;
import android.text.TextUtils;

import com.fensaza.camera2.CameraAddUtil;
import com.fensaza.logging.FileLogger;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import xm.mdd.supercamera.bean.CameraBean;
import xm.mdd.supercamera.bean.SettingBean;
import xm.mdd.supercamera.enumBean.CameraType;
import xm.mdd.supercamera.enumBean.Color;
import xm.mdd.supercamera.listen.ErrorCallback;
import xm.mdd.supercamera.listen.RegisterCallback;

public class ProductLossCamera extends BaseCameraBrand {

  /**
   * open, close and both send methods all act on this one instance, so its configuration and error
   * callback are the ones the last open call set.
   */
  public final CameraAddUtil sdk = CameraAddUtil.getInstance();

  @Override
  public void open(JSONObject cameraOpenParam, SFNetCameraOperCallBack callback) {
    try {
      // Installed first so it is in place before configure and registration run; each SDK error is
      // logged and, when a callback was given, reported as a failure.
      sdk.setErrorCallback(new ErrorCallback() {
        @Override
        public void errorCallback(String message) {
          FileLogger.log("ProductLossSanYu errorCallback message:" + message);
          if(callback != null){
            callback.handle(false, 0, "ProductLossSanYu errorCallback message:" + message);
          }
        }
      });

      // JSONObject.getString throws when a key is missing, so an absent cameraType or ipStr ends
      // in the catch block as a startup failure.
      String cameraTypeStr = cameraOpenParam.getString("cameraType");
      CameraType cameraType = parseCameraType(cameraTypeStr);
      String ipStr = cameraOpenParam.getString("ipStr");
      sdk.configure(cameraType, ipStr);

        FileLogger.log("ProductLossSanYu openCamera end:" + ipStr + ", type:" +cameraType);
      // On this path open only logs; the callback is not called.
      if (sdk.isRegistered()) {
        FileLogger.log("ProductLossSanYu work active success:");
      }else{
        FileLogger.log("ProductLossSanYu work no active:");
        // Because getString throws on a missing key, only a present but empty license reaches the
        // not-activated message below; an absent key goes to the catch block.
        String license = cameraOpenParam.getString("license");
        if(TextUtils.isEmpty(license)){
          if(callback != null){
            callback.handle(false, 0, "防损摄像头未激活，请前往设置页输入激活码");
          }
          return;
        }

        // getDeviceSerial runs inside the try, so anything it throws is reported by the catch
        // below. On failure the SDK message is also kept via setErrorMessage.
        sdk.registerDevice(license, getDeviceSerial(), new RegisterCallback() {
            @Override
            public void onSuccess() {
              if (callback != null) {
                callback.handle(true, 0, "激活成功");
              }
              FileLogger.log("ProductLossSanYu onSuccess :");
            }

            @Override
            public void onfailure(String msg) {
              if (callback != null) {
                callback.handle(true, 0, "激活失败:"+msg);
              }
              setErrorMessage(msg);
              FileLogger.log("ProductLossSanYu onfailure msg:" + msg);
            }
          });
      }
    } catch (Exception e) {
      if (callback != null) {
        callback.handle(false, 0, "防损摄像头启动失败:" + e.getMessage());
      }

      FileLogger.log("ProductLossSanYu work sanyu exception:" + e.getMessage());
    }
  }

  @Override
  public void close(SFNetCameraOperCallBack callback) {
    try {
        // Exceptions are only logged, and the callback parameter is never called.
        sdk.close();
    } catch (Exception e) {
      FileLogger.log("ProductLossSanYu close sanyu exception:" + e.getMessage());
    }
  }

  @Override
  public void sendProduct(JSONObject cameraProdParam, SFNetCameraOperCallBack callback) {
    try {
      // Builds one kind-1 entry carrying a SettingBean, then kind-2 text lines: a tab-separated
      // header, the product row and a closing line. With NameTextA "Apple", count "2",
      // unitPriceStr "3.00" and totalPriceStr "6.00", the row is "Apple\t\t2\t3.00\t6.00", lining
      // up with the header columns.
      List<CameraBean> strList = new ArrayList<>();
      SettingBean attribute = new SettingBean("48", Color.WHITE);
      strList.add(new CameraBean(1, attribute));
      strList.add(new CameraBean(2, "商品名称\t\t数量\t单价\t小计"));
      String productName = cameraProdParam.getString("NameTextA");
      String count = cameraProdParam.getString("count");
      String unitPrice = cameraProdParam.getString("unitPriceStr");
      String totalPrice = cameraProdParam.getString("totalPriceStr");
      String info = productName+"\t\t"+count+"\t"+unitPrice+"\t"+totalPrice;
      strList.add(new CameraBean(2, info));
      strList.add(new CameraBean(2, "--------------打印完成--------------"));
      // The callback is unused; failures, including a missing JSON key, are only logged.
      sdk.processCommands(strList);
    } catch (Exception e) {
      FileLogger.log("ProductLossSanYu sendText sanyu exception:" + e.getMessage());
    }
  }

  @Override
  public void sendSensitiveOperation(String paramStr, JSONObject cameraOperParam, SFNetCameraOperCallBack callback) {
    try {
      // Sends the same setting entry followed by paramStr as a single text line; cameraOperParam
      // and callback are not used.
      List<CameraBean> strList = new ArrayList<>();
      SettingBean attribute = new SettingBean("48", Color.WHITE);
      strList.add(new CameraBean(1, attribute));
      strList.add(new CameraBean(2, paramStr));
      sdk.processCommands(strList);
    } catch (Exception e) {
      FileLogger.log("ProductLossSanYu sendOperationText sanyu exception:" + e.getMessage());
    }
  }

  @Override
  public void capture(String path, SFNetCameraOperCallBack operCallback) {

  }

  /**
   * Matches exact, case-sensitive names. Any other value, including null or "maolink30", falls
   * back to MAOLINK73.
   */
  public CameraType parseCameraType(String typeName){
    if ("MAOLINK30".equals(typeName)) {
      return CameraType.MAOLINK30;
    }else if ("MAOLINK70".equals(typeName)) {
      return CameraType.MAOLINK70;
    }else if ("MAOLINK71".equals(typeName)) {
      return CameraType.MAOLINK71;
    }else if ("MAOLINK73".equals(typeName)) {
      return CameraType.MAOLINK73;
    }
    return CameraType.MAOLINK73;
  }

  /**
   * On API 26 and above this reads Build.getSerial(), which throws SecurityException without the
   * phone-state permission. A null or empty result, or an older API level, falls back to
   * Build.SERIAL.
   */
  public final String getDeviceSerial() {
    String deviceSerial = "";
    if (Build.VERSION.SDK_INT >= 26) {
      deviceSerial = Build.getSerial();
    }

    return TextUtils.isEmpty(deviceSerial) ? Build.SERIAL : deviceSerial;
  }
}
