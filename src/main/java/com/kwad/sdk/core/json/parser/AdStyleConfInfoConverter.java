/*
 * Converts an AdInfo.AdStyleConfInfo to and from org.json. parseJson casts the model and copies
 * each JSON field into it, and toJson casts it and writes the fields back out. Reading uses the
 * opt getters, so a missing key yields 0, false or a supplied fallback instead of an exception.
 * The two nested models are always replaced with new instances before they parse their
 * sub-objects. Writing skips most fields that still hold 0 or false, so the output carries
 * non-default values plus the few fields written unconditionally.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdStyleConfInfoConverter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		// The cast throws ClassCastException if the model passed in is not an
		// AdInfo.AdStyleConfInfo, and the same holds for toJson.
		readStyleConfInfo((AdInfo.AdStyleConfInfo)jsonModel, jSONObject);
	}
	
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeStyleConfInfo((AdInfo.AdStyleConfInfo)jsonModel, jSONObject);
	}
	
	private static void readStyleConfInfo(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
		// A null object leaves every field of the model as it was, including the nested models.
		if (jSONObject == null) {
			return;
		}
		// The fallback for a missing key comes from new Integer applied to a decoded string. That
		// string must hold a decimal int, or NumberFormatException is thrown before optInt runs.
		// The next line and the adPushIntervalTime read follow the same rule.
		adStyleConfInfo.fullScreenSkipShowTime = jSONObject.optInt(StringDecoder.decode(new byte[] {}, 9 + 116), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 4 + 15)).intValue());
		adStyleConfInfo.rewardSkipConfirmSwitch = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 73 + 161), new Integer(StringDecoder.decode(new byte[] {}, 6)).intValue());
		// optLong without a fallback gives 0 for a missing or non-numeric value, which is the same
		// value toJson treats as unset and leaves out.
		adStyleConfInfo.closeDelaySeconds = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 89));
		adStyleConfInfo.playableCloseSeconds = jSONObject.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 52 + 190));
		adStyleConfInfo.rewardVideoInteractSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, 177));
		// A fresh instance replaces any earlier one, so after a read with a non-null object this
		// field is never null, even when optJSONObject finds no sub-object and returns null.
		adStyleConfInfo.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
		adStyleConfInfo.adShowVideoH5Info.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, 83 + 152)));
		adStyleConfInfo.adPushSwitch = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 96 + 122));
		adStyleConfInfo.adPushShowAfterTime = jSONObject.optInt(StringDecoder.decode(new byte[] {}, 28 + 147));
		adStyleConfInfo.adPushIntervalTime = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 32), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 29 + 57)).intValue());
		adStyleConfInfo.nativeAdInfo = new AdInfo.NativeAdInfo();
		adStyleConfInfo.nativeAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, 3 + 89)));
		adStyleConfInfo.useNativeForOuterLiveAd = jSONObject.optBoolean(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 96 + 122));
		adStyleConfInfo.adPushDownloadJumpType = jSONObject.optInt(StringDecoder.decode(new byte[] {}, 67 + 125));
		adStyleConfInfo.actionBarType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 35 + 123));
		adStyleConfInfo.endCardType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 13 + 42));
		adStyleConfInfo.confirmCardType = jSONObject.optInt(StringDecoder.decode(new byte[] {}, 137 + 72));
		adStyleConfInfo.innerAdType = jSONObject.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 99 + 16));
	}
	
	private static JSONObject writeStyleConfInfo(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
		// With no target a new object is created; otherwise the fields are added to the caller's
		// object and that same object is returned.
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// This field, rewardSkipConfirmSwitch and adPushIntervalTime are written even when 0,
		// while the guarded fields below are left out at 0 or false. A reader that uses optInt
		// with a fallback would substitute that fallback for an omitted 0.
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, 42 + 116), adStyleConfInfo.fullScreenSkipShowTime);
		JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 149 + 102), adStyleConfInfo.rewardSkipConfirmSwitch);
		if (adStyleConfInfo.closeDelaySeconds != 0) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 6 + 89), adStyleConfInfo.closeDelaySeconds);
		}
		if (adStyleConfInfo.playableCloseSeconds != 0) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 47 + 60), adStyleConfInfo.playableCloseSeconds);
		}
		// Booleans are written only when true, because optBoolean already yields false for an
		// absent key.
		if (adStyleConfInfo.rewardVideoInteractSwitch) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 58), adStyleConfInfo.rewardVideoInteractSwitch);
		}
		// Nested models go through JsonUtils.putModel with no zero or false guard, unlike most of
		// the scalar fields.
		JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[] {}, 147), adStyleConfInfo.adShowVideoH5Info);
		if (adStyleConfInfo.adPushSwitch) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 186 + 3), adStyleConfInfo.adPushSwitch);
		}
		if (adStyleConfInfo.adPushShowAfterTime != 0) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 88 + 42), adStyleConfInfo.adPushShowAfterTime);
		}
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, 129 + 92), adStyleConfInfo.adPushIntervalTime);
		JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[] {}, 186 + 57), adStyleConfInfo.nativeAdInfo);
		if (adStyleConfInfo.useNativeForOuterLiveAd) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 116 + 38), adStyleConfInfo.useNativeForOuterLiveAd);
		}
		if (adStyleConfInfo.adPushDownloadJumpType != 0) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 179 + 76), adStyleConfInfo.adPushDownloadJumpType);
		}
		if (adStyleConfInfo.actionBarType != 0) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 155), adStyleConfInfo.actionBarType);
		}
		if (adStyleConfInfo.endCardType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, 183), adStyleConfInfo.endCardType);
		}
		if (adStyleConfInfo.confirmCardType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[] {}, 136), adStyleConfInfo.confirmCardType);
		}
		if (adStyleConfInfo.innerAdType != 0) {
			JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 95 + 70), adStyleConfInfo.innerAdType);
		}
		return jSONObject;
	}
}
