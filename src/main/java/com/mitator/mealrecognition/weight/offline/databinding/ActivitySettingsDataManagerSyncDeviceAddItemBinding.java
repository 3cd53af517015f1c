/*
 * Typed holder for the page that adds a LAN sync device. It exposes the included header as a
 * nested binding and two bindable values: a click listener and the page's view model. The static
 * factories inflate or bind this layout by its resource id. The concrete subclass supplies the
 * header binding to the constructor, and the caller then sets the listener and the model through
 * the abstract setters.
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
 * Binding for R.layout.activity_settings_data_manager_sync_device_add_item: the page that adds a LAN sync device.
 */
public abstract class ActivitySettingsDataManagerSyncDeviceAddItemBinding extends ViewDataBinding {

  /**
   * An included layout appears here as its own binding. Views inside the header are reached
   * through it, not as fields of this class.
   */
  @NonNull
  public final com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding llHeader;

  /**
   * Public, but assigning it directly skips the setter and schedules no rebind. The same applies
   * to the view model below.
   */
  @Bindable
  public android.view.View.OnClickListener mListener;

  @Bindable
  public com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDeviceViewModel mViewModel;

  /**
   * Only the header is passed in, because it is the single view reference this class keeps. Any
   * other views would have to be found on the root.
   */
  public ActivitySettingsDataManagerSyncDeviceAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding llHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
  }

  /**
   * Implemented by the concrete binding. The getter returns whatever was last passed in, or null
   * if nothing was.
   */
  public abstract void setListener(@Nullable android.view.View.OnClickListener listener);

  @Nullable
  public android.view.View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * Implemented by the concrete binding. Setting the model is how bound expressions receive its
   * data.
   */
  public abstract void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDeviceViewModel viewModel);

  @Nullable
  public com.mitator.mealrecognition.mvp.fragment.FragmentSettingAddSyncLanDeviceViewModel getViewModel() {
    // Null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsDataManagerSyncDeviceAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot controls whether the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsDataManagerSyncDeviceAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDataManagerSyncDeviceAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout's id, so the binding returned is for
    // activity_settings_data_manager_sync_device_add_item.
    return ViewDataBinding.<ActivitySettingsDataManagerSyncDeviceAddItemBinding>inflateInternal(inflater, R.layout.activity_settings_data_manager_sync_device_add_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDataManagerSyncDeviceAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach the tree.
    return ViewDataBinding.<ActivitySettingsDataManagerSyncDeviceAddItemBinding>inflateInternal(inflater, R.layout.activity_settings_data_manager_sync_device_add_item, null, false, component);
  }

  public static ActivitySettingsDataManagerSyncDeviceAddItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsDataManagerSyncDeviceAddItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of this layout.
    return (ActivitySettingsDataManagerSyncDeviceAddItemBinding)bind(component, view, R.layout.activity_settings_data_manager_sync_device_add_item);
  }
}
