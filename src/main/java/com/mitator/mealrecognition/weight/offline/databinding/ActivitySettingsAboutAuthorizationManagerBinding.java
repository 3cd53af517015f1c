/*
 * Declares the binding type for the authorization-manager settings screen. It exposes only the
 * included header binding as a named child, plus a bindable view model and click listener. All
 * static inflate and bind overloads pass the authorization-manager layout resource to the base
 * class. The setters are left abstract, and the Impl class implements them to record dirty bits
 * and request a rebind.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingAboutAuthorizationManagerViewModel;

public abstract class ActivitySettingsAboutAuthorizationManagerBinding extends ViewDataBinding {

  /**
   * This is public so callers can reach the header's own views. The implementation links it as a
   * contained binding and forwards its lifecycle owner to it.
   */
  @NonNull public final ActivitySettingsHeaderBinding llHeader;

  @Bindable public FragmentSettingAboutAuthorizationManagerViewModel mViewModel;

  @Bindable public View.OnClickListener mListener;

  public ActivitySettingsAboutAuthorizationManagerBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ActivitySettingsHeaderBinding llHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
  }

  /**
   * The Impl class stores the model, sets dirty bit 0x20, notifies property id 4 and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable FragmentSettingAboutAuthorizationManagerViewModel viewModel);

  @Nullable
  public FragmentSettingAboutAuthorizationManagerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ActivitySettingsAboutAuthorizationManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This uses the default component and ends in inflateInternal with a null parent and
    // attachToRoot false, leaving the caller to attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsAboutAuthorizationManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent, if given, is used for inflation; attachToRoot controls whether the new view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsAboutAuthorizationManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsAboutAuthorizationManagerBinding>inflateInternal(inflater, R.layout.activity_settings_about_authorization_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsAboutAuthorizationManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsAboutAuthorizationManagerBinding>inflateInternal(inflater, R.layout.activity_settings_about_authorization_manager, null, false, component);
  }

  public static ActivitySettingsAboutAuthorizationManagerBinding bind(@NonNull View view) {
    // The view should be the root of this layout, because the component overload passes the layout
    // id and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsAboutAuthorizationManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingsAboutAuthorizationManagerBinding)bind(component, view, R.layout.activity_settings_about_authorization_manager);
  }
}
