/*
 * Holds a nested JSON model pairing a boolean flag with an integer code.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class FlagHandler {

    @KsJson
    public static class FlagData extends BaseJsonModel {
        public boolean flag;
        public int code;
    }
}
