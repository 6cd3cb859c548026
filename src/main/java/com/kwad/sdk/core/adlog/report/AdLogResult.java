package com.kwad.sdk.core.adlog.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class AdLogResult extends BaseJsonModel {
    public int status;
    public String message;
    public int resultType;
    public int responseCode;
    public int retryCount;
}
