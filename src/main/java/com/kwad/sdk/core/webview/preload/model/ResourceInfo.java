package com.kwad.sdk.core.webview.preload.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ResourceInfo extends BaseJsonModel {
    public int status;
    public String contentEncoding;
    public String contentType;
    public String url;
    public WebViewResponseDetailInfo detailInfo;
}
