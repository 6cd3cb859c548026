package com.kwad.sdk.commercial.scene;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class CommercialEventInfo extends BaseJsonModel {
    public String methodName;
    public boolean primaryFlag;
    public int adNum;
    public boolean secondaryFlag;
    public String extraInfo;
    public String adSource;
}
