package com.bytedance.sdk.component.utils;

import android.os.Build;

// Times of the system itself
public class SystemTimeUtils {
    /** When the system was last updated: the build time of the installed system image, in milliseconds. */
    public static long getLastUpdateTime() {
        return Build.TIME;
    }
}
