/*
 * Lazily created singleton that, once registered with the SDK's lifecycle tracker, refreshes the
 * download path on AdSdkManager each time the app comes to the foreground. The path is resolved
 * inside a ThreadPool task rather than in the listener call itself.
 */
package com.bytedance.sdk.openadsdk.core.frequency2;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

public class TimestampStore implements ActivityLifecycleTracker.ForegroundListener {
    public static TimestampStore getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public void onForeground() {
        NamedRunnable runnable = new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92)) {
            @Override
            public void run() {
                String path = AdActionHelper.resolveDownloadPath();
                AdSdkManager.getInstance().setDownloadPath(path);
            }
        };
        ThreadPool.execute(runnable);
    }

    @Override
    public void onBackground() {
    }

    /**
     * Registration happens only here, once. If the tracker is null when getInstance is first
     * called, this instance never receives foreground events.
     */
    private TimestampStore() {
        ActivityLifecycleTracker traker = AdSdkManager.getInstance().getLifecycleTracker();
        if (traker != null) {
            traker.addForegroundListener(TimestampStore.this);
        }
    }

    /**
     * INSTANCE is built when SingletonHolder is first initialised, which the JVM does once and
     * under its class-initialisation lock.
     */
    public static class SingletonHolder {
        private static TimestampStore INSTANCE = new TimestampStore();

        public static TimestampStore getInstance() {
            return INSTANCE;
        }
    }
}
