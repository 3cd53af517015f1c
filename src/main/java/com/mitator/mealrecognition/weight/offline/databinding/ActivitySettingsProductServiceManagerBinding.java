/*
 * Declares the binding for the product service manager settings layout. It holds the layout's
 * views found by id, a nested binding for its included header, and two bindable variables: a click
 * listener and a view model. Concrete subclasses supply the setters. The static inflate and bind
 * methods create or attach an instance, and every one of them ends in a deprecated overload that
 * takes an explicit binding component; the other overloads pass DataBindingUtil's default
 * component.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingProductServiceManagerViewModel;

public abstract class ActivitySettingsProductServiceManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aspsmLlStoreId;

  @NonNull
  public final ImageView imgShangqi10;

  @NonNull
  public final LinearLayout llCloundSyncProduct;

  /**
   * This is the binding of an included layout rather than a plain view, so the header's own views
   * and variables are reached through it.
   */
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final LinearLayout llMessageKey;

  @NonNull
  public final LinearLayout llShangqi10;

  /**
   * Backing field that getListener returns as it stands; this class itself never assigns it.
   */
  @Bindable
  public View.OnClickListener mListener;

  @Bindable
  public FragmentSettingProductServiceManagerViewModel mViewModel;

  public ActivitySettingsProductServiceManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout aspsmLlStoreId, ImageView imgShangqi10,
      LinearLayout llCloundSyncProduct, ActivitySettingsHeaderBinding llHeader,
      LinearLayout llMessageKey, LinearLayout llShangqi10) {
    // _localFieldCount is passed on to ViewDataBinding, which uses it to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.aspsmLlStoreId = aspsmLlStoreId;
    this.imgShangqi10 = imgShangqi10;
    this.llCloundSyncProduct = llCloundSyncProduct;
    this.llHeader = llHeader;
    this.llMessageKey = llMessageKey;
    this.llShangqi10 = llShangqi10;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(
      @Nullable FragmentSettingProductServiceManagerViewModel viewModel);

  @Nullable
  public FragmentSettingProductServiceManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsProductServiceManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsProductServiceManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsProductServiceManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root gets no layout params from a
    // container and is not attached anywhere.
    return ViewDataBinding.<ActivitySettingsProductServiceManagerBinding>inflateInternal(inflater, R.layout.activity_settings_product_service_manager, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsProductServiceManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivitySettingsProductServiceManagerBinding>inflateInternal(inflater, R.layout.activity_settings_product_service_manager, root, attachToRoot, bindingComponent);
  }

  public static ActivitySettingsProductServiceManagerBinding bind(@NonNull View view) {
    // Delegates with the default component to the overload below, which binds using this layout's
    // resource id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsProductServiceManagerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The generic bind result for this layout's resource id is cast to this binding type before it
    // is returned.
    return (ActivitySettingsProductServiceManagerBinding)bind(bindingComponent, view, R.layout.activity_settings_product_service_manager);
  }
}
