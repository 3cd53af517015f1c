/*
 * Base for data-bound fragments. onCreateView inflates the layout id that initContentView returns.
 * onViewCreated then gets the view model from initViewModel, or builds one through
 * ViewModelProvider from the subclass's second type argument. It attaches the host activity, binds
 * the view model under initVariableId and observes the fragment lifecycle with it. The hooks then
 * run in a fixed order: onInit, initBundleData, fragment initData, view model initData,
 * runStartupTasks, initViewObservable, loadData.
 */
package com.mitator.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVVM碎片基类：绑定布局与ViewModel，把生命周期交给ViewModel
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {

    /**
     * Null until onCreateView runs.
     */
    public V binding;
    public VM viewModel;
    /**
     * Binding variable id the view model is set under; filled from initVariableId in
     * onViewCreated.
     */
    public int viewModelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onCreateView, so binding and viewModel are still null here.
        initParam();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModelId = initVariableId();
        viewModel = initViewModel();
        if (viewModel == null) {
            // ViewModelProvider(this) scopes the instance to this fragment, so the same view model
            // comes back after a configuration change while the fragment's store lives.
            viewModel = new ViewModelProvider(this).get(getViewModelClass());
        }
        // Sets activity and context before onInit and every later hook, so those hooks can use
        // them.
        viewModel.attach(requireActivity());
        viewModel.onInit();
        binding.setVariable(viewModelId, viewModel);
        // Uses the view lifecycle, not the fragment's, so LiveData bound in the layout stops
        // updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The fragment is already CREATED here, and adding an observer to a LifecycleRegistry
        // replays the missed events, so the view model's onCreate fires right away.
        getLifecycle().addObserver(viewModel);
        viewModel.initBundleData();
        initData();
        viewModel.initData();
        viewModel.runStartupTasks();
        initViewObservable();
        viewModel.loadData();
    }

    /**
     * Walks up the generic superclasses of the concrete subclass. It stops at the first
     * parameterized type whose second argument is a concrete BaseViewModel subclass; e.g. for X
     * extends BaseFragment<B, M>, args[1] is M and M is returned.
     */
    @SuppressWarnings("unchecked")
    private Class<VM> getViewModelClass() {
        Type type = getClass().getGenericSuperclass();
        while (type != null) {
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // A type variable in place of VM is not a Class, so a subclass that stays generic
                // in VM is skipped and the walk goes on to its superclass.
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
        // Fallback when no level names a concrete view model class; ViewModelProvider then creates
        // a plain BaseViewModel.
        return (Class<VM>) BaseViewModel.class;
    }

    /**
     * 布局id
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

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
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps unbind from running when no binding was ever inflated.
        if (binding != null) {
            binding.unbind();
        }
    }
}
