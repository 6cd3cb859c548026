/*
 * Fetches the request's URL through the engine's NetWorker and marks the request as not served
 * from cache. The data of an HTTP 200 response goes to ByteArrayHandler together with the
 * response. It is then written to the byte cache at once and to the data cache on the engine's
 * executor. Any other status notifies the engine and fails with the response's code and message,
 * using the response data as the cause when it is a Throwable. An exception thrown anywhere fails
 * with code 1004.
 */
package com.bytedance.sdk.component.pipeline;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.DataCache;
import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.NetWorker;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.image.net.NetRequest;

/**
 * 网络请求数据处理类
 */
public class NetworkLoader extends RequestHandler {


    @Override
    public void handle(ImageRequest request) {
        ImageEngine engine = request.getEngine();
        NetWorker netWorker = engine.getNetWorker();
        // Set before the call, so failed requests are also reported as not from cache.
        request.setFromCache(false);
        try {
            NetRequest netRequest = new NetRequest(request.getUrl(), request.getNetworkOptions(), request.getNetworkExtras(), request.getProgressListener());
            NetResponse response = netWorker.call(netRequest);
            int errorCode = response.getCode();
            request.setExtraInfo(response.getExtraInfo());
            if (response.getCode() == 200) {
                // On success the response data must be a byte array; any other type throws
                // ClassCastException and ends in the 1004 path.
                byte[] data = (byte[]) response.getData();

                request.next(new ByteArrayHandler(data, response));
                //写入缓存
                String key = request.getRawCacheKey();
                CacheConfig config = request.getCacheConfig();
                if (config.isByteCacheEnabled()) {
                    engine.getByteCache(request.getCacheConfig()).put(key, data);
                }
                // The data cache write is queued on the executor, so this stage does not wait for
                // it.
                final byte[] ff = data;
                engine.getExecutor().submit(new Runnable() {
                    @Override
                    public void run() {
                        if (config.isDataCacheEnabled()) {
                            DataCache memoryCache = engine.getDataCache(request.getCacheConfig());
                            memoryCache.put(key, ff);
                        }
                    }
                });
            } else {
                engine.onNetworkError();
                String errorMsg = String.valueOf(response);
                Object o = response.getData();
                Throwable t = null;
                if (o instanceof Throwable) {
                    t = (Throwable) o;
                }
                sendError(errorCode, response.getMessage(), t, request);
            }
        } catch (Throwable e) {
            sendError(1004, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), e, request);
        }

    }

    private void sendError(int code, String msg, Throwable th, ImageRequest request) {
        request.next(new ErrorHandler(code, msg, th));
    }

    @Override
    public String name() {
        return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63);
    }
}
