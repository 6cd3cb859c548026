package com.bytedance.sdk.component.config;

/**
 * The host's settings for one cache type: whether its config may come from the server's event list, the name of
 * the preferences its config is saved in, and a hook run before a new config is applied.
 */
public interface CacheSettings {

    void prepare();

    boolean isEnabled();

    String getName();
}
