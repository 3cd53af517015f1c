/*
 * Routes POST /getProductExistsPhotoCodeList to
 * SyncServerController.getProductExistsPhotoCodeList. The client posts a body and expects a JSON
 * list of codes back; this handler returns the controller's String unchanged as that body.
 */
package com.mitator.mealrecognition.sync.server.controller;

import android.content.Context;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.Map;

/**
 * <p>Description: Routes requests to SyncServerController#getProductExistsPhotoCodeList. </>
 */
public final class SyncServerControllerGetProductExistsPhotoCodeListHandler extends MappingHandler {

    /**
     * Cast to SyncServerController in onHandle; the adapter supplies that type for every route.
     */
    private Object mHost;

    public SyncServerControllerGetProductExistsPhotoCodeListHandler(Object host, Mapping mapping,
                                Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    /**
     * The controller is called with the raw request and response rather than with the values
     * gathered above.
     */
    @Override
    public View onHandle(HttpRequest request, HttpResponse response) throws Throwable {

        final Object temp;
        final Context context = (Context) request.getAttribute("android.context");
        final String path = request.getPath();
        final HttpMethod method = request.getMethod();
        temp = request.getAttribute("http.message.converter");
        MessageConverter converter = temp == null || !(temp instanceof MessageConverter) ? null : (MessageConverter) temp;
        final MultipartRequest multiRequest = request instanceof MultipartRequest ? (MultipartRequest) request : null;
        // POST allows a body, so the client's posted body is available here as well as through the
        // raw request.
        final RequestBody body = method.allowBody() ? request.getBody() : null;
        // This path has no placeholders, so the map is empty.
        final Map<String, String> variable = getPathVariable(path);
        String result = ((SyncServerController) mHost).getProductExistsPhotoCodeList(request, response);
        // true marks result as a REST body, and the client's Gson converter then parses that text
        // into a List of String.
        return new ObjectView(true, result);
    }
}
