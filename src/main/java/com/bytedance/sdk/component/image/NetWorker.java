package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.net.NetRequest;

/**
 * Fetches an image's bytes (the host supplies it).
 */
public interface NetWorker {

    NetResponse call(NetRequest request) throws Exception;
}
