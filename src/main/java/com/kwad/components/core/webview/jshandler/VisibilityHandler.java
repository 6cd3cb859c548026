/*
 * Holds a nested JSON model carrying one integer visibility value and nothing else.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class VisibilityHandler {

    @KsJson
    public static class VisibilityParams extends BaseJsonModel {
        public int visibility;
    }
}
