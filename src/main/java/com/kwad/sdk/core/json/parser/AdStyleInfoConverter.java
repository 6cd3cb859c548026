/*
 * Converts an AdStyleInfo to and from org.json. Reading replaces each of the five nested style
 * models with a new instance and lets it parse its own sub-object, then reads one string and one
 * boolean. Writing emits the nested models through JsonUtils.putModel, adds the string only when
 * it is non-empty and adds the boolean only when it is true. A null input object leaves the model
 * unchanged, and a null output object is replaced by a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdStyleInfoConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readStyleInfo((AdStyleInfo)jsonModel, jSONObject);
	}
	
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeStyleInfo((AdStyleInfo)jsonModel, jSONObject);
	}
	
	private static void readStyleInfo(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// Nested instances are created before parsing, so these fields are non-null after any read
		// with a non-null object, whatever the sub-object holds.
		adStyleInfo.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
		adStyleInfo.playDetailInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 53 + 55)));
		adStyleInfo.playEndInfo = new AdStyleInfo.PlayEndInfo();
		adStyleInfo.playEndInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, 196)));
		adStyleInfo.feedAdInfo = new AdStyleInfo.FeedAdInfo();
		adStyleInfo.feedAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, 39 + 137)));
		adStyleInfo.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
		adStyleInfo.adBrowseInfo.parseJson(jSONObject.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 100 + 15)));
		adStyleInfo.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
		adStyleInfo.extraDisplayInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, 64)));
		// optString yields an empty string for a missing key but the text "null" for a JSON null
		// value, so the check below maps that text to an empty string. A real string equal to
		// "null" is cleared the same way.
		adStyleInfo.playableExtraData = jSONObject.optString(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 99));
		if (JSONObject.NULL.toString().equals(adStyleInfo.playableExtraData)) {
			adStyleInfo.playableExtraData = "";
		}
		adStyleInfo.slideClick = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, 157));
	}
	
	private static JSONObject writeStyleInfo(AdStyleInfo adStyleInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[] {}, 136), adStyleInfo.playDetailInfo);
		JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 98), adStyleInfo.playEndInfo);
		JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 118), adStyleInfo.feedAdInfo);
		JsonUtils.putModel(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 26), adStyleInfo.adBrowseInfo);
		JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[] {}, 47), adStyleInfo.extraDisplayInfo);
		String str = adStyleInfo.playableExtraData;
		// Both null and empty strings are omitted, matching the empty string that parsing produces
		// for a missing or null value.
		if (str != null && !str.equals("")) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 28 + 148), adStyleInfo.playableExtraData);
		}
		// Written only when true, since optBoolean gives false for an absent key.
		if (adStyleInfo.slideClick) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 31), adStyleInfo.slideClick);
		}
		return jSONObject;
	}
}
