package com.kwad.sdk.service.api;

import android.content.Context;

/**
 * The host app as the SDK sees it.
 */
public interface AppContextService {
    Context getContext();

    String getAppId();

    String getAppName();

    String getApiVersion();

    int getApiVersionCode();

    boolean isDebug();

    boolean diagnosticFlag();

    boolean isContextWrapEnabled();

    boolean isNeedReport();
}
