/*
 * A KsJson model of one video play's report data: start, end and load times, duration, play type
 * and URL, and the ad and page ids, style and type.
 */
package com.kwad.components.core.video.report.data;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class VideoPlayExtra extends BaseJsonModel {
    public long startTime;
    public long endTime;
    public long loadTime;
    public long videoDuration;
    public int playType;
    public String videoUrl;
    public long llsid;
    public long creativeId;
    public long pageId;
    public String reportExtra;
    public int adStyle;
    public int pageType;
}
