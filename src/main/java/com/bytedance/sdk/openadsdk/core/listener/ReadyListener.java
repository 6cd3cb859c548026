package com.bytedance.sdk.openadsdk.core.listener;

/**
 * Told once the ad's page is ready
 */
public interface ReadyListener {
    void onReady();
}
