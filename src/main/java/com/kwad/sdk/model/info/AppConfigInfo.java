/*
 * JSON model for two integer settings, each -1 when absent. A static accessor hands out the stored
 * instance only when the configuration service enables it.
 */
package com.kwad.sdk.model.info;

import guard.text.simple.crypt.cipher.StringDecryptor;

import androidx.annotation.Nullable;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.utils.ConfigManager;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AppConfigInfo extends BaseJsonModel
		implements com.kwad.sdk.core.JsonModel {
	public int firstValue = -1;
	public int secondValue = -1;

	/**
	 * Returns null when the service reports the feature disabled, so callers must check for null.
	 * Synchronized on the class.
	 */
	public static synchronized AppConfigInfo getConfig() {
		if (!ServiceProvider
				.get(AppConfigService.class).isAppConfigInfoEnabled()) {
			return null;
		}
		return ConfigManager.getAppConfigInfo();
	}

	private void readFields(com.kwad.sdk.model.info.AppConfigInfo info, JSONObject json) {
		if (json != null) {
			// The -1 default keeps a missing key at the same value as the field initializer.
			info.firstValue = json.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 106), -1);
			info.secondValue = json.optInt(StringDecoder.decode(new byte[]{}, 101), -1);
			super.afterToJson(json);
		}
	}

	private static JSONObject writeFields(com.kwad.sdk.model.info.AppConfigInfo info, JSONObject json) {
		JsonUtils.putValue(json, StringDecryptor.decodeAndDecrypt(
				new byte[]{}, 116), info.firstValue);
		JsonUtils.putValue(json, StringDecoder.decode(
				new byte[]{}, 68),
				info.secondValue);
		return json;
	}

	@Override
	public final void parseJson(@Nullable JSONObject json) {
		// The fields are read before the base hook runs.
		readFields(this, json);
		super.afterParseJson(json);
	}

	@Override
	public final JSONObject toJson() {
		// The fields are written first and the base hook then adds to the same object.
		JSONObject json = writeFields(this, new JSONObject());
		super.afterToJson(json);
		return json;
	}
}
