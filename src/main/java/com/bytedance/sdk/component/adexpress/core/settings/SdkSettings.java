package com.bytedance.sdk.component.adexpress.core.settings;

/**
 * The express render's settings from the host: the web view pool's sizes (none until the host sets them).
 */
public class SdkSettings {
    private static final SdkSettings INSTANCE = new SdkSettings();

    private volatile PoolConfig poolConfig;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public PoolConfig getPoolConfig() {
        return poolConfig;
    }
}
