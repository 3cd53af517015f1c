/*
 * Holds typed references to the views of the activity_setting_advanced layout (the product-loss
 * rows, the electronic-parameter rows, the loss-prevention switches and the included header) and
 * adds a view-model slot and a click-listener slot for the layout's expressions. Callers get an
 * instance from a static inflate or bind method. Every such path ends in ViewDataBinding's
 * inflateInternal or bind with this same layout id. They then supply the view model and listener
 * through the abstract setters, which a concrete subclass implements.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAdvancedViewModel;

/**
 * Abstract because the layout-specific binding work lives in a subclass; this type fixes only the
 * field set and the factory entry points callers use.
 */
public abstract class ActivitySettingAdvancedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout asaLlProductLoss;

  @NonNull
  public final LinearLayout asdLlElectronicParamERetail;

  @NonNull
  public final LinearLayout asdLlElectronicParamHanshow;

  @NonNull
  public final LinearLayout asdLlElectronicParamSanyu;

  @NonNull
  public final LinearLayout asdLlElectronicParamXiaofei;

  @NonNull
  public final LinearLayout asdLlElectronicParamXuLong;

  @NonNull
  public final LinearLayout asdLlElectronicParamYiJieTong;

  @NonNull
  public final LinearLayout asdLlElectronicParamYingTai;

  @NonNull
  public final LinearLayout asdLlElectronicParamZhiKong;

  @NonNull
  public final LinearLayout asdLlProductLossMaolink;

  @NonNull
  public final ImageView imgSettingLosspreventInnerSwitch;

  @NonNull
  public final ImageView imgSettingLosspreventTranactionSwitch;

  /**
   * A nested binding for an included layout rather than a plain view, so the header's own views
   * are reached through this object's fields.
   */
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final LinearLayout llSettingLosspreventInnerSwitch;

  @NonNull
  public final LinearLayout llSettingLosspreventTransactionKeepdays;

  @NonNull
  public final LinearLayout llSettingLosspreventTransactionSwitch;

  @NonNull
  public final LinearLayout llSettingProductLossMaolinkConfig;

  @NonNull
  public final LinearLayout llSettingProductLossMaolinkIp;

  @NonNull
  public final LinearLayout llSettingProductLossMaolinkLicense;

  /**
   * Public and non-final, so it stays null until setViewModel runs; getViewModel returns exactly
   * this field.
   */
  @Bindable
  public FragmentSettingAdvancedViewModel mViewModel;

  /**
   * Same pattern as mViewModel: null until setListener assigns it, and getListener hands back
   * whatever is stored.
   */
  @Bindable
  public View.OnClickListener mListener;

  public ActivitySettingAdvancedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout asaLlProductLoss, LinearLayout asdLlElectronicParamERetail,
      LinearLayout asdLlElectronicParamHanshow, LinearLayout asdLlElectronicParamSanyu,
      LinearLayout asdLlElectronicParamXiaofei, LinearLayout asdLlElectronicParamXuLong,
      LinearLayout asdLlElectronicParamYiJieTong, LinearLayout asdLlElectronicParamYingTai,
      LinearLayout asdLlElectronicParamZhiKong, LinearLayout asdLlProductLossMaolink,
      ImageView imgSettingLosspreventInnerSwitch,
      ImageView imgSettingLosspreventTranactionSwitch, ActivitySettingsHeaderBinding llHeader,
      LinearLayout llSettingLosspreventInnerSwitch,
      LinearLayout llSettingLosspreventTransactionKeepdays,
      LinearLayout llSettingLosspreventTransactionSwitch,
      LinearLayout llSettingProductLossMaolinkConfig,
      LinearLayout llSettingProductLossMaolinkIp,
      LinearLayout llSettingProductLossMaolinkLicense) {
    // The superclass receives the root and _localFieldCount first, and only then are the view
    // arguments stored. They are copied with no null check, so each one must already be a view
    // found inside _root.
    super(_bindingComponent, _root, _localFieldCount);
    this.asaLlProductLoss = asaLlProductLoss;
    this.asdLlElectronicParamERetail = asdLlElectronicParamERetail;
    this.asdLlElectronicParamHanshow = asdLlElectronicParamHanshow;
    this.asdLlElectronicParamSanyu = asdLlElectronicParamSanyu;
    this.asdLlElectronicParamXiaofei = asdLlElectronicParamXiaofei;
    this.asdLlElectronicParamXuLong = asdLlElectronicParamXuLong;
    this.asdLlElectronicParamYiJieTong = asdLlElectronicParamYiJieTong;
    this.asdLlElectronicParamYingTai = asdLlElectronicParamYingTai;
    this.asdLlElectronicParamZhiKong = asdLlElectronicParamZhiKong;
    this.asdLlProductLossMaolink = asdLlProductLossMaolink;
    this.imgSettingLosspreventInnerSwitch = imgSettingLosspreventInnerSwitch;
    this.imgSettingLosspreventTranactionSwitch = imgSettingLosspreventTranactionSwitch;
    this.llHeader = llHeader;
    this.llSettingLosspreventInnerSwitch = llSettingLosspreventInnerSwitch;
    this.llSettingLosspreventTransactionKeepdays = llSettingLosspreventTransactionKeepdays;
    this.llSettingLosspreventTransactionSwitch = llSettingLosspreventTransactionSwitch;
    this.llSettingProductLossMaolinkConfig = llSettingProductLossMaolinkConfig;
    this.llSettingProductLossMaolinkIp = llSettingProductLossMaolinkIp;
    this.llSettingProductLossMaolinkLicense = llSettingProductLossMaolinkLicense;
  }

  /**
   * Null is permitted by the annotation, and after such a call getViewModel reports null again.
   */
  public abstract void setViewModel(@Nullable FragmentSettingAdvancedViewModel viewModel);

  @Nullable
  public FragmentSettingAdvancedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitySettingAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; with attachToRoot true the inflated tree is
    // added to root, and a non-null root also supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingAdvancedBinding>inflateInternal(inflater, R.layout.activity_setting_advanced, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root view carries no container
    // layout parameters until the caller adds it to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingAdvancedBinding>inflateInternal(inflater, R.layout.activity_setting_advanced, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_setting_advanced instead of inflating a new one,
   * so pass that layout's root view.
   */
  public static ActivitySettingAdvancedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingAdvancedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a plain ViewDataBinding looked up by layout id, hence the cast to
    // this type.
    return (ActivitySettingAdvancedBinding)bind(component, view, R.layout.activity_setting_advanced);
  }
}
