/*
 * Moves a CouponInfo, which is nine string fields, to and from a JSON object through the
 * JsonConverter entry points. The reader takes each field with optString and turns missing or
 * JSON-null values into "". The writer adds only the fields that are neither null nor empty. Keys
 * come from decoder calls at run time.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class CouponInfoConverter implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // The cast assumes the caller pairs this converter with CouponInfo; any other model type
    // throws ClassCastException.
    fillInfo((CouponInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeInfo((CouponInfo) jsonModel, jSONObject);
  }

  /**
   * A null source returns at once, and the fields keep whatever values they already held.
   * Otherwise all nine fields are assigned, so values left from an earlier parse never survive.
   */
  private static void fillInfo(CouponInfo couponInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // optString yields "" when the key is missing and the value's text form when it is not a
    // string. A number such as 5 therefore arrives as "5".
    couponInfo.displayName = jSONObject.optString(Base64DecoderKt.decodeString(new byte[]{}, 26));
    // A JSON null reads as "null", and this check turns it into "" so that the writer later treats
    // the field as absent.
    if (JSONObject.NULL.toString().equals(couponInfo.displayName)) {
      couponInfo.displayName = "";
    }
    couponInfo.displayTitle = jSONObject.optString(Base64DecoderKt.decodeString(new byte[]{}, 66));
    if (JSONObject.NULL.toString().equals(couponInfo.displayTitle)) {
      couponInfo.displayTitle = "";
    }
    couponInfo.displayValue = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 245));
    if (JSONObject.NULL.toString().equals(couponInfo.displayValue)) {
      couponInfo.displayValue = "";
    }
    couponInfo.displayBase = jSONObject.optString(Base64DecoderKt.decodeString(new byte[]{}, 64));
    if (JSONObject.NULL.toString().equals(couponInfo.displayBase)) {
      couponInfo.displayBase = "";
    }
    couponInfo.displayType = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 85));
    if (JSONObject.NULL.toString().equals(couponInfo.displayType)) {
      couponInfo.displayType = "";
    }
    couponInfo.displayActionWords = jSONObject.optString(Base64DecoderKt.decodeString(new byte[]{}, 32));
    if (JSONObject.NULL.toString().equals(couponInfo.displayActionWords)) {
      couponInfo.displayActionWords = "";
    }
    couponInfo.displayDiscount = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 21));
    if (JSONObject.NULL.toString().equals(couponInfo.displayDiscount)) {
      couponInfo.displayDiscount = "";
    }
    // The fetch times are stored as raw strings, with no date parsing or range check. Any format
    // the server sends is kept as is.
    couponInfo.startFetchTime = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 162));
    if (JSONObject.NULL.toString().equals(couponInfo.startFetchTime)) {
      couponInfo.startFetchTime = "";
    }
    couponInfo.endFetchTime = jSONObject.optString(Base64DecoderKt.decodeString(new byte[]{}, 157));
    if (JSONObject.NULL.toString().equals(couponInfo.endFetchTime)) {
      couponInfo.endFetchTime = "";
    }
  }

  /**
   * A null target creates a new object. A non-null target is extended in place and returned, so
   * keys already present and not written here are kept.
   */
  private static JSONObject writeInfo(CouponInfo couponInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // null and "" are both omitted. A field that was read as "" from a missing key or a JSON null
    // therefore produces no key on output, rather than an empty string.
    if (!(couponInfo.displayName == null || couponInfo.displayName.equals(""))) {
      JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 60), couponInfo.displayName);
    }
    if (!(couponInfo.displayTitle == null || couponInfo.displayTitle.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 50), couponInfo.displayTitle);
    }
    if (!(couponInfo.displayValue == null || couponInfo.displayValue.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 172), couponInfo.displayValue);
    }
    if (!(couponInfo.displayBase == null || couponInfo.displayBase.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 5), couponInfo.displayBase);
    }
    if (!(couponInfo.displayType == null || couponInfo.displayType.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 102), couponInfo.displayType);
    }
    if (!(couponInfo.displayActionWords == null || couponInfo.displayActionWords.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 167), couponInfo.displayActionWords);
    }
    if (!(couponInfo.displayDiscount == null || couponInfo.displayDiscount.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 150), couponInfo.displayDiscount);
    }
    if (!(couponInfo.startFetchTime == null || couponInfo.startFetchTime.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 95), couponInfo.startFetchTime);
    }
    if (!(couponInfo.endFetchTime == null || couponInfo.endFetchTime.equals(""))) {
      JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 35), couponInfo.endFetchTime);
    }
    // Only the fields that passed their checks are present, so a model with nine empty fields
    // returns the target unchanged.
    return jSONObject;
  }
}
