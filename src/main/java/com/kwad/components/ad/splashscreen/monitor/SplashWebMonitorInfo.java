/*
 * A @KsJson BaseJsonModel with six public fields and no logic; nothing here sets or checks their
 * values.
 */
package com.kwad.components.ad.splashscreen.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class SplashWebMonitorInfo extends BaseJsonModel {
    public String event;
    public int status;
    public String url;
    public String sceneId;
    public long durationMs;
    public int timeType;
}
