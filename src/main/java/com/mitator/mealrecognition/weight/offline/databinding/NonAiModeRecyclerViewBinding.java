/*
 * Declares the views of one product card and the bean it shows, and creates the binding by
 * inflating or binding the card layout. Every static inflate and bind overload ends in a
 * ViewDataBinding call that gets the non_ai_mode_recycler_view layout id. The overloads without a
 * component fill in DataBindingUtil's default component. The bean sits in mMarketProductBean and
 * is only read here. Storing it, and marking the views for a rebind, is left to the subclass.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * Binding for the non_ai_mode_recycler_view layout: one product card of the non-AI mode list. isNoPhotoMode
 * holds the photo area, hidden in no-photo mode. Subclasses copy the bean's values into the views.
 */
public abstract class NonAiModeRecyclerViewBinding extends ViewDataBinding {
  /**
   * Root of the card. The other view fields are its children, and each is assigned once in the
   * constructor.
   */
  @NonNull
  public final CardView cirrvClRoot;

  @NonNull
  public final ImageView cirrvIvPhoto;

  @NonNull
  public final FrameLayout isNoPhotoMode;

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
   * Written only through setMarketProductBean. Reading it through the getter never starts a
   * rebind. It may be null.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  /**
   * Receives views already found in the inflated layout. _localFieldCount is passed straight to
   * ViewDataBinding, and the subclass passes 0.
   */
  public NonAiModeRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cirrvClRoot, ImageView cirrvIvPhoto, AppCompatTextView cirrvTvName,
      TextView cirrvTvScore, TextView cirrvTvTare, AppCompatTextView cirrvTvTitleName,
      AppCompatTextView cirrvTvTotalPrice, TextView cirrvTvUnitPrice, FrameLayout isNoPhotoMode, AppCompatTextView tvCode,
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
    this.isNoPhotoMode = isNoPhotoMode;
    this.tvCode = tvCode;
    this.tvPriceUnit = tvPriceUnit;
  }

  /**
   * Implementations store the bean and schedule a rebind, so the card's texts and photo follow it.
   * Passing null is allowed.
   */
  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    return mMarketProductBean;
  }

  @NonNull
  public static NonAiModeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout params and the card is not added to it, as
   * a RecyclerView row needs.
   */
  @NonNull
  public static NonAiModeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NonAiModeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The type argument must match
    // the binding class of that layout.
    return ViewDataBinding.<NonAiModeRecyclerViewBinding>inflateInternal(inflater, R.layout.non_ai_mode_recycler_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NonAiModeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the root's layout params are not resolved against any container.
    return ViewDataBinding.<NonAiModeRecyclerViewBinding>inflateInternal(inflater, R.layout.non_ai_mode_recycler_view, null, false, component);
  }

  /**
   * Use this on a view already inflated from non_ai_mode_recycler_view.
   */
  public static NonAiModeRecyclerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NonAiModeRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up through the given component instead of the default one. The cast
    // assumes the view came from this layout.
    return (NonAiModeRecyclerViewBinding)bind(component, view, R.layout.non_ai_mode_recycler_view);
  }
}
