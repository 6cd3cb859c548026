/*
 * Holds one nested JSON model whose only field is a message string.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class JsMessageHandler {

    @KsJson
    public static class JsMessageParams extends BaseJsonModel {
        public String message;
    }
}
