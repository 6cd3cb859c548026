package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class d implements d_2 {
	@Override
	public final void a(b_2 jsonmodel, JSONObject json) {
		a((AdMatrixInfo.ActionBarInfoNew) jsonmodel, json);
	}

	@Override
	public final JSONObject b(b_2 jsonmodel, JSONObject json) {
		return b((AdMatrixInfo.ActionBarInfoNew) jsonmodel, json);
	}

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

		long l = actionbarinfonew.maxTimeOut;

		if (l != 0L) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 112), l);
		}

		int i = actionbarinfonew.cardType;

		if (i != 0) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184), i);
		}

		return result;
	}
}
