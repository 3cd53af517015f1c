/*
 * Holds typed references to the views of the custom_item_recognize_recycler_view layout, which
 * adds a title-name view to the row, together with the MarketProductBean it displays. The inflate
 * and bind overloads all resolve to ViewDataBinding.inflateInternal or bind with that layout
 * resource, falling back to the default component. A subclass supplies the views already cast and
 * implements setMarketProductBean, which stores the bean returned by getMarketProductBean and
 * schedules the views to refresh.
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

public abstract class CustomItemRecognizeRecyclerViewBinding extends ViewDataBinding {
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

  /**
   * An extra view that the row fills with the same name text as cirrvTvName.
   */
  @NonNull
  public final AppCompatTextView cirrvTvTitleName;

  @NonNull
  public final AppCompatTextView cirrvTvTotalPrice;

  @NonNull
  public final TextView cirrvTvUnitPrice;

  @NonNull
  public final AppCompatTextView tvCode;

  /**
   * Typed as AppCompatTextView here, so text can be set on it without a cast.
   */
  @NonNull
  public final AppCompatTextView tvPriceUnit;

  /**
   * Stays null until a subclass's setter stores a bean; null is also a valid value to store.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  /**
   * Each view is taken from the subclass's bindings array by a fixed index, so the parameter order
   * has to match the indices that are picked there; _localFieldCount counts the observable fields
   * being watched.
   */
  public CustomItemRecognizeRecyclerViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cirrvClRoot, ImageView cirrvIvPhoto,
      AppCompatTextView cirrvTvName, TextView cirrvTvScore, TextView cirrvTvTare,
      AppCompatTextView cirrvTvTitleName, AppCompatTextView cirrvTvTotalPrice,
      TextView cirrvTvUnitPrice, AppCompatTextView tvCode, AppCompatTextView tvPriceUnit) {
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
    this.tvPriceUnit = tvPriceUnit;
  }

  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    // Returns the stored bean, null included, without touching the views.
    return mMarketProductBean;
  }

  @NonNull
  public static CustomItemRecognizeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomItemRecognizeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument overload inflates with no parent and attachToRoot false, leaving the root
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomItemRecognizeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomItemRecognizeRecyclerViewBinding>inflateInternal(inflater, R.layout.custom_item_recognize_recycler_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomItemRecognizeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CustomItemRecognizeRecyclerViewBinding>inflateInternal(inflater, R.layout.custom_item_recognize_recycler_view, null, false, component);
  }

  public static CustomItemRecognizeRecyclerViewBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomItemRecognizeRecyclerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this class, because the layout resource named here belongs
    // to this binding.
    return (CustomItemRecognizeRecyclerViewBinding)bind(component, view, R.layout.custom_item_recognize_recycler_view);
  }
}
