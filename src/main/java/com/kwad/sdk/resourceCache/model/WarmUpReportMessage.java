/*
 * A JSON model of one resource download's report: its status, resource type and key, URL, item
 * texts and free disk space.
 */
package com.kwad.sdk.resourceCache.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WarmUpReportMessage extends BaseJsonModel {
    public int downloadStatus;
    public int resourceType;
    public String resourceKey;
    public String url;
    public String localItems;
    public String configItems;
    public long freeDisk;
}
