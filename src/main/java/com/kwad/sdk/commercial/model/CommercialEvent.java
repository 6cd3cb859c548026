/*
 * A JSON model of a commercial event: status, URL, app package, download id, extra info, file
 * size, download time, timestamp, progress and event type.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialEvent extends BaseJsonModel {
    public int status;
    public String url;
    public String appPackage;
    public String downloadId;
    public String extraInfo;
    public String ext;
    public long fileSize;
    public long downloadTime;
    public long timestamp;
    public int progress;
    public int eventType;
}
