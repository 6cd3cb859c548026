package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

public final class cp implements d_2 {
	@Override
	public final void a(b_2 jsonmodel, JSONObject json) {
		a((AdInfo.ComplianceInfo) jsonmodel, json);
	}

	@Override
	public final JSONObject b(b_2 jsonmodel, JSONObject json) {
		return b((AdInfo.ComplianceInfo) jsonmodel, json);
	}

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

		int i = complianceinfo.materialJumpType;

		if (i != 0) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 47), i);
		}

		int j = complianceinfo.actionBarType;

		if (j != 0) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 65), j);
		}

		int k = complianceinfo.describeBarType;

		if (k != 0) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 253), k);
		}

		int l = complianceinfo.titleBarTextSwitch;

		if (l != 0) {
			com.kwad.sdk.utils.z.putValue(result, StringDecoder.decode(new byte[]{}, 132), l);
		}

		return result;
	}
}
