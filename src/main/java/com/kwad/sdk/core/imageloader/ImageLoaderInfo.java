/*
 * A JSON model of image-load counts (total, failed, succeeded) plus a duration.
 */
package com.kwad.sdk.core.imageloader;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ImageLoaderInfo extends BaseJsonModel {
    public int totalCount;
    public int failedCount;
    public int successCount;
    public double duration;
}
