/*
 * Declares the binding holder for the activity_non_ai_mode layout. It has one final reference per
 * id-carrying view, one nested item binding and a bindable view-model slot. A concrete subclass
 * receives the views by position through the constructor and must implement setViewModelRecognize.
 * The inflate overloads create a new view tree from the layout, while the bind overloads wrap one
 * that is already inflated. Each overload without a component argument fetches DataBindingUtil's
 * default component and delegates to the deprecated overload that takes one.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.NonAIModeViewModel;
import com.mitator.mealrecognition.mvp.view.NoScrollViewPager;

/**
 * Abstract because setViewModelRecognize has no body here. This class holds the view references,
 * the view-model field and the factory methods.
 */
public abstract class ActivityNonAiModeBinding extends ViewDataBinding {
  @NonNull

  public final ConstraintLayout arcClMultiProduct;

  @NonNull

  public final ConstraintLayout arcClRoot;

  @NonNull

  public final LinearLayout arcFlMode;

  @NonNull

  public final FrameLayout arcFlMore;

  @NonNull

  public final FrameLayout arcFlSelectedProduct;

  /**
   * This field is a nested binding, not a view: the layout includes another layout here, and that
   * layout's views are reached through this object's own fields.
   */
  @NonNull

  public final NoAiRecycleItemBinding arcIncludeSelectedProduct;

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

  public final TextView arcTvScaleNo;

  @NonNull

  public final AppCompatTextView arcTvSearch;

  @NonNull

  public final TextView arcTvShrink;

  @NonNull

  public final TextView arcTvStoreName;

  /**
   * TextClock refreshes the time it shows by itself, from the system clock.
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

  /**
   * FlexboxLayout, from the Google flexbox library, wraps its children onto new lines the way CSS
   * flexbox does.
   */
  @NonNull

  public final FlexboxLayout productGroupFlexLayout;

  @NonNull

  public final TextView tvActivation;

  @NonNull

  public final TextView tvScaleDesc;

  @NonNull

  public final TextView weightUnit;

  @Bindable
  public NonAIModeViewModel mViewModelRecognize;

  /**
   * Arguments are matched by position, and many share a type (TextView, LinearLayout,
   * ConstraintLayout). Reordering them still compiles but wires the wrong views, so the order must
   * match the subclass's call.
   */
  public ActivityNonAiModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout arcClMultiProduct, ConstraintLayout arcClRoot, LinearLayout arcFlMode,
      FrameLayout arcFlMore, FrameLayout arcFlSelectedProduct,
      NoAiRecycleItemBinding arcIncludeSelectedProduct, ImageView arcIvNext, ImageView arcIvPre,
      ImageView arcIvTipsIcon, LinearLayout arcLlMoreInfo, LinearLayout arcLlNext,
      LinearLayout arcLlPre, LinearLayout arcLlShrink, RadioButton arcRbNetWeight,
      RadioButton arcRbStable, RadioButton arcRbZero, RecyclerView arcRvContent,
      RecyclerView arcRvMultiProduct, TabLayout arcTlQuickSearch, AppCompatTextView arcTvAppTips,
      TextView arcTvDeviceNo, TextView arcTvDeviceSn, TextView arcTvIpAddress,
      TextView arcTvLicenseNo, TextView arcTvMultiProductExit, TextView arcTvMultiProductPrint,
      TextView arcTvNetworkStatus, TextView arcTvScaleNo, AppCompatTextView arcTvSearch,
      TextView arcTvShrink, TextView arcTvStoreName, TextClock arcTvSystemTime,
      TextView arcTvSystemTimeHint, TextView arcTvTareWeight, AppCompatTextView arcTvTips,
      TextView arcTvTransCount, TextView arcTvTransTime, TextView arcTvVersionNo,
      TextView arcTvWeight, NoScrollViewPager arcVpContent, ConstraintLayout clBgWeight,
      LinearLayout clOperationArea, ConstraintLayout flContent, ImageView ivSearch,
      ImageView ivSearchDelete, ConstraintLayout llSearch, LinearLayout llSystemTime,
      FlexboxLayout productGroupFlexLayout, TextView tvActivation, TextView tvScaleDesc,
      TextView weightUnit) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks, which
    // sizes its per-field listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.arcClMultiProduct = arcClMultiProduct;
    this.arcClRoot = arcClRoot;
    this.arcFlMode = arcFlMode;
    this.arcFlMore = arcFlMore;
    this.arcFlSelectedProduct = arcFlSelectedProduct;
    // Only the reference is stored; this constructor does not call setContainedBinding for the
    // nested binding.
    this.arcIncludeSelectedProduct = arcIncludeSelectedProduct;
    this.arcIvNext = arcIvNext;
    this.arcIvPre = arcIvPre;
    this.arcIvTipsIcon = arcIvTipsIcon;
    this.arcLlMoreInfo = arcLlMoreInfo;
    this.arcLlNext = arcLlNext;
    this.arcLlPre = arcLlPre;
    this.arcLlShrink = arcLlShrink;
    this.arcRbNetWeight = arcRbNetWeight;
    this.arcRbStable = arcRbStable;
    this.arcRbZero = arcRbZero;
    this.arcRvContent = arcRvContent;
    this.arcRvMultiProduct = arcRvMultiProduct;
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
    this.productGroupFlexLayout = productGroupFlexLayout;
    this.tvActivation = tvActivation;
    this.tvScaleDesc = tvScaleDesc;
    this.weightUnit = weightUnit;
  }

  /**
   * Returns the field as it stands, or null if no view model has been stored.
   */
  @Nullable
  public NonAIModeViewModel getViewModelRecognize() {
    return mViewModelRecognize;
  }

  /**
   * Subclasses decide what storing the view model does to pending bindings; this class only
   * declares the method.
   */
  public abstract void setViewModelRecognize(@Nullable NonAIModeViewModel viewModelRecognize);

  /**
   * Goes through the two-argument overload to inflateInternal with a null parent and attachToRoot
   * false. The returned root therefore has no layout params from a parent.
   */
  @NonNull
  public static ActivityNonAiModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot true, the new tree is added to root. With attachToRoot
   * false, root only supplies layout params for the tree.
   */
  @NonNull
  public static ActivityNonAiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNonAiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here. inflateInternal inflates R.layout.activity_non_ai_mode and
    // returns its binding, typed by the explicit type argument.
    return ViewDataBinding.<ActivityNonAiModeBinding>inflateInternal(inflater, R.layout.activity_non_ai_mode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityNonAiModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityNonAiModeBinding>inflateInternal(inflater, R.layout.activity_non_ai_mode, null, false, component);
  }

  /**
   * For a view already inflated from activity_non_ai_mode. It fetches the default component and
   * delegates to the two-argument bind.
   */
  public static ActivityNonAiModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNonAiModeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it, so the view passed in must come from
    // activity_non_ai_mode for the cast to hold.
    return (ActivityNonAiModeBinding)bind(component, view, R.layout.activity_non_ai_mode);
  }
}
