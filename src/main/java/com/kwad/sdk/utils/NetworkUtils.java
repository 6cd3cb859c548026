/*
 * Reports the device's network state for a given context. A null context gives null, false or -1
 * instead of an exception. getNetworkType builds on getNetworkInfo, so both share its fallbacks.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current network.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /**
     * Null without a context, without a connectivity service, or when the platform call throws a
     * runtime exception. Otherwise it is the active network's info, which the platform itself
     * gives as null when no network is active.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return context != null && app.pkginfo.NetworkUtils.isConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return context != null && app.pkginfo.NetworkUtils.INSTANCE.isWifiConnected(context);
    }

    /** The platform's type of the active network, or -1 without one. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        // With Wi-Fi active this yields ConnectivityManager.TYPE_WIFI; offline or with a null
        // context the lookup above yields null, hence -1.
        return info == null ? -1 : info.getType();
    }
}
