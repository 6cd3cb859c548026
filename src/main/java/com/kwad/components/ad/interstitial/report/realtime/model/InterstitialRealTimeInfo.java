/*
 * A real-time interstitial record, built on AdCommercialInfo, as a JSON model; its setters return
 * the object itself so calls chain, as in info.setRenderType(1).setMaterialUrl(url). monitorIndex
 * has no setter here.
 */
package com.kwad.components.ad.interstitial.report.realtime.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.c.AdCommercialInfo;

@KsJson
public class InterstitialRealTimeInfo extends AdCommercialInfo {
    public long renderType;
    public long monitorIndex;
    public String materialUrl;

    public InterstitialRealTimeInfo setRenderType(long renderType) {
        this.renderType = renderType;
        return this;
    }

    public InterstitialRealTimeInfo setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
        return this;
    }
}
