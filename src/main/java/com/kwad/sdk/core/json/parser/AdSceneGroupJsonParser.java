/*
 * Maps an AdSceneGroup to and from JSON as a scene id string plus an array of ApkPackage entries,
 * each read through ApkPackage.parseJson. The public converter methods cast the model and delegate
 * to the private static reader and writer.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.string.util.StringDecoder;
import com.kwad.sdk.apppackage.AdSceneGroup;
import com.kwad.sdk.apppackage.ApkPackage;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdSceneGroupJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdSceneGroup) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdSceneGroup) jsonModel, jSONObject);
    }

    private static void readFromJson(AdSceneGroup adSceneGroup, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adSceneGroup.sceneId = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186));
        // For an explicit JSON null, optString returns the text "null", so that text is turned
        // into an empty string; a missing key already yields "".
        if (JSONObject.NULL.toString().equals(adSceneGroup.sceneId)) {
            adSceneGroup.sceneId = "";
        }
        // The list is replaced on every read, even when the array key is absent, so old entries
        // never survive a parse and the field is left empty rather than null.
        adSceneGroup.apkPackages = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 83));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                ApkPackage apkPackage = new ApkPackage();
                // optJSONObject gives null for an element that is not an object, and a package is
                // still added for it, so the list gets one entry per array element.
                apkPackage.parseJson(optJSONArray.optJSONObject(i));
                adSceneGroup.apkPackages.add(apkPackage);
            }
        }
    }

    private static JSONObject writeToJson(AdSceneGroup adSceneGroup, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = adSceneGroup.sceneId;
        // A null or empty id is left out, which matches the empty string the reader stores when
        // the key is missing.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 139), adSceneGroup.sceneId);
        }
        // The package list is written with no null or empty check and is passed to
        // JsonUtils.putValue as it stands.
        JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), adSceneGroup.apkPackages);
        return jSONObject;
    }
}
