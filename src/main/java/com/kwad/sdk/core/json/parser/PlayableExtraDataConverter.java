/*
 * Moves a single string field between a PlayableExtraDataHolder and a JSONObject under a decoded
 * key. parseJson leaves the holder untouched for a null object; otherwise it stores the value, and
 * a missing key or a JSON null both end up as "". toJson writes the field only when it is non-null
 * and non-empty, adding it to the given object or to a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.kwad.components.core.webview.jshandler.PlayableExtraDataHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayableExtraDataConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        PlayableExtraDataHandler.PlayableExtraDataHolder holder;
        byte encoded[];
        holder = (PlayableExtraDataHandler.PlayableExtraDataHolder)jsonModel;
        if(json == null)
            return;
        encoded = new byte[0];
        holder.playableExtraData = json.optString(Base64DecoderKt.decodeAndDecrypt(encoded, 194));
        // a literal "null" value is treated as empty
        if(JSONObject.NULL.toString().equals(holder.playableExtraData))
            holder.playableExtraData = "";
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        PlayableExtraDataHandler.PlayableExtraDataHolder holder;
        if (json == null)
            json = new JSONObject();
        holder = (PlayableExtraDataHandler.PlayableExtraDataHolder)jsonModel;

        byte encoded[];
        encoded = new byte[0];
        // An empty or null value adds no key, so the returned object can come back unchanged.
        if(holder.playableExtraData != null && !holder.playableExtraData.equals(""))
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(encoded, 101), holder.playableExtraData);

        return json;
    }
}
