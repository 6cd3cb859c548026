/*
 * A JSON model that pairs a result code and URL with the page geometry.
 */
package com.kwad.sdk.core.webview.jsapi.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WebCardDetailInfo extends BaseJsonModel {
    public int resultCode;
    public String url;
    public WebViewPageInfo pageInfo;
}
