/*
 * A JSON model of a response's data, URL, type and message, all held as text.
 */
package com.kwad.sdk.core.webview.preload.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WebViewResponseDetailInfo extends BaseJsonModel {
    public String responseData;
    public String responseUrl;
    public String responseType;
    public String responseMessage;
}
