/*
 * Maps a NativeAdExtraDataImpl to and from a JSONObject: two boolean flags (enableShake,
 * enableRotate) and two int fields (showLiveStatus, showLiveStyle), each under a key decoded at
 * run time. The JsonConverter methods parseJson and toJson cast the model and pass it to static
 * helpers that hold the field logic. Reading assigns all four fields, and missing keys give false
 * or 0. Writing skips any field still at that default.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeAdExtraDataParser implements JsonConverter
{
    private static void parseFields(NativeAdExtraDataImpl object, JSONObject json)
    {
        // A null json leaves every field of the object as it was instead of resetting it.
        if (json == null) {
            return;
        }
        // optBoolean and optInt return false and 0 for absent or unconvertible keys, so each field
        // is assigned even when the input lacks it.
        object.enableShake = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 68));
        object.enableRotate = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 195));
        object.showLiveStatus = json.optInt(StringDecoder.decode(new byte[]{}, 97));
        object.showLiveStyle = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 124));
    }

    private static JSONObject toJson(NativeAdExtraDataImpl object, JSONObject json) {
        if (json == null)
        {
            // With no target, a fresh object is created. Otherwise the fields are merged into the
            // caller's object, and that same instance is returned.
            json = new JSONObject();
        }
        // Only non-default values are written: false flags and zero ints add no entry. For
        // example, showLiveStatus 0 leaves its key out.
        if (object.enableShake)
        {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 222), object.enableShake);
        }
        if (object.enableRotate)
        {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), object.enableRotate);
        }
        if (object.showLiveStatus != 0)
        {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 92), object.showLiveStatus);
        }
        if (object.showLiveStyle != 0)
        {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 206), object.showLiveStyle);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel object, JSONObject json)
    {
        // The cast throws ClassCastException if the model is not a NativeAdExtraDataImpl.
        NativeAdExtraDataParser.parseFields((NativeAdExtraDataImpl)object, json);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json)
    {
        return NativeAdExtraDataParser.toJson((NativeAdExtraDataImpl)object, json);
    }
}
