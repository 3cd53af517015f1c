/*
 * Base binding for the product image search screen. It exposes the included header and
 * search-input bindings and the recycler view, and holds a bindable view model and click listener
 * whose setters are left to a subclass. Its static inflate and bind methods build the concrete
 * binding for the activity_settings_product_seaech_image layout.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mitator.fresh_v3.R;
import com.mitator.mealrecognition.mvp.fragment.FragmentProductSearchImageViewModel;

public abstract class ActivitySettingsProductSeaechImageBinding extends ViewDataBinding {
    @NonNull
    public final ActivitySettingsHeaderBinding llHeader;
    @NonNull
    public final ActivitySettingsSearchInputBinding llSearch;
    @NonNull
    public final RecyclerView recycleView;
    /**
     * Set only through the abstract setters; the getters return whatever was last stored, which
     * may be null.
     */
    @Bindable
    public FragmentProductSearchImageViewModel mViewModel;
    @Bindable
    public View.OnClickListener mListener;

    /**
     * _localFieldCount is the number of observable slots the concrete binding reserves; the three
     * views are kept as final references.
     */
    public ActivitySettingsProductSeaechImageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ActivitySettingsHeaderBinding llHeader
            , ActivitySettingsSearchInputBinding llSearch
            , RecyclerView recycleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llHeader = llHeader;
        this.llSearch = llSearch;
        this.recycleView = recycleView;
    }

    public abstract void setViewModel(@Nullable FragmentProductSearchImageViewModel viewModel);

    @Nullable
    public FragmentProductSearchImageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);

    @Nullable
    public View.OnClickListener getListener() {
        return mListener;
    }

    @NonNull
    public static ActivitySettingsProductSeaechImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsProductSeaechImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsProductSeaechImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so no container's layout params apply to
        // the root.
        return (ActivitySettingsProductSeaechImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_product_seaech_image, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsProductSeaechImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivitySettingsProductSeaechImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings_product_seaech_image, root, attachToRoot, bindingComponent);
    }

    public static ActivitySettingsProductSeaechImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsProductSeaechImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout, using the given component.
        return (ActivitySettingsProductSeaechImageBinding) bind(bindingComponent, view, R.layout.activity_settings_product_seaech_image);
    }
}
