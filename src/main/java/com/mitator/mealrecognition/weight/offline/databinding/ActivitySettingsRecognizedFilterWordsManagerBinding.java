/*
 * Declares the shared shape of the filter-words manager screen binding: an included header
 * binding, a RecyclerView, and two bindable variables whose setters subclasses supply. Every
 * static inflate and bind overload ends in ViewDataBinding with the
 * activity_settings_recognized_filter_words_manager layout. The overloads without a component
 * argument fill in DataBindingUtil's default component.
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
import com.mitator.mealrecognition.mvp.fragment.FragmentSettingRecognizeFilterWordsViewModel;

/**
 * 系统识别过滤列表 管理界面DataBinding基类
 */
public abstract class ActivitySettingsRecognizedFilterWordsManagerBinding extends ViewDataBinding {
    /**
     * Holds the binding of the included header layout rather than a plain view. The click listener
     * reaches the header through this binding.
     */
    @NonNull
    public final ActivitySettingsHeaderBinding llHeader;

    @NonNull
    public final RecyclerView recycleView;


    /**
     * Read by getListener. The subclass writes it in setListener and then marks it dirty.
     */
    @Bindable
    public View.OnClickListener listener;

    /**
     * Kept only for getViewModel. In ActivitySettingsRecognizedFilterWordsManagerBindingImpl,
     * setting it schedules no rebind.
     */
    @Bindable
    public FragmentSettingRecognizeFilterWordsViewModel viewModel;

    /**
     * _localFieldCount tells the base how many observed fields the subclass tracks;
     * ActivitySettingsRecognizedFilterWordsManagerBindingImpl passes 1 for the header.
     */
    public ActivitySettingsRecognizedFilterWordsManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivitySettingsHeaderBinding llHeader, RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llHeader = llHeader;
        this.recycleView = recycleView;
    }

    public abstract void setListener(@Nullable View.OnClickListener listener);
    @Nullable
    public View.OnClickListener getListener() {
        return listener;
    }

    public abstract void setViewModel(@Nullable FragmentSettingRecognizeFilterWordsViewModel viewModel);
    @Nullable
    public FragmentSettingRecognizeFilterWordsViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivitySettingsRecognizedFilterWordsManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in inflateInternal with a null parent and attachToRoot false, so the returned tree
        // is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingsRecognizedFilterWordsManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySettingsRecognizedFilterWordsManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivitySettingsRecognizedFilterWordsManagerBinding>inflateInternal(inflater, R.layout.activity_settings_recognized_filter_words_manager, null, false, bindingComponent);

    }
    @NonNull
    @Deprecated
    public static ActivitySettingsRecognizedFilterWordsManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root; the binding is returned
        // either way.
        return ViewDataBinding.<ActivitySettingsRecognizedFilterWordsManagerBinding>inflateInternal(inflater, R.layout.activity_settings_recognized_filter_words_manager, root, attachToRoot, bindingComponent);

    }
    public static ActivitySettingsRecognizedFilterWordsManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingsRecognizedFilterWordsManagerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from this layout, since the lookup is keyed by
        // that layout id.
        return (ActivitySettingsRecognizedFilterWordsManagerBinding)bind(bindingComponent, view, R.layout.activity_settings_recognized_filter_words_manager);
    }
}
