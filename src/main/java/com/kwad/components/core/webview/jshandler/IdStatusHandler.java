/*
 * Holds a nested JSON model that pairs an integer id with an integer status.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class IdStatusHandler {

    @KsJson
    public static class StatusData extends BaseJsonModel {
        public int id;
        public int status;
    }
}
