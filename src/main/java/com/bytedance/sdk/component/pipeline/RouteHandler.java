/*
 * Picks the first lookup stage from the cache config: the memory bitmap cache when it is enabled,
 * otherwise the data cache through MultiSourceLoader, otherwise the network. A null config goes
 * straight to the network.
 */
package com.bytedance.sdk.component.pipeline;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.core.ImageRequest;

/**
 * 路由处理类
 */
public class RouteHandler extends RequestHandler {

    @Override
    public void handle(ImageRequest request) {
        CacheConfig config = request.getCacheConfig();
        if (config != null) {
            // Bitmap caching wins even when the data cache is also enabled, because
            // MemoryCacheLoader falls through to the other caches on a miss.
            if (config.isBitmapCacheEnabled()) {
                //如果支持内存缓存
                request.next(new MemoryCacheLoader());
                return;
            }
            if (config.isDataCacheEnabled()) {
                //支持磁盘缓存
                request.next(new MultiSourceLoader());
                return;
            }
        }
        request.next(new NetworkLoader());
    }

    @Override
    public String name() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1);
    }
}
