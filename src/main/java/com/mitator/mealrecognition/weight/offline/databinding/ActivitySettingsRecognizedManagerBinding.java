/*
 * Declares the typed view handle for the activity_settings_recognized_manager layout. It holds
 * final references to eight ImageViews, a set of LinearLayout rows and one nested header binding,
 * plus two bindable variables: a click listener and a FragmentSettingRecognizeViewModel. The
 * static inflate and bind methods all lead into ViewDataBinding, which builds the binding for that
 * layout id and returns it cast to this type. Callers change the variables only through the
 * abstract setters, which a concrete subclass implements, and read them back with the plain
 * getters.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeViewModel;

public abstract class ActivitySettingsRecognizedManagerBinding extends ViewDataBinding {
  /**
   * The constructor fills each view reference once, from views mapped out of the inflated layout,
   * and none is ever reassigned. All are marked non-null, so code can use them right after inflate
   * or bind.
   */
  @NonNull
  public final ImageView imgAutoOptimization;

  @NonNull
  public final ImageView imgIsAutomaticSelection;

  @NonNull
  public final ImageView imgIsFirstClearFeature;

  @NonNull
  public final ImageView imgRecognizeByHand;

  @NonNull
  public final ImageView imgRecognizeByWeightStable;

  @NonNull
  public final ImageView imgShowThreshold;

  @NonNull
  public final ImageView imgUsedBasicLibrary;

  @NonNull
  public final ImageView imgUsedPlasticBag;

  @NonNull
  public final LinearLayout llAutoOptimization;

  @NonNull
  public final LinearLayout llEmptyScalePanThreshold;

  @NonNull
  public final LinearLayout llEnhanceForwardType;

  @NonNull
  public final LinearLayout llEnhanceTitle;

  @NonNull
  public final LinearLayout llFeedbackSpeed;

  @NonNull
  public final LinearLayout llHandThreshold;

  /**
   * Despite the ll prefix, this is a nested ActivitySettingsHeaderBinding for an included header
   * layout, not a LinearLayout. Reach the header's own views through it.
   */
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

  @NonNull
  public final LinearLayout llIsAutomaticSelection;

  @NonNull
  public final LinearLayout llIsFirstClearFeature;

  @NonNull
  public final LinearLayout llPlasticBagThreshold;

  @NonNull
  public final LinearLayout llPluginDelay;

  @NonNull
  public final LinearLayout llPluginEnterInterval;

  @NonNull
  public final LinearLayout llPluginSendCodeMethod;

  @NonNull
  public final LinearLayout llPluginSymbolInterval;

  @NonNull
  public final LinearLayout llRecognizeByHand;

  @NonNull
  public final LinearLayout llRecognizeByWeightStable;

  @NonNull
  public final LinearLayout llRecognizeThreshold;

  @NonNull
  public final LinearLayout llShowThreshold;

  @NonNull
  public final LinearLayout llUsedBasicLibrary;

  @NonNull
  public final LinearLayout llUsedPlasticBag;

  /**
   * Holds whatever the subclass's setListener stored. The getter returns it unchanged, so it stays
   * null until a listener is set.
   */
  @Bindable
  public View.OnClickListener mListener;

  /**
   * Holds whatever the subclass's setViewModel stored, and is null until then.
   */
  @Bindable
  public FragmentSettingRecognizeViewModel mViewModel;

  /**
   * Passes the component, root view and count of observed local fields to ViewDataBinding, then
   * stores each view in the field of the same name. Many arguments share a type, so a caller that
   * passes them in the wrong order still compiles but wires the wrong views.
   */
  public ActivitySettingsRecognizedManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAutoOptimization, ImageView imgIsAutomaticSelection,
      ImageView imgIsFirstClearFeature, ImageView imgRecognizeByHand,
      ImageView imgRecognizeByWeightStable, ImageView imgShowThreshold,
      ImageView imgUsedBasicLibrary, ImageView imgUsedPlasticBag,
      LinearLayout llAutoOptimization, LinearLayout llEmptyScalePanThreshold,
      LinearLayout llEnhanceForwardType, LinearLayout llEnhanceTitle,
      LinearLayout llFeedbackSpeed, LinearLayout llHandThreshold,
      ActivitySettingsHeaderBinding llHeader, LinearLayout llIsAutomaticSelection,
      LinearLayout llIsFirstClearFeature, LinearLayout llPlasticBagThreshold,
      LinearLayout llPluginDelay, LinearLayout llPluginEnterInterval,
      LinearLayout llPluginSendCodeMethod, LinearLayout llPluginSymbolInterval,
      LinearLayout llRecognizeByHand, LinearLayout llRecognizeByWeightStable,
      LinearLayout llRecognizeThreshold, LinearLayout llShowThreshold,
      LinearLayout llUsedBasicLibrary, LinearLayout llUsedPlasticBag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAutoOptimization = imgAutoOptimization;
    this.imgIsAutomaticSelection = imgIsAutomaticSelection;
    this.imgIsFirstClearFeature = imgIsFirstClearFeature;
    this.imgRecognizeByHand = imgRecognizeByHand;
    this.imgRecognizeByWeightStable = imgRecognizeByWeightStable;
    this.imgShowThreshold = imgShowThreshold;
    this.imgUsedBasicLibrary = imgUsedBasicLibrary;
    this.imgUsedPlasticBag = imgUsedPlasticBag;
    this.llAutoOptimization = llAutoOptimization;
    this.llEmptyScalePanThreshold = llEmptyScalePanThreshold;
    this.llEnhanceForwardType = llEnhanceForwardType;
    this.llEnhanceTitle = llEnhanceTitle;
    this.llFeedbackSpeed = llFeedbackSpeed;
    this.llHandThreshold = llHandThreshold;
    this.llHeader = llHeader;
    this.llIsAutomaticSelection = llIsAutomaticSelection;
    this.llIsFirstClearFeature = llIsFirstClearFeature;
    this.llPlasticBagThreshold = llPlasticBagThreshold;
    this.llPluginDelay = llPluginDelay;
    this.llPluginEnterInterval = llPluginEnterInterval;
    this.llPluginSendCodeMethod = llPluginSendCodeMethod;
    this.llPluginSymbolInterval = llPluginSymbolInterval;
    this.llRecognizeByHand = llRecognizeByHand;
    this.llRecognizeByWeightStable = llRecognizeByWeightStable;
    this.llRecognizeThreshold = llRecognizeThreshold;
    this.llShowThreshold = llShowThreshold;
    this.llUsedBasicLibrary = llUsedBasicLibrary;
    this.llUsedPlasticBag = llUsedPlasticBag;
  }

  /**
   * The subclass decides whether storing the listener also marks the binding dirty and schedules a
   * rebind.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * As with setListener, whether this triggers a rebind depends on the subclass.
   */
  public abstract void setViewModel(@Nullable FragmentSettingRecognizeViewModel viewModel);

  @Nullable
  public FragmentSettingRecognizeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and the default component. The result is detached, so the caller must
   * add getRoot() to a view tree.
   */
  @NonNull
  public static ActivitySettingsRecognizedManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params. With true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static ActivitySettingsRecognizedManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsRecognizedManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout by id and returns the binding attached to it, cast to
    // this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_recognized_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsRecognizedManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_recognized_manager, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one. The view must come from
   * this layout.
   */
  public static ActivitySettingsRecognizedManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsRecognizedManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding looks up the binding by layout id, so this cast holds only for a view
    // inflated from activity_settings_recognized_manager.
    return (ActivitySettingsRecognizedManagerBinding)bind(component, view, R.layout.activity_settings_recognized_manager);
  }
}
