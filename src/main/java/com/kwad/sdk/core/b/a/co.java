/*
 * Maps the tachikoma c.g model to and from org.json. Method a fills two strings and two ints from
 * the object, and b writes each back only when it is non-empty or non-zero. parseJson and toJson
 * only cast the model and delegate, so a model of another type fails with ClassCastException. A
 * null json makes parsing a no-op, while serializing then starts from a new object.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class co implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject json) {
		a((com.kwad.components.core.webview.tachikoma.c.g) jsonmodel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
		return b((com.kwad.components.core.webview.tachikoma.c.g) jsonmodel, json);
	}

	private static void a(com.kwad.components.core.webview.tachikoma.c.g tachikomaactioninfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// optString never yields null here. A missing key gives "", and the check below also maps
		// the literal text "null" to "".
		tachikomaactioninfo.MK = json.optString(StringDecoder.decode(new byte[]{}, 163));

		// optString yields the text "null" for a JSON null; store it as empty
		if (JSONObject.NULL.toString().equals(tachikomaactioninfo.MK)) {
			tachikomaactioninfo.MK = "";
		}

		// Both ints default to 0 when their key is absent, which is the same value b omits on
		// output.
		tachikomaactioninfo.actionType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162));
		tachikomaactioninfo.Zj = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127));
		tachikomaactioninfo.Ln = json.optString(StringDecoder.decode(new byte[]{}, 231));

		if (JSONObject.NULL.toString().equals(tachikomaactioninfo.Ln)) {
			tachikomaactioninfo.Ln = "";
		}

	}

	/**
	 * Adds to the passed object in place and returns that same instance, so keys already present
	 * in it remain.
	 */
	private static JSONObject b(com.kwad.components.core.webview.tachikoma.c.g tachikomaactioninfo, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		String s = tachikomaactioninfo.MK;

		if (s != null && !s.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), tachikomaactioninfo.MK);
		}

		int i = tachikomaactioninfo.actionType;

		// For example, an actionType of 3 with a Zj of 0 puts only the actionType key.
		if (i != 0) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), i);
		}

		int j = tachikomaactioninfo.Zj;

		if (j != 0) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115), j);
		}

		String s1 = tachikomaactioninfo.Ln;

		// Ln is written only when it is non-null and non-empty, like MK above.
		if (s1 != null && !s1.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 160), tachikomaactioninfo.Ln);
		}

		return result;
	}
}
