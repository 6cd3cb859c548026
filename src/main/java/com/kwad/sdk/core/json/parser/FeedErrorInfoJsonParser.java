/*
 * Converts a FeedErrorInfo to and from JSON for the JsonConverter interface: parseJson casts the
 * model and fills its four long fields, and toJson casts it and writes those same fields back.
 * Each key is produced at call time by a StringDecoder or Base64DecoderKt call rather than by a
 * literal.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.core.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedErrorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedErrorInfoJsonParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFeedErrorInfo((FeedErrorInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildFeedErrorInfoJson((FeedErrorInfo) jsonModel, jsonObject);
	}

	/**
	 * A null object returns at once and leaves the model's fields as they were. A missing or
	 * non-numeric key gives optLong's default of 0.
	 */
	private static void parseFeedErrorInfo(FeedErrorInfo jsonModel, JSONObject json) {
		if (json == null) {
			return;
		}

		jsonModel.materialType = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 152));
		jsonModel.width = json.optLong(StringDecoder.decode(new byte[]{}, 233));
		jsonModel.feedType = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 37));
		jsonModel.errorType = json.optLong(StringDecoder.decode(new byte[]{}, 249));
	}

	/**
	 * Zero fields are skipped, so a value of 0 and an absent key read back the same. A passed
	 * object is filled and returned; otherwise a new one is created.
	 */
	private static JSONObject buildFeedErrorInfoJson(FeedErrorInfo jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (jsonModel.materialType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 56), jsonModel.materialType);
		}
		if (jsonModel.width != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238), jsonModel.width);
		}
		if (jsonModel.feedType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 6), jsonModel.feedType);
		}
		if (jsonModel.errorType != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162), jsonModel.errorType);
		}
		return json;
	}
}
