/*
 * Converts AdMatrixInfo.ComponentParam, with its two long page ids, to and from org.json. Parsing
 * reads both ids with optLong, and writing emits each one only when it is non-zero.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class cq implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject json) {
		a((AdMatrixInfo.ComponentParam) jsonmodel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
		return b((AdMatrixInfo.ComponentParam) jsonmodel, json);
	}

	private static void a(AdMatrixInfo.ComponentParam componentparam, JSONObject json) {
		if (json == null) {
			return;
		}
		// optLong returns 0 for a missing key. A null json returns early and leaves both ids as
		// they were.
		componentparam.pageId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 255));
		componentparam.endPageId = json.optLong(StringDecoder.decode(new byte[]{}, 225));
	}

	private static JSONObject b(AdMatrixInfo.ComponentParam componentparam, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		long l = componentparam.pageId;

		// A zero id is left out. For example, a pageId of 7 with an endPageId of 0 gains only one
		// key, and reading it back restores endPageId as 0.
		if (l != 0L) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 11), l);
		}

		long l1 = componentparam.endPageId;

		if (l1 != 0L) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 203), l1);
		}

		return result;
	}
}
