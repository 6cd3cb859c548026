package com.kwad.sdk.utils;

import android.content.Context;

/**
 * The host app's package facts.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The app's version name, or "" when the package manager doesn't know it. */
    public static String getAppVersion(Context context) {
        try {
            return app.pkginfo.PackageUtils.INSTANCE.getAppVersionName(context);
        } catch (Throwable t) {
            return "";
        }
    }
}
