/*
 * Declares the binding type for the about-settings layout. It exposes the included header binding,
 * a remote-tools row, and two bindable variables: the view model and a click listener. Every
 * static inflate and bind overload passes the about layout resource to the base class. The setters
 * are abstract, and the getters return the last stored value, which is null before any set.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutViewModel;

public abstract class ActivitySettingsAboutBinding extends ViewDataBinding {

  @NonNull public final ActivitySettingsHeaderBinding llHeader;

  /**
   * This is a plain row view, unlike llHeader, which is a nested binding with its own children.
   */
  @NonNull public final LinearLayout onRemoteTools;

  @Bindable public FragmentSettingAboutViewModel mViewModel;

  @Bindable public View.OnClickListener mListener;

  public ActivitySettingsAboutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ActivitySettingsHeaderBinding llHeader, LinearLayout onRemoteTools) {
    // Both references are final and set once; _localFieldCount is handed to the base class as the
    // subclass's observable-slot count.
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.onRemoteTools = onRemoteTools;
  }

  public abstract void setViewModel(@Nullable FragmentSettingAboutViewModel viewModel);

  @Nullable
  public FragmentSettingAboutViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitySettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component and a null parent with attachToRoot false, so the caller
    // must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsAboutBinding>inflateInternal(inflater, R.layout.activity_settings_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsAboutBinding>inflateInternal(inflater, R.layout.activity_settings_about, null, false, component);
  }

  public static ActivitySettingsAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of activity_settings_about; the base result for that layout id
    // is cast to this type.
    return (ActivitySettingsAboutBinding)bind(component, view, R.layout.activity_settings_about);
  }
}
