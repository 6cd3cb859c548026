/*
 * Maps a FeedPageInfo, a record of feed page status, load, render and duration values, to and from
 * JSON, including a nested list of FeedPageInfo.MaterialInfo entries. parseJson reads every field
 * by key through opt accessors, so missing keys fall back to 0 or an empty string instead of
 * throwing. toJson writes only non-zero numbers and non-empty strings, then writes the material
 * list in every case. Keys are produced on each call by StringDecoder or Base64DecoderKt.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.text.codec.core.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedPageInfoJsonParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseFeedPageInfo((FeedPageInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildFeedPageInfoJson((FeedPageInfo) jsonModel, jsonObject);
	}

	/**
	 * Returns without changes on a null object, so the model keeps its earlier values, including
	 * its old material list.
	 */
	private static void parseFeedPageInfo(FeedPageInfo jsonModel, JSONObject json) {
		if (json == null) {
			return;
		}

		jsonModel.status = json.optInt(StringDecoder.decode(new byte[]{}, 0));
		jsonModel.loadStatus = json.optInt(StringDecoder.decode(new byte[]{}, 154));
		jsonModel.adNum = json.optInt(StringDecoder.decode(new byte[]{}, 149));
		jsonModel.type = json.optInt(StringDecoder.decode(new byte[]{}, 9));
		// loadType and the three durations are read as long, while the status, count and type
		// fields are read as int. The opt call used must match the field's declared type in
		// FeedPageInfo.
		jsonModel.loadType = json.optLong(StringDecoder.decode(new byte[]{}, 35));
		jsonModel.loadDataDuration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 108));
		jsonModel.resourceLoadDuration = json.optLong(StringDecoder.decode(new byte[]{}, 29));
		jsonModel.materialType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 198));
		// If optString yields the text "null" for a JSON null, the next check maps it back to "".
		// A genuine string "null" is cleared the same way.
		jsonModel.materialUrl = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12));
		if (JSONObject.NULL.toString().equals(jsonModel.materialUrl)) {
			jsonModel.materialUrl = "";
		}
		jsonModel.renderDuration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 118));
		jsonModel.renderType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 221));
		jsonModel.expectedRenderType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 114));
		jsonModel.convertDuration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 196));
		jsonModel.extMsg = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 230));
		if (JSONObject.NULL.toString().equals(jsonModel.extMsg)) {
			jsonModel.extMsg = "";
		}
		jsonModel.abParams = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 238));
		if (JSONObject.NULL.toString().equals(jsonModel.abParams)) {
			jsonModel.abParams = "";
		}
		jsonModel.callbackType = json.optInt(StringDecoder.decode(new byte[]{}, 156));
		// The list is rebuilt on every non-null parse, so a missing or non-array key leaves an
		// empty list, never null.
		jsonModel.materialInfoList = new ArrayList<FeedPageInfo.MaterialInfo>();
		JSONArray materialInfoListArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 240));
		if (materialInfoListArray != null) {
			// One MaterialInfo is added per index, so an array of 3 elements yields 3 entries. An
			// element that is not an object reaches parseJson as null from optJSONObject.
			for (int i = 0; i < materialInfoListArray.length(); i++) {
				FeedPageInfo.MaterialInfo materialInfo = new FeedPageInfo.MaterialInfo();
				materialInfo.parseJson(materialInfoListArray.optJSONObject(i));
				jsonModel.materialInfoList.add(materialInfo);
			}
		}
	}

	/**
	 * When an object is passed, this writes into it, keeps any keys it already holds unless they
	 * are overwritten, and returns that same object. A null argument gets a new JSONObject.
	 */
	private static JSONObject buildFeedPageInfoJson(FeedPageInfo jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		if (jsonModel.status != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), jsonModel.status);
		}
		if (jsonModel.loadStatus != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 213), jsonModel.loadStatus);
		}
		if (jsonModel.adNum != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 212), jsonModel.adNum);
		}
		if (jsonModel.type != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 73), jsonModel.type);
		}
		if (jsonModel.loadType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 220), jsonModel.loadType);
		}
		if (jsonModel.loadDataDuration != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0), jsonModel.loadDataDuration);
		}
		if (jsonModel.resourceLoadDuration != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), jsonModel.resourceLoadDuration);
		}
		if (jsonModel.materialType != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), jsonModel.materialType);
		}
		// Strings are written only when non-null and non-empty, so both "" and null come back from
		// parseJson as "".
		if (jsonModel.materialUrl != null && !jsonModel.materialUrl.equals("")) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), jsonModel.materialUrl);
		}
		if (jsonModel.renderDuration != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), jsonModel.renderDuration);
		}
		if (jsonModel.renderType != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 201), jsonModel.renderType);
		}
		if (jsonModel.expectedRenderType != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 203), jsonModel.expectedRenderType);
		}
		if (jsonModel.convertDuration != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 161), jsonModel.convertDuration);
		}
		if (jsonModel.extMsg != null && !jsonModel.extMsg.equals("")) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), jsonModel.extMsg);
		}
		if (jsonModel.abParams != null && !jsonModel.abParams.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), jsonModel.abParams);
		}
		if (jsonModel.callbackType != 0) {
			JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200), jsonModel.callbackType);
		}
		// The material list goes to JsonUtils.putValue with no empty check, so an empty list is
		// passed on as well.
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), jsonModel.materialInfoList);
		return json;
	}
}
