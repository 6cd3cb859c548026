/*
 * Final success stage: delivers a result to this request and to every other request waiting on the
 * same request key. It then clears the pending list and removes the key so that new requests start
 * over. Waiting requests may need different forms, so dispatch adapts the payload to each
 * request's response type before it builds the response and calls onSuccess.
 */
package com.bytedance.sdk.component.pipeline;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.LoadCallback;
import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.image.AdError2;
import com.bytedance.sdk.component.image.core.decode.Convert;
import com.security.strings.decoder.StringDecoder;

import java.util.List;
import java.util.Map;

/**
 * 分发类
 */
public class ResultDelivery<T> extends RequestHandler {

    private T data;
    private byte[] bytes;
    private NetResponse options;
    /**
     * Passed unchanged to the response builder; the callers in this package set it to whether the
     * bytes are an animated image.
     */
    private boolean deliverOnce;

    public ResultDelivery(T data, byte[] bytes, NetResponse options, boolean deliverOnce) {
        this.data = data;
        this.options = options;
        this.deliverOnce = deliverOnce;
        this.bytes = bytes;
    }

    /**
     * Headers exist only for network results; cache hits pass null options and so get null
     * headers.
     */
    private Map<String, String> getHeaders() {
        if (options != null) {
            return options.getHeaders();
        }
        return null;
    }

    @Override
    public void handle(ImageRequest request) {
        String cacheKey = request.getRequestKey();
        Map<String, List<ImageRequest>> requestMap = request.getEngine().getPendingRequests();
        List<ImageRequest> requests = requestMap.get(cacheKey);
        if (requests == null) {
            dispatch(request);
            return;
        } else {
            synchronized (requests) {
                for (ImageRequest pendingRequest : requests) {
                    dispatch(pendingRequest);
                }
                requests.clear();
                requestMap.remove(cacheKey);
            }
        }
    }

    /**
     * Requests without a callback are skipped silently.
     */
    private void dispatch(ImageRequest request) {
        LoadCallback listener = request.getCallback();
        int responseType = request.getResponseType();
        if (listener != null) {
            Object callBackData = data;
            // Type 3 asks for raw bytes. The held bytes are used, or they are read from the byte
            // cache when none were supplied, as after a memory-cache bitmap hit. If neither gives
            // a byte array, the callback gets failure code 2000.
            if (responseType == 3) {
                CacheConfig config = request.getCacheConfig();
                if (bytes == null && config.isByteCacheEnabled()) {
                    // The loaded array is kept in the field, so later requests in the same
                    // dispatch loop reuse it.
                    bytes = request.getEngine().getByteCache(config).get(request.getRawCacheKey());
                }
                if (bytes != null) {
                    callBackData = bytes;
                }
                if (!(callBackData instanceof byte[])) {
                    listener.onFailed(2000, StringDecoder.decode(new byte[] {}, 16), new RuntimeException(StringDecoder.decode(new byte[] {}, 237)));
                    return;
                }
            } else if ((responseType == 2) && (callBackData instanceof byte[])) {
                try {
                    Convert c = request.getEngine().getConverter(request);
                    callBackData = c.convert((byte[]) callBackData);
                } catch (Throwable e) {
                    listener.onFailed(2000, StringDecoder.decode(new byte[] {}, 223), e);
                    return;
                }
            }
            AdError2<Object> resp = new AdError2<>();
            AdError2<Object> response = resp.build(request, callBackData, getHeaders(), deliverOnce);
            //deliver response
            listener.onSuccess(response);
        }
    }

    @Override
    public String name() {
        return StringDecoder.decode(new byte[] {}, 203);
    }
}
