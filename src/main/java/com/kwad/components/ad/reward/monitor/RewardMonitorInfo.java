/*
 * A flat JSON model for the reward screen's monitoring reports; each report fills only the fields
 * it needs, and the rest keep the Java defaults of 0, false or null.
 */
package com.kwad.components.ad.reward.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class RewardMonitorInfo extends BaseJsonModel {
    public int loadType;
    public int loadStatus;
    public int adCount;
    public long loadDataDuration;
    public long downloadDuration;
    public long totalDuration;
    public int downloadType;
    public long downloadSize;
    /**
     * RewardMonitor.reportTkRenderFailed sets this from the ad's creative id.
     */
    public long creativeId;
    public String videoUrl;
    public long videoDuration;
    public long dataLoadInterval;
    public long dataDownloadInterval;
    public int adSceneType;
    public long renderDuration;
    public long currentDuration;
    public int pageStatus;
    public String subStage;
    public String launchFrom;
    public int rewardType;
    public int taskType;
    public int taskStep;
    /**
     * 0 when the ad being reported is null.
     */
    public long posId;
    public int materialType;
    public String materialRenderType;
    public int operationType;
    public int tkRenderType;
    public String callbackType;
    public boolean enableRewardLayoutOptimise;
    public boolean enableFullscreenLayoutOptimise;
    public int rewardTaskType;
    public int fraudVerifyType;
    public int fraudVerifyCode;
    /**
     * String.valueOf of the render failure reason, so the text "null" when the reason is null.
     */
    public String interceptReason;
}
