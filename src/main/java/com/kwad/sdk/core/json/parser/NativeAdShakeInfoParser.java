/*
 * Reads and writes the two plain fields of an AdInfo.NativeAdShakeInfo: an int acceleration and a
 * boolean enableShake, each under its own decoded key. parseJson and toJson cast the model and
 * call static helpers. The parse side assigns both fields whenever input is given. The write side
 * emits only values that differ from 0 or false.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdShakeInfoParser implements JsonConverter
{
    private static void parseFields(AdInfo.NativeAdShakeInfo nativeadshakeinfo, JSONObject jsonobject)
    {
        // Null input keeps the current field values instead of resetting them.
        if (jsonobject == null) {
            return;
        }
        // A missing key or a value optInt cannot convert yields 0. A double such as 2.7 is
        // truncated to 2.
        nativeadshakeinfo.acceleration = jsonobject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        nativeadshakeinfo.enableShake = jsonobject.optBoolean(StringDecoder.decode(new byte[]{}, 178));
    }

    private static JSONObject toJson(AdInfo.NativeAdShakeInfo nativeadshakeinfo, JSONObject jsonobject) {
        if (jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // Zero acceleration and a false flag are omitted, so the output holds only values that
        // differ from the defaults.
        if (nativeadshakeinfo.acceleration != 0)
        {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 88), nativeadshakeinfo.acceleration);
        }
        if (nativeadshakeinfo.enableShake)
        {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 175), nativeadshakeinfo.enableShake);
        }
        return jsonobject;
    }

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        NativeAdShakeInfoParser.parseFields((AdInfo.NativeAdShakeInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return NativeAdShakeInfoParser.toJson((AdInfo.NativeAdShakeInfo)jsonmodel, jsonobject);
    }
}
