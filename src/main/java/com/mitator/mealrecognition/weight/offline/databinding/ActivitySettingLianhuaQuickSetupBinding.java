/*
 * Holds typed references to the views of the activity_setting_lianhua_quick_setup layout: camera
 * id and type rows, a product-service row, a PLU-equality row with its image, and two included
 * bindings for cameras and header. A static inflate or bind call creates the instance with this
 * layout id. The caller then supplies a FragmentSettingLianHuaQuickSetupViewModel and a click
 * listener through abstract setters. The getters return whatever those setters stored, or null
 * before they run.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaQuickSetupViewModel;

/**
 * Abstract so a concrete subclass carries the binding logic while callers depend only on these
 * fields and factories.
 */
public abstract class ActivitySettingLianhuaQuickSetupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgProductDetialIsEqualPLU;

  /**
   * Like llHeader, a nested binding for an included layout, not a single view.
   */
  @NonNull
  public final ActivitySettingsCamerasBinding llCameras;

  @NonNull
  public final LinearLayout llChangerCameraId;

  @NonNull
  public final LinearLayout llChangerCameraType;

  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final LinearLayout llProductDetialIsEqualPLU;

  @NonNull
  public final LinearLayout llProductService;

  @Bindable
  public FragmentSettingLianHuaQuickSetupViewModel mViewModel;

  @Bindable
  public View.OnClickListener mListener;

  public ActivitySettingLianhuaQuickSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgProductDetialIsEqualPLU,
      ActivitySettingsCamerasBinding llCameras, LinearLayout llChangerCameraId,
      LinearLayout llChangerCameraType, ActivitySettingsHeaderBinding llHeader,
      LinearLayout llProductDetialIsEqualPLU, LinearLayout llProductService) {
    // The root and local field count must reach ViewDataBinding before the fields are set; the
    // view references are then stored unchecked.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgProductDetialIsEqualPLU = imgProductDetialIsEqualPLU;
    this.llCameras = llCameras;
    this.llChangerCameraId = llChangerCameraId;
    this.llChangerCameraType = llChangerCameraType;
    this.llHeader = llHeader;
    this.llProductDetialIsEqualPLU = llProductDetialIsEqualPLU;
    this.llProductService = llProductService;
  }

  /**
   * Accepts null, after which getViewModel returns null as well.
   */
  public abstract void setViewModel(@Nullable FragmentSettingLianHuaQuickSetupViewModel viewModel);

  @Nullable
  public FragmentSettingLianHuaQuickSetupViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitySettingLianhuaQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingLianhuaQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingLianhuaQuickSetupBinding>inflateInternal(inflater, R.layout.activity_setting_lianhua_quick_setup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingLianhuaQuickSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment to inflateInternal, so the caller places the root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingLianhuaQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingLianhuaQuickSetupBinding>inflateInternal(inflater, R.layout.activity_setting_lianhua_quick_setup, null, false, component);
  }

  /**
   * Binds to an existing root view of this layout instead of inflating.
   */
  public static ActivitySettingLianhuaQuickSetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingLianhuaQuickSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the inherited bind is typed as ViewDataBinding.
    return (ActivitySettingLianhuaQuickSetupBinding)bind(component, view, R.layout.activity_setting_lianhua_quick_setup);
  }
}
