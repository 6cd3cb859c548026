package com.kwad.components.ad.reward.model;

import android.text.TextUtils;

import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

/**
 * What the live-subscribe card of the reward screen shows, read from the ad: the author, the ad's text and action,
 * the author's follower count and the pictures of those who booked the live.
 */
public final class LiveSubscribeInfo {
    private String title;
    private String description;
    private String buttonText;
    private String iconUrl;
    private String followerCount;
    private List<String> followerIconUrls;

    public static LiveSubscribeInfo fromAdTemplate(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        LiveSubscribeInfo info = new LiveSubscribeInfo();
        info.title = AdInfoHelper.getDisplayTitle(adInfo);
        info.description = AdInfoHelper.getAdDescription(adInfo);
        info.buttonText = AdInfoHelper.getAdActionDescription(adInfo);
        info.iconUrl = AdInfoHelper.getAdvertiserPortraitUrl(adInfo);
        info.followerCount = AdInfoHelper.getFansCountText(adInfo);
        info.followerIconUrls = LiveReservationHelper.getCardInfo(adTemplate).bookUserUrlList;
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLogoOptions() {
        return KSImageLoader.IMGOPTION_NORMAL;
    }

    public boolean hasFollowers() {
        return !TextUtils.isEmpty(followerCount);
    }

    public String getFollowerCount() {
        return followerCount;
    }

    /** The pictures of those who booked the live, or null when the ad carries none. */
    public List<String> getFollowerIconUrls() {
        return followerIconUrls;
    }
}
