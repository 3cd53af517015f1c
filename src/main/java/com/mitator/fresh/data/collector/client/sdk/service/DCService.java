/*
 * Retrofit interface of the data collection server. Each method posts a body to a path under the
 * base URL and passes the token in the Authorization header. A call does nothing until it is
 * executed, for instance by ResponseUnwrapper.unwrap.
 */
package com.mitator.fresh.data.collector.client.sdk.service;

import com.mitator.fresh.data.collector.client.sdk.vo.AssumeRoleResponseVM;
import com.mitator.fresh.data.collector.client.sdk.vo.ExceptionTaskVO;
import com.mitator.fresh.data.collector.client.sdk.vo.FileUploadVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshDataSyncOptionVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshImageSyncVM;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshSyncBaseEntity;
import com.mitator.fresh.data.collector.client.sdk.vo.FreshTaskSyncVM;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 数据采集服务
 */
public interface DCService {
    @POST("api/sync/options")
    Call<FreshDataSyncOptionVM> getSyncOptions(@Body FreshSyncBaseEntity entity, @Header("Authorization") String token);

    /**
     * sessionName goes into the query string, e.g. "api/sync/sts?sessionName=fresh-scale" with the
     * FreshDCClientConfig default; the reply is read as AssumeRoleResponseVM credentials.
     */
    @POST("api/sync/sts")
    Call<AssumeRoleResponseVM> getSyncSTS(@Body FreshSyncBaseEntity entity, @Query("sessionName") String sessionName, @Header("Authorization") String token);

    /**
     * The reply body is read as a plain String, not as an object.
     */
    @POST("api/sync/images/objname")
    Call<String> getSyncImagesObjname(@Body FreshImageSyncVM vm, @Header("Authorization") String token);

    @POST("api/sync/files/objname")
    Call<String> getSyncFilesObjname(@Body FileUploadVM vm, @Header("Authorization") String token);

    /**
     * Call<Void> means only success or failure matters, and no reply body is read, also for
     * syncExceptionalTasks.
     */
    @POST("api/sync/tasks")
    Call<Void> syncTasks(@Body FreshTaskSyncVM vm, @Header("Authorization") String token);

    @POST("api/sync/exceptional-tasks")
    Call<Void> syncExceptionalTasks(@Body ExceptionTaskVO vo, @Header("Authorization") String token);
}
