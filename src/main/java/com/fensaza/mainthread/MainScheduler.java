package com.fensaza.mainthread;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The Android main thread as an RxJava scheduler, for results that touch views.
 */
public class MainScheduler {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler MainThreadScheduler() {
        return mainThread();
    }
}
