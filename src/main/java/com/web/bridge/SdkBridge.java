package com.web.bridge;

import com.app.bridge.RemoteConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The remote configuration's bridge: keeps the values the app puts for it; a refresh tells the configuration's listener. */
public final class SdkBridge {

    private static final Map<String, String> values = new ConcurrentHashMap<>();

    private SdkBridge() {
    }

    public static void putValue(String key, String value) {
        values.put(key, value);
    }

    public static void refresh() {
        RemoteConfig.notifyListener();
    }
}
