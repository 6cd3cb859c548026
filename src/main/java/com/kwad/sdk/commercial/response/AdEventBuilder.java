/*
 * Adds a detail, a message and two string values to the shared commercial info; create() gives an
 * instance with every field at its default, which the chained setters then fill.
 */
package com.kwad.sdk.commercial.response;

import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdEventBuilder extends AdCommercialInfo {
    public String detail;
    public String message;
    public String primaryValue;
    public String secondaryValue;

    public static AdEventBuilder create() {
        return new AdEventBuilder();
    }

    public AdEventBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AdEventBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    /**
     * errorCode, posId and llsid are inherited from AdCommercialInfo; these setters write those
     * inherited fields and return this for chaining.
     */
    public AdEventBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdEventBuilder setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public AdEventBuilder setLlsid(long llsid) {
        this.llsid = llsid;
        return this;
    }
}
