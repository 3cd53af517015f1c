/*
 * Holds typed references to the views of the custom_item_recognize_recycler_view2 layout and the
 * MarketProductBean shown in them, and creates or attaches such bindings. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with that one layout resource,
 * using DataBindingUtil's default component when none is passed. Subclasses receive the views
 * already cast from the layout and implement setMarketProductBean, which stores the bean that
 * getMarketProductBean returns and schedules the views to be refreshed.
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

public abstract class CustomItemRecognizeRecyclerView2Binding extends ViewDataBinding {
  @NonNull
  public final CardView cirrvClRoot;

  @NonNull
  public final ImageView cirrvIvPhoto;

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

  /**
   * Declared as a plain View rather than a text view, so any code that sets text on it has to cast
   * it first.
   */
  @NonNull
  public final View tvPriceUnit;

  /**
   * Written only through a subclass's setMarketProductBean; it stays null until then, and null is
   * also an accepted value.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  /**
   * Views arrive in this fixed parameter order, and subclasses pick each one from their mapped
   * bindings array by index, so swapping an index puts the wrong view into a field;
   * _localFieldCount is the number of observable fields the binding watches.
   */
  public CustomItemRecognizeRecyclerView2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cirrvClRoot, ImageView cirrvIvPhoto,
      AppCompatTextView cirrvTvName, TextView cirrvTvScore, TextView cirrvTvTare,
      AppCompatTextView cirrvTvTotalPrice, TextView cirrvTvUnitPrice, AppCompatTextView tvCode,
      View tvPriceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cirrvClRoot = cirrvClRoot;
    this.cirrvIvPhoto = cirrvIvPhoto;
    this.cirrvTvName = cirrvTvName;
    this.cirrvTvScore = cirrvTvScore;
    this.cirrvTvTare = cirrvTvTare;
    this.cirrvTvTotalPrice = cirrvTvTotalPrice;
    this.cirrvTvUnitPrice = cirrvTvUnitPrice;
    this.tvCode = tvCode;
    this.tvPriceUnit = tvPriceUnit;
  }

  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    // Returns whatever the setter last stored, null included, without reading anything from the
    // views.
    return mMarketProductBean;
  }

  @NonNull
  public static CustomItemRecognizeRecyclerView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the four-argument overload below does the actual
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomItemRecognizeRecyclerView2Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with a null parent and attachToRoot
    // false, so the row root is left for the caller to attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomItemRecognizeRecyclerView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomItemRecognizeRecyclerView2Binding>inflateInternal(inflater, R.layout.custom_item_recognize_recycler_view2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomItemRecognizeRecyclerView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomItemRecognizeRecyclerView2Binding>inflateInternal(inflater, R.layout.custom_item_recognize_recycler_view2, null, false, component);
  }

  public static CustomItemRecognizeRecyclerView2Binding bind(@NonNull View view) {
    // For a view already inflated from this layout, this returns its binding by way of the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomItemRecognizeRecyclerView2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of the base bind is cast to this class, because the layout resource given here
    // identifies this binding type.
    return (CustomItemRecognizeRecyclerView2Binding)bind(component, view, R.layout.custom_item_recognize_recycler_view2);
  }
}
