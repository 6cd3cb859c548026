/*
 * Reports the lifecycle of playable ads and keeps the latest ad and tag in PrefsStore's cache.
 * recordAsync registers a LifecycleHook listener. Each callback submits a report to TaskExecutor,
 * either as a simple event (direct) or as an event carrying config flags, the event name and the
 * time elapsed since registration. The non-direct path also calls record, which stores a
 * timestamp, the ad's JSON and the tag. Foreground and visibility callbacks write boolean markers
 * to the cache. When not direct, they may also call DisplayUtils.trigger.
 */
package com.bytedance.sdk.openadsdk.core.report;

import app.codec.Base64DecoderKt;

import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.storage.kv.DiskCache;
import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.DisplayUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.PluginConfig;

import org.json.JSONObject;

import java.util.HashMap;

public class PlayableReporter {

    private static volatile PlayableReporter instance;

    private PlayableReporter() {
    }

    // Stores a timestamp, the ad's JSON and the tag in the cache.
    private static void recordStats(AdInfo4 adInfo, String tag) {
        if (adInfo == null || TextUtils.isEmpty(tag)) {
            return;
        }
        DiskCache cache = PrefsStore.getCache();
        // The timestamp is written before the null-JSON check. So an ad whose toJson returns null
        // still updates the timestamp, while the previous JSON and tag stay in the cache.
        cache.put(StringDecoder.decode(new byte[]{}, 113), System.currentTimeMillis());
        JSONObject json = adInfo.toJson();
        if (json == null) {
            return;
        }
        String jsonStr = json.toString();
        cache.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), jsonStr);
        cache.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 151), tag);
    }



    public static void record(AdInfo4 adInfo, String tag) {
        recordStats(adInfo, tag);
    }

    public static PlayableReporter getInstance() {
        if (instance == null) {
            synchronized (PlayableReporter.class) {
                // The second check inside the lock, together with the volatile field, means racing
                // callers all get the one instance.
                if (instance == null) {
                    instance = new PlayableReporter();
                }
            }
        }
        return instance;
    }

    public void recordAsync(final AdInfo4 adInfo, final String tag, final boolean direct) {
        if (adInfo == null || TextUtils.isEmpty(tag)) {
            return;
        }

        // Captured once at registration. Every elapsed-time value this listener reports is
        // measured from here.
        final long startTime = System.currentTimeMillis();
        new LifecycleHook().register(new LifecycleHook.StateListener() {
            // lastVisible starts false and changes only in onVisibilityChanged. So a foreground
            // callback that comes before any visibility change can reach the trigger.
            private boolean lastVisible;

            private void handleScreenTrigger(String eventTag) {
                if (adInfo != null && !lastVisible) {
                    boolean imageModeOne = adInfo.isImageModeOne();
                    PluginConfig config = adInfo.getReportInfo();
                    if (config == null) {
                        return;
                    }
                    // The trigger fires only when report config exists and is not enabled, the ad
                    // is not in image mode one, and count is 1 or 2. For example, a count of 3 or
                    // 0 does nothing.
                    if (config.isEnabled()) {
                        return;
                    }
                    int count = config.getCount();
                    if (!imageModeOne && (count == 1 || count == 2)) {
                        DisplayUtils.trigger(adInfo, eventTag);
                    }
                }
            }

            private void dispatch(final boolean visible, final String eventName) {
                // Each report is wrapped in a NamedRunnable and submitted to TaskExecutor, instead
                // of being built inside the lifecycle callback.
                TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 209)) {
                    @Override
                    public void run() {
                        if (direct) {
                            // The direct path picks one of two event names by visibility and sends
                            // nothing else.
                            String name = visible ? Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 42) : StringDecoder.decode(new byte[]{}, 98);
                            EventReporter.reportSimpleEvent(adInfo, tag, name);
                        } else {
                            String name = visible ? StringDecoder.decode(new byte[]{}, 65) : StringDecoder.decode(new byte[]{}, 12);
                            HashMap<String, Object> map = new HashMap<>();
                            // The config is read twice, once plainly and once with true passed.
                            // Both results go into the map alongside the event name and the
                            // elapsed milliseconds.
                            boolean configEnabled = AdSdkManager.getConfig().isEnabled();
                            boolean configEnabledForced = AdSdkManager.getConfig().isEnabled(true);
                            map.put(StringDecoder.decode(new byte[]{}, 25), configEnabledForced);
                            map.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), configEnabled);
                            map.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 212), eventName);
                            map.put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 57), System.currentTimeMillis() - startTime);
                            EventReporter.putCommonParams(adInfo, tag, name, map);
                            if (adInfo != null) {
                                record(adInfo, tag);
                            }
                        }
                    }
                }, 5);
            }

            @Override
            public void onForeground() {
                // A foreground callback is always reported as not visible, whatever the actual
                // visibility.
                dispatch(false, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252));
                if (!direct) {
                    handleScreenTrigger(tag);
                }
                // Foreground stores true under one cache key, and onVisibilityChanged stores false
                // under a different one.
                PrefsStore.getCache().put(StringDecoder.decode(new byte[]{}, 77), true);
                // Also reports the milliseconds from registration to this foreground callback as a
                // separate long value.
                EventReporter.reportLongValue(adInfo, tag, StringDecoder.decode(new byte[]{}, 118), System.currentTimeMillis() - startTime);
            }

            @Override
            public void onActivityEvent(String eventName) {
                dispatch(false, eventName);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                // lastVisible is updated first, so both the dispatch and handleScreenTrigger see
                // the new value. A change to hidden with direct false can therefore fire the
                // trigger.
                lastVisible = visible;
                dispatch(visible, StringDecoder.decode(new byte[]{}, 85));
                if (!lastVisible && !direct) {
                    handleScreenTrigger(tag);
                }
                PrefsStore.getCache().put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), false);
            }
        });
    }
}
