/*
 * JSON model for a minimum version, a maximum version and a refresh interval. A static accessor
 * returns the stored instance only when the configuration service enables it. parseJson and toJson
 * map the three ints to and from a JSONObject.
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

public final class ConfigInfo extends BaseJsonModel
		implements com.kwad.sdk.core.JsonModel {
	public int minVersion;
	public int maxVersion;
	public int refreshInterval;

	/**
	 * Values set here are replaced by parseJson, including by -1 for any missing key.
	 */
	public ConfigInfo(int minVersion, int maxVersion, int refreshInterval) {
		this.minVersion = minVersion;
		this.maxVersion = maxVersion;
		this.refreshInterval = refreshInterval;
	}

	/**
	 * Returns null when disabled, so callers must check for null; synchronized on the class.
	 */
	public static synchronized ConfigInfo getConfig() {
		if (!ServiceProvider.get(AppConfigService.class).isConfigInfoEnabled()) {
			return null;
		}
		return ConfigManager.getConfigInfo();
	}

	private static void readFields(ConfigInfo info, JSONObject json) {
		if (json != null) {
			// A missing key yields -1 rather than keeping the current value.
			info.minVersion = json.optInt(StringDecoder.decode(new byte[]{}, 36), -1);
			info.maxVersion = json.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 142), -1);
			info.refreshInterval = json.optInt(StringDecoder.decode(new byte[]{}, 82), -1);
		}
	}

	private static JSONObject writeFields(ConfigInfo info, JSONObject json) {
		JsonUtils.putValue(json, StringDecryptor.decodeAndDecrypt(new byte[]{}, 180), info.minVersion);
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 252), info.maxVersion);
		JsonUtils.putValue(json, StringDecryptor.decodeAndDecrypt(new byte[]{}, 131), info.refreshInterval);
		return json;
	}

	@Override
	public final void parseJson(@Nullable JSONObject json) {
		readFields(this, json);
		super.afterParseJson(json);
	}

	@Override
	public final JSONObject toJson() {
		// The returned object holds only the three fields written by writeFields.
		return writeFields(this, new JSONObject());
	}
}
