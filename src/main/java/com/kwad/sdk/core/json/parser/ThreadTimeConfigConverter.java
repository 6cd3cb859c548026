/*
 * Converts a ThreadTimeConfig made of startHour, endHour and a long interval. Parsing reads all
 * three with opt defaults of 0, and building writes only the non-zero ones.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.threads.ThreadTimeConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * ThreadTimeConfig JSON 转换器
 */
public final class ThreadTimeConfigConverter implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject in) {
    parseThreadTimeConfig((ThreadTimeConfig) model, in);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject in) {
    return buildThreadTimeConfig((ThreadTimeConfig) model, in);
  }

  private static void parseThreadTimeConfig(final ThreadTimeConfig threadTimeConfig, final JSONObject json) {
    if (json == null) {
      return;
    }
    // No range check is made, so any int in the JSON is stored as it is, and a missing key gives
    // 0.
    threadTimeConfig.startHour = json.optInt(StringDecoder.decode(new byte[]{}, 44));
    threadTimeConfig.endHour = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 184));
    threadTimeConfig.interval = json.optLong(StringDecoder.decode(new byte[]{}, 61));
  }

  private static JSONObject buildThreadTimeConfig(final ThreadTimeConfig threadTimeConfig, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Because 0 is skipped, a startHour of 0 is not written. For example, startHour 0, endHour 6
    // and interval 0 serialise to a single entry for endHour.
    if (threadTimeConfig.startHour != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 9), threadTimeConfig.startHour);
    }
    if (threadTimeConfig.endHour != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), threadTimeConfig.endHour);
    }
    if (threadTimeConfig.interval != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 100), threadTimeConfig.interval);
    }
    return json;
  }
}
