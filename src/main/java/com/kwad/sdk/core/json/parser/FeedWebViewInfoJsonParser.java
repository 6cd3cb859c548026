/*
 * Maps a FeedWebViewInfo, made up of three strings plus a long duration and an int time type, to
 * and from JSON. parseJson reads each key with opt accessors and turns the text "null" into "" for
 * each string. toJson writes only non-empty strings and non-zero numbers, into the passed object
 * or a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.core.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class FeedWebViewInfoJsonParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFeedWebViewInfo((FeedWebViewInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildFeedWebViewInfoJson((FeedWebViewInfo) jsonModel, jsonObject);
	}

	private static void parseFeedWebViewInfo(FeedWebViewInfo jsonModel, JSONObject json) {
		if (json == null) {
			return;
		}

		// Each string gets the same "null" check because optString may render a JSON null as that
		// text. Without the check, the word would be stored and later written back out.
		jsonModel.event = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91));
		if (JSONObject.NULL.toString().equals(jsonModel.event)) {
			jsonModel.event = "";
		}
		jsonModel.url = json.optString(StringDecoder.decode(new byte[]{}, 187));
		if (JSONObject.NULL.toString().equals(jsonModel.url)) {
			jsonModel.url = "";
		}
		jsonModel.sceneId = json.optString(StringDecoder.decode(new byte[]{}, 221));
		if (JSONObject.NULL.toString().equals(jsonModel.sceneId)) {
			jsonModel.sceneId = "";
		}
		// durationMs is read as a long; a missing key or a non-numeric value gives 0.
		jsonModel.durationMs = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29));
		jsonModel.timeType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243));
	}

	/**
	 * Returns the passed object when it is non-null, so callers can merge these keys into an
	 * object they already hold.
	 */
	private static JSONObject buildFeedWebViewInfoJson(FeedWebViewInfo jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (jsonModel.event != null && !jsonModel.event.equals("")) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 149), jsonModel.event);
		}
		if (jsonModel.url != null && !jsonModel.url.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 97), jsonModel.url);
		}
		if (jsonModel.sceneId != null && !jsonModel.sceneId.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 115), jsonModel.sceneId);
		}
		if (jsonModel.durationMs != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 235), jsonModel.durationMs);
		}
		if (jsonModel.timeType != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 157), jsonModel.timeType);
		}
		return json;
	}
}
