/*
 * Converts a stream-info model of four int fields to and from a JSONObject. parseJson and toJson
 * cast the model and delegate to readFields and writeFields, so any other JsonModel type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64Decoder;

import com.strings.codec.util.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StreamInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((com.kwad.components.core.request.model.StreamRequest.StreamInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.request.model.StreamRequest.StreamInfo) jsonModel, json);
    }

    /**
     * Every field is overwritten from json and defaults to 0 when its key is absent or not
     * numeric. A fractional width such as 720.5 truncates to 720 through optInt.
     */
    private static void readFields(com.kwad.components.core.request.model.StreamRequest.StreamInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.streamType = json.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 128));
        info.quality = json.optInt(Base64Decoder.decodeAndDecrypt(new byte[]{}, 118));
        info.width = json.optInt(StringDecoder.decode(new byte[]{}, 132));
        info.height = json.optInt(StringDecoder.decode(new byte[]{}, 177));
    }

    /**
     * Zero fields are omitted, so a size of 0 x 0 leaves width and height out entirely, and a
     * reader gets 0 back from optInt's default. Keys are added to the passed object, or to a new
     * one when json is null, and that object is returned.
     */
    private static JSONObject writeFields(com.kwad.components.core.request.model.StreamRequest.StreamInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.streamType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 78), info.streamType);
        }
        if (info.quality != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 218), info.quality);
        }
        if (info.width != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 180), info.width);
        }
        if (info.height != 0) {
            JsonUtils.putValue(json, Base64Decoder.decodeAndDecrypt(new byte[]{}, 83), info.height);
        }
        return json;
    }
}
