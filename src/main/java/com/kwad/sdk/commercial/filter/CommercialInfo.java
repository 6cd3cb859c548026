/*
 * A filter report message that adds host, sub code, scene tag, material id, position, status,
 * result fields, request type, extra value and content to the common ad fields. It is serialized
 * through KsJson.
 */
package com.kwad.sdk.commercial.filter;

import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialInfo extends AdCommercialInfo {
    public long extraValue;
    public String host;
    public int subCode;
    public String sceneTag;
    public String materialId;
    public int position;
    public int status;
    public int resultCode;
    public String resultMessage;
    public String resultDetail;
    public int requestType;

    /**
     * This class has no error setter overrides, so the inherited setErrorCode returns
     * AdCommercialInfo and belongs at the end of a chain.
     */
    public static CommercialInfo create() {
        return new CommercialInfo();
    }

    public CommercialInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public CommercialInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public CommercialInfo setMaterialId(String materialId) {
        this.materialId = materialId;
        return this;
    }

    public CommercialInfo setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
        return this;
    }

    public CommercialInfo setSubCode(int subCode) {
        this.subCode = subCode;
        return this;
    }

    public CommercialInfo setHost(String host) {
        this.host = host;
        return this;
    }

    public CommercialInfo setExtraValue(long extraValue) {
        this.extraValue = extraValue;
        return this;
    }

    /**
     * content, the three result fields and requestType have no setters and are assigned directly.
     */
    public String content;
}
