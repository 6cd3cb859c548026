/*
 * Looks up the raw cache key in the engine's byte cache. A hit goes to ByteArrayHandler with no
 * network response, and a miss falls through to MultiSourceLoader.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.core.ImageRequest;
import com.security.strings.decoder.StringDecoder;

/**
 * 磁盘缓存处理类
 */
public class DiskCacheLoader extends RequestHandler {

    @Override
    public void handle(ImageRequest request) {
        byte[] data = request.getEngine().getByteCache(request.getCacheConfig()).get(request.getRawCacheKey());
        if (data == null) {
            request.next(new MultiSourceLoader());
        } else {
            request.next(new ByteArrayHandler(data, null));
        }
    }

    @Override
    public String name() {
        return StringDecoder.decode(new byte[] {}, 142);
    }
}
