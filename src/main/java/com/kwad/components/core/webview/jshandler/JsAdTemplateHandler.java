/*
 * Wraps one nested JSON model reporting a result as an integer status plus an error message.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class JsAdTemplateHandler {

    @KsJson
    public static class JsResult2 extends BaseJsonModel {
        public int status;
        public String errorMsg;
    }
}
