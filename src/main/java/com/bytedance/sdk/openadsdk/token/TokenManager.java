/*
 * Keeps one process-wide instance of a security-token client, configured from the SDK's privacy
 * switches, and forwards reports, token updates and data requests to it. The constructor derives a
 * level from PrivacyConfig, then start builds and initialises the configuration; its result sets
 * enabled, and while enabled is false, report, updateToken and requestData do nothing.
 * getInstanceOrCreate picks the id for the single instance, and cacheToken and getToken share a
 * static token that falls back to SettingsCache.
 */
package com.bytedance.sdk.openadsdk.token;

import O0000.o0oOo0OO.ooO0OOoO.ooO0OOoO.ooO0OOoO.O0000_2;
import O0000.o0oOo0OO.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO;
import O0000.o0oOo0OO.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooOo0000_2;

import android.content.Context;
import android.text.TextUtils;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.crash.ReportConfig;
import com.bytedance.sdk.openadsdk.core.cache3.SettingsCache;
import com.bytedance.sdk.openadsdk.privacy.config.model.PrivacyConfig;
import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TokenManager {

    private static volatile TokenManager instance;
    private static volatile String cachedToken = "";

    private ooOo0000_2 client;

    private final String appId;
    private volatile String token;
    private volatile boolean enabled;
    private static volatile ReportConfig config;
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private volatile int level = 99999;

    private TokenManager(String pagId) {
        String resolvedId = AdSdkManager.getInstance().getAppId();
        PrivacyConfig privacyConfig = AdSdkManager.getInstance().getPrivacyConfig();
        // Lower the collection level when the privacy flags restrict data access
        if (privacyConfig != null) {
            // Level starts at 99999. Worked cases: location, phone and wifi allowed but Android ID
            // denied gives 810, any of those three denied gives 290, and all allowed keeps 99999.
            // A null PrivacyConfig also keeps 99999.
            if (privacyConfig.isCanUseLocation() && privacyConfig.isCanUsePhoneState()
                    && privacyConfig.isCanUseWifiState()) {
                if (!privacyConfig.isCanUseAndroidId()) {
                    this.level = 810;
                }
            } else {
                this.level = 290;
            }
            // This runs after the branch above, so on these versions a denied app list forces 290
            // even when that branch chose 810 or 99999.
            if (SdkVersion.VERSION_CODE >= 4600 && !privacyConfig.isCanUseAppList()) {
                this.level = 290;
            }
        }
        // appId must be set before start runs because the builder reads it; token is still null
        // here, so the builder receives null as its initial token.
        this.token = null;
        this.appId = resolvedId;
        this.enabled = start(pagId);
    }

    private boolean start(String pagId) {
        try {
            Context context = SdkContext.getContext();
            ooO0OOoO.ooO0OOoO_2 builder = new ooO0OOoO.ooO0OOoO_2(O.ooO0OOoO(new byte[]{}, 89),
                    appId,
                    O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{},
                            149),
                    level);

            // The observer caches every loaded result, even an empty one, but saves it as the page
            // id only when non-empty, so getToken can still fall back to the stored value.
            builder.ooOo0000(new PglITokenObserver() {
                @Override
                public void onTokenLoaded(String result) {
                    cacheToken(result);
                    if (!TextUtils.isEmpty(result)) {
                        SettingsCache.getInstance().setPageId(result);
                    }
                }
            });

            // Three cases: device id not allowed passes a fixed pair to O0000, allowed without a
            // custom id passes pagId, and allowed with a custom id adds nothing.
            if (!AdSdkManager.getInstance().isCanUseDeviceId()) {
                builder.O0000(
                        O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{},
                                161),
                        O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 96));
            } else if (!AdSdkManager.getInstance().hasCustomDeviceId()) {
                builder.oOOOoO00(pagId);
            }

            if (!AdSdkManager.getInstance().isCanUseOaid()) {
                builder.O0000(O.ooO0OOoO(new byte[]{}, 24),
                        O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 51));
            }

            if (!AdSdkManager.getInstance().isCanUseMacAddress()) {
                builder.O0000(O.ooO0OOoO(new byte[]{}, 203),
                        O.ooO0OOoO(new byte[]{}, 157));
            }

            builder.oOooo00o(token);
            builder.o00o00(1);
            O0000_2.ooOo0000(context, builder.o00o0o0O());

            O0000_2.O0000(O.ooO0OOoO(new byte[]{}, 140));

            ensureClient();
            return true;
        } catch (Throwable t) {
            LogUtils.logError(
                    O.ooO0OOoO(new byte[]{}, 58),
                    O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 143),
                    t);
            return false;
        }
    }

    public static String cacheToken(String token) {
        cachedToken = token;
        return token;
    }

    /**
     * Double-checked locking on the volatile field: only the first caller's pagId is used, and
     * later arguments are ignored once an instance exists.
     */
    private static TokenManager createInstance(String pagId) {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager(pagId);
                }
            }
        }
        return instance;
    }

    public static TokenManager getInstance() {
        return instance;
    }

    public void report(String action) {
        if (!enabled) {
            return;
        }
        ensureClient();
        ooOo0000_2 current = client;
        if (current != null) {
            current.ooO0OOoO.ooOo0000(action);
        }
    }

    private void ensureClient() {
        if (client == null) {
            client = O0000_2.ooO0OOoO(
                    O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO.ooO0OOoO(new byte[]{}, 234));
        }
    }

    public void updateToken(String nextToken) {
        if (!enabled) {
            return;
        }
        ensureClient();
        // Empty tokens and repeats are ignored; with token already "a", updateToken("a") returns
        // without forwarding. token is recorded only once a client exists, so a call made without
        // one can be retried.
        if (!TextUtils.isEmpty(nextToken) && !nextToken.equals(token)) {
            ooOo0000_2 current = client;
            if (current != null) {
                token = nextToken;
                current.ooO0OOoO.O0000(nextToken);
            }
        }
    }

    public static String getToken() {
        if (TextUtils.isEmpty(cachedToken)) {
            cachedToken = SettingsCache.getInstance().getPageId();
        }
        return cachedToken;
    }

    public Map<String, String> requestData(String payload, byte[] source) {
        if (!enabled) {
            return new HashMap<>();
        }
        ensureClient();
        ooOo0000_2 current = client;
        // Returns a fresh empty map instead of null when disabled or without a client.
        return current != null ? current.ooO0OOoO.ooO0OOoO(payload, source) : new HashMap<>();
    }

    public static void setConfig(ReportConfig cfg) {
        config = cfg;
        getInstanceOrCreate(true);
    }

    public static TokenManager getInstanceOrCreate(boolean mandatory) {
        // With a device id required and a config set, resolveId is called only if no instance
        // exists yet; without a config, mandatory callers get an instance built with a fixed value
        // and others get null. Otherwise the id is null.
        if (AdSdkManager.getInstance().isDeviceIdRequired()) {
            if (config != null) {
                if (instance == null) {
                    return createInstance(DeviceIdHelper.resolveId(config));
                }
                return instance;
            }
            if (mandatory) {
                return createInstance(O.ooO0OOoO(new byte[]{}, 100));
            }
            return null;
        }
        return createInstance(null);
    }
}
