/*
 * Runs blocking Retrofit calls on DnsApiService and turns each reply into a response object. init
 * must run before any fetch, since it sets the engine and the service they use; recreate later
 * replaces the service with a rebuilt one. The notes and product calls read the body as text and
 * parse it with Gson, while the union-pay and live calls take the typed body Retrofit returns.
 * Failures surface as unchecked exceptions that carry the cause; the first three fetch methods
 * also log them.
 */
package com.fensaza.dns;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.fensaza.dnsengine.DnsApiEngine;
import com.fensaza.dnsmodel.DataCommonRequest;
import com.google.gson.reflect.TypeToken;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.network.dns.engine.DnsApiService;
import com.mitator.mealrecognition.network.dns.entity.DnsGeneralResponse;
import com.mitator.mealrecognition.network.dns.entity.LiveResponseBean;
import com.mitator.mealrecognition.network.dns.entity.NoteResponse;
import com.mitator.mealrecognition.network.dns.entity.PluResponse;
import com.mitator.mealrecognition.network.dns.unionpay.UnionPayCommonRequest;
import com.mitator.mealrecognition.network.dns.unionpay.UnionPayPluResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DnsRequestHandler
{
    public Context appContext;
    public DnsApiEngine engine;
    public DnsApiService apiService;

    public DnsRequestHandler()
    {
    }

    /**
     * The holder's static field is set when the class is first loaded, on the first getInstance
     * call, and the JVM runs that only once, so no lock is needed.
     */
    public static class InstanceHolder {
        public static DnsRequestHandler instance = new DnsRequestHandler();

        public static DnsRequestHandler getInstance() {
            return instance;
        }
    }

    public static DnsRequestHandler getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Context context)
    {
        appContext = context.getApplicationContext();

        engine = DnsApiEngine.getInstance(appContext);

        apiService = engine.getApiService();
    }

    public void recreate()
    {
        apiService = engine.recreate();
    }

    /**
     * 查询价签
     */
    public DnsGeneralResponse<List<NoteResponse>> fetchNotes(DataCommonRequest req)
    {
        try
        {
            final Call<ResponseBody> call = apiService.noteX(req.method,req.sn,req.stamp);
            Response<ResponseBody> body = call.execute();
            // string() reads the whole body into memory in one go.
            String rs = body.body().string();
            // Every escaped backslash in the raw text becomes '|' before Gson parses it, so string
            // values arrive with '|' in its place.
            rs = rs.replace("\\\\","|");
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds NoteResponse
            // elements rather than plain maps.
            DnsGeneralResponse<List<NoteResponse>> fromJson = GsonUtils.fromJson(rs,
                    new TypeToken<DnsGeneralResponse<List<NoteResponse>>>(){}.getType());
            return fromJson;
        }
        catch(Exception e)
        {
            AppMethods.logException("dns manager getNoteX exception:",e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 查询商品
     */
    public DnsGeneralResponse<List<PluResponse>> fetchPlu(DataCommonRequest req)
    {
        try
        {
            final Call<ResponseBody> call = apiService.plu(req.sn,req.stamp);
            Response<ResponseBody> body = call.execute();
            String rs = body.body().string();

            // This is the same replacement as in fetchNotes: raw JSON text holding a\\b parses to
            // the string a|b.
            rs = rs.replace("\\\\","|");
            DnsGeneralResponse<List<PluResponse>> fromJson = GsonUtils.fromJson(rs,
                    new TypeToken<DnsGeneralResponse<List<PluResponse>>>()
                    {
                    }.getType());
            return fromJson;
        }
        catch(Exception e)
        {
            AppMethods.logException("dns manager get product list exception:",e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 查询银联商品
     */
    public UnionPayPluResponse fetchUnionPayPlu(UnionPayCommonRequest req)
    {
        try
        {
            final Call<UnionPayPluResponse> call = apiService.unionPayPlu(req);
            Response<UnionPayPluResponse> body = call.execute();
            // Retrofit gives a null body for a non-2xx status, so that case returns null instead
            // of throwing.
            return body.body();
        }
        catch(Exception e)
        {
            AppMethods.logException("dns manager get union pay product list exception:",e);
            throw new RuntimeException(e);
        }
    }

    public LiveResponseBean fetchLive(DataCommonRequest r)
    {
        return executeSync(apiService.live(r.sn,r.version,r.print));
    }

    /**
     * Blocks until the call finishes. Only IOException is wrapped, so other runtime errors pass
     * through unchanged, and a non-2xx status yields null.
     */
    public static <T>T executeSync(Call<T> call)
    {
        try
        {
            return call.execute().body();
        } catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }
}
