/*
 * Converts an ad record between org.json objects and AdInfo2 instances and decides whether the
 * record is in effect. fromJson builds an instance from a parsed object, toJson and toFullJson
 * write one back out, and isEffective reads only the enabled, duration and status fields that
 * fromJson filled. Each JSON key is produced by a decoder call at the moment it is read or
 * written, so no key string is stored in the class. No state is shared between instances, and the
 * methods can be called in any order.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import app.codec.Base64DecoderKt;

import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo2 {
	private long adId;
	private int status;
	private int type;
	private long duration;
	private String keyword;
	private String title;
	private long createTime;
	private String url;
	private long endTime;
	private long cacheTime;
	private String materialId;
	private boolean enabled;
	private String description;
	private int needCount;
	private long priority;
	private String goUrl;
	private String deepLink;
	private String qualityTag;

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Returns a fresh instance for any non-null input. The opt getters never throw, so a missing
	 * or mistyped key leaves its field at 0, false or an empty string instead of failing the whole
	 * parse.
	 */
	public static AdInfo2 fromJson(JSONObject jsonObject) {
		// A null argument yields null rather than an empty record, so callers must check the
		// result before using it.
		if (jsonObject == null) {
			return null;
		}

		AdInfo2 adInfo2 = new AdInfo2();
		adInfo2.adId = jsonObject.optLong(Base64DecoderKt.decode(new byte[]{}, 8));
		adInfo2.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 159));
		adInfo2.materialId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 16));
		adInfo2.createTime = jsonObject.optLong(Base64DecoderKt.decode(new byte[]{}, 191));
		adInfo2.enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 21));
		adInfo2.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 46));
		adInfo2.type = jsonObject.optInt(Base64DecoderKt.decode(new byte[]{}, 212));
		adInfo2.endTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 241));
		adInfo2.url = jsonObject.optString(Base64DecoderKt.decode(new byte[]{}, 212));
		adInfo2.cacheTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 190));
		adInfo2.duration = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 110));
		adInfo2.needCount = jsonObject.optInt(Base64DecoderKt.decode(new byte[]{}, 195));
		adInfo2.priority = jsonObject.optLong(Base64DecoderKt.decode(new byte[]{}, 162));
		adInfo2.goUrl = jsonObject.optString(Base64DecoderKt.decode(new byte[]{}, 240));
		adInfo2.deepLink = jsonObject.optString(StringDecoder.decode(new byte[]{}, 134));
		adInfo2.qualityTag = jsonObject.optString(Base64DecoderKt.decode(new byte[]{}, 203));
		adInfo2.keyword = jsonObject.optString(Base64DecoderKt.decode(new byte[]{}, 187));
		adInfo2.description = jsonObject.optString(StringDecoder.decode(new byte[]{}, 97));
		return adInfo2;
	}

	/**
	 * Writes only ten of the eighteen fields: enabled, status, needCount, priority, goUrl,
	 * deepLink, qualityTag and description are left out. Use toFullJson when every field must be
	 * kept.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(StringDecoder.decode(new byte[]{}, 116), adId);
			jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 66), title);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 9), materialId);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 76), createTime);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 29), type);
			jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 126), url);
			jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 164), cacheTime);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 226), duration);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 95), endTime);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 166), keyword);
		} catch (JSONException e) {
			LogUtils.logException(e);
		}
		return jsonObject;
	}


	/**
	 * Writes all eighteen fields, including the flags and counters that toJson leaves out. The
	 * same catch-and-return rule applies, so a failed put ends the output early instead of
	 * propagating.
	 */
	public JSONObject toFullJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 106), adId);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 190), title);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 28), materialId);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 146), createTime);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 172), enabled);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 9), status);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 104), type);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 108), endTime);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 90), url);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 114), cacheTime);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 12), duration);
			jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 112), needCount);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 74), priority);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 174), goUrl);
			jsonObject.put(Base64DecoderKt.decode(new byte[]{}, 203), deepLink);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 121), qualityTag);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 114), keyword);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 62), description);
		} catch (JSONException e) {
			LogUtils.logException(e);
		}
		return jsonObject;
	}
	public String getDescription() {
		return description;
	}
	// Requires the enabled flag and a positive duration; strict mode also accepts status 0, otherwise only status 5.
	public boolean isEffective(boolean strict) {
		// Worked cases: enabled=true, duration=30, status=0 gives true with strict and false
		// without it. Status 5 gives true in both modes. duration=0 or enabled=false gives false
		// whatever the status.
		boolean baseConditions = enabled && duration > 0;
		if (strict) {
			return baseConditions && (status == 0 || status == 5);
		} else {
			return baseConditions && status == 5;
		}
	}

}
