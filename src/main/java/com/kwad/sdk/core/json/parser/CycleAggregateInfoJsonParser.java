/*
 * Converts an AdMatrixInfo.CycleAggregateInfo, which holds three icon URL strings, to and from a
 * JSONObject through parseFields and buildFields. On reading, a missing key and a JSON null both
 * become an empty string. On writing, only non-empty strings are put back, so an empty or null
 * field leaves no key in the output.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.runtime.decoder.secondary.SecondaryStringDecoder;

import com.strings.codec.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CycleAggregateInfoJsonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel json, JSONObject copyJSON) {
		parseFields((AdMatrixInfo.CycleAggregateInfo) json, copyJSON);
	}

	@Override
	public final JSONObject toJson(JsonModel json, JSONObject copyJSON) {
		return buildFields((AdMatrixInfo.CycleAggregateInfo) json, copyJSON);
	}

	private static void parseFields(AdMatrixInfo.CycleAggregateInfo jsonModel, JSONObject json) {
		if (json == null) {
			// Returning on null keeps the model's previous values; any non-null object overwrites
			// all three fields, even with empty strings.
			return;
		}
		jsonModel.cutIconUrl = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 107));
		// The literal text "null" that optString returns for a JSON null is stored as an empty
		// string.
		if (JSONObject.NULL.toString().equals(jsonModel.cutIconUrl)) {
			jsonModel.cutIconUrl = "";
		}
		jsonModel.refreshIconUrl = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 80));
		if (JSONObject.NULL.toString().equals(jsonModel.refreshIconUrl)) {
			jsonModel.refreshIconUrl = "";
		}
		jsonModel.convertIconUrl = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 77));
		if (JSONObject.NULL.toString().equals(jsonModel.convertIconUrl)) {
			jsonModel.convertIconUrl = "";
		}
	}

	private static JSONObject buildFields(AdMatrixInfo.CycleAggregateInfo jsonModel, JSONObject json) {
		if (json == null) {
			// A null target gets a new object; a given target is filled in place and returned.
			json = new JSONObject();
		}
		// Both null and "" are skipped. parseFields never stores null, so after a parse only the
		// URLs that had real text are written.
		if (jsonModel.cutIconUrl != null && !jsonModel.cutIconUrl.equals("")) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 79), jsonModel.cutIconUrl);
		}
		if (jsonModel.refreshIconUrl != null && !jsonModel.refreshIconUrl.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 62), jsonModel.refreshIconUrl);
		}
		if (jsonModel.convertIconUrl != null && !jsonModel.convertIconUrl.equals("")) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 250), jsonModel.convertIconUrl);
		}
		return json;
	}
}
