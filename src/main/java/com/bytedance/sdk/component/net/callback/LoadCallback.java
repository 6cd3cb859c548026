/*
 * Receives the outcome of a queued BaseRequest: either its CacheResponse, or the IOException it
 * failed with.
 */
package com.bytedance.sdk.component.net.callback;

import com.bytedance.sdk.component.host.CacheResponse;
import com.bytedance.sdk.component.net.request2.BaseRequest;

import java.io.IOException;

/**
 * Answer of a queued request
 */
public interface LoadCallback {
    void onResponse(BaseRequest request, CacheResponse response);

    void onFailure(BaseRequest request, IOException e);
}
