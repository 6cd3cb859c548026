/*
 * Load and download status of one ad, held as public fields: a cache flag, two times, a size, a
 * type and a status.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdStatusInfo extends BaseJsonModel {
    public boolean loadFromCache;
    public long loadDataTime;
    public long downloadFinishTime;
    public int downloadType;
    public long downloadSize;
    public int downloadStatus;
}
