/*
 * Holds a nested JSON model for one string key paired with a string value.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class KeyValueHandler {

    @KsJson
    public static class KeyValueItem extends BaseJsonModel {
        public String key;
        public String value;
    }
}
