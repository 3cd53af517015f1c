/*
 * Wraps the inflated activity_recognize_custom_port layout so callers reach its views and one
 * included layout through typed fields instead of repeated lookups. The static inflate and bind
 * methods all pass that layout resource to ViewDataBinding's inflateInternal or bind, with the
 * default binding component unless one is given. The constructor fills every field once, so a
 * reference read from a field stays the same for the life of the binding. The only bindable
 * variable is a RecognizeViewModel; its setter is abstract here and
 * ActivityRecognizeCustomPortBindingImpl implements it, turning view-model changes into view
 * updates.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mitator.cameralibrary.camera.view.SFCameraPointCropView;
import com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.RecognizeViewModel;
import com.mitator.mealrecognition.mvp.view.NoScrollViewPager;

/**
 * Abstract because setViewModelRecognize has no body here; the fields and factory methods are
 * shared, and the update logic lives in ActivityRecognizeCustomPortBindingImpl.
 */
public abstract class ActivityRecognizeCustomPortBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arcFlImg;

  @NonNull
  public final LinearLayout arcFlMode;

  @NonNull
  public final TextView arcFlTv;

  @NonNull
  public final SFCameraPointCropView arcpCivView;

  @NonNull
  public final ConstraintLayout arcpClMultiProduct;

  @NonNull
  public final ConstraintLayout arcpClRoot;

  @NonNull
  public final FrameLayout arcpFlCamera;

  @NonNull
  public final FrameLayout arcpFlMore;

  @NonNull
  public final LinearLayout arcpFlSelectedProduct;

  /**
   * Unlike the other fields this holds a nested binding, not a view, so its own variables, pending
   * updates and lifecycle owner are passed on to it through the outer binding.
   */
  @NonNull
  public final CustomItemRecognizeRecyclerViewBinding arcpIncludeSelectedProduct;

  @NonNull
  public final ImageView arcpIvEmpty;

  @NonNull
  public final ImageView arcpIvTipsIcon;

  @NonNull
  public final LinearLayout arcpLlReRecognize;

  @NonNull
  public final LinearLayout arcpLlShrink;

  @NonNull
  public final RadioButton arcpRbNetWeight;

  @NonNull
  public final RadioButton arcpRbStable;

  @NonNull
  public final RadioButton arcpRbZero;

  @NonNull
  public final RecyclerView arcpRvContent;

  @NonNull
  public final RecyclerView arcpRvMultiProduct;

  @NonNull
  public final SFCameraServicePreviewView arcpSvCamera;

  @NonNull
  public final TabLayout arcpTlQuickSearch;

  @NonNull
  public final AppCompatTextView arcpTvAppTips;

  @NonNull
  public final TextView arcpTvMultiProductExit;

  @NonNull
  public final TextView arcpTvMultiProductPrint;

  @NonNull
  public final TextView arcpTvReRecognize;

  @NonNull
  public final AppCompatTextView arcpTvSearch;

  @NonNull
  public final TextView arcpTvShrink;

  @NonNull
  public final TextView arcpTvTareWeight;

  @NonNull
  public final AppCompatTextView arcpTvTips;

  @NonNull
  public final TextView arcpTvWeight;

  /**
   * Typed only as View, so nothing beyond the base View API can be called on it without a cast.
   */
  @NonNull
  public final View arcpViewPortFlag;

  @NonNull
  public final NoScrollViewPager arcpVpContent;

  @NonNull
  public final ConstraintLayout clBgWeight;

  @NonNull
  public final ConstraintLayout clOperationArea;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final TextView tvActivation;

  @NonNull
  public final TextView weightUnit;

  /**
   * Public and read by the subclass when it rebinds; assigning it directly skips the setter, so no
   * dirty flag is set and the views are not refreshed until something else requests a rebind.
   */
  @Bindable
  public RecognizeViewModel mViewModelRecognize;

  /**
   * The views arrive already resolved and cast by the caller, so the parameter order must match
   * the order of the fields being assigned; _localFieldCount tells the base class how many
   * observable slots to reserve.
   */
  public ActivityRecognizeCustomPortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arcFlImg, LinearLayout arcFlMode, TextView arcFlTv,
      SFCameraPointCropView arcpCivView, ConstraintLayout arcpClMultiProduct,
      ConstraintLayout arcpClRoot, FrameLayout arcpFlCamera, FrameLayout arcpFlMore,
      LinearLayout arcpFlSelectedProduct, CustomItemRecognizeRecyclerViewBinding arcpIncludeSelectedProduct,
      ImageView arcpIvEmpty, ImageView arcpIvTipsIcon, LinearLayout arcpLlReRecognize,
      LinearLayout arcpLlShrink, RadioButton arcpRbNetWeight, RadioButton arcpRbStable,
      RadioButton arcpRbZero, RecyclerView arcpRvContent, RecyclerView arcpRvMultiProduct,
      SFCameraServicePreviewView arcpSvCamera, TabLayout arcpTlQuickSearch,
      AppCompatTextView arcpTvAppTips, TextView arcpTvMultiProductExit,
      TextView arcpTvMultiProductPrint, TextView arcpTvReRecognize, AppCompatTextView arcpTvSearch,
      TextView arcpTvShrink, TextView arcpTvTareWeight, AppCompatTextView arcpTvTips,
      TextView arcpTvWeight, View arcpViewPortFlag, NoScrollViewPager arcpVpContent,
      ConstraintLayout clBgWeight, ConstraintLayout clOperationArea, ConstraintLayout flContent,
      ImageView ivSearch, ImageView ivSearchDelete, ConstraintLayout llSearch, TextView tvActivation,
      TextView weightUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcFlImg = arcFlImg;
    this.arcFlMode = arcFlMode;
    this.arcFlTv = arcFlTv;
    this.arcpCivView = arcpCivView;
    this.arcpClMultiProduct = arcpClMultiProduct;
    this.arcpClRoot = arcpClRoot;
    this.arcpFlCamera = arcpFlCamera;
    this.arcpFlMore = arcpFlMore;
    this.arcpFlSelectedProduct = arcpFlSelectedProduct;
    this.arcpIncludeSelectedProduct = arcpIncludeSelectedProduct;
    this.arcpIvEmpty = arcpIvEmpty;
    this.arcpIvTipsIcon = arcpIvTipsIcon;
    this.arcpLlReRecognize = arcpLlReRecognize;
    this.arcpLlShrink = arcpLlShrink;
    this.arcpRbNetWeight = arcpRbNetWeight;
    this.arcpRbStable = arcpRbStable;
    this.arcpRbZero = arcpRbZero;
    this.arcpRvContent = arcpRvContent;
    this.arcpRvMultiProduct = arcpRvMultiProduct;
    this.arcpSvCamera = arcpSvCamera;
    this.arcpTlQuickSearch = arcpTlQuickSearch;
    this.arcpTvAppTips = arcpTvAppTips;
    this.arcpTvMultiProductExit = arcpTvMultiProductExit;
    this.arcpTvMultiProductPrint = arcpTvMultiProductPrint;
    this.arcpTvReRecognize = arcpTvReRecognize;
    this.arcpTvSearch = arcpTvSearch;
    this.arcpTvShrink = arcpTvShrink;
    this.arcpTvTareWeight = arcpTvTareWeight;
    this.arcpTvTips = arcpTvTips;
    this.arcpTvWeight = arcpTvWeight;
    this.arcpViewPortFlag = arcpViewPortFlag;
    this.arcpVpContent = arcpVpContent;
    this.clBgWeight = clBgWeight;
    this.clOperationArea = clOperationArea;
    this.flContent = flContent;
    this.ivSearch = ivSearch;
    this.ivSearchDelete = ivSearchDelete;
    this.llSearch = llSearch;
    this.tvActivation = tvActivation;
    this.weightUnit = weightUnit;
  }

  /**
   * Accepts null, which clears the model; the implementation records a change and schedules a
   * rebind rather than updating views at once.
   */
  public abstract void setViewModelRecognize(@Nullable RecognizeViewModel viewModelRecognize);

  /**
   * Returns whatever the setter last stored, so it is null until a model is set.
   */
  @Nullable
  public RecognizeViewModel getViewModelRecognize() {
    return mViewModelRecognize;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root is used only to
   * resolve the layout parameters of the top-level element.
   */
  @NonNull
  public static ActivityRecognizeCustomPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout parameters of the top-level element are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityRecognizeCustomPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the top of a tree inflated from this layout, since bind looks up the layout
   * resource's views inside it.
   */
  public static ActivityRecognizeCustomPortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate but with a caller-supplied binding component instead of the
   * default one.
   */
  @Deprecated
  @NonNull
  public static ActivityRecognizeCustomPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecognizeCustomPortBinding>inflateInternal(inflater, R.layout.activity_recognize_custom_port, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityRecognizeCustomPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null root and attachToRoot false, so the result is never added to a parent.
    return ViewDataBinding.<ActivityRecognizeCustomPortBinding>inflateInternal(inflater, R.layout.activity_recognize_custom_port, null, false, component);
  }

  @Deprecated
  public static ActivityRecognizeCustomPortBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind method returns a plain ViewDataBinding.
    return (ActivityRecognizeCustomPortBinding)bind(component, view, R.layout.activity_recognize_custom_port);
  }
}
