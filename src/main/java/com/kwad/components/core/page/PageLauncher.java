/*
 * Opens an ad's H5 URL as a deeplink and returns whether IntentUtils.openDeeplink succeeded. It
 * returns false without opening anything when the ad info has no conversion info.
 */
package com.kwad.components.core.page;

import android.content.Context;

import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.IntentUtils;

/**
 * Opens the ad's landing page.
 */
public final class PageLauncher {
    /**
     * Only static methods, so it is never instantiated.
     */
    private PageLauncher() {
    }

    public static boolean launch(Context context, AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        return adInfo.adConversionInfo != null && IntentUtils.openDeeplink(context, AdInfoHelper.getH5Url(adInfo), adTemplate);
    }
}
