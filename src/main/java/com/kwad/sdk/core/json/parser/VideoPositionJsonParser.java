/*
 * Converts a WebCardVideoPositionHandler.VideoPosition between the model and a JSONObject. The
 * model holds four double ratios (left margin, top margin, width, height-to-width) and five
 * integer values (both margins, width, height, border radius). Both interface methods cast the
 * generic model to this nested type and delegate to static helpers. Parsing reads all nine keys,
 * and writing emits only the fields that differ from zero.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.runtime.StringDecoder;
import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class VideoPositionJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((WebCardVideoPositionHandler.VideoPosition) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, json);
    }

    private static void parseFields(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble returns NaN, not 0, for a missing or non-numeric key, so an absent ratio
        // arrives as NaN while the absent integer fields below arrive as 0.
        videoPosition.leftMarginRation = json.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[0], 236));
        videoPosition.topMarginRation = json.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 76));
        videoPosition.widthRation = json.optDouble(Base64DecoderKt.decodeAndDecrypt(new byte[0], 172));
        videoPosition.heightWidthRation = json.optDouble(StringDecoder.decodeAndDecrypt(new byte[0], 235));
        videoPosition.leftMargin = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 250));
        videoPosition.topMargin = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 159));
        videoPosition.width = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 193));
        videoPosition.height = json.optInt(StringDecoder.decodeAndDecrypt(new byte[0], 230));
        videoPosition.borderRadius = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[0], 161));
    }

    /**
     * Uses the caller's object or a new one and adds each field on its own, so a model with width
     * 320, height 180 and everything else 0 yields just two keys.
     */
    private static JSONObject toJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The ratio guards compare exactly against 0.0: a tiny value such as 1e-9 is written, and
        // NaN compares unequal to 0.0, so it also passes this check.
        if (videoPosition.leftMarginRation != 0.0d) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 37), videoPosition.leftMarginRation);
        }
        if (videoPosition.topMarginRation != 0.0d) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 62), videoPosition.topMarginRation);
        }
        if (videoPosition.widthRation != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 206), videoPosition.widthRation);
        }
        if (videoPosition.heightWidthRation != 0.0d) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 160), videoPosition.heightWidthRation);
        }
        // The integer fields follow the same rule, so negative margins are still written since
        // only zero is skipped.
        if (videoPosition.leftMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 67), videoPosition.leftMargin);
        }
        if (videoPosition.topMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 65), videoPosition.topMargin);
        }
        if (videoPosition.width != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 152), videoPosition.width);
        }
        if (videoPosition.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[0], 123), videoPosition.height);
        }
        if (videoPosition.borderRadius != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[0], 48), videoPosition.borderRadius);
        }
        return json;
    }
}
