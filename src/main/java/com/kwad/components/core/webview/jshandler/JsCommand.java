/*
 * Groups two JSON models: arguments naming an event within a session with a string payload, and a
 * result made of error code, result code, cost time and a success flag.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class JsCommand {

    @KsJson
    public static class JsCommandArgs extends BaseJsonModel {
        public String sessionId;
        public String eventName;
        public String payload;
    }

    @KsJson
    public static class WebViewResult extends BaseJsonModel {
        public int errorCode;
        public int resultCode;
        public long costTime;
        public boolean isSuccess;
    }
}
