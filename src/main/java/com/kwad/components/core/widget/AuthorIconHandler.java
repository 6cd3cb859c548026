package com.kwad.components.core.widget;

import android.widget.ImageView;

import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Shows an ad's author in an icon view: the advertiser's portrait cut to a circle, the default avatar until it loads.
 */
public class AuthorIconHandler {
    public void showAuthor(ImageView iconView, AdTemplate adTemplate) {
        if (iconView == null || adTemplate == null) {
            return;
        }
        String url = AdInfoHelper.getAdvertiserPortraitUrl(AdInfoHelper2.getAdInfo(adTemplate));
        KSImageLoader.loadCircleIcon(iconView, url, iconView.getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar));
    }
}
