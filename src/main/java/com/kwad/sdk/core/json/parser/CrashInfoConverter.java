/*
 * Converts a CrashInfo between a JSON object and the model: three string lists and a double score.
 * The reader rebuilds each list from a JSON array and reads the score with a default parsed from a
 * decoded string. The writer puts all four values without filtering, unlike the zero and empty
 * checks used by the sibling converters.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.runtime.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashInfoConverter implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    fillCrashInfo((CrashInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return writeCrashInfo((CrashInfo) jsonModel, jSONObject);
  }

  /**
   * A null source leaves the lists as they were, which may be null. Otherwise each list is
   * replaced.
   */
  private static void fillCrashInfo(CrashInfo crashInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // A fresh list is created before the array lookup, so a missing or non-array key leaves an
    // empty list rather than null.
    crashInfo.stackTrace = new ArrayList<>();
    JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 24));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        // Each element is cast to String. A numeric element, or a JSON null (opt returns
        // JSONObject.NULL), throws ClassCastException and aborts the rest of the parse.
        crashInfo.stackTrace.add((String) optJSONArray.opt(i));
      }
    }
    crashInfo.causes = new ArrayList<>();
    JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 197));
    if (optJSONArray2 != null) {
      for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
        crashInfo.causes.add((String) optJSONArray2.opt(i2));
      }
    }
    crashInfo.threads = new ArrayList<>();
    JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decodeString(new byte[]{}, 149));
    if (optJSONArray3 != null) {
      for (int i3 = 0; i3 < optJSONArray3.length(); i3++) {
        crashInfo.threads.add((String) optJSONArray3.opt(i3));
      }
    }
    // optDouble returns the fallback when the key is missing or its value cannot be read as a
    // number. The fallback is parsed from decoded text by new Double, which throws
    // NumberFormatException if that text is not numeric.
    crashInfo.score = jSONObject.optDouble(StringDecoder.decodeString(new byte[]{}, 196), new Double(Base64DecoderKt.decodeString(new byte[]{}, 200)).doubleValue());
  }

  /**
   * All four values are written unconditionally, including empty or null lists and a score of 0.0.
   * How a null list is stored depends on JsonUtils.putValue.
   */
  private static JSONObject writeCrashInfo(CrashInfo crashInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 206), crashInfo.stackTrace);
    JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 122), crashInfo.causes);
    JsonUtils.putValue(jSONObject, Base64DecoderKt.decodeString(new byte[]{}, 9), crashInfo.threads);
    JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 205), crashInfo.score);
    return jSONObject;
  }
}
