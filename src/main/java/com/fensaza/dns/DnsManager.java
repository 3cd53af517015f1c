/*
 * Gives callers one shared entry point for the price-label service calls: each method hands its
 * request to the DnsRequestHandler singleton and returns the parsed reply on the calling thread,
 * blocking until the network call ends. The constructor initialises that handler first, so every
 * fetch finds its service ready, and recreateApi swaps the service that later calls use.
 */
package com.fensaza.dns;

import android.content.Context;

import com.fensaza.dnsmodel.DataCommonRequest;
import com.mitator.mealrecognition.base.BaseApi;
import com.mitator.mealrecognition.network.dns.entity.DnsGeneralResponse;
import com.mitator.mealrecognition.network.dns.entity.LiveResponseBean;
import com.mitator.mealrecognition.network.dns.entity.NoteResponse;
import com.mitator.mealrecognition.network.dns.entity.PluResponse;
import com.mitator.mealrecognition.network.dns.unionpay.UnionPayCommonRequest;
import com.mitator.mealrecognition.network.dns.unionpay.UnionPayPluResponse;

import java.util.List;

public final class DnsManager extends BaseApi {

    public static DnsManager instance;
    public static final Object instanceLock = new Object();

    /**
     * The lock makes the null check and the creation one step, so racing first callers share one
     * instance; contexts passed after the first call are ignored.
     */
    public static DnsManager getInstance(Context context) {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new DnsManager(context);
            }
        }
        return instance;
    }


    public Context context;

    public DnsRequestHandler requestHandler;


    public DnsManager(Context context) {
        this.context = context.getApplicationContext();

        requestHandler = DnsRequestHandler.getInstance();
        // Re-initialises the process-wide handler, which must happen before any fetch.
        requestHandler.init(this.context);
    }

    public void recreateApi() {
        requestHandler.recreate();
    }

    public DnsGeneralResponse<List<NoteResponse>> getNotes(DataCommonRequest request) {

        return requestHandler.fetchNotes(request);

    }

    public DnsGeneralResponse<List<PluResponse>> getProducts(DataCommonRequest request) {

        return requestHandler.fetchPlu(request);

    }

    public UnionPayPluResponse getUnionPayProducts(UnionPayCommonRequest request) {

        return requestHandler.fetchUnionPayPlu(request);

    }

    public LiveResponseBean getLiveData(DataCommonRequest request)
    {
        return requestHandler.fetchLive(request);
    }
}
