/*
 * Converts the single boolean field yl of k.f.a to and from org.json. Method a reads the key and
 * method b writes it, each reached through a cast in parseJson or toJson.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class cn implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject json) {
		a((com.kwad.components.ad.reward.k.f.a) jsonmodel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
		return b((com.kwad.components.ad.reward.k.f.a) jsonmodel, json);
	}

	private static void a(com.kwad.components.ad.reward.k.f.a resultdata, JSONObject json) {
		if (json == null) {
			return;
		}
		// optBoolean gives false for a missing key. A null json returns early and leaves yl
		// unchanged.
		resultdata.yl = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184));
	}

	private static JSONObject b(com.kwad.components.ad.reward.k.f.a resultdata, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		// Only true is written, so in the output false and absent mean the same thing.
		if (resultdata.yl) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 179), resultdata.yl);
		}

		return result;
	}
}
