/*
 * Reads and writes only the height of a TkElement, with keys built by decodeAndDecrypt. Null input
 * is ignored on read and becomes a new JSONObject on write.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TkElement;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TkElementJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast fails with ClassCastException for any model other than TkElement.
        readTkElement((TkElement) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeTkElement((TkElement) jsonModel, jSONObject);
    }

    private static void readTkElement(TkElement tkElement, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optInt yields 0 for a missing or non-numeric height.
            tkElement.height = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 1));
        }
    }

    private static JSONObject writeTkElement(TkElement tkElement, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A height of 0 is omitted, and reading the result back gives 0 again.
        if (tkElement.height != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 145), tkElement.height);
        }
        return jSONObject;
    }
}
