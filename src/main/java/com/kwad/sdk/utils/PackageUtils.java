/*
 * Wraps the package manager's lookup so callers test for null instead of catching errors.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.Nullable;

/**
 * Reads installed packages' information without throwing.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /**
     * Null when the package isn't installed, and on any other exception, such as the one a null
     * context causes.
     */
    @Nullable
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }
}
