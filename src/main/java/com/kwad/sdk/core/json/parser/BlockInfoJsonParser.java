/*
 * Reads and writes a BlockInfo's two text fields and two flags against a JSONObject, with each key
 * produced by decodeAndDecrypt. Parsing from null changes nothing; writing to null starts a new
 * JSONObject, which is returned.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class BlockInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readBlockInfo((BlockInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeBlockInfo((BlockInfo) jsonModel, jSONObject);
    }

    private static void readBlockInfo(BlockInfo blockInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing key gives "", and an explicit JSON null gives the string form of
            // JSONObject.NULL, which is replaced by "" so that callers see a single empty form.
            blockInfo.detail = jSONObject.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 143));
            if (JSONObject.NULL.toString().equals(blockInfo.detail)) {
                blockInfo.detail = "";
            }
            blockInfo.errorMsg = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87));
            if (JSONObject.NULL.toString().equals(blockInfo.errorMsg)) {
                blockInfo.errorMsg = "";
            }
            // optBoolean yields false when the key is missing.
            blockInfo.enabled = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 33));
            blockInfo.active = jSONObject.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 245));
        }
    }

    private static JSONObject writeBlockInfo(BlockInfo blockInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty strings are both omitted, so reading the output back gives "" for each.
        if (blockInfo.detail != null && !blockInfo.detail.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 196), blockInfo.detail);
        }
        if (blockInfo.errorMsg != null && !blockInfo.errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeAndDecrypt(new byte[]{}, 78), blockInfo.errorMsg);
        }
        // Flags are written only when true; an absent flag reads back as false, so a round trip
        // keeps the value.
        if (blockInfo.enabled) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 234), blockInfo.enabled);
        }
        if (blockInfo.active) {
            JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191), blockInfo.active);
        }
        return jSONObject;
    }
}
