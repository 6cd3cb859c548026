package com.bytedance.sdk.component.image;

/**
 * Told when an image request ends, under the failure name the image loader's callers use: a LoadCallback whose
 * failure goes to onFailure.
 */
public interface ImageCallback<T> extends LoadCallback<T> {
    void onFailure(int code, String message, Throwable error);

    @Override
    default void onFailed(int code, String message, Throwable error) {
        onFailure(code, message, error);
    }
}
