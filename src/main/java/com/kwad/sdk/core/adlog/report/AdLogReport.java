package com.kwad.sdk.core.adlog.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdLogReport extends BaseJsonModel {
    public int status;
    public int logType;
    public int retryCount;
    public int errorCode;
    public String errorMessage;
    public int sourceType;
    public int priority;
    public long timestamp;
    public boolean fromCache;
}
