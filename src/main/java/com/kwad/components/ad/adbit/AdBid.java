/*
 * Bid data for one creative as a JSON model: its creative id, eCPM values, win notice address and
 * material id.
 */
package com.kwad.components.ad.adbit;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdBid extends BaseJsonModel {
    public long creativeId;
    public long ecpm;
    public int bidEcpm;
    public String winNoticeUrl;
    public String materialId;
}
