/*
 * Declares the typed binding for the quick-setup settings layout. It holds final references to
 * that layout's image views, rows and text views, and to three nested bindings for included
 * sections, plus two bindable variables: the view model and a shared click listener. Callers get
 * an instance from the static inflate and bind methods, and every one of them resolves to the same
 * layout resource. The setters are abstract, so a concrete subclass decides how a new value
 * reaches the views. The getters return whatever was last stored, or null before any setter has
 * run.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingQuickSetupViewModel;

public abstract class ActivitySettingQuickSetupBinding extends ViewDataBinding {

  @NonNull public final ImageView imgDahuaPlu;

  @NonNull public final ImageView imgProductDetialIsEqualPLU;

  @NonNull public final ImageView imgSendDataToSecondScreen;

  @NonNull public final ImageView imgTraceCodeIsEqualPLU;

  /**
   * This is a nested binding for an included layout rather than a plain view, so its own child
   * views and variables are reached through this object.
   */
  @NonNull public final ActivitySettingsCamerasBinding llCameras;

  @NonNull public final LinearLayout llChangeBarcodeType;

  @NonNull public final LinearLayout llChangeBarcodeUnitType;

  @NonNull public final LinearLayout llChangerCameraId;

  @NonNull public final LinearLayout llChangerCameraType;

  @NonNull public final LinearLayout llDahuaPlu;

  /**
   * This is another included-layout binding, like llCameras, not a bare LinearLayout.
   */
  @NonNull public final ActivitySettingsHeaderBinding llHeader;

  @NonNull public final LinearLayout llPos;

  @NonNull public final LinearLayout llPosSerialType;

  @NonNull public final LinearLayout llPosType;

  @NonNull public final LinearLayout llPosWebAddress;

  @NonNull public final ActivitySettingsBarcodeBinding llProductCode;

  @NonNull public final LinearLayout llProductDetialIsEqualPLU;

  @NonNull public final LinearLayout llProductService;

  @NonNull public final LinearLayout llSendDataToSecondScreen;

  @NonNull public final LinearLayout llTraceCodeIsEqualPLU;

  @NonNull public final TextView tvBarcodeType;

  @NonNull public final TextView tvBarcodeUnitType;

  @NonNull public final TextView tvScaleTest;

  /**
   * Both bindable fields start as null and change only through the subclass's setter
   * implementations; read them with getViewModel and getListener.
   */
  @Bindable public FragmentSettingQuickSetupViewModel mViewModel;

  @Bindable public View.OnClickListener mListener;

  public ActivitySettingQuickSetupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDahuaPlu, ImageView imgProductDetialIsEqualPLU,
      ImageView imgSendDataToSecondScreen, ImageView imgTraceCodeIsEqualPLU,
      ActivitySettingsCamerasBinding llCameras, LinearLayout llChangeBarcodeType,
      LinearLayout llChangeBarcodeUnitType, LinearLayout llChangerCameraId,
      LinearLayout llChangerCameraType, LinearLayout llDahuaPlu,
      ActivitySettingsHeaderBinding llHeader, LinearLayout llPos, LinearLayout llPosSerialType,
      LinearLayout llPosType, LinearLayout llPosWebAddress, ActivitySettingsBarcodeBinding llProductCode,
      LinearLayout llProductDetialIsEqualPLU, LinearLayout llProductService,
      LinearLayout llSendDataToSecondScreen, LinearLayout llTraceCodeIsEqualPLU,
      TextView tvBarcodeType, TextView tvBarcodeUnitType, TextView tvScaleTest) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    // The views arrive already resolved, and because every field is final each is assigned once
    // and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDahuaPlu = imgDahuaPlu;
    this.imgProductDetialIsEqualPLU = imgProductDetialIsEqualPLU;
    this.imgSendDataToSecondScreen = imgSendDataToSecondScreen;
    this.imgTraceCodeIsEqualPLU = imgTraceCodeIsEqualPLU;
    this.llCameras = llCameras;
    this.llChangeBarcodeType = llChangeBarcodeType;
    this.llChangeBarcodeUnitType = llChangeBarcodeUnitType;
    this.llChangerCameraId = llChangerCameraId;
    this.llChangerCameraType = llChangerCameraType;
    this.llDahuaPlu = llDahuaPlu;
    this.llHeader = llHeader;
    this.llPos = llPos;
    this.llPosSerialType = llPosSerialType;
    this.llPosType = llPosType;
    this.llPosWebAddress = llPosWebAddress;
    this.llProductCode = llProductCode;
    this.llProductDetialIsEqualPLU = llProductDetialIsEqualPLU;
    this.llProductService = llProductService;
    this.llSendDataToSecondScreen = llSendDataToSecondScreen;
    this.llTraceCodeIsEqualPLU = llTraceCodeIsEqualPLU;
    this.tvBarcodeType = tvBarcodeType;
    this.tvBarcodeUnitType = tvBarcodeUnitType;
    this.tvScaleTest = tvScaleTest;
  }

  /**
   * This is abstract so the implementing class can do more than store the field, such as marking
   * dirty state and scheduling a rebind.
   */
  public abstract void setViewModel(@Nullable FragmentSettingQuickSetupViewModel viewModel);

  @Nullable
  public FragmentSettingQuickSetupViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitySettingQuickSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortest form uses the default binding component and chains to the component overload,
    // which passes a null parent and attachToRoot false. The returned root is therefore detached,
    // and the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, the view is inflated against it; attachToRoot decides whether it is
    // also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends in one of the two inflateInternal calls, and both fix the layout
    // resource so the result matches this binding type.
    return ViewDataBinding.<ActivitySettingQuickSetupBinding>inflateInternal(inflater, R.layout.activity_setting_quick_setup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingQuickSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingQuickSetupBinding>inflateInternal(inflater, R.layout.activity_setting_quick_setup, null, false, component);
  }

  public static ActivitySettingQuickSetupBinding bind(@NonNull View view) {
    // The view should be the root of activity_setting_quick_setup. The base bind is given that
    // layout id, and its result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingQuickSetupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingQuickSetupBinding)bind(component, view, R.layout.activity_setting_quick_setup);
  }
}
