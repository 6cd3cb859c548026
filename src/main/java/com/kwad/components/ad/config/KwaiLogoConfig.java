package com.kwad.components.ad.config;

import com.kwad.sdk.core.config.item.StringConfigItem;

/**
 * The logo the reward cards show: its address comes with the remote config (none by default).
 */
public final class KwaiLogoConfig {
    private static final StringConfigItem logoUrl = new StringConfigItem(null, "");

    private KwaiLogoConfig() {
    }

    public static String getLogoUrl() {
        return logoUrl.getValue();
    }
}
