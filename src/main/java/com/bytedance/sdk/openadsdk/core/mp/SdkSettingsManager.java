/*
 * Configures the shared PoolConfig singleton from two sources. init applies fixed startup values
 * once, and applyRemoteConfig overrides them from the JSON settings held by SdkContext. init is
 * guarded by a static flag, so later calls keep the first configuration. applyRemoteConfig has no
 * guard and applies the settings again on each call. Each remote key falls back to a default when
 * absent, and the static enabled flag exposes one of those switches to other code.
 */
package com.bytedance.sdk.openadsdk.core.mp;

import app.codec.Base64DecoderKt;

import com.guard.text.decode.StringDecoder;
import com.bytedance.sdk.component.pool.PoolConfig;
import com.bytedance.sdk.component.pool.TaskExecutor;
import com.bytedance.sdk.component.thread.UrlProcessor;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;

import org.json.JSONObject;

public class SdkSettingsManager {
    private static boolean initialized;
    public static volatile boolean enabled = true;

    public static void applyRemoteConfig() {
        JSONObject remoteSettings = SdkContext.getInstance().getConfigJson();
        // Without a settings object nothing changes, so the values from init stay in effect.
        if (remoteSettings == null) return;

        PoolConfig config = PoolConfig.INSTANCE;

        int maxPool = remoteSettings.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195), 50);
        // Non-positive values are ignored, so a zero or negative entry cannot empty the pool,
        // while a missing key yields 50 and is applied.
        if (maxPool > 0) config.setMaxPoolSize(maxPool);

        int coreSize = remoteSettings.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137), 0);
        // A missing key gives 0, which fails the check and leaves the current core size as it was;
        // the keep-alive below works the same way.
        if (coreSize > 0) config.setCorePoolSize2(coreSize);

        int keepAlive = remoteSettings.optInt(StringDecoder.decode(new byte[]{}, 100), 0);
        if (keepAlive > 0) config.setKeepAliveMillis((long) keepAlive);

        config.setPreferCached(remoteSettings.optBoolean(StringDecoder.decode(new byte[]{}, 111), false));
        config.setEnabled(remoteSettings.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 214), true));
        config.setDynamicSizing(remoteSettings.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248), true));
        config.setReuseThreads(remoteSettings.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238), true));
        // The field is volatile, so readers on other threads see this update without locking.
        enabled = remoteSettings.optBoolean(StringDecoder.decode(new byte[]{}, 149), true);
        TaskExecutor.setActive(remoteSettings.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 159), true));
        config.setForceShutdown(remoteSettings.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156), false));
        // Unlike the sizes above, these three are written unconditionally, so a missing key resets
        // them to 50, 2000 and 6000.
        config.setPollIntervalMillis((long) remoteSettings.optInt(StringDecoder.decode(new byte[]{}, 198), 50));
        config.setShutdownDelayMillis((long) remoteSettings.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), 2000));
        config.setCleanupDelayMillis((long) remoteSettings.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 107), 6000));
    }

    public static void init() {
        if (initialized) {
            return;
        }
        // The flag is set before any configuration, so a second call returns at once.
        initialized = true;

        PoolConfig config = PoolConfig.INSTANCE;
        config.setFlags(11);
        config.setMaxPoolSize(SdkVersion.getMaxPoolSize());
        config.setEnabled(true);
        config.setMonitorEnabled(true);
        config.setDynamicSizing(true);
        config.setListener(new UrlProcessor() {
            // Keeps a URL that already has the expected prefix, otherwise prepends it
            @Override
            public String process(String url) {
                // A null URL returns a fixed string instead of reaching startsWith, which would
                // throw.
                if (url == null) return StringDecoder.decode(new byte[]{}, 29);
                if (url.startsWith(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 88))) return url;
                return StringDecoder.decode(new byte[]{}, 165) + url;
            }
        });
    }
}
