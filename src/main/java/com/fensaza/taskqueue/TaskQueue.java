/*
 * Unbounded FIFO of tasks between producers and consumers. enqueue never blocks or rejects a task,
 * and dequeue returns null at once when the queue is empty instead of waiting.
 */
package com.fensaza.taskqueue;

import com.mitator.lossprevent.task.Task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 任务队列
 * 基于阻塞队列实现的生产者-消费者队列
 */
public class TaskQueue {
    public final BlockingQueue<Task> tasks = new LinkedBlockingQueue<>();

    /**
     * 入队（生产者调用）
     * @param task 任务对象
     */
    public void enqueue(Task task) {
        tasks.offer(task);
    }

    /**
     * 出队（消费者调用）
     * @return 任务对象，若队列为空则返回null
     */
    public Task dequeue() {
        return tasks.poll();
    }
}
