/*
 * Binds the background-choice layout to typed view fields and one click-listener variable. The
 * static inflate and bind methods create an instance through the data binding library, which
 * supplies the concrete subclass for this layout. That subclass passes the views in through the
 * constructor and implements setOnClick. Callers read the views from the fields, set the listener,
 * and read it back with getOnClick.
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
 * Binding for R.layout.activity_settings_display_background: the weight screen background choices (blue, black, eye protection, custom picture) on the display settings page.
 */
public abstract class ActivitySettingsDisplayBackgroundBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView imgCustom;

  @NonNull
  public final android.widget.LinearLayout llBlack;

  @NonNull
  public final android.widget.LinearLayout llBlue;

  @NonNull
  public final android.widget.LinearLayout llCustom;

  @NonNull
  public final android.widget.LinearLayout llEyeProtection;

  @NonNull
  public final android.widget.TextView tvBlack;

  @NonNull
  public final android.widget.TextView tvBlue;

  @NonNull
  public final android.widget.TextView tvCustom;

  @NonNull
  public final android.widget.TextView tvEyeProtection;

  /**
   * Only the subclass's setOnClick writes this field. It is null until a listener is set, and
   * getOnClick returns it as stored.
   */
  @Bindable
  public android.view.View.OnClickListener mOnClick;

  /**
   * Each view argument must be the view with the matching id in the layout. _localFieldCount is
   * the number of observed fields, and the subclass passes 0.
   */
  public ActivitySettingsDisplayBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgCustom,
      android.widget.LinearLayout llBlack,
      android.widget.LinearLayout llBlue,
      android.widget.LinearLayout llCustom,
      android.widget.LinearLayout llEyeProtection,
      android.widget.TextView tvBlack,
      android.widget.TextView tvBlue,
      android.widget.TextView tvCustom,
      android.widget.TextView tvEyeProtection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCustom = imgCustom;
    this.llBlack = llBlack;
    this.llBlue = llBlue;
    this.llCustom = llCustom;
    this.llEyeProtection = llEyeProtection;
    this.tvBlack = tvBlack;
    this.tvBlue = tvBlue;
    this.tvCustom = tvCustom;
    this.tvEyeProtection = tvEyeProtection;
  }

  /**
   * Implementations store the listener, mark it dirty and schedule a rebind. Null is accepted.
   */
  public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

  @Nullable
  public android.view.View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ActivitySettingsDisplayBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsDisplayBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDisplayBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the library which binding type to return. The component argument is
    // forwarded in place of the default one.
    return ViewDataBinding.<ActivitySettingsDisplayBackgroundBinding>inflateInternal(inflater, R.layout.activity_settings_display_background, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDisplayBackgroundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsDisplayBackgroundBinding>inflateInternal(inflater, R.layout.activity_settings_display_background, null, false, component);
  }

  /**
   * view must be the root of a view inflated from activity_settings_display_background.
   */
  public static ActivitySettingsDisplayBackgroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsDisplayBackgroundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsDisplayBackgroundBinding)bind(component, view, R.layout.activity_settings_display_background);
  }
}
