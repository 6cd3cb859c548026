/*
 * First stage of the pipeline. When the request has no cache key yet, the engine's resolver
 * rewrites the URL and then derives the cache key, so the key is generated after the URL is
 * replaced. Every request then moves on to RequestQueue.
 */
package com.bytedance.sdk.component.pipeline;

import android.text.TextUtils;

import com.bytedance.sdk.component.image.RequestResolver;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.security.strings.decoder.StringDecoder;

/**
 * 路由选择类
 */
public class UrlResolver extends RequestHandler {

    @Override
    public void handle(ImageRequest request) {
        // A request that already has a cache key keeps its URL as given, without resolving it.
        if (TextUtils.isEmpty(request.getCacheKey())) {
            ImageEngine engine = request.getEngine();
            RequestResolver resolver = engine.getResolver();
            //通过规则解析url
            String redirectUrl = resolver.resolveUrl(request);
            request.setUrl(redirectUrl);
            //通过规则生成缓存 key
            String keyHash = resolver.generateCacheKey(request);
            request.setCacheKey(keyHash);
        }

        //go next , RequestQueue 处理类
        request.next(new RequestQueue());
    }

    @Override
    public String name() {
        return StringDecoder.decode(new byte[] {}, 30);
    }
}
