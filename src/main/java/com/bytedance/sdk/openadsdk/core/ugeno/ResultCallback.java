package com.bytedance.sdk.openadsdk.core.ugeno;

/**
 * Hears how a page's operation ended: success, or the error code and message it reported
 */
public interface ResultCallback {
    void onSuccess();

    void onError(int code, String message);
}
