/*
 * Converts an AdMatrixInfo.AdInteractionInfo model to and from org.json objects, with parseJson
 * and toJson casting the model and delegating to a and b. a reads the scalar fields with opt*
 * lookups, some with decoded defaults, and builds four nested models that each parse their own
 * sub-object. b writes scalars back, leaving out some zero or false values, and writes each nested
 * model through JsonUtils.putModel.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64Decoder;

import com.encoded.strings.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link AdMatrixInfo.AdInteractionInfo} from and to JSON.
 */
public final class z implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException for any other model type.
        a((AdMatrixInfo.AdInteractionInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return b((AdMatrixInfo.AdInteractionInfo) jsonModel, jsonObject);
    }

    private static void a(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jsonObject) {
        // A null source returns early, so the nested models stay as they were and are not rebuilt.
        if (jsonObject == null) {
            return;
        }
        adInteractionInfo.interactiveStyle = jsonObject.optInt(StringDecoder.decodeString(new byte[]{}, 61));
        // When the key is missing or not numeric, the default is the decoded text parsed by
        // Integer.valueOf.
        adInteractionInfo.interactivityDefaultStyle = jsonObject.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 43), Integer.valueOf(Base64Decoder.decodeAndDecrypt(new byte[]{}, 234)).intValue());
        adInteractionInfo.isMediaDisable = jsonObject.optBoolean(Base64Decoder.decodeAndDecrypt(new byte[]{}, 16));
        // The long default is parsed by Long.valueOf, which throws NumberFormatException on
        // non-numeric text.
        adInteractionInfo.switchDefaultTime = jsonObject.optLong(Base64Decoder.decodeAndDecrypt(new byte[]{}, 56), Long.valueOf(StringDecoder.decodeString(new byte[]{}, 95)).longValue());
        // A fresh nested model replaces any earlier one on every parse. optJSONObject gives null
        // for a missing or non-object value, and that null is passed to the nested parseJson.
        adInteractionInfo.shakeInfo = new AdMatrixInfo.ShakeInfo();
        adInteractionInfo.shakeInfo.parseJson(jsonObject.optJSONObject(Base64Decoder.decodeAndDecrypt(new byte[]{}, 23)));
        adInteractionInfo.rotateInfo = new AdMatrixInfo.RotateInfo();
        adInteractionInfo.rotateInfo.parseJson(jsonObject.optJSONObject(Base64Decoder.decodeAndDecrypt(new byte[]{}, 105)));
        adInteractionInfo.slideInfo = new AdMatrixInfo.SplashSlideInfo();
        adInteractionInfo.slideInfo.parseJson(jsonObject.optJSONObject(Base64Decoder.decodeAndDecrypt(new byte[]{}, 243)));
        adInteractionInfo.splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        adInteractionInfo.splashActionBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decodeString(new byte[]{}, 235)));
        adInteractionInfo.tkDefaultTimeout = jsonObject.optLong(Base64Decoder.decodeAndDecrypt(new byte[]{}, 37), Long.valueOf(Base64Decoder.decodeAndDecrypt(new byte[]{}, 204)).longValue());
    }

    private static JSONObject b(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (adInteractionInfo.interactiveStyle != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 157), adInteractionInfo.interactiveStyle);
        }
        // This is written unconditionally, because a missing key would read back as the decoded
        // default.
        JsonUtils.putValue(jsonObject, StringDecoder.decodeString(new byte[]{}, 69), adInteractionInfo.interactivityDefaultStyle);
        if (adInteractionInfo.isMediaDisable) {
            JsonUtils.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 224), adInteractionInfo.isMediaDisable);
        }
        JsonUtils.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 239), adInteractionInfo.switchDefaultTime);
        // The four nested models are written without any check, so whatever putModel does with
        // each one applies even when the model was never parsed.
        JsonUtils.putModel(jsonObject, StringDecoder.decodeString(new byte[]{}, 25), adInteractionInfo.shakeInfo);
        JsonUtils.putModel(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 176), adInteractionInfo.rotateInfo);
        JsonUtils.putModel(jsonObject, StringDecoder.decodeString(new byte[]{}, 201), adInteractionInfo.slideInfo);
        JsonUtils.putModel(jsonObject, StringDecoder.decodeString(new byte[]{}, 140), adInteractionInfo.splashActionBarInfo);
        // Like switchDefaultTime, this long is always written because it also reads with a decoded
        // default.
        JsonUtils.putValue(jsonObject, Base64Decoder.decodeAndDecrypt(new byte[]{}, 17), adInteractionInfo.tkDefaultTimeout);
        return jsonObject;
    }
}
