/*
 * Converts the two boolean flags of a StatusInfo.NativeAdStyleControl, enableShake and
 * enableRotate, between JSON and the model. Each flag uses its own decoded key. The JsonConverter
 * methods cast the model and call static helpers. Parsing assigns both flags when input is
 * present. Writing adds a key only for a flag that is true.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdStyleControlParser implements JsonConverter
{
    private static void parseFields(StatusInfo.NativeAdStyleControl nativeadstylecontrol, JSONObject jsonobject)
    {
        // A null json leaves both flags unchanged.
        if (jsonobject == null) {
            return;
        }
        // A flag becomes false when its key is missing or holds something optBoolean cannot read
        // as a boolean.
        nativeadstylecontrol.enableShake = jsonobject.optBoolean(StringDecoder.decode(new byte[]{}, 227));
        nativeadstylecontrol.enableRotate = jsonobject.optBoolean(StringDecoder.decode(new byte[]{}, 73));
    }

    private static JSONObject toJson(StatusInfo.NativeAdStyleControl nativeadstylecontrol, JSONObject jsonobject) {
        if (jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // False flags produce no entry. An object with both flags false therefore adds nothing to
        // the JSONObject.
        if (nativeadstylecontrol.enableShake)
        {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 135), nativeadstylecontrol.enableShake);
        }
        if (nativeadstylecontrol.enableRotate)
        {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 183), nativeadstylecontrol.enableRotate);
        }
        return jsonobject;
    }

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // Throws ClassCastException if given a model other than StatusInfo.NativeAdStyleControl.
        NativeAdStyleControlParser.parseFields((StatusInfo.NativeAdStyleControl)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return NativeAdStyleControlParser.toJson((StatusInfo.NativeAdStyleControl)jsonmodel, jsonobject);
    }
}
