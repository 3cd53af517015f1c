/*
 * Declares the binding type for the sync-device list layout. It exposes the included header
 * binding and a RecyclerView, holds a bindable click listener and view model, and offers static
 * factories that inflate or bind the layout. Setting the two variables is left to a subclass,
 * which decides how each change marks views for rebinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingSyncLanDeviceManagerViewModel;

public abstract class ActivitySettingsDataManagerSyncDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final RecyclerView recycleView;

  @Bindable
  public View.OnClickListener mListener;

  @Bindable
  public FragmentSettingSyncLanDeviceManagerViewModel mViewModel;

  /**
   * The local field count comes from the subclass and sets how many observable slots the base
   * class tracks.
   */
  public ActivitySettingsDataManagerSyncDeviceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivitySettingsHeaderBinding llHeader, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.recycleView = recycleView;
  }

  /**
   * Implementations store the listener and mark it dirty so that the next bindings pass applies
   * it.
   */
  public abstract void setListener(@Nullable View.OnClickListener Listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * An implementation decides whether setting the view model causes any rebinding.
   */
  public abstract void setViewModel(@Nullable FragmentSettingSyncLanDeviceManagerViewModel ViewModel);

  @Nullable
  public FragmentSettingSyncLanDeviceManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsDataManagerSyncDeviceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflation runs with the default binding component supplied by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsDataManagerSyncDeviceListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsDataManagerSyncDeviceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates activity_settings_data_manager_sync_device_list and returns the
    // binding that data binding creates for it.
    return ViewDataBinding.<ActivitySettingsDataManagerSyncDeviceListBinding>inflateInternal(inflater, R.layout.activity_settings_data_manager_sync_device_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsDataManagerSyncDeviceListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching to one.
    return ViewDataBinding.<ActivitySettingsDataManagerSyncDeviceListBinding>inflateInternal(inflater, R.layout.activity_settings_data_manager_sync_device_list, null, false, component);
  }

  public static ActivitySettingsDataManagerSyncDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsDataManagerSyncDeviceListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout.
    return (ActivitySettingsDataManagerSyncDeviceListBinding)bind(component, view, R.layout.activity_settings_data_manager_sync_device_list);
  }
}
