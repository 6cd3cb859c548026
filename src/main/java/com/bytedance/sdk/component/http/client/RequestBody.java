/*
 * Wraps an okhttp3 RequestBody. The two factories build one from a string or from bytes, with an
 * optional media type.
 */
package com.bytedance.sdk.component.http.client;

/**
 * Request body of the inner client (on okhttp3's RequestBody)
 */
public class RequestBody {
    public final okhttp3.RequestBody body;

    RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType type, String content) {
        // A null MediaType gives a body with no content type. okhttp3 encodes the string as UTF-8
        // unless the type names a charset.
        return new RequestBody(okhttp3.RequestBody.create(content, type == null ? null : type.type));
    }

    public static RequestBody create(MediaType type, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(content, type == null ? null : type.type));
    }
}
