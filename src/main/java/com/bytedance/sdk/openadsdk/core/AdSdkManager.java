package com.bytedance.sdk.openadsdk.core;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Function;

// The SDK's running state: the app it serves (id, name, user agent), the hosts it may call, the bridge to its host side
public class AdSdkManager {
    private static final AdSdkManager instance = new AdSdkManager();

    private volatile boolean enabled;
    private volatile boolean cacheReady;
    private volatile String appId;
    private volatile String appName;
    private volatile String userAgent;
    private volatile Function<SparseArray<Object>, Object> bridge;
    private final Set<String> hosts = new CopyOnWriteArraySet<>();
    private volatile ActivityLifecycleTracker lifecycleTracker;

    public static AdSdkManager getInstance() {
        return instance;
    }

    // Called once the SDK has started for an app
    public void init(String appId, String appName, Function<SparseArray<Object>, Object> bridge) {
        this.appId = appId;
        this.appName = appName;
        this.bridge = bridge;
        this.enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    // Whether the ad slots' settings are already held by the store the other processes read
    public boolean isCacheReady() {
        return cacheReady;
    }

    public Function<SparseArray<Object>, Object> getBridge() {
        return bridge;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppName(String name) {
        this.appName = name;
    }

    public String getAppName() {
        return appName;
    }

    public void setUserAgent(String agent) {
        this.userAgent = agent;
    }

    public void addHost(String host) {
        hosts.add(host);
    }

    public synchronized ActivityLifecycleTracker getLifecycleTracker() {
        if (lifecycleTracker == null) {
            lifecycleTracker = new ActivityLifecycleTracker();
        }
        return lifecycleTracker;
    }
}
