/*
 * Queues a preload task for a video request with TTVideoEngine and keeps counts of how tasks end.
 * vf first works out a byte budget, then checks the existing cache info to set the request's
 * hasCachedMax flag. It then builds a PreloaderURLItem whose callback passes result keys to the
 * listener and bumps the matching counter. The static counters are shared by every call and
 * instance. totalCount is bumped under the lock before addTask, and callbacks update the other
 * counters under that same lock, so the totals logged from a callback are read together.
 */
package com.bytedance.sdk.component.video.engine.preload;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.text.codec.util.StringDecoder;
import com.bykv.vk.component.ttvideo.DataLoaderHelper;
import com.bykv.vk.component.ttvideo.IPreLoaderItemCallBackListener;
import com.bykv.vk.component.ttvideo.PreLoaderItemCallBackInfo;
import com.bykv.vk.component.ttvideo.PreloaderURLItem;
import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.openvk.component.video.api.m.qv;
import com.bykv.vk.openvk.component.video.api.x.m;

public class VideoPreloader implements com.bykv.vk.openvk.component.video.api.cy.vf {

    /**
     * Counters shared by all instances: totalCount counts submitted tasks, and the next three
     * count callback keys 2, 3 and 5 in that order.
     */
    public volatile static int totalCount = 0;
    public volatile static int successCount = 0;
    public volatile static int failCount = 0;
    public volatile static int finishCount = 0;

    /**
     * Returns the monitor that guards the counters, so other code can synchronize on the same
     * object.
     */
    public static Object getLock() {
        return lock;
    }

    private static Object lock = new Object();

    @Override
    public void vf(final Context context, final qv request, final com.bykv.vk.openvk.component.video.api.cy.vf.vf_2 listener) {
        // The budget is request.x() by default and Integer.MAX_VALUE when request.p() is true. A
        // positive request.s() replaces it, and becomes Integer.MAX_VALUE again once it reaches
        // request.n(); e.g. s()=800 with n()=600 gives MAX_VALUE.
        long preloadBytes = request.x();
        if (request.p()) {
            preloadBytes = Integer.MAX_VALUE;
        }
        int presetSize = request.s();
        if (presetSize > 0) {
            preloadBytes = presetSize;
            if (preloadBytes >= request.n()) {
                preloadBytes = Integer.MAX_VALUE; //保底
            }
        }
        DataLoaderHelper.DataLoaderCacheInfo cacheInfo = TTVideoEngine.getCacheInfoByFilePath(request.kk(), request.cy());
        // Set to 1 when the cache already covers the budget; it stays 0 when no cache info exists.
        int hasCachedMax = 0;
        m.vf(Base64DecoderKt.decode(new byte[]{}, 147), Base64DecoderKt.decode(new byte[]{}, 102), 0, Base64DecoderKt.decode(new byte[]{}, 85), preloadBytes);
        if (cacheInfo != null) {
            // For an unlimited budget the cache counts as complete once the bytes from zero reach
            // either request.n() or the media size reported by the cache.
            if (preloadBytes == Integer.MAX_VALUE) {
                if (cacheInfo.mCacheSizeFromZero >= request.n() || cacheInfo.mCacheSizeFromZero >= cacheInfo.mMediaSize) {
                    hasCachedMax = 1;
                }
            } else if (cacheInfo.mCacheSizeFromZero >= preloadBytes) {
                hasCachedMax = 1;
            }
            m.vf(Base64DecoderKt.decode(new byte[]{}, 109), Base64DecoderKt.decode(new byte[]{}, 215), cacheInfo.mCacheSizeFromZero, Base64DecoderKt.decode(new byte[]{}, 35), cacheInfo.mMediaSize, StringDecoder.decodeAndDecrypt(new byte[]{}, 144), hasCachedMax);
        }
        // Stored on the request before the task is queued, so it reflects the cache as it stood at
        // submission.
        request.v(hasCachedMax);
        // The task is built and queued even when hasCachedMax is 1.
        final PreloaderURLItem item = new PreloaderURLItem(request.kk(), null, preloadBytes, new String[]{request.q()}, request.cy());
        item.setCallBackListener(new IPreLoaderItemCallBackListener() {
            @Override
            public void preloadItemInfo(PreLoaderItemCallBackInfo preLoaderItemCallBackInfo) {
                // This is the same monitor that guards totalCount, so engine callbacks and new
                // submissions never update the counters at the same time.
                synchronized (getLock()) {
                    if (preLoaderItemCallBackInfo == null) {
                        return;
                    }
                    int key = preLoaderItemCallBackInfo.getKey();
                    m.vf(StringDecoder.decodeAndDecrypt(new byte[]{}, 80), Base64DecoderKt.decode(new byte[]{}, 98), key, StringDecoder.decodeAndDecrypt(new byte[]{}, 190), request.kk());
                    // Keys other than 2, 3 and 5 reach no listener and change no counter, but the
                    // totals below are still logged for them.
                    switch (key) {
                        case 5:
                            if (listener != null) {
                                listener.s(request, preLoaderItemCallBackInfo.getKey());
                            }
                            finishCount++;
                            break;
                        case 3:
                            if (listener != null) {
                                listener.vf(request, preLoaderItemCallBackInfo.getKey(), Base64DecoderKt.decode(new byte[]{}, 194));
                            }
                            failCount++;
                            break;
                        case 2:
                            if (listener != null) {
                                listener.vf(request, preLoaderItemCallBackInfo.getKey());
                            }
                            successCount++;
                            break;
                    }
                    // The sum of the three counters is how many callbacks carried a counted key,
                    // logged beside totalCount for comparison.
                    m.vf(Base64DecoderKt.decode(new byte[]{}, 140), StringDecoder.decodeAndDecrypt(new byte[]{}, 249),
                            totalCount,
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 186), successCount + failCount + finishCount,
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 124), successCount,
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 211), failCount,
                            StringDecoder.decodeAndDecrypt(new byte[]{}, 112), finishCount);
                }
            }
        });
        m.vf(StringDecoder.decodeAndDecrypt(new byte[]{}, 69), StringDecoder.decodeAndDecrypt(new byte[]{}, 213), request.kk(), Base64DecoderKt.decode(new byte[]{}, 51), request.q(), Base64DecoderKt.decode(new byte[]{}, 203), request.g(), StringDecoder.decodeAndDecrypt(new byte[]{}, 255), request.x(), Base64DecoderKt.decode(new byte[]{}, 11), request.cy());
        // Incremented before addTask, so a callback that arrives straight away cannot log more
        // counted results than submitted tasks.
        synchronized (lock) {
            totalCount++;
        }
        TTVideoEngine.addTask(item);
        m.vf(StringDecoder.decodeAndDecrypt(new byte[]{}, 253), StringDecoder.decodeAndDecrypt(new byte[]{}, 18), request.kk());
    }
}
