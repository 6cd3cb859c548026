/*
 * Holds the URI, method and headers of one WebView request for interceptors, letting a non-empty
 * url string override the URI and method taken from the request.
 */
package com.bytedance.sdk.openadsdk.interception;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;

import com.text.codec.runtime.StringDecoder;

import java.util.Map;

public class WebRequestInfo {
    private Map<String, String> headers;

    private String method;

    private Uri uri;

    public WebRequestInfo(WebResourceRequest request, String url) {
        // With a null request every field stays null unless a url is given; headers always come
        // only from the request, even when the url overrides.
        if (request != null) {
            this.uri = request.getUrl();
            this.method = request.getMethod();
            this.headers = request.getRequestHeaders();
        }
        // An explicit url overrides the request's url and method
        if (!TextUtils.isEmpty(url)) {
            this.uri = Uri.parse(url);
            this.method = StringDecoder.decode(new byte[]{}, 71);
        }
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public Uri getUri() {
        return uri;
    }
}
