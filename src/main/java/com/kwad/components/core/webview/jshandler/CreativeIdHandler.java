/*
 * Holds CreativeIdParams, a KsJson model that carries a single creative id.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class CreativeIdHandler {

    @KsJson
    public static class CreativeIdParams extends BaseJsonModel {
        public long creativeId;
    }
}
