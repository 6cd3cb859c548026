package com.bytedance.sdk.openadsdk.core.component.splash;

import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;

import java.util.List;

// What the splash preloader does with an answer and its material
public class SplashCacheHelper {

    // An answer is worth caching when it holds an ad
    public static boolean isValidResponse(AdResponse3 response) {
        if (response == null) {
            return false;
        }
        List<AdInfo4> ads = response.getAds();
        return ads != null && !ads.isEmpty() && ads.get(0) != null;
    }

    // The answer's material is on the device: its ads count as preloaded
    public static void onMaterialLoaded(AdResponse3 response) {
        if (response == null || response.getAds() == null) {
            return;
        }
        for (AdInfo4 ad : response.getAds()) {
            if (ad != null) {
                ad.setPreloaded(true);
            }
        }
    }

    // Reports how long the material load took, under the result's label
    public static void reportMaterialResult(long elapsedStart, boolean fromCache, boolean success, AdInfo4 ad,
                                            long code, String label) {
        if (ad == null) {
            return;
        }
        EventReporter.reportUsageTime(ad, label, SystemClock.elapsedRealtime() - elapsedStart);
    }
}
