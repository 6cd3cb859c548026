package com.bytedance.sdk.openadsdk.config.defaults;

// Defaults the settings start from
public class DefaultConfig {
    // The marker of an int setting that has not been read from its store yet
    public static int getDefaultInt() {
        return Integer.MAX_VALUE;
    }
}
