/*
 * Declares the binding base for the activity_settings_dmall_manager layout. It holds the views
 * found by id (an image, a row layout and an included header binding) and the bindable listener
 * and FragmentSettingDMallManagerViewModel, while setters are left to a subclass. The static
 * inflate and bind methods pass DataBindingUtil's default component, or a caller-given one, into
 * ViewDataBinding, which builds the concrete binding for that layout.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingDMallManagerViewModel;

public abstract class ActivitySettingsDmallManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOpenStudy;

  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final LinearLayout llOpenStudy;

  /**
   * Written only through the abstract setter. The getter below returns whatever was last stored,
   * or null.
   */
  @Bindable
  public View.OnClickListener mListener;

  @Bindable
  public FragmentSettingDMallManagerViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observable slots the
   * subclass uses.
   */
  public ActivitySettingsDmallManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgOpenStudy, ActivitySettingsHeaderBinding llHeader,
      LinearLayout llOpenStudy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOpenStudy = imgOpenStudy;
    this.llHeader = llHeader;
    this.llOpenStudy = llOpenStudy;
  }

  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  public abstract void setViewModel(@Nullable FragmentSettingDMallManagerViewModel viewModel);

  @Nullable
  public FragmentSettingDMallManagerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The layout is inflated into root, and attached to it only if attachToRoot is true.
   */
  @NonNull
  public static ActivitySettingsDmallManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsDmallManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static ActivitySettingsDmallManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDmallManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsDmallManagerBinding>inflateInternal(inflater, R.layout.activity_settings_dmall_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDmallManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsDmallManagerBinding>inflateInternal(inflater, R.layout.activity_settings_dmall_manager, null, false, component);
  }

  @Deprecated
  public static ActivitySettingsDmallManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind result is cast because the layout id fixes the binding type.
    return (ActivitySettingsDmallManagerBinding)bind(component, view, R.layout.activity_settings_dmall_manager);
  }
}
