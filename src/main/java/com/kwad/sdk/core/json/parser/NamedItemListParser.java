/*
 * Converts a list model whose content is a list of named items. Reading replaces the list and
 * fills it with one NamedItem per array element, each parsed by the item's own parseJson. Writing
 * passes the whole list to JsonUtils.putValue under a single key.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.report.model.NamedItem;
import com.kwad.sdk.report.model.NamedItemList;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NamedItemListParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((NamedItemList) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((NamedItemList) jsonModel, jSONObject);
    }

    private static void readFields(NamedItemList namedItemList, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The list is replaced before the array is looked up, so a missing or non-array entry
        // leaves an empty list, neither null nor the earlier contents.
        namedItemList.items = new ArrayList<>();
        JSONArray optJSONArray =
                jSONObject.optJSONArray(ooO0OOoO.ooO0OOoO(new byte[]{}, 255));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                NamedItem namedItem = new NamedItem();
                // optJSONObject gives null for an element that is not an object; the loop still
                // adds one item per index.
                namedItem.parseJson(optJSONArray.optJSONObject(i));
                namedItemList.items.add(namedItem);
            }
        }
    }

    private static JSONObject writeFields(NamedItemList namedItemList, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike the string fields in these parsers, the list is written with no empty check.
        JsonUtils.putValue(
                jSONObject,
                ooO0OOoO.ooO0OOoO(new byte[]{}, 95),
                namedItemList.items);
        return jSONObject;
    }
}
