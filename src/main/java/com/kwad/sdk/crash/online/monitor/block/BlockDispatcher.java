package com.kwad.sdk.crash.online.monitor.block;

import androidx.annotation.Nullable;

import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;

/**
 * Holds the block (main-thread stall) monitoring settings the crash monitor was started with.
 */
public final class BlockDispatcher {
    @Nullable
    private static volatile MonitorConfig config;

    private BlockDispatcher() {
    }

    public static void applyConfig(MonitorConfig monitorConfig) {
        config = monitorConfig;
    }

    @Nullable
    public static MonitorConfig getConfig() {
        return config;
    }
}
