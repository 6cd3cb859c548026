/*
 * Converts JsStatusInfo's single integer status to and from JSON through the JsonConverter
 * interface, casting the model and delegating to a static reader and writer.
 */
package com.kwad.sdk.core.json.parser;

import textcodec.runtime.strings.keyed.bytes.ByteStringDecoder;

import com.textcodec.runtime.strings.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsStatusHandler.JsStatusInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJsStatusInfo((JsStatusInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsStatusInfo((JsStatusInfo) jsonModel, json);
    }

    /**
     * A null object leaves status unchanged; a missing or non-numeric value sets it to 0.
     */
    private static void parseJsStatusInfo(JsStatusInfo jsStatusInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        jsStatusInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 0xa));
    }

    /**
     * Creates a new object for null input and returns whichever object it wrote to.
     */
    private static JSONObject toJsStatusInfo(JsStatusInfo jsStatusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero status is omitted, since reading a missing key gives 0 back.
        if (jsStatusInfo.status != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 0x49), jsStatusInfo.status);
        }
        return json;
    }
}
