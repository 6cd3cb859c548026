/*
 * Converts the nested shake object of an AdInfo.NativeAdInfo between JSON and the model. The
 * nested JSONObject is handed to an AdInfo.NativeAdShakeInfo, which parses its own fields.
 * parseJson and toJson cast the model and call the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdInfoShakeParser implements JsonConverter
{
    private static void parseFields(AdInfo.NativeAdInfo nativeadinfo, JSONObject jsonobject)
    {
        if (jsonobject == null) {
            return;
        }
        // Whenever json is non-null, a new NativeAdShakeInfo replaces any previous one, even if
        // the nested key is absent. In that case optJSONObject yields null, and that null is
        // passed on to parseJson.
        nativeadinfo.shakeInfo = new AdInfo.NativeAdShakeInfo();
        nativeadinfo.shakeInfo.parseJson(jsonobject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48)));
    }

    private static JSONObject toJson(AdInfo.NativeAdInfo nativeadinfo, JSONObject jsonobject) {
        if (jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // Writing the nested model, including any null handling, is left entirely to
        // JsonUtils.putJsonModel. No default check is made here.
        JsonUtils.putJsonModel(jsonobject, StringDecoder.decode(new byte[]{}, 134), nativeadinfo.shakeInfo);
        return jsonobject;
    }

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        NativeAdInfoShakeParser.parseFields((AdInfo.NativeAdInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return NativeAdInfoShakeParser.toJson((AdInfo.NativeAdInfo)jsonmodel, jsonobject);
    }
}
