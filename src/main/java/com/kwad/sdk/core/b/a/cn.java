package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class cn implements d_2 {
	@Override
	public final void a(b_2 jsonmodel, JSONObject json) {
		a((com.kwad.components.ad.reward.k.f.a) jsonmodel, json);
	}

	@Override
	public final JSONObject b(b_2 jsonmodel, JSONObject json) {
		return b((com.kwad.components.ad.reward.k.f.a) jsonmodel, json);
	}

	private static void a(com.kwad.components.ad.reward.k.f.a resultdata, JSONObject json) {
		if (json == null) {
			return;
		}
		resultdata.yl = json.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184));
	}

	private static JSONObject b(com.kwad.components.ad.reward.k.f.a resultdata, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		if (resultdata.yl) {
			com.kwad.sdk.utils.z.putValue(result, StringDecoder.decode(new byte[]{}, 179), resultdata.yl);
		}

		return result;
	}
}
