/*
 * Converts an ad's material info: material type, a video-voice flag, a list of material features
 * and a derivative material type. Reading takes the defaults for the first two from parsed text,
 * rebuilds the list by letting each feature parse its own array element, and reads the last
 * integer with a 0 default. Writing always outputs the type, flag and list, and skips a zero
 * derivative type.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMaterialInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdInfo.AdMaterialInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdInfo.AdMaterialInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The default comes from text decoded from a one-byte array and parsed by Integer's
        // constructor, which throws NumberFormatException for non-integer text.
        adMaterialInfo.materialType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 199), new Integer(StringDecoder.decodeAndDecrypt(new byte[]{-94}, 242)).intValue());
        // Boolean's constructor never throws: it yields true only for the text "true", ignoring
        // case, and false otherwise, including null.
        adMaterialInfo.videoVoice = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125), new Boolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24)).booleanValue());
        // Replaced on every parse, so the list is non-null and holds one feature per array
        // element, or none if the array is missing.
        adMaterialInfo.materialFeatureList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 138));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdInfo.AdMaterialInfo.MaterialFeature materialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
                materialFeature.parseJson(optJSONArray.optJSONObject(i));
                adMaterialInfo.materialFeatureList.add(materialFeature);
            }
        }
        adMaterialInfo.derivativeMaterialType = jSONObject.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 98));
    }

    private static JSONObject writeToJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 158), adMaterialInfo.materialType);
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 168), adMaterialInfo.videoVoice);
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 48), adMaterialInfo.materialFeatureList);
        int i = adMaterialInfo.derivativeMaterialType;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 144), i);
        }
        return jSONObject;
    }
}
