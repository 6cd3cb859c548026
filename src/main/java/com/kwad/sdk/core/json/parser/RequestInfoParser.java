/*
 * Converts an AdRequestInfo to and from an org.json JSONObject through the SDK's JsonConverter
 * interface. parseJson and toJson only cast the model and hand it to two private static helpers.
 * readFields copies each known key into the model and falls back to defaults for absent keys.
 * writeFields emits only string fields that are non-empty and number fields that are non-zero, and
 * it writes the array field with no check. Each JSON key is produced at the point of use by a
 * decoder call, so no key name appears as a literal in this class.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.codec.text.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdRequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds no state of its own, so calls on one instance do not affect each other.
 */
public final class RequestInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonmodel, JSONObject json) {
        // The cast throws ClassCastException for any other JsonModel subtype, so only
        // AdRequestInfo models may be routed to this converter.
        readFields((AdRequestInfo) jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
        // Returns what writeFields returns: the caller's object with keys added to it, or a new
        // object when null was passed.
        return writeFields((AdRequestInfo) jsonmodel, json);
    }

    /**
     * Fills the model field by field in a fixed order. Each string read is followed by a null-text
     * check, while the int, long and array reads take the library default as it comes.
     */
    private static void readFields(AdRequestInfo adrequestinfo, JSONObject json) {
        // A null source returns at once and leaves every field of the model as it was, rather than
        // resetting the fields to defaults.
        if (json == null) {
            return;
        }
        // optString returns an empty string when the key is missing, and otherwise the value's
        // string form, so a JSON null comes back as the text "null".
        adrequestinfo.text228 = json.optString(StringDecoder.decode(new byte[]{}, 226));
        // JSONObject.NULL.toString() is "null", so both a JSON null and a literal string "null"
        // end up as "". For example, {key: null} stores "" and not "null". The same pattern
        // repeats for every string field below.
        if (JSONObject.NULL.toString().equals(adrequestinfo.text228)) {
            adrequestinfo.text228 = "";
        }
        adrequestinfo.text91 = json.optString(StringDecoder.decode(new byte[]{}, 47));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text91)) {
            adrequestinfo.text91 = "";
        }
        adrequestinfo.text186 = json.optString(StringDecoder.decode(new byte[]{}, 231));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text186)) {
            adrequestinfo.text186 = "";
        }
        adrequestinfo.text248 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text248)) {
            adrequestinfo.text248 = "";
        }
        adrequestinfo.text177 = json.optString(StringDecoder.decode(new byte[]{}, 196));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text177)) {
            adrequestinfo.text177 = "";
        }
        adrequestinfo.text23 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 51));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text23)) {
            adrequestinfo.text23 = "";
        }
        adrequestinfo.text31 = json.optString(StringDecoder.decode(new byte[]{}, 215));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text31)) {
            adrequestinfo.text31 = "";
        }
        adrequestinfo.text54 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text54)) {
            adrequestinfo.text54 = "";
        }
        // optInt returns 0 when the key is absent or the value cannot be read as a number, and it
        // truncates a fractional value, so 12.9 becomes 12. Zero therefore stands for "not sent",
        // the same convention writeFields uses when it skips zeros.
        adrequestinfo.number34 = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 17));
        adrequestinfo.number0 = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 216));
        adrequestinfo.text72 = json.optString(StringDecoder.decode(new byte[]{}, 22));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text72)) {
            adrequestinfo.text72 = "";
        }
        adrequestinfo.text179 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text179)) {
            adrequestinfo.text179 = "";
        }
        adrequestinfo.number249 = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19));
        adrequestinfo.number108 = json.optInt(StringDecoder.decode(new byte[]{}, 145));
        adrequestinfo.number206 = json.optInt(StringDecoder.decode(new byte[]{}, 227));
        adrequestinfo.number35 = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52));
        adrequestinfo.text220 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 154));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text220)) {
            adrequestinfo.text220 = "";
        }
        adrequestinfo.text187 = json.optString(StringDecoder.decode(new byte[]{}, 251));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text187)) {
            adrequestinfo.text187 = "";
        }
        adrequestinfo.text195 = json.optString(StringDecoder.decode(new byte[]{}, 210));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text195)) {
            adrequestinfo.text195 = "";
        }
        // Same optInt rule: a missing or non-numeric value gives 0.
        adrequestinfo.number24 = json.optInt(StringDecoder.decode(new byte[]{}, 60));
        adrequestinfo.text9 = json.optString(StringDecoder.decode(new byte[]{}, 55));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text9)) {
            adrequestinfo.text9 = "";
        }
        adrequestinfo.text235 = json.optString(StringDecoder.decode(new byte[]{}, 6));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text235)) {
            adrequestinfo.text235 = "";
        }
        adrequestinfo.text250 = json.optString(StringDecoder.decode(new byte[]{}, 104));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text250)) {
            adrequestinfo.text250 = "";
        }
        adrequestinfo.text114 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 20));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text114)) {
            adrequestinfo.text114 = "";
        }
        // optJSONArray returns null for a missing key or a value that is not an array. The array
        // object itself is assigned, not copied, so the model and the source JSON share it.
        adrequestinfo.array50 = json.optJSONArray(StringDecoder.decode(new byte[]{}, 182));
        adrequestinfo.text171 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 36));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text171)) {
            adrequestinfo.text171 = "";
        }
        // The same null-text handling as the other string fields applies to this field.
        adrequestinfo.uaid = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242));
        if (JSONObject.NULL.toString().equals(adrequestinfo.uaid)) {
            adrequestinfo.uaid = "";
        }
        adrequestinfo.text147 = json.optString(StringDecoder.decode(new byte[]{}, 177));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text147)) {
            adrequestinfo.text147 = "";
        }
        adrequestinfo.number252 = json.optInt(StringDecoder.decode(new byte[]{}, 153));
        adrequestinfo.text133 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text133)) {
            adrequestinfo.text133 = "";
        }
        adrequestinfo.text43 = json.optString(StringDecoder.decode(new byte[]{}, 71));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text43)) {
            adrequestinfo.text43 = "";
        }
        adrequestinfo.text11 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text11)) {
            adrequestinfo.text11 = "";
        }
        // The only optLong read here, so this field keeps its full 64-bit range where the optInt
        // reads truncate. A missing value becomes 0L.
        adrequestinfo.number103 = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207));
        adrequestinfo.text94 = json.optString(StringDecoder.decode(new byte[]{}, 200));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text94)) {
            adrequestinfo.text94 = "";
        }
        adrequestinfo.text104 = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 251));
        if (JSONObject.NULL.toString().equals(adrequestinfo.text104)) {
            adrequestinfo.text104 = "";
        }
    }

    /**
     * Builds the output in the same fixed field order as readFields, skipping each value that
     * would read back as a default.
     */
    private static JSONObject writeFields(AdRequestInfo adrequestinfo, JSONObject json) {
        // With no target a new object is created. Otherwise keys are added to the caller's object,
        // which is also the object returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty strings are both left out. A field that was read from a missing key or a
        // JSON null produces no key on output, and reading that output back gives "" again.
        if (adrequestinfo.text228 != null && !adrequestinfo.text228.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 228), adrequestinfo.text228);
        }
        if (adrequestinfo.text91 != null && !adrequestinfo.text91.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 91), adrequestinfo.text91);
        }
        if (adrequestinfo.text186 != null && !adrequestinfo.text186.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186), adrequestinfo.text186);
        }
        if (adrequestinfo.text248 != null && !adrequestinfo.text248.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248), adrequestinfo.text248);
        }
        if (adrequestinfo.text177 != null && !adrequestinfo.text177.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 177), adrequestinfo.text177);
        }
        if (adrequestinfo.text23 != null && !adrequestinfo.text23.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 23), adrequestinfo.text23);
        }
        if (adrequestinfo.text31 != null && !adrequestinfo.text31.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 31), adrequestinfo.text31);
        }
        if (adrequestinfo.text54 != null && !adrequestinfo.text54.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54), adrequestinfo.text54);
        }
        // Numbers are written only when non-zero, so after a round trip a real 0 cannot be told
        // apart from an absent value.
        if (adrequestinfo.number34 != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 34), adrequestinfo.number34);
        }
        if (adrequestinfo.number0 != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 0), adrequestinfo.number0);
        }
        if (adrequestinfo.text72 != null && !adrequestinfo.text72.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), adrequestinfo.text72);
        }
        if (adrequestinfo.text179 != null && !adrequestinfo.text179.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 179), adrequestinfo.text179);
        }
        // Same non-zero rule as the other int fields. A value of 0 produces no key.
        if (adrequestinfo.number249 != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 249), adrequestinfo.number249);
        }
        if (adrequestinfo.number108 != 0) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108), adrequestinfo.number108);
        }
        if (adrequestinfo.number206 != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 206), adrequestinfo.number206);
        }
        if (adrequestinfo.number35 != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 35), adrequestinfo.number35);
        }
        if (adrequestinfo.text220 != null && !adrequestinfo.text220.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 220), adrequestinfo.text220);
        }
        if (adrequestinfo.text187 != null && !adrequestinfo.text187.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 187), adrequestinfo.text187);
        }
        if (adrequestinfo.text195 != null && !adrequestinfo.text195.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 195), adrequestinfo.text195);
        }
        if (adrequestinfo.number24 != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 24), adrequestinfo.number24);
        }
        if (adrequestinfo.text9 != null && !adrequestinfo.text9.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), adrequestinfo.text9);
        }
        if (adrequestinfo.text235 != null && !adrequestinfo.text235.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), adrequestinfo.text235);
        }
        if (adrequestinfo.text250 != null && !adrequestinfo.text250.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 250), adrequestinfo.text250);
        }
        if (adrequestinfo.text114 != null && !adrequestinfo.text114.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114), adrequestinfo.text114);
        }
        // Unlike every other field, the array is passed on with no null or empty check. What is
        // stored for a null array depends on JsonUtils.putValue.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 50), adrequestinfo.array50);
        if (adrequestinfo.text171 != null && !adrequestinfo.text171.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 171), adrequestinfo.text171);
        }
        // uaid follows the same non-empty rule as the text fields.
        if (adrequestinfo.uaid != null && !adrequestinfo.uaid.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241), adrequestinfo.uaid);
        }
        if (adrequestinfo.text147 != null && !adrequestinfo.text147.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 147), adrequestinfo.text147);
        }
        if (adrequestinfo.number252 != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 252), adrequestinfo.number252);
        }
        if (adrequestinfo.text133 != null && !adrequestinfo.text133.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 133), adrequestinfo.text133);
        }
        if (adrequestinfo.text43 != null && !adrequestinfo.text43.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 43), adrequestinfo.text43);
        }
        if (adrequestinfo.text11 != null && !adrequestinfo.text11.equals("")) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), adrequestinfo.text11);
        }
        // Compared with 0L because this field is a long, matching the optLong default used when
        // reading.
        if (adrequestinfo.number103 != 0L) {
            JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 103), adrequestinfo.number103);
        }
        if (adrequestinfo.text94 != null && !adrequestinfo.text94.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 94), adrequestinfo.text94);
        }
        if (adrequestinfo.text104 != null && !adrequestinfo.text104.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 104), adrequestinfo.text104);
        }
        // The same instance that was passed in, or the new one, so callers may chain further
        // writes onto it.
        return json;
    }
}
