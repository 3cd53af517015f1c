package com.fensaza.scheduler;

import com.fensaza.mainthread.MainScheduler;

import io.reactivex.Scheduler;

/**
 * Same scheduler as MainScheduler, under the name the settings screens use.
 */
public class MainSchedulers {

    public static Scheduler mainThread() {
        return MainScheduler.mainThread();
    }
}
