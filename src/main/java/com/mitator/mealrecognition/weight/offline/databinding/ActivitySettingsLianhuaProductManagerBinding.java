/*
 * Declares the binding for the activity_settings_lianhua_product_manager layout, holding the
 * included header binding and a TextView, plus a click listener and a view model the layout can
 * bind. Concrete subclasses implement setListener and setViewModel. The static inflate and bind
 * methods all target the same layout resource and use DataBindingUtil's default component when
 * none is given.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingLianHuaProductManagerViewModel;

/**
 * 商品管理界面的数据绑定
 */
public abstract class ActivitySettingsLianhuaProductManagerBinding extends ViewDataBinding {
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final TextView tvGetProducts;

  /**
   * Assigned through the abstract setListener; getListener just returns it, so it stays null until
   * a subclass stores one.
   */
  @Bindable
  public View.OnClickListener mListener;

  /**
   * Same pattern for the view model: getViewModel returns whatever setViewModel last stored, or
   * null.
   */
  @Bindable
  public FragmentSettingLianHuaProductManagerViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the concrete subclass tracks; the header
   * binding and TextView come from the subclass's mapped views.
   */
  public ActivitySettingsLianhuaProductManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivitySettingsHeaderBinding llHeader, TextView tvGetProducts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.tvGetProducts = tvGetProducts;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(
      @Nullable FragmentSettingLianHuaProductManagerViewModel viewModel);

  @Nullable
  public FragmentSettingLianHuaProductManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsLianhuaProductManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsLianhuaProductManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsLianhuaProductManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so callers must add the returned root view
    // themselves.
    return ViewDataBinding.<ActivitySettingsLianhuaProductManagerBinding>inflateInternal(inflater, R.layout.activity_settings_lianhua_product_manager, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsLianhuaProductManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsLianhuaProductManagerBinding>inflateInternal(inflater, R.layout.activity_settings_lianhua_product_manager, root, attachToRoot, component);
  }

  public static ActivitySettingsLianhuaProductManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsLianhuaProductManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from this same layout.
    return (ActivitySettingsLianhuaProductManagerBinding)bind(component, view, R.layout.activity_settings_lianhua_product_manager);
  }
}
