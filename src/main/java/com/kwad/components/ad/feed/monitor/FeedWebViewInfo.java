/*
 * A JSON model of a feed web view event: its name, address, scene id, duration in milliseconds and
 * time type.
 */
package com.kwad.components.ad.feed.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class FeedWebViewInfo extends BaseJsonModel {
    public String event;
    public String url;
    public String sceneId;
    public long durationMs;
    public int timeType;
}
