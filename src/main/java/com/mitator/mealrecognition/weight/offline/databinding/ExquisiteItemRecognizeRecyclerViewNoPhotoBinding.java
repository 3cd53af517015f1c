/*
 * Declares the typed handle for the recognition card layout without a photo: final references to
 * its card root and text views, the bindable MarketProductBean, and static factories. Each inflate
 * overload ends in the four-argument one, which inflates the no-photo layout through
 * inflateInternal. bind attaches to a view that is already inflated. The overloads without a
 * component pass DataBindingUtil's default one, and the concrete subclass supplies
 * setMarketProductBean and the binding logic.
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

import com.mitator.mealrecognition.mvp.businessbean.MarketProductBean;

public abstract class ExquisiteItemRecognizeRecyclerViewNoPhotoBinding extends ViewDataBinding {
  @NonNull
  public final CardView cirrvClRoot;

  @NonNull
  public final AppCompatTextView cirrvTvName;

  @NonNull
  public final TextView cirrvTvScore;

  @NonNull
  public final TextView cirrvTvTare;

  @NonNull
  public final TextView cirrvTvTotalPrice;

  @NonNull
  public final TextView cirrvTvUnitPrice;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final TextView tvNameInvisible;

  /**
   * This holds the last bean handed to setMarketProductBean, and the getter returns it as is; it
   * is null until a bean is set.
   */
  @Bindable
  public MarketProductBean marketProductBean;

  /**
   * The constructor only stores the view references passed in by the concrete subclass; the local
   * field count goes to the library and tells it how many observed slots the subclass uses.
   */
  public ExquisiteItemRecognizeRecyclerViewNoPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cirrvClRoot, AppCompatTextView cirrvTvName,
      TextView cirrvTvScore, TextView cirrvTvTare, TextView cirrvTvTotalPrice,
      TextView cirrvTvUnitPrice, AppCompatTextView tvCode, TextView tvNameInvisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cirrvClRoot = cirrvClRoot;
    this.cirrvTvName = cirrvTvName;
    this.cirrvTvScore = cirrvTvScore;
    this.cirrvTvTare = cirrvTvTare;
    this.cirrvTvTotalPrice = cirrvTvTotalPrice;
    this.cirrvTvUnitPrice = cirrvTvUnitPrice;
    this.tvCode = tvCode;
    this.tvNameInvisible = tvNameInvisible;
  }

  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    return marketProductBean;
  }

  @NonNull
  public static ExquisiteItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExquisiteItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExquisiteItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // This inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ExquisiteItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ExquisiteItemRecognizeRecyclerViewNoPhotoBinding>inflateInternal(inflater, com.mitator.fresh_v3.R.layout.exquisite_item_recognize_recycler_view_no_photo, root, attachToRoot, bindingComponent);
  }

  public static ExquisiteItemRecognizeRecyclerViewNoPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExquisiteItemRecognizeRecyclerViewNoPhotoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The generic bind result is cast to this type, which holds because the layout id passed is
    // this binding's own layout.
    return (ExquisiteItemRecognizeRecyclerViewNoPhotoBinding)bind(bindingComponent, view, com.mitator.fresh_v3.R.layout.exquisite_item_recognize_recycler_view_no_photo);
  }
}
