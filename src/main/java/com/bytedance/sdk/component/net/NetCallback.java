package com.bytedance.sdk.component.net;

// Answer of a network request: its result, or the failure with code, message and cause
public interface NetCallback {
    void onSuccess(AdError2 result);

    void onFailure(int code, String message, Throwable t);
}
