/*
 * Daemon thread that polls a TaskQueue without blocking and runs whatever task it gets. It sleeps
 * one second after every poll, so it runs at most one task per second. It stops when running is
 * cleared or the thread is interrupted.
 */
package com.fensaza.taskqueue;

import android.util.Log;

import com.mitator.lossprevent.task.Task;

/**
 * 消费者线程：从队列取任务并执行，每轮间隔 1 秒
 */
public class ConsumerThread extends Thread {
    public final String TAG = "SFConsumerThread";
    public final TaskQueue queue;
    public volatile boolean running = true;

    public ConsumerThread(TaskQueue queue) {
        this.queue = queue;
        setDaemon(true);
    }

    @Override
    public void run() {


        while (running && !Thread.currentThread().isInterrupted()) {
            try {
                Task task = queue.dequeue();
                if (task != null) {
                    task.execute();  // 实际执行
                }
                Thread.sleep(1000);

            } catch (InterruptedException e) {
                Log.d(TAG, "run: interrupted", e);
                // An interrupt during sleep ends the loop, and the interrupt flag is set again so
                // it stays visible.
                Thread.currentThread().interrupt();
                break;
            } catch (Exception e) {
                // Any other exception from a task is logged and the loop goes on; the task is not
                // put back on the queue here.
                Log.d(TAG, "run: e", e);
            }
        }
    }
}
