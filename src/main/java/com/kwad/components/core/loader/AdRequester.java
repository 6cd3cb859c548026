/*
 * Runs one ad request off the caller's thread. request submits a task to the global pool, and
 * there send builds the request, posts it, and turns the answer into an AdResultData for the
 * impression's scene. The listener gets exactly one call: an error for an HTTP status other than
 * 200, for a body that does not parse, or for a server result that is not ok, and otherwise
 * success with the parsed data. Subclasses supply createRequest.
 */
package com.kwad.components.core.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.network.BaseRequest;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.network.http.HttpHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.utils.AsyncTask2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends an ad request on a worker thread and parses the answer into ads for the scene asked for.
 */
public abstract class AdRequester {
    private static final String TAG = "AdRequester";
    protected final ImpInfo impInfo;

    public AdRequester(ImpInfo impInfo) {
        this.impInfo = impInfo;
    }

    @NonNull
    public abstract BaseRequest createRequest();

    @NonNull
    public AdRequest buildRequest() {
        // The default request asks for no bid and carries no bid response.
        return new AdRequest(impInfo, null, false, null);
    }

    /**
     * Returns at once; the listener is called later on a pool thread, never on the caller's
     * thread.
     */
    public final void request(@NonNull final RequestListener listener) {
        GlobalThreadPools.getExecutor().submit(new AsyncTask2() {
            @Override
            public void doTask() {
                send(listener);
            }
        });
    }

    private void send(RequestListener listener) {
        // A fresh request is built for each send, so the subclass decides its URL, headers and
        // body at send time.
        BaseRequest request = createRequest();
        HttpResponse response = HttpHelper.doPost(request.getUrl(), request.getHeader(), request.getBody());
        if (response.code != 200) {
            // The server's body becomes the message when it has one; otherwise the generic network
            // message is used, with the HTTP status as the code.
            String msg = TextUtils.isEmpty(response.body) ? NetworkError.GENERIC.msg : response.body;
            listener.onError(request, response.code, msg);
            return;
        }
        AdResultData data = new AdResultData(impInfo.adScene);
        try {
            data.parseJson(new JSONObject(response.body));
        } catch (JSONException e) {
            Logger2.printStackTraceOnly(e);
            // Malformed JSON is logged and reported with the parse-error code, not thrown.
            listener.onError(request, NetworkError.PARSE_ERROR.errorCode, NetworkError.PARSE_ERROR.msg);
            return;
        }
        if (!data.isResultOk()) {
            Logger2.w(TAG, "result " + data.result + ": " + data.errorMsg);
            // The server's own result code and message go to the listener unchanged.
            listener.onError(request, data.result, data.errorMsg);
            return;
        }
        listener.onSuccess(request, data);
    }
}
