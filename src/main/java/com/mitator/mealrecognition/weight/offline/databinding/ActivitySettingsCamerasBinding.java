/*
 * Typed holder for the camera settings layout: the crop-point view, the preview surface and the
 * guide image. It also exposes one bindable click listener. The static factories inflate or bind
 * this layout by its resource id, and the concrete subclass supplies the views to the constructor.
 * The listener is stored through the abstract setter and read back through the getter.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

/**
 * Binding for R.layout.activity_settings_cameras: the camera preview with its crop points and the guide animation on the quick setup pages.
 */
public abstract class ActivitySettingsCamerasBinding extends ViewDataBinding {

  /**
   * The crop view and the preview view are two separate views that belong to the same camera
   * screen.
   */
  @NonNull
  public final com.mitator.cameralibrary.camera.view.SFCameraPointCropView iscCivView;

  @NonNull
  public final com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView iscSvCamera;

  @NonNull
  public final android.widget.ImageView settingCameraGif;

  /**
   * Public, but setting it directly bypasses the setter and no rebind is scheduled.
   */
  @Bindable
  public android.view.View.OnClickListener mOnClick;

  /**
   * The arguments arrive in field order, and the subclass passes them from its mapped bindings
   * array.
   */
  public ActivitySettingsCamerasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.mitator.cameralibrary.camera.view.SFCameraPointCropView iscCivView,
      com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView iscSvCamera,
      android.widget.ImageView settingCameraGif) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iscCivView = iscCivView;
    this.iscSvCamera = iscSvCamera;
    this.settingCameraGif = settingCameraGif;
  }

  /**
   * Implemented by the concrete binding, which stores the listener and schedules a rebind.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    // Returns null until a listener has been set.
    return mOnClick;
  }

  @NonNull
  public static ActivitySettingsCamerasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsCamerasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsCamerasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id, so the binding returned is for activity_settings_cameras.
    return ViewDataBinding.<ActivitySettingsCamerasBinding>inflateInternal(inflater, R.layout.activity_settings_cameras, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsCamerasBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching the tree.
    return ViewDataBinding.<ActivitySettingsCamerasBinding>inflateInternal(inflater, R.layout.activity_settings_cameras, null, false, component);
  }

  public static ActivitySettingsCamerasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsCamerasBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_settings_cameras layout.
    return (ActivitySettingsCamerasBinding)bind(component, view, R.layout.activity_settings_cameras);
  }
}
