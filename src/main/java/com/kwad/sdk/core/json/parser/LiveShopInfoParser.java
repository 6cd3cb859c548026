/*
 * Serialises the live-shop item info held by WebCardRegisterLiveShopListener.AdLiveItemShopInfo:
 * an int status plus three strings for title, url and price. Parsing uses opt getters, so absent
 * keys give 0 or an empty string, and a JSON null, which optString returns as the text "null",
 * becomes an empty string. Writing skips zero and empty fields and reuses the passed JSONObject
 * when there is one.
 */
package com.kwad.sdk.core.json.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class LiveShopInfoParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast fails with ClassCastException for any other JsonModel type.
        parseFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) jsonModel, json);
    }

    private static void parseFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adLiveItemShopInfo.status = json.optInt(ooO0OOoO.ooO0OOoO(new byte[]{}, 20));
        adLiveItemShopInfo.title = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 176));
        // Without this check, a JSON null title would reach the model as the four-letter string
        // "null".
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.title)) {
            adLiveItemShopInfo.title = "";
        }
        adLiveItemShopInfo.url = json.optString(O.ooO0OOoO(new byte[]{}, 42));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.url)) {
            adLiveItemShopInfo.url = "";
        }
        // Price is kept as a string, so no numeric parsing or rounding happens here.
        adLiveItemShopInfo.price = json.optString(ooO0OOoO.ooO0OOoO(new byte[]{}, 63));
        if (JSONObject.NULL.toString().equals(adLiveItemShopInfo.price)) {
            adLiveItemShopInfo.price = "";
        }
    }

    private static JSONObject toJsonFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int status = adLiveItemShopInfo.status;
        // A status of 0 is left out, and it reads back as 0 when parsed.
        if (status != 0) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 189), status);
        }
        String title = adLiveItemShopInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 140), adLiveItemShopInfo.title);
        }
        String url = adLiveItemShopInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, O.ooO0OOoO(new byte[]{}, 254), adLiveItemShopInfo.url);
        }
        String price = adLiveItemShopInfo.price;
        if (price != null && !price.equals("")) {
            JsonUtils.putValue(json, ooO0OOoO.ooO0OOoO(new byte[]{}, 168), adLiveItemShopInfo.price);
        }
        return json;
    }
}
