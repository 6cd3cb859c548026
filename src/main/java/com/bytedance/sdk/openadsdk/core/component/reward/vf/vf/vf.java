/*
 * Preloads an ad's video into a local file with a downloader from cy and reports each outcome. The
 * static map records when each preload began, and s removes that time to compute the duration.
 * Each path that starts a download, and the early exit when no URL exists, gives the optional
 * callback success or failure and then reports through p.m.cy.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.vf.vf;

import runtime.support.collect.maps.BuilderStringDecryptor;

import app.codec.Base64DecoderKt;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.n;
import com.bytedance.sdk.component.net.request2.qv;
import com.bytedance.sdk.component.host.s_2;
import com.bytedance.sdk.openadsdk.core.settings.hp;
import com.bytedance.sdk.openadsdk.core.settings.yr;
import com.bytedance.sdk.openadsdk.core.if_.cy;
import com.bytedance.sdk.openadsdk.core.device2.hs;
import com.bytedance.sdk.openadsdk.playback.v;
import com.guard.strings.codec.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class vf {

    /**
     * Start times are taken from SystemClock.elapsedRealtime and keyed by ad. Each is added when a
     * preload begins and removed when it is reported, so only unreported preloads stay in the map.
     */
    private static final Map<yr, Long> vf_4 = BuilderStringDecryptor.newMap();

    // Reports the preload result together with the time elapsed since the preload started.
    private static void s(boolean isReward, boolean success, yr ad, long code, String message) {
        // Removing the time means each start is reported once, and a missing time reports an
        // elapsed time of 0.
        Long startTime = vf_4.remove(ad);
        // The event label differs between success and failure.
        byte[] encodedLabel = success ? new byte[]{98, 65, 78, 103, 67, 86, 52, 87, 98, 97, 76, 110, 53, 73, 108, 106, 88, 110, 100, 50, 104, 72, 101, 99, 10} : new byte[]{118, 78, 79, 119, 50, 89, 55, 71, 118, 88, 73, 51, 78, 70, 109, 108, 110, 54, 101, 113, 84, 119, 61, 61, 10};

        // For example, a start at 10000 and a current time of 12500 give an elapsed time of 2500
        // ms.
        long elapsed = startTime == null ? 0L : SystemClock.elapsedRealtime() - startTime.longValue();
        // Reward and non-reward ads use different event categories, and the message is passed only
        // for a failure with a non-null message.
        com.bytedance.sdk.openadsdk.core.p.m.cy(ad, isReward ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110) : Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225), Base64DecoderKt.decodeAndDecrypt(encodedLabel, success ? 168 : 170), hs.vf(success, ad, elapsed, code, !success && message != null ? message : null));
    }

    public static void vf(boolean isReward, boolean success, yr ad, long code, String message) {
        s(isReward, success, ad, code, message);
    }

    // Downloads the ad's video into the local cache and notifies the callback of the outcome.
    public static void vf(final boolean isReward, final yr ad, final vf_2<Object> preloadCallback) {
        // Ads that pass the video check are skipped entirely: no start time is recorded and the
        // callback is not called.
        if (com.bytedance.sdk.openadsdk.core.video.m.vf.vf(ad)) {
            return;
        }
        // The start is recorded before the URL check, so even the empty-URL failure below can
        // report an elapsed time.
        vf_4.put(ad, Long.valueOf(SystemClock.elapsedRealtime()));
        if (TextUtils.isEmpty(hp.vf(ad))) {
            if (preloadCallback != null) {
                preloadCallback.vf(false, null);
            }
            // An empty video URL is reported as code -1 with no download attempted.
            s(isReward, false, ad, -1L, StringDecoder.decode(new byte[]{}, 120));
            return;
        }
        String videoUrl = hp.vf(ad);
        // The target file is named by hp.uv(ad) inside the directory that v gives for the ad's
        // dq() type.
        File target = vf(hp.uv(ad), ad.dq());
        com.bytedance.sdk.component.v.s.s downloader = cy.vf().s().qv();
        downloader.vf(videoUrl);
        downloader.vf(target.getParent(), target.getName());
        downloader.vf(new com.bytedance.sdk.component.v.vf.vf() {
            @Override
            public void vf(qv request, s_2 info) {
                // Success requires both a success flag from the response and a result file that
                // exists on disk; anything else takes the failure path below.
                if (info.ei() && info.uv() != null && info.uv().exists()) {
                    vf_2 callback = preloadCallback;
                    if (callback != null) {
                        callback.vf(true, null);
                    }
                    n.vf(StringDecoder.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 70));
                    com.bytedance.sdk.openadsdk.core.component.reward.vf.vf.vf.vf(isReward, true, ad, info.vf(), info.s());
                    return;
                }
                vf_2 callback = preloadCallback;
                if (callback != null) {
                    callback.vf(false, null);
                }
                n.vf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 217));
                com.bytedance.sdk.openadsdk.core.component.reward.vf.vf.vf.vf(isReward, false, ad, info.vf(), info.s());
            }

            @Override
            public void vf(qv request, IOException exception) {
                vf_2 callback = preloadCallback;
                if (callback != null) {
                    callback.vf(false, null);
                }
                n.vf(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 9));
                // An IOException is reported as code -2 with the exception's message.
                com.bytedance.sdk.openadsdk.core.component.reward.vf.vf.vf.vf(isReward, false, ad, -2L, exception.getMessage());
            }
        });
    }

    private static File vf(String name, int type) {
        return new File(v.vf(type).vf(), name);
    }

    /**
     * Preload result callback; every call in this file passes null as the data.
     */
    public interface vf_2<T> {
        void vf(boolean success, T data);
    }
}
