/*
 * Stops an executor if it is non-null and still running.
 */
package com.mitator.recognition.util;

import java.util.concurrent.ExecutorService;

/**
 * 线程池工具
 */
public class ThreadUtils {

    /**
     * 停止线程池，不再接收任务
     */
    public static void shutdown(ExecutorService executor) {
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts running tasks and drops queued ones.
            executor.shutdownNow();
        }
    }
}
