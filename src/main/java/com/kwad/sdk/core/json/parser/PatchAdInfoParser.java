/*
 * Maps an AdStyleInfo.PlayDetailInfo.PatchAdInfo to and from JSON for the JsonConverter interface.
 * It covers the weak-style and strong-style display fields (icon, titles, ad mark, card URL,
 * appear and show times, close flags) plus typePortrait. Reading tolerates a null object and
 * missing keys, leaving strings empty and numbers zero. Writing skips empty strings and zero
 * numbers but always emits both close flags. Keys come from decoding calls made at each use, and a
 * read key and the matching write key are produced by separate calls.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.string.guard.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PatchAdInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    readPatchAdInfo((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return writePatchAdInfo((AdStyleInfo.PlayDetailInfo.PatchAdInfo) jsonModel, jsonObject);
  }

  private static void readPatchAdInfo(AdStyleInfo.PlayDetailInfo.PatchAdInfo data, JSONObject json) {
    // A null input leaves every field of data unchanged rather than resetting it to defaults.
    if (json == null) {
      return;
    }

    data.weakStyleIcon = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 175));
    // The text "null" that a JSON null produces is normalized to "", the same value a missing key
    // yields; the same check follows every string field below.
    if (JSONObject.NULL.toString().equals(data.weakStyleIcon)) {
      data.weakStyleIcon = "";
    }

    data.weakStyleTitle = json.optString(StringDecoder.decode(new byte[]{}, 66));
    if (JSONObject.NULL.toString().equals(data.weakStyleTitle)) {
      data.weakStyleTitle = "";
    }

    data.weakStyleDownloadingTitle = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16));
    if (JSONObject.NULL.toString().equals(data.weakStyleDownloadingTitle)) {
      data.weakStyleDownloadingTitle = "";
    }

    data.weakStyleAdMark = json.optString(StringDecoder.decode(new byte[]{}, 84));
    if (JSONObject.NULL.toString().equals(data.weakStyleAdMark)) {
      data.weakStyleAdMark = "";
    }

    // optLong returns 0 when the key is missing or not numeric, and writePatchAdInfo treats 0 as
    // unset and omits it.
    data.weakStyleAppearTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 64));

    // The fallback Boolean is built from a decoded string, and new Boolean(String) is true only
    // when that string equals "true" ignoring case, so the default for a missing key depends on
    // what the decode returns.
    data.weakStyleEnableClose = json.optBoolean(StringDecoder.decode(new byte[]{}, 45), new Boolean(StringDecoder.decode(new byte[]{}, 28)));

    // typePortrait defaults to 0 when absent and is written back only when non-zero.
    data.typePortrait = json.optInt(StringDecoder.decode(new byte[]{}, 33));

    data.strongStyleCardUrl = json.optString(StringDecoder.decode(new byte[]{}, 84));
    if (JSONObject.NULL.toString().equals(data.strongStyleCardUrl)) {
      data.strongStyleCardUrl = "";
    }

    data.strongStyleAppearTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 224));

    data.strongStyleTitle = json.optString(StringDecoder.decode(new byte[]{}, 219));
    if (JSONObject.NULL.toString().equals(data.strongStyleTitle)) {
      data.strongStyleTitle = "";
    }

    data.strongStyleSubTitle = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 135));
    if (JSONObject.NULL.toString().equals(data.strongStyleSubTitle)) {
      data.strongStyleSubTitle = "";
    }

    data.strongStyleAdMark = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 171));
    if (JSONObject.NULL.toString().equals(data.strongStyleAdMark)) {
      data.strongStyleAdMark = "";
    }

    // As with weakStyleEnableClose, the fallback for a missing key comes from passing a decoded
    // string to the Boolean constructor.
    data.strongStyleEnableClose = json.optBoolean(StringDecoder.decode(new byte[]{}, 233), new Boolean(StringDecoder.decode(new byte[]{}, 140)));

    data.weakStyleShowTime = json.optLong(StringDecoder.decode(new byte[]{}, 184));

    data.strongStyleShowTime = json.optLong(StringDecoder.decode(new byte[]{}, 171));
  }

  private static JSONObject writePatchAdInfo(AdStyleInfo.PlayDetailInfo.PatchAdInfo data, JSONObject json) {
    if (json == null) {
      // Callers may pass an existing object to add to; a null one is replaced by a fresh object,
      // and that object is returned.
      json = new JSONObject();
    }

    // Null and empty strings are skipped, so parsing the output gives "" back for them.
    if (data.weakStyleIcon != null && !data.weakStyleIcon.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 58), data.weakStyleIcon);
    }

    if (data.weakStyleTitle != null && !data.weakStyleTitle.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 165), data.weakStyleTitle);
    }

    if (data.weakStyleDownloadingTitle != null && !data.weakStyleDownloadingTitle.equals("")) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16), data.weakStyleDownloadingTitle);
    }

    if (data.weakStyleAdMark != null && !data.weakStyleAdMark.equals("")) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 252), data.weakStyleAdMark);
    }

    if (data.weakStyleAppearTime != 0L) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 102), data.weakStyleAppearTime);
    }

    // Close flags are written even when false, because an omitted key would read back as the
    // decoded fallback instead of false.
    JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 19), data.weakStyleEnableClose);

    if (data.typePortrait != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 193), data.typePortrait);
    }

    if (data.strongStyleCardUrl != null && !data.strongStyleCardUrl.equals("")) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 172), data.strongStyleCardUrl);
    }

    if (data.strongStyleAppearTime != 0L) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 147), data.strongStyleAppearTime);
    }

    if (data.strongStyleTitle != null && !data.strongStyleTitle.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 114), data.strongStyleTitle);
    }

    if (data.strongStyleSubTitle != null && !data.strongStyleSubTitle.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 89), data.strongStyleSubTitle);
    }

    if (data.strongStyleAdMark != null && !data.strongStyleAdMark.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 168), data.strongStyleAdMark);
    }

    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), data.strongStyleEnableClose);

    // Show times follow the same rule as appear times: 0 is left out and reads back as 0.
    if (data.weakStyleShowTime != 0L) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 156), data.weakStyleShowTime);
    }

    if (data.strongStyleShowTime != 0L) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 35), data.strongStyleShowTime);
    }

    return json;
  }
}
