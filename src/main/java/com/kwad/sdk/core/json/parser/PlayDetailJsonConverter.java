/*
 * Converts a play detail section to and from a JSONObject, covering an int type plus six nested
 * sub-sections. Parsing reads type with optInt, then for each sub-section allocates a new nested
 * model and lets it parse its own child object, so any earlier sub-models on the instance are
 * discarded. Writing emits type only when it is nonzero and hands each sub-model to
 * JsonUtils.putJsonModel under its own key; no step in either method depends on the one before it.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.protect.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayDetailJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        applyJson((AdStyleInfo.PlayDetailInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdStyleInfo.PlayDetailInfo) jsonModel, jsonObject);
    }

    /**
     * Returns without touching the model when given null, so sub-models from an earlier parse are
     * kept after a null input.
     */
    private static void applyJson(AdStyleInfo.PlayDetailInfo playDetailInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value yields 0, which buildJson then leaves out.
        playDetailInfo.type = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51));
        playDetailInfo.detailWebCardInfo = new AdStyleInfo.PlayDetailInfo.DetailWebCardInfo();
        playDetailInfo.detailWebCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 43)));
        playDetailInfo.detailTopToolBarInfo = new AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo();
        playDetailInfo.detailTopToolBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 220)));
        playDetailInfo.actionBarInfo = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        playDetailInfo.actionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 26)));
        playDetailInfo.patchAdInfo = new AdStyleInfo.PlayDetailInfo.PatchAdInfo();
        playDetailInfo.patchAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 189)));
        playDetailInfo.detailCommonInfo = new AdStyleInfo.PlayDetailInfo.DetailCommonInfo();
        playDetailInfo.detailCommonInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 36)));
        playDetailInfo.drawAdInfo = new AdStyleInfo.PlayDetailInfo.DrawAdInfo();
        playDetailInfo.drawAdInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35)));
    }

    /**
     * Reuses the caller's JSONObject when one is given, adding keys to it, and otherwise allocates
     * a new one; the object written to is returned.
     */
    private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo playDetailInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Type 0 is left out, so a model whose type is 0 serialises with no type key and still
        // parses back to 0.
        if (playDetailInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 117), playDetailInfo.type);
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 165), playDetailInfo.detailWebCardInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 252), playDetailInfo.detailTopToolBarInfo);
        JsonUtils.putJsonModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 45), playDetailInfo.actionBarInfo);
        JsonUtils.putJsonModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240), playDetailInfo.patchAdInfo);
        JsonUtils.putJsonModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), playDetailInfo.detailCommonInfo);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 172), playDetailInfo.drawAdInfo);
        return jSONObject;
    }
}
