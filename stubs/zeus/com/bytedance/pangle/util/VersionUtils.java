// Stand-in for Zeus's platform version checks.
package com.bytedance.pangle.util;

import android.os.Build;

public class VersionUtils {
    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= 23;
    }

    // Runtimes whose class loaders take extra dex paths in place
    public static boolean isNewRuntime() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
