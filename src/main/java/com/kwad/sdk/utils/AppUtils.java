package com.kwad.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Questions about apps installed on the device.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        return PackageUtils.getPackageInfo(context, packageName, 0) != null;
    }
}
