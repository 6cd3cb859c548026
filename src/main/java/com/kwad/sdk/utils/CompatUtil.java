package com.kwad.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.kwad.sdk.service.ServiceProvider;

/**
 * Facts of the device's screen the ad layouts depend on.
 */
public final class CompatUtil {
    private CompatUtil() {
    }

    private static Configuration configuration() {
        Context context = ServiceProvider.getContext();
        return context == null ? null : context.getResources().getConfiguration();
    }

    public static boolean isPortrait() {
        Configuration configuration = configuration();
        return configuration == null || configuration.orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A screen at least 600dp wide at its narrowest. */
    public static boolean isTablet() {
        Configuration configuration = configuration();
        return configuration != null && configuration.smallestScreenWidthDp >= 600;
    }

    /** Whether the app-info card is shown; the tree names no device that lacks it. */
    public static boolean isSupported() {
        return true;
    }
}
