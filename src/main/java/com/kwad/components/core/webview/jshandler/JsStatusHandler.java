/*
 * Holds two nested JSON models with the same shape, each carrying just one integer status field.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class JsStatusHandler {

    @KsJson
    public static class JsStatusInfo extends BaseJsonModel {
        public int status;
    }

    @KsJson
    public static class StatusData extends BaseJsonModel {
        public int status;
    }
}
