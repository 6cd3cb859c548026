package com.kwad.sdk.core.network;

import java.net.HttpURLConnection;

/**
 * Hook on every URL connection the SDK opens; connections are used as opened.
 */
public final class UrlConnectionWrapper {
    private UrlConnectionWrapper() {
    }

    public static void wrapHttpURLConnection(HttpURLConnection connection) {
    }
}
