// Stand-in for Zeus's dex optimisation mode, by platform level.
package com.bytedance.pangle.util;

import android.os.Build;

public class DexOptMode {
    public static boolean usesDexLoader() {
        return Build.VERSION.SDK_INT < 26;
    }

    public static boolean usesDexOptimizer() {
        return Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 29;
    }

    public static boolean usesPluginFileInstaller() {
        return Build.VERSION.SDK_INT >= 29;
    }
}
