/*
 * Maps log retry settings between AdLogConfig and JSON: two boolean switches plus a retry count, a
 * timeout in seconds and a pending-size limit. The reader gives the three numbers defaults parsed
 * from text for when their keys are absent. The writer always emits those three numbers but emits
 * each switch only when it is true.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.retry.AdLogConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLogConfigConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdLogConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdLogConfig) jsonModel, jSONObject);
    }

    private static void readFromJson(AdLogConfig adLogConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adLogConfig.enabled = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 166));
        // The fallback is parsed from a string on every call and used only when the key is missing
        // or not numeric. Integer's constructor throws NumberFormatException if that text isn't an
        // integer.
        adLogConfig.maxRetryCount = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 163)).intValue());
        // Same pattern, through Long, for the timeout value.
        adLogConfig.retryTimeoutSeconds = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171), new Long(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230)).longValue());
        adLogConfig.maxPendingSize = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 155), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{}, 231)).intValue());
        adLogConfig.filterEnabled = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 95));
    }

    private static JSONObject writeToJson(AdLogConfig adLogConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        boolean z = adLogConfig.enabled;
        // false is skipped because optBoolean already returns false for a missing key.
        if (z) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), z);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 110), adLogConfig.maxRetryCount);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164), adLogConfig.retryTimeoutSeconds);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 102), adLogConfig.maxPendingSize);
        boolean z2 = adLogConfig.filterEnabled;
        if (z2) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 106), z2);
        }
        return jSONObject;
    }
}
