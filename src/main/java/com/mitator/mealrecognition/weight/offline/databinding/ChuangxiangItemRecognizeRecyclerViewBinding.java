/*
 * Holds typed references to the ten views of the chuangxiang_item_recognize_recycler_view layout,
 * plus the MarketProductBean bound to them. It exposes static inflate and bind methods for that
 * layout. The short overloads add the default component and forward to the component-taking forms,
 * which call ViewDataBinding.inflateInternal or bind with this layout resource. Unlike the view2
 * variant, both cirrvTvName and cirrvTvTitleName are AppCompatTextView. A concrete subclass must
 * implement setMarketProductBean.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

@SuppressWarnings("unchecked")
public abstract class ChuangxiangItemRecognizeRecyclerViewBinding extends ViewDataBinding {

  
  /**
   * Holds whatever setMarketProductBean last received. It is null until then, and both the getter
   * and the subclass read it.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  @NonNull
  public final ConstraintLayout cirrvClRoot;

  @NonNull
  public final ImageView cirrvIvPhoto;

  @NonNull
  public final AppCompatTextView cirrvTvName;

  @NonNull
  public final TextView cirrvTvScore;

  @NonNull
  public final TextView cirrvTvTare;

  @NonNull
  public final AppCompatTextView cirrvTvTitleName;

  @NonNull
  public final TextView cirrvTvTotalPrice;

  @NonNull
  public final TextView cirrvTvUnitPrice;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvCode;

  public ChuangxiangItemRecognizeRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cirrvClRoot, ImageView cirrvIvPhoto,
      AppCompatTextView cirrvTvName, TextView cirrvTvScore, TextView cirrvTvTare,
      AppCompatTextView cirrvTvTitleName, TextView cirrvTvTotalPrice, TextView cirrvTvUnitPrice,
      LinearLayout llPrice, TextView tvCode) {
    // The count given here is the number of observable fields the superclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cirrvClRoot = cirrvClRoot;
    this.cirrvIvPhoto = cirrvIvPhoto;
    this.cirrvTvName = cirrvTvName;
    this.cirrvTvScore = cirrvTvScore;
    this.cirrvTvTare = cirrvTvTare;
    this.cirrvTvTitleName = cirrvTvTitleName;
    this.cirrvTvTotalPrice = cirrvTvTotalPrice;
    this.cirrvTvUnitPrice = cirrvTvUnitPrice;
    this.llPrice = llPrice;
    this.tvCode = tvCode;
  }

  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    // Returns the stored bean without copying it, and may return null.
    return mMarketProductBean;
  }

  @NonNull
  public static ChuangxiangItemRecognizeRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChuangxiangItemRecognizeRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent still supplies layout params, but the root is not added
    // to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChuangxiangItemRecognizeRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The one place inflation happens, tied to this layout resource alone.
    return ViewDataBinding.<ChuangxiangItemRecognizeRecyclerViewBinding>inflateInternal(inflater, R.layout.chuangxiang_item_recognize_recycler_view, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ChuangxiangItemRecognizeRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return ViewDataBinding.<ChuangxiangItemRecognizeRecyclerViewBinding>inflateInternal(inflater, R.layout.chuangxiang_item_recognize_recycler_view, null, false, component);
  }

  public static ChuangxiangItemRecognizeRecyclerViewBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChuangxiangItemRecognizeRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id restricts the lookup to this layout's binding, so the cast matches.
    return (ChuangxiangItemRecognizeRecyclerViewBinding)bind(component, view, R.layout.chuangxiang_item_recognize_recycler_view);
  }
}
