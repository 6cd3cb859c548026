/*
 * Holds top-level settings: position id, style, enable flag, timeout, ad count and retries. AdInfo
 * uses its own nested AdInfo.AdBaseInfo, not this class.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdBaseInfo extends BaseJsonModel {
    public long posId;
    public int adStyle;
    public boolean enabled;
    public long timeout;
    public int adNum;
    public int retryCount;
}
