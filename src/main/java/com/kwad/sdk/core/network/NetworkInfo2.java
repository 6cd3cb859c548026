package com.kwad.sdk.core.network;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class NetworkInfo2 extends BaseJsonModel {
    public String url;
    public String host;
    public int httpCode;
    public String extraText;
    public int extraCode;
}
