package com.kwad.sdk.commercial.filter;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialInfo extends BaseJsonModel {
    public int status;
    public int resultCode;
    public String resultMessage;
    public String resultDetail;
    public int requestType;
}
