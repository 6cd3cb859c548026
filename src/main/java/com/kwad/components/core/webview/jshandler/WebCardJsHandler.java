/*
 * Holds a nested JSON model for a web card's reply: a success flag, a message, an error code and
 * the card's detail object.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.webview.jsapi.model.WebCardDetailInfo;

public class WebCardJsHandler {

    @KsJson
    public static class WebViewJsResult extends BaseJsonModel {
        public boolean success;
        public String message;
        public int errorCode;
        public WebCardDetailInfo cardDetail;
    }
}
