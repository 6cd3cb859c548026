/*
 * Maps a DrawViewStatus model to and from a JSONObject holding its integer status and boolean
 * visible flag. The two interface methods cast the generic model and hand it to private static
 * helpers, so passing any other JsonModel subtype throws ClassCastException. Reading fills fields
 * from the object, and writing adds a field only when it differs from the default 0 or false.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.components.ad.draw.view.model.DrawViewStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DrawViewStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((DrawViewStatus) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((DrawViewStatus) jsonModel, json);
    }

    private static void parseFields(DrawViewStatus drawViewStatus, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric status reads as 0 and a missing flag as false, the same
        // defaults that toJson leaves out.
        drawViewStatus.status = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 90));
        drawViewStatus.visible = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[0], 178));
    }

    private static JSONObject toJson(DrawViewStatus drawViewStatus, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (drawViewStatus.status != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 40), drawViewStatus.status);
        }
        if (drawViewStatus.visible) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 151), drawViewStatus.visible);
        }
        return json;
    }
}
