/*
 * Typed binding for the activity_settings_label_add_new_model layout. It holds final references to
 * four views from that layout: a back ImageView, an add-label TextView, the title-bar
 * ConstraintLayout and a RecyclerView. It also keeps one bindable slot for a
 * LabelAddNewModelViewModel. The class is abstract, and a subclass must implement setViewModel.
 * Its static inflate and bind overloads all resolve to ViewDataBinding calls keyed by this
 * layout's resource id. The overloads that take no component pass DataBindingUtil's default
 * component to the deprecated forms that take one.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.activity.LabelAddNewModelViewModel;

public abstract class ActivitySettingsLabelAddNewModelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView asleIvBack;
    @NonNull
    public final TextView asleTvAddLabel;
    @NonNull
    public final ConstraintLayout clTitleBar;
    @NonNull
    public final RecyclerView rv;
    /**
     * The bindable variable slot. Only the subclass's setViewModel writes it, and it stays null
     * until that runs, so getViewModel can return null.
     */
    @Bindable
    public LabelAddNewModelViewModel mViewModel;

    /**
     * Stores references that the caller has already found. _localFieldCount goes to
     * ViewDataBinding and sets how many observable fields the binding can track. Every view
     * argument is assigned as given, so argument order must match the parameter order.
     */
    public ActivitySettingsLabelAddNewModelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView asleIvBack, TextView asleTvAddLabel, ConstraintLayout clTitleBar, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.asleIvBack = asleIvBack;
        this.asleTvAddLabel = asleTvAddLabel;
        this.clTitleBar = clTitleBar;
        this.rv = rv;
    }

    public abstract void setViewModel(@Nullable LabelAddNewModelViewModel viewModel);

    @Nullable
    public LabelAddNewModelViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root. When root is null, nothing
     * is attached and no layout params come from a parent.
     */
    @NonNull
    public static ActivitySettingsLabelAddNewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsLabelAddNewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id tells inflateInternal which layout to inflate and which binding class to
        // create for it, and the result is cast to this type.
        return ViewDataBinding.<ActivitySettingsLabelAddNewModelBinding>inflateInternal(inflater, R.layout.activity_settings_label_add_new_model, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingsLabelAddNewModelBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload that never attaches to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsLabelAddNewModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false for attach, so the returned root view is detached and the
        // caller must add it to a hierarchy.
        return ViewDataBinding.<ActivitySettingsLabelAddNewModelBinding>inflateInternal(inflater, R.layout.activity_settings_label_add_new_model, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout, instead of inflating a new one.
     */
    public static ActivitySettingsLabelAddNewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsLabelAddNewModelBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only if the binding created for this layout id is an
        // ActivitySettingsLabelAddNewModelBinding.
        return (ActivitySettingsLabelAddNewModelBinding)bind(component, view, R.layout.activity_settings_label_add_new_model);
    }
}
