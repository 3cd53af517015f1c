/*
 * Declares the views and click listener of the settings header layout, plus the static entry
 * points that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads give
 * R.layout.activity_settings_header to ViewDataBinding, and subclasses supply setOnClick and the
 * binding logic.
 */
package com.mitator.mealrecognition.weight.offline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitator.fresh_v3.R;

public abstract class ActivitySettingsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llGoback;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    public View.OnClickListener mOnClick;

    /**
     * _localFieldCount is how many observables a subclass can register; the four views come from
     * the subclass's slot array.
     */
    public ActivitySettingsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llGoback,
        LinearLayout llMore, TextView tvMore, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llGoback = llGoback;
        this.llMore = llMore;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivitySettingsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingsHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated and attached to root only when attachToRoot is true; the binding
        // created for it is returned.
        return ViewDataBinding.<ActivitySettingsHeaderBinding>inflateInternal(inflater, R.layout.activity_settings_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySettingsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the root view
        // goes.
        return ViewDataBinding.<ActivitySettingsHeaderBinding>inflateInternal(inflater, R.layout.activity_settings_header, null, false, component);
    }

    @Deprecated
    public static ActivitySettingsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast expects the binding found for
        // it to be of this type.
        return (ActivitySettingsHeaderBinding)bind(component, view, R.layout.activity_settings_header);
    }
}
