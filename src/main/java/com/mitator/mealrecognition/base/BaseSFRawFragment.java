/*
 * Base fragment that fixes the order in which subclasses set up. onAttach caches the host as an
 * RxAppCompatActivity, and onCreateView inflates getLayoutId without attaching it.
 * onActivityCreated takes the inflated root and gives it focus so it receives key events. It
 * routes the back key to goBack unless onKeyIntercept claims the key, then runs initData,
 * initViews through initContent, and initListeners. onDestroy removes the fragment from the event
 * bus, and the transfer overloads start activities from this fragment with up to four extras,
 * logging failures instead of throwing.
 */
package com.mitator.mealrecognition.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.Serializable;

public abstract class BaseSFRawFragment extends Fragment {

    /**
     * Cached in onAttach and used as the intent context and by goBack; null before attachment. The
     * cast throws if the host is not an RxAppCompatActivity.
     */
    public RxAppCompatActivity activity;

    /**
     * 返回当前Fragment的界面名称
     *
     * @return 界面名称
     */
    public abstract String getTitle();

    /**
     * 获取布局文件ID
     *
     * @return 布局文件ID
     */
    public abstract int getLayoutId();

    /**
     * Fragment 需要初始化的数据
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化布局中的一些组件
     */
    public abstract void initViews();

    /**
     * 初始化事件的监听
     */
    public abstract void initListeners();

    /**
     * 调用initViews方法初始化布局中的一些组件
     */
    public final void initContent() {
        // Final, so subclasses customise through initViews while the call point in
        // onActivityCreated stays fixed.
        initViews();
    }

    /**
     * 处理按键拦截
     *
     * @param keyCode 按键码
     * @param event   键盘事件
     * @return 是否拦截
     */
    public boolean onKeyIntercept(int keyCode, KeyEvent event) {
        // Returning true skips the built-in back handling. The listener then returns false, so the
        // key is not consumed here and continues to the activity.
        return false;
    }

    /**
     * Delegates to the host's back handling, so the fragment must be attached.
     */
    public void goBack() {
        activity.onBackPressed();
    }

    /**
     * Scoped to the host activity, so every fragment of that activity asking for the same class
     * gets one shared instance.
     */
    public <T extends ViewModel> T createActivityCrossViewModel(Fragment fragment, Class<T> tClass) {
        ViewModelProvider provider = new ViewModelProvider(fragment.requireActivity());
        return provider.get(tClass);
    }

    /**
     * Scoped to the given fragment, so the instance is shared only by repeated calls for that
     * fragment and class and is cleared with it.
     */
    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> tClass) {
        ViewModelProvider provider = new ViewModelProvider(fragment);
        return provider.get(tClass);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view produced by onCreateView, which here is the inflated layout.
        rootView = getView();
        // A view gets key events through its OnKeyListener only while it holds focus, so the root
        // is made focusable in touch mode and asks for focus. A child taking focus later stops
        // this listener from seeing keys.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (!onKeyIntercept(keyCode, event)) {
                    // goBack fires on ACTION_DOWN only, so one press triggers it once even though
                    // the up event is also consumed.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BACK:
                                goBack();
                                break;
                        }
                    }
                    // Back is consumed on down and up, so the activity does not act on it again.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
                // Keys not handled here still reach the activity.
                return false;
            }
        });
        // Unlike in the activity base, these run after the view exists, so initData and initViews
        // can already reach views through rootView, and listeners are attached last.
        initData(savedInstanceState);
        initContent();
        initListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = (RxAppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Root of the inflated layout, set in onActivityCreated; null before that.
     */
    public View rootView;


    /**
     * Every transfer and transferForResult overload builds an explicit intent from the cached
     * activity, adds the extras in order and logs any exception with Log.e under the tag
     * BaseFragment instead of rethrowing.
     */
    public void transfer(Class<?> _class) {
        try {
            Intent intent = new Intent(activity, _class);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 1 exception" + e.getMessage());
        }
    }

    /**
     * Started from the fragment, so the result is delivered to this fragment's onActivityResult
     * with REQUEST_CODE.
     */
    public void transferForResult(Class<?> _class, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(activity, _class);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 6 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> _class, String key1, Serializable value1) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 2 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> _class, String key1, Serializable value1, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 7 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 3 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 8 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            intent.putExtra(key3, value3);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 4 exception" + e.getMessage());
        }
    }

    /**
     * The second value goes through the Parcelable putExtra variant; a key repeated across
     * arguments keeps only its last value.
     */
    public void transferForResult(Class<?> _class, String key1, Serializable value1, String key2, Parcelable value2, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 8 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            intent.putExtra(key3, value3);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.e("BaseFragment", "transferForResult 1 exception" + e.getMessage());
        }
    }

    public void transfer(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3, String key4, Serializable value4) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            intent.putExtra(key3, value3);
            intent.putExtra(key4, value4);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseFragment", "transfer 5 exception" + e.getMessage());
        }
    }

    public void transferForResult(Class<?> _class, String key1, Serializable value1, String key2, Serializable value2, String key3, Serializable value3, String key4, Serializable value4, int REQUEST_CODE) {
        try {
            Intent intent = new Intent(activity, _class);
            intent.putExtra(key1, value1);
            intent.putExtra(key2, value2);
            intent.putExtra(key3, value3);
            intent.putExtra(key4, value4);
            startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            Log.e("BaseFragment", "transferForResult 2 exception" + e.getMessage());
        }
    }
}
