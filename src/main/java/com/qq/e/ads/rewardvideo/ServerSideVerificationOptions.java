/*
 * Carries a custom-data string and a user id for server-side verification, set through the nested
 * builder and copied into a new instance at build time, plus a JSON object that starts empty and
 * that nothing here fills.
 */
package com.qq.e.ads.rewardvideo;

import app.codec.Base64DecoderKt;

import org.json.JSONObject;

public class ServerSideVerificationOptions {
  public static final String TRANS_ID = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 81);
  public static final String ACTION = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 241);
  public String customData;
  public String userId;
  public final JSONObject options = new JSONObject();

  /**
   * Copies the builder's values once, so later setter calls on that builder leave this instance
   * unchanged.
   */
  private ServerSideVerificationOptions(Builder builder) {
    this.customData = builder.customData;
    this.userId = builder.userId;
  }

  public String getCustomData() {
    return customData;
  }

  public JSONObject getOptions() {
    return options;
  }

  public String getUserId() {
    return userId;
  }

  public static class Builder {
    public String customData;
    public String userId;

    public Builder setCustomData(String customData) {
      this.customData = customData;
      return this;
    }

    public Builder setUserId(String userId) {
      this.userId = userId;
      return this;
    }

    /**
     * Fields never set stay null; each call returns a fresh instance, so one builder can produce
     * several.
     */
    public ServerSideVerificationOptions build() {
      return new ServerSideVerificationOptions(this);
    }
  }
}
