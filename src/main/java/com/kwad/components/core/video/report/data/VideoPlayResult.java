/*
 * A KsJson model of a video play's outcome: a code and message, the video URL, and the ad and page
 * ids it belongs to.
 */
package com.kwad.components.core.video.report.data;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class VideoPlayResult extends BaseJsonModel {
    public int code;
    public String msg;
    public String videoUrl;
    public long llsid;
    public long creativeId;
    public long pageId;
    public String reportExtra;
    public int pageType;
}
