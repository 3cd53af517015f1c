/*
 * Declares the typed binding for the activity_setting_pricing layout. Its static inflate and bind
 * methods pass that layout resource to ViewDataBinding, which builds the concrete subclass. The
 * result exposes the layout's fixed views and two bindable variables: a click listener and a
 * FragmentSettingPricingViewModel. Callers set these variables through the abstract setters, and
 * the subclass then marks them dirty and schedules a rebind. The getters return whatever was last
 * set, or null before the first set.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingPricingViewModel;

public abstract class ActivitySettingPricingBinding extends ViewDataBinding {
    @Bindable
    public View.OnClickListener listener;
    @Bindable
    public FragmentSettingPricingViewModel viewModel;
    @NonNull
    public final ImageView imgAllowAllProductChangePrice;
    @NonNull
    public final LinearLayout llAllowAllProductChangePrice;
    @NonNull
    public final LinearLayout llDisplayPricingUnit;
    @NonNull
    public final LinearLayout llDisplayWeighingUnit;
    /**
     * Binding of the included header layout, kept here so the subclass can pass the click listener
     * on to it.
     */
    @NonNull
    public final ActivitySettingsHeaderBinding llHeader;
    @NonNull
    public final LinearLayout llWeighingUnit;

    /**
     * The subclass finds the views before this constructor runs, so this constructor only stores
     * them. _localFieldCount sizes the base class's table of observed objects.
     */
    public ActivitySettingPricingBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgAllowAllProductChangePrice, LinearLayout llAllowAllProductChangePrice, LinearLayout llDisplayPricingUnit, LinearLayout llDisplayWeighingUnit, ActivitySettingsHeaderBinding llHeader, LinearLayout llWeighingUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAllowAllProductChangePrice = imgAllowAllProductChangePrice;
        this.llAllowAllProductChangePrice = llAllowAllProductChangePrice;
        this.llDisplayPricingUnit = llDisplayPricingUnit;
        this.llDisplayWeighingUnit = llDisplayWeighingUnit;
        this.llHeader = llHeader;
        this.llWeighingUnit = llWeighingUnit;
    }

    @Nullable
    public FragmentSettingPricingViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable FragmentSettingPricingViewModel fragmentSettingPricingViewModel);

    @Nullable
    public View.OnClickListener getListener() {
        return this.listener;
    }

    public abstract void setListener(@Nullable View.OnClickListener onClickListener);

    @NonNull
    public static ActivitySettingPricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component. The overloads differ only in whether a
        // parent is given and whether the inflated view is attached to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingPricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for it. The cast holds only
        // while this layout resource is bound to this class.
        return (ActivitySettingPricingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_pricing, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingPricingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingPricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is returned detached, so the caller must add it to a
        // view hierarchy.
        return (ActivitySettingPricingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_pricing, null, false, component);
    }

    public static ActivitySettingPricingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingPricingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that has already been inflated from this layout instead of inflating a new
        // one.
        return (ActivitySettingPricingBinding) ViewDataBinding.bind(component, view, R.layout.activity_setting_pricing);
    }
}
