/*
 * JSON model of one sensor reading: a type, a timestamp and a list of float values. writeFields
 * handles the scalar fields, and the afterToJson override appends the values list, so toJson emits
 * all three.
 */
package com.kwad.sdk.model.info;

import guard.text.simple.crypt.cipher.StringDecryptor;

import androidx.annotation.Nullable;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class SensorInfo extends BaseJsonModel
		implements com.kwad.sdk.core.JsonModel {
	/**
	 * -1 until set or parsed.
	 */
	public int sensorType = -1;
	public List<Float> values = new ArrayList<>();
	public long timestamp = 0L;

	private void readFields(com.kwad.sdk.model.info.SensorInfo info, JSONObject json) {
		if (json != null) {
			// optInt without a default gives 0 for a missing key, not the -1 the field starts
			// with.
			info.sensorType = json.optInt(
					StringDecryptor.decodeAndDecrypt(new byte[]{}, 64));
			// A missing key gives 0, the same as the initial value.
			info.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, 102));
			super.afterToJson(json);
		}
	}

	private static JSONObject writeFields(com.kwad.sdk.model.info.SensorInfo info, JSONObject json) {
		JsonUtils.putValue(json, StringDecryptor.decodeAndDecrypt(
				new byte[]{}, 82), info.sensorType);
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 43),
				info.timestamp);
		return json;
	}

	@Override
	public final void afterToJson(JSONObject json) {
		super.afterToJson(json);
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 201), this.values);
	}

	@Override
	public final void parseJson(@Nullable JSONObject json) {
		readFields(this, json);
		super.afterParseJson(json);
	}

	@Override
	public final JSONObject toJson() {
		// The scalar fields are written first and the values list is added afterwards by
		// afterToJson.
		JSONObject json = writeFields(this, new JSONObject());
		this.afterToJson(json);
		return json;
	}
}
