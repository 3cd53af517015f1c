/*
 * Base task that sets its type to "TASK" and its ID to the creation time in milliseconds, so two
 * tasks made in the same millisecond share an ID. execute does nothing, and subclasses supply the
 * work.
 */
package com.fensaza.task;

import com.mitator.lossprevent.task.Task;

public class BaseTask implements Task {

    public final String taskType;
    public String taskId;

    public BaseTask() {
        this.taskType = "TASK";

        // ID based on the current timestamp
        this.taskId = String.valueOf(System.currentTimeMillis());
    }

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public void execute() {

    }

    @Override
    public String toString() {
        return "SFBaseTask{}";
    }
}
