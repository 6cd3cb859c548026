/*
 * Reads and writes AdMatrixInfo.ActionBarInfoNew as org.json, covering a long maxTimeOut and an
 * int cardType. Method a uses optLong and optInt, which return 0 for missing keys, and b writes
 * only non-zero values.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class d implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject json) {
		a((AdMatrixInfo.ActionBarInfoNew) jsonmodel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
		return b((AdMatrixInfo.ActionBarInfoNew) jsonmodel, json);
	}

	/**
	 * A null json returns at once, so both fields keep the values they held before.
	 */
	private static void a(AdMatrixInfo.ActionBarInfoNew actionbarinfonew, JSONObject json) {
		if (json == null) {
			return;
		}
		actionbarinfonew.maxTimeOut = json.optLong(StringDecoder.decode(new byte[]{}, 74));
		actionbarinfonew.cardType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 63));
	}

	private static JSONObject b(AdMatrixInfo.ActionBarInfoNew actionbarinfonew, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		// maxTimeOut is tested and passed as a long, so a value beyond the int range, such as
		// 3000000000, is not cut down here.
		long l = actionbarinfonew.maxTimeOut;

		if (l != 0L) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), l);
		}

		int i = actionbarinfonew.cardType;

		// A cardType of 0 is skipped. For example, a maxTimeOut of 0 with a cardType of 2 produces
		// an object with one key.
		if (i != 0) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), i);
		}

		return result;
	}
}
