/*
 * Converts a BackTraceElement stack frame to and from a JSONObject. The JsonConverter methods cast
 * the generic model and pass it to private static helpers. Parsing copies six fields from keys
 * made by decoder calls, and maps JSON null text to empty strings. Serializing writes a field only
 * when it differs from its default, so a default value and a missing key read back the same.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.strings.runtime.decoder.StringDecoder;

import com.app.codec.bytes.ByteStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class BackTraceElementJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((BackTraceElement) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonFields((BackTraceElement) model, json);
    }

    private static void parseFields(BackTraceElement data, JSONObject json) {
        // A null source returns early and leaves every field of the model unchanged.
        if (json == null) {
            return;
        }
        data.mLine = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 170));
        // optString returns the text "null" for a JSON null value, so that text becomes an empty
        // string, the same value a missing key gives.
        if (JSONObject.NULL.toString().equals(data.mLine)) {
            data.mLine = "";
        }
        data.mMethodName = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 182));
        if (JSONObject.NULL.toString().equals(data.mMethodName)) {
            data.mMethodName = "";
        }
        data.mFileName = json.optString(ByteStringDecoder.decode(new byte[]{}, 32));
        if (JSONObject.NULL.toString().equals(data.mFileName)) {
            data.mFileName = "";
        }
        // Missing or non-numeric values give 0 for the numbers and false for the flag.
        data.mLineNumber = json.optLong(ByteStringDecoder.decode(new byte[]{}, 54));
        data.mIndex = json.optInt(ByteStringDecoder.decode(new byte[]{}, 124));
        data.mNeedClustering = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 107));
    }

    private static JSONObject toJsonFields(BackTraceElement data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are skipped, so a frame with only mLineNumber 42 set serializes
        // to a one-key object.
        if (data.mLine != null && !data.mLine.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 3), data.mLine);
        }
        if (data.mMethodName != null && !data.mMethodName.equals("")) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 45), data.mMethodName);
        }
        if (data.mFileName != null && !data.mFileName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 113), data.mFileName);
        }
        if (data.mLineNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 182), data.mLineNumber);
        }
        if (data.mIndex != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 144), data.mIndex);
        }
        if (data.mNeedClustering) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 8), data.mNeedClustering);
        }
        return json;
    }
}
