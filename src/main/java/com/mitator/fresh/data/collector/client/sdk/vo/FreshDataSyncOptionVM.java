/*
 * Reply of DCService.getSyncOptions with two switches. They are boxed Booleans, so a missing field
 * stays null, and unboxing it into a boolean throws NullPointerException.
 */
package com.mitator.fresh.data.collector.client.sdk.vo;

import java.io.Serializable;

/**
 * 服务端的同步开关
 */
public class FreshDataSyncOptionVM implements Serializable {
    private Boolean syncImage;
    private Boolean syncTask;

    public Boolean getSyncImage() {
        return syncImage;
    }

    public Boolean getSyncTask() {
        return syncTask;
    }
}
