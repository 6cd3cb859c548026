/*
 * A JSON model of live figures: status, watching duration, watcher and like counts with display
 * strings, and live duration.
 */
package com.kwad.components.core.webview.jshandler.ba;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class a extends BaseJsonModel {
    public int status;
    public long totalWatchingDuration;
    public int watchingUserCount;
    public String displayWatchingUserCount;
    public long liveDuration;
    public int likeUserCount;
    public String displayLikeUserCount;
}
