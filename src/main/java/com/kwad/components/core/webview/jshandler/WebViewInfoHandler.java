/*
 * Holds a nested JSON model carrying a single integer field named bfType.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class WebViewInfoHandler {

    @KsJson
    public static class WebViewBfInfo extends BaseJsonModel {
        public int bfType;
    }
}
