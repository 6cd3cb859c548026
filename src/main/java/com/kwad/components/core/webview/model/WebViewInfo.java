/*
 * A JSON model describing a web page: its URL, title, page name and an integer type.
 */
package com.kwad.components.core.webview.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WebViewInfo extends BaseJsonModel {
    public String url;
    public String title;
    public int type;
    public String pageName;
}
