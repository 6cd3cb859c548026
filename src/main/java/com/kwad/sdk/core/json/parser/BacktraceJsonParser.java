/*
 * Converts a Backtrace, a list of BackTraceElement frames plus a frame count, to and from a
 * JSONObject. Parsing rebuilds the list from a JSON array and hands each entry to
 * BackTraceElement.parseJson. Serializing writes the list, and writes the count only when it is
 * non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.strings.runtime.decoder.StringDecoder;

import com.app.codec.bytes.ByteStringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.message.BackTraceElement;
import com.kwad.sdk.crash.message.Backtrace;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BacktraceJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFields((Backtrace) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonFields((Backtrace) model, json);
    }

    private static void parseFields(Backtrace data, JSONObject json) {
        if (json == null) {
            return;
        }
        // With non-null input the list is replaced on every parse, so an absent array gives an
        // empty list instead of keeping earlier frames.
        data.mBacktraces = new ArrayList<>();
        JSONArray jSONArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 211));
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                BackTraceElement backTraceElement = new BackTraceElement();
                // optJSONObject yields null for an entry that is not an object, but an element is
                // still added, so each array entry gives one list element.
                backTraceElement.parseJson(jSONArray.optJSONObject(i));
                data.mBacktraces.add(backTraceElement);
            }
        }
        data.mFrame = json.optInt(ByteStringDecoder.decode(new byte[]{}, 237));
    }

    private static JSONObject toJsonFields(Backtrace data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the count, the list is written even when empty.
        JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 128), data.mBacktraces);
        if (data.mFrame != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 22), data.mFrame);
        }
        return json;
    }
}
