/*
 * Sends a GET request whose query combines parameters registered with addQueryParam and those
 * already in the url, and returns the response body as text in a CacheResponse. It does this
 * through a LoadCallback (enqueue) or as a return value (execute). Unless rawUrl is set, both
 * methods split the url with Android's Uri, rebuild it with HttpUrl.Builder and attach it before
 * the inherited prepare runs; the RequestUrl in options is applied afterwards. queryParams is
 * shared state, filled by addQueryParam and extended with the url's own parameters each time a
 * request is built.
 */
package com.bytedance.sdk.component.net.request2;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.net.Uri;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.net.request.Call2;
import com.bytedance.sdk.component.net.request.Callback;
import com.bytedance.sdk.component.net.request.Headers2;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.HttpUrl;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.net.request.RequestUrl;
import com.bytedance.sdk.component.net.request.ResponseBody2;
import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.stats.StatsReporter;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * get 请求
 */

public class QueryRequest extends BaseRequest {
    /**
     * Two preset RequestUrl values; only NO_CACHE calls noCache(), and it is the one the
     * constructor puts in options.
     */
    public static final RequestUrl NO_CACHE = new RequestUrl.Builder().noCache().build();
    public static final RequestUrl DEFAULT = new RequestUrl.Builder().build();
    private final Map<String, String> queryParams;
    private RequestUrl options;
    /**
     * When true, the url goes to the builder unchanged and queryParams is ignored; the constructor
     * starts it at false.
     */
    private boolean rawUrl;

    public QueryRequest(RequestOptions options) {
        super(options);
        this.rawUrl = false;
        this.options = NO_CACHE;
        this.queryParams = new HashMap<>();
    }

    /**
     * A null key is not stored but reported through StatsReporter. An empty key is stored but
     * skipped when the query is built. A repeated key replaces the earlier value.
     */
    public void addQueryParam(String key, String value) {
        if (key == null) {
            StatsReporter.report(O.ooO0OOoO(new byte[]{}, 241), ooO0OOoO.ooO0OOoO(new byte[]{}, 200));
            return;
        }
        queryParams.put(key, value);
    }

    public void enqueue(final LoadCallback callback) {
        try {
            Request2.Builder builder = new Request2.Builder();
            if (this.rawUrl) {
                builder.url(url);
            } else {
                HttpUrl.Builder httpBuilder = new HttpUrl.Builder();
                Uri uri = Uri.parse(url);
                httpBuilder.scheme(uri.getScheme());
                httpBuilder.host(uri.getHost());
                httpBuilder.port(uri.getPort());
                String encodedPath = uri.getEncodedPath();
                if (!TextUtils.isEmpty(encodedPath)) {
                    httpBuilder.path(encodedPath.startsWith(ooO0OOoO.ooO0OOoO(new byte[]{}, 21)) ? encodedPath.substring(1) : encodedPath);
                }
                // The url's parameters are written into queryParams and override added ones of the
                // same name, and getQueryParameter keeps only the first value of a repeated key.
                // Example: addQueryParam("a","1") with a url ending in ?a=2&b=3 leaves a=2 and
                // b=3. Since the field itself changes, these entries stay for later requests on
                // this object.
                Set<String> keys = uri.getQueryParameterNames();
                if ((keys != null) && (keys.size() > 0)) {
                    for (String key : keys) {
                        queryParams.put(key, uri.getQueryParameter(key));
                    }
                }
                // Each non-empty key and its value are URL-encoded, with a null value sent as an
                // empty string. HashMap iteration gives no fixed parameter order.
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        key = URLEncoder.encode(key, O.ooO0OOoO(new byte[]{}, 97));
                        value = value == null ? "" : value;
                        httpBuilder.addQueryParameter(key, URLEncoder.encode(value, O.ooO0OOoO(new byte[]{}, 183)));
                    }
                }
                builder.body(httpBuilder.build());
            }
            prepare(builder);
            builder.url(options);
            builder.tag(tag());
            Request2 request =builder.get().build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(QueryRequest.this, e);
                    }
                }

                // Every non-null response, successful or not, is delivered through onResponse, so
                // callers must check the success flag. The body is read as a string, or left as ""
                // when there is none. A null response produces no callback.
                @Override
                public void onResponse(Call2 call, HttpResponse response) throws IOException {
                    if (callback == null) {
                        return;
                    }
                    HashMap<String, String> headersMap = new HashMap<String, String>();
                    if (response != null) {
                        Headers2 headers = response.headers();
                        if (headers != null) {
                            for (int i = 0; i < headers.size(); i++) {
                                headersMap.put(headers.name(i), headers.value(i));
                            }
                        }
                        ResponseBody2 body = response.body();
                        String s = "";
                        if (body != null) {
                            s = body.string();
                        }
                        CacheResponse cacheResponse = new CacheResponse(response.isSuccessful(),
                                response.code(), response.message(), headersMap, s, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
                        callback.onResponse(QueryRequest.this, cacheResponse);
                    }
                }
            });
        } catch (Throwable error) {
            // Logging depends on StatsReporter being enabled, but a non-null callback is told of
            // the error either way, as an IOException built from its message.
            if (StatsReporter.isEnabled()) {
                LogUtils.printError(error);
            }
            if (callback != null) {
                callback.onFailure(this, new IOException(error.getMessage()));
            }
        }
    }

    /**
     * Builds the request exactly as enqueue does and then blocks on the call. Any non-null
     * response, including an unsuccessful one, becomes a CacheResponse with headers and body text.
     * A null response or any exception gives null.
     */
    @Override
    public CacheResponse execute() {
        try {
            Request2.Builder builder = new Request2.Builder();
            if (this.rawUrl) {
                builder.url(url);
            } else {
                HttpUrl.Builder httpBuilder = new HttpUrl.Builder();
                Uri uri = Uri.parse(url);
                httpBuilder.scheme(uri.getScheme());
                httpBuilder.host(uri.getHost());
                httpBuilder.port(uri.getPort());
                String encodedPath = uri.getEncodedPath();
                if (!TextUtils.isEmpty(encodedPath)) {
                    httpBuilder.path(encodedPath.startsWith(ooO0OOoO.ooO0OOoO(new byte[]{}, 80)) ? encodedPath.substring(1) : encodedPath);
                }
                Set<String> keys = uri.getQueryParameterNames();
                if ((keys != null) && (keys.size() > 0)) {
                    for (String key : keys) {
                        queryParams.put(key, uri.getQueryParameter(key));
                    }
                }
                for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        key = URLEncoder.encode(key, ooO0OOoO.ooO0OOoO(new byte[]{}, 20));
                        value = value == null ? "" : value;
                        httpBuilder.addQueryParameter(key, URLEncoder.encode(value, O.ooO0OOoO(new byte[]{}, 168)));
                    }
                }
                builder.body(httpBuilder.build());
            }
            prepare(builder);
            builder.url(options);
            builder.tag(tag());
            Request2 request =builder.get().build();
            HttpResponse response = client.newCall(request).execute();
            CacheResponse cacheResponse = null;
            if (response != null) {
                HashMap<String, String> headersMap = new HashMap<String, String>();
                Headers2 headers = response.headers();
                if (headers != null) {
                    for (int i = 0; i < headers.size(); i++) {
                        headersMap.put(headers.name(i), headers.value(i));
                    }
                }
                ResponseBody2 body = response.body();
                String s = "";
                if (body != null) {
                    s = body.string();
                }
                cacheResponse = new CacheResponse(response.isSuccessful(),
                        response.code(), response.message(), headersMap, s, response.sentRequestAtMillis(), response.receivedResponseAtMillis());
            }
            return cacheResponse;
        } catch (Throwable e) {
            LogUtils.printError(e);
            return null;
        }
    }
}
