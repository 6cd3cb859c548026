package com.kwad.sdk.core.info;

import android.content.Context;

/**
 * Describes the device and app for the SDK's requests: as a text, a prefix and a user agent.
 */
public interface SystemInfoProvider {
    String getInfoString(Context context);

    String getPrefix();

    String getUserAgent(Context context);

    void setEnabled(boolean enabled);
}
