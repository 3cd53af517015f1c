/*
 * Declares the views and the bindable MarketProductBean of the no-photo recognised-item card, and
 * provides static ways to inflate or bind that layout. Every inflate overload ends in
 * inflateInternal with the custom_item_recognize_recycler_view_no_photo layout. Subclasses
 * implement setMarketProductBean and write the bean's values into the views.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public abstract class CustomItemRecognizeRecyclerViewNoPhotoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cirrvClRoot;

  @NonNull
  public final AppCompatTextView cirrvTvName;

  @NonNull
  public final TextView cirrvTvScore;

  @NonNull
  public final TextView cirrvTvTare;

  @NonNull
  public final AppCompatTextView cirrvTvTotalPrice;

  @NonNull
  public final TextView cirrvTvUnitPrice;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvNameInvisible;

  @NonNull
  public final AppCompatTextView tvPriceUnit;

  /**
   * Holds the bean last stored by a subclass's setMarketProductBean; it is null until one is set,
   * and getMarketProductBean returns it unchanged.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  /**
   * Subclasses look up and cast the nine views and pass the number of observed local fields. Each
   * view is kept as a final reference and none is checked for null here.
   */
  public CustomItemRecognizeRecyclerViewNoPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cirrvClRoot, AppCompatTextView cirrvTvName, TextView cirrvTvScore,
      TextView cirrvTvTare, AppCompatTextView cirrvTvTotalPrice, TextView cirrvTvUnitPrice,
      AppCompatTextView tvCode, AppCompatTextView tvNameInvisible, AppCompatTextView tvPriceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cirrvClRoot = cirrvClRoot;
    this.cirrvTvName = cirrvTvName;
    this.cirrvTvScore = cirrvTvScore;
    this.cirrvTvTare = cirrvTvTare;
    this.cirrvTvTotalPrice = cirrvTvTotalPrice;
    this.cirrvTvUnitPrice = cirrvTvUnitPrice;
    this.tvCode = tvCode;
    this.tvNameInvisible = tvNameInvisible;
    this.tvPriceUnit = tvPriceUnit;
  }

  /**
   * The implementations in this package store the bean, set a dirty bit and request a rebind, so
   * callers should use this rather than writing the field.
   */
  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    return mMarketProductBean;
  }

  @NonNull
  public static CustomItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default DataBindingComponent DataBindingUtil currently holds, which may be
    // null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root view is detached and the caller must add
    // it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CustomItemRecognizeRecyclerViewNoPhotoBinding>inflateInternal(inflater, R.layout.custom_item_recognize_recycler_view_no_photo, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CustomItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated layout is also added to root.
    return ViewDataBinding.<CustomItemRecognizeRecyclerViewNoPhotoBinding>inflateInternal(inflater, R.layout.custom_item_recognize_recycler_view_no_photo, root, attachToRoot, component);
  }

  public static CustomItemRecognizeRecyclerViewNoPhotoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomItemRecognizeRecyclerViewNoPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the no-photo layout.
    return (CustomItemRecognizeRecyclerViewNoPhotoBinding)bind(component, view, R.layout.custom_item_recognize_recycler_view_no_photo);
  }
}
