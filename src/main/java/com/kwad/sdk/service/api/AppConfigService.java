package com.kwad.sdk.service.api;

import com.kwad.sdk.function.Function4;

import org.json.JSONObject;

import java.util.List;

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

    /** The part of the app config the picker takes, or the fallback. */
    JSONObject getAppConfigData(JSONObject fallback, Function4 picker);

    /** The packages the app config names, whose install state the SDK reports. */
    List<String> getPackageNames();
}
