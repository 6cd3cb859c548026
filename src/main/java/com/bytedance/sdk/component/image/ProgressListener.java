package com.bytedance.sdk.component.image;

/**
 * Told of a request's stages (10 = decoding, 11 = decoded, with the result).
 */
public interface ProgressListener {

    void onProgress(int stage, Object result);
}
