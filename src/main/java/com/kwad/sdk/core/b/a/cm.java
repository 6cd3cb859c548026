/*
 * Converts an h_2.c model to and from org.json. parseJson casts the model and calls a, which reads
 * one int and nine strings from the given object. toJson casts the model and calls b, which writes
 * back only the fields that are non-zero or non-empty. Each key string is built at its call by
 * StringDecoder.decode or Base64DecoderKt.decodeAndDecrypt. Missing keys read as 0 or "", and b
 * never writes those values, so a field left at its default is simply absent from the output.
 */
package com.kwad.sdk.core.b.a;

import app.codec.Base64DecoderKt;

import com.guard.text.codec.StringDecoder;
import com.kwad.components.ad.reward.h_2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import com.kwad.sdk.utils.JsonUtils;
import org.json.JSONObject;

public final class cm implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonmodel, JSONObject json) {
		// The cast throws ClassCastException when the model is of another type, and toJson behaves
		// the same way.
		a((h_2.c) jsonmodel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
		return b((h_2.c) jsonmodel, json);
	}

	/**
	 * Fills the model in place. A null json returns before any field is touched, so the model
	 * keeps its previous values.
	 */
	private static void a(h_2.c pagebarinfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// optInt gives 0 when the key is absent or cannot be converted, which is the same zero
		// that b treats as unset.
		pagebarinfo.style = json.optInt(StringDecoder.decode(new byte[]{}, 197));
		pagebarinfo.title = json.optString(StringDecoder.decode(new byte[]{}, 176));

		// optString yields the text "null" for a JSON null; store it as empty
		if (JSONObject.NULL.toString().equals(pagebarinfo.title)) {
			pagebarinfo.title = "";
		}

		// Every string field below follows the same two steps. optString returns "" for a missing
		// key, and the check after it also turns the text "null" into "", so these fields are
		// never null after parsing.
		pagebarinfo.qB = json.optString(StringDecoder.decode(new byte[]{}, 184));

		if (JSONObject.NULL.toString().equals(pagebarinfo.qB)) {
			pagebarinfo.qB = "";
		}

		pagebarinfo.qC = json.optString(StringDecoder.decode(new byte[]{}, 69));

		if (JSONObject.NULL.toString().equals(pagebarinfo.qC)) {
			pagebarinfo.qC = "";
		}

		pagebarinfo.qD = json.optString(StringDecoder.decode(new byte[]{}, 18));

		if (JSONObject.NULL.toString().equals(pagebarinfo.qD)) {
			pagebarinfo.qD = "";
		}

		pagebarinfo.qE = json.optString(StringDecoder.decode(new byte[]{}, 206));

		if (JSONObject.NULL.toString().equals(pagebarinfo.qE)) {
			pagebarinfo.qE = "";
		}

		pagebarinfo.qF = json.optString(StringDecoder.decode(new byte[]{}, 128));

		if (JSONObject.NULL.toString().equals(pagebarinfo.qF)) {
			pagebarinfo.qF = "";
		}

		pagebarinfo.qG = json.optString(StringDecoder.decode(new byte[]{}, 148));

		if (JSONObject.NULL.toString().equals(pagebarinfo.qG)) {
			pagebarinfo.qG = "";
		}

		pagebarinfo.qH = json.optString(StringDecoder.decode(new byte[]{}, 124));

		if (JSONObject.NULL.toString().equals(pagebarinfo.qH)) {
			pagebarinfo.qH = "";
		}

		pagebarinfo.qI = json.optString(StringDecoder.decode(new byte[]{}, 248));

		if (JSONObject.NULL.toString().equals(pagebarinfo.qI)) {
			pagebarinfo.qI = "";
		}

	}

	/**
	 * When an object is passed in, b writes into it, so keys already there remain and the same
	 * instance is returned. When json is null, a new object is created instead.
	 */
	private static JSONObject b(h_2.c pagebarinfo, JSONObject json) {
		JSONObject result = json;

		if (result == null) {
			result = new JSONObject();
		}

		int i = pagebarinfo.style;

		// A style of 0 leaves no key, and parsing that output gives 0 back through optInt's
		// default.
		if (i != 0) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 249), i);
		}

		String s = pagebarinfo.title;

		// Null and empty strings are both left out. For example, a title of "" produces no key,
		// and a later parse yields "" again.
		if (s != null && !s.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165), pagebarinfo.title);
		}

		String s1 = pagebarinfo.qB;

		if (s1 != null && !s1.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 133), pagebarinfo.qB);
		}

		String s2 = pagebarinfo.qC;

		if (s2 != null && !s2.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 247), pagebarinfo.qC);
		}

		String s3 = pagebarinfo.qD;

		if (s3 != null && !s3.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), pagebarinfo.qD);
		}

		String s4 = pagebarinfo.qE;

		if (s4 != null && !s4.equals("")) {
			JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 236), pagebarinfo.qE);
		}

		String s5 = pagebarinfo.qF;

		if (s5 != null && !s5.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98), pagebarinfo.qF);
		}

		String s6 = pagebarinfo.qG;

		if (s6 != null && !s6.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 167), pagebarinfo.qG);
		}

		String s7 = pagebarinfo.qH;

		if (s7 != null && !s7.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), pagebarinfo.qH);
		}

		String s8 = pagebarinfo.qI;

		// The last field follows the same rule, so b adds at most ten keys, one for each model
		// field.
		if (s8 != null && !s8.equals("")) {
			JsonUtils.putValue(result, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), pagebarinfo.qI);
		}

		return result;
	}
}
