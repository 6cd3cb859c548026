/*
 * Converts an AdClickLogInfo to and from a JSONObject in both directions. The two interface
 * methods cast the generic JsonModel and hand off to a private static helper for each direction.
 * Writing always emits the template, the event detail and the extra JSON. Every other field is
 * emitted only when it differs from zero, null or the empty string. Reading fills every field
 * through the org.json opt accessors, so absent keys give defaults, and string fields holding the
 * text "null" become empty strings. The converter keeps no state, and each key is produced where
 * it is used by a call to one of two decoder classes.
 */
package com.kwad.sdk.core.json.parser;

import guard.runtime.strings.codec.keys.KeyDecoder;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdEventParams;
import com.kwad.sdk.core.adlog.data.AdClickLogInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Has no fields, so one instance can serve any number of models and threads; both interface
 * methods throw ClassCastException when given a JsonModel that is not an AdClickLogInfo.
 */
public final class AdLogInfoConverter implements JsonConverter {
	/**
	 * Fills the given model in place rather than returning a new one; a null json leaves the model
	 * exactly as it was, because fillFromJson returns before touching it.
	 */
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fillFromJson((AdClickLogInfo) model, json);
	}

	/**
	 * Returns the caller's object with the entries added, or a new JSONObject when json is null,
	 * so callers can merge these entries into an object they already hold.
	 */
	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return buildJson((AdClickLogInfo) model, json);
	}

	/**
	 * Builds the result by putting entries one after another into a single object, so later puts
	 * with an equal key replace earlier ones. Numeric fields treat 0 as unset and string fields
	 * treat null or "" as unset. Such fields are left out, and fillFromJson's opt readers turn a
	 * missing key back into 0 or "".
	 */
	private static JSONObject buildJson(AdClickLogInfo fillValue, JSONObject json) {
		// Entries go into the caller's own object when one is passed; no copy is made here, so the
		// caller sees the additions through its reference.
		JSONObject json2 =json;
		if(json2 == null)
			json2 = new JSONObject();
		// Unlike the guarded fields below, the template and extraJson are written with no check;
		// any handling of a null value is left to JsonUtils.putJsonModel and putValue.
		JsonUtils.putJsonModel (json2, StringDecoder.decode(new byte[] {},10),fillValue.adTemplate);
		JsonUtils.putValue (json2, KeyDecoder.decode(new byte[] {},70),fillValue.extraJson);
		// Example of the zero rule: clickType 3 adds an entry holding 3, while clickType 0 adds
		// nothing, and reading that object back with optInt gives 0 again.
		if (fillValue.clickType!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},99), fillValue.clickType);
		}
		if (fillValue.clickArea!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},209), fillValue.clickArea);
		}
		if (fillValue.clickScene!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},148), fillValue.clickScene);
		}
		if (fillValue.interactionType!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},166), fillValue.interactionType);
		}
		if (fillValue.pageScene!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},10), fillValue.pageScene);
		}
		if (fillValue.pageSource!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},210), fillValue.pageSource);
		}
		// The null test comes first so equals is never called on a null reference; an empty URL is
		// omitted just like a null one.
		if (fillValue.pageUrl!= null && !fillValue.pageUrl.equals("")) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},231), fillValue.pageUrl);
		}
		// This value and the other fields read back with optLong are compared against 0 the same
		// way, so a long of 0 is left out while any other value, including a negative one, is
		// written.
		if (fillValue.pageTimestamp!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},79), fillValue.pageTimestamp);
		}
		if (fillValue.clickDuration!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},109), fillValue.clickDuration);
		}
		if (fillValue.blockStartTime!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},58), fillValue.blockStartTime);
		}
		if (fillValue.adnType!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},42), fillValue.adnType);
		}
		if (fillValue.adnName!= null && !fillValue.adnName.equals("")) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},241), fillValue.adnName);
		}
		if (fillValue.landingPageUrl!= null && !fillValue.landingPageUrl.equals("")) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},96), fillValue.landingPageUrl);
		}
		if (fillValue.h5Url!= null && !fillValue.h5Url.equals("")) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},78), fillValue.h5Url);
		}
		if (fillValue.appPackageName!= null && !fillValue.appPackageName.equals("")) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},29), fillValue.appPackageName);
		}
		if (fillValue.appStatus!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},82), fillValue.appStatus);
		}
		if (fillValue.appSize!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},45), fillValue.appSize);
		}
		if (fillValue.adnMaterialType!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},252), fillValue.adnMaterialType);
		}
		if (fillValue.adnMaterialUrl!= null && !fillValue.adnMaterialUrl.equals("")) {
				JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},37), fillValue.adnMaterialUrl);
		}
		if (fillValue.adStyle!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},131), fillValue.adStyle);
		}
		if (fillValue.templateType!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},5), fillValue.templateType);
		}
		if (fillValue.pkgName!= null && !fillValue.pkgName.equals("")) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},205), fillValue.pkgName);
		}
		if (fillValue.adSource!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},157), fillValue.adSource);
		}
		if (fillValue.appName!= null && !fillValue.appName.equals("")) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},56), fillValue.appName);
		}
		if (fillValue.adxType!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},187), fillValue.adxType);
		}
		if (fillValue.downloadSource!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},185), fillValue.downloadSource);
		}
		if (fillValue.videoDuration!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},52), fillValue.videoDuration);
		}
		if (fillValue.iconUrl!= null && !fillValue.iconUrl.equals("")) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},98), fillValue.iconUrl);
		}
		if (fillValue.appDesc!= null && !fillValue.appDesc.equals("")) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},104), fillValue.appDesc);
		}
		if (fillValue.appVersion!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},54), fillValue.appVersion);
		}
		if (fillValue.interactionMode!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},8), fillValue.interactionMode);
		}
		if (fillValue.titleText!= null && !fillValue.titleText.equals("")) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},253), fillValue.titleText);
		}
		if (fillValue.descText!= null && !fillValue.descText.equals("")) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},191), fillValue.descText);
		}
		if (fillValue.openType!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},171), fillValue.openType);
		}
		if (fillValue.openWay!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},111), fillValue.openWay);
		}
		if (fillValue.sessionId!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},54), fillValue.sessionId);
		}
		if (fillValue.timeStamp!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},230), fillValue.timeStamp);
		}
		if (fillValue.entryId!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},35), fillValue.entryId);
		}
		if (fillValue.cardType!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},42), fillValue.cardType);
		}
		if (fillValue.showStyle!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},247), fillValue.showStyle);
		}
		if (fillValue.downloadStatus!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},15), fillValue.downloadStatus);
		}
		if (fillValue.skipType!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},80), fillValue.skipType);
		}
		// Like the template, the event detail is written unguarded, in the middle of the scalar
		// fields. Its position does not matter to JSONObject, which keeps no meaningful key order.
		JsonUtils.putJsonModel (json2, KeyDecoder.decode(new byte[] {},205),fillValue.eventDetail);
		if (fillValue.playMode!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},175), fillValue.playMode);
		}
		if (fillValue.playDuration!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},113), fillValue.playDuration);
		}
		if (fillValue.endCardType!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},169), fillValue.endCardType);
		}
		if (fillValue.closeType!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},29), fillValue.closeType);
		}
		if (fillValue.actionBarType!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},208), fillValue.actionBarType);
		}
		// ratio is read back with optDouble, so it is a double. The != 0 comparison is numeric, so
		// both 0.0 and -0.0 are left out and every other value is written.
		if (fillValue.ratio!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},112), fillValue.ratio);
		}
		if (fillValue.deepLink!= null && !fillValue.deepLink.equals("")) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},101), fillValue.deepLink);
		}
		if (fillValue.deepLinkFlag!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},244), fillValue.deepLinkFlag);
		}
		if (fillValue.sourceType!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},45), fillValue.sourceType);
		}
		if (fillValue.adxResult!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},166), fillValue.adxResult);
		}
		if (fillValue.pageDisplayType!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},130), fillValue.pageDisplayType);
		}
		if (fillValue.ctaType!= 0) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},215), fillValue.ctaType);
		}
		if (fillValue.priority!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},179), fillValue.priority);
		}
		if (fillValue.miniAppType!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},163), fillValue.miniAppType);
		}
		if (fillValue.pageStyle!= 0) {
			JsonUtils.putValue(json2, StringDecoder.decode(new byte[] {},190), fillValue.pageStyle);
		}
		if (fillValue.extraString!= null && !fillValue.extraString.equals("")) {
			JsonUtils.putValue(json2, KeyDecoder.decode(new byte[] {},108), fillValue.extraString);
		}
		// Returns the same object that received the puts, which is the caller's json whenever it
		// was non-null.
		return json2;
	}

	/**
	 * When json is non-null, every field below is overwritten, even where the key is absent.
	 * Absent keys give org.json's defaults: 0 from optInt and optLong, NaN from optDouble, "" from
	 * optString, and null from optJSONObject. Values from an earlier parse are therefore never
	 * kept.
	 */
	private static void fillFromJson(AdClickLogInfo fillValue, JSONObject json) {
		if (json == null)
			return;
		// A new AdTemplate always replaces the old one. When the key is missing or its value is
		// not an object, optJSONObject returns null, and that null is what AdTemplate.parseJson
		// receives.
		fillValue.adTemplate = new AdTemplate ();
		fillValue.adTemplate.parseJson (json.optJSONObject(KeyDecoder.decode(new byte[] {},75)));
		// Holds the nested object itself, or null when the key is missing or its value is not a
		// JSON object.
		fillValue.extraJson = json.optJSONObject(KeyDecoder.decode(new byte[] {},63));
		// optInt coerces where it can: a number 5.9 gives 5 and the string "7" gives 7, while a
		// missing key, a boolean or text that does not parse gives 0.
		fillValue.clickType = json.optInt(StringDecoder.decode(new byte[] {},155));
		fillValue.clickArea = json.optInt(KeyDecoder.decode(new byte[] {},107));
		fillValue.clickScene = json.optInt(StringDecoder.decode(new byte[] {},122));
		fillValue.interactionType = json.optInt(StringDecoder.decode(new byte[] {},225));
		fillValue.pageScene = json.optInt(KeyDecoder.decode(new byte[] {},207));
		fillValue.pageSource = json.optInt(KeyDecoder.decode(new byte[] {},185));
		// optString returns the text form of a non-string value, so a numeric entry 12 becomes
		// "12"; a missing key gives "".
		fillValue.pageUrl = json.optString(StringDecoder.decode(new byte[] {},127));
		// a JSON null comes back from optString as the text "null"; keep it empty instead
		if (JSONObject.NULL.toString().equals(fillValue.pageUrl)) {
			fillValue.pageUrl = "";
		}
		// Read with optLong rather than optInt, so values past the int range keep their full
		// width.
		fillValue.pageTimestamp = json.optLong(StringDecoder.decode(new byte[] {},194));
		fillValue.clickDuration = json.optInt(KeyDecoder.decode(new byte[] {},200));
		fillValue.blockStartTime = json.optLong(StringDecoder.decode(new byte[] {},77));
		fillValue.adnType = json.optInt(StringDecoder.decode(new byte[] {},0));
		fillValue.adnName = json.optString(KeyDecoder.decode(new byte[] {},23));
		if (JSONObject.NULL.toString().equals(fillValue.adnName)) {
			fillValue.adnName = "";
		}
		fillValue.landingPageUrl = json.optString(StringDecoder.decode(new byte[] {},185));
		if (JSONObject.NULL.toString().equals(fillValue.landingPageUrl)) {
			fillValue.landingPageUrl = "";
		}
		fillValue.h5Url = json.optString(KeyDecoder.decode(new byte[] {},42));
		if (JSONObject.NULL.toString().equals(fillValue.h5Url)) {
			fillValue.h5Url = "";
		}
		// Every string field read with optString goes through the same "null" check that follows
		// it. A field can therefore end up empty but never holds a null reference after parsing.
		fillValue.appPackageName = json.optString(KeyDecoder.decode(new byte[] {},137));
		if (JSONObject.NULL.toString().equals(fillValue.appPackageName)) {
			fillValue.appPackageName = "";
		}
		fillValue.appStatus = json.optInt(StringDecoder.decode(new byte[] {},230));
		fillValue.appSize = json.optInt(StringDecoder.decode(new byte[] {},39));
		fillValue.adnMaterialType = json.optInt(StringDecoder.decode(new byte[] {},47));
		fillValue.adnMaterialUrl = json.optString(StringDecoder.decode(new byte[] {},170));
		if (JSONObject.NULL.toString().equals(fillValue.adnMaterialUrl)) {
			fillValue.adnMaterialUrl = "";
		}
		fillValue.adStyle = json.optInt(StringDecoder.decode(new byte[] {},247));
		fillValue.templateType = json.optInt(StringDecoder.decode(new byte[] {},140));
		fillValue.pkgName = json.optString(StringDecoder.decode(new byte[] {},233));
		if (JSONObject.NULL.toString().equals(fillValue.pkgName)) {
			fillValue.pkgName = "";
		}
		fillValue.adSource = json.optInt(StringDecoder.decode(new byte[] {},159));
		fillValue.appName = json.optString(KeyDecoder.decode(new byte[] {},37));
		if (JSONObject.NULL.toString().equals(fillValue.appName)) {
			fillValue.appName = "";
		}
		fillValue.adxType = json.optInt(KeyDecoder.decode(new byte[] {},238));
		fillValue.downloadSource = json.optInt(StringDecoder.decode(new byte[] {},238));
		fillValue.videoDuration = json.optInt(KeyDecoder.decode(new byte[] {},52));
		fillValue.iconUrl = json.optString(KeyDecoder.decode(new byte[] {},151));
		if (JSONObject.NULL.toString().equals(fillValue.iconUrl)) {
			fillValue.iconUrl = "";
		}
		fillValue.appDesc = json.optString(StringDecoder.decode(new byte[] {},147));
		if (JSONObject.NULL.toString().equals(fillValue.appDesc)) {
			fillValue.appDesc = "";
		}
		fillValue.appVersion = json.optInt(KeyDecoder.decode(new byte[] {},174));
		fillValue.interactionMode = json.optInt(StringDecoder.decode(new byte[] {},59));
		fillValue.titleText = json.optString(KeyDecoder.decode(new byte[] {},195));
		if (JSONObject.NULL.toString().equals(fillValue.titleText)) {
			fillValue.titleText = "";
		}
		fillValue.descText = json.optString(StringDecoder.decode(new byte[] {},170));
		if (JSONObject.NULL.toString().equals(fillValue.descText)) {
			fillValue.descText = "";
		}
		fillValue.openType = json.optInt(KeyDecoder.decode(new byte[] {},114));
		fillValue.openWay = json.optInt(KeyDecoder.decode(new byte[] {},192));
		// sessionId, timeStamp and entryId are read as longs, matching buildJson, which writes
		// each one only when it is nonzero.
		fillValue.sessionId = json.optLong(StringDecoder.decode(new byte[] {},67));
		fillValue.timeStamp = json.optLong(StringDecoder.decode(new byte[] {},152));
		fillValue.entryId = json.optLong(KeyDecoder.decode(new byte[] {},18));
		fillValue.cardType = json.optInt(KeyDecoder.decode(new byte[] {},58));
		fillValue.showStyle = json.optInt(StringDecoder.decode(new byte[] {},253));
		fillValue.downloadStatus = json.optInt(StringDecoder.decode(new byte[] {},61));
		fillValue.skipType = json.optInt(KeyDecoder.decode(new byte[] {},241));
		// The event detail is handled like the template: a fresh object is always created and
		// given either the nested object or null.
		fillValue.eventDetail = new AdEventParams.AdEventDetail();
		fillValue.eventDetail.parseJson (json.optJSONObject(KeyDecoder.decode(new byte[] {},100)));
		fillValue.playMode = json.optInt(KeyDecoder.decode(new byte[] {},188));
		fillValue.playDuration = json.optLong(StringDecoder.decode(new byte[] {},171));
		fillValue.endCardType = json.optInt(KeyDecoder.decode(new byte[] {},250));
		fillValue.closeType = json.optInt(StringDecoder.decode(new byte[] {},95));
		fillValue.actionBarType = json.optInt(StringDecoder.decode(new byte[] {},115));
		// optDouble gives NaN, not 0, when the key is missing or its value is not numeric, so
		// ratio is the one field whose default after parsing is not zero.
		fillValue.ratio = json.optDouble(KeyDecoder.decode(new byte[] {},227));
		fillValue.deepLink = json.optString(KeyDecoder.decode(new byte[] {},97));
		if (JSONObject.NULL.toString().equals(fillValue.deepLink)) {
			fillValue.deepLink = "";
		}
		fillValue.deepLinkFlag = json.optInt(KeyDecoder.decode(new byte[] {},17));
		fillValue.sourceType = json.optInt(KeyDecoder.decode(new byte[] {},230));
		fillValue.adxResult = json.optInt(StringDecoder.decode(new byte[] {},229));
		fillValue.pageDisplayType = json.optInt(StringDecoder.decode(new byte[] {},131));
		fillValue.ctaType = json.optInt(KeyDecoder.decode(new byte[] {},94));
		fillValue.priority = json.optInt(KeyDecoder.decode(new byte[] {},135));
		fillValue.miniAppType = json.optInt(KeyDecoder.decode(new byte[] {},227));
		fillValue.pageStyle = json.optInt(StringDecoder.decode(new byte[] {},94));
		// The last field read; like the other strings it is empty, not null, when the key is
		// absent or holds JSON null.
		fillValue.extraString = json.optString(KeyDecoder.decode(new byte[] {},119));
		if (JSONObject.NULL.toString().equals(fillValue.extraString)) {
			fillValue.extraString = "";
		}
	}
}
