/*
 * Base implementation of the network camera interface that brand classes extend, such as
 * ProductLossCamera. It keeps the brand name and the last error message in public fields. open and
 * capture do nothing here, and subclasses override the operations they support.
 */
package com.fensaza.camera;

import com.mitator.netcamera.brand.SFNetCameraIntf;
import com.mitator.netcamera.callback.SFNetCameraOperCallBack;

import org.json.JSONObject;

public class BaseCameraBrand implements SFNetCameraIntf {
  public String brandName = "";
  public String errorMessage = "";

  /**
   * Subclasses record failure text here, as ProductLossCamera does when device registration fails.
   */
  public void setErrorMessage(String errorMessage){
    this.errorMessage = errorMessage;
  }

  @Override
  public void open(JSONObject cameraOpenParam, SFNetCameraOperCallBack callback) {

  }

  @Override
  public void close(SFNetCameraOperCallBack callback) {
    throw null;
  }

  @Override
  public void sendProduct(JSONObject cameraProdParam, SFNetCameraOperCallBack callback) {
    throw null;
  }

  @Override
  public void sendSensitiveOperation(String paramStr, JSONObject cameraOperParam, SFNetCameraOperCallBack callback) {
    throw null;
  }

  @Override
  public void capture(String path, SFNetCameraOperCallBack operCallback) {
    throw null;
  }

  @Override
  public String getBrandName() {
    return this.brandName;
  }

  @Override
  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

}
