/*
 * Converts AdMatrixInfo.ComponentTemplateInfo, whose only field handled here is the long pageId,
 * to and from org.json. parseJson and toJson each cast the model and then delegate to a or b.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class cr implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject json) {
		a((AdMatrixInfo.ComponentTemplateInfo) jsonmodel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
		return b((AdMatrixInfo.ComponentTemplateInfo) jsonmodel, json);
	}

	private static void a(AdMatrixInfo.ComponentTemplateInfo componenttemplateinfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// A missing key yields 0 from optLong, and a null json leaves pageId untouched.
		componenttemplateinfo.pageId = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 96));
	}

	private static JSONObject b(AdMatrixInfo.ComponentTemplateInfo componenttemplateinfo, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		long l = componenttemplateinfo.pageId;

		// A pageId of 0 writes nothing, matching the 0 that parsing gives for an absent key. The
		// returned object is the one passed in, or a new one if that was null.
		if (l != 0L) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 69), l);
		}

		return result;
	}
}
