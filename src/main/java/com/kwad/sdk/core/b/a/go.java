/*
 * Copies the four corner values of a video position's KSAdJSCornerModel between the model and a
 * JSONObject. parseJson fills topLeft, topRight, bottomRight and bottomLeft in that order from
 * keys produced by decoder calls, and toJson writes each one back only when it is non-zero. The
 * model is cast from JsonModel, so only KSAdJSCornerModel instances are accepted.
 */
package com.kwad.sdk.core.b.a;

import app.codec.text.strings.decoder.StringDecoder;

import com.text.codec.keys.KeyDecoder;
import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class go implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        a((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) jsonModel, jsonObject);
    }

    private static void a(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel cornerModel, JSONObject jsonObject) {
        // A null object leaves all four corners unchanged rather than resetting them.
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric key becomes NaN through optDouble, not 0.0.
        cornerModel.topLeft = jsonObject.optDouble(KeyDecoder.decode(new byte[] {}, 219));
        cornerModel.topRight = jsonObject.optDouble(KeyDecoder.decode(new byte[] {}, 132));
        cornerModel.bottomRight = jsonObject.optDouble(StringDecoder.decodeAndDecrypt(new byte[] {}, 141));
        cornerModel.bottomLeft = jsonObject.optDouble(KeyDecoder.decode(new byte[] {}, 203));
    }

    private static JSONObject b(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel cornerModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        double topLeft = cornerModel.topLeft;
        // Skipping 0.0 keeps unset corners out of the output; NaN is never equal to 0.0, so a
        // corner parsed as NaN is still passed to putValue.
        if (topLeft != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 135), topLeft);
        }
        double topRight = cornerModel.topRight;
        if (topRight != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 90), topRight);
        }
        double bottomRight = cornerModel.bottomRight;
        if (bottomRight != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 54), bottomRight);
        }
        double bottomLeft = cornerModel.bottomLeft;
        if (bottomLeft != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeAndDecrypt(new byte[] {}, 149), bottomLeft);
        }
        return jsonObject;
    }
}
