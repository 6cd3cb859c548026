/*
 * Records the outcome of an ad log send as a JSON model on the shared commercial info: stage,
 * event, code, detail, message and retry data. create() starts an instance and setters chain;
 * resultType, responseCode and status have no setter and are assigned directly.
 */
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdLogResult extends AdCommercialInfo {
    public int retryFlag;
    public int stage;
    public int event;
    public String detail;
    public int code;
    public int status;
    public String message;
    public int resultType;
    public int responseCode;
    public int retryCount;

    public static AdLogResult create() {
        return new AdLogResult();
    }

    public AdLogResult setCode(int code) {
        this.code = code;
        return this;
    }

    public AdLogResult setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public AdLogResult setEvent(int event) {
        this.event = event;
        return this;
    }

    public AdLogResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public AdLogResult setStage(int stage) {
        this.stage = stage;
        return this;
    }

    /**
     * retryFlag and retryCount are separate ints; setting one leaves the other untouched.
     */
    public AdLogResult setRetryFlag(int retryFlag) {
        this.retryFlag = retryFlag;
        return this;
    }

    public AdLogResult setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
}
