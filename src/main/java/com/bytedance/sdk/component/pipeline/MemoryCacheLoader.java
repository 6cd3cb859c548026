/*
 * First cache stage when bitmap caching is enabled. For response types 1 and 2 it looks for a
 * decoded Bitmap under the request's cache key, and a hit goes straight to ResultDelivery without
 * bytes or headers. On a miss, or for any other response type, it moves on to the byte cache
 * through DiskCacheLoader when that cache is enabled, and otherwise to MultiSourceLoader.
 */
package com.bytedance.sdk.component.pipeline;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.BitmapCache;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.security.strings.decoder.StringDecoder;

import java.util.Collection;

/**
 * 缓存处理类
 */
public class MemoryCacheLoader extends RequestHandler {

    private Bitmap getMemoryBitmap(ImageRequest request) {
        Bitmap bitmap = request.getEngine().getBitmapCache(request.getCacheConfig()).get(request.getCacheKey());
        return bitmap;
    }


    /**
     * Scans every bitmap cache the engine holds and returns the first hit in iteration order.
     * Returns null when the engine has no collection or no cache holds the key.
     */
    private Bitmap getBitmapFromCollection(ImageRequest request) {
        Collection<BitmapCache> lruCaches = request.getEngine().getBitmapCaches();
        if (lruCaches == null) {
            return null;
        }
        Bitmap bitmap = null;
        for (BitmapCache lru : lruCaches) {
            bitmap = lru.get(request.getCacheKey());
            if (bitmap != null) {
                break;
            }
        }

        return bitmap;
    }



    @Override
    public void handle(ImageRequest request) {
        Bitmap bitmap = null;
        int type = request.getResponseType();
        // Other response types, such as 3, ask for bytes, so the bitmap caches are skipped and the
        // bitmap stays null.
        if (type == 2 || type == 1) {
            //如果使用collection 模式 则走这个分支
            if (request.isCollectionMode() || request.getCacheConfig().isCollectionMode()) {
                bitmap = getBitmapFromCollection(request);
            } else {
                //非collection模式 走正常模式
                bitmap = getMemoryBitmap(request);
            }
        }
        if (bitmap == null) {
            //开启字节缓存时先查字节缓存
            if (request.getCacheConfig().isByteCacheEnabled()) {
                request.next(new DiskCacheLoader());
            } else {
                request.next(new MultiSourceLoader());
            }
        } else {
            request.next(new ResultDelivery(bitmap, null, null, false));
        }
    }

    @Override
    public String name() {
        return StringDecoder.decode(new byte[] {}, 117);
    }
}
