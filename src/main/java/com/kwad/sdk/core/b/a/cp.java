/*
 * Reads and writes AdInfo.ComplianceInfo, which has four int fields, as org.json. Method a fills
 * each field with optInt, which gives 0 for absent keys, and b puts each back only when it is
 * non-zero. The two methods share nothing but the model passed in. A null json is ignored on read
 * and replaced by a new object on write.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class cp implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject json) {
		a((AdInfo.ComplianceInfo) jsonmodel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
		return b((AdInfo.ComplianceInfo) jsonmodel, json);
	}

	/**
	 * Fields are overwritten in order with no range check, so any int, negative ones included, is
	 * stored as given.
	 */
	private static void a(AdInfo.ComplianceInfo complianceinfo, JSONObject json) {
		if (json == null) {
			return;
		}
		complianceinfo.materialJumpType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 248));
		complianceinfo.actionBarType = json.optInt(StringDecoder.decode(new byte[]{}, 90));
		complianceinfo.describeBarType = json.optInt(StringDecoder.decode(new byte[]{}, 157));
		complianceinfo.titleBarTextSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 52));
	}

	private static JSONObject b(AdInfo.ComplianceInfo complianceinfo, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		// Each of the four fields below is tested against 0 alone. For example, a
		// titleBarTextSwitch of -1 is still written, while 0 is dropped.
		int i = complianceinfo.materialJumpType;

		if (i != 0) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), i);
		}

		int j = complianceinfo.actionBarType;

		if (j != 0) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), j);
		}

		int k = complianceinfo.describeBarType;

		if (k != 0) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), k);
		}

		int l = complianceinfo.titleBarTextSwitch;

		if (l != 0) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 132), l);
		}

		return result;
	}
}
