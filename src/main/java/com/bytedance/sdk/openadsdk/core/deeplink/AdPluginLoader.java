package com.bytedance.sdk.openadsdk.core.deeplink;

// The ad plugin's load mode, as the host's plugin runtime sets it (0: not loaded)
public class AdPluginLoader {
    private static final AdPluginLoader INSTANCE = new AdPluginLoader();
    private volatile int mode;

    public static AdPluginLoader getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isAvailable() {
        return mode > 0;
    }
}
