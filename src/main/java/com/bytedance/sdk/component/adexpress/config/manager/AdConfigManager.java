package com.bytedance.sdk.component.adexpress.config.manager;

/**
 * The dynamic render's settings from the host: the widest a layout may be (px); none until the host sets them.
 */
public class AdConfigManager {

    public interface Config {
        int getMaxWidth();
    }

    private static final AdConfigManager INSTANCE = new AdConfigManager();

    private volatile Config config;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
