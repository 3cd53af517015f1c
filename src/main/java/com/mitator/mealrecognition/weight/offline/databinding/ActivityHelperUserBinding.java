/*
 * Declares the view handles and bindable variables for the activity_helper_user layout: eleven
 * icon and row pairs, the LinearLayout llUser, and llHeader, which is the binding of the included
 * settings header rather than a view. The view fields are final and set once by the constructor.
 * The click listener and the FragmentSettingPermissionUserViewModel are held in bindable fields
 * whose abstract setters a subclass implements. The static inflate and bind methods create
 * instances from R.layout.activity_helper_user.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPermissionUserViewModel;

public abstract class ActivityHelperUserBinding extends ViewDataBinding {
  /**
   * Each img field pairs with the ll field of the same suffix, and each is assigned once in the
   * constructor.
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
   * Binding object of the included header, not a View; its listener is set through the header
   * binding's own setters, as ActivityHelperAdminBindingImpl does with setOnClick.
   */
  @NonNull
  public final ActivitySettingsHeaderBinding llHeader;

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

  @NonNull
  public final LinearLayout llUser;

  /**
   * Bindable click listener; it stays null until the subclass's setListener stores one.
   */
  @Bindable
  public View.OnClickListener mListener;

  /**
   * Bindable view model, returned as stored by getViewModel and null until set.
   */
  @Bindable
  public FragmentSettingPermissionUserViewModel mViewModel;

  /**
   * Views and the header binding are passed positionally, so this order must match the subclass's
   * casts from its bindings array. _localFieldCount counts observed fields, and the admin
   * counterpart passes 1 for its header.
   */
  public ActivityHelperUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCopyTheWeightMeasurementProductLabel, ImageView imgModifyAmountAction,
      ImageView imgMultiProductByOneQcode, ImageView imgOverWeightProduct,
      ImageView imgPermanentlyChangePrice, ImageView imgPrepackage, ImageView imgPriceDiscount,
      ImageView imgProductTare, ImageView imgQuickSwitchingWeightAndPcs,
      ImageView imgTempChangePrice, ImageView imgTempStopRecognize,
      LinearLayout llCopyTheWeightMeasurementProductLabel, ActivitySettingsHeaderBinding llHeader,
      LinearLayout llModifyAmountAction, LinearLayout llMultiProductByOneQcode,
      LinearLayout llOverWeightProduct, LinearLayout llPermanentlyChangePrice,
      LinearLayout llPrepackage, LinearLayout llPriceDiscount, LinearLayout llProductTare,
      LinearLayout llQuickSwitchingWeightAndPcs, LinearLayout llTempChangePrice,
      LinearLayout llTempStopRecognize, LinearLayout llUser) {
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
    this.llHeader = llHeader;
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
    this.llUser = llUser;
  }

  /**
   * Implemented by the subclass; in the admin counterpart this setter also sets a dirty bit and
   * requests a rebind.
   */
  public abstract void setListener(@Nullable View.OnClickListener listener);

  @Nullable
  public View.OnClickListener getListener() {
    return mListener;
  }

  /**
   * Implemented by the subclass, which decides whether a new view model leads to a rebind.
   */
  public abstract void setViewModel(@Nullable FragmentSettingPermissionUserViewModel viewModel);

  @Nullable
  public FragmentSettingPermissionUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; root and attachToRoot behave as
   * they do for LayoutInflater.
   */
  @NonNull
  public static ActivityHelperUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityHelperUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take an explicit component; every inflate path ends in
   * inflateInternal with R.layout.activity_helper_user.
   */
  @NonNull
  @Deprecated
  public static ActivityHelperUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelperUserBinding>inflateInternal(inflater, R.layout.activity_helper_user, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHelperUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelperUserBinding>inflateInternal(inflater, R.layout.activity_helper_user, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated tree; the view must be the root of an activity_helper_user layout.
   */
  public static ActivityHelperUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelperUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for the view is of this type.
    return (ActivityHelperUserBinding)bind(component, view, R.layout.activity_helper_user);
  }
}
