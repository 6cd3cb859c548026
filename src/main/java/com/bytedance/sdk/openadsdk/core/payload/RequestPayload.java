package com.bytedance.sdk.openadsdk.core.payload;

import org.json.JSONObject;

import java.util.Map;

// A request body as the SDK sends it: the JSON or the encrypted bytes, the headers that say which, and the plain size
public class RequestPayload {
    private int size;
    private Map<String, String> headers;
    private JSONObject json;
    private byte[] body;

    public void setSize(int size) {
        this.size = size;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
