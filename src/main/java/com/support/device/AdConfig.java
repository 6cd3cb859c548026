package com.support.device;

import android.os.Build;

public class AdConfig {

    /** The device the ads are asked for, as the ad logs show it. */
    public static String getInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT;
    }
}
