/*
 * Merges concurrent requests that share a request key. Each request is appended to the engine's
 * pending list for that key, and only the first one goes on to RouteHandler. Later requests just
 * wait until ResultDelivery or ErrorHandler calls back every request in the list and removes the
 * key.
 */
package com.bytedance.sdk.component.pipeline;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.image.core.ImageEngine;
import com.bytedance.sdk.component.image.core.ImageRequest;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 请求队列处理类
 */
public class RequestQueue extends RequestHandler {

    @Override
    public void handle(ImageRequest request) {

        String key = request.getRequestKey();
        ImageEngine engine = request.getEngine();
        //同一个 key 的请求合并到同一个列表里，只有第一个请求继续往下走
        Map<String, List<ImageRequest>> requestMap = engine.getPendingRequests();
        List<ImageRequest> requests;
        synchronized (requestMap) {
            requests = requestMap.get(key);
            if (requests == null) {
                requests = new LinkedList<ImageRequest>();
            }
        }
        synchronized (requests) {
            requests.add(request);
            requestMap.put(key, requests);
            //如果只有自己这一个，则队列走第二层
            if (requests.size() <= 1) {
                request.next(new RouteHandler());
            }
        }
    }

    @Override
    public String name() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34);
    }
}
