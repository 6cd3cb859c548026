/*
 * Looks packages up through the PackageManager, turning bad input and lookup failures into null,
 * and answers availability as a null check.
 */
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Package lookups that answer null / false instead of throwing.
 */
public class PackageUtils {

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        // Null or empty names return null without touching the package manager.
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static boolean isPackageAvailable(Context context, String packageName) {
        // Flags 0 asks for basic info only; any failure reads as not installed.
        return getPackageInfo(context, packageName, 0) != null;
    }
}
