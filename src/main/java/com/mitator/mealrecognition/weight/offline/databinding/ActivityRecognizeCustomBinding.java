/*
 * Gives typed, non-null references to the views of the activity_recognize_custom layout, plus a
 * bindable RecognizeViewModel slot, on top of the data binding base class ViewDataBinding. Callers
 * get an instance in one of two ways: inflate the layout through one of the static inflate
 * overloads, or attach to an already inflated view through bind. Both routes end in
 * ViewDataBinding, which returns the binding instance. The view model is read through
 * getViewModelRecognize. setViewModelRecognize is abstract, so a concrete subclass decides how a
 * new value is stored and how bound expressions are refreshed.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextClock;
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
 * The class is abstract, so it cannot be created with new; callers obtain instances from
 * ViewDataBinding.inflateInternal or bind, through the static methods below.
 */
public abstract class ActivityRecognizeCustomBinding extends ViewDataBinding {
  @NonNull
  public final SFCameraPointCropView arcCivView;

  @NonNull
  public final ConstraintLayout arcClMultiProduct;

  @NonNull
  public final ConstraintLayout arcClRoot;

  @NonNull
  public final FrameLayout arcFlCamera;

  @NonNull
  public final ImageView arcFlImg;

  @NonNull
  public final LinearLayout arcFlMode;

  @NonNull
  public final FrameLayout arcFlMore;

  @NonNull
  public final FrameLayout arcFlSelectedProduct;

  @NonNull
  public final TextView arcFlTv;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a View, so the views
   * of the included layout are reached through this object's own fields.
   */
  @NonNull
  public final CustomItemRecognizeRecyclerViewBinding arcIncludeSelectedProduct;

  @NonNull
  public final ImageView arcIvEmpty;

  @NonNull
  public final ImageView arcIvNext;

  @NonNull
  public final ImageView arcIvPre;

  @NonNull
  public final ImageView arcIvTipsIcon;

  @NonNull
  public final LinearLayout arcLlMoreInfo;

  @NonNull
  public final LinearLayout arcLlNext;

  @NonNull
  public final LinearLayout arcLlPre;

  @NonNull
  public final LinearLayout arcLlReRecognize;

  @NonNull
  public final LinearLayout arcLlShrink;

  @NonNull
  public final RadioButton arcRbNetWeight;

  @NonNull
  public final RadioButton arcRbStable;

  @NonNull
  public final RadioButton arcRbZero;

  @NonNull
  public final RecyclerView arcRvContent;

  @NonNull
  public final RecyclerView arcRvMultiProduct;

  @NonNull
  public final SFCameraServicePreviewView arcSvCamera;

  @NonNull
  public final TabLayout arcTlQuickSearch;

  @NonNull
  public final AppCompatTextView arcTvAppTips;

  @NonNull
  public final TextView arcTvDeviceNo;

  @NonNull
  public final TextView arcTvDeviceSn;

  @NonNull
  public final TextView arcTvIpAddress;

  @NonNull
  public final TextView arcTvLicenseNo;

  @NonNull
  public final TextView arcTvMultiProductExit;

  @NonNull
  public final TextView arcTvMultiProductPrint;

  @NonNull
  public final TextView arcTvNetworkStatus;

  @NonNull
  public final TextView arcTvReRecognize;

  @NonNull
  public final TextView arcTvScaleNo;

  @NonNull
  public final AppCompatTextView arcTvSearch;

  @NonNull
  public final TextView arcTvShrink;

  @NonNull
  public final TextView arcTvStoreName;

  /**
   * This is a TextClock rather than a plain TextView, so it keeps showing the current time without
   * code writing text to it.
   */
  @NonNull
  public final TextClock arcTvSystemTime;

  @NonNull
  public final TextView arcTvSystemTimeHint;

  @NonNull
  public final TextView arcTvTareWeight;

  @NonNull
  public final AppCompatTextView arcTvTips;

  @NonNull
  public final TextView arcTvTransCount;

  @NonNull
  public final TextView arcTvTransTime;

  @NonNull
  public final TextView arcTvVersionNo;

  @NonNull
  public final TextView arcTvWeight;

  @NonNull
  public final NoScrollViewPager arcVpContent;

  @NonNull
  public final ConstraintLayout clBgWeight;

  @NonNull
  public final LinearLayout clOperationArea;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchDelete;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final LinearLayout llSystemTime;

  @NonNull
  public final TextView tvActivation;

  @NonNull
  public final TextView tvScaleDesc;

  @NonNull
  public final TextView weightUnit;

  @Bindable
  public RecognizeViewModel mViewModelRecognize;

  /**
   * Receives the views in the same order as the field list. The first three arguments go straight
   * to ViewDataBinding, where _localFieldCount sizes the table of observable fields the binding
   * watches. Swapping two parameters of the same type, such as two TextViews, would still compile
   * but would point fields at the wrong views.
   */
  public ActivityRecognizeCustomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SFCameraPointCropView arcCivView, ConstraintLayout arcClMultiProduct,
      ConstraintLayout arcClRoot, FrameLayout arcFlCamera, ImageView arcFlImg,
      LinearLayout arcFlMode, FrameLayout arcFlMore, FrameLayout arcFlSelectedProduct,
      TextView arcFlTv, CustomItemRecognizeRecyclerViewBinding arcIncludeSelectedProduct,
      ImageView arcIvEmpty, ImageView arcIvNext, ImageView arcIvPre, ImageView arcIvTipsIcon,
      LinearLayout arcLlMoreInfo, LinearLayout arcLlNext, LinearLayout arcLlPre,
      LinearLayout arcLlReRecognize, LinearLayout arcLlShrink, RadioButton arcRbNetWeight,
      RadioButton arcRbStable, RadioButton arcRbZero, RecyclerView arcRvContent,
      RecyclerView arcRvMultiProduct, SFCameraServicePreviewView arcSvCamera,
      TabLayout arcTlQuickSearch, AppCompatTextView arcTvAppTips, TextView arcTvDeviceNo,
      TextView arcTvDeviceSn, TextView arcTvIpAddress, TextView arcTvLicenseNo,
      TextView arcTvMultiProductExit, TextView arcTvMultiProductPrint,
      TextView arcTvNetworkStatus, TextView arcTvReRecognize, TextView arcTvScaleNo,
      AppCompatTextView arcTvSearch, TextView arcTvShrink, TextView arcTvStoreName,
      TextClock arcTvSystemTime, TextView arcTvSystemTimeHint, TextView arcTvTareWeight,
      AppCompatTextView arcTvTips, TextView arcTvTransCount, TextView arcTvTransTime,
      TextView arcTvVersionNo, TextView arcTvWeight, NoScrollViewPager arcVpContent,
      ConstraintLayout clBgWeight, LinearLayout clOperationArea, ConstraintLayout flContent,
      ImageView ivSearch, ImageView ivSearchDelete, ConstraintLayout llSearch,
      LinearLayout llSystemTime, TextView tvActivation, TextView tvScaleDesc,
      TextView weightUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcCivView = arcCivView;
    this.arcClMultiProduct = arcClMultiProduct;
    this.arcClRoot = arcClRoot;
    this.arcFlCamera = arcFlCamera;
    this.arcFlImg = arcFlImg;
    this.arcFlMode = arcFlMode;
    this.arcFlMore = arcFlMore;
    this.arcFlSelectedProduct = arcFlSelectedProduct;
    this.arcFlTv = arcFlTv;
    this.arcIncludeSelectedProduct = arcIncludeSelectedProduct;
    this.arcIvEmpty = arcIvEmpty;
    this.arcIvNext = arcIvNext;
    this.arcIvPre = arcIvPre;
    this.arcIvTipsIcon = arcIvTipsIcon;
    this.arcLlMoreInfo = arcLlMoreInfo;
    this.arcLlNext = arcLlNext;
    this.arcLlPre = arcLlPre;
    this.arcLlReRecognize = arcLlReRecognize;
    this.arcLlShrink = arcLlShrink;
    this.arcRbNetWeight = arcRbNetWeight;
    this.arcRbStable = arcRbStable;
    this.arcRbZero = arcRbZero;
    this.arcRvContent = arcRvContent;
    this.arcRvMultiProduct = arcRvMultiProduct;
    this.arcSvCamera = arcSvCamera;
    this.arcTlQuickSearch = arcTlQuickSearch;
    this.arcTvAppTips = arcTvAppTips;
    this.arcTvDeviceNo = arcTvDeviceNo;
    this.arcTvDeviceSn = arcTvDeviceSn;
    this.arcTvIpAddress = arcTvIpAddress;
    this.arcTvLicenseNo = arcTvLicenseNo;
    this.arcTvMultiProductExit = arcTvMultiProductExit;
    this.arcTvMultiProductPrint = arcTvMultiProductPrint;
    this.arcTvNetworkStatus = arcTvNetworkStatus;
    this.arcTvReRecognize = arcTvReRecognize;
    this.arcTvScaleNo = arcTvScaleNo;
    this.arcTvSearch = arcTvSearch;
    this.arcTvShrink = arcTvShrink;
    this.arcTvStoreName = arcTvStoreName;
    this.arcTvSystemTime = arcTvSystemTime;
    this.arcTvSystemTimeHint = arcTvSystemTimeHint;
    this.arcTvTareWeight = arcTvTareWeight;
    this.arcTvTips = arcTvTips;
    this.arcTvTransCount = arcTvTransCount;
    this.arcTvTransTime = arcTvTransTime;
    this.arcTvVersionNo = arcTvVersionNo;
    this.arcTvWeight = arcTvWeight;
    this.arcVpContent = arcVpContent;
    this.clBgWeight = clBgWeight;
    this.clOperationArea = clOperationArea;
    this.flContent = flContent;
    this.ivSearch = ivSearch;
    this.ivSearchDelete = ivSearchDelete;
    this.llSearch = llSearch;
    this.llSystemTime = llSystemTime;
    this.tvActivation = tvActivation;
    this.tvScaleDesc = tvScaleDesc;
    this.weightUnit = weightUnit;
  }

  /**
   * The value is left abstract so that storing it and refreshing bound views are handled by the
   * concrete subclass; the annotation allows null.
   */
  public abstract void setViewModelRecognize(@Nullable RecognizeViewModel viewModelRecognize);

  @Nullable
  public RecognizeViewModel getViewModelRecognize() {
    return mViewModelRecognize;
  }

  /**
   * Inflates the layout using root as the parent. With attachToRoot false, root only supplies
   * layout parameters, and the caller adds getRoot() to a container itself. Delegates to the
   * four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityRecognizeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecognizeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Fixes root to null and attachToRoot to false. ViewDataBinding.inflateInternal then inflates
   * R.layout.activity_recognize_custom and builds the binding with the given component.
   */
  @Deprecated
  @NonNull
  public static ActivityRecognizeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecognizeCustomBinding>inflateInternal(inflater, R.layout.activity_recognize_custom, null, false, component);
  }

  /**
   * Every inflate overload ends here. The component is passed unchanged to inflateInternal,
   * together with the fixed layout id of this binding.
   */
  @Deprecated
  @NonNull
  public static ActivityRecognizeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecognizeCustomBinding>inflateInternal(inflater, R.layout.activity_recognize_custom, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree that already exists, inflated from activity_recognize_custom, instead of
   * inflating a new one, using DataBindingUtil's default component.
   */
  public static ActivityRecognizeCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the component, the view and the layout id to ViewDataBinding's static bind and casts the
   * result. A result that is not an ActivityRecognizeCustomBinding fails the cast here with
   * ClassCastException, while a null result passes through as null.
   */
  @Deprecated
  public static ActivityRecognizeCustomBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecognizeCustomBinding)bind(component, view, R.layout.activity_recognize_custom);
  }
}
