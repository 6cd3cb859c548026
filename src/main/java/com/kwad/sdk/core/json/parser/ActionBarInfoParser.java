/*
 * Maps an ActionBarInfo model to and from a JSON object holding three long timing values.
 * parseJson reads each value into the model, and toJson writes back only the ones that are not
 * zero, so a round trip drops any field equal to 0. Each key is produced at run time by a decoder
 * call rather than a literal, and reading and writing use separate calls, so a key change has to
 * be made in both places.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.protect.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ActionBarInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException for any other JsonModel, so this converter must only
        // be given ActionBarInfo instances.
        parseActionBarInfo((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toActionBarJson((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, json);
    }

    private static void parseActionBarInfo(AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo,
                                           JSONObject json) {
        // A null object returns at once and leaves the model's current values untouched rather
        // than resetting them.
        if (json == null) {
            return;
        }
        // optLong yields 0 when the key is absent or its value can't be read as a number, so a
        // missing timing reads as 0.
        actionBarInfo.translateBtnShowTime =
                json.optLong(StringDecoder.decode(new byte[]{}, 34));
        actionBarInfo.lightBtnShowTime = json.optLong(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
        actionBarInfo.cardShowTime =
                json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 158));
    }

    private static JSONObject toActionBarJson(AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo,
                                              JSONObject json) {
        // A new object is created only when none is passed in; otherwise the keys are added to the
        // caller's object, which is also the one returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is treated as unset: a timing of 0 is left out, matching the 0 that parsing
        // produces for a missing key.
        if (actionBarInfo.translateBtnShowTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 171), actionBarInfo.translateBtnShowTime);
        }
        if (actionBarInfo.lightBtnShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(
                    new byte[]{}, 37), actionBarInfo.lightBtnShowTime);
        }
        if (actionBarInfo.cardShowTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 59), actionBarInfo.cardShowTime);
        }
        return json;
    }
}
