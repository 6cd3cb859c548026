/*
 * Adds a status, message, event key, detail, ad count and several flags to the shared commercial
 * info. Callers start from create() and chain setters; each setter stores its argument and returns
 * this. Fields without setters, such as methodName, primaryFlag, secondaryFlag, extraInfo and
 * adSource, are assigned directly and otherwise stay null or false.
 */
package com.kwad.sdk.commercial.scene;

import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialEventInfo extends AdCommercialInfo {
    public String status;
    public String message;
    public boolean flagged;
    public String eventKey;
    public String detail;
    public String methodName;
    public boolean primaryFlag;
    /**
     * Stored as given by setAdNum; no range is checked, so zero or a negative count is kept as it
     * is.
     */
    public int adNum;
    public boolean secondaryFlag;
    public String extraInfo;
    public String adSource;

    public static CommercialEventInfo create() {
        return new CommercialEventInfo();
    }

    public CommercialEventInfo setAdNum(int adNum) {
        this.adNum = adNum;
        return this;
    }

    public CommercialEventInfo setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    /**
     * errorCode, errorMsg and posId live in AdCommercialInfo; these setters write the inherited
     * fields and return this for chaining.
     */
    public CommercialEventInfo setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CommercialEventInfo setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public CommercialEventInfo setEventKey(String eventKey) {
        this.eventKey = eventKey;
        return this;
    }

    public CommercialEventInfo setFlagged(boolean flagged) {
        this.flagged = flagged;
        return this;
    }

    public CommercialEventInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommercialEventInfo setPosId(long posId) {
        this.posId = posId;
        return this;
    }

    public CommercialEventInfo setStatus(String status) {
        this.status = status;
        return this;
    }
}
