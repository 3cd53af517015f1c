/*
 * Declares the abstract data-binding base for the print barcode configuration layout. It holds
 * final references to the layout's image, row, list and text views plus an included header
 * binding, along with the bindable listener and print-center view model that a concrete subclass
 * binds. The static inflate methods build the layout through ViewDataBinding.inflateInternal, and
 * the bind methods attach to an already inflated view; all of them use the same layout resource.
 * The setters are abstract, so the subclass can mark dirty state and schedule a rebind, while the
 * getters just return the stored fields.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPrintCenterViewModel;

public abstract class ActivitySettingsPrintBarcodeConfigurationCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgChangePriceSupprimerLine;

    @NonNull
    public final ImageView imgHideOriginalPrice;

    @NonNull
    public final LinearLayout llChangePriceSupprimerLine;

    /**
     * Typed as a binding rather than a view because the header is an included layout with its own
     * binding.
     */
    @NonNull
    public final ActivitySettingsHeaderBinding llHeader;

    @NonNull
    public final LinearLayout llHideOriginalPrice;

    @NonNull
    public final LinearLayout llMinPrintWeight;

    @NonNull
    public final LinearLayout llPrintChangeWeight;

    @NonNull
    public final LinearLayout llPrintZeroError;

    @NonNull
    public final LinearLayout llPrinterBrand;

    @NonNull
    public final LinearLayout llPrinterParamRD;

    @NonNull
    public final LinearLayout llPrinterSerial;

    @NonNull
    public final LinearLayout llPrinterStrategy;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView tvAddLable;

    @NonNull
    public final TextView tvPrintParamRdDensity;

    @NonNull
    public final TextView tvPrintParamRdLabelStudy;

    @NonNull
    public final TextView tvPrintParamRdSpeed;

    @NonNull
    public final TextView tvPrinterTest;

    /**
     * Meant to be changed through the abstract setListener; writing the field directly bypasses
     * whatever rebind the subclass triggers there.
     */
    @Bindable
    public View.OnClickListener mListener;

    /**
     * Same pattern as mListener: assign it through setViewModel so the subclass can react to the
     * change.
     */
    @Bindable
    public FragmentSettingPrintCenterViewModel mViewModel;

    /**
     * The concrete subclass supplies every view reference after mapping the layout;
     * _localFieldCount sizes the superclass's table of observed fields.
     */
    public ActivitySettingsPrintBarcodeConfigurationCenterBinding(Object _bindingComponent,
                                                                     View _root, int _localFieldCount, ImageView imgChangePriceSupprimerLine,
                                                                     ImageView imgHideOriginalPrice, LinearLayout llChangePriceSupprimerLine,
                                                                     ActivitySettingsHeaderBinding llHeader, LinearLayout llHideOriginalPrice,
                                                                     LinearLayout llMinPrintWeight, LinearLayout llPrintChangeWeight,
                                                                     LinearLayout llPrintZeroError, LinearLayout llPrinterBrand,
                                                                     LinearLayout llPrinterParamRD, LinearLayout llPrinterSerial,
                                                                     LinearLayout llPrinterStrategy, RecyclerView recycleView, TextView tvAddLable,
                                                                     TextView tvPrintParamRdDensity, TextView tvPrintParamRdLabelStudy,
                                                                     TextView tvPrintParamRdSpeed, TextView tvPrinterTest) {
        // The superclass must be initialised before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChangePriceSupprimerLine = imgChangePriceSupprimerLine;
        this.imgHideOriginalPrice = imgHideOriginalPrice;
        this.llChangePriceSupprimerLine = llChangePriceSupprimerLine;
        this.llHeader = llHeader;
        this.llHideOriginalPrice = llHideOriginalPrice;
        this.llMinPrintWeight = llMinPrintWeight;
        this.llPrintChangeWeight = llPrintChangeWeight;
        this.llPrintZeroError = llPrintZeroError;
        this.llPrinterBrand = llPrinterBrand;
        this.llPrinterParamRD = llPrinterParamRD;
        this.llPrinterSerial = llPrinterSerial;
        this.llPrinterStrategy = llPrinterStrategy;
        this.recycleView = recycleView;
        this.tvAddLable = tvAddLable;
        this.tvPrintParamRdDensity = tvPrintParamRdDensity;
        this.tvPrintParamRdLabelStudy = tvPrintParamRdLabelStudy;
        this.tvPrintParamRdSpeed = tvPrintParamRdSpeed;
        this.tvPrinterTest = tvPrinterTest;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    public abstract void setViewModel(@Nullable FragmentSettingPrintCenterViewModel viewModel);

    @Nullable
    public FragmentSettingPrintCenterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates with no parent, using the default binding component.
     */
    @NonNull
    public static ActivitySettingsPrintBarcodeConfigurationCenterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null root and attachToRoot false, so the returned root view has no parent.
     */
    @Deprecated
    @NonNull
    public static ActivitySettingsPrintBarcodeConfigurationCenterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsPrintBarcodeConfigurationCenterBinding>inflateInternal(inflater, R.layout.activity_settings_print_barcode_configuration_center, null, false, component);
    }

    /**
     * With attachToRoot true the inflated layout is added to root; the binding is returned in
     * either case.
     */
    @NonNull
    public static ActivitySettingsPrintBarcodeConfigurationCenterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsPrintBarcodeConfigurationCenterBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingsPrintBarcodeConfigurationCenterBinding>inflateInternal(inflater, R.layout.activity_settings_print_barcode_configuration_center, root, attachToRoot, component);
    }

    /**
     * Binds an existing view using the default component, with the layout id passed along so the
     * binding for this layout is created.
     */
    public static ActivitySettingsPrintBarcodeConfigurationCenterBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsPrintBarcodeConfigurationCenterBinding bind(
            @NonNull View view, @Nullable Object component) {
        // The generic ViewDataBinding.bind result is cast to this type, so the view must have been
        // inflated from this layout.
        return (ActivitySettingsPrintBarcodeConfigurationCenterBinding)bind(component, view, R.layout.activity_settings_print_barcode_configuration_center);
    }
}
