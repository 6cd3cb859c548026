/*
 * A JSON model of one web-view event on the reward screen: its name, status, URL, source, scene
 * and page type, and a duration with its time type.
 */
package com.kwad.components.ad.reward.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class RewardWebViewInfo extends BaseJsonModel {
    public String event;
    public int status;
    public String url;
    public String source;
    public String sceneId;
    public String pageType;
    public long durationMs;
    public int timeType;
}
