/*
 * Reads and writes the commercial fields of an AdCommercialInfo: three long ids, three strings and
 * seven int codes. parseCommercialInfo fills every field using org.json's opt defaults, so absent
 * numbers become 0 and absent strings become empty, and a JSON null string is also turned into an
 * empty string. toCommercialJson writes a field only when it differs from that default, which
 * keeps the output small and lets a parse of the output recreate the same values. Keys come from a
 * separate decoder call at each read and each write.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.protect.codec.StringDecoder;
import com.kwad.sdk.commercial.c.AdCommercialInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialInfoParser2 implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires the model to be an AdCommercialInfo; any other JsonModel throws
        // ClassCastException here.
        parseCommercialInfo((AdCommercialInfo) jsonModel, json);
    }


    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toCommercialJson((AdCommercialInfo) jsonModel, json);
    }


    private static void parseCommercialInfo(AdCommercialInfo adCommercialInfo, JSONObject object) {
        // A null object leaves every field of the model as it was.
        if (object == null) {
            return;
        }
        // The long ids use optLong, which returns 0 for a missing or non-numeric value and
        // converts a numeric string, so an id sent as text still parses.
        adCommercialInfo.creativeId = object.optLong(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 32));
        adCommercialInfo.llsid = object.optLong(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 194));
        adCommercialInfo.posId = object.optLong(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 55));
        adCommercialInfo.templateId = object.optString(
                StringDecoder.decode(new byte[]{}, 232));
        // optString can give the text "null" for a JSON null value; this check, repeated for each
        // string field, maps it to an empty string so the emptiness checks in toCommercialJson
        // treat it as absent.
        if (JSONObject.NULL.toString().equals(adCommercialInfo.templateId)) {
            adCommercialInfo.templateId = "";
        }
        adCommercialInfo.templateVersion = object.optString(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 22));
        if (JSONObject.NULL.toString().equals(adCommercialInfo.templateVersion)) {
            adCommercialInfo.templateVersion = "";
        }
        // The int fields from here on all default to 0 when missing, and 0 is also the value
        // toCommercialJson treats as unset.
        adCommercialInfo.tkPublishType = object.optInt(
                StringDecoder.decode(new byte[]{}, 146));
        adCommercialInfo.errorCode = object.optInt(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125));
        adCommercialInfo.errorMsg = object.optString(
                StringDecoder.decode(new byte[]{}, 121));
        if (JSONObject.NULL.toString().equals(adCommercialInfo.errorMsg)) {
            adCommercialInfo.errorMsg = "";
        }
        adCommercialInfo.campaignType = object.optInt(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 147));
        adCommercialInfo.ocpcActionType = object.optInt(
                StringDecoder.decode(new byte[]{}, 188));
        adCommercialInfo.industryFirstLevelId = object.optInt(
                Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150));
        adCommercialInfo.adOperationType = object.optInt(
                StringDecoder.decode(new byte[]{}, 144));
        adCommercialInfo.webUriSourceType = object.optInt(
                StringDecoder.decode(new byte[]{}, 16));
    }

    private static JSONObject toCommercialJson(AdCommercialInfo adCommercialInfo, JSONObject object) {
        // A new object is made only when the caller passes none; otherwise keys are added to the
        // caller's object.
        if (object == null) {
            object = new JSONObject();
        }
        // Each numeric field is written only when it is not zero; for example, a creativeId of 0
        // leaves no key at all, so readers of this JSON must treat a missing key as 0.
        if (adCommercialInfo.creativeId != 0) {
            JsonUtils.putValue(object, Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 211), adCommercialInfo.creativeId);
        }
        if (adCommercialInfo.llsid != 0) {
            JsonUtils.putValue(object,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164) , adCommercialInfo.llsid);
        }
        if (adCommercialInfo.posId != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(
                    new byte[]{}, 87 ), adCommercialInfo.posId);
        }
        // String fields are skipped when null or empty, which also covers the "null" text that
        // parseCommercialInfo already replaced with "".
        String templateId = adCommercialInfo.templateId;
        if (templateId != null && !templateId.equals("")) {
            JsonUtils.putValue(object, 
                    StringDecoder.decode(new byte[]{}, 78),
                    adCommercialInfo.templateId);
        }
        String templateVersion = adCommercialInfo.templateVersion;
        if (templateVersion != null && !templateVersion.equals("")) {
            JsonUtils.putValue(object,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 35),
                    adCommercialInfo.templateVersion);
        }
        if (adCommercialInfo.tkPublishType != 0) {
            JsonUtils.putValue(object,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 54),
                    adCommercialInfo.tkPublishType);
        }
        // An errorCode of 0 is not written either, so in the output an explicit 0 code and an
        // absent one look the same.
        if (adCommercialInfo.errorCode != 0) {
            JsonUtils.putValue(object,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63),
                    adCommercialInfo.errorCode);
        }
        String errorMsg = adCommercialInfo.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode(
                    new byte[]{}, 33),
                    adCommercialInfo.errorMsg);
        }
        if (adCommercialInfo.campaignType != 0) {
            JsonUtils.putValue(object,
                    StringDecoder.decode(new byte[]{}, 205),
                    adCommercialInfo.campaignType);
        }
        if (adCommercialInfo.ocpcActionType != 0) {
            JsonUtils.putValue(object,
                    StringDecoder.decode(new byte[]{}, 234),
                    adCommercialInfo.ocpcActionType);
        }
        if (adCommercialInfo.industryFirstLevelId != 0) {
            JsonUtils.putValue(object,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16),
                    adCommercialInfo.industryFirstLevelId);
        }
        if (adCommercialInfo.adOperationType != 0) {
            JsonUtils.putValue(object,
                    Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191),
                    adCommercialInfo.adOperationType);
        }
        if (adCommercialInfo.webUriSourceType != 0) {
            JsonUtils.putValue(object,
                    StringDecoder.decode(new byte[]{}, 101),
                    adCommercialInfo.webUriSourceType);
        }
        // The returned object is either the one passed in or the new one, now holding only the
        // non-default fields.
        return object;
    }
}
