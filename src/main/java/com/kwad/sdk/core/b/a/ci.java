/*
 * Converts a com.kwad.sdk.core.report.n.a report entry with two int fields to and from JSON
 * through JsonConverter. The public methods cast and delegate to a and b. Reading leaves the entry
 * untouched on a null object and turns absent keys into 0. Writing creates an object when given
 * null and skips zero values.
 */
package com.kwad.sdk.core.b.a;

import codec.strings.runtime.keys.lookup.KeyStringDecoder;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ci implements JsonConverter {

    @Override
    public final void parseJson(JsonModel reportEntry, JSONObject json) {
        a((com.kwad.sdk.core.report.n.a) reportEntry, json);
    }

    @Override
    public final JSONObject toJson(JsonModel reportEntry, JSONObject json) {
        return b((com.kwad.sdk.core.report.n.a) reportEntry, json);
    }

    private static void a(com.kwad.sdk.core.report.n.a reportEntry, JSONObject json) {
        if (json == null) {
            return;
        }
        reportEntry.aFg = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 26));
        reportEntry.aFh = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 151));
    }

    private static JSONObject b(com.kwad.sdk.core.report.n.a reportEntry, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A field of 0 is left out, so an entry with both fields at 0 returns an object with no
        // keys added.
        if (reportEntry.aFg != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[0], 115), reportEntry.aFg);
        }
        if (reportEntry.aFh != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 230), reportEntry.aFh);
        }
        return json;
    }
}
