package com.kwad.sdk.commercial.error;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialStatus extends BaseJsonModel {
    public int status;
    public int code;
    public String url;
    public String message;
    public String detail;
}
