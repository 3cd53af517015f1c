/*
 * execute takes nothing and returns nothing, so an implementation has to report its own outcome.
 */
package com.mitator.lossprevent.task;

/**
 * 任务队列中的一个任务
 */
public interface Task {
    String getTaskId();

    void execute();
}
