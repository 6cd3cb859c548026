package com.kwad.sdk.core.network;

import android.content.Context;

import com.kwad.sdk.core.info.BasicSystemInfo;
import com.kwad.sdk.service.ServiceProvider;

import java.net.HttpURLConnection;

/**
 * The headers every SDK request carries: the system user agent, the app's package and version, the proxy in use.
 */
public final class ConnectionHelper {
    private ConnectionHelper() {
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static String getAppInfo() {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return "";
        }
        return new BasicSystemInfo().getInfoString(context);
    }

    public static String getProxyInfo() {
        String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return "";
        }
        return host + ":" + System.getProperty("http.proxyPort", "");
    }

    /** Sets the user agent of a connection. */
    public static void configure(HttpURLConnection connection) {
        if (connection != null) {
            connection.setRequestProperty("User-Agent", getUserAgent());
        }
    }
}
