/*
 * Converts AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo to and from a JSONObject. The model
 * holds two long values, one integer style and three description or icon strings. parseFields
 * overwrites every field from the source and turns a missing key or a JSON null into 0 or an empty
 * string. buildFields writes only non-zero numbers and non-empty strings, so a model at its
 * defaults produces an empty object.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.runtime.decoder.secondary.SecondaryStringDecoder;

import com.strings.codec.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DetailTopToolBarInfoJsonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel json, JSONObject copyJSON) {
		parseFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) json, copyJSON);
	}

	@Override
	public final JSONObject toJson(JsonModel json, JSONObject copyJSON) {
		return buildFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) json, copyJSON);
	}

	private static void parseFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo jsonModel, JSONObject json) {
		// Returning on a null source leaves all six fields as they were.
		if (json == null) {
			return;
		}
		// optLong reads the value as a long, so values beyond the int range survive; a missing key
		// gives 0L.
		jsonModel.callButtonShowTime = json.optLong(SecondaryStringDecoder.decode(new byte[]{}, 23));
		jsonModel.callButtonDescription = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 142));
		// optString returns the text "null" for a JSON null, so it is replaced with an empty
		// string. The same guard follows for the other two strings.
		if (JSONObject.NULL.toString().equals(jsonModel.callButtonDescription)) {
			jsonModel.callButtonDescription = "";
		}
		jsonModel.rewardIconUrl = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 84));
		if (JSONObject.NULL.toString().equals(jsonModel.rewardIconUrl)) {
			jsonModel.rewardIconUrl = "";
		}
		jsonModel.rewardCallDescription = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 148));
		if (JSONObject.NULL.toString().equals(jsonModel.rewardCallDescription)) {
			jsonModel.rewardCallDescription = "";
		}
		// style is read with optInt, so a missing key leaves 0, which buildFields treats as unset.
		jsonModel.style = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 125));
		jsonModel.maxTimeOut = json.optLong(SecondaryStringDecoder.decode(new byte[]{}, 217));
	}

	private static JSONObject buildFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo jsonModel, JSONObject json) {
		if (json == null) {
			// A null target gets a new object; otherwise the caller's object is filled in place.
			json = new JSONObject();
		}
		if (jsonModel.callButtonShowTime != 0) {
			// Zero is skipped for both long fields. For example, callButtonShowTime 0 writes no
			// key, and parsing that output gives 0 again.
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 0), jsonModel.callButtonShowTime);
		}
		// null and "" are both skipped. A model filled by parseFields holds "" rather than null
		// for every absent string.
		if (jsonModel.callButtonDescription != null && !jsonModel.callButtonDescription.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 205), jsonModel.callButtonDescription);
		}
		if (jsonModel.rewardIconUrl != null && !jsonModel.rewardIconUrl.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 24), jsonModel.rewardIconUrl);
		}
		if (jsonModel.rewardCallDescription != null && !jsonModel.rewardCallDescription.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 133), jsonModel.rewardCallDescription);
		}
		if (jsonModel.style != 0) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 96), jsonModel.style);
		}
		if (jsonModel.maxTimeOut != 0) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 124), jsonModel.maxTimeOut);
		}
		return json;
	}
}
