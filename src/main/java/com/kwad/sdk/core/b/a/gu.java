/*
 * Converts the status, the watching and like counts, their display strings and the two durations
 * held by the imported a model to and from a JSONObject. parseJson assigns all seven fields in a
 * fixed order, and toJson writes back only the ones that carry a value. Both entry points cast the
 * JsonModel to that a type, and every key name is produced by a decoder call made at the point of
 * use.
 */
package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.components.core.webview.jshandler.ba.a;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class gu implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((a) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((a) jsonModel, jsonObject);
    }

    private static void a(a model, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Integer and long fields fall back to 0 through optInt and optLong when a key is missing.
        model.status = jsonObject.optInt(KeyDecoder.decode(new byte[] {}, 215));
        model.totalWatchingDuration = jsonObject.optLong(KeyDecoder.decode(new byte[] {}, 115));
        model.watchingUserCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 72));
        // The two display strings are read as text rather than numbers; a null literal returned by
        // optString becomes an empty string so that toJson skips it.
        model.displayWatchingUserCount = jsonObject.optString(StringDecoder.decodeAndDecrypt(new byte[] {}, 18));
        if (JSONObject.NULL.toString().equals(model.displayWatchingUserCount)) {
            model.displayWatchingUserCount = "";
        }
        model.liveDuration = jsonObject.optLong(StringDecoder.decodeAndDecrypt(new byte[] {}, 199));
        model.likeUserCount = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 178));
        model.displayLikeUserCount = jsonObject.optString(KeyDecoder.decode(new byte[] {}, 223));
        if (JSONObject.NULL.toString().equals(model.displayLikeUserCount)) {
            model.displayLikeUserCount = "";
        }
    }

    private static JSONObject b(a model, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int status = model.status;
        // Numeric fields are written only when non-zero; the long durations are compared with the
        // int literal 0, which widens to 0L.
        if (status != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 60), status);
        }
        long totalWatchingDuration = model.totalWatchingDuration;
        if (totalWatchingDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 26), totalWatchingDuration);
        }
        int watchingUserCount = model.watchingUserCount;
        if (watchingUserCount != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 63), watchingUserCount);
        }
        String displayWatchingUserCount = model.displayWatchingUserCount;
        // A display string is written only when it is non-null and non-empty, which matches the
        // empty string parseJson stores for a missing or null value.
        if (displayWatchingUserCount != null && !displayWatchingUserCount.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 201), model.displayWatchingUserCount);
        }
        long liveDuration = model.liveDuration;
        if (liveDuration != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 182), liveDuration);
        }
        int likeUserCount = model.likeUserCount;
        if (likeUserCount != 0) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 197), likeUserCount);
        }
        String displayLikeUserCount = model.displayLikeUserCount;
        if (displayLikeUserCount != null && !displayLikeUserCount.equals("")) {
            JsonUtils.putValue(jsonObject, KeyDecoder.decode(new byte[] {}, 192), model.displayLikeUserCount);
        }
        return jsonObject;
    }
}
