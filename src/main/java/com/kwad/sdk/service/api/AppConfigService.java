package com.kwad.sdk.service.api;

/**
 * The host's switches and config texts the SDK reads.
 */
public interface AppConfigService {
    boolean isEnabled();

    boolean isAppConfigInfoEnabled();

    boolean isConfigInfoEnabled();

    boolean isFilterEnabled();

    String getFilterConfig();

    String getConfigJson();

    String getConfig();

    boolean isProgressOptionEnabled();

    int getProgressOptionValue();

    int getIntentFlags(String scheme);

    int getLatencyThreshold();

    boolean isBrowseDisabled();

    boolean isHttpDnsEnabled();

    boolean isOtherIpEnabled();
}
