package com.kwad.sdk;

import com.kwad.framework.config.FrameworkConfig;

/**
 * The SDK's running environment: whether it runs as a debug build.
 */
public final class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public boolean isDebugEnabled() {
        return FrameworkConfig.debugEnabled;
    }
}
