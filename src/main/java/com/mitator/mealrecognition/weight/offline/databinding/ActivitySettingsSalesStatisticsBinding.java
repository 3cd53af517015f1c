/*
 * Declares the typed view handle for the activity_settings_sales_statistics layout: a nested
 * header binding, one LinearLayout, and bindable listener and view-model variables. The static
 * inflate and bind overloads all end in ViewDataBinding using this layout id, and the abstract
 * setters are filled in by a concrete subclass.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingSalesStatisticsViewModel;

public abstract class ActivitySettingsSalesStatisticsBinding extends ViewDataBinding {
  /**
   * A nested binding for the included header, not a plain view. Its own variables are set through
   * it.
   */
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  /**
   * Taken from the layout by id rather than through an include.
   */
  @NonNull
  public final LinearLayout llScaleTable;

  /**
   * Read back by getListener as stored. It is null until setListener runs.
   */
  @Bindable
  public View.OnClickListener mListener;

  @Bindable
  public FragmentSettingSalesStatisticsViewModel mViewModel;

  /**
   * Stores the two views after ViewDataBinding records the component, root and local field count.
   */
  public ActivitySettingsSalesStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivitySettingsHeaderBinding llHeader, LinearLayout llScaleTable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.llScaleTable = llScaleTable;
  }

  /**
   * The subclass's version pushes the listener into the header on the next rebind.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable FragmentSettingSalesStatisticsViewModel viewModel);

  @Nullable
  public FragmentSettingSalesStatisticsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsSalesStatisticsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsSalesStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSalesStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_sales_statistics, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSalesStatisticsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the result must be attached by the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_sales_statistics, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout rather than creating a new one.
   */
  public static ActivitySettingsSalesStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsSalesStatisticsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingsSalesStatisticsBinding)bind(component, view, R.layout.activity_settings_sales_statistics);
  }
}
