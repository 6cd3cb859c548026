/*
 * Runs a one-shot resource load on a pool thread once the configured interval has passed since the
 * time DeviceGate last recorded. refreshIfStale gets the interval from getIntervalMs and compares
 * it with that stored time. If the interval has passed, it schedules doPrefetch, which loads,
 * records the outcome through saveTiming and then releases the loader.
 */
package com.bytedance.sdk.openadsdk.core.timing;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.pool.NamedRunnable;
import com.bytedance.sdk.component.utils.ResourceLoader;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.vendor.DeviceGate;
import com.bytedance.sdk.openadsdk.playback.ThreadPool;

import org.json.JSONObject;

public class ConfigPrefetcher extends TimingPolicy {

    /**
     * Records status 1 on success or 0 on failure, with the current time as the last time; the
     * return value is always null.
     */
    private ResourceLoader doPrefetch() {
        ResourceLoader loader = new ResourceLoader(
                SdkContext.getContext(), 1, AdSdkManager.getSettings().getLoaderOption());
        boolean success = loader.load(0);
        saveTiming(success ? 1 : 0, System.currentTimeMillis(), 0);
        try {
            loader.release(0);
        } catch (Exception e) {
            // failures while releasing are ignored
        }
        return null;
    }

    public void refreshIfStale(JSONObject config, int type) {
        long timeoutMs = getIntervalMs(type);
        long lastTime = DeviceGate.getInstance().getLastTimeMillis();
        long now = System.currentTimeMillis();
        // getIntervalMs gives -1 for a missing config or a type outside 0 to 3, so this passes
        // whenever now is not earlier than the stored time.
        if (now - lastTime > timeoutMs) {
            ThreadPool.execute(new NamedRunnable(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 76)) {
                @Override
                public void run() {
                    doPrefetch();
                }
            });
        }
    }
}
