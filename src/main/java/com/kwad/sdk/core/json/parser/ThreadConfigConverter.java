/*
 * Converts a ThreadConfig with eleven fields between the model and a JSONObject: a thread name
 * plus int and long sizes, timings, counts, priority and strategy. parseJson copies every field
 * with opt defaults, so absent keys become 0 or an empty string. toJson writes a field only when
 * it is non-zero or non-empty, so once serialised, a field set to 0 looks the same as one never
 * set. Both directions go through a private static helper after casting the JsonModel to
 * ThreadConfig.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.threads.ThreadConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * ThreadConfig JSON 转换器
 */
public final class ThreadConfigConverter implements JsonConverter {

  @Override
  public final void parseJson(JsonModel model, JSONObject in) {
    parseThreadConfig((ThreadConfig) model, in);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject in) {
    return buildThreadConfig((ThreadConfig) model, in);
  }

  /**
   * A null input returns early and leaves every field at its previous value rather than resetting
   * it.
   */
  private static void parseThreadConfig(final ThreadConfig threadConfig, final JSONObject json) {
    if (json == null) {
      return;
    }
    threadConfig.threadName = json.optString(StringDecoder.decode(new byte[]{}, 122));
    // A JSON null comes back from optString as the text "null". It is mapped to "" so that
    // building later omits the name.
    if (JSONObject.NULL.toString().equals(threadConfig.threadName)) {
      threadConfig.threadName = "";
    }
    // threadCount, queueSize, keepAliveTime, priority, retryCount and strategy are read as int.
    // timeout, delay, interval and maxWaitTime are read as long.
    threadConfig.threadCount = json.optInt(StringDecoder.decode(new byte[]{}, 242));
    threadConfig.queueSize = json.optInt(StringDecoder.decode(new byte[]{}, 126));
    threadConfig.keepAliveTime = json.optInt(StringDecoder.decode(new byte[]{}, 244));
    threadConfig.priority = json.optInt(StringDecoder.decode(new byte[]{}, 144));
    threadConfig.timeout = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 139));
    threadConfig.delay = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 10));
    threadConfig.interval = json.optLong(StringDecoder.decode(new byte[]{}, 204));
    threadConfig.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, 187));
    threadConfig.maxWaitTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 16));
    threadConfig.strategy = json.optInt(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 79));
  }

  private static JSONObject buildThreadConfig(final ThreadConfig threadConfig, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Null and the empty string are both treated as unset and produce no entry.
    if (threadConfig.threadName != null && !threadConfig.threadName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 10), threadConfig.threadName);
    }
    // Each guard is checked on its own, so the output holds exactly the non-zero fields. For
    // example, threadCount 4 with every other field 0 or empty gives a one-entry object.
    if (threadConfig.threadCount != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121), threadConfig.threadCount);
    }
    if (threadConfig.queueSize != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 233), threadConfig.queueSize);
    }
    if (threadConfig.keepAliveTime != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), threadConfig.keepAliveTime);
    }
    if (threadConfig.priority != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 61), threadConfig.priority);
    }
    if (threadConfig.timeout != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 110), threadConfig.timeout);
    }
    if (threadConfig.delay != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 88), threadConfig.delay);
    }
    if (threadConfig.interval != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 33), threadConfig.interval);
    }
    if (threadConfig.retryCount != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), threadConfig.retryCount);
    }
    if (threadConfig.maxWaitTime != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 232), threadConfig.maxWaitTime);
    }
    if (threadConfig.strategy != 0) {
      JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 229), threadConfig.strategy);
    }
    return json;
  }
}
