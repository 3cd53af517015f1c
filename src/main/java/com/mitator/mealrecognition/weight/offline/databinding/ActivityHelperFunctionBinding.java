/*
 * Declares the view handles for the activity_helper_function layout: eleven icon ImageViews,
 * eleven row LinearLayouts and the root llFunction, all final and set once by the constructor. A
 * concrete subclass fills them from its bindings array and implements setOnClick. The static
 * inflate and bind methods create instances from R.layout.activity_helper_function. The one
 * bindable property, mOnClick, is written by the subclass and read back through getOnClick.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public abstract class ActivityHelperFunctionBinding extends ViewDataBinding {
  /**
   * Each img field pairs with the ll field of the same suffix; both come from the subclass's
   * mapped bindings array.
   */
  @NonNull
  public final ImageView imgCopyTheWeightMeasurementProductLabel;

  @NonNull
  public final ImageView imgModifyAmountAction;

  @NonNull
  public final ImageView imgMultiProductByOneQcode;

  @NonNull
  public final ImageView imgOverWeightProduct;

  @NonNull
  public final ImageView imgPermanentlyChangePrice;

  @NonNull
  public final ImageView imgPrepackage;

  @NonNull
  public final ImageView imgPriceDiscount;

  @NonNull
  public final ImageView imgProductTare;

  @NonNull
  public final ImageView imgQuickSwitchingWeightAndPcs;

  @NonNull
  public final ImageView imgTempChangePrice;

  @NonNull
  public final ImageView imgTempStopRecognize;

  @NonNull
  public final LinearLayout llCopyTheWeightMeasurementProductLabel;

  /**
   * Root of the layout; ActivityHelperFunctionBindingImpl passes slot 0 of its bindings array
   * here.
   */
  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llModifyAmountAction;

  @NonNull
  public final LinearLayout llMultiProductByOneQcode;

  @NonNull
  public final LinearLayout llOverWeightProduct;

  @NonNull
  public final LinearLayout llPermanentlyChangePrice;

  @NonNull
  public final LinearLayout llPrepackage;

  @NonNull
  public final LinearLayout llPriceDiscount;

  @NonNull
  public final LinearLayout llProductTare;

  @NonNull
  public final LinearLayout llQuickSwitchingWeightAndPcs;

  @NonNull
  public final LinearLayout llTempChangePrice;

  @NonNull
  public final LinearLayout llTempStopRecognize;

  /**
   * Bindable click listener; it stays null until the subclass's setOnClick stores one.
   */
  @Bindable
  public View.OnClickListener mOnClick;

  /**
   * Views are passed positionally, so this order must match the subclass's casts from the bindings
   * array. _localFieldCount is the number of observed fields, and
   * ActivityHelperFunctionBindingImpl passes 0.
   */
  public ActivityHelperFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCopyTheWeightMeasurementProductLabel, ImageView imgModifyAmountAction,
      ImageView imgMultiProductByOneQcode, ImageView imgOverWeightProduct,
      ImageView imgPermanentlyChangePrice, ImageView imgPrepackage, ImageView imgPriceDiscount,
      ImageView imgProductTare, ImageView imgQuickSwitchingWeightAndPcs,
      ImageView imgTempChangePrice, ImageView imgTempStopRecognize,
      LinearLayout llCopyTheWeightMeasurementProductLabel, LinearLayout llFunction,
      LinearLayout llModifyAmountAction, LinearLayout llMultiProductByOneQcode,
      LinearLayout llOverWeightProduct, LinearLayout llPermanentlyChangePrice,
      LinearLayout llPrepackage, LinearLayout llPriceDiscount, LinearLayout llProductTare,
      LinearLayout llQuickSwitchingWeightAndPcs, LinearLayout llTempChangePrice,
      LinearLayout llTempStopRecognize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCopyTheWeightMeasurementProductLabel = imgCopyTheWeightMeasurementProductLabel;
    this.imgModifyAmountAction = imgModifyAmountAction;
    this.imgMultiProductByOneQcode = imgMultiProductByOneQcode;
    this.imgOverWeightProduct = imgOverWeightProduct;
    this.imgPermanentlyChangePrice = imgPermanentlyChangePrice;
    this.imgPrepackage = imgPrepackage;
    this.imgPriceDiscount = imgPriceDiscount;
    this.imgProductTare = imgProductTare;
    this.imgQuickSwitchingWeightAndPcs = imgQuickSwitchingWeightAndPcs;
    this.imgTempChangePrice = imgTempChangePrice;
    this.imgTempStopRecognize = imgTempStopRecognize;
    this.llCopyTheWeightMeasurementProductLabel = llCopyTheWeightMeasurementProductLabel;
    this.llFunction = llFunction;
    this.llModifyAmountAction = llModifyAmountAction;
    this.llMultiProductByOneQcode = llMultiProductByOneQcode;
    this.llOverWeightProduct = llOverWeightProduct;
    this.llPermanentlyChangePrice = llPermanentlyChangePrice;
    this.llPrepackage = llPrepackage;
    this.llPriceDiscount = llPriceDiscount;
    this.llProductTare = llProductTare;
    this.llQuickSwitchingWeightAndPcs = llQuickSwitchingWeightAndPcs;
    this.llTempChangePrice = llTempChangePrice;
    this.llTempStopRecognize = llTempStopRecognize;
  }

  /**
   * Implemented by the subclass, which also reaches it through setVariable with variable id 3.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; root and attachToRoot behave as
   * they do for LayoutInflater.
   */
  @NonNull
  public static ActivityHelperFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelperFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component; every inflate path ends in
   * inflateInternal with R.layout.activity_helper_function.
   */
  @NonNull
  @Deprecated
  public static ActivityHelperFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelperFunctionBinding>inflateInternal(inflater, R.layout.activity_helper_function, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHelperFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelperFunctionBinding>inflateInternal(inflater, R.layout.activity_helper_function, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated tree; the view must be the root of an activity_helper_function
   * layout.
   */
  public static ActivityHelperFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelperFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for the view is of this type.
    return (ActivityHelperFunctionBinding)bind(component, view, R.layout.activity_helper_function);
  }
}
