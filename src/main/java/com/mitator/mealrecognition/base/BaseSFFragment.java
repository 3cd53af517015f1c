/*
 * Base MVVM fragment that shows and hides the shared progress dialog using its host activity. It
 * calls the initView hook once the view exists and unregisters from the event bus on destroy. Its
 * transfer and transferForResult overloads build an explicit Intent to a target class, add up to
 * four extras and launch it. Launch errors are caught and logged, never rethrown.
 */
package com.mitator.mealrecognition.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensaza.helper.ProgressDialogUtils;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.mvvm.base.BaseFragment;
import com.mitator.mvvm.base.BaseViewModel;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.Serializable;

public abstract class BaseSFFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    /**
     * Host activity cast to RxAppCompatActivity in onAttach. It is null before attachment, and a
     * host of another type makes the cast throw. It is the context for the progress dialog and for
     * every Intent built here.
     */
    public RxAppCompatActivity activity;

    /**
     * 关闭进度常弹窗
     */
    @Override
    public void dismissLoading() {
        ProgressDialogUtils.dismissLoading();
    }

    /**
     * 显示进度弹窗
     */
    @Override
    public void showLoading(String msg) {
        ProgressDialogUtils.showLoading(activity, msg);
    }

    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        // Reads the host through getActivity() rather than the parameter. Both refer to the
        // attaching activity.
        this.activity = (RxAppCompatActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() {}

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no bus event reaches the fragment while it is
        // being torn down.
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so subclasses set up widgets only once the view exists.
        initView();
    }

    public void transfer(Class<?> cls) {
        try {
            Intent intent = new Intent(activity, cls);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 1 exception" + e.getMessage());
        }
    }

    /**
     * Started from the fragment, so the result comes back to this fragment's onActivityResult with
     * the same requestCode.
     */
    public void transferForResult(Class<?> cls,int requestCode) {
        try {
            Intent intent = new Intent(activity, cls);
            startActivityForResult(intent,requestCode);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 6 exception" + e.getMessage());
        }
    }

    /**
     * Extras go into the Intent in argument order. If two keys are equal, the later value replaces
     * the earlier one: key "id" with A and then "id" with B delivers only B.
     */
    public void transfer(Class<?> cls, String key, Serializable data) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key, data);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 2 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> cls,  String key, Serializable data,int requestCode) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key, data);
            startActivityForResult(intent,requestCode);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 7 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> cls, String key1, Serializable data1, String key2, Serializable data2) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key1, data1);
            intent.putExtra(key2, data2);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 3 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> cls,  String key1, Serializable data1,String key2, Serializable data2,int requestCode) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key1, data1);
            intent.putExtra(key2, data2);
            startActivityForResult(intent,requestCode);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 8 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> cls, String key1, Serializable data1, String key2, Serializable data2, String key3, Serializable data3) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key1, data1);
            intent.putExtra(key2, data2);
            intent.putExtra(key3, data3);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 4 exception" + e.getMessage());
        }
    }

    /**
     * The second value is Parcelable, so it is stored through the Parcelable form of putExtra. The
     * receiver must read it back as a Parcelable, not as a Serializable.
     */
    public void transferForResult(Class<?> cls,  String key1, Serializable data1,String key2, Parcelable data2,int requestCode) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key1, data1);
            intent.putExtra(key2, data2);
            startActivityForResult(intent,requestCode);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 8 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> cls,  String key1, Serializable data1, String key2, Serializable data2, String key3, Serializable data3,int requestCode) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key1, data1);
            intent.putExtra(key2, data2);
            intent.putExtra(key3, data3);
            startActivityForResult(intent,requestCode);
        } catch (Exception e) {
            Log.e("BaseFragment", "transferForResult 1 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> cls, String key1, Serializable data1, String key2, Serializable data2, String key3, Serializable data3, String key4, Serializable data4) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key1, data1);
            intent.putExtra(key2, data2);
            intent.putExtra(key3, data3);
            intent.putExtra(key4, data4);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 5 exception" + e.getMessage());
        }
    }

    /**
     * Four-extra, for-result variant. Like every overload here, it logs a failed launch under the
     * BaseFragment tag and returns normally.
     */
    public void transferForResult(Class<?> cls,  String key1, Serializable data1, String key2, Serializable data2, String key3, Serializable data3,String key4, Serializable data4,int requestCode) {
        try {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(key1, data1);
            intent.putExtra(key2, data2);
            intent.putExtra(key3, data3);
            intent.putExtra(key4, data4);
            startActivityForResult(intent,requestCode);
        } catch (Exception e) {
            Log.e("BaseFragment", "transferForResult 2 exception" + e.getMessage());
        }
    }

    /**
     * Default title for fragments that do not override it.
     */
    public String getTitle() {
        return "NoTitle";
    }
}
