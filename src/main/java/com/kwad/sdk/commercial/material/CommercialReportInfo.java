package com.kwad.sdk.commercial.material;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialReportInfo extends BaseJsonModel {
    public int status;
    public String url;
    public String detail;
    public String extra;
}
