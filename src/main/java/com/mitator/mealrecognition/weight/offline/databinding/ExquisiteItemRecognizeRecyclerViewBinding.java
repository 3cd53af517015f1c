/*
 * Declares the views of the exquisite recognised-item card, which has photo, name, title name,
 * score, tare, price and code views, and holds the bindable MarketProductBean. Static inflate and
 * bind methods create or wrap this layout, and each inflate overload reaches inflateInternal with
 * the exquisite_item_recognize_recycler_view layout. Subclasses implement setMarketProductBean and
 * decide how the bean's values reach the views.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ExquisiteItemRecognizeRecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cirrvClRoot;

  @NonNull
  public final ImageView cirrvIvPhoto;

  @NonNull
  public final TextView cirrvTvName;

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
  public final AppCompatTextView tvCode;

  /**
   * The current bean, null until setMarketProductBean stores one; getMarketProductBean returns
   * this field unchanged.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  /**
   * Subclasses look up and cast the nine views and pass the count of observed local fields; each
   * view is kept as a final reference.
   */
  public ExquisiteItemRecognizeRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cirrvClRoot, ImageView cirrvIvPhoto, TextView cirrvTvName,
      TextView cirrvTvScore, TextView cirrvTvTare, AppCompatTextView cirrvTvTitleName,
      TextView cirrvTvTotalPrice, TextView cirrvTvUnitPrice, AppCompatTextView tvCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cirrvClRoot = cirrvClRoot;
    this.cirrvIvPhoto = cirrvIvPhoto;
    this.cirrvTvName = cirrvTvName;
    this.cirrvTvScore = cirrvTvScore;
    this.cirrvTvTare = cirrvTvTare;
    this.cirrvTvTitleName = cirrvTvTitleName;
    this.cirrvTvTotalPrice = cirrvTvTotalPrice;
    this.cirrvTvUnitPrice = cirrvTvUnitPrice;
    this.tvCode = tvCode;
  }

  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    return mMarketProductBean;
  }

  @NonNull
  public static ExquisiteItemRecognizeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExquisiteItemRecognizeRecyclerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the returned root view is detached until the
    // caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExquisiteItemRecognizeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExquisiteItemRecognizeRecyclerViewBinding>inflateInternal(inflater, R.layout.exquisite_item_recognize_recycler_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ExquisiteItemRecognizeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root as well as returned.
    return ViewDataBinding.<ExquisiteItemRecognizeRecyclerViewBinding>inflateInternal(inflater, R.layout.exquisite_item_recognize_recycler_view, root, attachToRoot, component);
  }

  public static ExquisiteItemRecognizeRecyclerViewBinding bind(@NonNull View view) {
    // Wraps an already-inflated view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExquisiteItemRecognizeRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the exquisite layout.
    return (ExquisiteItemRecognizeRecyclerViewBinding)bind(component, view, R.layout.exquisite_item_recognize_recycler_view);
  }
}
