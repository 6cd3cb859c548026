/*
 * Converts a WebCardExtraInfo, which pairs an AdTemplate with two strings, to and from org.json.
 * Parsing creates a new AdTemplate, lets it parse its sub-object, then reads both strings and
 * turns the text "null" that optString returns for a JSON null into an empty string. Writing emits
 * the template through JsonUtils.putModel, and each string only when it is non-null and non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.jsapi.model.WebCardExtraInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class WebViewAdConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readWebViewAdInfo((WebCardExtraInfo)jsonModel, jSONObject);
	}
	
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeWebViewAdInfo((WebCardExtraInfo)jsonModel, jSONObject);
	}
	
	private static void readWebViewAdInfo(WebCardExtraInfo webCardExtraInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// The template is always new, so a previous AdTemplate on this model is discarded even
		// when the sub-object is absent.
		webCardExtraInfo.adTemplate = new AdTemplate();
		webCardExtraInfo.adTemplate.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, 6)));
		webCardExtraInfo.extraPayload = jSONObject.optString(StringDecoder.decode(new byte[] {}, 14));
		// optString already returns an empty string for a missing key; only a JSON null or the
		// literal string "null" reaches this branch.
		if (JSONObject.NULL.toString().equals(webCardExtraInfo.extraPayload)) {
			webCardExtraInfo.extraPayload = "";
		}
		webCardExtraInfo.extra = jSONObject.optString(StringDecoder.decode(new byte[] {}, 160 + 11));
		if (JSONObject.NULL.toString().equals(webCardExtraInfo.extra)) {
			webCardExtraInfo.extra = "";
		}
	}
	
	/**
	 * A null target gets a new JSONObject; otherwise the keys are added to the caller's object,
	 * which is returned.
	 */
	private static JSONObject writeWebViewAdInfo(WebCardExtraInfo webCardExtraInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[] {}, 149 + 102), webCardExtraInfo.adTemplate);
		String str = webCardExtraInfo.extraPayload;
		// Empty and null strings are skipped, so a value that parsing cleared to empty is not
		// written out.
		if (str != null && !str.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, 73), webCardExtraInfo.extraPayload);
		}
		// str is reused for the second string field, which follows the same non-null, non-empty
		// rule.
		str = webCardExtraInfo.extra;
		if (str != null && !str.equals("")) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 48 + 111), webCardExtraInfo.extra);
		}
		return jSONObject;
	}
}
