/*
 * Holds the ad ids and error fields shared by the commercial report messages, serialized through
 * KsJson. Subclasses add their own fields and setters.
 */
package com.kwad.sdk.commercial.c;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.cache.AdInfoHelper2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdCommercialInfo extends BaseJsonModel {
    public long creativeId;
    public long llsid;
    public long posId;
    public String templateId;
    public String templateVersion;
    public int tkPublishType;
    public int errorCode;
    public String errorMsg;
    public int campaignType;
    public int ocpcActionType;
    public int industryFirstLevelId;
    public int adOperationType;
    public int webUriSourceType;

    /** Takes the ids of the ad the report is about. */
    @SuppressWarnings("unchecked")
    public <T extends AdCommercialInfo> T setAdTemplate(AdTemplate adTemplate) {
        // A null template leaves every field unchanged. The generic return lets a subclass chain
        // continue, as in CommercialStatus.create().setAdTemplate(t).setStatus(1). The cast is
        // unchecked, so assigning the result to the wrong subclass fails only at run time.
        if (adTemplate == null) {
            return (T) this;
        }
        llsid = adTemplate.llsid;
        posId = adTemplate.posId;
        // creativeId is set only when the helper finds ad info with a base info. Otherwise it
        // keeps its previous value, which is 0 on a fresh object.
        AdInfo adInfo = AdInfoHelper2.getAdInfo(adTemplate);
        if (adInfo != null && adInfo.adBaseInfo != null) {
            creativeId = adInfo.adBaseInfo.creativeId;
        }
        return (T) this;
    }

    public AdCommercialInfo setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdCommercialInfo setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
