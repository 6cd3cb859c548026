/*
 * Maps a report item h to and from JSON: two long ids, two ints and a source string. parseJson and
 * toJson only cast and delegate to a and b. a returns early on null JSON and otherwise sets every
 * listed field, using 0 or the empty string for absent keys. b writes only non-zero numbers and
 * non-empty strings, into a new object when none is given.
 */
package com.kwad.sdk.core.b.a;

import codec.strings.runtime.keys.lookup.KeyStringDecoder;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.h;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class cj implements JsonConverter {

    @Override
    public final void parseJson(JsonModel reportItem, JSONObject json) {
        a((h) reportItem, json);
    }

    @Override
    public final JSONObject toJson(JsonModel reportItem, JSONObject json) {
        return b((h) reportItem, json);
    }

    private static void a(h reportItem, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong keeps the full 64-bit range, so large ids are not truncated the way optInt would
        // truncate them.
        reportItem.llsid = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 249));
        reportItem.creativeId = json.optLong(StringDecoder.decodeAndDecrypt(new byte[0], 96));
        reportItem.score = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 247));
        reportItem.aDU = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 181));
        reportItem.source = json.optString(KeyStringDecoder.decode(new byte[0], 60));
        // optString returns "null" for a JSON null; keep it as an empty string
        if (JSONObject.NULL.toString().equals(reportItem.source)) {
            reportItem.source = "";
        }
    }

    private static JSONObject b(h reportItem, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The check is against 0 for both longs and ints, so an id of 0 is dropped rather than
        // written.
        if (reportItem.llsid != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 187), reportItem.llsid);
        }
        if (reportItem.creativeId != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 220), reportItem.creativeId);
        }
        if (reportItem.score != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 220), reportItem.score);
        }
        if (reportItem.aDU != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 185), reportItem.aDU);
        }
        // Both null and "" count as empty, so a source that was parsed from a missing or JSON-null
        // key is never written back.
        if (reportItem.source != null && !reportItem.source.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 52), reportItem.source);
        }
        return json;
    }
}
