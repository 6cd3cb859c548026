/*
 * A JSON model of one item: type, name, count, position, and start and end times.
 */
package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ItemInfo extends BaseJsonModel {
    public int type;
    public String name;
    public int count;
    public int position;
    public long startTime;
    public long endTime;
}
