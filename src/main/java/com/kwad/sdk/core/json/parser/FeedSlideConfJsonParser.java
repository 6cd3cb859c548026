/*
 * Maps the two int bounds of a FeedSlideConf, maxRange and minRange, to and from JSON. Each is
 * read with optInt and written only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.core.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedSlideConfJsonParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFeedSlideConf((FeedSlideConf) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildFeedSlideConfJson((FeedSlideConf) jsonModel, jsonObject);
	}

	/**
	 * Both values are stored as read, with no ordering enforced between them. A missing key gives
	 * 0, and a null object leaves the model unchanged.
	 */
	private static void parseFeedSlideConf(FeedSlideConf jsonModel, JSONObject json) {
		if (json == null) {
			return;
		}

		jsonModel.maxRange = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 207));
		jsonModel.minRange = json.optInt(StringDecoder.decode(new byte[]{}, 132));
	}

	/**
	 * A bound of 0 is left out of the output, and parseJson reads that missing key back as 0.
	 */
	private static JSONObject buildFeedSlideConfJson(FeedSlideConf jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (jsonModel.maxRange != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 226), jsonModel.maxRange);
		}
		if (jsonModel.minRange != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 105), jsonModel.minRange);
		}
		return json;
	}
}
