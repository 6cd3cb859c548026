package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class cq implements d_2 {
	@Override
	public final void a(b_2 jsonmodel, JSONObject json) {
		a((AdMatrixInfo.ComponentParam) jsonmodel, json);
	}

	@Override
	public final JSONObject b(b_2 jsonmodel, JSONObject json) {
		return b((AdMatrixInfo.ComponentParam) jsonmodel, json);
	}

	private static void a(AdMatrixInfo.ComponentParam componentparam, JSONObject json) {
		if (json == null) {
			return;
		}
		componentparam.pageId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255));
		componentparam.endPageId = json.optLong(StringDecoder.decode(new byte[]{}, 225));
	}

	private static JSONObject b(AdMatrixInfo.ComponentParam componentparam, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		long l = componentparam.pageId;

		if (l != 0L) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), l);
		}

		long l1 = componentparam.endPageId;

		if (l1 != 0L) {
			com.kwad.sdk.utils.z.putValue(result, StringDecoder.decode(new byte[]{}, 203), l1);
		}

		return result;
	}
}
