/*
 * Converts an AdInfo.AdTrackInfo, an int type plus a list of URL strings, to and from org.json.
 * Parsing always installs a new ArrayList, so urls is empty instead of null when the array is
 * missing, and then copies each element in order. Writing adds the type only when it is non-zero
 * and passes the list to JsonUtils.putValue unconditionally.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdTrackInfoConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readTrackInfo((AdInfo.AdTrackInfo)jsonModel, jSONObject);
	}
	
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeTrackInfo((AdInfo.AdTrackInfo)jsonModel, jSONObject);
	}
	
	private static void readTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		adTrackInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[] {}, 178 + 16));
		adTrackInfo.urls = new ArrayList<>();
		JSONArray optJSONArray = jSONObject.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 13 + 120));
		if (optJSONArray != null) {
			for (int i = 0; i < optJSONArray.length(); i++) {
				// Each element is cast to String, so a number, nested object or JSON null element
				// makes the cast throw ClassCastException. Parsing then stops with the list partly
				// filled.
				adTrackInfo.urls.add((String) optJSONArray.opt(i));
			}
		}
	}
	
	private static JSONObject writeTrackInfo(AdInfo.AdTrackInfo adTrackInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (adTrackInfo.type != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, 57), adTrackInfo.type);
		}
		// The list is written whether or not it is empty, so an empty urls list is not dropped the
		// way a zero type is.
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, 165 + 29), adTrackInfo.urls);
		return jSONObject;
	}
}
