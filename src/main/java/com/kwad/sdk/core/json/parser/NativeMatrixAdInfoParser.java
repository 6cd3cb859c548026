/*
 * Converts an AdMatrixInfo.NativeMatrixAdInfo between JSON and the model by nesting its
 * AdMatrixInfo.AdInteractionInfo under one decoded key. The JsonConverter methods cast the model
 * and call static helpers. The nested object's own parseJson handles its contents.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeMatrixAdInfoParser implements JsonConverter
{
    private static void parseFields(AdMatrixInfo.NativeMatrixAdInfo nativematrixadinfo, JSONObject jsonobject)
    {
        if (jsonobject == null) {
            return;
        }
        // Any non-null input replaces interactionInfo with a new instance, even when the key is
        // absent. In that case optJSONObject returns null, and that null is what parseJson
        // receives.
        nativematrixadinfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        nativematrixadinfo.interactionInfo.parseJson(jsonobject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51)));
    }

    private static JSONObject toJson(AdMatrixInfo.NativeMatrixAdInfo nativematrixadinfo, JSONObject jsonobject) {
        if (jsonobject == null)
        {
            // If the caller passes an object, the entry is added to it and the same object is
            // returned. Otherwise a new one is built.
            jsonobject = new JSONObject();
        }
        // JsonUtils.putJsonModel writes the nested model. Nothing here checks whether
        // interactionInfo is null first.
        JsonUtils.putJsonModel(jsonobject, StringDecoder.decode(new byte[]{}, 142), nativematrixadinfo.interactionInfo);
        return jsonobject;
    }

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        NativeMatrixAdInfoParser.parseFields((AdMatrixInfo.NativeMatrixAdInfo)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return NativeMatrixAdInfoParser.toJson((AdMatrixInfo.NativeMatrixAdInfo)jsonmodel, jsonobject);
    }
}
