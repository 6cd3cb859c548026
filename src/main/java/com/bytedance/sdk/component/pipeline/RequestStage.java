package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.core.ImageRequest;

/**
 * One stage of an image request (resolve, queue, route, caches, network, decode, deliver).
 */
public interface RequestStage {

    void handle(ImageRequest request);

    String name();
}
