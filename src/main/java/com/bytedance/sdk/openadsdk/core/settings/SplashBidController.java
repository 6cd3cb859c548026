package com.bytedance.sdk.openadsdk.core.settings;

// Whether the splash ad may still be bid for while its material loads
public class SplashBidController {
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
