/*
 * Maps a SplashPreloadManager.PreLoadItem to and from JSON: two long times, a string id and an int
 * material type. The reader turns a JSON null for the id into an empty string. The writer skips
 * ids that are null or empty and numbers that are zero, so empty and missing values map onto each
 * other in both directions. parseJson and toJson cast the model to PreLoadItem and call the
 * private helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.components.ad.splashscreen.SplashPreloadManager;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class SplashPreloadItemJsonParser implements JsonConverter {
    private static void readPreloadItem(
            SplashPreloadManager.PreLoadItem preLoadItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong returns 0 when the key is absent, and the writer treats 0 as unset.
        preLoadItem.cacheTime =
                jSONObject.optLong(StringDecoder.decode(new byte[]{}, 79));
        preLoadItem.expiredTime =
                jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118));
        // optString returns "" for a missing key, so once the check below has run the id is never
        // null for a non-null object.
        preLoadItem.preloadId =
                jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220));
        // a JSON null comes back from optString as the text "null"
        if (JSONObject.NULL.toString().equals(preLoadItem.preloadId)) {
            // Replacing the text "null" with "" makes the writer, which skips empty ids, leave it
            // out; an id really spelled "null" is cleared the same way.
            preLoadItem.preloadId = "";
        }
        preLoadItem.materialType =
                jSONObject.optInt(StringDecoder.decode(new byte[]{}, 133));
    }

    private static JSONObject writePreloadItem(
            SplashPreloadManager.PreLoadItem preLoadItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero means unset for both times, so they are written only when nonzero.
        if (preLoadItem.cacheTime != 0L) {
            JsonUtils.putValue(
                    jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 8), preLoadItem.cacheTime);
        }
        if (preLoadItem.expiredTime != 0L) {
            JsonUtils.putValue(
                    jSONObject,
                    StringDecoder.decode(new byte[]{}, 29),
                    preLoadItem.expiredTime);
        }
        // Both null and "" count as unset; a non-empty id such as "abc" is written as is.
        if (preLoadItem.preloadId != null && !preLoadItem.preloadId.equals("")) {
            JsonUtils.putValue(
                    jSONObject,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82),
                    preLoadItem.preloadId);
        }
        // A material type of 0 is omitted, matching the optInt default on read.
        if (preLoadItem.materialType != 0) {
            JsonUtils.putValue(
                    jSONObject,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 77),
                    preLoadItem.materialType);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readPreloadItem((SplashPreloadManager.PreLoadItem) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writePreloadItem((SplashPreloadManager.PreLoadItem) jsonModel, jSONObject);
    }
}
