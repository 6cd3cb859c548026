/*
 * One shared instance answers whether the SDK started, judged only by ServiceProvider holding a
 * non-null context.
 */
package com.kwad.sdk.context;

import com.kwad.sdk.service.ServiceProvider;

/**
 * Whether the SDK was started.
 */
public final class SdkHolder {
    private static final SdkHolder INSTANCE = new SdkHolder();

    public static SdkHolder getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return ServiceProvider.getContext() != null;
    }
}
