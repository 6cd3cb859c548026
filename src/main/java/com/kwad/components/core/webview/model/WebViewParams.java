/*
 * A JSON model holding a web page's URL and title plus a params string.
 */
package com.kwad.components.core.webview.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WebViewParams extends BaseJsonModel {
    public String url;
    public String title;
    public String params;
}
