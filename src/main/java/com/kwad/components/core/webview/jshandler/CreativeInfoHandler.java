/*
 * Holds CreativeInfo, a KsJson model of a creative's id and its ad style.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class CreativeInfoHandler {

    @KsJson
    public static class CreativeInfo extends BaseJsonModel {
        public long creativeId;
        public int adStyle;
    }
}
