package com.kwad.sdk;

import com.kwad.sdk.core.network.proxy.LoggingHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;

/**
 * The download proxy used when the host enables proxying: the SDK's OkHttp client.
 */
public final class SdkProxyHolder {
    private SdkProxyHolder() {
    }

    public static AdHttpProxy createProxy() {
        return new LoggingHttpProxy();
    }
}
