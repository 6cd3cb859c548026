/*
 * Holds global ad settings. These are the neo page type, a scan-aggregation scene with countdown,
 * idle and mute settings, a cycle-aggregation switch with interval, the uaidEnable switch and a
 * video pre-cache config. Each nested section is a JSON model of its own. A section stays null
 * unless the converter sets it, so readers check it before use.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdGlobalConfigInfo extends BaseJsonModel {
    public int neoPageType;
    public AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo;
    public AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo;
    public boolean uaidEnable;
    public AdVideoPreCacheConfig adVideoPreCacheConfig;

    @KsJson
    public static class CycleAggregationInfo extends BaseJsonModel {
        public boolean cycleAggregationSwitch;
        public int cycleAggregationInterval;
    }

    @KsJson
    public static class NeoScanAggregationSceneInfo extends BaseJsonModel {
        public boolean neoCountDownNeedSwipeTrigger;
        public int neoCountDownTime;
        public boolean noActionStopCountDown;
        public int noActionTime;
        public boolean guidSwipezShowMore;
        public boolean mute;
    }
}
