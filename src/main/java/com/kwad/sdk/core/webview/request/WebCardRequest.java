/*
 * The fetch runs on ThreadPool, so Callback methods are called on that worker thread, not on the
 * caller's. A request ends with one of two error codes. -1 covers a missing URL and a failed send.
 * -2 covers an answer that cannot be read.
 */
package com.kwad.sdk.core.webview.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.network.http.HttpRequester;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.webview.jsapi.GetDataHandler;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.ThreadPool;

import org.json.JSONObject;

/**
 * Fetches the data a web card asks for: its address, by GET, or by POST with its parameters as the JSON body.
 */
public final class WebCardRequest {

    /**
     * Both methods are called from the pool thread that ran the request.
     */
    public interface Callback {
        void onSuccess(@NonNull WebCardGetDataResponse response);

        void onError(int error, String msg);
    }

    public void request(final GetDataHandler.GetDataRequest request, final Callback callback) {
        ThreadPool.execute(new AsyncTask2() {
            @Override
            public void doTask() {
                if (TextUtils.isEmpty(request.url)) {
                    // An empty or null url fails with -1 before any network call is made.
                    callback.onError(-1, "no url");
                    return;
                }
                HttpResponse response;
                try {
                    // Any other method, null included, falls back to GET. Empty params post "{}".
                    // Params that are not a JSON object throw, and that is reported with -1.
                    response = "POST".equalsIgnoreCase(request.method)
                            ? HttpRequester.doPost(request.url, null,
                                    new JSONObject(TextUtils.isEmpty(request.params) ? "{}" : request.params))
                            : HttpRequester.doGet(request.url, null);
                } catch (Exception e) {
                    callback.onError(-1, e.toString());
                    return;
                }
                // Only status 200 counts as success. For example, a 404 reaches the callback as
                // error 404.
                if (response.code != 200) {
                    callback.onError(response.code, "request failed");
                    return;
                }
                String body = response.body;
                try {
                    WebCardGetDataResponse data = new WebCardGetDataResponse();
                    // A body that is not a JSON object fails with -2.
                    data.parseJson(new JSONObject(body));
                    callback.onSuccess(data);
                } catch (Exception e) {
                    callback.onError(-2, e.toString());
                }
            }
        });
    }
}
