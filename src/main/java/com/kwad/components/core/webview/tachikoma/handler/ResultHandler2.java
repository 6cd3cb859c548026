package com.kwad.components.core.webview.tachikoma.handler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public final class ResultHandler2 {

    @KsJson
    public static class ResultInfo extends BaseJsonModel {
        public int errorCode;
        public String errorMsg;
        public int status;
    }
}
