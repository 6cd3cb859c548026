/*
 * Reads and writes the three integer settings of AdStyleInfo.PlayDetailInfo.DetailCommonInfo with
 * a JSONObject. parseFields reads each one with optInt, so an absent or non-numeric value becomes
 * 0. buildFields writes only non-zero values, so 0 means "unset" in both directions.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.runtime.decoder.secondary.SecondaryStringDecoder;

import com.strings.codec.decoder.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DetailCommonInfoJsonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel json, JSONObject copyJSON) {
		parseFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) json, copyJSON);
	}

	@Override
	public final JSONObject toJson(JsonModel json, JSONObject copyJSON) {
		return buildFields((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) json, copyJSON);
	}

	private static void parseFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo jsonModel, JSONObject json) {
		// On a null source the model keeps its earlier values instead of being reset to 0.
		if (json == null) {
			return;
		}
		// optInt also truncates a fractional number; for example, 3.7 is read as 3.
		jsonModel.middleEndcardShowTime = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 2));
		jsonModel.rewardFullClickSwitch = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
		jsonModel.rewardInteractionType = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 234));
	}

	private static JSONObject buildFields(AdStyleInfo.PlayDetailInfo.DetailCommonInfo jsonModel, JSONObject json) {
		// A null target gets a new object; a given target is filled and returned.
		if (json == null) {
			json = new JSONObject();
		}
		// A real setting of 0 is not written, so after a round trip it cannot be told apart from a
		// missing key.
		if (jsonModel.middleEndcardShowTime != 0) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 219), jsonModel.middleEndcardShowTime);
		}
		if (jsonModel.rewardFullClickSwitch != 0) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 99), jsonModel.rewardFullClickSwitch);
		}
		if (jsonModel.rewardInteractionType != 0) {
			JsonUtils.putValue(json, StringDecoder.decodeAndDecrypt(new byte[]{}, 202), jsonModel.rewardInteractionType);
		}
		return json;
	}
}
