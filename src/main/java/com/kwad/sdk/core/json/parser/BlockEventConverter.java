/*
 * Maps a BlockEventRecord to and from a JSONObject. parseJson and toJson cast the generic
 * JsonModel to BlockEventRecord and pass it to a private static helper that reads or writes five
 * fields. Parsing leaves the record unchanged when the input is null. Building creates a new
 * object when no target is passed and omits values that are zero, false, null or empty, except
 * repeatCount, which is written unconditionally.
 */
package com.kwad.sdk.core.json.parser;

import app.codec.Base64DecoderKt;

import com.app.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent.BlockEventRecord;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * BlockEventRecord JSON 转换器
 */
public final class BlockEventConverter implements JsonConverter {

  /**
   * The cast throws ClassCastException if a model of any other type is passed in.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject in) {
    parseBlockEvent((BlockEventRecord) model, in);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject in) {
    return buildBlockEvent((BlockEventRecord) model, in);
  }

  private static void parseBlockEvent(final BlockEventRecord blockEventRecord, final JSONObject json) {
    if (json == null) {
      return;
    }
    // optLong yields 0 when the key is absent or not numeric, so a missing blockTime reads as 0.
    blockEventRecord.blockTime = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 78));
    // When the key is missing, repeatCount falls back to the int parsed from the second decoder
    // call. A non-numeric result there makes the Integer constructor throw NumberFormatException.
    blockEventRecord.repeatCount = json.optInt(StringDecoder.decode(new byte[]{}, 201), new Integer(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 233)).intValue());
    blockEventRecord.foreground = json.optBoolean(StringDecoder.decode(new byte[]{}, 246));
    blockEventRecord.stackTrace = json.optString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 29));
    // optString returns the text "null" for a JSON null value, so that text is replaced with an
    // empty string, which the build side then skips.
    if (JSONObject.NULL.toString().equals(blockEventRecord.stackTrace)) {
      blockEventRecord.stackTrace = "";
    }
    blockEventRecord.duration = json.optLong(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 98));
  }

  private static JSONObject buildBlockEvent(final BlockEventRecord blockEventRecord, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    if (blockEventRecord.blockTime != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 183), blockEventRecord.blockTime);
    }
    // repeatCount has no guard, so a value of 0 still appears in the output.
    JsonUtils.putValue(json, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72), blockEventRecord.repeatCount);
    if (blockEventRecord.foreground) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 100), blockEventRecord.foreground);
    }
    if (blockEventRecord.stackTrace != null &&
        !blockEventRecord.stackTrace.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 50), blockEventRecord.stackTrace);
    }
    if (blockEventRecord.duration != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 152), blockEventRecord.duration);
    }
    return json;
  }
}
