/*
 * Converts a TachikomaInfo2, which holds two ints and one string, to and from JSON by key. It
 * follows the same rules as the other parsers here: missing values default to 0 or "", and zero or
 * empty values are not written.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.core.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaInfo2;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaInfoJsonParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseTachikomaInfo((TachikomaInfo2) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildTachikomaInfoJson((TachikomaInfo2) jsonModel, jsonObject);
	}

	/**
	 * A null object leaves all three fields untouched. The text "null" returned by optString is
	 * stored as "".
	 */
	private static void parseTachikomaInfo(TachikomaInfo2 jsonModel, JSONObject json) {
		if (json == null) {
			return;
		}

		jsonModel.firstValue = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 25));
		jsonModel.secondValue = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 239));
		jsonModel.stringValue = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 125));
		if (JSONObject.NULL.toString().equals(jsonModel.stringValue)) {
			jsonModel.stringValue = "";
		}
	}

	/**
	 * If firstValue is 0 and stringValue is "", only a non-zero secondValue is written. An
	 * all-default model therefore yields an empty object when none is passed in.
	 */
	private static JSONObject buildTachikomaInfoJson(TachikomaInfo2 jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (jsonModel.firstValue != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87), jsonModel.firstValue);
		}
		if (jsonModel.secondValue != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 120), jsonModel.secondValue);
		}
		if (jsonModel.stringValue != null && !jsonModel.stringValue.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 164), jsonModel.stringValue);
		}
		return json;
	}
}
