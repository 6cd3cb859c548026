/*
 * Reads and writes the single forcedWatch flag of AdStyleInfo.PlayDetailInfo.DrawAdInfo through a
 * JSONObject. parseJson and toJson reach the static helpers after casting the model.
 */
package com.kwad.sdk.core.json.parser;

import runtime.strings.codec.cipher.impl.StringDecryptor;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DrawAdInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseDrawAdInfo((AdStyleInfo.PlayDetailInfo.DrawAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toDrawAdInfoJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) jsonModel, jSONObject);
    }

    /**
     * With a null JSON nothing changes. Otherwise optBoolean sets forcedWatch, which is false when
     * the key is missing or cannot be read as a boolean.
     */
    private static void parseDrawAdInfo(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        drawAdInfo.forcedWatch = jSONObject.optBoolean(StringDecryptor.decryptL4(new byte[0], 26));
    }

    private static JSONObject toDrawAdInfoJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only a true flag is written, so a false forcedWatch produces an empty object when no
        // object was passed in.
        if (drawAdInfo.forcedWatch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], 215), drawAdInfo.forcedWatch);
        }
        return jSONObject;
    }
}
