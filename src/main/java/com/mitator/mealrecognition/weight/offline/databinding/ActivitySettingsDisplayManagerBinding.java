/*
 * Binds the display settings page to typed fields: image and row views, plus two nested bindings
 * for the included background and header layouts. Two bindable variables, a click listener and a
 * FragmentSettingDisplayViewModel, live here and are set through abstract setters that a subclass
 * implements. The static inflate and bind methods create the instance for
 * activity_settings_display_manager through the data binding library, either with the default
 * component or with one passed in.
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
 * Binding for R.layout.activity_settings_display_manager: the display settings page.
 */
public abstract class ActivitySettingsDisplayManagerBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView imgChooseProductShowLable;

  @NonNull
  public final android.widget.ImageView imgPinKeyboard;

  @NonNull
  public final android.widget.ImageView imgProductImage;

  @NonNull
  public final android.widget.ImageView imgProductLayout;

  @NonNull
  public final android.widget.LinearLayout llAppStyle;

  /**
   * Nested binding of the included background layout. Its views and onClick variable are reached
   * through this object, not through this class.
   */
  @NonNull
  public final com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayBackgroundBinding llBackrgound;

  @NonNull
  public final android.widget.LinearLayout llChooseProductShowLable;

  @NonNull
  public final android.widget.LinearLayout llDisplayWeight;

  /**
   * Nested binding of the included header layout, typed as ActivitySettingsHeaderBinding.
   */
  @NonNull
  public final com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final android.widget.LinearLayout llMinSpecifiedWeight;

  @NonNull
  public final android.widget.LinearLayout llPinKeyboard;

  @NonNull
  public final android.widget.LinearLayout llProductImage;

  @NonNull
  public final android.widget.LinearLayout llProductLayout;

  @NonNull
  public final android.widget.LinearLayout llSettingBodyItemStyle;

  /**
   * Click listener variable. It is null until set, and getListener returns it as stored.
   */
  @Bindable
  public android.view.View.OnClickListener mListener;

  /**
   * View model variable for the layout. It is null until set, and getViewModel returns it as
   * stored.
   */
  @Bindable
  public com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplayViewModel mViewModel;

  /**
   * Arguments arrive in the same order as the fields. The two nested bindings are passed in
   * already built, because the fields are final and cannot be filled later.
   */
  public ActivitySettingsDisplayManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imgChooseProductShowLable,
      android.widget.ImageView imgPinKeyboard,
      android.widget.ImageView imgProductImage,
      android.widget.ImageView imgProductLayout,
      android.widget.LinearLayout llAppStyle,
      com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsDisplayBackgroundBinding llBackrgound,
      android.widget.LinearLayout llChooseProductShowLable,
      android.widget.LinearLayout llDisplayWeight,
      com.mitator.mealrecognition.weight.offline.databinding.ActivitySettingsHeaderBinding llHeader,
      android.widget.LinearLayout llMinSpecifiedWeight,
      android.widget.LinearLayout llPinKeyboard,
      android.widget.LinearLayout llProductImage,
      android.widget.LinearLayout llProductLayout,
      android.widget.LinearLayout llSettingBodyItemStyle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgChooseProductShowLable = imgChooseProductShowLable;
    this.imgPinKeyboard = imgPinKeyboard;
    this.imgProductImage = imgProductImage;
    this.imgProductLayout = imgProductLayout;
    this.llAppStyle = llAppStyle;
    this.llBackrgound = llBackrgound;
    this.llChooseProductShowLable = llChooseProductShowLable;
    this.llDisplayWeight = llDisplayWeight;
    this.llHeader = llHeader;
    this.llMinSpecifiedWeight = llMinSpecifiedWeight;
    this.llPinKeyboard = llPinKeyboard;
    this.llProductImage = llProductImage;
    this.llProductLayout = llProductLayout;
    this.llSettingBodyItemStyle = llSettingBodyItemStyle;
  }

  /**
   * getListener returns mListener, so a listener becomes visible through it only once an
   * implementation stores it there.
   */
  public abstract void setListener(@Nullable android.view.View.OnClickListener listener);

  @Nullable
  public android.view.View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * The same contract as setListener: getViewModel reads mViewModel, which the implementation must
   * set.
   */
  public abstract void setViewModel(@Nullable com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplayViewModel viewModel);

  @Nullable
  public com.mitator.mealrecognition.mvp.fragment.FragmentSettingDisplayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingsDisplayManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsDisplayManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDisplayManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component forms end in inflateInternal with this layout id, which decides the binding
    // type returned.
    return ViewDataBinding.<ActivitySettingsDisplayManagerBinding>inflateInternal(inflater, R.layout.activity_settings_display_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsDisplayManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsDisplayManagerBinding>inflateInternal(inflater, R.layout.activity_settings_display_manager, null, false, component);
  }

  public static ActivitySettingsDisplayManagerBinding bind(@NonNull View view) {
    // view must be the root of a view inflated from activity_settings_display_manager.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsDisplayManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for this layout id.
    return (ActivitySettingsDisplayManagerBinding)bind(component, view, R.layout.activity_settings_display_manager);
  }
}
