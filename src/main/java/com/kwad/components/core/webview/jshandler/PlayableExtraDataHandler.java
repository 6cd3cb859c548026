/*
 * Holds a nested JSON model that carries a playable's extra data as a single string.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class PlayableExtraDataHandler {

    @KsJson
    public static class PlayableExtraDataHolder extends BaseJsonModel {
        public String playableExtraData;
    }
}
