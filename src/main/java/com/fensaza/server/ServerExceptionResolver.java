/*
 * Turns any exception raised while serving a request into a log entry and a JSON body that carries
 * the status code and the message.
 */
package com.fensaza.server;

import androidx.annotation.NonNull;

import com.mitator.mealrecognition.config.AppMethods;
import com.yanzhenjie.andserver.error.HttpException;
import com.yanzhenjie.andserver.framework.ExceptionResolver;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

/**
 * description 处理http请求服务中的全局异常，包含路由找不到，或者不能调用的异常,返回自定义的异常格式信息
 */

public class ServerExceptionResolver implements ExceptionResolver {

    @Override
    public void onResolve(@NonNull HttpRequest request,
                          @NonNull HttpResponse response, @NonNull Throwable throwable) {
        AppMethods.logException("server service onResolve exception:",throwable);
        // An HttpException supplies its own status code; every other throwable maps to 500.
        if (throwable instanceof HttpException) {
            response.setStatus(((HttpException) throwable).getStatusCode());
        } else {
            response.setStatus(500);
        }
        // The status is read back from the response, so the body reads "500:" followed by the
        // message, or "500:null" when the throwable has no message.
        String msg = response.getStatus() + ":" + throwable.getMessage();
        response.setBody(new JsonBody(msg));
    }
}
