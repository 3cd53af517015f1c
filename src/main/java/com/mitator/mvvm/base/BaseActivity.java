/*
 * Gives subclasses one startup sequence. onCreate fills the self and context fields, sets the
 * content view through data binding, obtains the view model and wires it to the binding and the
 * lifecycle. It then runs subclass and view model hooks in a fixed order. When initViewModel
 * returns null, the view model class comes from the second type argument. onDestroy unbinds.
 */
package com.mitator.mvvm.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVVM页面基类：绑定布局与ViewModel，把页面生命周期交给ViewModel
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {

    public V binding;
    /**
     * 与binding为同一个对象
     */
    public V dataBinding;
    public VM viewModel;
    public int viewModelId;
    public BaseActivity<V, VM> activity;
    public BaseActivity<V, VM> baseActivity;
    public Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        baseActivity = this;
        context = this;
        // initParam runs before the binding and view model exist, so it must not touch either.
        initParam();
        initViewDataBinding(savedInstanceState);
        // From here on viewModel is non-null. initViewObservable runs before loadData, so
        // observers are in place when data arrives.
        viewModel.initBundleData();
        initData();
        viewModel.initData();
        viewModel.runStartupTasks();
        initViewObservable();
        viewModel.loadData();
    }

    /**
     * 布局绑定，创建ViewModel并设为布局变量
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, initContentView());
        dataBinding = binding;
        viewModelId = initVariableId();
        viewModel = initViewModel();
        // An override of initViewModel can supply its own instance, and null falls back to the
        // provider.
        if (viewModel == null) {
            viewModel = createViewModel(getViewModelClass());
        }
        viewModel.attach(this);
        viewModel.onInit();
        if (binding != null) {
            // Sets the view model as the layout variable named by initVariableId. The lifecycle
            // owner lets observable data in the layout follow this activity.
            binding.setVariable(viewModelId, viewModel);
            binding.setLifecycleOwner(this);
        }
        getLifecycle().addObserver(viewModel);
    }

    @SuppressWarnings("unchecked")
    private Class<VM> getViewModelClass() {
        // For example, X extends BaseActivity<B, M> yields M at args[1]. A type variable in
        // args[1] is not a Class, so the search moves up the hierarchy; if nothing matches, the
        // result is BaseViewModel.class.
        Type type = getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) args[1])) {
                    return (Class<VM>) args[1];
                }
                type = ((Class<?>) ((ParameterizedType) type).getRawType()).getGenericSuperclass();
            } else if (type instanceof Class) {
                type = ((Class<?>) type).getGenericSuperclass();
            } else {
                break;
            }
        }
        return (Class<VM>) BaseViewModel.class;
    }

    public <T extends BaseViewModel> T createViewModel(Class<T> cls) {
        // A provider scoped to this activity returns the same instance for a class across
        // configuration changes.
        return new ViewModelProvider(this).get(cls);
    }

    /**
     * 布局id
     */
    public abstract int initContentView();

    /**
     * ViewModel在布局中的变量id
     */
    public abstract int initVariableId();

    /**
     * 返回null时按泛型类型创建ViewModel
     */
    public VM initViewModel() {
        return null;
    }

    public void initParam() {
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void showLoading(String msg) {
    }

    public void dismissLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (binding != null) {
            binding.unbind();
        }
    }
}
