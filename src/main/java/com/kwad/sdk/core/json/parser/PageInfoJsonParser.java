/*
 * Converts a PageInfo, which holds a single pageType int, to and from JSON, with parseJson and
 * toJson casting the model and calling the private static reader and writer.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.string.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PageInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((PageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((PageInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(PageInfo pageInfo, JSONObject jSONObject) {
        // A null source leaves the model unchanged.
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value makes optInt return 0.
        pageInfo.pageType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 129));
    }

    private static JSONObject writeToJson(PageInfo pageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = pageInfo.pageType;
        // Zero is omitted because the reader returns 0 for a missing key, so pageType 0
        // round-trips as no key at all.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 170), i);
        }
        // Returns the caller's target filled in place, or the new object created for a null
        // target.
        return jSONObject;
    }
}
