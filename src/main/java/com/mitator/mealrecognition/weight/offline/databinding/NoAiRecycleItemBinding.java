/*
 * Declares the ten view handles of one no_ai_recycle_item card, together with the
 * MarketProductBean it shows, and leaves filling the views to a concrete subclass. Static inflate
 * overloads create a new card from the layout, and bind wraps a card view that already exists. The
 * overloads without a component argument pass the default binding component. Once built, the
 * caller supplies a bean through setMarketProductBean and reads it back with getMarketProductBean.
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

public abstract class NoAiRecycleItemBinding extends ViewDataBinding {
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
  public final AppCompatTextView cirrvTvTitleName;

  @NonNull
  public final AppCompatTextView cirrvTvTotalPrice;

  @NonNull
  public final TextView cirrvTvUnitPrice;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvPriceUnit;

  /**
   * Bean currently shown on the card, null until first set. Only subclasses assign it, inside
   * setMarketProductBean.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  /**
   * Assigns each view handle in parameter order, which need not match the subclass's slot order.
   * _localFieldCount goes straight to the base class.
   */
  public NoAiRecycleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cirrvClRoot, ImageView cirrvIvPhoto, AppCompatTextView cirrvTvName,
      TextView cirrvTvScore, TextView cirrvTvTare, AppCompatTextView cirrvTvTitleName,
      AppCompatTextView cirrvTvTotalPrice, TextView cirrvTvUnitPrice, AppCompatTextView tvCode,
      AppCompatTextView tvPriceUnit) {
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
    return mMarketProductBean;
  }

  @NonNull
  public static NoAiRecycleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoAiRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoAiRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoAiRecycleItemBinding>inflateInternal(inflater, R.layout.no_ai_recycle_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NoAiRecycleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoAiRecycleItemBinding>inflateInternal(inflater, R.layout.no_ai_recycle_item, null, false, component);
  }

  /**
   * view must be the root of an inflated no_ai_recycle_item layout, since the two-argument bind
   * casts its result to this type.
   */
  public static NoAiRecycleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoAiRecycleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoAiRecycleItemBinding)bind(component, view, R.layout.no_ai_recycle_item);
  }
}
