/*
 * Lazily creates one cached thread pool and hands the same pool to every caller.
 */
package com.mitator.label_engine.library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The label engine's shared worker pool.
 */
public class ThreadUtils {

    /**
     * volatile makes the fully built pool visible to threads that read it outside the lock.
     */
    private static volatile ExecutorService executorService;

    public static ExecutorService getExecutorService() {
        if (executorService == null) {
            synchronized (ThreadUtils.class) {
                // The second check inside the lock stops two racing first callers from each
                // creating a pool.
                if (executorService == null) {
                    executorService = Executors.newCachedThreadPool();
                }
            }
        }
        return executorService;
    }
}
