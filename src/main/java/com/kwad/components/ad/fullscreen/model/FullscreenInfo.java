/*
 * A JSON model holding a start time and a show count for full-screen ads.
 */
package com.kwad.components.ad.fullscreen.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class FullscreenInfo extends BaseJsonModel {
    public long startTime;
    public int showCount;
}
