package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.json.BaseJsonModel;

/**
 * The server's answer about a live stream that ended: what the live end page shows of it.
 */
public class AdLiveEndResultData extends BaseJsonModel {

    public static class AdLivePushEndInfo extends BaseJsonModel {
        /** Likes and viewers as the page shows them, and the stream's length in milliseconds. */
        public String mDisplayLikeUserCount;
        public String mDisplayWatchingUserCount;
        public long mLiveDuration;
    }
}
