/*
 * Declares the typed view fields and the single bean variable for the no-photo variant of the
 * recognition list row. It also provides static inflate and bind helpers that all route to the
 * same layout resource. The concrete subclass implements setMarketProductBean and fills the fields
 * through this constructor. After inflating or binding, callers reach the views directly through
 * the public final fields.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cirrvClRoot;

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
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final AppCompatTextView tvNameInvisible;

  /**
   * Holds the bean last passed to setMarketProductBean and may be null. The subclass reads it when
   * it binds.
   */
  @Bindable
  public MarketProductBean mMarketProductBean;

  /**
   * View parameters come in alphabetical field order, not layout order, so a subclass must pass
   * the nine views in exactly this sequence.
   */
  public ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cirrvClRoot, AppCompatTextView cirrvTvName,
      TextView cirrvTvScore, TextView cirrvTvTare, TextView cirrvTvTotalPrice,
      TextView cirrvTvUnitPrice, LinearLayout llPrice, TextView tvCode,
      AppCompatTextView tvNameInvisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cirrvClRoot = cirrvClRoot;
    this.cirrvTvName = cirrvTvName;
    this.cirrvTvScore = cirrvTvScore;
    this.cirrvTvTare = cirrvTvTare;
    this.cirrvTvTotalPrice = cirrvTvTotalPrice;
    this.cirrvTvUnitPrice = cirrvTvUnitPrice;
    this.llPrice = llPrice;
    this.tvCode = tvCode;
    this.tvNameInvisible = tvNameInvisible;
  }

  /**
   * The implementation in this package stores the bean, sets a dirty bit and requests a rebind.
   * The getter below only returns the stored field.
   */
  public abstract void setMarketProductBean(@Nullable MarketProductBean marketProductBean);

  @Nullable
  public MarketProductBean getMarketProductBean() {
    return mMarketProductBean;
  }

  @NonNull
  public static ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent. The row is inflated without a parent and
    // is not attached.
    return ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as above, but the caller chooses the parent and whether to attach to it.
    return ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both deprecated inflate overloads name the layout resource directly, so a change of resource
    // must be made in both.
    return ViewDataBinding.<ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding>inflateInternal(inflater, R.layout.chuangxiang_item_recognize_recycler_view_no_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the layout parameters from the layout's root are not
    // resolved against any container.
    return ViewDataBinding.<ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding>inflateInternal(inflater, R.layout.chuangxiang_item_recognize_recycler_view_no_photo, null, false, component);
  }

  public static ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout resource.
    return (ChuangxiangItemRecognizeRecyclerViewNoPhotoBinding)bind(component, view, R.layout.chuangxiang_item_recognize_recycler_view_no_photo);
  }
}
