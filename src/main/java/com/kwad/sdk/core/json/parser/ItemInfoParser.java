/*
 * Reads and writes an ItemInfo report model as a JSONObject; parseJson and toJson cast the model
 * and delegate to readFields and writeFields. Reading sets one string and five numeric fields from
 * opt accessors. Writing emits only non-zero numbers and a non-empty name, so the output holds
 * just the fields that carry data.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.report.model.ItemInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class ItemInfoParser implements JsonConverter {
    /**
     * Returns without change on a null object; otherwise missing numeric keys become 0 and a
     * missing name becomes empty.
     */
    private static void readFields(ItemInfo itemInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        itemInfo.type = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 28));
        itemInfo.name = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 46));
        // The string form of JSONObject.NULL is turned into an empty name, so a JSON null and a
        // missing key give the same result.
        if (JSONObject.NULL.toString().equals(itemInfo.name)) {
            itemInfo.name = "";
        }
        itemInfo.count = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 206));
        itemInfo.position = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 255));
        // startTime and endTime are read as longs, while type, count and position are ints.
        itemInfo.startTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 135));
        itemInfo.endTime = json.optLong(StringDecoder.decodeAndDecrypt(new byte[]{}, 40));
    }

    /**
     * Reuses the passed object, or creates one for null, and adds a key only for a non-zero number
     * or a non-null, non-empty name.
     */
    private static JSONObject writeFields(ItemInfo itemInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (itemInfo.type != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 39), itemInfo.type);
        }
        String name = itemInfo.name;
        if (name != null && !name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 130), itemInfo.name);
        }
        if (itemInfo.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 62), itemInfo.count);
        }
        // A position of 0 is dropped from the output, so a reader gets 0 back only because optInt
        // defaults to it.
        if (itemInfo.position != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 14), itemInfo.position);
        }
        if (itemInfo.startTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 136), itemInfo.startTime);
        }
        if (itemInfo.endTime != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 250), itemInfo.endTime);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        // Throws ClassCastException if model is not an ItemInfo.
        readFields((ItemInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((ItemInfo) model, json);
    }
}
