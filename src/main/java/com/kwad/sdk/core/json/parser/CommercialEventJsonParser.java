/*
 * Maps a CommercialEvent record to and from JSON: five string fields, three long fields and three
 * int fields. Parsing takes each value with the optX defaults (0 for numbers, "" for strings) and
 * turns the text "null" into "". Writing skips every field that holds its default, so an event
 * with only a url set serializes to a single entry. Keys are produced by separate decoder calls on
 * the read and write sides.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.impl.StringDecoder;
import com.kwad.sdk.commercial.model.CommercialEvent;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialEventJsonParser implements JsonConverter {
    @Override
    public final void parseJson(final JsonModel model, final JSONObject jsonobject) {
        parseFields((CommercialEvent) model, jsonobject);
    }

    @Override
    public final JSONObject toJson(final JsonModel model, final JSONObject jsonobject) {
        return writeFields((CommercialEvent) model, jsonobject);
    }

    private static void parseFields(CommercialEvent event, JSONObject jsonobject) {
        // Null input returns early, so every field keeps its previous value rather than being
        // reset to a default.
        if (jsonobject == null) {
            return;
        }
        // optInt falls back to 0 when the key is missing or its value cannot be read as a number,
        // so an absent status cannot be told apart from a status of 0.
        event.status = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 80));
        event.url = jsonobject.optString(Base64DecoderKt.decode(new byte[]{}, 70));
        // An explicit JSON null comes back from optString as "null"; this and the following checks
        // map it to "".
        if (JSONObject.NULL.toString().equals(event.url)) {
            event.url = "";
        }
        event.appPackage = jsonobject.optString(StringDecoder.decode(new byte[]{}, 186));
        if (JSONObject.NULL.toString().equals(event.appPackage)) {
            event.appPackage = "";
        }
        event.downloadId = jsonobject.optString(Base64DecoderKt.decode(new byte[]{}, 250));
        if (JSONObject.NULL.toString().equals(event.downloadId)) {
            event.downloadId = "";
        }
        event.extraInfo = jsonobject.optString(Base64DecoderKt.decode(new byte[]{}, 14));
        if (JSONObject.NULL.toString().equals(event.extraInfo)) {
            event.extraInfo = "";
        }
        event.ext = jsonobject.optString(StringDecoder.decode(new byte[]{}, 0));
        if (JSONObject.NULL.toString().equals(event.ext)) {
            event.ext = "";
        }
        // The three long fields default to 0 when missing, the same 0 that writeFields treats as
        // unset.
        event.fileSize = jsonobject.optLong(Base64DecoderKt.decode(new byte[]{}, 251));
        event.downloadTime = jsonobject.optLong(Base64DecoderKt.decode(new byte[]{}, 246));
        event.timestamp = jsonobject.optLong(Base64DecoderKt.decode(new byte[]{}, 66));
        event.progress = jsonobject.optInt(Base64DecoderKt.decode(new byte[]{}, 206));
        event.eventType = jsonobject.optInt(StringDecoder.decode(new byte[]{}, 148));
    }

    private static JSONObject writeFields(CommercialEvent event, JSONObject jsonobject) {
        if (jsonobject == null) {
            jsonobject = new JSONObject();
        }
        // Zero counts as "not set": a status of 0 is not written, so status 0 and a missing status
        // look the same in the output.
        if (event.status != 0) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 57), event.status);
        }
        String url = event.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 227), event.url);
        }
        String appPackage = event.appPackage;
        if (appPackage != null && !appPackage.equals("")) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 179), event.appPackage);
        }
        String downloadId = event.downloadId;
        if (downloadId != null && !downloadId.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 206), event.downloadId);
        }
        String extraInfo = event.extraInfo;
        if (extraInfo != null && !extraInfo.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 116), event.extraInfo);
        }
        String ext = event.ext;
        if (ext != null && !ext.equals("")) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 254), event.ext);
        }
        // One local is reused for the three long checks; each value is still written from the
        // event field itself.
        long l = event.fileSize;
        if (l != 0L) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 36), event.fileSize);
        }
        l = event.downloadTime;
        if (l != 0L) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 198), event.downloadTime);
        }
        l = event.timestamp;
        if (l != 0L) {
            JsonUtils.putValue(jsonobject, StringDecoder.decode(new byte[]{}, 225), event.timestamp);
        }
        if (event.progress != 0) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 117), event.progress);
        }
        if (event.eventType != 0) {
            JsonUtils.putValue(jsonobject, Base64DecoderKt.decode(new byte[]{}, 105), event.eventType);
        }
        return jsonobject;
    }
}
