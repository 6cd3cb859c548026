/*
 * A JSON model of a feed error: material type, width, feed type and error type, all held as long
 * values.
 */
package com.kwad.components.ad.feed.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class FeedErrorInfo extends BaseJsonModel {
    public long materialType;
    public long width;
    public long feedType;
    public long errorType;
}
