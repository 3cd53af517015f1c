/*
 * Base activity that keeps its own list of the content fragments shown in one container, next to
 * the support FragmentManager. addContent and replaceContent commit a transaction, run it at once
 * and push the fragment. removeContent pops the list and then the manager's back stack, and
 * backTopFragment repeats that until one entry is left. After each change, currentFragment is
 * reset to the list's last entry. Touch-up events play a click sound when the background voice
 * setting allows it.
 */
package com.mitator.mealrecognition.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fensaza.helper.FragmentNavigator;
import com.fensaza.helper.SoundPoolManager;
import com.torlafen.qhlog.R;
import com.mitator.mealrecognition.config.SettingsConfig2;
import com.mitator.mealrecognition.mvp.model.SoundEnum;

import java.util.ArrayList;

public abstract class BaseFragmentActivity extends BaseSFRawActivity {

    /**
     * Mirror of the shown fragments, oldest first. It is created lazily by initFragmentStack, so
     * it stays null until the first add or replace.
     */
    public ArrayList<BaseSFFragment> fragmentStack;
    /**
     * Always the last entry of fragmentStack, or null when the list is null or empty. Only
     * updateCurrentFragment writes it.
     */
    public BaseSFFragment currentFragment;
    /**
     * Every add and replace transaction targets this container view.
     */
    public final int containerId = R.id.container;
    /**
     * 当前页面，在 onCreate 中先于界面初始化赋值
     */
    public BaseFragmentActivity activity;

    /**
     * 初始化页面上的控件
     */
    public void initView() {
    }

    /**
     * 放入第一个内容页面
     */
    public void initContent() {
    }

    /**
     * View setup runs before the first content fragment is placed, so initContent can rely on
     * views made in initView.
     */
    @Override
    public void initViews() {
        initView();
        initContent();
    }

    /**
     * Drops only the list entry. Fragments already in the container are left alone, and an empty
     * or null list is a no-op.
     */
    public final void removeLastFragment() {
        if (fragmentStack == null || fragmentStack.size() <= 0) {
            return;
        }
        fragmentStack.remove(fragmentStack.size() - 1);
    }

    public final void initFragmentStack() {
        if (fragmentStack == null) {
            fragmentStack = new ArrayList<>();
        }
    }

    public final void updateCurrentFragment() {
        if (fragmentStack != null && fragmentStack.size() > 0) {
            currentFragment = fragmentStack.get(fragmentStack.size() - 1);
        } else {
            currentFragment = null;
        }
    }

    /**
     * Adding keeps the previous fragment under the new one. If backable, the transaction joins the
     * back stack. If not, the previous list entry is overwritten instead: with [A, B],
     * addContent(C, false) leaves [A, C] and currentFragment = C.
     */
    public void addContent(BaseSFFragment fragment, boolean backable) {
        initFragmentStack();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerId, fragment);
        if (backable) {
            fragmentTransaction.addToBackStack(null);
        } else {
            removeLastFragment();
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the commit at once, so the fragment is attached before it is recorded and becomes
        // current.
        getSupportFragmentManager().executePendingTransactions();
        fragmentStack.add(fragment);
        updateCurrentFragment();
    }

    /**
     * Same list handling as addContent, but the transaction replaces whatever is in the container
     * rather than stacking on it.
     */
    public void replaceContent(BaseSFFragment fragment, boolean backable) {
        initFragmentStack();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(containerId, fragment);
        if (backable) {
            fragmentTransaction.addToBackStack(null);
        } else {
            removeLastFragment();
        }
        fragmentTransaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
        fragmentStack.add(fragment);
        updateCurrentFragment();
    }

    public void removeContent() {
        removeLastFragment();
        updateCurrentFragment();
        getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Recursive: with four entries it calls removeContent three times and stops when one is left.
     * With zero or one entry it does nothing.
     */
    public void backTopFragment() {
        if (fragmentStack != null && fragmentStack.size() > 1) {
            removeContent();
            backTopFragment();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the finger-up part of a gesture plays the sound, so one tap gives one click. In
        // dual-screen mode it plays only while the second screen is showing.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (FragmentNavigator.isDualScreenMode()) {
                if (FragmentNavigator.isSecondScreenShowing() && SettingsConfig2.getInstance().getHelperSetting().getVoiceBackground()) {
                    SoundPoolManager.getInstance().playSound(SoundEnum.SELECT_DI.getIndex());
                }
            } else {
                if (SettingsConfig2.getInstance().getHelperSetting().getVoiceBackground()) {
                    SoundPoolManager.getInstance().playSound(SoundEnum.SELECT_DI.getIndex());
                }
            }
        }
        // The event is always passed on, so the sound never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }

    public int getFragmentNum() {
        return fragmentStack != null ? fragmentStack.size() : 0;
    }

    /**
     * Returns the top (most recent) fragment, not the oldest one.
     */
    public BaseSFFragment getFirstFragment() {
        return currentFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        activity = this;
        super.onCreate(bundle);
        // Cleared after super.onCreate so that the status bar is not drawn translucent over the
        // content.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

}
