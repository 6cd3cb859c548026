/*
 * Maps an AdActivateInfo's timestamp and count to and from a JSONObject for the JsonConverter
 * interface. The public overrides cast the JsonModel to AdActivateInfo and pass it to the private
 * static helpers, so any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.strings.codec.decode.util.DecryptUtil;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.install.dialog.model.AdActivateInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.protect.strings.runtime.StringDecoder;

import org.json.JSONObject;

public final class AdActivateInfoConverter implements JsonConverter {
    private static void parseFromJson(AdActivateInfo adActivateInfo, JSONObject jSONObject) {
        // A null object returns at once and leaves both fields as they were.
        if (jSONObject == null) {
            return;
        }
        // optLong and optInt give 0 when the key is missing or its value is not numeric, so an
        // absent field reads back as 0.
        adActivateInfo.timestamp = jSONObject.optLong(DecryptUtil.decodeAndDecrypt(new byte[]{}, 140));
        adActivateInfo.count = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 51));
    }

    private static JSONObject toJson(AdActivateInfo adActivateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero fields are left out, which matches the 0 that parsing yields for a missing key. The
        // given object is reused when it is non-null and is then returned.
        if (adActivateInfo.timestamp != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 46), adActivateInfo.timestamp);
        }
        if (adActivateInfo.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 24), adActivateInfo.count);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel obj, JSONObject jSONObject) {
        parseFromJson((AdActivateInfo) obj, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel obj, JSONObject jSONObject) {
        return toJson((AdActivateInfo) obj, jSONObject);
    }
}
