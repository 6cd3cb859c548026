/*
 * Holds one nested JSON model carrying a single string field named data.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class JsParamsHandler {

    @KsJson
    public static class JsHandlerParams extends BaseJsonModel {
        public String data;
    }
}
