package com.bytedance.sdk.component.image;

import java.util.Map;

/**
 * What the network answered: the status code, the body (or the error), a message, the headers and any extra
 * information the network layer adds.
 */
public class NetResponse {
    private final int code;
    private final Object data;
    private final String message;
    private final Map<String, String> headers;
    private Object extraInfo;

    public NetResponse(int code, Object data, String message, Map<String, String> headers) {
        this.code = code;
        this.data = data;
        this.message = message;
        this.headers = headers;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Object getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        return "NetResponse{" + code + ", " + message + "}";
    }
}
