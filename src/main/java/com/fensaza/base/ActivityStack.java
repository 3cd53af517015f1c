/*
 * Tracks live activities in a process-wide static stack so they can be closed together.
 * addActivity pushes one, removeActivity drops one, and finishAll calls finish on each tracked
 * activity that isn't already finishing, then empties the stack.
 */
package com.fensaza.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Stack;

public class ActivityStack {

    public static Stack<Activity> activities = new Stack<Activity>();
    public static Stack<Fragment> fragments = new Stack<Fragment>();
    public static ActivityStack instance;
    /**
     * Lazy singleton without locking; the stacks are static, so every instance shares them anyway.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        try {
            finishAllActivities();
        } catch (Exception e) {
            // Clearing here means a failure partway through the loop still leaves no stale
            // activity references behind.
            activities.clear();
            e.printStackTrace();
        }
    }

    /**
     * 添加Activity到堆栈
     *
     */
    public void addActivity(Activity activity) {
        if (activities == null) {
            activities = new Stack<Activity>();
        }
        activities.add(activity);
    }

    /**
     * 结束指定的Activity
     *
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {

        // Null entries are skipped, so a null passed to addActivity never reaches finishActivity.
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                finishActivity(activities.get(i));
            }
        }
        activities.clear();

    }

    public void removeActivity(Activity activity){
        if (activity!=null){
            activities.remove(activity);
        }
    }
}
