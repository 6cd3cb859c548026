package com.bytedance.sdk.component.net;

// The result of a network request: the address asked, its status code and body text
public class AdError2 {
    private final String url;
    private final int statusCode;
    private final String body;

    public AdError2(String url, int statusCode, String body) {
        this.url = url;
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
