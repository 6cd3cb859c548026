/*
 * Converts a TkSceneInfo, which holds a single scene int, to and from JSON, with parseJson and
 * toJson casting the model and calling the private static reader and writer.
 */
package com.kwad.sdk.core.json.parser;

import com.codec.string.util.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TkSceneInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TkSceneInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((TkSceneInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((TkSceneInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(TkSceneInfo tkSceneInfo, JSONObject jSONObject) {
        // A null source returns without touching the model.
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is absent or the value is not a number.
        tkSceneInfo.scene = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 122));
    }

    private static JSONObject writeToJson(TkSceneInfo tkSceneInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = tkSceneInfo.scene;
        // A scene of 0 is not written because the reader restores 0 for a missing key; scene 5
        // would be written and read back as 5.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 220), i);
        }
        // Returns the supplied target after filling it, or the new object made for a null target.
        return jSONObject;
    }
}
