/*
 * Data-binding class for the recognize screen layout
 * R.layout.activity_chuangxiang_style_recognize_custom. It keeps one final reference for each view
 * of that layout, plus the bindable ChuangXiangViewModel. Instances come from the static inflate
 * or bind methods, which reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with that
 * layout id. Unless a component is passed, they use DataBindingUtil's default component. The class
 * is abstract and setViewModelRecognize has no body here, so every instance belongs to a subclass
 * that implements how a model change reaches the views.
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
 * Binding for R.layout.activity_chuangxiang_style_recognize_custom: the ChuangXiang recognize screen.
 */
public abstract class ActivityChuangxiangStyleRecognizeCustomBinding extends ViewDataBinding {

  @NonNull
  public final com.mitator.cameralibrary.camera.view.SFCameraPointCropView arcCivView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout arcClMultiProduct;

  @NonNull
  public final android.widget.LinearLayout arcClRoot;

  @NonNull
  public final android.widget.FrameLayout arcFlCamera;

  @NonNull
  public final android.widget.ImageView arcFlImg;

  @NonNull
  public final android.widget.LinearLayout arcFlMode;

  @NonNull
  public final android.widget.LinearLayout arcFlMore;

  @NonNull
  public final android.widget.FrameLayout arcFlSelectedProduct;

  @NonNull
  public final android.widget.TextView arcFlTv;

  /**
   * A nested binding for the included layout, not a plain view. Its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangItemRecognizeRecyclerView2Binding arcIncludeSelectedProduct;

  @NonNull
  public final android.widget.ImageView arcIvEmpty;

  @NonNull
  public final android.widget.TextView arcIvNext;

  @NonNull
  public final android.widget.TextView arcIvPre;

  @NonNull
  public final android.widget.ImageView arcIvTipsIcon;

  @NonNull
  public final android.widget.LinearLayout arcLlMoreInfo;

  @NonNull
  public final android.widget.RadioButton arcRbNetWeight;

  @NonNull
  public final android.widget.RadioButton arcRbStable;

  @NonNull
  public final android.widget.RadioButton arcRbZero;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView arcRvContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView arcRvMultiProduct;

  @NonNull
  public final com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView arcSvCamera;

  @NonNull
  public final com.google.android.material.tabs.TabLayout arcTlQuickSearch;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView arcTvAppTips;

  @NonNull
  public final android.widget.TextView arcTvDeviceNo;

  @NonNull
  public final android.widget.TextView arcTvDeviceSn;

  @NonNull
  public final android.widget.TextView arcTvIpAddress;

  @NonNull
  public final android.widget.TextView arcTvLicenseNo;

  @NonNull
  public final android.widget.TextView arcTvMultiProductExit;

  @NonNull
  public final android.widget.TextView arcTvMultiProductPrint;

  @NonNull
  public final android.widget.TextView arcTvNetworkStatus;

  @NonNull
  public final android.widget.TextView arcTvScaleNo;

  @NonNull
  public final android.widget.TextView arcTvSearch;

  @NonNull
  public final android.widget.TextView arcTvStoreName;

  /**
   * A TextClock, which updates its own text from the system clock, unlike the plain TextView
   * fields around it.
   */
  @NonNull
  public final android.widget.TextClock arcTvSystemTime;

  @NonNull
  public final android.widget.TextView arcTvSystemTimeHint;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView arcTvTareWeight;

  @NonNull
  public final android.widget.TextView arcTvTips;

  @NonNull
  public final android.widget.TextView arcTvTransCount;

  @NonNull
  public final android.widget.TextView arcTvTransTime;

  @NonNull
  public final android.widget.TextView arcTvVersionNo;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView arcTvWeight;

  @NonNull
  public final com.mitator.mealrecognition.mvp.view.NoScrollViewPager arcVpContent;

  @NonNull
  public final android.widget.LinearLayout arcVpContent2;

  @NonNull
  public final android.widget.TextView cftkSetTare;

  @NonNull
  public final android.widget.TextView cftkSetZero;

  @NonNull
  public final android.widget.LinearLayout clOperationArea;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flContent;

  @NonNull
  public final android.widget.TextView functions;

  @NonNull
  public final android.widget.ImageView ivSearchDelete;

  @NonNull
  public final android.widget.LinearLayout llSearch;

  @NonNull
  public final android.widget.LinearLayout llSystemTime;

  @NonNull
  public final android.widget.TextView recentSearches;

  @NonNull
  public final android.widget.TextView tvActivation;

  @NonNull
  public final android.widget.TextView tvScaleDesc;

  @NonNull
  public final android.widget.TextView tvScaleDesc1;

  @NonNull
  public final android.widget.TextView tvScaleDesc2;

  @NonNull
  public final android.widget.TextView weightUnit;

  @Bindable
  public com.mitator.mealrecognition.mvp.activity.ChuangXiangViewModel mViewModelRecognize;

  /**
   * Each view argument is stored unchanged in the field of the same name. A view added to or
   * removed from this class needs a matching field, parameter and assignment, kept in the same
   * order.
   */
  public ActivityChuangxiangStyleRecognizeCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.mitator.cameralibrary.camera.view.SFCameraPointCropView arcCivView,
      androidx.constraintlayout.widget.ConstraintLayout arcClMultiProduct,
      android.widget.LinearLayout arcClRoot,
      android.widget.FrameLayout arcFlCamera,
      android.widget.ImageView arcFlImg,
      android.widget.LinearLayout arcFlMode,
      android.widget.LinearLayout arcFlMore,
      android.widget.FrameLayout arcFlSelectedProduct,
      android.widget.TextView arcFlTv,
      com.mitator.mealrecognition.weight.offline.databinding.ChuangxiangItemRecognizeRecyclerView2Binding arcIncludeSelectedProduct,
      android.widget.ImageView arcIvEmpty,
      android.widget.TextView arcIvNext,
      android.widget.TextView arcIvPre,
      android.widget.ImageView arcIvTipsIcon,
      android.widget.LinearLayout arcLlMoreInfo,
      android.widget.RadioButton arcRbNetWeight,
      android.widget.RadioButton arcRbStable,
      android.widget.RadioButton arcRbZero,
      androidx.recyclerview.widget.RecyclerView arcRvContent,
      androidx.recyclerview.widget.RecyclerView arcRvMultiProduct,
      com.mitator.cameralibrary.camera.view.SFCameraServicePreviewView arcSvCamera,
      com.google.android.material.tabs.TabLayout arcTlQuickSearch,
      androidx.appcompat.widget.AppCompatTextView arcTvAppTips,
      android.widget.TextView arcTvDeviceNo,
      android.widget.TextView arcTvDeviceSn,
      android.widget.TextView arcTvIpAddress,
      android.widget.TextView arcTvLicenseNo,
      android.widget.TextView arcTvMultiProductExit,
      android.widget.TextView arcTvMultiProductPrint,
      android.widget.TextView arcTvNetworkStatus,
      android.widget.TextView arcTvScaleNo,
      android.widget.TextView arcTvSearch,
      android.widget.TextView arcTvStoreName,
      android.widget.TextClock arcTvSystemTime,
      android.widget.TextView arcTvSystemTimeHint,
      androidx.appcompat.widget.AppCompatTextView arcTvTareWeight,
      android.widget.TextView arcTvTips,
      android.widget.TextView arcTvTransCount,
      android.widget.TextView arcTvTransTime,
      android.widget.TextView arcTvVersionNo,
      androidx.appcompat.widget.AppCompatTextView arcTvWeight,
      com.mitator.mealrecognition.mvp.view.NoScrollViewPager arcVpContent,
      android.widget.LinearLayout arcVpContent2,
      android.widget.TextView cftkSetTare,
      android.widget.TextView cftkSetZero,
      android.widget.LinearLayout clOperationArea,
      androidx.constraintlayout.widget.ConstraintLayout flContent,
      android.widget.TextView functions,
      android.widget.ImageView ivSearchDelete,
      android.widget.LinearLayout llSearch,
      android.widget.LinearLayout llSystemTime,
      android.widget.TextView recentSearches,
      android.widget.TextView tvActivation,
      android.widget.TextView tvScaleDesc,
      android.widget.TextView tvScaleDesc1,
      android.widget.TextView tvScaleDesc2,
      android.widget.TextView weightUnit) {
    // Java requires the super call first. ViewDataBinding receives the component, the root view
    // and the count of locally observed fields.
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
    this.arcTvScaleNo = arcTvScaleNo;
    this.arcTvSearch = arcTvSearch;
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
    this.arcVpContent2 = arcVpContent2;
    this.cftkSetTare = cftkSetTare;
    this.cftkSetZero = cftkSetZero;
    this.clOperationArea = clOperationArea;
    this.flContent = flContent;
    this.functions = functions;
    this.ivSearchDelete = ivSearchDelete;
    this.llSearch = llSearch;
    this.llSystemTime = llSystemTime;
    this.recentSearches = recentSearches;
    this.tvActivation = tvActivation;
    this.tvScaleDesc = tvScaleDesc;
    this.tvScaleDesc1 = tvScaleDesc1;
    this.tvScaleDesc2 = tvScaleDesc2;
    this.weightUnit = weightUnit;
  }

  /**
   * Abstract here. The subclass decides how the model is stored and pushed to the views, while the
   * field above is what the getter reads.
   */
  public abstract void setViewModelRecognize(@Nullable com.mitator.mealrecognition.mvp.activity.ChuangXiangViewModel viewModelRecognize);

  /**
   * Returns null before any model has been set.
   */
  @Nullable
  public com.mitator.mealrecognition.mvp.activity.ChuangXiangViewModel getViewModelRecognize() {
    return mViewModelRecognize;
  }

  /**
   * Uses DataBindingUtil's default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityChuangxiangStyleRecognizeCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static ActivityChuangxiangStyleRecognizeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload that takes an explicit component. root may be null; when attachToRoot is true, the
   * inflated layout is added to root.
   */
  @Deprecated
  @NonNull
  public static ActivityChuangxiangStyleRecognizeCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChuangxiangStyleRecognizeCustomBinding>inflateInternal(inflater, R.layout.activity_chuangxiang_style_recognize_custom, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument overload with a null root and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static ActivityChuangxiangStyleRecognizeCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChuangxiangStyleRecognizeCustomBinding>inflateInternal(inflater, R.layout.activity_chuangxiang_style_recognize_custom, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of this layout, using the default
   * component.
   */
  public static ActivityChuangxiangStyleRecognizeCustomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChuangxiangStyleRecognizeCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, and the cast narrows it to this
    // class.
    return (ActivityChuangxiangStyleRecognizeCustomBinding)bind(component, view, R.layout.activity_chuangxiang_style_recognize_custom);
  }
}
