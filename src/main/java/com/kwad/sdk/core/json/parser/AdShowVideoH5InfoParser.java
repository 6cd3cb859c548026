/*
 * Converts an AdInfo.AdShowVideoH5Info, one int page type and three booleans, to and from JSON.
 * parseJson and toJson cast the model and delegate to readFields and writeFields, and keys come
 * from Base64DecoderKt.decodeAndDecrypt. A field is written only when it differs from the default
 * the opt methods give a missing key (0 or false), so a model holding only those defaults adds no
 * keys.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdInfo.AdShowVideoH5Info} from and to JSON.
 */
public final class AdShowVideoH5InfoParser implements JsonConverter
{
    /**
     * A null json returns before any assignment, leaving prior values in place. Otherwise every
     * field is overwritten, and absent keys give 0 or false.
     */
    private static void readFields(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject json) {
        if (json == null) {
            return;
        }
        adShowVideoH5Info.showPageType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 14));
        adShowVideoH5Info.videoAutoLoopAtH5 = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229));
        adShowVideoH5Info.videoMutedAtH5 = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 84));
        adShowVideoH5Info.videoClickAtH5 = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161));
    }

    /**
     * When the caller supplies an object, it is the one returned, so the four keys are merged into
     * whatever it already holds.
     */
    private static JSONObject writeFields(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject json) {
        JSONObject jsonObject = json;
        if (json == null) {
            jsonObject = new JSONObject();
        }
        if (adShowVideoH5Info.showPageType != 0) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146), adShowVideoH5Info.showPageType);
        }
        if (adShowVideoH5Info.videoAutoLoopAtH5) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), adShowVideoH5Info.videoAutoLoopAtH5);
        }
        if (adShowVideoH5Info.videoMutedAtH5) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), adShowVideoH5Info.videoMutedAtH5);
        }
        if (adShowVideoH5Info.videoClickAtH5) {
            JsonUtils.putValue(jsonObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 92), adShowVideoH5Info.videoClickAtH5);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(
            JsonModel model, JSONObject json) {
        readFields((AdInfo.AdShowVideoH5Info) model, json);
    }

    @Override
    public final JSONObject toJson(
            JsonModel model, JSONObject json) {
        return writeFields((AdInfo.AdShowVideoH5Info) model, json);
    }
}
