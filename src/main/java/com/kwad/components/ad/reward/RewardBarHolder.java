package com.kwad.components.ad.reward;

import com.kwad.sdk.core.response.cache.AdInfoHelper;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;

/**
 * The bar the reward screen shows over its video (a tip, a verify or subscribe prompt) and who it tells.
 */
public final class RewardBarHolder {
    private RewardBarHolder() {
    }

    /** A bar for the screen's ad, titled with the given text, showing the ad's icon and description. */
    public static PageBarInfo create(AdPresenterContext ctx, String title) {
        AdInfo adInfo = AdInfoHelper2.getAdInfo(ctx.mAdTemplate);
        PageBarInfo info = new PageBarInfo();
        info.title = title;
        if (adInfo.adBaseInfo != null) {
            info.iconUrl = adInfo.adBaseInfo.appIconUrl;
            info.content = AdInfoHelper.getAdDescription(adInfo);
        }
        return info;
    }

    public static final class PageBarInfo {
        private int style;
        private String title;
        private String iconUrl;
        private String content;
        private String contentText;
        public String detail;
        /** Who the bar shown tells. */
        Callback callback;

        public int getStyle() {
            return style;
        }

        public String getTitle() {
            return title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getContent() {
            return content;
        }

        public String getContentText() {
            return contentText;
        }
    }

    /** Told of the bar's life; each step does nothing unless overridden. */
    public static class Callback {
        public void onStart() {
        }

        public void onResume() {
        }

        public void onClosed(boolean byUser) {
        }

        public void onProgress(int current, int total) {
        }

        public void onFailed() {
        }

        public void onCancel() {
        }

        public void onContinue() {
        }

        public void onLeave(boolean byUser) {
        }

        public void onItemClick(int actionType, int area) {
        }
    }
}
