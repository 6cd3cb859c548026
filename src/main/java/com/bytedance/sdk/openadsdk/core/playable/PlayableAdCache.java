package com.bytedance.sdk.openadsdk.core.playable;

import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

/**
 * The ads loaded ahead for a playable ad's page, answered once to a page that asks for them, with their load time.
 * Nothing loads ads ahead in this build (the ad server is hidden, see AdRequestManager), so none are kept
 */
public class PlayableAdCache {
    private static final PlayableAdCache INSTANCE = new PlayableAdCache();

    public static PlayableAdCache getInstance() {
        return INSTANCE;
    }

    public long getLoadTime(AdInfo4 adInfo) {
        return 0L;
    }

    /**
     * Answers the listener with the ads kept for this ad, if any; false when there are none
     */
    public boolean tryHandle(AdInfo4 adInfo, AdLoadListener listener) {
        return false;
    }
}
