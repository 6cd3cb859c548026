/*
 * Converts the single integer value of TachikomaConfig to and from a JSONObject, reading it with
 * optInt and writing it only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import strings.codec.runtime.decoder.secondary.SecondaryStringDecoder;

import com.strings.codec.decoder.StringDecoder;
import com.kwad.components.core.webview.tachikoma.action.TachikomaConfig;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class TachikomaConfigJsonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel json, JSONObject copyJSON) {
		// Any JsonModel that is not a TachikomaConfig makes this cast throw ClassCastException.
		parseFields((TachikomaConfig) json, copyJSON);
	}

	@Override
	public final JSONObject toJson(JsonModel json, JSONObject copyJSON) {
		return buildFields((TachikomaConfig) json, copyJSON);
	}

	private static void parseFields(TachikomaConfig jsonModel, JSONObject json) {
		// A null source leaves value unchanged; a non-null source without the key sets it to 0.
		if (json == null) {
			return;
		}
		jsonModel.value = json.optInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 2));
	}

	private static JSONObject buildFields(TachikomaConfig jsonModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// A value of 5 is written, but 0 writes no key, and parsing the result gives 0 again.
		if (jsonModel.value != 0) {
			JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 32), jsonModel.value);
		}
		return json;
	}
}
