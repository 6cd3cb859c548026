package com.kwad.sdk.utils;

import android.content.Context;

/**
 * Screen facts the SDK reports with the app's.
 */
public final class AppUtils2 {
    private AppUtils2() {
    }

    public static int getScreenDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
