/*
 * Converts a CommercialReportInfo to and from a JSONObject. parseJson and toJson only cast the
 * model and hand it to parseFields or buildFields, which read or write an integer status and three
 * strings. A parse overwrites every field, and a build leaves out any field still at its default,
 * so a zero status or an empty string comes back from the next parse as that same default.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.runtime.decoder.secondary.SecondaryStringDecoder;

import com.strings.codec.decoder.StringDecoder;
import com.kwad.sdk.commercial.material.CommercialReportInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CommercialInfoJsonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel json, JSONObject copyJSON) {
		// The cast throws ClassCastException if a model of any other JsonModel type is passed.
		parseFields((CommercialReportInfo) json, copyJSON);
	}

	@Override
	public final JSONObject toJson(JsonModel json, JSONObject copyJSON) {
		return buildFields((CommercialReportInfo) json, copyJSON);
	}

	private static void parseFields(CommercialReportInfo jsonModel, JSONObject json) {
		// A null source returns early, so the model keeps whatever values it already held.
		if (json == null) {
			return;
		}
		jsonModel.status = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 63));
		jsonModel.url = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 212));
		// optString yields the text "null" for a JSON null value, so that text is turned into an
		// empty string; a genuine string "null" is turned into one too.
		if (JSONObject.NULL.toString().equals(jsonModel.url)) {
			jsonModel.url = "";
		}
		jsonModel.detail = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 16));
		if (JSONObject.NULL.toString().equals(jsonModel.detail)) {
			jsonModel.detail = "";
		}
		jsonModel.extra = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 138));
		if (JSONObject.NULL.toString().equals(jsonModel.extra)) {
			jsonModel.extra = "";
		}
	}

	private static JSONObject buildFields(CommercialReportInfo jsonModel, JSONObject json) {
		if (json == null) {
			// Without a target a new object is made; otherwise the fields are added to the
			// caller's object, and that same object is returned.
			json = new JSONObject();
		}
		if (jsonModel.status != 0) {
			// Only a non-zero status is written, because optInt reads a missing key back as 0
			// anyway.
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 134), jsonModel.status);
		}
		if (jsonModel.url != null && !jsonModel.url.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 25), jsonModel.url);
		}
		if (jsonModel.detail != null && !jsonModel.detail.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 92), jsonModel.detail);
		}
		if (jsonModel.extra != null && !jsonModel.extra.equals("")) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 73), jsonModel.extra);
		}
		return json;
	}
}
