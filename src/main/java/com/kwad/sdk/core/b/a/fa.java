/*
 * Converts two int settings, showLiveStatus and showLiveStyle, of
 * com.kwad.components.core.webview.jshandler.g.a to and from a JSONObject. Reading uses optInt,
 * which falls back to 0, and writing skips any field equal to 0. A model with both fields at 0
 * therefore becomes an empty new object, or leaves a supplied object untouched.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.text.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class fa implements JsonConverter {
    private static void a(com.kwad.components.core.webview.jshandler.g.a liveStatusInfo, JSONObject jsonObject) {
        // Null input does nothing; the fields are not reset to 0.
        if (jsonObject == null) {
            return;
        }
        liveStatusInfo.showLiveStatus = jsonObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 210));
        // The two reads are independent: a missing key affects only its own field.
        liveStatusInfo.showLiveStyle = jsonObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 157));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.g.a liveStatusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A value of 0 is not stored because a reader using optInt would get 0 back for the
        // missing key anyway.
        if (liveStatusInfo.showLiveStatus != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 138), liveStatusInfo.showLiveStatus);
        }
        if (liveStatusInfo.showLiveStyle != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), liveStatusInfo.showLiveStyle);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel json, JSONObject parse) {
        a((com.kwad.components.core.webview.jshandler.g.a) json, parse);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject to) {
        return b((com.kwad.components.core.webview.jshandler.g.a) object, to);
    }
}
