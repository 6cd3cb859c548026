package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The host app's package facts.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** The app's version name, or "" when the package manager doesn't know it. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Throwable t) {
            return "";
        }
    }
}
