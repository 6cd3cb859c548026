/*
 * JSON model of device setting flags stored as small ints. The constructor fills one flag from a
 * secure system setting, setters convert booleans through bool2Int, and parseJson and toJson copy
 * all seven flags to and from a JSONObject.
 */
package com.kwad.sdk.model.info;

import guard.text.simple.crypt.cipher.StringDecryptor;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.protect.strings.codec.StringDecoder;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DeviceSettingsInfo extends BaseJsonModel
		implements com.kwad.sdk.core.JsonModel {
	/**
	 * Each flag uses 0 for not collected, 1 for on and 2 for off; bool2Int never returns 0.
	 */
	public int wifiEnabled = 0;
	public int bluetoothEnabled = 0;
	public int gpsEnabled = 0;
	public int airplaneModeEnabled = 0;
	public int adbEnabled = 0;
	public int developerOptionsEnabled = 0;
	public int mockLocationEnabled = 0;

	/**
	 * A null context, or any exception while reading the setting, leaves the flag at 0. The
	 * setting defaults to 0 when absent, and any value above 0 is stored as 1, otherwise 2.
	 */
	public DeviceSettingsInfo(Context context) {
		if (context != null) {
			try {
				this.setAdbEnabled(Settings.Secure.getInt(context.getContentResolver(),
						StringDecryptor.decodeAndDecrypt(new byte[]{}, 53),
						0) > 0);
			} catch (Throwable ignored) {
			}
		}
	}

	private void readFields(com.kwad.sdk.model.info.DeviceSettingsInfo info, JSONObject json) {
		if (json != null) {
			// optInt without a default returns 0 for a missing key, which maps back to the
			// not-collected state.
			info.wifiEnabled = json.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 80));
			info.bluetoothEnabled = json.optInt(StringDecoder.decode(new byte[]{}, 197));
			info.gpsEnabled = json.optInt(StringDecoder.decode(new byte[]{}, 57));
			info.airplaneModeEnabled = json.optInt(
					StringDecryptor.decodeAndDecrypt(new byte[]{}, 175));
			info.adbEnabled = json.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60));
			info.developerOptionsEnabled = json.optInt(
					StringDecryptor.decodeAndDecrypt(new byte[]{}, 208));
			info.mockLocationEnabled = json.optInt(
					StringDecoder.decode(new byte[]{}, 72));
			super.afterParseJson(json);
		}
	}

	/**
	 * All seven flags are written as their stored ints, so 0, 1 and 2 keep their meanings in the
	 * JSON.
	 */
	private static JSONObject writeFields(com.kwad.sdk.model.info.DeviceSettingsInfo info, JSONObject json) {
		JsonUtils.putValue(json,
				StringDecryptor.decodeAndDecrypt(new byte[]{}, 35), info.wifiEnabled);
		JsonUtils.putValue(json,
				StringDecryptor.decodeAndDecrypt(new byte[]{}, 45),
				info.bluetoothEnabled);
		JsonUtils.putValue(json,
				StringDecoder.decode(new byte[]{}, 40),
				info.gpsEnabled);
		JsonUtils.putValue(json,
				StringDecryptor.decodeAndDecrypt(new byte[]{}, 132),
				info.airplaneModeEnabled);
		JsonUtils.putValue(json,
				StringDecryptor.decodeAndDecrypt(new byte[]{}, 192),
				info.adbEnabled);
		JsonUtils.putValue(json,
				StringDecoder.decode(new byte[]{}, 23),
				info.developerOptionsEnabled);
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 170), info.mockLocationEnabled);
		return json;
	}

	/**
	 * Private because it is set only from the secure setting read in the constructor.
	 */
	private void setAdbEnabled(boolean enabled) {
		this.adbEnabled = bool2Int(enabled);
	}

	public final void setWifiEnabled(boolean enabled) {
		this.wifiEnabled = bool2Int(enabled);
	}

	public final void setBluetoothEnabled(boolean enabled) {
		this.bluetoothEnabled = bool2Int(enabled);
	}

	public final void setGpsEnabled(boolean enabled) {
		this.gpsEnabled = bool2Int(enabled);
	}

	public final void setDeveloperOptionsEnabled(boolean enabled) {
		this.developerOptionsEnabled = bool2Int(enabled);
	}

	public final void setMockLocationEnabled(boolean enabled) {
		this.mockLocationEnabled = bool2Int(enabled);
	}

	@Override
	public final void parseJson(@Nullable JSONObject json) {
		readFields(this, json);
		super.afterParseJson(json);
	}

	@Override
	public final JSONObject toJson() {
		// The flags are written first, then the base hook adds to the same object.
		JSONObject json = writeFields(this, new JSONObject());
		super.afterToJson(json);
		return json;
	}

	// 1 = enabled, 2 = disabled
	private static int bool2Int(boolean enabled) {
		byte value;
		if (enabled) {
			value = 1;
		} else {
			value = 2;
		}

		return value;
	}
}
