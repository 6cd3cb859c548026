package com.kwad.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.download.intent.SchemeLauncher;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Opens the ad's links: a deep link or the app market's page of the ad's app.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Opens the link; whether an app took it. */
    public static boolean openDeeplink(Context context, String url, AdTemplate adTemplate) {
        return SchemeLauncher.launch(context, url) == 1;
    }

    /** Opens the market's page of the ad's app; whether a market took it. */
    public static boolean openMarket(Context context, AdTemplate adTemplate) {
        String packageName = AdInfoHelper.getAppPackageName(AdInfoHelper2.getAdInfo(adTemplate));
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
