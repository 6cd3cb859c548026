/*
 * A JSON model of a page rectangle, with fractional position and whole-number size.
 */
package com.kwad.sdk.core.webview.jsapi.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WebViewPageInfo extends BaseJsonModel {
    public double x;
    public double y;
    public int width;
    public int height;
}
