package com.kwad.sdk.core.adlog;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class AdLogReporter {

    @KsJson
    public static class ResultInfo extends BaseJsonModel {
        public int code;
        public String msg;
    }
}
