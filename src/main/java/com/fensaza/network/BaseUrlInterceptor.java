/*
 * Redirects a request to another server chosen by its Url header. The header's first value picks a
 * base address from RetrofitClient, and only the scheme, host and port of the request URL are
 * replaced, keeping its path and query. The Url header is removed before the request goes on, and
 * requests without it pass through unchanged.
 */
package com.fensaza.network;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl oldHttpUrl = request.url();
        Request.Builder builder = request.newBuilder();
        List<String> headerValues = request.headers("Url");
        if (headerValues != null && headerValues.size() > 0) {
            // The marker header is stripped so the target server never receives it.
            builder.removeHeader("Url");
            // Only the first value counts if the header was added more than once.
            String headerValue = headerValues.get(0);
            HttpUrl newBaseUrl = null;
            // Default scheme: branches that don't set one (eRetail, XiaoFei, Wins, DevicesUrl,
            // SiXunUrl, XuLongUrl) send plain http even if their address starts with https.
            String scheme = "http";
            if ("url".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(RetrofitClient.getInstance().apiUrl);
                // A host containing 192.168.10 stays on http; any other API host switches to
                // https.
                if (newBaseUrl != null && !newBaseUrl.host().contains("192.168.10")) {
                    scheme = "https";
                }
            } else if ("zhiKong".equals(headerValue)) {
                scheme = "https";
                newBaseUrl = HttpUrl.parse(RetrofitClient.getInstance().zhiKongUrl);
            } else if ("eRetail".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse(RetrofitClient.getInstance().eRetailUrl);
            } else if ("YiJieTong".equals(headerValue)) {
                scheme = "https";
                newBaseUrl = HttpUrl.parse(RetrofitClient.getInstance().priceTagUrl);
            } else if ("XiaoFei".equals(headerValue)) {
                // Reads the static address last loaded by getInstance, which is not called on this
                // branch; an empty setting keeps the request's own host and port.
                String xiaoFeiUrl = RetrofitClient.xiaoFeiUrl;
                if (!TextUtils.isEmpty(xiaoFeiUrl)) {
                    if (!xiaoFeiUrl.startsWith("http")) {
                        xiaoFeiUrl = "http://" + xiaoFeiUrl;
                    }
                    newBaseUrl = HttpUrl.parse(xiaoFeiUrl);
                } else {
                    newBaseUrl = oldHttpUrl;
                }
            } else if ("Wins".equals(headerValue)) {
                String winsUrl = RetrofitClient.winsUrl;
                if (!TextUtils.isEmpty(winsUrl)) {
                    if (!winsUrl.startsWith("http")) {
                        winsUrl = "http://" + winsUrl + ":10123/";
                    }
                    newBaseUrl = HttpUrl.parse(winsUrl);
                } else {
                    newBaseUrl = oldHttpUrl;
                }
            } else if ("DevicesUrl".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse("http://" + RetrofitClient.sideIpUrl + ":6060/");
            } else if ("SiXunUrl".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse("http://" + RetrofitClient.productServiceUrl);
            } else if ("XuLongUrl".equals(headerValue)) {
                newBaseUrl = HttpUrl.parse("http://" + RetrofitClient.xuLongUrl);
            } else if ("YingTai".equals(headerValue)) {
                scheme = "https";
                newBaseUrl = HttpUrl.parse(RetrofitClient.eslApiUrl);
            } else {
                // Unknown header values keep the old host and port and only switch the scheme to
                // https.
                scheme = "https";
                newBaseUrl = oldHttpUrl;
            }
            // HttpUrl.parse returns null for unparseable input, so an empty or malformed setting
            // fails the request with an IOException here. The port is the parsed URL's explicit or default
            // port (80 or 443 by its own scheme), not the port for the new scheme.
            if (newBaseUrl == null) {
                throw new IOException("Invalid base url for target: " + headerValue);
            }
            HttpUrl newFullUrl = oldHttpUrl
                    .newBuilder()
                    .scheme(scheme)
                    .host(newBaseUrl.host())
                    .port(newBaseUrl.port())
                    .build();
            return chain.proceed(builder.url(newFullUrl).build());
        } else {
            return chain.proceed(request);
        }
    }
}
