package com.bytedance.sdk.component.net;

// The result of a network request: status code and body text
public class AdError2 {
    private final int code;
    private final String body;

    public AdError2(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }
}
