/*
 * Reads and writes the one nested interaction object of an AdMatrixInfo.FeedInfo, handing that
 * object's own fields to its parseJson and to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.core.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedInfoJsonParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFeedInfo((AdMatrixInfo.FeedInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildFeedInfoJson((AdMatrixInfo.FeedInfo) jsonModel, jsonObject);
	}

	private static void parseFeedInfo(AdMatrixInfo.FeedInfo jsonModel, JSONObject json) {
		if (json == null) {
			return;
		}

		// Every non-null parse replaces any earlier AdInteractionInfo with a fresh one, even when
		// the nested key is absent and optJSONObject yields null.
		jsonModel.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
		jsonModel.interactionInfo.parseJson(json.optJSONObject(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79)));
	}

	private static JSONObject buildFeedInfoJson(AdMatrixInfo.FeedInfo jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// This field is written without a null or empty check, unlike the scalar fields in the
		// other parsers here.
		JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 97), jsonModel.interactionInfo);
		return json;
	}
}
