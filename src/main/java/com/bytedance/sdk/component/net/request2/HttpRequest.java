/*
 * Builds and sends a POST request through the client held by BaseRequest. A setter picks the body:
 * a JSON object, text labelled as JSON, or raw bytes with a parsed content type. buildRequest
 * combines url, tag, headers and body into a Request2, and enqueue or execute sends it through
 * client.newCall. toCacheResponse turns the HttpResponse into a CacheResponse with the headers
 * flattened into a map and the body read as a string.
 */
package com.bytedance.sdk.component.net.request2;

import android.text.TextUtils;

import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.callback.LoadCallback;
import com.bytedance.sdk.component.net.request.Call2;
import com.bytedance.sdk.component.net.request.Callback;
import com.bytedance.sdk.component.net.request.Headers2;
import com.bytedance.sdk.component.net.request.HttpResponse;
import com.bytedance.sdk.component.net.request.MediaType2;
import com.bytedance.sdk.component.net.request.Request2;
import com.bytedance.sdk.component.net.request.RequestBody2;
import com.bytedance.sdk.component.net.request.RequestOptions;
import com.bytedance.sdk.component.net.request.ResponseBody2;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

/**
 * A POST request: its body is JSON, text or bytes of a given content type; the answer comes as a CacheResponse
 */
public class HttpRequest extends BaseRequest {
    private static final MediaType2 JSON = new MediaType2("application/json; charset=utf-8", "application", "json", "utf-8");
    private static final MediaType2 OCTET_STREAM = new MediaType2("application/octet-stream", "application", "octet-stream", null);
    private RequestBody2 body;
    private boolean encrypted;

    public HttpRequest(RequestOptions options) {
        super(options);
    }

    public void setJsonBody(JSONObject json) {
        // A null object sends the empty JSON object "{}".
        setStringBody(json == null ? "{}" : json.toString());
    }

    public void setStringBody(String text) {
        // Text bodies are always labelled application/json; null text becomes an empty body.
        body = RequestBody2.create(JSON, text == null ? "" : text);
    }

    public void setBodyBytes(String contentType, byte[] data) {
        MediaType2 type = OCTET_STREAM;
        if (!TextUtils.isEmpty(contentType)) {
            // Example: "image/png" has its slash at index 5, giving type "image" and subtype
            // "png". "text" has no slash, and "/png" has its slash at index 0; both keep the whole
            // string as the type with an empty subtype.
            int slash = contentType.indexOf('/');
            type = slash > 0
                    ? new MediaType2(contentType, contentType.substring(0, slash), contentType.substring(slash + 1), null)
                    : new MediaType2(contentType, contentType, "", null);
        }
        body = RequestBody2.create(type, data == null ? new byte[0] : data);
    }

    /** Whether the body set is encrypted (the answer then comes encrypted too). */
    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    private Request2 buildRequest() {
        Request2.Builder builder = new Request2.Builder();
        builder.url(url);
        builder.tag(tag());
        prepare(builder);
        // With no body set, an empty JSON body is posted, so the request is still a POST.
        return builder.post(body != null ? body : RequestBody2.create(JSON, "")).build();
    }

    private static CacheResponse toCacheResponse(HttpResponse response) throws IOException {
        HashMap<String, String> headersMap = new HashMap<>();
        Headers2 headers = response.headers();
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                // When a name repeats, only its last value survives, because the map holds one
                // value per key.
                headersMap.put(headers.name(i), headers.value(i));
            }
        }
        ResponseBody2 responseBody = response.body();
        String text = responseBody != null ? responseBody.string() : "";
        return new CacheResponse(response.isSuccessful(), response.code(), response.message(), headersMap, text,
                response.sentRequestAtMillis(), response.receivedResponseAtMillis());
    }

    public void enqueue(final LoadCallback callback) {
        // With no url, the callback gets an IOException at once and no call is made.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(this, new IOException("no url"));
            }
            return;
        }
        try {
            client.newCall(buildRequest()).enqueue(new Callback() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(HttpRequest.this, e);
                    }
                }

                @Override
                public void onResponse(Call2 call, HttpResponse response) throws IOException {
                    // A null response triggers no callback at all; an IOException from
                    // toCacheResponse is thrown out of onResponse.
                    if (callback != null && response != null) {
                        callback.onResponse(HttpRequest.this, toCacheResponse(response));
                    }
                }
            });
        } catch (Throwable error) {
            LogUtils.printError(error);
            // Anything thrown while building or enqueueing, unchecked errors included, reaches the
            // callback as an IOException carrying the original message.
            if (callback != null) {
                callback.onFailure(this, new IOException(error.getMessage()));
            }
        }
    }

    @Override
    public CacheResponse execute() {
        // A missing url, a null response and any thrown error all return null, so callers can't
        // tell these cases apart.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            HttpResponse response = client.newCall(buildRequest()).execute();
            return response == null ? null : toCacheResponse(response);
        } catch (Throwable e) {
            LogUtils.printError(e);
            return null;
        }
    }
}
