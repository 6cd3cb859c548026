package com.kwad.sdk.commercial.response;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialConfigInfo extends BaseJsonModel {
    public String primaryValue;
    public String secondaryValue;
}
