/*
 * Declares the binding type for the data-management settings layout. It exposes the sync-interval
 * row, the learning-data row and the included header binding, holds a bindable click listener and
 * view model, and offers static inflate and bind factories. A subclass sets the two variables and
 * decides how their changes are applied to the views.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDatasManagerViewModel;

public abstract class ActivitySettingsDatasManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout asdmLlSyncInterval;

  @NonNull
  public final LinearLayout clickLearningData;

  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @Bindable
  public View.OnClickListener mListener;

  @Bindable
  public FragmentSettingDatasManagerViewModel mViewModel;

  /**
   * The three view arguments must match the inflated layout, and the local field count comes from
   * the subclass.
   */
  public ActivitySettingsDatasManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout asdmLlSyncInterval, LinearLayout clickLearningData,
      ActivitySettingsHeaderBinding llHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.asdmLlSyncInterval = asdmLlSyncInterval;
    this.clickLearningData = clickLearningData;
    this.llHeader = llHeader;
  }

  /**
   * Implementations store the listener and schedule a rebind so that the views pick it up.
   */
  public abstract void setListener(@Nullable View.OnClickListener Listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * An implementation decides whether this change leads to rebinding.
   */
  public abstract void setViewModel(@Nullable FragmentSettingDatasManagerViewModel ViewModel);

  @Nullable
  public FragmentSettingDatasManagerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsDatasManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default binding component is taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsDatasManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsDatasManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_settings_datas_manager and returns the binding that data binding creates
    // for it.
    return ViewDataBinding.<ActivitySettingsDatasManagerBinding>inflateInternal(inflater, R.layout.activity_settings_datas_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsDatasManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the root.
    return ViewDataBinding.<ActivitySettingsDatasManagerBinding>inflateInternal(inflater, R.layout.activity_settings_datas_manager, null, false, component);
  }

  public static ActivitySettingsDatasManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsDatasManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_settings_datas_manager.
    return (ActivitySettingsDatasManagerBinding)bind(component, view, R.layout.activity_settings_datas_manager);
  }
}
