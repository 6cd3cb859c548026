/*
 * Converts AdInfo.AdConversionInfo.DeeplinkItemInfo, which holds two integer lists and one URL, to
 * and from a JSONObject. Each parse replaces both lists with new ones filled from JSON arrays.
 * Each build always writes both lists, but writes the URL only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.runtime.decoder.secondary.SecondaryStringDecoder;

import com.strings.codec.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeeplinkItemInfoJsonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel json, JSONObject copyJSON) {
		parseFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) json, copyJSON);
	}

	@Override
	public final JSONObject toJson(JsonModel json, JSONObject copyJSON) {
		return buildFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) json, copyJSON);
	}

	private static void parseFields(AdInfo.AdConversionInfo.DeeplinkItemInfo jsonModel, JSONObject json) {
		if (json == null) {
			return;
		}
		// A new list is made on every parse, so earlier entries are dropped, and a missing or
		// non-array value leaves an empty list rather than null.
		jsonModel.sceneConf = new ArrayList();
		JSONArray sceneConf_jsonArray = json.optJSONArray(StringDecoder.decodeAndDecrypt(new byte[]{}, 4));
		if (sceneConf_jsonArray != null) {
			for (int i = 0; i < sceneConf_jsonArray.length(); i++) {
				// opt returns the stored element object, so each element must already be an
				// Integer; any other element type makes this cast throw ClassCastException.
				jsonModel.sceneConf.add((Integer) sceneConf_jsonArray.opt(i));
			}
		}
		jsonModel.areaConf = new ArrayList();
		JSONArray areaConf_jsonArray = json.optJSONArray(SecondaryStringDecoder.decode(new byte[]{}, 102));
		if (areaConf_jsonArray != null) {
			for (int k = 0; k < areaConf_jsonArray.length(); k++) {
				// The same Integer rule applies here as for sceneConf.
				jsonModel.areaConf.add((Integer) areaConf_jsonArray.opt(k));
			}
		}
		jsonModel.url = json.optString(StringDecoder.decodeAndDecrypt(new byte[]{}, 58));
		if (JSONObject.NULL.toString().equals(jsonModel.url)) {
			// The text "null" from a JSON null is stored as an empty string.
			jsonModel.url = "";
		}
	}

	private static JSONObject buildFields(AdInfo.AdConversionInfo.DeeplinkItemInfo jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Unlike the URL, the lists are written with no emptiness check, so an empty list is still
		// passed to JsonUtils.putValue.
		JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 154), jsonModel.sceneConf);
		JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 225), jsonModel.areaConf);
		if (jsonModel.url != null && !jsonModel.url.equals("")) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 158), jsonModel.url);
		}
		return json;
	}
}
