package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

public final class co implements d_2 {
	@Override
	public final void a(b_2 jsonmodel, JSONObject json) {
		a((com.kwad.components.core.webview.tachikoma.c.g) jsonmodel, json);
	}

	@Override
	public final JSONObject b(b_2 jsonmodel, JSONObject json) {
		return b((com.kwad.components.core.webview.tachikoma.c.g) jsonmodel, json);
	}

	private static void a(com.kwad.components.core.webview.tachikoma.c.g tachikomaactioninfo, JSONObject json) {
		if (json == null) {
			return;
		}
		tachikomaactioninfo.MK = json.optString(StringDecoder.decode(new byte[]{}, 163));

		// optString yields the text "null" for a JSON null; store it as empty
		if (JSONObject.NULL.toString().equals(tachikomaactioninfo.MK)) {
			tachikomaactioninfo.MK = "";
		}

		tachikomaactioninfo.actionType = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 162));
		tachikomaactioninfo.Zj = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 127));
		tachikomaactioninfo.Ln = json.optString(StringDecoder.decode(new byte[]{}, 231));

		if (JSONObject.NULL.toString().equals(tachikomaactioninfo.Ln)) {
			tachikomaactioninfo.Ln = "";
		}

	}

	private static JSONObject b(com.kwad.components.core.webview.tachikoma.c.g tachikomaactioninfo, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		String s = tachikomaactioninfo.MK;

		if (s != null && !s.equals("")) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 189), tachikomaactioninfo.MK);
		}

		int i = tachikomaactioninfo.actionType;

		if (i != 0) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 91), i);
		}

		int j = tachikomaactioninfo.Zj;

		if (j != 0) {
			com.kwad.sdk.utils.z.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 115), j);
		}

		String s1 = tachikomaactioninfo.Ln;

		if (s1 != null && !s1.equals("")) {
			com.kwad.sdk.utils.z.putValue(result, StringDecoder.decode(new byte[]{}, 160), tachikomaactioninfo.Ln);
		}

		return result;
	}
}
