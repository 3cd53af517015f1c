/*
 * Used with DCService calls: runs the request on the calling thread and returns the body, or
 * throws BusinessException.
 */
package com.mitator.fresh.data.collector.client.util;

import com.mitator.fresh.data.collector.client.exception.BusinessException;
import com.mitator.fresh.data.collector.client.exception.ExceptionCode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 同步执行请求并取出响应体，失败时抛出BusinessException
 */
public class ResponseUnwrapper {

    public static <T> T unwrap(Call<T> call) {
        Response<T> response;
        try {
            // Blocks until the reply arrives or the OkHttp client's timeout is hit.
            response = call.execute();
        } catch (Exception e) {
            ClientLog.log("request exception:" + e.getMessage());
            // Any exception from execute, such as a network failure, becomes CLIENT_ERROR with
            // that exception's message.
            throw BusinessException.create(ExceptionCode.CLIENT_ERROR, e.getMessage());
        }
        if (!response.isSuccessful()) {
            ClientLog.log("request failed code:" + response.code() + ", msg:" + response.message());
            // A non-2xx reply becomes SERVER_ERROR, e.g. status 401 with message "Unauthorized"
            // gives the detail "401 Unauthorized".
            throw BusinessException.create(ExceptionCode.SERVER_ERROR, response.code() + " " + response.message());
        }
        // May still be null on success, always for Call<Void> and for an empty body, so callers
        // must check.
        return response.body();
    }
}
