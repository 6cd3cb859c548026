/*
 * Maps the boolean switch and the integer interval of AdGlobalConfigInfo.CycleAggregationInfo to
 * and from a JSONObject. A missing value, or one that cannot be read as the right type, parses as
 * false or 0. Those same defaults are left out when writing.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.runtime.decoder.secondary.SecondaryStringDecoder;

import com.strings.codec.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CycleAggregationInfoJsonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel json, JSONObject copyJSON) {
		parseFields((AdGlobalConfigInfo.CycleAggregationInfo) json, copyJSON);
	}

	@Override
	public final JSONObject toJson(JsonModel json, JSONObject copyJSON) {
		return buildFields((AdGlobalConfigInfo.CycleAggregationInfo) json, copyJSON);
	}

	private static void parseFields(AdGlobalConfigInfo.CycleAggregationInfo jsonModel, JSONObject json) {
		if (json == null) {
			return;
		}
		// optBoolean gives false and optInt gives 0 when the key is absent, so an empty object
		// resets both fields.
		jsonModel.cycleAggregationSwitch = json.optBoolean(StringDecoder.decodeAndDecrypt(new byte[]{}, 102));
		jsonModel.cycleAggregationInterval = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 238));
	}

	private static JSONObject buildFields(AdGlobalConfigInfo.CycleAggregationInfo jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Only true is written, so a model with a false switch and an interval of 0 produces no
		// keys at all, and parsing that output gives false and 0 again.
		if (jsonModel.cycleAggregationSwitch) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 158), jsonModel.cycleAggregationSwitch);
		}
		if (jsonModel.cycleAggregationInterval != 0) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 143), jsonModel.cycleAggregationInterval);
		}
		return json;
	}
}
