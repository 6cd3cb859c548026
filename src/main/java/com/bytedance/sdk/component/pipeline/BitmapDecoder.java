/*
 * Decodes image bytes into a Bitmap, hands the result to ResultDelivery, and stores the bitmap in
 * the engine's bitmap cache under the request's cache key. Progress is reported as 10 before
 * conversion and as 11, with the bitmap, after it. A null bitmap or any thrown error goes to
 * sendError. That method either fetches the image again from the network or reports a failure,
 * depending on whether the bytes came with a network response.
 */
package com.bytedance.sdk.component.pipeline;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.BitmapCache;
import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.ProgressListener;
import com.bytedance.sdk.component.image.core.ImageEngine;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.image.core.decode.Convert;
import com.security.strings.decoder.StringDecoder;

/**
 * 解码类
 */
public class BitmapDecoder extends RequestHandler {

    private byte[] data;
    /**
     * Null when the bytes came from a cache rather than from the network; sendError reads it to
     * decide whether a network retry is still possible.
     */
    private NetResponse options;

    public BitmapDecoder(byte[] data, NetResponse options) {
        this.data = data;
        this.options = options;
    }

    @Override
    public void handle(ImageRequest request) {

        ImageEngine engine = request.getEngine();
        Convert decoder = engine.getConverter(request);
        try {
            Bitmap bitmap;
            ProgressListener listener = request.getProgressListener();
            if (listener != null) {
                listener.onProgress(10, null);
            }
            //process and deliver to view
            bitmap = decoder.convert(data);
            if (bitmap != null) {
                request.next(new ResultDelivery(bitmap, data, options, false));
                String keyHash = request.getCacheKey();
                BitmapCache bitmapCache = engine.getBitmapCache(request.getCacheConfig());
                bitmapCache.put(keyHash, bitmap);
            } else {
                // A converter that returns null is treated like a decode failure, with code 1002.
                sendError(1002, StringDecoder.decode(new byte[] {}, 140), null, request);
            }
            if (listener != null) {
                listener.onProgress(11, bitmap);
            }
        } catch (Throwable e) {
            sendError(1002, StringDecoder.decode(new byte[] {}, 48) + e.getMessage(), e, request);
        }

    }

    private void sendError(int code, String msg, Throwable th, ImageRequest request) {
        // Cached bytes that fail to decode get a fresh network fetch instead of an error, so only
        // bytes that already came from the network end in ErrorHandler.
        if (options == null) {
            //没有网络响应时重新从网络获取
            request.next(new NetworkLoader());
        } else {
            request.next(new ErrorHandler(code, msg, th));
        }
    }

    @Override
    public String name() {
        return StringDecoder.decode(new byte[] {}, 232);
    }
}
