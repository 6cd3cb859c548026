package com.bytedance.sdk.openadsdk.core.settings2;

// Told to (re)read the settings from their store
public interface ConfigListener {
    void loadSettings();
}
