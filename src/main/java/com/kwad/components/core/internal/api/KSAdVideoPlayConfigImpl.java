package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsAdVideoPlayConfig;

/**
 * The play options a host gives an ad view's video: sound, when it may start by itself (1 on any network, 2 on
 * Wi-Fi, 3 never, 0 not given) and the older data-flow switch (0 not given).
 */
public class KSAdVideoPlayConfigImpl implements KsAdVideoPlayConfig {
    private boolean videoSoundEnable;
    private int videoAutoPlayType;
    private int dataFlowAutoStartValue;

    @Override
    public boolean isVideoSoundEnable() {
        return videoSoundEnable;
    }

    public int getVideoAutoPlayType() {
        return videoAutoPlayType;
    }

    public int getDataFlowAutoStartValue() {
        return dataFlowAutoStartValue;
    }

    public boolean isDataFlowAutoStart() {
        return dataFlowAutoStartValue == 1;
    }
}
