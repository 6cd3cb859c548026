/*
 * Converts a NativeBackTraceElement's two string fields, mBuildId and mPc, between JSON and the
 * model, each under a decoded key. parseJson and toJson cast the model and call static helpers.
 * Parsing normalizes the text "null" to an empty string. Writing skips null or empty strings, so
 * an empty field produces no key at all.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.guard.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.message.NativeBackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class NativeBackTraceElementParser implements JsonConverter
{
    private static void parseFields(NativeBackTraceElement nativebacktraceelement, JSONObject jsonobject)
    {
        // With a null json, both fields keep their earlier values.
        if (jsonobject == null) {
            return;
        }
        // optString gives "" for a missing key. If the result equals JSONObject.NULL.toString(),
        // which is "null", the field is cleared to "" on the next line. For example, a value of
        // "null" becomes "".
        nativebacktraceelement.mBuildId = jsonobject.optString(StringDecoder.decode(new byte[]{}, 37));
        if (JSONObject.NULL.toString().equals(nativebacktraceelement.mBuildId)) {
            nativebacktraceelement.mBuildId = "";
        }
        nativebacktraceelement.mPc = jsonobject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(nativebacktraceelement.mPc)) {
            nativebacktraceelement.mPc = "";
        }
    }

    private static JSONObject toJson(NativeBackTraceElement nativebacktraceelement, JSONObject jsonobject) {
        if (jsonobject == null)
        {
            jsonobject = new JSONObject();
        }
        // Both null and "" are skipped, so a field cleared during parsing adds no entry.
        if ((nativebacktraceelement.mBuildId != null) && (!nativebacktraceelement.mBuildId.equals("")))
        {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 220), nativebacktraceelement.mBuildId);
        }
        if ((nativebacktraceelement.mPc != null) && (!nativebacktraceelement.mPc.equals("")))
        {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 253), nativebacktraceelement.mPc);
        }
        return jsonobject;
    }

    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        // Throws ClassCastException if the model is not a NativeBackTraceElement.
        NativeBackTraceElementParser.parseFields((NativeBackTraceElement)jsonmodel, jsonobject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject)
    {
        return NativeBackTraceElementParser.toJson((NativeBackTraceElement)jsonmodel, jsonobject);
    }
}
