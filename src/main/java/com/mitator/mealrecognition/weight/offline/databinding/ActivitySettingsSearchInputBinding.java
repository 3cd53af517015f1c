/*
 * Declares the typed view handle for the activity_settings_search_input layout: an EditText, a
 * TextView, a background View and one bindable click listener. The static inflate and bind
 * overloads call ViewDataBinding with this layout id and return the result cast to this type. A
 * concrete subclass implements setOnClick.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public abstract class ActivitySettingsSearchInputBinding extends ViewDataBinding {
  /**
   * Set once by the constructor and never reassigned.
   */
  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final TextView tvSearch;

  /**
   * Declared as a plain View, so cast it before using any subtype methods.
   */
  @NonNull
  public final View viewBg;

  /**
   * Unlike the m-prefixed variables of the sibling bindings, this field shares its name with the
   * variable. getOnClick returns it as stored.
   */
  @Bindable
  public View.OnClickListener onClick;

  /**
   * The order here is the text field, then the label, then the background. Callers must keep that
   * order, because the subclass maps them from slots 1, 3 and 2.
   */
  public ActivitySettingsSearchInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearchInput, TextView tvSearch, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchInput = etSearchInput;
    this.tvSearch = tvSearch;
    this.viewBg = viewBg;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return onClick;
  }

  /**
   * Returns a detached binding built with the default component.
   */
  @NonNull
  public static ActivitySettingsSearchInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingsSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_search_input, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_search_input, null, false, component);
  }

  /**
   * Binds a view that is already inflated, which must come from activity_settings_search_input.
   */
  public static ActivitySettingsSearchInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsSearchInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingsSearchInputBinding)bind(component, view, R.layout.activity_settings_search_input);
  }
}
