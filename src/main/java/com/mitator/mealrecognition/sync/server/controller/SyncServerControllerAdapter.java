/*
 * Builds the route table that AndServer consults for the LAN sync server. It has twelve entries,
 * each pairing a Mapping (a path rule plus the allowed HTTP methods) with a handler that forwards
 * to one SyncServerController method. The constructor creates a single controller and hands that
 * same instance to every handler, and getHost returns it too, so controller state is shared by all
 * routes. The table is filled once during construction, and getMappingMap returns it as it is.
 */
package com.mitator.mealrecognition.sync.server.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>Description: Maps each route of SyncServerController to its handler; the path is the
 * controller method's name, the one the LAN sync client (SycnProductService) calls. </>
 */
public final class SyncServerControllerAdapter extends MappingAdapter {

    /**
     * LinkedHashMap keeps the routes in the order they are put below, so any code that iterates
     * the table sees them in that order.
     */
    private Map<Mapping, RequestHandler> mMappingMap;
    /**
     * The one controller behind every route; concurrent requests on different routes all reach
     * this same object.
     */
    private Object mHost;

    public SyncServerControllerAdapter() {
        this.mMappingMap = new LinkedHashMap<>();
        this.mHost = new SyncServerController();

        Mapping mapping1 = new Mapping();
        Path path1 = new Path();
        // Rule strings use the controller method names, which are the same paths
        // SycnProductService calls relative to its base URL.
        path1.addRule("/checkConnect");
        mapping1.setPath(path1);
        Method method1 = new Method();
        // checkConnect matches both GET and POST; the client sends a POST with a body.
        method1.addRule("GET");
        method1.addRule("POST");
        mapping1.setMethod(method1);
        Addition addition1 = new Addition();
        // Empty additions attach no extra string or boolean attributes, and every route in this
        // table sets the same empty arrays.
        addition1.setStringType(new String[]{});
        addition1.setBooleanType(new boolean[]{});
        // The null CrossOrigin leaves the route without cross-origin settings; all twelve handlers
        // get null here along with the shared host.
        MappingHandler handler1 = new SyncServerControllerCheckConnectHandler(mHost, mapping1, addition1, null);
        mMappingMap.put(mapping1, handler1);

        Mapping mapping2 = new Mapping();
        Path path2 = new Path();
        path2.addRule("/getPcConfinguration");
        mapping2.setPath(path2);
        Method method2 = new Method();
        // POST only, matching the client's @POST getConfinguration; changing the method on one
        // side without the other leaves the call unmatched.
        method2.addRule("POST");
        mapping2.setMethod(method2);
        Addition addition2 = new Addition();
        addition2.setStringType(new String[]{});
        addition2.setBooleanType(new boolean[]{});
        MappingHandler handler2 = new SyncServerControllerGetPcConfingurationHandler(mHost, mapping2, addition2, null);
        mMappingMap.put(mapping2, handler2);

        Mapping mapping3 = new Mapping();
        Path path3 = new Path();
        path3.addRule("/getPcLabel");
        mapping3.setPath(path3);
        Method method3 = new Method();
        // Both GET and POST match; the client's getLabels uses GET.
        method3.addRule("GET");
        method3.addRule("POST");
        mapping3.setMethod(method3);
        Addition addition3 = new Addition();
        addition3.setStringType(new String[]{});
        addition3.setBooleanType(new boolean[]{});
        MappingHandler handler3 = new SyncServerControllerGetPcLabelHandler(mHost, mapping3, addition3, null);
        mMappingMap.put(mapping3, handler3);

        Mapping mapping4 = new Mapping();
        Path path4 = new Path();
        path4.addRule("/getProductExistsPhotoCodeList");
        mapping4.setPath(path4);
        Method method4 = new Method();
        // POST only; the client's getExistsPhotoCodeList posts a body, so a GET on this path would
        // not be routed.
        method4.addRule("POST");
        mapping4.setMethod(method4);
        Addition addition4 = new Addition();
        addition4.setStringType(new String[]{});
        addition4.setBooleanType(new boolean[]{});
        MappingHandler handler4 = new SyncServerControllerGetProductExistsPhotoCodeListHandler(mHost, mapping4, addition4, null);
        mMappingMap.put(mapping4, handler4);

        Mapping mapping5 = new Mapping();
        Path path5 = new Path();
        path5.addRule("/getProductFeatureCodeList");
        mapping5.setPath(path5);
        Method method5 = new Method();
        // GET only, matching the client's @GET getFeatureCodes.
        method5.addRule("GET");
        mapping5.setMethod(method5);
        Addition addition5 = new Addition();
        addition5.setStringType(new String[]{});
        addition5.setBooleanType(new boolean[]{});
        MappingHandler handler5 = new SyncServerControllerGetProductFeatureCodeListHandler(mHost, mapping5, addition5, null);
        mMappingMap.put(mapping5, handler5);

        Mapping mapping6 = new Mapping();
        Path path6 = new Path();
        path6.addRule("/getProductFeatures");
        mapping6.setPath(path6);
        Method method6 = new Method();
        // POST only; the client's getFeatures posts the request body and expects a JSON array of
        // ProductFeature back.
        method6.addRule("POST");
        mapping6.setMethod(method6);
        Addition addition6 = new Addition();
        addition6.setStringType(new String[]{});
        addition6.setBooleanType(new boolean[]{});
        MappingHandler handler6 = new SyncServerControllerGetProductFeaturesHandler(mHost, mapping6, addition6, null);
        mMappingMap.put(mapping6, handler6);

        Mapping mapping7 = new Mapping();
        Path path7 = new Path();
        // POST only; the shown client instead fetches photos one code at a time through the
        // templated route below.
        path7.addRule("/getProductPhotos");
        mapping7.setPath(path7);
        Method method7 = new Method();
        method7.addRule("POST");
        mapping7.setMethod(method7);
        Addition addition7 = new Addition();
        addition7.setStringType(new String[]{});
        addition7.setBooleanType(new boolean[]{});
        MappingHandler handler7 = new SyncServerControllerGetProductPhotosHandler(mHost, mapping7, addition7, null);
        mMappingMap.put(mapping7, handler7);

        Mapping mapping8 = new Mapping();
        Path path8 = new Path();
        // {code} is a path variable, so one mapping serves every single-segment code, e.g.
        // getProductPhotosWithCode/1001 with code 1001; the client fills it from its @Path
        // parameter.
        path8.addRule("/getProductPhotosWithCode/{code}");
        mapping8.setPath(path8);
        Method method8 = new Method();
        method8.addRule("GET");
        mapping8.setMethod(method8);
        Addition addition8 = new Addition();
        addition8.setStringType(new String[]{});
        addition8.setBooleanType(new boolean[]{});
        MappingHandler handler8 = new SyncServerControllerGetProductPhotosWithCodeHandler(mHost, mapping8, addition8, null);
        mMappingMap.put(mapping8, handler8);

        Mapping mapping9 = new Mapping();
        Path path9 = new Path();
        // Another route taking a single-segment code, GET only; SycnProductService declares no
        // method for it.
        path9.addRule("/getWinsFeatureImages/{code}");
        mapping9.setPath(path9);
        Method method9 = new Method();
        method9.addRule("GET");
        mapping9.setMethod(method9);
        Addition addition9 = new Addition();
        addition9.setStringType(new String[]{});
        addition9.setBooleanType(new boolean[]{});
        MappingHandler handler9 = new SyncServerControllerGetWinsFeatureImagesHandler(mHost, mapping9, addition9, null);
        mMappingMap.put(mapping9, handler9);

        Mapping mapping10 = new Mapping();
        Path path10 = new Path();
        path10.addRule("/modifyMarketProduct");
        mapping10.setPath(path10);
        Method method10 = new Method();
        // POST only, matching the client's modifyMarketProduct, which posts a body and reads a
        // SyncGeneralResponse.
        method10.addRule("POST");
        mapping10.setMethod(method10);
        Addition addition10 = new Addition();
        addition10.setStringType(new String[]{});
        addition10.setBooleanType(new boolean[]{});
        MappingHandler handler10 = new SyncServerControllerModifyMarketProductHandler(mHost, mapping10, addition10, null);
        mMappingMap.put(mapping10, handler10);

        Mapping mapping11 = new Mapping();
        Path path11 = new Path();
        path11.addRule("/updateProduct");
        mapping11.setPath(path11);
        Method method11 = new Method();
        // POST only; SycnProductService declares no method for this path.
        method11.addRule("POST");
        mapping11.setMethod(method11);
        Addition addition11 = new Addition();
        addition11.setStringType(new String[]{});
        addition11.setBooleanType(new boolean[]{});
        MappingHandler handler11 = new SyncServerControllerUpdateProductHandler(mHost, mapping11, addition11, null);
        mMappingMap.put(mapping11, handler11);

        Mapping mapping12 = new Mapping();
        Path path12 = new Path();
        path12.addRule("/getGo");
        mapping12.setPath(path12);
        Method method12 = new Method();
        // GET only; SycnProductService also declares no method for this path.
        method12.addRule("GET");
        mapping12.setMethod(method12);
        Addition addition12 = new Addition();
        addition12.setStringType(new String[]{});
        addition12.setBooleanType(new boolean[]{});
        MappingHandler handler12 = new SyncServerControllerGetGoHandler(mHost, mapping12, addition12, null);
        mMappingMap.put(mapping12, handler12);
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected Object getHost() {
        return mHost;
    }
}
