/*
 * Declares the binding for the admin permission helper layout. It holds final references to that
 * layout's image views, linear layouts and included header binding, plus two bindable variables: a
 * FragmentSettingPermissionAdminViewModel and a click listener. Callers obtain an instance through
 * an inflate or bind overload. Each overload resolves R.layout.activity_helper_admin and a
 * DataBindingComponent, and the getters return whatever the abstract setters have stored.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPermissionAdminViewModel;

/**
 * Abstract: setViewModel and setListener have no body here, so any instance is a subclass that
 * supplies them.
 */
public abstract class ActivityHelperAdminBinding extends ViewDataBinding {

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
    public final LinearLayout llAdmin;

    @NonNull
    public final LinearLayout llCopyTheWeightMeasurementProductLabel;

    /**
     * This is the binding of the included settings header, not a plain view; the header's own
     * views are reached through it.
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

    @Bindable
    public FragmentSettingPermissionAdminViewModel mViewModel;

    /**
     * Listener for the layout's clicks, read back by getListener; it is null until setListener
     * stores one.
     */
    @Bindable
    public View.OnClickListener mListener;

    /**
     * Stores each view it is given without checking it. _localFieldCount tells the base class how
     * many observable fields the subclass will watch.
     */
    public ActivityHelperAdminBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgCopyTheWeightMeasurementProductLabel, ImageView imgModifyAmountAction,
         ImageView imgMultiProductByOneQcode, ImageView imgOverWeightProduct, ImageView
        imgPermanentlyChangePrice, ImageView imgPrepackage, ImageView imgPriceDiscount, ImageView
        imgProductTare, ImageView imgQuickSwitchingWeightAndPcs, ImageView imgTempChangePrice,
         ImageView imgTempStopRecognize, LinearLayout llAdmin, LinearLayout
        llCopyTheWeightMeasurementProductLabel, ActivitySettingsHeaderBinding llHeader,
         LinearLayout llModifyAmountAction, LinearLayout llMultiProductByOneQcode, LinearLayout
        llOverWeightProduct, LinearLayout llPermanentlyChangePrice, LinearLayout llPrepackage,
         LinearLayout llPriceDiscount, LinearLayout llProductTare, LinearLayout
        llQuickSwitchingWeightAndPcs, LinearLayout llTempChangePrice, LinearLayout
        llTempStopRecognize) {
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
        this.llAdmin = llAdmin;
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
    }

    /**
     * Supplied by the subclass; getViewModel reflects a value only once that setter has put it in
     * mViewModel.
     */
    public abstract void setViewModel(@Nullable FragmentSettingPermissionAdminViewModel viewModel);

    @Nullable
    public FragmentSettingPermissionAdminViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    /**
     * Uses the default DataBindingComponent held by DataBindingUtil and forwards the parent and
     * attach choice unchanged.
     */
    @NonNull
    public static ActivityHelperAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no layout params from a
     * parent.
     */
    @NonNull
    public static ActivityHelperAdminBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overloads that take an explicit component; the non-deprecated ones delegate to
     * them with the default component.
     */
    @Deprecated
    @NonNull
    public static ActivityHelperAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            Object component) {
        return ViewDataBinding.<ActivityHelperAdminBinding>inflateInternal(inflater, R.layout.activity_helper_admin, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ActivityHelperAdminBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHelperAdminBinding>inflateInternal(inflater, R.layout.activity_helper_admin, root, attachToRoot, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ActivityHelperAdminBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHelperAdminBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for the view with the activity_helper_admin layout
        // id, and the result is cast to this type.
        return (ActivityHelperAdminBinding)bind(component, view, R.layout.activity_helper_admin);
    }
}
