package com.bytedance.sdk.component.image;

/**
 * Told when an image request ends.
 */
public interface LoadCallback<T> {

    void onSuccess(AdError2<T> response);

    void onFailed(int code, String message, Throwable error);
}
