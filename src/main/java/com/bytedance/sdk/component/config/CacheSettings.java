package com.bytedance.sdk.component.config;

/**
 * The host's settings for one cache type: whether its config may come from the server's event list, the name of
 * the preferences its config is saved in, and a hook run before a new config is applied.
 */
public interface CacheSettings {

    void prepare();

    boolean isEnabled();

    String getName();

    /** Takes the config fetched for this cache type (none when the host handles no remote config). */
    ConfigHandler getConfigHandler();

    /** What the config request carries (none when the host fetches no remote config). */
    RequestParams getRequestParams();
}
