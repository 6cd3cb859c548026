package com.bytedance.sdk.component.event.api.net;

import java.util.Map;

/**
 * The answer to an event-log request: status, message, headers (last value of each name) and body text.
 */
public class HttpResponse {
    private final int code;
    private final String message;
    private final Map<String, String> headers;
    private final String body;

    public HttpResponse(int code, String message, Map<String, String> headers, String body) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int statusCode() {
        return code;
    }

    public String message() {
        return message;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public String body() {
        return body;
    }
}
