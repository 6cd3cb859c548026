/*
 * Converts a TKAdLiveShopItemInfo to and from JSON using four string fields: itemId, imageUrl,
 * title and price. Parsing reads each field with optString and normalizes the JSON-null text to an
 * empty string. Serializing writes only fields that are non-null and non-empty, so an empty field
 * round-trips as an empty string. Keys are computed by decoder calls rather than literals, and the
 * JsonConverter overrides cast the generic model before delegating.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TKAdLiveShopItemJsonParser implements JsonConverter {
    private static void parseJson(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject el) {
        if (el == null) {
            return;
        }
        // optString gives an empty string for a missing key and converts numbers or booleans to
        // their text form, so a numeric price in the JSON is still stored as text.
        tKAdLiveShopItemInfo.itemId = el.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 116));
        // A JSON null comes back as the text "null" and is cleared here; the same step follows
        // every string field below.
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.itemId)) {
            tKAdLiveShopItemInfo.itemId = "";
        }
        tKAdLiveShopItemInfo.imageUrl = el.optString(StringDecoder.decode(new byte[0], 195));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.imageUrl)) {
            tKAdLiveShopItemInfo.imageUrl = "";
        }
        tKAdLiveShopItemInfo.title = el.optString(Base64DecoderKt.decodeAndDecrypt(new byte[0], 55));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.title)) {
            tKAdLiveShopItemInfo.title = "";
        }
        tKAdLiveShopItemInfo.price = el.optString(StringDecoder.decode(new byte[0], 13));
        if (JSONObject.NULL.toString().equals(tKAdLiveShopItemInfo.price)) {
            tKAdLiveShopItemInfo.price = "";
        }
    }

    private static JSONObject toJson(TKAdLiveShopItemInfo tKAdLiveShopItemInfo, JSONObject el) {
        if (el == null) {
            el = new JSONObject();
        }
        // The null check comes first because calling equals on a null field would throw; null and
        // empty are treated alike and omitted.
        if (tKAdLiveShopItemInfo.itemId != null && !tKAdLiveShopItemInfo.itemId.equals("")) {
            JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 251), tKAdLiveShopItemInfo.itemId);
        }
        if (tKAdLiveShopItemInfo.imageUrl != null && !tKAdLiveShopItemInfo.imageUrl.equals("")) {
            JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 24), tKAdLiveShopItemInfo.imageUrl);
        }
        if (tKAdLiveShopItemInfo.title != null && !tKAdLiveShopItemInfo.title.equals("")) {
            JsonUtils.putValue(el, Base64DecoderKt.decodeAndDecrypt(new byte[0], 155), tKAdLiveShopItemInfo.title);
        }
        if (tKAdLiveShopItemInfo.price != null && !tKAdLiveShopItemInfo.price.equals("")) {
            JsonUtils.putValue(el, StringDecoder.decode(new byte[0], 131), tKAdLiveShopItemInfo.price);
        }
        return el;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject el) {
        parseJson((TKAdLiveShopItemInfo) jsonModel, el);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject el) {
        return toJson((TKAdLiveShopItemInfo) jsonModel, el);
    }
}
