/*
 * Implements the SDK's HTTP proxy interface by passing each download straight to HttpRequester.
 */
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.core.network.http.HttpRequester;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads over the platform's URL connections.
 */
public class DefaultHttpProxy implements AdHttpProxy {
    @Override
    public boolean downloadUrlToStream(String url, OutputStream outputStream, long preloadSize, boolean useAltHeader,
                                       AdHttpResponseListener listener) throws IOException {
        // All arguments pass through unchanged, the boolean result is returned as is, and any
        // IOException propagates to the caller.
        return HttpRequester.downloadUrlToStream(url, outputStream, preloadSize, useAltHeader, listener);
    }
}
