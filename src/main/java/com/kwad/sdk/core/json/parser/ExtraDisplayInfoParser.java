/*
 * Reads and writes the list of expose tags held by an ad style's extra display info. Reading
 * builds each list item by having a new ExposeTagInfo parse its own array entry. Writing hands the
 * whole list to JsonUtils.putValue under one key.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExtraDisplayInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdStyleInfo.ExtraDisplayInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdStyleInfo.ExtraDisplayInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // The list is replaced by a new empty one whenever an object is given, so a missing or
            // non-array key leaves an empty list rather than null or stale entries.
            extraDisplayInfo.exposeTagInfoList = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[0], 101));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    BaseJsonModel exposeTagInfo = new AdStyleInfo.ExposeTagInfo();
                    // optJSONObject yields null for an entry that is not an object, but the item
                    // is still created, parsed and added, so the list length always equals the
                    // array length.
                    exposeTagInfo.parseJson(optJSONArray.optJSONObject(i));
                    ((List) extraDisplayInfo.exposeTagInfoList).add(exposeTagInfo);
                }
            }
        }
    }

    private static JSONObject writeFields(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike every scalar field in these parsers, the list is passed on with no null or empty
        // check.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[0], 131), extraDisplayInfo.exposeTagInfoList);
        return jSONObject;
    }
}
