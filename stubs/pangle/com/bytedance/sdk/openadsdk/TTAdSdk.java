// Plain stand-in for the ad SDK's public entry point: init succeeds, loads answer with a plain ad made from the request.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** Set by a test to make every load answer through the caller's error callback. */
    public static volatile boolean failLoads;
    public static final int LOAD_FAILED = 40000;
    private static volatile boolean initSuccess;
    private static volatile TTAdConfig config;
    private static final TTAdManager MANAGER = new PlainAds.Manager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        TTAppContextHolder.setContext(context);
        config = adConfig;
        initSuccess = true;
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdConfig getConfig() {
        return config;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
