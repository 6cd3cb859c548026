/*
 * A status report message that adds position, component key, status, code, URL, message and detail
 * to the common ad fields. It is serialized through KsJson.
 */
package com.kwad.sdk.commercial.error;

import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialStatus extends AdCommercialInfo {
    public int position;
    public String componentKey;
    public int status;
    public int code;
    public String url;
    public String message;
    public String detail;

    public static CommercialStatus create() {
        return new CommercialStatus();
    }

    public CommercialStatus setStatus(int status) {
        this.status = status;
        return this;
    }

    public CommercialStatus setComponentKey(String componentKey) {
        this.componentKey = componentKey;
        return this;
    }

    public CommercialStatus setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Returns CommercialStatus instead of the base type, so a chain can go on to setStatus or
     * setPosition. The value is stored in the inherited errorCode, not in code.
     */
    public CommercialStatus setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CommercialStatus setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
