package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.ImageResponse;

/**
 * Told when an image request ends.
 */
public interface LoadCallback {

    void onSuccess(ImageResponse response);

    void onFailed(int code, String message, Throwable error);
}
