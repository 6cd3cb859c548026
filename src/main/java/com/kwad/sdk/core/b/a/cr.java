package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class cr implements d_2 {
	@Override
	public final void a(b_2 jsonmodel, JSONObject json) {
		a((AdMatrixInfo.ComponentTemplateInfo) jsonmodel, json);
	}

	@Override
	public final JSONObject b(b_2 jsonmodel, JSONObject json) {
		return b((AdMatrixInfo.ComponentTemplateInfo) jsonmodel, json);
	}

	private static void a(AdMatrixInfo.ComponentTemplateInfo componenttemplateinfo, JSONObject json) {
		if (json == null) {
			return;
		}
		componenttemplateinfo.pageId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96));
	}

	private static JSONObject b(AdMatrixInfo.ComponentTemplateInfo componenttemplateinfo, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		long l = componenttemplateinfo.pageId;

		if (l != 0L) {
			com.kwad.sdk.utils.z.putValue(result, StringDecoder.decode(new byte[]{}, 69), l);
		}

		return result;
	}
}
