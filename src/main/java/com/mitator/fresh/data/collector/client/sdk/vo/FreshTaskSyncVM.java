/*
 * Body of DCService.syncTasks: device fields once for the batch plus a list of tasks, each of
 * which also carries device fields.
 */
package com.mitator.fresh.data.collector.client.sdk.vo;

import java.util.List;

/**
 * 识别反馈任务的同步请求
 */
public class FreshTaskSyncVM extends FreshSyncBaseEntity {
    private List<FreshTaskVM> tasks;

    public List<FreshTaskVM> getTasks() {
        return tasks;
    }

    public void setTasks(List<FreshTaskVM> tasks) {
        this.tasks = tasks;
    }
}
