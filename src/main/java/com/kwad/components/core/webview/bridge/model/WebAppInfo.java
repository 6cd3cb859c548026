/*
 * A KsJson model naming an app by its URL and package name.
 */
package com.kwad.components.core.webview.bridge.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class WebAppInfo extends BaseJsonModel {
    public String url;
    public String packageName;
}
