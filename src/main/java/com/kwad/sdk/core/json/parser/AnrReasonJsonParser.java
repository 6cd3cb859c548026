/*
 * Converts AnrReason crash-report objects to and from org.json objects: parseJson and toJson cast
 * the model and hand it to a private helper that reads or writes the three string fields. Keys
 * come from decoder calls rather than literals. Reading tolerates absent or null values, and
 * writing leaves out empty ones.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.impl.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AnrReasonJsonParser implements JsonConverter {
    @Override
    public final void parseJson(final JsonModel model, final JSONObject jsonobject) {
        parseFields((AnrReason) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(final JsonModel model, final JSONObject jsonobject) {
        return writeFields((AnrReason) model, jsonobject);
    }

    private static void parseFields(AnrReason anrreason, JSONObject jsonobject) {
        if (jsonobject == null) {
            return;
        }
        anrreason.mTag = jsonobject.optString(Base64DecoderKt.decode(new byte[]{}, 11));
        // optString returns the text "null" for an explicit JSON null, and this check turns that
        // text (or a literal "null" string) into "", so the field does not end up holding the word
        // null.
        if (JSONObject.NULL.toString().equals(anrreason.mTag)) {
            anrreason.mTag = "";
        }
        anrreason.mShortMsg = jsonobject.optString(Base64DecoderKt.decode(new byte[]{}, 113));
        if (JSONObject.NULL.toString().equals(anrreason.mShortMsg)) {
            anrreason.mShortMsg = "";
        }
        anrreason.mLongMsg = jsonobject.optString(StringDecoder.decode(new byte[]{}, 36));
        if (JSONObject.NULL.toString().equals(anrreason.mLongMsg)) {
            anrreason.mLongMsg = "";
        }
    }

    private static JSONObject writeFields(AnrReason anrreason, JSONObject jsonobject) {
        // When the caller passes no target a new object is built; otherwise the caller's object is
        // filled in place and returned.
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        String tag = anrreason.mTag;
        // Null or empty strings are skipped rather than written, so an empty field produces no key
        // at all.
        if (tag != null && !tag.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 174), anrreason.mTag);
        }
        String shortMsg = anrreason.mShortMsg;
        if (shortMsg != null && !shortMsg.equals("")) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 35), anrreason.mShortMsg);
        }
        String longMsg = anrreason.mLongMsg;
        if (longMsg != null && !longMsg.equals("")) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 97), anrreason.mLongMsg);
        }
        return jsonobject;
    }
}
