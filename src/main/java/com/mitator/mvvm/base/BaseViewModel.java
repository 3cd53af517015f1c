/*
 * Base view model that holds the host activity and turns host lifecycle events into plain method
 * calls. BaseFragment calls attach, onInit, initBundleData, initData, runStartupTasks and loadData
 * in that order. It also registers the view model as a lifecycle observer, so onStateChanged
 * forwards each event to the matching method from onCreate to onDestroy. onCleared drops the
 * activity and context references.
 */
package com.mitator.mvvm.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.mitator.mvvm.bus.event.SingleLiveEvent;

/**
 * ViewModel基类：持有宿主页面，随宿主的生命周期收到onCreate到onDestroy
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleEventObserver {

    /**
     * 宿主页面，由BaseActivity/BaseFragment在创建ViewModel后设置
     */
    public FragmentActivity activity;
    /**
     * 与activity为同一个对象
     */
    public FragmentActivity fragmentActivity;
    /**
     * The host activity again, held as a Context.
     */
    public Context context;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 由宿主设置页面
     */
    public void attach(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentActivity = activity;
        // All three fields point at the same activity object.
        this.context = activity;
    }

    /**
     * 关闭宿主页面
     */
    public void finish() {
        // Does nothing before attach or after onCleared has cleared the field.
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 为空时创建
     */
    public <T> SingleLiveEvent<T> createSingleLiveEvent(SingleLiveEvent<T> liveData) {
        // Only the local parameter is reassigned, so the caller must store the result, as in event
        // = createSingleLiveEvent(event); otherwise a null field stays null.
        if (liveData == null) {
            liveData = new SingleLiveEvent<>();
        }
        return liveData;
    }

    /**
     * 为空时创建
     */
    public <T> MutableLiveData<T> createLiveData(MutableLiveData<T> liveData) {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }
        return liveData;
    }

    /**
     * 同createLiveData
     */
    public <T> MutableLiveData<T> getOrCreateLiveData(MutableLiveData<T> liveData) {
        return createLiveData(liveData);
    }

    /**
     * ViewModel创建后调用
     */
    public void onInit() {
    }

    /**
     * 读取页面参数、准备数据源
     */
    public void initBundleData() {
    }

    /**
     * 宿主initData之后调用
     */
    public void initData() {
    }

    /**
     * 页面初始化完成后执行的启动任务（宿主initData之后）
     */
    public void runStartupTasks() {
    }

    /**
     * 布局绑定完成后加载显示的数据
     */
    public void loadData() {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // ON_ANY is not sent to a LifecycleEventObserver as an event of its own, so default just
        // ignores anything else.
        switch (event) {
            case ON_CREATE:
                onCreate();
                break;
            case ON_START:
                onStart();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                onDestroy();
                break;
            default:
                break;
        }
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    @Override
    public void onCleared() {
        // Clearing the references keeps a retained reference to this view model from holding on to
        // the finished activity.
        super.onCleared();
        activity = null;
        fragmentActivity = null;
        context = null;
    }
}
