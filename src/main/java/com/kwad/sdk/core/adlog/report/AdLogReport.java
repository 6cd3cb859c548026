/*
 * Describes one ad log send as a JSON model on top of the shared commercial info: its kind (type,
 * subtype, request, show and click types), status, duration and retry count. Callers start from
 * create() and chain setters, each returning this. Fields without setters, such as errorMessage,
 * priority, timestamp or fromCache, are assigned directly and otherwise keep their zero, false or
 * null defaults.
 */
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdLogReport extends AdCommercialInfo {
    public int clickType;
    public int showType;
    public String extraInfo;
    public int requestType;
    public long duration;
    public int subType;
    public int type;
    public int status;
    public int logType;
    public int retryCount;
    public String errorMessage;
    public int sourceType;
    public int priority;
    public long timestamp;
    public boolean fromCache;

    public static AdLogReport create() {
        return new AdLogReport();
    }

    public AdLogReport setType(int type) {
        this.type = type;
        return this;
    }

    public AdLogReport setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    public AdLogReport setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AdLogReport setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Stored as given; no range is checked, so any int, negative included, is kept.
     */
    public AdLogReport setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public AdLogReport setRequestType(int requestType) {
        this.requestType = requestType;
        return this;
    }

    public AdLogReport setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public AdLogReport setShowType(int showType) {
        this.showType = showType;
        return this;
    }

    public AdLogReport setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }
}
