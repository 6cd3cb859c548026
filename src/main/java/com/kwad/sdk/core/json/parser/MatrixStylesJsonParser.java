/*
 * Converts AdMatrixInfo.Styles to and from JSON by mapping its templateList to a JSON array. Each
 * array element becomes an AdMatrixInfo.MatrixTemplate filled by that template's own parseJson.
 * The JsonConverter overrides cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MatrixStylesJsonParser implements JsonConverter {
    private static void parseJson(AdMatrixInfo.Styles styles, JSONObject el) {
        if (el == null) {
            return;
        }
        // The list is replaced on every parse, so earlier templates are dropped, and a missing or
        // non-array key leaves an empty list rather than null.
        styles.templateList = new ArrayList();
        JSONArray optJSONArray = el.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[0], 53));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdMatrixInfo.MatrixTemplate tmp = new AdMatrixInfo.MatrixTemplate();
                // A non-object element gives null from optJSONObject; it is still passed on and
                // the template is appended, so the list length always equals the array length.
                tmp.parseJson(optJSONArray.optJSONObject(i));
                styles.templateList.add(tmp);
            }
        }
    }

    private static JSONObject toJson(AdMatrixInfo.Styles styles, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        // The list is written with no emptiness check, unlike the scalar fields in the other
        // converters.
        JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 197), styles.templateList);
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel styles, JSONObject el) {
        parseJson((AdMatrixInfo.Styles) styles, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel styles, JSONObject el) {
        return toJson((AdMatrixInfo.Styles) styles, el);
    }
}
